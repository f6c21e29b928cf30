/*
 * Adapts a list of TxlBean contacts for the letters-sidebar library's sorted ListView. The base
 * adapter keeps the list as mDatas. It inflates the layout given by getLayoutId, builds a holder
 * through getViewHolder, and calls bindValues for each row. Binding shows the avatar, a name that
 * falls back from nickname to cnname, and a badge only when tempType is 0.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

public class TxlAdapter extends BaseSortListViewAdapter<TxlBean, TxlAdapter.ViewHolder> {

    Context context;

    public TxlAdapter(Context context, List<TxlBean> list) {
        // The list is handed to the base class, and rows are then read back from its mDatas field.
        super(context, list);
        this.context = context;

    }

    @Override
    public int getLayoutId() {
        // item_txl is the row layout the base adapter inflates for each new row.
        return R.layout.item_txl;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        // Runs once per newly inflated row and caches the three views that bindValues fills.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_name =  v.findViewById(R.id.tv_name);
        viewHolder.iv_vip = v.findViewById(R.id.iv_vip);
        viewHolder.iv_head = v.findViewById(R.id.iv_head);
        return viewHolder;
    }

    @Override
    public void bindValues(ViewHolder viewHolder, int position) {
        // The name falls back to cnname and then to "", so a recycled row never keeps an old name.
        if (StringUtils.isNotEmpty(mDatas.get(position).getNickname())) {
            viewHolder.tv_name.setText(mDatas.get(position).getNickname());
        } else if (StringUtils.isNotEmpty(mDatas.get(position).getCnname())) {
            viewHolder.tv_name.setText(mDatas.get(position).getCnname());
        } else {
            viewHolder.tv_name.setText("");
        }
        GlideUtils.into(mDatas.get(position).getHeadImgUrl(),viewHolder.iv_head);
        // Only tempType 0 shows the badge, with the layout's own icon. Every other value hides it
        // with GONE.
        if(mDatas.get(position).getTempType() == 0) {
            viewHolder.iv_vip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_vip.setVisibility(View.GONE);
        }
    }

    /**
     * It extends the library's BaseViewHolder because the adapter's type parameter requires it.
     */
    public static class ViewHolder extends BaseViewHolder {
        RoundedImageView iv_head;
        ImageView iv_vip;
        protected TextView tv_name;
    }
}
