/*
 * Feeds a ListView with one row per order map, binding buyer name, avatar, order number, purchase
 * count, creation time and status into item_shoporder rows. The flag passed at construction picks
 * one layout for every row: 1 shows the count in tv_count2 and hides the status, and any other
 * value shows tv_count1 and the status. getView reuses recycled rows through the ViewHolder kept
 * in the view tag. Because of that reuse, each text field is rewritten on every call, and an empty
 * string is used when its key is missing or empty.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 店铺订单和商品订单
 */
public class ShopOrderAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * Layout mode fixed at construction; only the value 1 is tested, and every other value gives
     * the shop order layout.
     */
    int flag;

    public ShopOrderAdapter(Context context, List<Map<String, String>> list,int flag) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.flag=flag;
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
        ViewHolder holder = null;
        // A row is inflated once and its child views are cached in the tag, so later calls for
        // recycled rows skip inflate and findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.item_shoporder, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_count1 = (TextView) convertView.findViewById(R.id.tv_count1);
            holder.tv_count2 = (TextView) convertView.findViewById(R.id.tv_count2);
            holder.head = (RoundedImageView) convertView.findViewById(R.id.head);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (StringUtils.isNotEmpty(list.get(position).get("buyNickname"))) {//买家名称
            holder.tv_name.setText(list.get(position).get("buyNickname"));
        } else {
            holder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("goodsBuyCount"))) {//购买商品数量
            // Both count views get the same text, so goodsBuyCount "2" becomes "+2" in each; the
            // flag check below decides which one is visible.
            holder.tv_count1.setText("+"+list.get(position).get("goodsBuyCount"));
            holder.tv_count2.setText("+"+list.get(position).get("goodsBuyCount"));
        } else {
            holder.tv_count1.setText("");
            holder.tv_count2.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("orderNumber"))) {//自增动态排序号
            // An orderNumber of "3" is shown as "3.".
            holder.tv_num.setText(list.get(position).get("orderNumber") + ".");
        } else {
            holder.tv_num.setText("");
        }
        // Visibility is applied on every bind; in the flag 1 mode the status text is still filled
        // in below but stays hidden.
        if (1 == flag) {//商品订单
            holder.tv_count1.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_count2.setVisibility(View.VISIBLE);
        } else {//店铺订单
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_count2.setVisibility(View.GONE);
            holder.tv_count1.setVisibility(View.VISIBLE);
        }
        // The avatar URL is passed on without the emptiness check used for the text fields.
        GlideUtils.into(list.get(position).get("buyHeadImgUrl"), holder.head);//头像
        if (StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))) {//创建时间
            holder.tv_time.setText(list.get(position).get("createTimeLabel"));
        } else {
            holder.tv_time.setText("");
        }
        //待支付(0)、待发货（1）、待收货(2)、已完成(3)
        switch (list.get(position).get("orderStatus")) {
            case "0":
                holder.tv_status.setText("待支付");
                holder.tv_status.setTextColor(Color.parseColor("#d80c18"));
                break;
            case "1":
                holder.tv_status.setText("待发货");
                holder.tv_status.setTextColor(Color.parseColor("#FF3F3F"));
                break;
            case "2":
                holder.tv_status.setText("待收货");
                holder.tv_status.setTextColor(Color.parseColor("#ff6b00"));
                break;
            case "3":
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(Color.parseColor("#28B8A1"));
                break;
            default:
                holder.tv_status.setText("");
                break;
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView head;
        TextView tv_name, tv_num, tv_count1, tv_count2,tv_time,tv_status;
    }
}
