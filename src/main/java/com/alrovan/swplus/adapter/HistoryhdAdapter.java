/*
 * Shows a list of activity entries in a RecyclerView, each built from a string map. When the data
 * list is empty, the adapter reports a single placeholder row of type ONE_ITEM. That row inflates
 * item_head, and its ll_empty is visible only after setEmpty(true). With any data, every position
 * is of type TWO_ITEM: a picture sized to the screen width, plus time, title and subtitle. Taps on
 * an entry go to the OnItemclickListener registered through setOnItemclickListener, if one is set.
 * The list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class HistoryhdAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    /**
     * View type for the single placeholder row shown when datas is empty.
     */
    public static final int ONE_ITEM = 1;
    /**
     * View type for every real entry when datas is non-empty.
     */
    public static final int TWO_ITEM = 2;
    private OnItemclickListener mOnItemclickListener = null;
    private List<Map<String, String>> datas;

    public HistoryhdAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
    /**
     * item点击事件
     *
     * @param mOnItemclickListener
     */
    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    /**
     * Controls whether the placeholder's ll_empty is shown. setEmpty rebinds all rows so the
     * change appears at once.
     */
    boolean emptyFlag = false;

    public void setEmpty(boolean e) {
        this.emptyFlag = e;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // viewType comes from getItemViewType, so item_head is inflated only while datas is empty.
        if (viewType == ONE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            viewHolder = new MyViewHolder1(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_historyhd, parent, false);
            viewHolder = new MyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {

            MyViewHolder viewHolder = (MyViewHolder) holder;
            // The position captured at bind time is passed to the listener. Taps are ignored while
            // no listener is set.
            viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });

            // Uses the default display's width in pixels to size the picture.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int margin = 30;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.img.getLayoutParams();
            // Width is the screen width minus UIHelper.dip2px(mContext, 30), and height is that
            // width divided by 2.35. For example, if dip2px gives 90 on a 1080-pixel display, the
            // picture is 990 by (int)(990/2.35) = 421.
            params.width = width - UIHelper.dip2px(mContext,margin);
            params.height =(int)((width - UIHelper.dip2px(mContext,margin))/2.35);
            viewHolder.img.setLayoutParams(params);
            GlideUtils.intoYx(datas.get(position).get("pictureUrl"),viewHolder.img);
            if(StringUtils.isNotEmpty(datas.get(position).get("activityDateStamp"))){
                // activityDateStamp is parsed as a long and formatted with Contains.dateFormat
                // after a fixed prefix. An empty stamp clears the text instead.
                viewHolder.tv_time.setText("活动时间："+ UIHelper.formatTime(Contains.dateFormat,Long.parseLong(datas.get(position).get("activityDateStamp"))));
            }else {
                viewHolder.tv_time.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("activityContent"))){
                viewHolder.tv_title.setText(datas.get(position).get("activityContent"));
            }else {
                viewHolder.tv_title.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("subtitleContent"))){
                viewHolder.tv_content.setText(datas.get(position).get("subtitleContent"));
            }else {
                viewHolder.tv_content.setText("");
            }
        } else if (holder instanceof MyViewHolder1) {
            // Both visibilities are set explicitly, so a recycled placeholder follows the current
            // emptyFlag.
            if(emptyFlag){
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.VISIBLE);
            }else {
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.GONE);
            }

        }
    }

    class MyViewHolder extends ViewHolder {
        RoundedImageView img;
        TextView tv_title,tv_content,tv_time;
        LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            img = (RoundedImageView) view.findViewById(R.id.img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
      class MyViewHolder1 extends ViewHolder {
        LinearLayout ll_empty;

        public MyViewHolder1(View view) {
            super(view);
            ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on the position.
        if (datas.isEmpty()) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }

    }

    @Override
    public int getItemCount() {

        // An empty list still reports one row, for the placeholder; for example, 0 entries give 1
        // and 5 entries give 5.
        return datas.size() == 0 ? 1 : datas.size();


    }

}
