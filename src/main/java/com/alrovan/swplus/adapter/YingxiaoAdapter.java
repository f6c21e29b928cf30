/*
 * Feeds a ListView from a list of string maps, one item_yingxiao row per map, with an image from
 * graph, the title, the content and a time label. Rows and their ViewHolder tags are reused when
 * the ListView passes a convertView. The image is resized to the screen width on every call, and
 * each text is either set or cleared, so nothing carries over from a recycled row.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class YingxiaoAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public YingxiaoAdapter(Context context, List<Map<String, String>> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_yingxiao, null);
            holder = new ViewHolder();

            holder.iv_img = convertView.findViewById(R.id.iv_img);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int with = manager.getDefaultDisplay().getWidth();
        // This cast needs the parent of iv_img in item_yingxiao to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.iv_img.getLayoutParams();
        // The width is the screen width minus UIHelper.dip2px(context, 30), and the height is that
        // width divided by 2.88, truncated. A 990 px wide image is therefore 343 px tall (990 /
        // 2.88 = 343.75).
        lp.width = with - UIHelper.dip2px(context, 30);
        lp.height = (int) ((with - UIHelper.dip2px(context, 30)) / 2.88);
        holder.iv_img.setLayoutParams(lp);


        // The image loads through GlideUtils.into1, where Yingxiao1Adapter uses intoYx for the
        // same key.
        GlideUtils.into1(list.get(position).get("graph"), holder.iv_img);

        if (StringUtils.isNotEmpty(list.get(position).get("title"))) {
            holder.tv_name.setText(list.get(position).get("title"));
        } else {
            holder.tv_name.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("content"))) {
            holder.tv_content.setText(list.get(position).get("content"));
        } else {
            holder.tv_content.setText("");
        }

        // An empty time label is blanked, but the view stays visible and so keeps its space in the
        // row.
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {

            holder.tv_time.setText(list.get(position).get("createDateLabel"));
        } else {

            holder.tv_time.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;

    }

}
