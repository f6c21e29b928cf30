/*
 * Lists course entries in item_courselist1, each with its title text before any '#' and a mm:ss
 * duration. One row can be marked as selected. changeSelected stores the chosen position and
 * refreshes the list only when it changes. getView then colours that row's title in the highlight
 * colour and every other row's title in the default colour.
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
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CourseList1Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * -1 matches no position, so no row is highlighted until changeSelected is called.
     */
    int mSelect = -1;

    public CourseList1Adapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    /**
     * Choosing the current position again skips notifyDataSetChanged, so repeated taps on the
     * selected row cause no redraw.
     */
    public void changeSelected(int positon) { //刷新方法  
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // New rows inflate the layout and cache their views in a ViewHolder tag; recycled rows
        // reuse it.
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_courselist1,null);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set a colour because a recycled view would otherwise keep the colour of
        // the row it showed before.
        if(mSelect == position){
            viewHolder.tv_content.setTextColor(Color.parseColor("#28B8A1"));
        }else{
            viewHolder.tv_content.setTextColor(Color.parseColor("#232323"));
        }
        // "Part 1#x" shows "Part 1". A name with no '#', or one ending in a single trailing '#',
        // is shown whole because split then returns one element.
        if(StringUtils.isNotEmpty(list.get(position).get("courseName"))){
            String[] arr = list.get(position).get("courseName").split("#");
            if(arr.length > 1){
                viewHolder.tv_content.setText(list.get(position).get("courseName").split("#")[0]+"");
            }else{
                viewHolder.tv_content.setText(list.get(position).get("courseName"));
            }
        }else{
            viewHolder.tv_content.setText("");
        }
        // length is treated as a second count: 125 shows "02:05", and 3725 shows "62:05" because
        // minutes are not carried into hours. Non-numeric text throws NumberFormatException.
        if(StringUtils.isNotEmpty(list.get(position).get("length"))){
            int time1 = Integer.parseInt(list.get(position).get("length"));
            viewHolder.tv_time.setText(String.format("%02d:%02d",time1/60,time1%60));
        }else{
            viewHolder.tv_time.setText("");
        }
        return view;
    }

    class ViewHolder{
        TextView tv_time;//播放时长
        TextView tv_content;//标题
    }
}
