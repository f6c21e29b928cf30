/*
 * Shows work-history records, each a map of string fields, as rows in an AdapterView. getView
 * inflates the row layout once, caches its five text views in a ViewHolder kept as the view tag,
 * and on every call fills them from the map at that position. It reads the keys startYear,
 * endYear, company, jobPosition and workDesc. The list passed to the constructor is held by
 * reference, so the count and contents follow it.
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

/**
 * 工作经历
 */

public class WorkExperAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list directly, so changes to it show once the adapter is
     * notified.
     */
    List<Map<String, String>> list;
    Context context;
    LayoutInflater inflater;

    public WorkExperAdapter(Context context, List<Map<String, String>> arr) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = arr;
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
        ViewHolder vh;
        // The findViewById lookups happen only on first inflation; reused rows take the five views
        // from the tagged holder.
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_workexper, null);
            vh.tv_time1 = convertView.findViewById(R.id.tv_time1);
            vh.tv_time2 = convertView.findViewById(R.id.tv_time2);
            vh.tv_mingcheng = convertView.findViewById(R.id.tv_mingcheng);
            vh.tv_zhiwei = convertView.findViewById(R.id.tv_zhiwei);
            vh.tv_content = convertView.findViewById(R.id.tv_content);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The start year gets a trailing hyphen so that, next to tv_time2, it reads as a range:
        // startYear 2015 and endYear 2018 show as "2015-" and "2018".
        if (StringUtils.isNotEmpty(list.get(position).get("startYear"))) {
            vh.tv_time1.setText(list.get(position).get("startYear") + "-");
        } else {
            vh.tv_time1.setText("");
        }
        // Each field that fails isNotEmpty is set to blank rather than skipped, because a recycled
        // row would otherwise still show the previous record's text.
        if (StringUtils.isNotEmpty(list.get(position).get("endYear"))) {
            vh.tv_time2.setText(list.get(position).get("endYear") + "");
        } else {
            vh.tv_time2.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("company"))) {
            vh.tv_mingcheng.setText(list.get(position).get("company") + "");
        } else {
            vh.tv_mingcheng.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("jobPosition"))) {
            vh.tv_zhiwei.setText(list.get(position).get("jobPosition") + "");
        } else {
            vh.tv_zhiwei.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("workDesc"))) {
            vh.tv_content.setText(list.get(position).get("workDesc") + "");
        } else {
            vh.tv_content.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_time1;
        TextView tv_time2;
        TextView tv_mingcheng;
        TextView tv_zhiwei;
        TextView tv_content;
    }
}
