/*
 * Feeds a list view one text row per string: getCount and getItem read the list directly, and
 * getView inflates item_zuoye only when no recycled row is offered, otherwise it reuses that row
 * and the ViewHolder cached on it.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;

import java.util.List;

/**
 * The day's homework lines of a camp task page, one line a row. The list is kept as given, so
 * later changes need notifyDataSetChanged.
 */
public class ZuoyeAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<String> list;

    public ZuoyeAdapter(Context context, List<String> list) {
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
        // The position doubles as the id, so ids follow row order and shift when strings are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag, so findViewById runs once per
        // inflated row, not on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_zuoye, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, since a recycled row still shows the text of the string it last held.
        holder.tv_content.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
    }
}
