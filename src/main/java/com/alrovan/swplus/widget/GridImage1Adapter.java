/*
 * Holds the caller's list of picture URLs and shows each one through GlideUtils in an item_img3
 * cell. Delete taps go to OnItemClickListener with the adapter position; removing the item and
 * notifying the adapter are left to the caller.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of pictures already uploaded (their URLs), each with a delete icon. A tap on the icon calls
 * OnItemClickListener with the picture's index; the caller removes it and refreshes.
 */
public class GridImage1Adapter extends RecyclerView.Adapter<GridImage1Adapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount works before setList. setList stores the caller's list itself,
     * not a copy.
     */
    private List<String> list = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public GridImage1Adapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /** Does not refresh the grid; the caller notifies the adapter. */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts exactly the pictures, with no add cell.
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_img3, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GlideUtils.into1(list.get(position), holder.mImg);
        // The delete icon is always shown, since every cell here holds a picture.
        holder.iv_del.setVisibility(View.VISIBLE);
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped rather than when bound, so the index stays right after earlier
                // items are removed. A holder that is being removed gives NO_POSITION, and the tap
                // is ignored.
                int index = holder.getAdapterPosition();
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_img);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
