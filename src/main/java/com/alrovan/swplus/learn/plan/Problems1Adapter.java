/*
 * Feeds a list of option maps into a list view, one item_problems1 row per map, showing its
 * optionIndex and optionDetail joined by a dot. getView reuses recycled rows through a ViewHolder
 * kept in the row's tag, and changeSelected stores a position and then asks the list to redraw.
 */
package com.alrovan.swplus.learn.plan;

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

public class Problems1Adapter extends BaseAdapter {

    /**
     * The list is held by reference, so later changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    Context context;
    LayoutInflater inflater;
    int correctPosition =-2;

    /**
     * 原始数据
     */
    List<Map<String, String>> list;

    public Problems1Adapter(Context context, List<Map<String, String>> data) {
        super();
        this.context = context;
        inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
        list = data;
    }

    /**
     * Stores the position and then calls notifyDataSetChanged, which makes the list call getView
     * again for its visible rows.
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
        // Row ids are simply positions, so an id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row; the new row keeps its TextView in the tag so
        // later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_problems1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Problems1Adapter.ViewHolder) convertView.getTag();
        }

        // For optionIndex "A" and optionDetail "Yes" the row shows "A.Yes"; when isNotEmpty
        // rejects the detail, the text is cleared so a recycled row does not keep the previous
        // option.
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
