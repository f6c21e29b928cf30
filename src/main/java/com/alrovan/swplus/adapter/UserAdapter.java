/*
 * RecyclerView adapter that shows an avatar and a badge for at most the first ten users in a list
 * of string maps. Each bind loads headImgUrl through GlideUtils, picks the badge icon from
 * tempType, and wires a tap on ll_item to OnItemclickListener with the bound position.
 * changeSelected stores a selected position in mSelect and redraws all rows only when that
 * position changes.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import java.util.List;
import java.util.Map;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Map<String, String>> datas;
    /**
     * Holds the last position passed to changeSelected, starting at 0.
     */
    int mSelect = 0;   //选中




    public UserAdapter(Context context, List<Map<String, String>> datas) {
        this.mContext = context;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies its layout params while leaving the attaching to
        // RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder hold = (MyViewHolder) holder;

            // The listener is rebuilt on every bind, so it reports the position this row was last
            // bound at.
            hold.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });

            GlideUtils.into(datas.get(position).get("headImgUrl"), hold.iv_head);

            // "0", "1" and "2" choose the badge icon and make it visible. Any other tempType, or
            // none, hides it with GONE.
            if("0".equals(datas.get(position).get("tempType"))){
                hold.iv_vip.setVisibility(View.VISIBLE);
                hold.iv_vip.setImageResource(R.mipmap.icon_svip);
            }else if("1".equals(datas.get(position).get("tempType"))){
                hold.iv_vip.setVisibility(View.VISIBLE);
                hold.iv_vip.setImageResource(R.mipmap.icon_vip);
            }else if("2".equals(datas.get(position).get("tempType"))){
                hold.iv_vip.setVisibility(View.VISIBLE);
                hold.iv_vip.setImageResource(R.mipmap.icon_nvip);
            }else {
                hold.iv_vip.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Example: a list of 25 users shows 10 rows at positions 0 to 9, while a list of 4 shows
        // all 4.
        if (datas.size() > 10) {
            return 10;
        }
        return datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_vip;
        RoundedImageView iv_head;
        RelativeLayout ll_item;

        /**
         * Looks up the three child views once, when the row is created.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_vip =  view.findViewById(R.id.iv_vip);
            iv_head =  view.findViewById(R.id.iv_head);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

    public void changeSelected(int positon) { //刷新方法
        // Passing the current position does nothing. A different one is stored, and every row is
        // redrawn.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    /**
     * Until a listener is set, taps on rows are ignored.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }

    public interface OnItemclickListener {
        void onItemclick(View view, int Postition);
    }
}
