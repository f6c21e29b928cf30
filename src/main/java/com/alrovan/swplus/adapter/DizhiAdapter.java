/*
 * Binds address entries from a list of string maps to item_dizhi rows, and caches each row's views
 * in a holder kept as the row tag. Name, phone and detailed address come straight from the map. A
 * badge appears only for the entry marked as default. A tap on the edit icon is passed, with the
 * row position, to a listener that the caller registers.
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

public class DizhiAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    List<Map<String, String>> list;

    public DizhiAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The layout is inflated only when there is no row to reuse; otherwise the cached holder
        // is taken from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dizhi,
                    null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_moren = (TextView) convertView
                    .findViewById(R.id.tv_moren);
            holder.iv_edit = (ImageView) convertView
                    .findViewById(R.id.iv_edit);
            holder.tv_dizhi = (TextView) convertView
                    .findViewById(R.id.tv_dizhi);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (StringUtils.isNotEmpty( list.get(position).get("consignor"))) {
            holder.tv_name.setText(list.get(position).get("consignor"));
        }else{
            holder.tv_name.setText("");
        }


        if (StringUtils.isNotEmpty(list.get(position).get("phone"))) {
            holder.tv_phone.setText(list.get(position).get("phone"));
        }else{
            holder.tv_phone.setText("");
        }

        // Only the exact string "1" in isDefault shows the badge; null, "0" or any other value
        // sets it GONE, so reused rows drop it.
        if ("1".equals(list.get(position).get("isDefault"))){
            holder.tv_moren.setVisibility(View.VISIBLE);
        }else{
            holder.tv_moren.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(list.get(position).get("detailAddress"))) {
            holder.tv_dizhi.setText(list.get(position).get("detailAddress"));
        }else{
            holder.tv_dizhi.setText("");
        }

        // A new listener is attached on every bind, so its captured position matches the item the
        // row shows now. mOnItemLikeListener is read when the click happens, so a listener
        // registered after the rows exist still gets the clicks.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemLikeListener != null) {
                    mOnItemLikeListener.onItemlikeListener(v, position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
        TextView tv_moren;
        TextView tv_dizhi;
        ImageView iv_edit;

    }

    /**
     * Stays null until setOnItemLikeListener is called, and clicks made while it is null are
     * ignored.
     */
    private OnItemLikeListener mOnItemLikeListener = null;

    // 设置回调方法
    public void setOnItemLikeListener(OnItemLikeListener onItemLikeListener) {
        this.mOnItemLikeListener = onItemLikeListener;
    }

    /**
     * 公开的回调接口
     */
    public interface OnItemLikeListener {
        /**
         * Receives the clicked edit view and its row position, which indexes the list held by the
         * adapter.
         */
        void onItemlikeListener(View view, int position);
    }
}
