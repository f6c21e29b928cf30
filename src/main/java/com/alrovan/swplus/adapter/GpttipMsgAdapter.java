/*
 * Adapter for a ListView that shows each string in the list in the tv_name field of item_gpttpmsg.
 * Rows are reused through a ViewHolder stored as the view's tag, so findViewById runs only when a
 * row is first inflated. The item id is simply the position.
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

public class GpttipMsgAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<String> list;

    public GpttipMsgAdapter(Context context, List<String> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    // 元素的个数，通常都是数组或者集合的长度(有多少item)
    @Override
    public int getCount() {
        return list.size();
    }

    //指定位置的元素item，返回当前位置的item是什么
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    // 指定位置的元素的id
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // 1.如果View为null，创建一个View对象
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //2.行布局加载成View对象（加载一个条目视图）
            convertView = inflater.inflate(R.layout.item_gpttpmsg, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries the ViewHolder set when it was inflated, so only the
            // text is rebound below.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
