/*
 * Binds recommended groups to rows showing an icon, group name, remark and current member count,
 * with a view button that opens the ChuangNew1 screen for that group. Rows reuse their child views
 * through a ViewHolder on the view tag, and every view is set or cleared on each bind so recycled
 * rows show no stale values. The stored context is used both to obtain the inflater and to start
 * the group screen.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.shangbang.ChuangNew1;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class Tuijian2Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public Tuijian2Adapter(Context context, List<Map<String, String>> list) {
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
        ViewHolder viewHolder = null;
        //加载布局为一个视图
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated from item_tuijian4 only when no recycled row is available; the five child
            // views are then cached on the tag.
            view = inflater.inflate(R.layout.item_tuijian4, null);
            viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_chakan = (TextView) view.findViewById(R.id.tv_chakan);
            viewHolder.tv_remake = (TextView) view.findViewById(R.id.tv_remake);
            viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // A missing or empty icon shows the bundled default picture instead.
        if (StringUtils.isNotEmpty(list.get(position).get("icon"))){
            GlideUtils.into(list.get(position).get("icon"), viewHolder.iv_head);
        }else {
            viewHolder.iv_head.setImageResource(R.mipmap.touxiang);
        }
        if (StringUtils.isNotEmpty(list.get(position).get("groupName"))) {
            viewHolder.tv_name.setText(list.get(position).get("groupName"));
        } else {
            viewHolder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("remark"))) {
            viewHolder.tv_remake.setText(list.get(position).get("remark"));
        } else {
            viewHolder.tv_remake.setText("");
        }
        // The member count is shown exactly as stored, with no suffix or formatting; an empty
        // value leaves the field blank rather than showing zero.
        if (StringUtils.isNotEmpty(list.get(position).get("currentMemberCount"))) {
            viewHolder.tv_num.setText(list.get(position).get("currentMemberCount"));
        } else {
            viewHolder.tv_num.setText("");
        }
        // Set on every bind so the click uses this row's position. The group id is read from the
        // list when the button is clicked, not when the row is bound, and is sent as the "id"
        // extra.
        viewHolder.tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ChuangNew1.class).putExtra("id", list.get(position).get("rongGroupId")));
            }
        });
        return view;
    }

    //this is 内部类
    class ViewHolder {
        ImageView iv_head;
        TextView tv_name, tv_chakan,tv_remake,tv_num;

    }
}
