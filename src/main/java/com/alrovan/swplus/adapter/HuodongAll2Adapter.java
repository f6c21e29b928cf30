/*
 * Binds a list of activity maps into a RecyclerView, one per row, with every row using the
 * item_huodong_item layout. Each holder sizes its cover area from the device width and wires the
 * row click once, when it is created. onBindViewHolder then fills the text, loads the cover image
 * and toggles three badges from the map at that position. Clicks go to a single optional listener,
 * which receives the clicked view and its layout position as an index into the same list.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class HuodongAll2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are two distinct view-type ids. This adapter does not override getItemViewType, so
     * onCreateViewHolder inflates the item layout whatever type it is given.
     */
    public static final int TYPE_ITEM_HEADER = 0x14;
    public static final int TYPE_ITEM = 0x15;
    private Context mContext;
    /**
     * Stays null until setOnItemclickListener is called, and clicks made before then are dropped.
     */
    private OnItemclickListener mOnItemclickListener = null;
    List<Map<String, String>> list;


    /**
     * Keeps the caller's list itself rather than a copy. Entries the caller adds or removes show
     * up only once the caller notifies the adapter, and getItemCount reads the list's size
     * directly.
     */
    public HuodongAll2Adapter(Context context, List<Map<String, String>> list) {
        mContext = context;
        this.list = list;
    }

    //定义接口
    public interface OnItemclickListener {
        void onItemClickListener(View v, int position);
    }

    //对外暴露的方法
    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the layout's own params
        // while leaving RecyclerView to attach the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_huodong_item, parent, false);
        return new HuodongHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HuodongHolder) {
            // Each field is read from the map at this position. A missing key gives null, which
            // TextView.setText shows as empty text.
            String url = list.get(position).get("activityPicture");
            GlideUtils.into43Aty(url ,((HuodongHolder) holder).iv_cover);
            ((HuodongHolder) holder).tv_name.setText(list.get(position).get("activityName"));
            ((HuodongHolder) holder).tv_address.setText(list.get(position).get("activityCity"));
            ((HuodongHolder) holder).tv_time.setText(list.get(position).get("dateRemark"));

            // Every visibility is set on each bind because holders are reused. The remark appears
            // only when non-empty, the review badge only when activityReviewUrl is non-empty, and
            // the tip icon only for userType "1".
            if (StringUtils.isNotEmpty(list.get(position).get("activityRemark"))){
                ((HuodongHolder) holder).tv_tip.setVisibility(View.VISIBLE);
                ((HuodongHolder) holder).tv_tip.setText(list.get(position).get("activityRemark"));
            }else{
                ((HuodongHolder) holder).tv_tip.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(list.get(position).get("activityReviewUrl"))){
                ((HuodongHolder) holder).iv_review.setVisibility(View.VISIBLE);
            }else {
                ((HuodongHolder) holder).iv_review.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(list.get(position).get("userType"))){
                if ("1".equals(list.get(position).get("userType"))) {
                    ((HuodongHolder) holder).iv_tip.setVisibility(View.VISIBLE);
                }else{
                    ((HuodongHolder) holder).iv_tip.setVisibility(View.GONE);
                }
            }else {
                ((HuodongHolder) holder).iv_tip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the views once per holder, so binding only has to set values.
     */
    class HuodongHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        RelativeLayout rl_bg1;

        TextView tv_name;
        TextView tv_tip;
        TextView tv_time;
        TextView tv_address;
        ImageView iv_tip;
        RoundedImageView iv_cover;
        ImageView iv_review;
        public HuodongHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            rl_bg1 = (RelativeLayout) view.findViewById(R.id.rl_bg1);
            // Sizes the cover area once per holder, since it depends only on the device width: at
            // 1080 wide it is (1080 - 90) / 2 = 495 wide and 990 * 3 / 8 = 371 tall. The cast
            // requires the parent of rl_bg1 to be a LinearLayout.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rl_bg1.getLayoutParams();
            params1.width=(UIHelper.getDeviceWidth() - 90) / 2;
            params1.height=(UIHelper.getDeviceWidth() - 90) * 3 / 8;
            rl_bg1.setLayoutParams(params1);

            tv_name = (TextView)view.findViewById(R.id.tv_name);
            tv_tip = (TextView)view.findViewById(R.id.tv_tip);
            tv_time = (TextView)view.findViewById(R.id.tv_time);
            tv_address = (TextView)view.findViewById(R.id.tv_address);
            iv_tip = (ImageView)view.findViewById(R.id.iv_tip);
            iv_cover = (RoundedImageView) view.findViewById(R.id.iv_cover);
            iv_review = (ImageView)view.findViewById(R.id.iv_review);

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the index reflects where the row
                    // sits now, not where it was first bound.
                    if (mOnItemclickListener != null)
                        mOnItemclickListener.onItemClickListener(view,getLayoutPosition());
                }
            });
        }
    }
}
