/*
 * Shows text tags preceded by one fixed header item at position 0, so adapter positions run one
 * ahead of list indices. Both item kinds report taps with the adapter position. Each label is
 * green when its position equals mSelect and white otherwise. changeSelected takes adapter
 * positions, so 0 selects the header, and a tapped position p greater than 0 maps to list index p
 * - 1.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;

import java.util.List;
import java.util.Map;

/**
 * Description:标签
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each map supplies its tag label under baseValue.
     */
    private List<Map<String, String>> datas;
    private Context mContext;

    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int HEAD_COUNT = 1;

    public TagAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * This is an adapter position, so the default 0 highlights the header item.
     */
    int mSelect = 0;//选中项

    /**
     * Rebinds all rows only when the selection moves to a different position.
     */
    public void changeSelected(int positions) {
        if (positions != mSelect) {
            mSelect = positions;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns ONE_ITEM only for position 0, so exactly one header holder is
        // created and every other position uses the tag layout.
        if (viewType == ONE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_head, parent, false);
            return new MyViewHolder1(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
            return new MyViewHolder(view);
        }
    }

    //第0项为头部，其余项的数据取自datas[position - 1]
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.fr_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // With three tags, positions 1 to 3 read datas[0] to datas[2]. A missing baseValue
            // clears the label.
            if (datas.get(position - 1).get("baseValue") != null) {
                holder1.tv_tag.setText(datas.get(position - 1).get("baseValue"));
            } else {
                holder1.tv_tag.setText("");
            }

            // The color is set in both branches because holders are recycled and would otherwise
            // keep the last highlight.
            if (mSelect == position) {
                holder1.tv_tag.setTextColor(Color.parseColor("#28B8A1"));
            } else {
                holder1.tv_tag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if (holder instanceof MyViewHolder1) {
            // The header takes no list data; only its click listener and highlight color are
            // bound.
            final MyViewHolder1 holder1 = (MyViewHolder1) holder;
            holder1.fr_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

            if (mSelect == position) {
                holder1.tv_tag.setTextColor(Color.parseColor("#28B8A1"));
            } else {
                holder1.tv_tag.setTextColor(Color.parseColor("#ffffff"));
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one item for the header, so an empty list still shows one item.
        return datas.size() + HEAD_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }

    /**
     * The position passed is the adapter position, header included.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //一个item显示的view
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_tag;
        TextView tv_tag;
        FrameLayout fr_item;

        public MyViewHolder(View view) {
            super(view);
            iv_tag = view.findViewById(R.id.iv_tag);
            tv_tag = view.findViewById(R.id.tv_tag);
            fr_item = view.findViewById(R.id.fr_item);
        }
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_tag;
        RoundedImageView iv_tag;
        FrameLayout fr_item;

        public MyViewHolder1(View view) {
            super(view);
            tv_tag = view.findViewById(R.id.tv_tag);
            fr_item = view.findViewById(R.id.fr_item);
            iv_tag = view.findViewById(R.id.iv_tag);
        }
    }
}
