/*
 * Shows a grid of square tiles, each with a points amount and a price, where exactly one position
 * is highlighted as selected. The selection lives in mSelect. changeSelected updates it and
 * rebinds every row, and onBindViewHolder reads it to pick the background and text colours. Tile
 * taps are passed with their position to an optional OnItemclickListener, which does not change
 * mSelect by itself.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class HdbuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the highlighted tile. It starts at 0, so the first tile is highlighted before
     * any selection is made.
     */
    int mSelect = 0;
    private Context mContext;
    private List<Map<String, String>> datas;

    public HdbuyAdapter(Context context, List<Map<String, String>> datas) {
        this.mContext = context;
        this.datas = datas;
    }


    /**
     * Re-selecting the current position does nothing. Otherwise every row is rebound, which is
     * needed because both the old and the new tile change appearance.
     */
    public void changeSelected(int positon) {
        //选中项变化时刷新界面
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    public static interface OnItemclickListener {
        void onItemclick(View v, int i);
    }

    /**
     * Stays null until set; clicks are ignored while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    //创建View，被LayoutManager所用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the tile the RecyclerView's
        // layout params without attaching it here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hdbuy, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    //数据的绑定显示
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder mViewHolder = (MyViewHolder) viewHolder;
            // The listener is replaced on each bind and captures the position passed to that bind
            // call.
            mViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(view, position);
                    }
                }
            });

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = mViewHolder.ll_item.getLayoutParams();
            // Each tile is a square whose side is the screen width minus 30dp and a further 60px,
            // split three ways. For example, a width of 1080 with dip2px(30) at 90 gives
            // (1080-90-60)/3 = 310px.
            layoutParams.width = (width - UIHelper.dip2px(mContext, 30) - 60) / 3;
            layoutParams.height = (width - UIHelper.dip2px(mContext, 30) - 60) / 3;
            mViewHolder.ll_item.setLayoutParams(layoutParams);

            // Only the row equal to mSelect gets the highlighted background and dark text. All
            // others get the plain background and gray text, set explicitly so recycled views lose
            // any earlier highlight.
            if (mSelect == position) {
                mViewHolder.ll_item.setBackgroundResource(R.drawable.ll_aaline_liang_bg);
                mViewHolder.tv_huidou.setTextColor(Color.parseColor("#232323"));
                mViewHolder.tv_price.setTextColor(Color.parseColor("#232323"));
            } else {
                mViewHolder.ll_item.setBackgroundResource(R.drawable.ll_aaline_bg);
                mViewHolder.tv_huidou.setTextColor(Color.parseColor("#999999"));
                mViewHolder.tv_price.setTextColor(Color.parseColor("#999999"));
            }

            // Missing points show "0慧豆" rather than a blank.
            if (StringUtils.isNotEmpty(datas.get(position).get("points"))) {
                mViewHolder.tv_huidou.setText(datas.get(position).get("points") + "慧豆");
            } else {
                mViewHolder.tv_huidou.setText("0慧豆");
            }

            // The price string is shown as given after ¥, with "¥0.0" as the fallback.
            if (StringUtils.isNotEmpty(datas.get(position).get("price"))) {
                mViewHolder.tv_price.setText("¥" + datas.get(position).get("price"));
            } else {
                mViewHolder.tv_price.setText("¥0.0");
            }
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly, so its size at bind time is the
        // item count.
        return datas.size();
    }



    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_huidou, tv_price;
        LinearLayout ll_item;

        /**
         * Looks up the three child views once per inflated tile so binds reuse them.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_huidou = (TextView) view.findViewById(R.id.tv_huidou);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
