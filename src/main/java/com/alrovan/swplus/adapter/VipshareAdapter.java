/*
 * Fills a ListView of topic rows, each showing a title and a discussion count from a list of maps,
 * and reuses row views through a ViewHolder kept in the view's tag.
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

public class VipshareAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    List<Map<String,String>> list;

    public VipshareAdapter(Context context, List<Map<String,String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list =list;
    }




    private OnItemLikeListener mOnItemLikeListener = null;

    public void setOnItemLikeListener(OnItemLikeListener mOnItemLikeListener){
        this.mOnItemLikeListener = mOnItemLikeListener;
    }

    public interface OnItemLikeListener{
        void onItemlikeListener(View view,int position);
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
        // Row ids are only positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VipshareAdapter.ViewHolder holder;
        // A recycled row already holds its ViewHolder in the tag, so findViewById runs once per
        // inflated view.
        if (convertView == null) {
            holder = new VipshareAdapter.ViewHolder();
            // Inflated with no parent, so layout params on the row's root element are not applied.
            convertView = inflater.inflate(R.layout.item_vipshare,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (VipshareAdapter.ViewHolder) convertView.getTag();
        }

        // Every branch sets the text, so a recycled row never keeps the previous item's values.
        if (StringUtils.isNotEmpty(list.get(position).get("topicTitle"))){
            holder.tv_name.setText(list.get(position).get("topicTitle"));
        }else {
            holder.tv_name.setText("");
        }

        // A missing useCount shows as 0; a present one is shown as given, not parsed.
        if (StringUtils.isNotEmpty(list.get(position).get("useCount"))){
            holder.tv_num.setText(list.get(position).get("useCount")+" 条讨论");
        }else {
            holder.tv_num.setText("0 条讨论");
        }

        return convertView;
    }


    class ViewHolder {

        TextView tv_name;
        TextView tv_num;

    }
}
