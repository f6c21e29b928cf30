/*
 * Feeds a plain String array to an AdapterView, one row per element, each row showing its string
 * in a single text view. The row layout is inflated once and its text view is cached in a
 * ViewHolder stored as the view's tag, so recycled rows skip the lookup.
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

public class WenAdapter extends BaseAdapter {
    String[] list;
    Context context;
    LayoutInflater inflater;

    public WenAdapter(Context context, String[] arr) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = arr;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no recycled row is available. Otherwise the holder comes back
        // from the tag set when that row was first inflated.
        if (null == convertView) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_wem, null);
            vh.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Entries that fail isNotEmpty get blank text rather than being skipped, so a recycled row
        // never keeps the previous string.
        if (StringUtils.isNotEmpty(list[position])) {
            vh.tv_name.setText(list[position]);
        } else {
            vh.tv_name.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
