/*
 * Feeds a ListView with reply rows built from string maps, reading the keys nickname,
 * comentimeLabel, content and headImgUrl. getView inflates item_reply only when no recycled row is
 * offered, and caches the four looked-up views in a ViewHolder stored as the row's tag. Each text
 * field falls back to an empty string when its value fails StringUtils.isNotEmpty. The avatar
 * falls back to the bundled touxiang image.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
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

public class ReplayAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String ,String>> list;
    public ReplayAdapter(Context context, List<Map<String ,String>> list) {
        this.context = context;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is just the position, so ids follow list order rather than the reply itself.
        return position;
    }
    ViewHolder holder;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A null convertView means the ListView has no row to reuse, so views are looked up once
        // here and kept in the tag to avoid repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_reply, null);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_remake = view.findViewById(R.id.tv_remake);
            holder.iv_head = view.findViewById(R.id.iv_head);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The empty-string branches matter because a reused row still shows the previous reply's
        // text until it is overwritten.
        if(StringUtils.isNotEmpty(list.get(position).get("nickname"))){
            holder.tv_name.setText(list.get(position).get("nickname"));
        }else {
            holder.tv_name.setText("");
        }
        if(StringUtils.isNotEmpty(list.get(position).get("comentimeLabel"))){
            holder.tv_time.setText(list.get(position).get("comentimeLabel"));
        }else {
            holder.tv_time.setText("");
        }
        if(StringUtils.isNotEmpty(list.get(position).get("content"))){
            holder.tv_remake.setText(list.get(position).get("content"));
          }else {
            holder.tv_remake.setText("");
        }
        // The else branch resets the image, so a reused row without a URL does not keep the
        // previous reply's avatar.
        if(StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))){
            GlideUtils.into(list.get(position).get("headImgUrl"), holder.iv_head);
        }else {
            holder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        return view;
    }
    class ViewHolder{
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_remake;
        private ImageView iv_head;

    }



}
