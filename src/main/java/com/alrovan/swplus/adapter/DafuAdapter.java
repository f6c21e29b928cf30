/*
 * Fills a list widget with question rows taken from a list of string maps, and reuses row views
 * through a holder stored as the view tag. Each row shows the question text and the reply time.
 * Only the first row also shows a header with the expert's nickname and the number of questions in
 * the list.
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

public class DafuAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * The list is the caller's own object, read again on every getCount and getView call, so
     * changes to it appear once the adapter is notified.
     */
    List<Map<String, String>> list;

    public DafuAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are cached in a holder; later binds read the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dafu,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView
                    .findViewById(R.id.tv_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty( list.get(position).get("askContent"))) {
            holder.tv_content.setText( list.get(position).get("askContent"));
        }else{
            holder.tv_content.setText("");
        }


        if (StringUtils.isNotEmpty(list.get(position).get("replyTimeLabel"))) {
            holder.tv_time.setText(list.get(position).get("replyTimeLabel"));
        }else{
            holder.tv_time.setText("");
        }

        // The header is filled only on position 0 and set GONE on every other row, so a reused
        // first row does not carry it along; with three items it shows the first item's
        // expertNickName followed by 3.
        if (position == 0){
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(list.get(position).get("expertNickName")+"老师回答了"+list.size()+"个问题");
        }else{
            holder.tv_name.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;

    }
}
