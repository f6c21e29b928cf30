/*
 * Shows tag images from a list, loading each entry with Glide, and marks the single selected entry
 * with the iv_sele overlay. A caller passes a position to changeSelected, and the adapter rebinds
 * so the marker moves to that row. There is one view type and no header, so adapter positions
 * equal list indices.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrovan.swplus.R;

import java.util.List;

/**
 * Description:标签
 */
public class Tag1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is passed straight to Glide's load, so it may be any model Glide accepts, such
     * as a URL string or a resource id.
     */
    private List<Object> datas;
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

    public Tag1Adapter(Context mContext, List<Object> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * -1 matches no position, so nothing is marked until changeSelected is called.
     */
    int mSelect = -1;//选中项

    /**
     * Rebinds all rows only when the position actually changes.
     */
    public void changeSelected(int positions) {
        if (positions != mSelect) {
            mSelect = positions;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            // Taps report the bound position, which is also the list index here.
            holder1.fr_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Glide cancels any earlier load on this ImageView before starting the new one, so a
            // recycled row doesn't show a stale image.
            Glide.with(mContext).load(datas.get(position)).into(holder1.iv_tag);
            // Only the row equal to mSelect shows the marker. Setting GONE on every other row
            // clears it from recycled holders.
            if (mSelect == position) {
                holder1.iv_sele.setVisibility(View.VISIBLE);
            } else {
                holder1.iv_sele.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //一个item显示的view
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_tag, iv_sele;
        FrameLayout fr_item;

        public MyViewHolder(View view) {
            super(view);
            iv_tag = view.findViewById(R.id.iv_tag);
            iv_sele = view.findViewById(R.id.iv_sele);
            fr_item = view.findViewById(R.id.fr_item);
        }
    }
}
