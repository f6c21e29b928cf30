package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Lists the user's messages. When datas is empty it shows a single placeholder row (item_head);
 * otherwise every row is a message row (item_message2).
 */
public class Message2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    private Context mContext;
    private OnItemclickListener mOnItemclickListener = null;//声明监听器对象
    private OnItemLongClick mOnlongclick = null;//声明长按监听器对象

    private List<Map<String,String>> datas;
    boolean emptyFlag = false;
    int mSelect = 0;


    public Message2Adapter(Context context, List<Map<String,String>> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    //定义监听器暴露给外部的方法
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    //监听器暴露给外部的方法
    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public interface OnItemLongClick {
        void onItemLongClick(View view, int position);
    }

    //监听器暴露给外部的方法
    public void setOnItemLongClick(OnItemLongClick mOnItemLongClick) {
        this.mOnlongclick = mOnItemLongClick;
    }

    /**
     * Sets whether the placeholder's ll_empty is visible. It only has an effect while datas is
     * empty, because only then is the placeholder row bound.
     */
    public void setEmpty(boolean flag) {
        emptyFlag = flag;
        notifyDataSetChanged();
    }

    /**
     * Skips the full rebind when the same position is passed again.
     */
    public void changeSelected(int positions) {
        if (positions != mSelect) {
            mSelect = positions;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message2, parent, false);
            return new MyViewHolder1(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on whether the whole list is empty, not on the position. It must agree
        // with getItemCount, which reports one row for an empty list.
        if (datas.isEmpty()) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String nickname = "";
        // Message rows exist only when datas is non-empty, so datas.get(position) is in range
        // here.
        if (holder instanceof Message2Adapter.MyViewHolder1) {
            ((Message2Adapter.MyViewHolder1) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        // Reports the position captured at bind time, not the holder's current
                        // adapter position.
                        mOnItemclickListener.onItemclick(view, position);
                    }
                }
            });
            //这里注册长按事件
            ((Message2Adapter.MyViewHolder1) holder).ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //长按事件监听不为空
                    if (mOnlongclick != null) {
                        mOnlongclick.onItemLongClick(view, position);
                    }
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the finger lifts.
                    return false;
                }
            });
            // Only isRead "1" counts as read: dimmed background, grey name and hidden marker view.
            // Any other value, including a missing one, is styled as unread.
            if ("1".equals(datas.get(position).get("isRead"))) {
                ((Message2Adapter.MyViewHolder1) holder).ll_item.setBackgroundResource(R.drawable.ll_hui5_bg);
                ((Message2Adapter.MyViewHolder1) holder).tv_name.setTextColor(Color.parseColor("#999999"));
                ((MyViewHolder1) holder).view.setVisibility(View.GONE);
            } else {
                ((Message2Adapter.MyViewHolder1) holder).ll_item.setBackgroundResource(R.drawable.ll_liang5_bg);
                ((Message2Adapter.MyViewHolder1) holder).tv_name.setTextColor(Color.parseColor("#232323"));
                ((MyViewHolder1) holder).view.setVisibility(View.VISIBLE);
            }
            // The sender name falls back from nickname to cnname. If both are empty, the title
            // holds only the action text.
            if (StringUtils.isNotEmpty(datas.get(position).get("nickname"))) {
                nickname = datas.get(position).get("nickname");
            } else if (StringUtils.isNotEmpty(datas.get(position).get("cnname"))) {
                nickname = datas.get(position).get("cnname");
            }


            if (StringUtils.isNotEmpty(datas.get(position).get("createTimeLabel"))) {
                ((MyViewHolder1) holder).tv_time.setText(datas.get(position).get("createTimeLabel"));
            } else {
                ((MyViewHolder1) holder).tv_time.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("comment"))) {
                ((MyViewHolder1) holder).tv_content.setText(datas.get(position).get("comment"));
            } else {
                ((MyViewHolder1) holder).tv_content.setText("");
            }
            // isType "0" to "3" picks the action text; any other non-empty value clears the title.
            // An empty or missing isType leaves tv_name untouched.
            if (StringUtils.isNotEmpty(datas.get(position).get("isType"))) {
                if ("0".equals(datas.get(position).get("isType"))) {
                    ((MyViewHolder1) holder).tv_name.setText(nickname + "回复了你的课程评论");
                } else if ("1".equals(datas.get(position).get("isType"))) {
                    ((MyViewHolder1) holder).tv_name.setText(nickname + "赞了你的课程评论");
                }else if ("2".equals(datas.get(position).get("isType"))) {
                    ((MyViewHolder1) holder).tv_name.setText(nickname + "评论了你的广场");
                }else if ("3".equals(datas.get(position).get("isType"))) {
                    ((MyViewHolder1) holder).tv_name.setText(nickname + "赞了你的广场");
                } else {
                    ((MyViewHolder1) holder).tv_name.setText("");
                }
            }

            // Tapping the avatar opens the sender's homepage, passing fromUserId as the "id"
            // extra.
            GlideUtils.into(datas.get(position).get("headImgUrl"), ((Message2Adapter.MyViewHolder1) holder).iv_head);
            ((Message2Adapter.MyViewHolder1) holder).iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, PersonHomepageAty.class).putExtra("id",datas.get(position).get("fromUserId")));
                }
            });

        } else if (holder instanceof Message2Adapter.MyViewHolder) {
            // An empty list always shows the placeholder row, but its content stays hidden until
            // setEmpty(true).
            if (emptyFlag) {
                ((Message2Adapter.MyViewHolder) holder).ll_empty.setVisibility(View.VISIBLE);
            } else {
                ((Message2Adapter.MyViewHolder) holder).ll_empty.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns at least one row so the placeholder has a slot to bind into.
        if (datas.size() == 0) {
            return 1;
        }
        return datas.size();
    }

    /**
     * Holder for the placeholder row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_empty;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_empty = itemView.findViewById(R.id.ll_empty);
        }
    }

    /**
     * Holder for a message row; view is the unread marker.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        RoundedImageView iv_head;
        View view;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time =  itemView.findViewById(R.id.tv_time);
            tv_content =  itemView.findViewById(R.id.tv_content);
            iv_head =  itemView.findViewById(R.id.iv_head);
            view = itemView.findViewById(R.id.view);

        }
    }
}
