/*
 * Single-choice list of strings in item_shuaixuan1 rows, marking the row at mSelect only by its
 * text color. changeSelected moves the mark and triggers a redraw only when the position differs.
 * getView then recolors every visible row.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovan.swplus.R;

import java.util.List;

public class Shuaixuan1Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<String> list;
    int mSelect = -1;//选择的位置

    public Shuaixuan1Adapter(Context context, List<String> list,int flag) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        // flag is the initially selected position; with -1 or any out-of-range value no row is
        // colored as selected.
        this.mSelect=flag;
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
    public void changeSelected(int positon) {
        // Going from 2 to 5 calls notifyDataSetChanged once, while a second call with 5 returns
        // without a redraw.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are found once per inflated row and then read back from the tag on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shuaixuan1, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position));
        // Every bind sets a color in either branch, so a recycled row that was selected turns
        // plain again.
        if (mSelect == position) {
            holder.tv_name.setTextColor(Color.parseColor("#FF226CFF"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#232323"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
