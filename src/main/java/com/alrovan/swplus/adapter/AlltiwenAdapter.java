/*
 * Binds a list of question records, each a map of string fields, into rows of the item_tiwen3
 * layout for a ListView-style BaseAdapter. getView inflates a row once, caches its ten child views
 * in a ViewHolder kept in the view's tag, and on every call rewrites each of them from the map at
 * that position. Clicks on the tv_huifu label go to whatever OnItemLikeListener was last set,
 * along with the row position. The list is held by reference, so changes the caller makes to it
 * show up once the adapter is notified.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class AlltiwenAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    /**
     * Rows come straight from this caller-owned list. It is never copied, and getCount, getItem
     * and getView all read it live.
     */
    List<Map<String, String>> list;

    /**
     * Null until setOnItemLikeListener is called; a click while it is still null does nothing.
     */
    private OnItemLikeListener mOnItemLikeListener = null;

    public void setOnItemLikeListener(OnItemLikeListener l) {
        mOnItemLikeListener = l;
    }

    public AlltiwenAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        // The inflater is fetched once from the context and reused for every new row.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than row content.
        return position;
    }


    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row to reuse. Otherwise the holder stored in the
        // tag saves repeating the findViewById lookups.
        if(view==null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_tiwen3, null);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.tv_point = (TextView) view.findViewById(R.id.tv_point);
            holder.iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            holder.tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
            holder.iv_touxiang1 = (ImageView) view.findViewById(R.id.iv_touxiang1);
            holder.tv_huifu = (TextView) view.findViewById(R.id.tv_huifu);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // A recycled row still shows the previous item's values, so every field below has an else
        // branch that resets it. Dropping one would let stale text or images show up in this row.
        if (StringUtils.isNotEmpty(list.get(position).get("askContent"))){
            holder.tv_content.setText(list.get(position).get("askContent"));
        }
        else{
            holder.tv_content.setText("");
        }
        // A non-empty replyContent marks the question as replied: green label with the
        // icon_toreply image. Otherwise the label is grey with icon_toreply1.
        if (StringUtils.isNotEmpty(list.get(position).get("replyContent"))){
            holder.tv_huifu.setText("已回复");
            holder.tv_huifu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_toreply,0,0,0);
            holder.tv_huifu.setTextColor(Color.parseColor("#28B8A1"));
        }
        else{
            holder.tv_huifu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_toreply1,0,0,0);
            holder.tv_huifu.setText("未回复");
            holder.tv_huifu.setTextColor(Color.parseColor("#666666"));
        }
        // A new listener is attached on each bind so the captured position matches the current
        // row. It reads mOnItemLikeListener at click time, so a listener set after binding still
        // gets the click.
        holder.tv_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemLikeListener != null) {
                    mOnItemLikeListener.onItemlikeListener(view,position);
                }
            }
        });
        // userType 1 gives the member tag, 3 a teacher tag, and 2, 4 and 5 an expert tag, each
        // prefixed by expertTitle when present. For example, type "3" with title "X" shows
        // "[X老师]". A non-empty value outside 1–5 matches no case and leaves tv_type as it was.
        if (StringUtils.isNotEmpty(list.get(position).get("userType"))) {
            switch (list.get(position).get("userType")) {
                case "1":
                    holder.tv_type.setText("[会员]");
                    break;
                case "2":
                    if (StringUtils.isNotEmpty(list.get(position).get("expertTitle"))) {
                        holder.tv_type.setText("[" + list.get(position).get("expertTitle") + "专家]");
                    }
                    else{
                        holder.tv_type.setText("[专家]");
                    }
                    break;
                case "3":
                    if (StringUtils.isNotEmpty(list.get(position).get("expertTitle"))) {
                        holder.tv_type.setText("[" + list.get(position).get("expertTitle") + "老师]");
                    }
                    else{
                        holder.tv_type.setText("[老师]");
                    }
                    break;
                case "4":
                    if (StringUtils.isNotEmpty(list.get(position).get("expertTitle"))) {
                        holder.tv_type.setText("[" + list.get(position).get("expertTitle") + "专家]");
                    }
                    else{
                        holder.tv_type.setText("[专家]");
                    }
                    break;
                case "5":
                    if (StringUtils.isNotEmpty(list.get(position).get("expertTitle"))) {
                        holder.tv_type.setText("[" + list.get(position).get("expertTitle") + "专家]");
                    }
                    else{
                        holder.tv_type.setText("[专家]");
                    }
                    break;
            }
        }
        else{
            holder.tv_type.setText("");
        }
        // Without a reply time, this slot shows the not-replied text instead of staying blank.
        if (StringUtils.isNotEmpty(list.get(position).get("replyTimeLabel"))){
            holder.tv_time.setText(list.get(position).get("replyTimeLabel"));
        }
        else {
            holder.tv_time.setText("未回复");
        }
        // Points get the 慧豆 suffix, so "20" shows as "20慧豆".
        if (StringUtils.isNotEmpty(list.get(position).get("comsumePoints"))){
            holder.tv_point.setText(list.get(position).get("comsumePoints")+"慧豆");
        }
        else{
            holder.tv_point.setText("");
        }
        // tv_name and iv_touxiang show the expert side; tv_name1 and iv_touxiang1 show the asking
        // user.
        if (StringUtils.isNotEmpty(list.get(position).get("expertNickName"))){
            holder.tv_name.setText(list.get(position).get("expertNickName"));
        }
        else{
            holder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("userNickName"))){
            holder.tv_name1.setText(list.get(position).get("userNickName"));
        }
        else{
            holder.tv_name1.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("askTimeLabel"))){
            holder.tv_time1.setText(list.get(position).get("askTimeLabel"));
        }
        else{
            holder.tv_time1.setText("");
        }
        // A missing head URL falls back to the bundled touxiang image, which also replaces any
        // image a recycled row still held.
        if (StringUtils.isNotEmpty(list.get(position).get("expertHeadUrl"))) {
            GlideUtils.into(list.get(position).get("expertHeadUrl"), holder.iv_touxiang);
        }
        else{
            holder.iv_touxiang.setImageResource(R.mipmap.touxiang);
        }
        if (StringUtils.isNotEmpty(list.get(position).get("userHeadUrl"))) {
            GlideUtils.into(list.get(position).get("userHeadUrl"), holder.iv_touxiang1);
        }
        else{
            holder.iv_touxiang1.setImageResource(R.mipmap.touxiang);
        }
        return view;
    }



    /**
     * Caches one row's child views; each inflated row keeps its own instance in its tag.
     */
    class ViewHolder{
        TextView tv_type;
        TextView tv_point;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_huifu;
        TextView tv_name1;
        TextView tv_time1;
        ImageView iv_touxiang;
        ImageView iv_touxiang1;
    }

    /**
     * 回复列表点击事件
     */
    public interface OnItemLikeListener {
        /**
         * Receives the clicked tv_huifu view and the row position captured in getView.
         */
        void onItemlikeListener(View view, int p);
    }
}
