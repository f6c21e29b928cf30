/*
 * Shows up to six image thumbnails from a list of URLs as square cells in a RecyclerView, each a
 * third of the device width less 90 pixels. When the list holds more than six URLs, the sixth cell
 * also shows an overlay and a "+ n" count of the images left out. A tap on a cell goes to the
 * optional listener with the cell's layout position.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;

public class HdpicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get the LayoutInflater that builds each cell.
     */
    private Context mContext;
    List<String> list;
    private OnItemclickListener mOnItemclickListener = null;

    public HdpicAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnItemclickListener(OnItemclickListener mOnItemclickListener) {
        this.mOnItemclickListener = mOnItemclickListener;
    }

    public interface OnItemclickListener {
        public void onItemClickListener(View view, int layoutPosition);
    }

    @Override
    public int getItemCount() {
        // Caps the grid at six cells, so 9 URLs give 6 cells and 4 URLs give 4.
        if (list.size() > 6)
            return 6;
        else
            return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picview, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PicViewHolder) {
            String url = list.get(position);
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            GlideUtils.into(url, picViewHolder.img);
            // Both branches set the overlay and count visibility every time, because a recycled
            // holder may still show them from an earlier bind; fewer than 7 URLs means nothing is
            // hidden.
            if (list.size() < 7) {
                picViewHolder.view1.setVisibility(View.GONE);
                picViewHolder.tv_num.setVisibility(View.GONE);
            } else {
                // Position 5 is the last of the six shown cells, and it carries the count; with 9
                // URLs it reads "+ 3".
                if (position == 5) {
                    picViewHolder.view1.setVisibility(View.VISIBLE);
                    picViewHolder.tv_num.setVisibility(View.VISIBLE);
                    picViewHolder.tv_num.setText("+ " + (list.size() - 6));
                } else {
                    picViewHolder.view1.setVisibility(View.GONE);
                    picViewHolder.tv_num.setVisibility(View.GONE);
                }
            }
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img;
        TextView tv_num;//数字
        View view1;
        RelativeLayout rl_item;

        public PicViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            ViewGroup.LayoutParams para = rl_item.getLayoutParams();
            // Integer division gives the side of the square; on a device 1080 pixels wide, (1080 -
            // 90) / 3 = 330.
            para.width = (UIHelper.getDeviceWidth() - 90) / 3;
            para.height = (UIHelper.getDeviceWidth() - 90) / 3;
            rl_item.setLayoutParams(para);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            view1 = itemView.findViewById(R.id.view1);
            this.img = (RoundedImageView) itemView.findViewById(R.id.img);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until a listener is set; getLayoutPosition gives the cell's
                    // current place in the layout.
                    if (mOnItemclickListener != null)
                        mOnItemclickListener.onItemClickListener(view, getLayoutPosition());
                }
            });
        }
    }
}
