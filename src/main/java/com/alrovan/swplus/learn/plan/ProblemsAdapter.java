/*
 * Adapts a list of string maps into single-text rows for a list view, showing each map's
 * "optionDetail" value and highlighting at most one row. Callers pick the row through
 * changeSelected, which stores the index and redraws the list. getView then styles each row by
 * comparing its position with that stored index.
 */
package com.alrovan.swplus.learn.plan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class ProblemsAdapter extends BaseAdapter {

    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * changeSelected is called.
     */
    int mSelect = -1;

    public ProblemsAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }


    //刷新方法
    public void changeSelected(int positon) { //刷新方法
        // Skips the redraw when the same row is picked again.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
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

        ViewHolder holder = null;
        // A new row keeps its TextView in a holder tag, so recycled rows skip the lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_problems,
                    null);
            holder.tv = convertView.findViewById(R.id.tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Styling is set on both branches because a recycled row may still carry the other state.
        if (position == mSelect) {
            holder.tv.setBackgroundResource(R.drawable.ll_blue_bg);
            holder.tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tv.setBackgroundResource(R.drawable.ll_white20_bg);
            holder.tv.setTextColor(Color.parseColor("#232323"));
        }

        if (StringUtils.isNotEmpty(list.get(position).get("optionDetail")))
            holder.tv.setText(list.get(position).get("optionDetail"));
        else
            holder.tv.setText("");

        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }

}
