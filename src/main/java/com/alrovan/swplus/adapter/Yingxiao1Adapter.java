/*
 * Feeds a ListView from a list of string maps, one item_yingxiao1 row per map, showing an image
 * from graph, a title, content and an optional time label. getView reuses the row and its
 * ViewHolder tag when it is given one, and sizes the image to the screen width on each call. It
 * then fills or clears every field, so a recycled row keeps nothing from its previous position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class Yingxiao1Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * The list is held by reference, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    List<Map<String, String>> list;

    public Yingxiao1Adapter(Context context, List<Map<String, String>> list) {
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
            // Because the parent is null, the root layout parameters of item_yingxiao1 are not
            // resolved against the ListView.
            convertView = inflater.inflate(R.layout.item_yingxiao1, null);
            holder = new ViewHolder();

            holder.iv_img = convertView.findViewById(R.id.img);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int with = manager.getDefaultDisplay().getWidth();
        // This cast needs the parent of img in item_yingxiao1 to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.iv_img.getLayoutParams();
        // The image spans the screen width minus UIHelper.dip2px(context, 30), and its height
        // keeps a 2.875:1 ratio. For example, a 1080 px screen with a 90 px margin gives 990 by
        // 344, since 990 / 2.875 = 344.3 and the int cast truncates it.
        lp.width = with - UIHelper.dip2px(context, 30);
        lp.height = (int) ((with - UIHelper.dip2px(context, 30)) / 2.875);
        holder.iv_img.setLayoutParams(lp);

        GlideUtils.intoYx(list.get(position).get("graph"), holder.iv_img);

        if (!TextUtils.isEmpty(list.get(position).get("title"))) {
            holder.tv_title.setText(list.get(position).get("title"));
        } else {
            holder.tv_title.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).get("content"))) {
            holder.tv_content.setText(list.get(position).get("content"));
        } else {
            holder.tv_content.setText("");
        }

        // Unlike the title and content, an empty time hides the view. Both branches set the
        // visibility, so a recycled row does not keep the previous row's setting.
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(list.get(position).get("createDateLabel"));
        } else {
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_time.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;

    }

}
