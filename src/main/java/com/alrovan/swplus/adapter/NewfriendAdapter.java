/*
 * Feeds a RecyclerView with rows built from string maps, each showing an avatar, a name, a remark
 * and one of two status labels. When the list is empty it switches to a single header row from
 * item_head. That row's empty-state block is shown or hidden by the flag set through setEmpty.
 * getItemViewType and getItemCount both branch on datas.isEmpty() and must stay in step: an empty
 * list gives one ONE_ITEM row, any other list gives only TWO_ITEM rows. Clicks and long clicks on
 * a data row are forwarded with its position to optional listeners.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class NewfriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference; after changing it the caller must notify the adapter so the row count and
     * view types are recomputed.
     */
    private List<Map<String, String>> datas;

    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    /**
     * Read only when the header row is bound.
     */
    boolean emptyFlag=false;//是否显示空视图

    public NewfriendAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * The notifyDataSetChanged call rebinds the header at once. With a non-empty list the flag has
     * no visible effect, because no header row exists then.
     */
    public void setEmpty(boolean b){
        this.emptyFlag=b;
        notifyDataSetChanged();
    }

    public interface OnItemclickListener {
        void onItemclick(View view,int position);
    }

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    /*设置子项点击*/
    public void setOnItemclickListener(OnItemclickListener onItemclickListener){
        this.mOnItemclickListener = onItemclickListener;
    }

    public interface OnItemLongclickListener {
        void onItemLongclick(View view,int i);
    }

    /**
     * Null until set; long presses are forwarded only once a listener is set.
     */
    private OnItemLongclickListener mOnItemLongclickListener = null;

    /*设置子项长按*/
    public void setOnItemLongclickListener(OnItemLongclickListener onItemLongclickListener){
        this.mOnItemLongclickListener = onItemLongclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //初始化视图
        if(viewType == ONE_ITEM){
            // ONE_ITEM inflates the header layout; every other type inflates the item_newfriend
            // row.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new MyViewHolder1(layout);
        }else{
            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_newfriend, parent, false);
            return new MyViewHolder(layout);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by whether the list is empty, so header
        // and data rows never appear together.
        if(datas.isEmpty()){
            return ONE_ITEM;
        }else{
            return TWO_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;

            // Both listeners are replaced on every bind so a recycled holder reports the position
            // it is bound to now.
            myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener!= null) {
                        mOnItemclickListener.onItemclick(view,position);
                    }
                }
            });

            myHolder.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemLongclickListener!= null) {
                        mOnItemLongclickListener.onItemLongclick(view,position);
                    }
                    // Returning false leaves the long press unconsumed, so Android can still run
                    // the click listener above when the press is released.
                    return false;
                }
            });

            GlideUtils.into(datas.get(position).get("askerHeadUrl"),myHolder.head);

            // The name prefers askerNickname, then askerCnname, and is cleared when both are
            // empty.
            if (StringUtils.isNotEmpty(datas.get(position).get("askerNickname"))){
                myHolder.tv_name.setText(datas.get(position).get("askerNickname"));
            }else if (StringUtils.isNotEmpty(datas.get(position).get("askerCnname"))){
                myHolder.tv_name.setText(datas.get(position).get("askerCnname"));
            }else {
                myHolder.tv_name.setText("");
            }

            // An empty remark is replaced by a fixed default request text.
            if(StringUtils.isNotEmpty(datas.get(position).get("remark"))){
                myHolder.tv_remake.setText(datas.get(position).get("remark"));
            }else{
                myHolder.tv_remake.setText("请求添加你为好友");
            }


            // replayState "2" shows jieshou1 and hides jieshou, and any other non-empty value does
            // the reverse. When replayState is empty only jieshou1 is hidden, and jieshou keeps
            // whatever visibility the layout or an earlier bind gave it.
            if (StringUtils.isNotEmpty(datas.get(position).get("replayState"))){
                if ("2".equals(datas.get(position).get("replayState"))){
                    myHolder. jieshou.setVisibility(View.GONE);
                    myHolder. jieshou1.setVisibility(View.VISIBLE);

                }else{
                    myHolder. jieshou .setVisibility(View.VISIBLE);
                    myHolder. jieshou1.setVisibility(View.GONE);
                }
            }else{
                myHolder. jieshou1.setVisibility(View.GONE);
            }
        }else if( holder instanceof MyViewHolder1){
            // Only the header row reaches this branch; emptyFlag alone decides whether ll_empty is
            // visible.
            if (emptyFlag){
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.GONE);
            }

        }


    }



    @Override
    public int getItemCount() {
        // One row per map; when there are none, a single header row holds the empty-state block.
        return datas.isEmpty() ? 1 : datas.size();
    }

    /**
     * Caches the data row's views once at creation so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView head;
        TextView jieshou;
        TextView jieshou1;
        TextView tv_name;
        TextView tv_remake;
        LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            head= view.findViewById(R.id.head);
            jieshou = view.findViewById(R.id.jieshou);
            jieshou1 = view.findViewById(R.id.jieshou1);
            tv_name = view.findViewById(R.id.tv_name);
            ll_item = view.findViewById(R.id.ll_item);
            tv_remake = view.findViewById(R.id.tv_remake);
        }
    }



    /**
     * The header row needs just the empty-state container.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        LinearLayout ll_empty;

        public MyViewHolder1(View view) {
            super(view);

            ll_empty = view.findViewById(R.id.ll_empty);

        }
    }

}
