/*
 * Adapts a list of goods maps to a RecyclerView. While the list is empty, getItemCount reports one
 * row and getItemViewType marks it ONE_ITEM, so the view always holds a placeholder built from
 * item_head, whose empty view follows emptyFlag. Otherwise every row is a goods cell bound from
 * the map's poster, name and price fields.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Goods in a two-column grid: poster, name and price (cash and/or huidou). An empty list shows
 * one row of view type 1, which spans the grid and shows the empty view once setEmpty(true).
 */
public class Shop2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ONE_ITEM is the placeholder row and TWO_ITEM a goods cell.
     */
    private static final int ONE_ITEM = 1;
    private static final int TWO_ITEM = 2;

    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    private final Activity activity;
    private final List<Map<String, String>> datas;
    private OnItemclickListener mOnItemclickListener;
    /**
     * False until setEmpty(true), so an empty list first gives a placeholder row with its empty
     * view hidden.
     */
    private boolean emptyFlag;

    public Shop2Adapter(Activity activity, List<Map<String, String>> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }

    public void setEmpty(boolean empty) {
        this.emptyFlag = empty;
        // Refreshes all rows so the placeholder rebinds with the new flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position: every row is ONE_ITEM while the
        // list is empty.
        return datas.isEmpty() ? ONE_ITEM : TWO_ITEM;
    }

    @Override
    public int getItemCount() {
        return datas.isEmpty() ? 1 : datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE_ITEM) {
            return new EmptyHolder(LayoutInflater.from(activity).inflate(R.layout.item_head, parent, false));
        }
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_shop2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A placeholder only toggles its empty view and reads no data; calling datas.get here
        // would fail on the empty list.
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).ll_empty.setVisibility(emptyFlag ? View.VISIBLE : View.GONE);
            return;
        }
        GoodsHolder goods = (GoodsHolder) holder;
        Map<String, String> item = datas.get(position);
        GlideUtils.into1(item.get("goodsPoster"), goods.iv_img);
        goods.tv_title.setText(StringUtils.isNotEmpty(item.get("goodsName")) ? item.get("goodsName") : "");
        goods.tv_price.setText(price(item.get("cashAmount"), item.get("huidouCount")));
        goods.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(v, position);
                }
            }
        });
    }

    /** "¥12+30" for cash 12.00 and 30 huidou, "¥12" for cash alone, "30" for huidou alone, else "0". */
    private static String price(String cash, String huidou) {
        if (StringUtils.isNotEmpty(cash)) {
            // Only a trailing ".0" or ".00" is trimmed: "12.0" and "12.00" become "12", while
            // "12.50" stays as it is.
            if (cash.endsWith(".0")) {
                cash = cash.substring(0, cash.length() - 2);
            } else if (cash.endsWith(".00")) {
                cash = cash.substring(0, cash.length() - 3);
            }
            // Cash "12.5" with huidou "30" gives "¥12.5+30"; an empty huidou drops the "+" part.
            return StringUtils.isNotEmpty(huidou) ? "¥" + cash + "+" + huidou : "¥" + cash;
        }
        return StringUtils.isNotEmpty(huidou) ? huidou : "0";
    }

    /**
     * Caches the goods cell's views once at creation, so binding only sets data.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        ImageView iv_img;
        TextView tv_title;
        TextView tv_price;

        GoodsHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    /**
     * Holds only the empty view; the rest of item_head is left as inflated.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_empty;

        EmptyHolder(View view) {
            super(view);
            ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        }
    }
}
