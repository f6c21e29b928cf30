/*
 * Lists courses as numbered rows in a RecyclerView, starting at 1. The number of the selected row
 * is coloured, and a free label is shown based on flag, the stored tempType preference and each
 * row's isFree. Clicks on a row go to an optional listener along with the row's position. The data
 * list is held by reference and getItemCount reads its current size, so the caller must notify the
 * adapter after changing that list.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;

import java.util.List;
import java.util.Map;

public class SmallcourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Map<String,String>> datas;


    /**
     * While null, row clicks are ignored.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public interface OnItemclickListener {
        void onItemclick(View v, int pos);
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    /**
     * Adapter position of the highlighted number; it starts at 0.
     */
    int mSelect = 0;   //选中项
    /**
     * When this is "1", the free label stays hidden for every row.
     */
    String flag;

    public SmallcourseAdapter(Context context, List<Map<String,String>> datas,String flag) {
        this.mContext = context;
        this.datas = datas;
        this.flag=flag;
    }

    /**
     * 选中Item改变
     *
     * @param select
     */
    public void changeSelected(int select) {
        // Only a different position triggers a full rebind.
        if (select != this.mSelect) {
            this.mSelect = select;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_smallcourse, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder holder1 =(MyViewHolder) holder;

            // A new listener is attached on every bind and reports the position captured at that
            // bind.
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });
            // Position 0 is shown as "1".
            holder1.tv_num.setText((position+1)+"");


            // Both branches set a colour, so a recycled holder never keeps the highlight colour.
            if (mSelect == position) {
                holder1.tv_num.setTextColor(Color.parseColor("#28B8A1"));
            }else {
                holder1.tv_num.setTextColor(Color.parseColor("#232323"));
            }

            // The label can only appear when the stored tempType is -1 or unset. Then flag "1"
            // hides it; otherwise the row's isFree "1" shows it. Every path sets visibility
            // explicitly.
            if(-1==SharedPreferencesUtils.getInt("tempType", -1)){
                if ("1".equals(flag)) {
                    holder1.tv_free.setVisibility(View.GONE);
                }else {
                    if("1".equals(datas.get(position).get("isFree"))){
                        holder1.tv_free.setVisibility(View.VISIBLE);
                    }else {
                        holder1.tv_free.setVisibility(View.GONE);
                    }
                }
            }else {
                holder1.tv_free.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the row's click area, number and free label so each bind avoids findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_item;

        TextView tv_num;

        TextView tv_free;

        public MyViewHolder(View view) {
            super(view);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            tv_free = (TextView) view.findViewById(R.id.tv_free);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
