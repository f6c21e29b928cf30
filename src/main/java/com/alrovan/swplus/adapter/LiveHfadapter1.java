/*
 * Lays out replay entries as a grid of square cards, and substitutes a single placeholder row when
 * the list is empty. getItemCount and getItemViewType both test datas.isEmpty(), so an empty list
 * yields exactly one ONE_ITEM row inflated from item_head, while a non-empty list yields one
 * TWO_ITEM card per map from item_livehf1. The placeholder's empty message shows only after
 * setEmpty(true). Card clicks go to the listener set through setOnItemclickListener.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

/**
 * 直播回放的adapter
 */
public class LiveHfadapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<Map<String,String>> datas;

    public LiveHfadapter1(Context mContext, List<Map<String, String>> datas){
        this.mContext = mContext;
        this.datas = datas;

    }
    /**
     * Null until set; the null check in the card click handler makes clicks a no-op until then.
     */
    private LiveHfadapter1.OnItemclickListener mOnItemclickListener = null;
    public void setOnItemclickListener(LiveHfadapter1.OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    public interface OnItemclickListener{
        void onItemclick(View flag, int postion);
    }
    /**
     * ONE_ITEM marks the placeholder row and TWO_ITEM a data card; getItemViewType is the only
     * method that produces them.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;
    /**
     * Controls whether the placeholder's ll_empty is visible; it has no effect while datas holds
     * items, because no placeholder row exists then.
     */
    boolean emptyFlag = false;
    public void setEmpty(boolean flag){
        emptyFlag = flag;
        // Rebinds every row so a placeholder already on screen picks up the new visibility.
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ONE_ITEM gets a data card.
        if (viewType == ONE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new MyViewHolder1(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_livehf1, parent, false);
            return new MyViewHolder(view);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount: an empty list is the only case with a row but no data.
        if (datas.isEmpty()) {
            return ONE_ITEM;
        }

        return TWO_ITEM;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            final MyViewHolder holder1 = (MyViewHolder)holder;
            holder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener != null){
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });
            // The card size is recomputed on every bind from the current display width.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The cast requires rl_item's parent in item_livehf1 to be a LinearLayout, or binding
            // throws ClassCastException.
            LinearLayout.LayoutParams params = ( LinearLayout.LayoutParams)holder1.rl_item.getLayoutParams();
            // If the display is 1080 px wide and dip2px yields 90 for 30, availableWidth is 990.
            // Subtracting the 30 px spacing, which stays in raw pixels, leaves 960, so each card
            // is 480 by 480.
            int availableWidth = width -UIHelper.dip2px(mContext, 30);
            int spacing = 30;
            params.width=(availableWidth-spacing)/2;
            params.height=(availableWidth-spacing)/2;
            holder1.rl_item.setLayoutParams(params);
            String url = datas.get(position).get("headImgUrl");

            GlideUtils.into(url,holder1.iv_live_head);
            GlideUtils.intoDt(datas.get(position).get("pictureUrl"),holder1.iv_cover);
            // Unlike LiveHfAdapter, this prefers nickname over cnname; every branch sets text so
            // recycled cards never show a stale name.
            if(StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                holder1.tv_live_name.setText(datas.get(position).get("nickname"));
            }else if(StringUtils.isNotEmpty(datas.get(position).get("cnname"))){
                holder1.tv_live_name.setText(datas.get(position).get("cnname"));
            }else{
                holder1.tv_live_name.setText("");
            }

            if(StringUtils.isNotEmpty(datas.get(position).get("jobPosition"))){
                holder1.tv_live_job.setText(datas.get(position).get("jobPosition"));
            }else{
                holder1.tv_live_job.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("num"))){
                holder1.tv_kan.setText(datas.get(position).get("num")+"观看");
            }else{
                holder1.tv_kan.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("title"))){
                holder1.tv_title.setText(datas.get(position).get("title"));
            }else{
                holder1.tv_title.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("startTimeStamp"))){
                // A non-numeric startTimeStamp makes Long.parseLong throw during binding.
                holder1.tv_time.setText("直播时间："+ UIHelper.formatTime(Contains.dateFormat,Long.parseLong(datas.get(position).get("startTimeStamp"))));
            }else{
                holder1.tv_time.setText("");
            }
        } else if(holder instanceof MyViewHolder1) {
            if(emptyFlag){
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row still has a slot.
        if (datas.isEmpty()) {
            return 1;
        }
        return datas.size();
    }
    /**
     * Holds the same views as LiveHfAdapter's holder, minus the progress bar, plus rl_item, whose
     * size is set on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_item;
        RoundedImageView iv_live_head;
        TextView tv_live_name;
        TextView tv_live_job;
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_time;
        TextView tv_kan;
        RelativeLayout rl_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_live_head = (RoundedImageView)itemView.findViewById(R.id.iv_live_head);
            tv_live_name = (TextView)itemView.findViewById(R.id.tv_live_name);
            iv_cover = (ImageView)itemView.findViewById(R.id.iv_cover);
            tv_live_job = (TextView)itemView.findViewById(R.id.tv_live_job);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            ll_item = (LinearLayout)itemView.findViewById(R.id.ll_item);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_kan = (TextView)itemView.findViewById(R.id.tv_kan);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
    /**
     * Holds only the empty-message container of the placeholder layout.
     */
    class MyViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout ll_empty;

        public MyViewHolder1(View itemView) {
            super(itemView);
            ll_empty = (LinearLayout) itemView.findViewById(R.id.ll_empty);

        }
    }

}
