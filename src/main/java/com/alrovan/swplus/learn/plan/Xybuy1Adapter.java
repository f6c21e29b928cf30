/*
 * Shows product options in a RecyclerView as cards sized to fit three across the screen. Each card
 * has a name, a price, a struck-through original price, an "average" line and an optional
 * remaining-days tip. One card is highlighted by index, starting with the first, and
 * changeSelected moves the highlight and redraws. Taps go to a listener set through
 * setOnItemclickListener, which receives the tapped view and its position, so the caller decides
 * whether to call changeSelected.
 */
package com.alrovan.swplus.learn.plan;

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

public class Xybuy1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Map<String, String>> datas;
    /**
     * Highlighted index; it starts at 0, so the first card looks chosen before any tap, and an
     * empty list simply matches nothing.
     */
    int mSelect = 0;

    public Xybuy1Adapter(Context context, List<Map<String, String>> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    //刷新方法
    public void changeSelected(int positon) { //刷新方法
        // Redraws the whole list only when the index actually changes.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    //第一步：定义接口
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    /**
     * Stays null until a listener is set; taps before that are ignored.
     */
    private OnItemclickListener mOnItemclickListener = null;

    //第二步：写一个公共的方法
    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_xybuy1, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mholder = (MyViewHolder) holder;
            // The click listener is replaced on every bind and reports the position this holder
            // was bound with.
            mholder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });


            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = mholder.rl_item.getLayoutParams();
            // Splits the screen width, less a fixed dp margin and 40 px, into three equal card
            // widths. For example, a 1080 px screen with the dp margin at 138 px gives (1080 - 138
            // - 40) / 3 = 300 px, and integer division drops any remainder.
            params.width = (width - UIHelper.dip2px(mContext, 46) - 40) / 3;
            mholder.rl_item.setLayoutParams(params);

            if (mSelect == position) {
                mholder.ll_item.setBackgroundResource(R.drawable.ll_xy1_xz);
            } else {
                mholder.ll_item.setBackgroundResource(R.drawable.ll_xy1_wxz);
            }

            if (StringUtils.isNotEmpty(datas.get(position).get("productName"))) {
                mholder.tv_title.setText(datas.get(position).get("productName"));
            } else {
                mholder.tv_title.setText("");
            }

            if (StringUtils.isNotEmpty(datas.get(position).get("price"))) {
                mholder.tv_price.setText(datas.get(position).get("price"));
            } else {
                mholder.tv_price.setText("");
            }

            // The original price is shown, with a currency sign and struck through, only when it
            // is present and differs from the current price; an equal or missing value hides it.
            if (StringUtils.isNotEmpty(datas.get(position).get("originalPrice"))) {
                if (datas.get(position).get("originalPrice").equals(datas.get(position).get("price"))) {
                    mholder.tv_oriprice.setVisibility(View.GONE);
                } else {
                    mholder.tv_oriprice.setVisibility(View.VISIBLE);
                    mholder.tv_oriprice.setText("¥ " + datas.get(position).get("originalPrice"));
                    mholder.tv_oriprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                mholder.tv_oriprice.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(datas.get(position).get("average"))) {
                mholder.tv_remake.setText(datas.get(position).get("average"));
            } else {
                mholder.tv_remake.setText("");
            }

            // The tip view is hidden rather than blanked when there is no remaining-days text, so
            // its space collapses.
            if (StringUtils.isNotEmpty(datas.get(position).get("remainDays"))) {
                mholder.tv_tip.setVisibility(View.VISIBLE);
                mholder.tv_tip.setText(datas.get(position).get("remainDays"));
            } else {
                mholder.tv_tip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the card's views, looked up once per inflated view; rl_item is the view resized to a
     * third of the width, and ll_item carries the click and the highlight background.
     */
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
}
