/*
 * Lists title and content pairs from each map's name1 and name2 keys in item_shopinfo rows, with
 * row backgrounds that alternate. Rows are recycled through a ViewHolder kept in the view tag.
 * getView rewrites both texts and the background on each call.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class ShopinfoAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public ShopinfoAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are found once, when a row is first inflated, and read back from the tag on
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shopinfo, null);
            holder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
            holder.tv_name2 = (TextView) convertView.findViewById(R.id.tv_name2);
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background alternates by parity: positions 0, 2, 4 get the second color and
        // positions 1, 3, 5 get the first. Both branches set a color, so a recycled row never
        // keeps the shade of its old position.
        if (position % 2 == 1) {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.ll_bg.setBackgroundColor(Color.parseColor("#FFF4F5F6"));
        }
        // Missing or empty values clear the text instead of leaving a recycled row's old title or
        // content.
        if (StringUtils.isNotEmpty(list.get(position).get("name1"))) {//标题名称
            holder.tv_name1.setText(list.get(position).get("name1"));
        } else {
            holder.tv_name1.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("name2"))) {//内容
            holder.tv_name2.setText(list.get(position).get("name2"));
        } else {
            holder.tv_name2.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name1, tv_name2;
        LinearLayout ll_bg;
    }
}
