/*
 * Adapts a plain list of strings to rows that each show one string in a title view. The view is
 * inflated once per new row and reused through a ViewHolder kept in the view's tag.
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

public class Question2Adapter extends BaseAdapter {

    List<String> list;
    Context context;
    LayoutInflater inflater;

    public Question2Adapter(Context context, List<String> list) {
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

    /**
     * The position doubles as the item id, so ids follow list order and shift when entries are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.item_question2, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // A null or empty entry clears the title, so a recycled row does not keep its previous
        // text.
        if (StringUtils.isNotEmpty(list.get(position))) {
            holder.tv_title.setText(list.get(position));
        } else {
            holder.tv_title.setText("");
        }


        return view;
    }

    class ViewHolder {
        TextView tv_title;
    }
}
