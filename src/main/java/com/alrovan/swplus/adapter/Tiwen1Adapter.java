/*
 * Binds a list of question maps to list rows, each showing the question text (askContent) and its
 * time label (askTimeLabel), recycling rows through convertView and a ViewHolder kept in the tag.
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
import java.util.Map;

public class Tiwen1Adapter extends BaseAdapter {
    LayoutInflater inflater;
    List<Map<String, String>> list;
    Context context;

    public Tiwen1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; getCount calls size() on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflates with a null parent, so layout_ attributes on the row's root in item_tiwen1
            // are not applied.
            convertView = inflater.inflate(R.layout.item_tiwen1, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Missing or empty values set "" explicitly, so a recycled row never keeps the previous
        // row's text.
        if (StringUtils.isNotEmpty(list.get(position).get("askTimeLabel"))) {
            holder.tv_time.setText(list.get(position).get("askTimeLabel"));
        } else {
            holder.tv_time.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("askContent"))) {
            holder.tv_name.setText(list.get(position).get("askContent"));
        } else {
            holder.tv_name.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
    }
}
