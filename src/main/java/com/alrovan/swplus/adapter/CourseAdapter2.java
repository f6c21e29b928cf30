/*
 * Shows course rows in the item_course1 layout without any interaction. Each row map carries the
 * course as a JSON string under "course", and getView parses it with fastjson on every bind. The
 * parsed fields supply the title, introduction, summed watch and listen count, comment and like
 * counts, like icon and image. No click listeners are set, and the store icon is like_icon on
 * every row whatever the course's store state.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CourseAdapter2 extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Each map is read only through its "course" entry, which must hold a JSON object string.
     */
    List<Map<String, String>> list;

    public CourseAdapter2(Context context, List<Map<String, String>> list) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // New views cache their children in a ViewHolder tag; recycled views reuse it, so each
        // field below is reset on every bind.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_course1, null);
            viewHolder.tv_bi = (TextView) view.findViewById(R.id.tv_bi);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_num1 = (TextView) view.findViewById(R.id.tv_num1);
            viewHolder.tv_num2 = (TextView) view.findViewById(R.id.tv_num2);
            viewHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            viewHolder.tv_like = (TextView) view.findViewById(R.id.tv_like);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The JSON string is parsed again on every bind, including rebinds of the same row while
        // scrolling.
        JSONObject obj = JSON.parseObject(list.get(position).get("course"));
        if (StringUtils.isNotEmpty(obj.getString("courseName"))) {
            // arr[0] is the text before the first '#': "Intro#abc" shows "Intro", "#abc" shows an
            // empty title, and a name without '#' comes back whole as the only element.
            String[] arr = obj.getString("courseName").split("#");
            viewHolder.tv_title.setText(arr[0]);
        } else {
            viewHolder.tv_title.setText("");
        }
        if (StringUtils.isNotEmpty(obj.getString("introduction"))) {
            viewHolder.tv_content.setText(obj.getString("introduction"));
        } else {
            viewHolder.tv_content.setText("");
        }
        // Missing or empty counts count as 0: a videoWatchingCount of "5" with no listeningCount
        // shows "5". Non-numeric text throws NumberFormatException from getView.
        int num1 = StringUtils.isNotEmpty(obj.getString("videoWatchingCount"))?Integer.parseInt(obj.getString("videoWatchingCount")):0;
        int num2 = StringUtils.isNotEmpty(obj.getString("listeningCount"))?Integer.parseInt(obj.getString("listeningCount")):0;
        viewHolder.tv_num1.setText((num1+num2)+"");
        if(StringUtils.isNotEmpty(obj.getString("likeCount"))){
            viewHolder.tv_zan.setText(obj.getString("likeCount"));
        }else{
            viewHolder.tv_zan.setText("0");
        }
        if(StringUtils.isNotEmpty(obj.getString("commentCount"))){
            viewHolder.tv_bi.setText(obj.getString("commentCount"));
        }else{
            viewHolder.tv_bi.setText("0");
        }

        // Only "1" gets the highlighted like icon; any other, empty or absent likeState gets the
        // default icon.
        if (StringUtils.isNotEmpty(obj.getString("likeState"))) {
            if ("1".equals(obj.getString("likeState"))) {
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
            } else {
                viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
            }
        } else {
            viewHolder.tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
        }

        if(StringUtils.isNotEmpty(obj.getString("storeCount"))){
            viewHolder.tv_like.setText( obj.getString("storeCount"));
        }else{
            viewHolder.tv_like.setText("0");
        }
        // Set on every bind, whatever storeState holds, so recycled views never keep another icon.
        viewHolder.tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon, 0, 0, 0);
        GlideUtils.into1(obj.getString("listfaceurl"), viewHolder.iv_img);
        return view;
    }

    /**
     * Caches the row's child views; tv_num2 is looked up here but never written.
     */
    class ViewHolder {
        TextView tv_bi;//评论
        TextView tv_content;//简介
        TextView tv_num1;
        TextView tv_num2;
        TextView tv_zan;//点赞
        TextView tv_like;//收藏
        TextView tv_title;//标题
        ImageView iv_img;//主图
    }
}
