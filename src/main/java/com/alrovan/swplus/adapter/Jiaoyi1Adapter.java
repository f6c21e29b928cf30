/*
 * Fills list rows from string maps that describe orders, one map per row, showing poster, name,
 * time, counterpart nickname, status, price and two action buttons. The flag string chosen at
 * construction picks the view. With "1" the row names the seller and can offer pay and cancel
 * buttons; otherwise it names the buyer and can offer a ship button. Taps on tv_delete and
 * tv_cancel are forwarded with the row position to listeners set through setOnItemClickListener
 * and setOncancelListener. With no listener set, those taps do nothing.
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

public class Jiaoyi1Adapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;
    /**
     * Compared only with "1"; null or any other value takes the second branch of each flag check.
     */
    String flag;
    public Jiaoyi1Adapter(Context context, List<Map<String, String>> list,String flag) {

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.flag = flag;

    }

    /**
     * Both listeners start null and are read at tap time, so they may be set before or after rows
     * are bound.
     */
    private OnDeleteClickListener mOnDeleteClickListener = null;
    private OnCancelClickListener mCancelClickListener = null;
    /**
     * Callback for taps on tv_delete, whose label changes with the status, so the receiver must
     * check the row's orderStatus to know which action was meant.
     */
    public interface OnDeleteClickListener {
        public  void onDeleteClick(View view, int position);
    }

    public void setOnItemClickListener(OnDeleteClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }

    /**
     * Callback for taps on tv_cancel, which is visible only in the flag "1" view with orderStatus
     * "0".
     */
    public interface OnCancelClickListener {
        public  void onCancelClickListener(View view, int position);
    }

    public void setOncancelListener(OnCancelClickListener listener) {
        this.mCancelClickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        RoundedImageView iv_img;
        TextView tv_title;
        TextView tv_time;
        TextView tv_maijia;
        TextView tv_delete;
        TextView tv_status;
        TextView tv_price;
        TextView tv_cancel;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // New rows are inflated from item_shop3 with no parent and their holder saved in the tag;
        // recycled rows get the holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_shop3, null);

            holder.iv_img=(RoundedImageView) view.findViewById(R.id.iv_img);
            holder.tv_title=(TextView) view.findViewById(R.id.tv_title);
            holder.tv_price=(TextView) view.findViewById(R.id.tv_price);
            holder.tv_time=(TextView) view.findViewById(R.id.tv_time);
            holder.tv_maijia=(TextView) view.findViewById(R.id.tv_maijia);
            holder.tv_delete=(TextView) view.findViewById(R.id.tv_delete);
            holder.tv_status=(TextView) view.findViewById(R.id.tv_status);
            holder.tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);



            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // GlideUtils.into1 gets the goodsPoster value as stored, which is null when the map lacks
        // that key.
        GlideUtils.into1(list.get(position).get("goodsPoster"),holder.iv_img);

        if (StringUtils.isNotEmpty(list.get(position).get("goodsName"))){
            holder.tv_title.setText(list.get(position).get("goodsName"));
        }else {
            holder.tv_title.setText("");
        }

        // The 买入时间: prefix is added in both flag views.
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))){
            holder.tv_time.setText("买入时间:"+list.get(position).get("createDateLabel"));
        }else {
            holder.tv_time.setText("");
        }


        // With flag "1" the counterpart is sellNickname with the 卖家: prefix; otherwise it is
        // buyNickname with the 买家: prefix.
        if ("1".equals(flag)){
            if (StringUtils.isNotEmpty(list.get(position).get("sellNickname"))){
                holder.tv_maijia.setText("卖家:"+list.get(position).get("sellNickname"));
            }else {
                holder.tv_maijia.setText("");
            }
        }else {
            if (StringUtils.isNotEmpty(list.get(position).get("buyNickname"))){
                holder.tv_maijia.setText("买家:"+list.get(position).get("buyNickname"));
            }else {
                holder.tv_maijia.setText("");
            }
        }







        // Status table for flag "1": 0 is pending payment with the pay button and tv_cancel, 1
        // awaits shipment with a remind button, 2 is shipped with a confirm-receipt button, and 4
        // is cancelled with delete. Any other value, including a missing key, is treated as
        // received with delete. Every branch sets tv_delete, tv_cancel and the status color, so a
        // recycled row carries nothing over.
        if ("1".equals(flag)){
            if ("0".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("待支付");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("去支付");
                holder.tv_status.setTextColor(Color.parseColor("#d80c18"));
                holder.tv_cancel.setVisibility(View.VISIBLE);
            }else if ("1".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("待发货");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("提醒发货");
                holder.tv_status.setTextColor(Color.parseColor("#ff6b00"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else if ("2".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("已发货");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("确认收货");
                holder.tv_status.setTextColor(Color.parseColor("#ff6b00"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else if ("4".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("已取消");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("删除");
                holder.tv_status.setTextColor(Color.parseColor("#AAAAAA"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else {
                holder.tv_status.setText("已收货");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("删除");
                holder.tv_status.setTextColor(Color.parseColor("#28B8A1"));
                holder.tv_cancel.setVisibility(View.GONE);
            }
        }else {
            // Status table for the other flag: 0 hides tv_delete, 1 shows a confirm-shipment
            // button, 2 hides tv_delete while awaiting receipt, and 4 shows delete; other values
            // show completed with delete. tv_cancel is hidden in every case, and the text set on a
            // hidden tv_delete is never seen.
            if ("0".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("待支付");
                holder.tv_delete.setVisibility(View.GONE);
                holder.tv_delete.setText("去支付");
                holder.tv_status.setTextColor(Color.parseColor("#d80c18"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else if ("1".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("待发货");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("确认发货");
                holder.tv_status.setTextColor(Color.parseColor("#ff6b00"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else if ("2".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("待收货");
                holder.tv_delete.setVisibility(View.GONE);
                holder.tv_delete.setText("确认收货");
                holder.tv_status.setTextColor(Color.parseColor("#ff6b00"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else if ("4".equals(list.get(position).get("orderStatus"))){
                holder.tv_status.setText("已取消");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("删除");
                holder.tv_status.setTextColor(Color.parseColor("#aaaaaa"));
                holder.tv_cancel.setVisibility(View.GONE);
            }else {
                holder.tv_status.setText("已完成");
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setText("删除");
                holder.tv_status.setTextColor(Color.parseColor("#28B8A1"));
                holder.tv_cancel.setVisibility(View.GONE);
            }

        }



        // payType picks the price text: 0 shows huidouCount, 1 shows cashAmount with 元, and 2
        // shows a leading symbol, cashAmount, a plus and huidouCount, e.g. cashAmount 10 and
        // huidouCount 50 give the symbol then 10+50慧豆. A missing payType makes the String switch
        // throw NullPointerException, and other values leave tv_price with the recycled view's
        // text.
        switch (list.get(position).get("payType")) {

            case "0":
                holder.tv_price.setText("价格:"+ list.get(position).get("huidouCount")+"慧豆");

                break;
            case "1":
                holder.tv_price.setText(list.get(position).get("cashAmount")+"元");
                break;
            case "2":
                holder.tv_price.setText("\u00a5" + list.get(position).get("cashAmount")+"+"+list.get(position).get("huidouCount")+"慧豆");
                break;

        }

        // Listeners are replaced on every bind so a recycled view reports its current position,
        // not the one it was created for.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClickListener(view, position);
                }
            }
        });

        // tv_delete taps are forwarded the same way; the position passed is the index into list at
        // bind time.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick(view, position);
                }
            }
        });

        return view;
    }
}
