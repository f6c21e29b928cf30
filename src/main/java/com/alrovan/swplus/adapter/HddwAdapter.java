/*
 * Feeds an AdapterView with rows of avatar, nickname, a relation-type icon and an activity count,
 * each built from one string map. Views are reused through convertView with a tag-held ViewHolder.
 * Each bind therefore sets every field, clearing text and hiding the icon where data is absent, so
 * no earlier row's data remains.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class HddwAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public HddwAdapter(Context context, List<Map<String, String>> list) {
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
        // The position doubles as the id, so ids follow list order rather than the data.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; reused rows get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing null as root inflates the row detached; the list attaches it after getView
            // returns.
            convertView = inflater.inflate(R.layout.item_hddw, null);
            holder.iv_head = (RoundedImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.into(list.get(i).get("headImgUrl"), holder.iv_head);

        if(StringUtils.isNotEmpty(list.get(i).get("nickname"))){
            holder.tv_name.setText(list.get(i).get("nickname"));
        }else{
            holder.tv_name.setText("");
        }

        // relationType "1" shows icon_hd_zb, any other non-empty value shows icon_hd_xb, and an
        // empty value hides the icon entirely.
        if(StringUtils.isNotEmpty(list.get(i).get("relationType"))){
            holder.iv_type.setVisibility(View.VISIBLE);
            if("1".equals(list.get(i).get("relationType"))){
                holder.iv_type.setImageResource(R.mipmap.icon_hd_zb);
            }else{
                holder.iv_type.setImageResource(R.mipmap.icon_hd_xb);
            }
        }else{
            holder.iv_type.setVisibility(View.GONE);
        }

        if(StringUtils.isNotEmpty(list.get(i).get("activityNum"))){
            holder.tv_num.setText(list.get(i).get("activityNum"));
        }else{
            holder.tv_num.setText("");
        }
        return convertView;
    }
    /**
     * Holds a row's child views and is stored as that row's tag.
     */
    class ViewHolder {
        RoundedImageView iv_head;
        TextView  tv_name,tv_num;
        ImageView iv_type;
    }
}
