/*
 * Binds a list of string maps, each describing one experience entry, to the rows of a list view.
 * getCount, getItem and getItemId answer from the list the constructor receives. getView inflates
 * item_jl1 only when no recycled row is passed in, and caches that row's four views in a
 * ViewHolder kept as the row's tag. The entry's experienceCode ("1", "2" or "3") picks the icon
 * and which keys fill the name, subtitle and time lines; with any other code the row's views keep
 * whatever they last showed.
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

public class Jl1adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The caller's list itself is kept, not a copy, so edits to it reach the rows once the owning
     * view is told the data changed.
     */
    List<Map<String, String>> list;
    public Jl1adapter(Context context, List<Map<String, String>> list) {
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
        // The position doubles as the id, so an id follows the slot, not the entry, when rows are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Jl1adapter.ViewHolder holder;
        // A null convertView means nothing can be reused: inflate the row, look up its views once,
        // and tag the row with the holder so later calls skip findViewById.
        if (convertView == null) {
            holder = new Jl1adapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_jl1, null);
            holder.iv_img = convertView.findViewById(R.id.iv_img);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_name1 = convertView.findViewById(R.id.tv_name1);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (Jl1adapter.ViewHolder) convertView.getTag();
        }
        if ("1".equals(list.get(position).get("experienceCode"))) {
            // Only isCertified "1" gets the cy1 icon; "0", any other value and a missing key all
            // get the plain cy icon.
            if ("1".equals(list.get(position).get("isCertified"))) {
                holder.iv_img.setImageResource(R.mipmap.icon_jl_cy1);
            }else{
                holder.iv_img.setImageResource(R.mipmap.icon_jl_cy);
            }
            if(StringUtils.isNotEmpty(list.get(position).get("brand"))){
                // Brand and industry are joined by a middle dot, e.g. brand "A" and industryName
                // "Retail" give "A·Retail"; without a brand the industry name stands alone.
                holder.tv_name.setText(list.get(position).get("brand")+"·"+list.get(position).get("industryName"));
            }else{
                holder.tv_name.setText(list.get(position).get("industryName"));
            }
            // pioneerType "2" replaces the company name with the fixed label for self-employment.
            if("2".equals(list.get(position).get("pioneerType"))){
                holder.tv_name1.setText("个体经营");
            }else{
                holder.tv_name1.setText(list.get(position).get("companyName"));
            }
            // Only startTime is checked; with startTime "2018.03" and endTime "2020.07" the line
            // reads "2018.03 ~ 2020.07".
            if(StringUtils.isNotEmpty(list.get(position).get("startTime"))){
                holder.tv_time.setText(list.get(position).get("startTime")+" ~ "+list.get(position).get("endTime"));
            }else{
                holder.tv_time.setText("");
            }
        } else if("2".equals(list.get(position).get("experienceCode"))) {
            holder.iv_img.setImageResource(R.mipmap.icon_jl_gz);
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
            // A non-empty speciality wins; otherwise the qualification code picks a fixed level
            // label, and unknown codes clear the line.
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
                holder.tv_time.setText(list.get(position).get("startTime")+" ~ "+list.get(position).get("endTime"));
            }else{
                holder.tv_time.setText("");
            }
        }
        return convertView;
    }
    class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_name1;
        TextView tv_time;
    }
}
