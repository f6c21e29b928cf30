/*
 * Binds a list of message maps to ListView rows through BaseAdapter, reusing row views with a
 * ViewHolder kept in each view's tag. Each row shows subject, content and date label from the map.
 * Its read marker comes from a SharedPreferences entry keyed by the item's pushId, not from the
 * map.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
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

public class MsgAdapter extends BaseAdapter {
    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;

    public MsgAdapter(Context context, List<Map<String, String>> list) {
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
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no recycled row is available. Otherwise the holder stored in
        // the tag is reused and the findViewById lookups are skipped.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_msg, null);
            vh.tv_content = convertView.findViewById(R.id.tv_content);
            vh.tv_time = convertView.findViewById(R.id.tv_time);
            vh.tv_title = convertView.findViewById(R.id.tv_title);
            vh.tv_read =  convertView.findViewById(R.id.tv_read);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Each field is set in both branches, falling back to an empty string, so a recycled row
        // never keeps text from the item it showed before.
        if (StringUtils.isNotEmpty(list.get(position).get("subject"))) {
            vh.tv_title.setText(list.get(position).get("subject"));
        } else {
            vh.tv_title.setText("");
        }

        // The item counts as read when a non-empty value is stored under "tongzhi" plus its
        // pushId. INVISIBLE keeps the marker's space, so row layout does not shift. A missing
        // pushId concatenates as "null", giving the key "tongzhinull".
        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("tongzhi"+list.get(position).get("pushId"),""))){
              vh.tv_read.setVisibility(View.INVISIBLE);
        }else{
            vh.tv_read.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotEmpty(list.get(position).get("infoContent"))) {
            vh.tv_content.setText(list.get(position).get("infoContent"));
        } else {
            vh.tv_content.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {
            vh.tv_time.setText(list.get(position).get("createDateLabel"));
        } else {
            vh.tv_time.setText("");
        }

        return convertView;
    }

   class ViewHolder {
        TextView tv_content, tv_time,tv_title;
        View tv_read;
    }
}
