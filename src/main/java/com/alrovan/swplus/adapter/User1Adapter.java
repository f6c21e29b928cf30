/*
 * Feeds a ListView of users stored as string maps, with one row per map. Each row shows an avatar,
 * a name that falls back from nickname to cnname, a company name, and a badge picked from
 * tempType. The rows are built the classic way: a row is inflated only when none is recycled, and
 * a ViewHolder kept in the view's tag caches its child views. The adapter has no click handling of
 * its own.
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
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class User1Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Each map is one user. The keys read are headImgUrl, nickname, cnname, companyName and
     * tempType.
     */
    List<Map<String, String>> list;

    public User1Adapter(Context context, List<Map<String, String>> list) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count follows the list at each call, so the caller notifies the adapter after
        // changing the list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When convertView is null, a new row is inflated and its views are cached. Otherwise the
        // cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root's layout_ attributes are not applied when inflating.
            convertView = inflater.inflate(R.layout.item_user1, null);

            holder.tv_name =  convertView.findViewById(R.id.tv_name);
            holder.tv_gongsi =  convertView.findViewById(R.id.tv_gongsi);
            holder.iv_type =  convertView.findViewById(R.id.iv_type);
            holder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        GlideUtils.into(list.get(position).get("headImgUrl"),holder.iv_head);
        // nickname wins over cnname. With neither present, "" clears any text left from a recycled
        // row.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
            holder.tv_name.setText(list.get(position).get("nickname"));
        } else if (StringUtils.isNotEmpty(list.get(position).get("cnname"))) {
            holder.tv_name.setText(list.get(position).get("cnname"));
        } else {
            holder.tv_name.setText("");
        }
        // A missing company name clears the field instead of leaving the old value.
        if(StringUtils.isNotEmpty(list.get(position).get("companyName"))) {
            holder.tv_gongsi.setText(list.get(position).get("companyName"));
        }else{
            holder.tv_gongsi.setText("");
        }
        // "0", "1" and "2" each set their own badge icon and make it visible again after a
        // recycled row may have hidden it. Any other value, null included, hides the badge with
        // GONE.
        if("0".equals(list.get(position).get("tempType"))){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.mipmap.icon_svip);
        }else if("1".equals(list.get(position).get("tempType"))){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.mipmap.icon_vip);
        }else if("2".equals(list.get(position).get("tempType"))){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.mipmap.icon_nvip);
        }else {
            holder.iv_type.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head;
        ImageView iv_type;
        TextView tv_name;
        TextView tv_gongsi;
    }

}
