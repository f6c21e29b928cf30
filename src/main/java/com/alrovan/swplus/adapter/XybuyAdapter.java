/*
 * RecyclerView adapter for a row of purchasable product options, each a map of strings, with one
 * option highlighted as selected. The hosting screen sets an OnItemclickListener to learn which
 * position was tapped and calls changeSelected to move the highlight, because a click alone never
 * changes the selection. Each card is sized to a third of the screen width minus margins. It shows
 * the name, the price, a struck-through original price when that differs, a difference text and an
 * optional tip.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

/**
 * 选择会员
 */

public class XybuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Map<String, String>> datas;
    /**
     * Index of the highlighted item. It starts at 0, so the first option is selected before any
     * call to changeSelected.
     */
    int mSelect = 0;   //选中项
    private OnItemclickListener mOnItemclickListener = null;

    public XybuyAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Redraws every row only when the index actually changes, so repeated taps on the selected
     * item cost nothing. The index isn't range-checked, and a value outside the list leaves no row
     * highlighted.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        this.mOnItemclickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_xybuy, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder vh = (MyViewHolder) holder;

            // The listener captures the bound position and only reports the tap; the selection
            // changes only through changeSelected.
            vh.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null)
                        mOnItemclickListener.onItemclick(v, position);
                }
            });

            // Card width is a third of what remains after subtracting two 15dp margins and a
            // further 60 pixels. On a 1080-pixel-wide display where dip2px returns 90, that gives
            // (1080 - 90 - 60) / 3 = 310. getWidth gives the display width in pixels.
            int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = vh.rl_item.getLayoutParams();

            int lpparm = (width - UIHelper.dip2px(mContext, 15f * 2) - 60) / 3;
            layoutParams.width = lpparm;
            vh.rl_item.setLayoutParams(layoutParams);

            if (mSelect == position) {
                vh.ll_item.setBackgroundResource(R.drawable.ll_xy_xz);
            } else {
                vh.ll_item.setBackgroundResource(R.drawable.ll_xy_wxz);
            }

            if (StringUtils.isNotEmpty(datas.get(position).get("productName"))) {
                vh.tv_title.setText(datas.get(position).get("productName"));
            } else {
                vh.tv_title.setText("");
            }


            if (StringUtils.isNotEmpty(datas.get(position).get("price"))) {
                vh.tv_price.setText(datas.get(position).get("price"));
            } else {
                vh.tv_price.setText("");
            }


            // The original price appears only when it differs from price as a string. An equal or
            // missing original price hides it with INVISIBLE, which keeps its layout space.
            if (StringUtils.isNotEmpty(datas.get(position).get("originalPrice"))) {
                if (datas.get(position).get("price").equals(datas.get(position).get("originalPrice"))) {
                    vh.tv_oriprice.setVisibility(View.INVISIBLE);
                } else {
                    vh.tv_oriprice.setVisibility(View.VISIBLE);
                    vh.tv_oriprice.setText("¥ " + datas.get(position).get("originalPrice"));
                    //删除线
                    vh.tv_oriprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                vh.tv_oriprice.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.isNotEmpty(datas.get(position).get("diffPrice"))) {
                vh.tv_remake.setText(datas.get(position).get("diffPrice"));
            } else {
                vh.tv_remake.setText("");
            }


            // The tip uses GONE instead, so a card without superValue reserves no space for it.
            if (StringUtils.isNotEmpty(datas.get(position).get("superValue"))) {
                vh.tv_tip.setVisibility(View.VISIBLE);
                vh.tv_tip.setText(datas.get(position).get("superValue"));
            } else {
                vh.tv_tip.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_price, tv_oriprice, tv_remake, tv_tip;
        LinearLayout ll_item;
        RelativeLayout rl_item;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_oriprice = view.findViewById(R.id.tv_oriprice);
            tv_remake = view.findViewById(R.id.tv_remake);
            ll_item = view.findViewById(R.id.ll_item);
            rl_item = view.findViewById(R.id.rl_item);
            tv_tip = view.findViewById(R.id.tv_tip);
        }
    }

    //添加回调方法
    public interface OnItemclickListener {
        /**
         * Tap callback that receives the clicked row view and its adapter position.
         */
        void onItemclick(View view, int position);
    }
}
