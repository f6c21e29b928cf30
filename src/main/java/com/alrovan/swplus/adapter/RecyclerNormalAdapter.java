/*
 * Shows a list of VideoModel items in a RecyclerView, with every row inflated from
 * list_video_item_normal and wrapped in a RecyclerItemNormalHolder. At each bind, the adapter
 * hands the holder itself and the item at that position. setListData swaps in a whole new list and
 * redraws every row.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovan.swplus.R;
import com.alrovan.swplus.video.VideoModel;

import java.util.List;

public class RecyclerNormalAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RecyclerBaseAdapter";
    private List<VideoModel> itemDataList = null;
    private Context context = null;

    public RecyclerNormalAdapter(Context context, List<VideoModel> itemDataList) {
        super();
        this.itemDataList = itemDataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with false makes the inflater use the RecyclerView's layout params
        // without attaching the view, because RecyclerView adds the row itself.
        itemView = inflater.inflate(R.layout.list_video_item_normal, parent, false);
        holder = new RecyclerItemNormalHolder(context,itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerItemNormalHolder normalHolder = (RecyclerItemNormalHolder) holder;
        // The adapter reference is set on every bind, so a recycled holder always has it before
        // onBind runs.
        normalHolder.setRecyclerBaseAdapter(this);
        normalHolder.onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.itemDataList.size();
    }


    public void setListData(List<VideoModel> listData) {
        this.itemDataList = listData;
        // The whole list is replaced, so a full refresh is needed for the item count and all rows
        // to match the new data.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so all rows share one recycled-holder pool and
        // onCreateViewHolder does not need to check viewType.
        return 1;
    }
}
