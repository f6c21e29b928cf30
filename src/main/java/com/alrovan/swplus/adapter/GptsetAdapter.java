/*
 * Shows a model picker as one flat list. Maps with a non-empty "multitemType" become section
 * headers, and every other map becomes a selectable model card. mSelect holds the highlighted
 * position in the whole list, counting headers. A card click only reports its position through
 * OnItemclickListener; the highlight moves only when changeSelected is called.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class GptsetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    public static final int TYPE_ITEM_HEADER = 20;
    public static final int TYPE_ITEM = 21;
    List<Map<String, String>> list;
    private OnItemclickListener mOnItemclickListener = null;
    /**
     * The selection starts at position 0. When the list begins with a header, no card is
     * highlighted until changeSelected is called.
     */
    int mSelect = 0;

    public GptsetAdapter(Context context, List<Map<String, String>> list) {
        mContext = context;
        this.list = list;
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    /**
     * An unchanged position causes no refresh. Otherwise the whole list is redrawn, because both
     * the old card and the new card change background.
     */
    public void changeSelected(int positon) {
        if (positon != mSelect) { //不等才进行更新
            mSelect = positon;
            notifyDataSetChanged();//刷新数据
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_HEADER) { //头部
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_gptset_header, parent, false);
            return new HuodongHeaderHolder(headerView);
        } else { //非头部
            View noHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_gptset_item, parent, false);
            return new HuodongHolder(noHeaderView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HuodongHeaderHolder) { //头布局
            // A header whose multitemType is "1" is labelled as this planet's own models; any
            // other non-empty value is labelled as general models.
            if ("1".equals(list.get(position).get("multitemType"))) {
                ((HuodongHeaderHolder) holder).tv_name.setText("当前星球专属模型");
            } else {
                ((HuodongHeaderHolder) holder).tv_name.setText("通用模型");
            }
        } else if (holder instanceof HuodongHolder) {
            if (StringUtils.isNotEmpty(list.get(position).get("modelName"))) {
                ((HuodongHolder) holder).tv_name.setText(list.get(position).get("modelName"));
            } else {
                ((HuodongHolder) holder).tv_name.setText(list.get(position).get("modelName"));
            }
            if (StringUtils.isNotEmpty(list.get(position).get("modelIntroduction"))) {
                ((HuodongHolder) holder).tv_jieshao.setText(list.get(position).get("modelIntroduction"));
            } else {
                ((HuodongHolder) holder).tv_jieshao.setText(list.get(position).get("modelIntroduction"));
            }

            // The selected-state background applies only to the card at mSelect; every other card
            // gets the plain background, which resets recycled holders.
            if (mSelect == position) {
                ((HuodongHolder) holder).ll_item.setBackgroundResource(R.drawable.ll_gptmodel1_bg);
            } else {
                ((HuodongHolder) holder).ll_item.setBackgroundResource(R.drawable.ll_gptmodel_bg);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder tells rows apart by holder class, and that class comes from this view
        // type, so this test decides which map fields are read for each row.
        if (StringUtils.isNotEmpty(list.get(position).get("multitemType"))) { //头布局
            return TYPE_ITEM_HEADER;
        }
        return TYPE_ITEM;
    }

    public interface OnItemclickListener {
        void onItemClickListener(View view, int position);
    }

    class HuodongHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_jieshao;
        LinearLayout ll_item;

        public HuodongHolder(View holder) {
            super(holder);
            ll_item = (LinearLayout) holder.findViewById(R.id.ll_item);
            tv_jieshao = (TextView) holder.findViewById(R.id.tv_jieshao);
            tv_name = (TextView) holder.findViewById(R.id.tv_name);
            ViewGroup.LayoutParams layoutParams = ll_item.getLayoutParams();
            // Each card's width is half of what remains after subtracting 90 from the device
            // width. The 90 is a raw pixel count here, so 1080 px gives (1080 - 90) / 2 = 495 px.
            layoutParams.width = (UIHelper.getDeviceWidth() - 90) / 2;
            ll_item.setLayoutParams(layoutParams);
            //设置item点击监听
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否设置过监听
                    if (mOnItemclickListener != null) {
                        // getLayoutPosition is read at click time, so a recycled holder reports
                        // the row it currently shows. Header rows have no click listener.
                        mOnItemclickListener.onItemClickListener(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    class HuodongHeaderHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public HuodongHeaderHolder(View holder) {
            super(holder);
            tv_name = (TextView) holder.findViewById(R.id.tv_name);
        }
    }

}
