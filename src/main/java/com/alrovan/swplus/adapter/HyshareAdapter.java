/*
 * RecyclerView adapter with two view types: ONE_ITEM is a single placeholder row while the list is
 * empty, and TWO_ITEM is a share row. getItemCount, getItemViewType and onBindViewHolder all
 * branch on whether datas is empty, so they agree with each other. An empty list yields at most
 * one row, built from item_head and left untouched when bound. Clicks on share rows go to the
 * listener set through setOnItemclickListener.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Member shares: one row a share with its topic title and time; an empty list shows one empty row
 * once setEmpty(true) has been called.
 */
public class HyshareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ONE_ITEM = 0x01;
    public static final int TWO_ITEM = 0x02;

    Activity activity;
    List<Map<String, String>> datas;
    /**
     * False until setEmpty(true), so an empty list shows no rows until the caller asks for the
     * placeholder.
     */
    boolean emptyFlag = false;
    private OnItemclickListener mOnItemclickListener = null;

    public HyshareAdapter(Activity activity, List<Map<String, String>> data) {
        this.activity = activity;
        this.datas = data;
    }

    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    public void setOnItemclickListener(OnItemclickListener listener) {
        mOnItemclickListener = listener;
    }

    public void setEmpty(boolean empty) {
        this.emptyFlag = empty;
        // Refreshes everything because, with an empty list, toggling the flag changes the row
        // count between 0 and 1.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends on the whole list, not on position: with data every position is TWO_ITEM, and
        // without data the only possible position, 0, is ONE_ITEM.
        return datas.isEmpty() ? ONE_ITEM : TWO_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE_ITEM) {
            return new EmptyHolder(LayoutInflater.from(activity).inflate(R.layout.item_head, parent, false));
        }
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_huifang, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row has nothing to bind.
        if (!(holder instanceof ItemHolder)) return;
        ItemHolder itemHolder = (ItemHolder) holder;
        Map<String, String> item = datas.get(position);
        itemHolder.tv_title.setText(StringUtils.isNotEmpty(item.get("topicTitle")) ? item.get("topicTitle") : "");
        itemHolder.tv_time.setText(StringUtils.isNotEmpty(item.get("createTimeLabel")) ? item.get("createTimeLabel") : "");
        // A new click listener is set on every bind and captures that bind's position. It checks
        // for an item listener only when clicked, so a listener set after binding still receives
        // clicks.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemclickListener != null) {
                    mOnItemclickListener.onItemclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, with datas empty this gives 1 row when emptyFlag is set and 0 otherwise;
        // with 5 shares it gives 5 rows and ignores emptyFlag.
        if (datas.isEmpty()) return emptyFlag ? 1 : 0;
        return datas.size();
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View view) {
            super(view);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time;

        ItemHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
