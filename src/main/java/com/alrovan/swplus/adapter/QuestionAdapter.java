/*
 * Adapts a list of question maps to rows that show the asker's name from fromUserCnName and the
 * title from questionTitle. New rows are inflated, and their two text views are cached in a
 * ViewHolder set as the tag. Recycled rows take that holder back from the tag and are refilled.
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

public class QuestionAdapter extends BaseAdapter {

    List<Map<String, String>> list;
    Context context;
    LayoutInflater inflater;

    public QuestionAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The view is null only when there is no row to recycle, so the lookups by id happen once
        // per row view.
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_question, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // A missing key and an empty value both end in an empty string, which also clears text
        // left from the row's previous item.
        if (StringUtils.isNotEmpty(list.get(position).get("fromUserCnName"))) {
            holder.tv_name.setText(list.get(position).get("fromUserCnName"));
        } else {
            holder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("questionTitle"))) {
            holder.tv_content.setText(list.get(position).get("questionTitle"));
        } else {
            holder.tv_content.setText("");
        }


        return view;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
