/*
 * Lists sub-courses in item_courselist. Each row gets a label numbered from its position, its
 * subCourseName text before any '#', and a mm:ss duration from courseLength. A marker icon is
 * visible only on the position passed to changeSelected, which refreshes the list only when that
 * position changes.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CourseListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * -1 matches no position, so every marker stays hidden until changeSelected is called.
     */
    int mSelect = -1;

    public CourseListAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    /**
     * Choosing the current position again does nothing; a new position redraws the list so the old
     * marker hides and the new one shows.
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
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_courselist,null);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_jie = (TextView) view.findViewById(R.id.tv_jie);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a row is selected.
        if(mSelect == position){
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_icon.setVisibility(View.INVISIBLE);
        }
        // Numbering follows list order from 1: position 0 is labelled with 1, position 4 with 5.
        viewHolder.tv_jie.setText("第" + (position+1) + "节");
        // "Intro#x" shows "Intro". A name without '#', or with only a trailing '#', is shown whole
        // because split returns one element.
        if(StringUtils.isNotEmpty(list.get(position).get("subCourseName"))){
            String[] arr = list.get(position).get("subCourseName").split("#");
            if(arr.length > 1){
                viewHolder.tv_content.setText(list.get(position).get("subCourseName").split("#")[0]+"");
            }else{
                viewHolder.tv_content.setText(list.get(position).get("subCourseName"));
            }
        }else{
            viewHolder.tv_content.setText("");
        }
        // courseLength is treated as seconds: 59 shows "00:59", 600 shows "10:00". Non-numeric
        // text throws NumberFormatException from getView.
        if(StringUtils.isNotEmpty(list.get(position).get("courseLength"))){
            int time = Integer.parseInt(list.get(position).get("courseLength"));
            viewHolder.tv_time.setText(String.format("%02d:%02d",time/60,time%60));
        }else{
            viewHolder.tv_time.setText("");
        }
        return view;
    }

    class ViewHolder{
        TextView tv_time;//播放时长
        TextView tv_content;//标题
        TextView tv_jie;//第节
        ImageView iv_icon;//选中标记
    }
}
