/*
 * Lists transaction rows in a ListView, each one a string map. A row is labeled as a sale with a
 * plus amount when its creator matches the userId stored in shared preferences, and as a purchase
 * with a minus amount otherwise. Views are reused through convertView, with a ViewHolder kept in
 * the view's tag.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class HuidouAdapter extends BaseAdapter {

    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;

    public HuidouAdapter(Context context, List<Map<String, String>> lm2) {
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
        // A new view and holder are made only when the ListView offers none to recycle; otherwise
        // the holder is read back from the recycled view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the inflater does not apply the item layout's own root
            // layout_width and layout_height attributes.
            convertView = inflater.inflate(R.layout.item_huidou, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_huidou = (TextView) convertView.findViewById(R.id.tv_huidou);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // createBy is compared to the stored userId; every row must carry createBy, since equals
        // is called on it.
        if (list.get(position).get("createBy").equals(SharedPreferencesUtils.getString("userId", ""))) {
            holder.tv_type.setText("出售");
            if (StringUtils.isNotEmpty(list.get(position).get("huidouCount"))) {
                // The amount is huidouCount times goodsBuyCount, both parsed as int, so 5 and 3
                // show 15 after the prefix. Whenever huidouCount is present, both fields must be
                // numeric.
                holder.tv_huidou.setText("慧豆+" + Integer.parseInt(list.get(position).get("huidouCount")) * Integer.parseInt(list.get(position).get("goodsBuyCount")));
            } else {
                holder.tv_huidou.setText("+0");
            }
            // Sales and purchases use different text colors, and both branches set one so a
            // recycled view doesn't keep the other's color.
            holder.tv_huidou.setTextColor(Color.parseColor("#ffff6b00"));
        } else {
            holder.tv_type.setText("购买");
            if (StringUtils.isNotEmpty(list.get(position).get("huidouCount"))) {
                holder.tv_huidou.setText("慧豆-" + Integer.parseInt(list.get(position).get("huidouCount")) * Integer.parseInt(list.get(position).get("goodsBuyCount")));
            } else {
                holder.tv_huidou.setText("-0");
            }
            holder.tv_huidou.setTextColor(Color.parseColor("#333333"));
        }

        if (StringUtils.isNotEmpty(list.get(position).get("goodsName"))) {
            // The title joins goodsName, an "x" and goodsBuyCount, so a count of 3 makes the title
            // end in "x3".
            holder.tv_title.setText(list.get(position).get("goodsName") + "x" + list.get(position).get("goodsBuyCount"));
        } else {
            holder.tv_title.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {
            holder.tv_time.setText(list.get(position).get("createDateLabel"));
        } else {
            holder.tv_time.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        TextView tv_huidou;
        TextView tv_title;
        TextView tv_time;
    }
}
