/*
 * Lists title strings as bullet rows, each with a "· " prefix and only the text before its first
 * '#'. Rows reuse views through a ViewHolder in the view tag, and an empty or null string clears
 * the row.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

public class CourseTitleAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<String> list;
    public CourseTitleAdapter(Context context,List<String> list){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_coursetitle, null);
            holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(StringUtils.isNotEmpty(list.get(position))){
            // For example, "Lesson 1#notes" shows "· Lesson 1" and "Lesson 2" shows "· Lesson 2".
            holder.tv_title.setText("· "+(list.get(position).split("#").length>1?list.get(position).split("#")[0]:list.get(position)));
        }else{
            holder.tv_title.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
    }
}
