/*
 * Binds one string map per experience entry to an item_jl2 row, which adds a description line to
 * the name, subtitle and time lines. getView reuses a tagged ViewHolder when a recycled row comes
 * in, and picks the icon, name, subtitle and time by experienceCode "1", "2" or "3". It then fills
 * the description from mainExperience for every row, whatever its code. getCount, getItem and
 * getItemId read straight from the list passed to the constructor, indexed by position.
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
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class Jl2Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference; the adapter reads it but never copies or changes it.
     */
    List<Map<String, String>> list;
    public Jl2Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Row ids are just positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Jl2Adapter.ViewHolder holder;
        // Inflate and look up the five views only for a fresh row; recycled rows bring their
        // holder back through getTag, which relies on every new row being tagged here.
        if (convertView == null) {
            holder = new Jl2Adapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_jl2, null);
            holder.iv_img = convertView.findViewById(R.id.iv_img);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_name1 = convertView.findViewById(R.id.tv_name1);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_miaoshu = convertView.findViewById(R.id.tv_miaoshu);
            convertView.setTag(holder);
        } else {
            holder = (Jl2Adapter.ViewHolder) convertView.getTag();
        }
        if ("1".equals(list.get(position).get("experienceCode"))) {
            // isCertified "1" selects the cy1 icon; every other value, or no value, selects the
            // plain cy icon.
            if ("1".equals(list.get(position).get("isCertified"))) {
                holder.iv_img.setImageResource(R.mipmap.icon_jl_cy1);
            }else{
                holder.iv_img.setImageResource(R.mipmap.icon_jl_cy);
            }
            if(StringUtils.isNotEmpty(list.get(position).get("brand"))){
                // For brand "A" and industryName "Retail" the name reads "A·Retail"; an empty or
                // missing brand shows the industry name alone.
                holder.tv_name.setText(list.get(position).get("brand")+"·"+list.get(position).get("industryName"));
            }else{
                holder.tv_name.setText(list.get(position).get("industryName"));
            }
            if("2".equals(list.get(position).get("pioneerType"))){
                holder.tv_name1.setText("个体经营");
            }else{
                holder.tv_name1.setText(list.get(position).get("companyName"));
            }
            if(StringUtils.isNotEmpty(list.get(position).get("startTime"))){
                holder.tv_time.setText(list.get(position).get("startTime")+" ~ "+list.get(position).get("endTime"));
            }else{
                holder.tv_time.setText("");
            }
        } else if("2".equals(list.get(position).get("experienceCode"))) {
            holder.iv_img.setImageResource(R.mipmap.icon_jl_gz);
            // Work entries show president as the name, cleared when empty so a recycled row does
            // not keep its old text.
            if(StringUtils.isNotEmpty(list.get(position).get("president"))){
                holder.tv_name.setText(list.get(position).get("president"));
            }else{
                holder.tv_name.setText("");
            }
            holder.tv_name1.setText(list.get(position).get("companyName"));
            if(StringUtils.isNotEmpty(list.get(position).get("startTime"))){
                holder.tv_time.setText(list.get(position).get("startTime")+" ~ "+list.get(position).get("endTime"));
            }else{
                holder.tv_time.setText("");
            }
        } else if("3".equals(list.get(position).get("experienceCode"))) {
            holder.iv_img.setImageResource(R.mipmap.icon_jl_jy);
            // Speciality takes priority; failing that, qualification "1" to "3" maps to a fixed
            // Chinese level label, and anything else clears the name.
            if(StringUtils.isNotEmpty(list.get(position).get("speciality"))){
                holder.tv_name.setText(list.get(position).get("speciality"));
            }else{
                if("1".equals(list.get(position).get("qualification"))){
                    holder.tv_name.setText("义务教育");
                }else if("2".equals(list.get(position).get("qualification"))){
                    holder.tv_name.setText("义务教育");
                }else if("3".equals(list.get(position).get("qualification"))){
                    holder.tv_name.setText("高级中等教育");
                }else{
                    holder.tv_name.setText("");
                }
            }
            holder.tv_name1.setText(list.get(position).get("school"));
            if(StringUtils.isNotEmpty(list.get(position).get("startTime"))){
                // Range text is "start ~ end", e.g. "2016.09 ~ 2019.06", and is blank when
                // startTime is empty.
                holder.tv_time.setText(list.get(position).get("startTime")+" ~ "+list.get(position).get("endTime"));
            }else{
                holder.tv_time.setText("");
            }
        }
        // Runs after the code branches, so the description is set or cleared even for entries
        // whose code matched none of them.
        if(StringUtils.isNotEmpty(list.get(position).get("mainExperience"))){
            holder.tv_miaoshu.setText(list.get(position).get("mainExperience"));
        }else{
            holder.tv_miaoshu.setText("");
        }
        return convertView;
    }
    class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_name1;
        TextView tv_time;
        TextView tv_miaoshu;
    }
}
