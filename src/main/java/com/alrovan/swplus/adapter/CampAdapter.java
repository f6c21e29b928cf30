/*
 * Binds camp rows, each a string map, into full-width cards that are one third as tall as they are
 * wide, for a RecyclerView. Each card shows a cover image, two text lines and a status badge
 * picked from the map's state and sign-up flags. The hosting screen passes the list in once and
 * may register a click listener with setOnItemclickListener. Taps are forwarded to that listener
 * with the row's position. Every bind resets the text and the badge, so a recycled card never
 * keeps the previous row's values.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class CampAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list show up in getItemCount and the
     * next bind; the keys read are pictureUrl, schedule, remark, isState and signup.
     */
    private  List<Map<String,String>> datas;

    /**
     * Stays null until setOnItemclickListener is called; taps that happen while it is null do
     * nothing.
     */
    private CampAdapter.OnItemclickListener mOnItemclickListener = null;

    public CampAdapter(Context mContext, List<Map<String,String>> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * The click handler reads this field when the tap happens, not when the row is bound, so a
     * listener set later also applies to rows already on screen.
     */
    public void setOnItemclickListener(CampAdapter.OnItemclickListener onItemclickListener) {
        mOnItemclickListener = onItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_camp, parent,false);
        return new CampAdapter.MyViewHolder(view);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        if(holder instanceof CampAdapter.MyViewHolder) {
            CampAdapter.MyViewHolder myHolder = (CampAdapter.MyViewHolder) holder;
            // A new handler is attached on every bind, and it captures the position the row had at
            // that bind.
            myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v, position);
                    }
                }
            });
            // Card size comes from the display width minus 30dp. For example, on a 1080px screen
            // at density 3 this gives 1080-90=990px wide and 990/3=330px tall. The cast below
            // needs rl_item's parent in item_camp to be a LinearLayout.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myHolder.rl_item.getLayoutParams();
            params.width=width-UIHelper.dip2px(mContext,30);
            params.height=(width-UIHelper.dip2px(mContext,30))/3;
            myHolder.rl_item.setLayoutParams(params);

            GlideUtils.into1(datas.get(position).get("pictureUrl"),myHolder.iv_img);
            // An empty or missing value clears the text, so a recycled holder doesn't keep the
            // previous row's line.
            if(StringUtils.isNotEmpty(datas.get(position).get("schedule"))) {
                myHolder.tv_2.setText(datas.get(position).get("schedule"));
            }else{
                myHolder.tv_2.setText("");
            }
            if(StringUtils.isNotEmpty(datas.get(position).get("remark"))) {
                myHolder.tv_1.setText(datas.get(position).get("remark"));
            }else{
                myHolder.tv_1.setText("");
            }
            // The badge is cleared first because only some of the branches below set it; when
            // isState is empty, or isState isn't "1" and signup is empty, the badge stays blank.
            myHolder.tv_state.setText("");
            myHolder.tv_state.setBackgroundResource(0);
            if(StringUtils.isNotEmpty(datas.get(position).get("isState"))) {
                // isState "1" (in progress) takes precedence. signup is only looked at when
                // isState is non-empty and not "1": "1" gives the signed-up label, and any other
                // non-empty value gives the enrolling label.
                if ("1".equals(datas.get(position).get("isState"))) {
                    myHolder.tv_state.setText("进行中");
                    myHolder.tv_state.setBackgroundResource(R.mipmap.icon_lv_1);
                }else{
                    if(StringUtils.isNotEmpty(datas.get(position).get("signup"))) {
                        if ("1".equals(datas.get(position).get("signup"))) {
                            myHolder.tv_state.setText("已报名");
                            myHolder.tv_state.setBackgroundResource(R.mipmap.icon_c_v);
                        }else{
                            myHolder.tv_state.setText("招生中");
                            myHolder.tv_state.setBackgroundResource(R.mipmap.icon_c_v);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the child views once per inflated item_camp view, so binds don't repeat the
     * searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView  tv_1, tv_state,tv_2;
        RoundedImageView  iv_img;
        LinearLayout ll_item;
        RelativeLayout rl_item;
        public MyViewHolder(View view) {
            super(view);
            tv_1 = (TextView) view.findViewById(R.id.tv_1);
            tv_2 = (TextView) view.findViewById(R.id.tv_2);
            iv_img = (RoundedImageView) view.findViewById(R.id.iv_img);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Implemented by the screen; receives the tapped view and the adapter position captured at
     * bind time.
     */
    public interface OnItemclickListener{
        public void onItemclick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
