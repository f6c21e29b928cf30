package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Notice list. When the data is empty it shows exactly one placeholder row instead of notices.
 */
public class Message1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Map<String,String>> datas;
    /**
     * ONE_ITEM is the placeholder row and TWO_ITEM a notice row.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    private OnItemclickListener mOnItemclickListener = null;
    private OnItemLongClick mOnlongclick = null;
    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    public void setOnItemLongClick(OnItemLongClick mOnlongclick){ this.mOnlongclick = mOnlongclick;}
    boolean emptyFlag = false;

    /**
     * An empty list alone shows the placeholder with its empty view hidden. Only setEmpty(true)
     * makes the empty view visible.
     */
    public void setEmpty(boolean empty){
        this.emptyFlag = empty;
        notifyDataSetChanged();
    }
    public Message1Adapter(Context mContext, List<Map<String,String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
    int mSelect = 0;
    public void changeSelected(int positon){
        if(positon != mSelect){
            mSelect = positon;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ONE_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new MyViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_message1, parent, false);
            return new MyViewHolder1(view);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position. So one list
        // cannot mix placeholder and notice rows.
        if(datas.isEmpty()){
            return ONE_ITEM;
        }
        return TWO_ITEM;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder1){
            MyViewHolder1 holder1 = (MyViewHolder1) holder;
            // The listeners are replaced on every bind and report the position this row was bound
            // at.
            holder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener != null){
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });

            holder1.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mOnlongclick != null){
                        mOnlongclick.onItemLongClick(v,position);
                    }
                    // Returning false leaves the long press unconsumed, so releasing the finger
                    // also fires the click listener.
                    return false;
                }
            });
            if(StringUtils.isNotEmpty(datas.get(position).get("noticeTitle"))){
                holder1.tv_title.setText(datas.get(position).get("noticeTitle"));
            }else {
                holder1.tv_title.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("noticeContent"))){
                holder1.tv_content.setText(datas.get(position).get("noticeContent"));
            }else {
                holder1.tv_content.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))){
                holder1.tv_time.setText(datas.get(position).get("createTimeLabel"));
            }else {
                holder1.tv_time.setText("");
            }
            // Only isRead "1" counts as read, giving a grey style and a hidden unread dot. Any
            // other value, including a missing one, is shown as unread.
            if("1".equals(datas.get(position).get("isRead"))){
                holder1.ll_item.setBackgroundResource(R.drawable.ll_hui5_bg);
                holder1.tv_title.setTextColor(Color.parseColor("#999999"));
                holder1.view1.setVisibility(View.GONE);
            }else {
                holder1.ll_item.setBackgroundResource(R.drawable.ll_liang5_bg);
                holder1.tv_title.setTextColor(Color.parseColor("#232323"));
                holder1.view1.setVisibility(View.VISIBLE);
            }
        }else if(holder instanceof MyViewHolder){
            if(emptyFlag){
                ((MyViewHolder) holder).ll_empty.setVisibility(View.VISIBLE);
            }else {
                ((MyViewHolder) holder).ll_empty.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row can be drawn.
        if(datas.size()==0){
            return 1;
        }
        return datas.size();
    }

    /**
     * Holder for a notice row.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_title,tv_time,tv_content;
        View view1;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            view1 = itemView.findViewById(R.id.view1);
        }
    }

    /**
     * Holder for the placeholder row. Its ll_empty is shown only when emptyFlag is set.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_empty;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_empty = itemView.findViewById(R.id.ll_empty);

        }
    }
    //定义接口
    public interface OnItemclickListener
    {
        /**
         * pos is the adapter position of the clicked notice in datas.
         */
        void onItemclick(View view, int pos);
    }
public interface  OnItemLongClick{
        void onItemLongClick(View view,int position);

}


}
