/*
 * Fills a ListView of expert session rows: avatar, name, job, a time range, a replay link, and a
 * nested list of questions parsed from a JSON string in each row. Row views are recycled through a
 * ViewHolder kept in the tag, so each field is set or cleared on every call. Taps on the replay
 * link go to the OnItemclickListener, when one is set, with the row's position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyListView;

import java.util.List;
import java.util.Map;

public class WangqiAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    List<Map<String,String>> list;

    public WangqiAdapter(Context context,List<Map<String,String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list =list;
    }




    /**
     * Optional; while null, replay taps do nothing.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener){
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public interface OnItemclickListener{
        void onItemclick(View view, int position);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WangqiAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new WangqiAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_wangqi,
                    null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_head = (RoundedImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);

            holder.tv_huifang = (TextView) convertView.findViewById(R.id.tv_huifang);

            holder.listview = (MyListView) convertView.findViewById(R.id.listview);


            convertView.setTag(holder);
        } else {
            holder = (WangqiAdapter.ViewHolder) convertView.getTag();
        }

        // The avatar is reloaded on every bind, whatever the row's value.
        GlideUtils.into( list.get(position).get("headImgUrl"),holder.iv_head);

        // The listener is replaced on every getView, so a recycled row reports the position it now
        // shows.
        holder.tv_huifang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(v, position);
                }
            }
        });


        // nickname wins, cnname is the fallback, and with neither the name is blanked.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))){
            holder.tv_name.setText(list.get(position).get("nickname"));
        }else if (StringUtils.isNotEmpty(list.get(position).get("cnname"))){
            holder.tv_name.setText(list.get(position).get("cnname"));
        }else {
            holder.tv_name.setText("");
        }

        if (StringUtils.isNotEmpty(list.get(position).get("jobPosition"))){
            holder.tv_job.setText(list.get(position).get("jobPosition"));
        }else {
            holder.tv_job.setText("");
        }

        // Shows the first 16 characters of startTimeLabel and characters 11 to 15 of endTimeLabel;
        // both need at least 16 characters, or substring throws.
        if (StringUtils.isNotEmpty(list.get(position).get("startTimeLabel"))&&StringUtils.isNotEmpty(list.get(position).get("endTimeLabel"))){
            holder.tv_time.setText("时间: "+list.get(position).get("startTimeLabel").substring(0,16)+" ~ "+list.get(position).get("endTimeLabel").substring(11,16));
        }else {
            holder.tv_time.setText("");
        }

        // The value is a JSON array of strings, parsed on each bind into a new Question2Adapter.
        // With no value, the nested adapter is removed so a recycled row shows no old questions.
        if (StringUtils.isNotEmpty(list.get(position).get("expertQuestionVos"))){
            List dataList = JSON.parseObject(list.get(position).get("expertQuestionVos"),new TypeReference<List<String>>(){});
            Question2Adapter adapter = new Question2Adapter(context, dataList);
            holder.listview.setAdapter(adapter);
        }else {
            holder.listview.setAdapter(null);
        }

        return convertView;
    }


    class ViewHolder {

        TextView tv_time;

        RoundedImageView iv_head;

        TextView tv_name;
        TextView tv_job;

        TextView tv_huifang;

        MyListView listview;


    }
}
