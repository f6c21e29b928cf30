/*
 * Renders a list of option maps as item_problems1 rows with "optionIndex.optionDetail" text, and
 * highlights one chosen row. changeSelected sets the highlighted position and triggers a redraw,
 * and getView paints every row as either highlighted or plain. Rows are recycled through a
 * ViewHolder kept in the tag.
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

public class Problems2Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * -2 never equals a valid position, so no row is highlighted until changeSelected is called.
     */
    int correctPosition =-2;

    /**
     * 原始数据
     */
    List<Map<String, String>> list;

    public Problems2Adapter(Context context, List<Map<String, String>> data) {
        super();
        this.context = context;
        inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
        list = data;
    }

    /**
     * Calling changeSelected(1) redraws the list with row 1 highlighted and every other row back
     * to plain; passing a position outside the list clears the highlight.
     */
    public void changeSelected(int positon) {
        this.correctPosition = positon;
        notifyDataSetChanged();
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
        ViewHolder viewHolder;
        // Recycled rows reuse the TextView stored in their tag instead of searching the view
        // again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_problems1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Problems2Adapter.ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, because a recycled row may still
        // carry the highlight from its previous position.
        if (position == correctPosition) {
            viewHolder.tv.setBackgroundResource(R.drawable.ll_blue_bg);
            viewHolder.tv.setTextColor(Color.parseColor("#ffffff"));
        } else{
            viewHolder.tv.setBackgroundResource(R.drawable.ll_white20_bg);
            viewHolder.tv.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tv.setTextColor(Color.parseColor("#232323"));
        }

        // When isNotEmpty rejects optionDetail, the text is cleared, so a reused row does not show
        // another option's label.
        if(StringUtils.isNotEmpty(list.get(position).get("optionDetail"))){
            viewHolder.tv.setText(list.get(position).get("optionIndex")+"."+list.get(position).get("optionDetail"));
        }else{
            viewHolder.tv.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
