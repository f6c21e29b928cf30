/*
 * Shows activity entries in a BaseAdapter, where each map in the list becomes one row with a date
 * label, content text and a participation line. getView reuses recycled row views through a
 * ViewHolder kept in the view's tag. It clears any field whose key is missing or empty.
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

public class AtyAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference. getItem returns these maps directly.
     */
    List<Map<String, String>> list;
    Context context;
    LayoutInflater inflater;

    public AtyAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only when a new row is inflated. Recycled rows get their holder back
        // from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout_ attributes on the root of item_aty are
            // ignored.
            convertView = inflater.inflate(R.layout.item_aty, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_fangshi = (TextView) convertView.findViewById(R.id.tv_fangshi);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each text is either set or cleared, so a recycled row never keeps an earlier row's text.
        if (StringUtils.isNotEmpty(list.get(position).get("activityDateLabel"))) {
            holder.tv_title.setText(list.get(position).get("activityDateLabel"));
        } else {
            holder.tv_title.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("activityContent"))) {
            holder.tv_content.setText(list.get(position).get("activityContent"));
        } else {
            holder.tv_content.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("activityType"))) {
            // activityType is shown after a fixed label prefix. When it is empty the whole line is
            // cleared, prefix included.
            holder.tv_fangshi.setText("参与方式:" + list.get(position).get("activityType"));
        } else {
            holder.tv_fangshi.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_fangshi;
    }
}
