/*
 * Binds topic records to list rows that show each topic's title and its discussion count. getView
 * inflates item_topic1 only when no row can be recycled, keeps the two text views in a ViewHolder
 * on the view tag, and rewrites both of them on every bind.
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

public class Topic1Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public Topic1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        // Every item in the list is shown; there is no cap on the count.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //加载布局为一个视图
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_topic1, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Blanking an empty title keeps a recycled row from showing an earlier topic's title.
        if (StringUtils.isNotEmpty(list.get(position).get("topicTitle"))) {
            viewHolder.tv_name.setText(list.get(position).get("topicTitle"));
        } else {
            viewHolder.tv_name.setText("");
        }
        // useCount is shown as stored, followed by a fixed suffix, so "12" becomes 12 plus the
        // suffix; a missing or empty value shows 0 with the same suffix, so the count line is
        // never blank.
        if (StringUtils.isNotEmpty(list.get(position).get("useCount"))) {
            viewHolder.tv_num.setText(list.get(position).get("useCount")+" 条讨论");
        } else {
            viewHolder.tv_num.setText("0 条讨论");
        }
        return view;
    }

    //this is 内部类
    class ViewHolder {
        TextView tv_name,tv_num;


    }
}
