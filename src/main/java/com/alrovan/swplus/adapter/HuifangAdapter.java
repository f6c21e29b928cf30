/*
 * Lists rows in a ListView from string maps, showing each row's listTitle and a start~end time
 * range built from two preformatted labels. Views are reused through convertView, with a tag-held
 * ViewHolder.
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

public class HuifangAdapter extends BaseAdapter {

    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;

    public HuifangAdapter(Context context, List<Map<String, String>> lm2) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = lm2;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_huifang, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Empty values clear the text so a recycled view doesn't keep an earlier row's title or
        // time.
        if (StringUtils.isNotEmpty(list.get(position).get("listTitle"))) {
            holder.tv_title.setText(list.get(position).get("listTitle"));
        } else {
            holder.tv_title.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("startTimestampLabel"))) {
            // The end label is read only when the start label is non-empty, and it must then be
            // present with at least five characters. substring(5) drops its first five characters,
            // so a 16-character end label adds its last 11 after the "~".
            holder.tv_time.setText(list.get(position).get("startTimestampLabel") + "~" + list.get(position).get("endTimestampLabel").substring(5));
        } else {
            holder.tv_time.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_time;
    }
}
