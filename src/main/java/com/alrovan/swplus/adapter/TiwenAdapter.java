/*
 * Binds a list of question records, each a map of string fields, to rows of a list widget. getView
 * inflates item_tiwen only when no row can be recycled, caches its four child views in a
 * ViewHolder kept as the view tag, then fills the question text, the asker name with a role
 * prefix, the time label and the avatar from the map at that position. The adapter keeps the
 * caller's list reference rather than its own copy, so changes to that list appear once the owning
 * list view is refreshed.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class TiwenAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Backing rows; getCount, getItem and getView all index into this same list, so valid
     * positions run from 0 to size minus 1.
     */
    List<Map<String, String>> list;

    public TiwenAdapter(Context context, List<Map<String, String>> list) {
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
        // The row id is just the position, so an item's id changes when rows are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //加载布局为一个视图
        View view = null;
        // A null convertView means no row is free to recycle, so the layout is inflated and its
        // children are looked up once; later binds reach them through the tag instead of searching
        // again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_tiwen, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Each field is set on both branches because a recycled row still carries the previous
        // item's text and image, and clearing it keeps stale data from showing.
        if (StringUtils.isNotEmpty(list.get(position).get("askContent"))) {
            viewHolder.tv_title.setText(list.get(position).get("askContent"));
        } else {
            viewHolder.tv_title.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
            // The prefix follows userType: 1 is member, 3 is teacher, and 2, 4 and 5 all share the
            // expert prefix. Any other type shows the bare name.
            switch (list.get(position).get("userType")) {
                case "1":
                    viewHolder.tv_name.setText("会员: " + list.get(position).get("cnname"));
                    break;
                case "2":
                    viewHolder.tv_name.setText("专家: " + list.get(position).get("cnname"));
                    break;
                case "3":
                    viewHolder.tv_name.setText("老师: " + list.get(position).get("cnname"));
                    break;
                case "4":
                    viewHolder.tv_name.setText("专家: " + list.get(position).get("cnname"));
                    break;
                case "5":
                    viewHolder.tv_name.setText("专家: " + list.get(position).get("cnname"));
                    break;
                default:
                    viewHolder.tv_name.setText(list.get(position).get("cnname"));
                    break;
            }
        } else {
            viewHolder.tv_name.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("askTimeLabel"))) {
            viewHolder.tv_time.setText(list.get(position).get("askTimeLabel"));
        } else {
            viewHolder.tv_time.setText("");
        }
        // A missing or empty avatar URL falls back to the bundled default picture, which also
        // replaces any image a recycled row still holds.
        if (StringUtils.isNotEmpty(list.get(position).get("headImgUrl"))) {
            GlideUtils.into(list.get(position).get("headImgUrl"), viewHolder.iv_head);
        } else {
            viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        return view;
    }

    //this is 内部类
    class ViewHolder {
        TextView tv_title;
        ImageView iv_head;
        TextView tv_name;
        TextView tv_time;

    }
}
