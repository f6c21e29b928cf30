/*
 * ListView adapter that shows the practiceTitle of each map in a single-text item_lianxi row. Rows
 * are reused through a ViewHolder kept in the view's tag. The list is held by reference and read
 * on every call, so changes to it appear after notifyDataSetChanged.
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

public class LianxiAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
   List<Map<String,String>> list;
    public LianxiAdapter(Context context, List<Map<String,String>> list){
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A holder is created only for a newly inflated row. Recycled rows get it back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_lianxi, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty title clears the text, so a recycled row does not show the previous item's
        // title.
        if (StringUtils.isNotEmpty(list.get(position).get("practiceTitle"))) {
            holder.tv_name.setText(list.get(position).get("practiceTitle"));
        }else {
            holder.tv_name.setText("");
        }
       return convertView;
    }
    class ViewHolder {
        TextView tv_name;
    }
}
