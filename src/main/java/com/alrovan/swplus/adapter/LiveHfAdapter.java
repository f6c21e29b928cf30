/*
 * Shows replay entries as a vertical RecyclerView list, one row per map in the caller's list, each
 * inflated from item_livehf1. onBindViewHolder reads string fields from the map at the row's
 * position and fills the cached views, writing empty text when a field is missing or empty. Each
 * row's progress bar is read from SharedPreferencesUtils under keys built from the item's "id".
 * Row clicks go to the listener registered with setOnItemclickListener, if one is set.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

/**
 * 直播回放的adapter
 */
public class LiveHfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * Held by reference and read on every count and bind, so the caller must notify the adapter
     * after changing it; a missing key reads as null.
     */
    private List<Map<String,String>> datas;
    private boolean flag = false;
    public LiveHfAdapter(Context mContext, List<Map<String, String>> datas){
        this.mContext = mContext;
        this.datas = datas;
    }
    /**
     * Stays null until setOnItemclickListener is called; until then the null check in the row
     * handler ignores clicks.
     */
    private OnItemclickListener mOnItemclickListener = null;
    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    public interface OnItemclickListener{
        /**
         * Receives the clicked row container and the position that row had at its last bind.
         */
        void onItemclick(View flag, int postion);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.item_livehf1,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder){
            String url = datas.get(position).get("headImgUrl");
            MyViewHolder holder1 = (MyViewHolder)holder;
            GlideUtils.into(url,holder1.iv_live_head);
            GlideUtils.intoDt(datas.get(position).get("pictureUrl"),holder1.iv_cover);
            // Prefers cnname over nickname; every branch sets text, including empty, so a recycled
            // holder never keeps the previous row's name.
            if(StringUtils.isNotEmpty(datas.get(position).get("cnname"))){
                holder1.tv_live_name.setText(datas.get(position).get("cnname"));
            }else if(StringUtils.isNotEmpty(datas.get(position).get("nickname"))){
                holder1.tv_live_name.setText(datas.get(position).get("nickname"));
            }else{
                holder1.tv_live_name.setText("");
            }
            // Both values come from longs stored under a prefix plus the item's id, so id "42"
            // reads "liveIddur42" for the max and "liveId42" for the progress; both default to 0,
            // giving an empty bar for items never stored, and the casts narrow to int.
            holder1.pb1.setMax((int) SharedPreferencesUtils.getLong("liveIddur"+datas.get(position).get("id"),0));
            holder1.pb1.setProgress((int)SharedPreferencesUtils.getLong("liveId"+datas.get(position).get("id"),0));
            if(StringUtils.isNotEmpty(datas.get(position).get("jobPosition"))){
                holder1.tv_live_job.setText(datas.get(position).get("jobPosition"));
            }else{
                holder1.tv_live_job.setText("");
            }
            // The count is shown with a fixed label appended, so "120" displays as 120 followed by
            // that label.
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

            // The timestamp is parsed as a long and formatted with Contains.dateFormat after a
            // fixed prefix; a non-numeric value makes Long.parseLong throw during binding.
            if(StringUtils.isNotEmpty(datas.get(position).get("startTimeStamp"))){
                holder1.tv_time.setText("直播时间： "+UIHelper.formatTime(Contains.dateFormat,Long.parseLong(datas.get(position).get("startTimeStamp"))));
            }else{
                holder1.tv_time.setText("");
            }
            // A new listener is attached on each bind so it reports this bind's position.
            holder1.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemclickListener != null){
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row per map; an empty list shows no rows.
        return datas.size();
    }
    /**
     * Looks up the row's views once at creation; the casts require item_livehf1 to hold these ids
     * with these view types.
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
        ProgressBar pb1;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_live_head = (RoundedImageView)itemView.findViewById(R.id.iv_live_head);
            tv_live_name = (TextView)itemView.findViewById(R.id.tv_live_name);
            iv_cover = (ImageView)itemView.findViewById(R.id.iv_cover);
            tv_live_job = (TextView)itemView.findViewById(R.id.tv_live_job);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            ll_item = (LinearLayout)itemView.findViewById(R.id.ll_item);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            pb1 = (ProgressBar)itemView.findViewById(R.id.pb1);
            tv_kan = (TextView)itemView.findViewById(R.id.tv_kan);
        }
    }
}
