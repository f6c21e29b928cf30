/*
 * ListView adapter over raw server maps, one per user, that reuses row views through a holder kept
 * in each view's tag. Fields are read by key: nickname, cnname, headImgUrl and tempType. Every
 * bind rewrites the name, portrait and badge, so recycled rows carry nothing over.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Users found by phone number: portrait and name (nickname, else cnname); tempType "0" shows the
 * member badge.
 */
public class FriendAdapter1 extends BaseAdapter {

    Activity activity;
    List<Map<String, String>> list;

    public FriendAdapter1(Activity activity, List<Map<String, String>> list) {
        this.activity = activity;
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
        // Inflated only when the ListView offers no recycled row; a recycled row already carries
        // its holder in its tag.
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the root layout params of
            // item_txl without adding the view to parent.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_txl, parent, false);
            holder = new ViewHolder();
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            holder.iv_vip = convertView.findViewById(R.id.iv_vip);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> item = list.get(position);
        if (StringUtils.isNotEmpty(item.get("nickname"))) {
            holder.tv_name.setText(item.get("nickname"));
        } else if (StringUtils.isNotEmpty(item.get("cnname"))) {
            holder.tv_name.setText(item.get("cnname"));
        } else {
            // Cleared for reused rows so a user with no name does not inherit the previous one.
            holder.tv_name.setText("");
        }
        GlideUtils.into(item.get("headImgUrl"), holder.iv_head);
        // Set both ways on every bind because the row may be recycled; a tempType that is missing,
        // or anything but "0" such as "1", hides the badge.
        holder.iv_vip.setVisibility("0".equals(item.get("tempType")) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        RoundedImageView iv_head;
        ImageView iv_vip;
        TextView tv_name;
    }
}
