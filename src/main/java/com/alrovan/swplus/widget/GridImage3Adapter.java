/*
 * Shows each image path in list as a square thumbnail with a delete icon that setOpen switches on
 * or off. Clicks on the image and on the delete icon go to the matching optional listener with the
 * bound position, and the caller handles both.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class GridImage3Adapter extends RecyclerView.Adapter<GridImage3Adapter.ViewHolder> {


    private LayoutInflater mInflater;


    private List<String> list = new ArrayList<>();
    private Context context;
    private OnItemclickListener mOnItemclickListener = null;
    private OnItemdeleteListener mOnItemdeleteListener = null;
    /**
     * Set through setOpen; true shows the delete icon on every cell.
     */
    boolean flag;


    public GridImage3Adapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * setList and setOpen only store values; cells change after the caller notifies the adapter.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
    public void setOpen(boolean b) {
        this.flag = b;
    }

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }
    public void setOnItemdeleteListener(OnItemdeleteListener onItemdeleteListener) {
        this.mOnItemdeleteListener = onItemdeleteListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = mInflater.inflate(R.layout.item_img3, parent, false);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }


    @Override
    public void onBindViewHolder(final GridImage3Adapter.ViewHolder holder, final int position) {

            //处理图片的大小
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mImg.getLayoutParams();
            // Side is a third of the screen width less the 30dp margin and 10 pixels; at 1080
            // pixels with dip2px returning 90, (1080-90-10)/3 = 326 after integer division.
            layoutParams.width = (width - UIHelper.dip2px(context, 30) - 10) / 3;
            layoutParams.height = (width- UIHelper.dip2px(context,30)-10)/3;
            holder.mImg.setLayoutParams(layoutParams);
            if(flag==true){
                holder.iv_del.setVisibility(View.VISIBLE);
            }else{
                holder.iv_del.setVisibility(View.GONE);
            }
            // The delete listener is attached even while the icon is hidden; it receives the
            // position captured at this bind.
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemdeleteListener != null) {
                        mOnItemdeleteListener.onItemdelete(v, position);
                    }
                }
            });
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.onItemclick(v,position);
                    }
                }
            });
            // One cell per list entry with no cap on the count.
            GlideUtils.into1(list.get(position), holder.mImg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_img);
            iv_del = (ImageView)view.findViewById(R.id.iv_del);
        }
    }


    public interface OnItemclickListener{
        void onItemclick(View view, int position);
    }
    public interface OnItemdeleteListener{
        void onItemdelete(View view, int position);
    }


}
