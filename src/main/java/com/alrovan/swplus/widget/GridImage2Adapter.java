/*
 * Shows up to three square thumbnails in a RecyclerView, in one of two modes chosen by flag. With
 * flag true, position 0 is an add button that calls onAddPicClickListener and later slots show
 * list images shifted by one. With flag false, the first list images are shown, or a single
 * empty-state cell when the list is empty. getItemViewType and getItemCount pick the mode,
 * onCreateViewHolder inflates the layout and onBindViewHolder sizes and fills each cell.
 */
package com.alrovan.swplus.widget;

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

import java.util.ArrayList;
import java.util.List;

public class GridImage2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CAMERA = 1; // 第一个view 更多按钮
    public static final int TYPE_PICTURE = 2;//普通图片
    public static final int ONE_ITEM = 3; //无数据时；

    private LayoutInflater mInflater;
    /**
     * Read only by the empty-state cell: true makes its ll_empty block visible, false hides it.
     */
    boolean emptyFlag = false;
    private List<String> list = new ArrayList<>();
    private Context context;
    private OnItemclickListener mOnItemclickListener = null;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Fixed at construction; true adds the leading add button.
     */
    boolean flag;


    public GridImage2Adapter(Context context,boolean flag, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
        this.flag = flag;
    }

    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }

    /**
     * Redraws every cell so the empty-state cell picks up the new value at once.
     */
    public void setEmpty(boolean flag){
        emptyFlag = flag;
        this.notifyDataSetChanged();
    }
    /**
     * Only swaps the list reference; nothing is redrawn until a notify call, and counts come from
     * the new list from then on.
     */
    public void setList(List<String> list) {
        this.list = list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // ONE_ITEM is the empty-state layout.
        if(viewType == ONE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
            holder = new MyViewHolder1(view);

        }else{
            View view = mInflater.inflate(R.layout.img_item, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MyViewHolder1){
            if(emptyFlag == true){
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder1) holder).ll_empty.setVisibility(View.GONE);
            }

        }else if (holder instanceof ViewHolder) {
            //处理图片的大小
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // Each cell side is a third of the screen width less the 30dp margin and 30 more
            // pixels; on a 1080-pixel screen where dip2px(context,30) gives 90, that is
            // (1080-90-30)/3 = 320.
            int width = wm.getDefaultDisplay().getWidth();
            final ViewHolder viewHolder = (ViewHolder) holder;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.mImg.getLayoutParams();
            lp.width = (width- UIHelper.dip2px(context,30)-30)/3;
            lp.height = (width- UIHelper.dip2px(context,30)-30)/3;
            viewHolder.mImg.setLayoutParams(lp);
            int itemViewType = getItemViewType(position);
            // mOnAddPicClickListener is called without a null check, so it must be passed to the
            // constructor.
            if (itemViewType == TYPE_CAMERA) {
                viewHolder.mImg.setImageResource(R.mipmap.add_imgz);
                viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                });
            } else {
                // The position is captured at bind time and passed unchanged, so in flag-true mode
                // it counts the add button and the first image reports position 1.
                viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemclickListener!=null){
                            mOnItemclickListener.onItemclick(view,position);
                        }
                    }
                });
                // Position 0 is the add button in flag-true mode, so the list index is position -
                // 1.
                if(flag == true){
                    GlideUtils.into1(list.get(position-1),viewHolder.mImg);
                }else{
                    GlideUtils.into1(list.get(position),viewHolder.mImg);
                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(flag == true){
            // In flag-true mode an empty list still yields the add button at position 0.
            return position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
        }else{
            // ONE_ITEM appears only when flag is false and the list is empty.
            if(list.isEmpty()){
                return ONE_ITEM;
            }else{
                return TYPE_PICTURE;
            }
        }


    }

    @Override
    public int getItemCount() {
        if(flag == true){
            // Flag true counts the list plus the add button, capped at 3, so 5 images give add
            // button, list[0], list[1]; flag false shows up to 3 images, so 5 give 3 cells and an
            // empty list gives 1 empty-state cell.
            return list.size()+1<=3?list.size()+1:3;
        }else{
            return list.size()>3?3:list.isEmpty()?1:list.size();
        }

    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        LinearLayout ll_empty;

        public MyViewHolder1(View view) {
            super(view);
            ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;


        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_img);

        }
    }


    public interface OnItemclickListener{
        void onItemclick(View view, int position);
    }
    public interface onAddPicClickListener {
        void onAddPicClick();

    }
}
