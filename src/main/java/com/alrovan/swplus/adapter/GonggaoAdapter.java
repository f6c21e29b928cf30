/*
 * ListView adapter that keeps a holder in each row's tag: new rows are inflated from item_msg,
 * recycled rows reuse their holder, and every bind rewrites all three texts. The item_msg layout
 * has a read marker, which is hidden here.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * ListView adapter for the notice list (findNoticeList): each row shows a notice's title
 * (noticeTitle), summary (noticeRemark) and date (createDateLabel).
 */
public class GonggaoAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public GonggaoAdapter(Activity context, List<Map<String, String>> list) {
        inflater = LayoutInflater.from(context);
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
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated with a null parent, so the layout params on the root of item_msg are not
            // applied.
            convertView = inflater.inflate(R.layout.item_msg, null);
            vh.tv_title = convertView.findViewById(R.id.tv_title);
            vh.tv_content = convertView.findViewById(R.id.tv_content);
            vh.tv_time = convertView.findViewById(R.id.tv_time);
            // Hidden once, at creation; because this adapter never shows it again, recycled rows
            // keep it hidden.
            convertView.findViewById(R.id.tv_read).setVisibility(View.GONE);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Map<String, String> item = list.get(position);
        // Each field falls back to "", so a notice missing a field shows blank text there instead
        // of the previous row's text.
        vh.tv_title.setText(StringUtils.isNotEmpty(item.get("noticeTitle")) ? item.get("noticeTitle") : "");
        vh.tv_content.setText(StringUtils.isNotEmpty(item.get("noticeRemark")) ? item.get("noticeRemark") : "");
        vh.tv_time.setText(StringUtils.isNotEmpty(item.get("createDateLabel")) ? item.get("createDateLabel") : "");
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
    }
}
