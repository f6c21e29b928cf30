/*
 * Shows a list of image URLs as square thumbnails in a RecyclerView, sized so three fit across the
 * screen, and reports taps through an optional listener. The caller passes the context and list at
 * construction and may set the listener at any time. The click handler reads the listener field at
 * tap time, so a listener set after binding still receives taps.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> datas;
    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private OnItemclickListener mOnItemclickListener = null;

    public PhotoAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_photo, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // The click reports the position captured at bind time, together with the tapped
            // container view.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(view, position);
                    }
                }
            });
            WindowManager manage = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The display width here is in pixels, read from the window manager's default display.
            int width = manage.getDefaultDisplay().getWidth();

            LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) holder.img.getLayoutParams();
            // Side = (screen width - 30dp in pixels - 25) / 3 with integer division. For example,
            // a width of 1080 where 30dp is 90 pixels gives (1080-90-25)/3 = 321.
            layoutParams.width=(width-UIHelper.dip2px(mContext,30)-25)/3;
            layoutParams.height=(width-UIHelper.dip2px(mContext,30)-25)/3;
            ((MyViewHolder)viewHolder).img.setLayoutParams(layoutParams);
            GlideUtils.into1(datas.get(position),holder.img);

        }
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the image and its clickable container, both looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);

        }
    }

    /**
     * Callback for thumbnail taps. It receives the tapped container view and the adapter position
     * captured at bind.
     */
    public interface OnItemclickListener {
        void onItemclick(View view, int position);
    }

}
