/*
 * Shows followed accounts, each a map of strings, as RecyclerView rows with an avatar from
 * "toHeadImgUrl", a name and a signature line. A single adapter-wide flag, set through setList,
 * decides whether the tv_guanzhu button appears on the rows. Taps on a row and on that button go,
 * with the bound position, to two separately registered listeners. Either listener may be left
 * null, and then its taps are dropped.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class GuanzhuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Map<String, String>> datas;
    /**
     * Shared by every row: true shows the tv_guanzhu button on all rows, false (the default) hides
     * it.
     */
    private boolean flag = false;

    private OnItemclickListener mOnItemclickListener = null;
    private OnItemCancel mOnItemCancel = null;

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public void setOnItemCancelListener(OnItemCancel mOnItemCancel) {
        this.mOnItemCancel = mOnItemCancel;
    }

    /**
     * Sets only the button flag, not the data, then rebinds every row so the new visibility takes
     * effect.
     */
    public void setList(boolean flag) {
        this.flag = flag;
        this.notifyDataSetChanged();
    }

    public GuanzhuAdapter(Context mContext, List<Map<String, String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: parent supplies the layout parameters and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fensi, parent, false);
        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type check guards the cast to MyViewHolder, the only holder type onCreateViewHolder
        // creates.
        if (holder instanceof MyViewHolder) {

            if (flag) {
                ((MyViewHolder) holder).tv_guanzhu.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).tv_guanzhu.setVisibility(View.GONE);
            }


            final MyViewHolder myHolder = (MyViewHolder) holder;
            // Listeners are set again on every bind so a recycled holder reports the position it
            // was last bound to; that position is the one captured here, at bind time.
            myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);

                    }
                }
            });

            GlideUtils.into(datas.get(position).get("toHeadImgUrl"), myHolder.head);

            // Name precedence is "toNickname", then "toCnname", then empty; with no nickname and a
            // "toCnname" of "X", the row shows "X".
            if (StringUtils.isNotEmpty(datas.get(position).get("toNickname"))) {
                //个人昵称
                myHolder.tv_name.setText(datas.get(position).get("toNickname"));
            } else if (StringUtils.isNotEmpty(datas.get(position).get("toCnname"))) {
                //企业简称
                myHolder.tv_name.setText(datas.get(position).get("toCnname"));
            } else {
                myHolder.tv_name.setText("");
            }
            if (StringUtils.isNotEmpty(datas.get(position).get("signerName"))) {
                myHolder.tv_content.setText(datas.get(position).get("signerName"));
            } else {
                // A missing signature shows placeholder text instead of leaving the line blank.
                myHolder.tv_content.setText("暂无签名");

            }

            myHolder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemCancel != null) {
                        mOnItemCancel.onItemCancel(v, position);
                    }
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // Count tracks the shared datas list, so the caller must notify the adapter after changing
        // it.
        return datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView head;
        TextView tv_name;
        TextView tv_content;
        TextView tv_guanzhu;
        LinearLayout ll_item;


        public MyViewHolder(View view) {
            super(view);
            head = (RoundedImageView) view.findViewById(R.id.head);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_guanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

        }
    }

    /**
     * Called with the tapped row view and the position captured at bind time.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

    public interface OnItemCancel {
        void onItemCancel(View view, int position);
    }
}
