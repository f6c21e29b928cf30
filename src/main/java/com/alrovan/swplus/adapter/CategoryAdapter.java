/*
 * Feeds a list of Category items to an AdapterView, showing each item's base value in one text
 * view. It keeps one selected index and colours that row differently. The host moves the highlight
 * by calling changeSelected, which redraws the list.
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
import com.alrovan.swplus.bean.Category;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Category> list;

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * call to changeSelected.
     */
    int mSelect = 0;

    public CategoryAdapter(Context context, List<Category> list) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }


    /**
     * Redraws the list only when the index actually changes. The index isn't checked against the
     * list size; an out-of-range value just leaves every row unhighlighted.
     */
    public void changeSelected(int position){//刷新方法
        if(position != mSelect){
            mSelect = position;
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
        // The row id is simply the position, so ids follow the order of the list, not the identity
        // of the Category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its TextView in the tag only when there is no view to recycle;
        // recycled rows reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            // Because the root passed is null, layout params from the root of item_cate aren't
            // applied to the row.
            convertView = inflater.inflate(R.layout.item_cate, null);
            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(StringUtils.isNotEmpty(list.get(position).getBaseValue())) {
            holder.tv_1.setText(list.get(position).getBaseValue());
        }else{
            holder.tv_1.setText("");
        }

        // Compares against mSelect on every bind, so a recycled row loses the highlight once it
        // shows a different position.
        if(mSelect == position){
            holder.tv_1.setTextColor(Color.parseColor("#28B8A1"));
        }else{
            holder.tv_1.setTextColor(Color.parseColor("#232323"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_1;
    }

}
