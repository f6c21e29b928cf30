/*
 * Lists Lelink devices in a RecyclerView and marks the currently selected one with a check icon.
 * updateDatas copies a new device list into the adapter's own list and refreshes every row. Each
 * bind stores the position and the device on the name view as tags. One shared click listener
 * reads them back and forwards them to the OnItemClickListener.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.OnItemClickListener;
import com.alrovan.swplus.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.RecyclerHolder> {
    private static final String TAG = "BrowseAdapter";

    private LayoutInflater mInflater;
    /**
     * List owned by the adapter. updateDatas replaces its contents instead of keeping the caller's
     * list.
     */
    private List<LelinkServiceInfo> mDatas;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Selected device, compared with each row through Utils.isContains. It is null until
     * setSelectInfo is called.
     */
    private LelinkServiceInfo mSelectInfo;

    public BrowseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<LelinkServiceInfo>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_browse, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        LelinkServiceInfo info = mDatas.get(position);
        if (info == null) {
            return;
        }
        String name = info.getName();
        holder.tv_name.setText(name);
        // Check mark visibility is set in both cases, so a recycled holder does not keep an old
        // mark.
        boolean select = Utils.isContains(mSelectInfo, info);
        if (select) {
            holder.iv_duihao.setVisibility(View.VISIBLE);
        } else {
            holder.iv_duihao.setVisibility(View.GONE);
        }

        // Position and device are stored on the view as keyed tags, so the single shared listener
        // can tell rows apart without a listener per row.
        holder.tv_name.setTag(R.id.id_position, position);
        holder.tv_name.setTag(R.id.id_info, info);
        holder.tv_name.setOnClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * A null list is ignored and leaves the current rows in place, while an empty list clears
     * them. Entries are copied into the adapter's own list, so the caller's list object is not
     * kept.
     */
    public void updateDatas(List<LelinkServiceInfo> list) {

        if (list == null) {
            return;
        }

        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public LelinkServiceInfo getSelectInfo() {
        return mSelectInfo;
    }

    /**
     * Only stores the selection. Rows show the change the next time they are bound, e.g. after
     * notifyDataSetChanged or updateDatas.
     */
    public void setSelectInfo(LelinkServiceInfo info) {
        this.mSelectInfo = info;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_duihao;

        private RecyclerHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_duihao = (ImageView) view.findViewById(R.id.iv_duihao);
        }
    }

    /**
     * Shared by every row. The tags it reads are set in onBindViewHolder, and clicks are dropped
     * while no OnItemClickListener is set.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds a boxed Integer, which this cast unboxes.
            int position = (int) v.getTag(R.id.id_position);
            LelinkServiceInfo info = (LelinkServiceInfo) v.getTag(R.id.id_info);
            if (mItemClickListener != null) {
                mItemClickListener.onClick(position, info);
            }
        }
    };
}
