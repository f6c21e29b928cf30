/*
 * Feeds the letters-sidebar list: the sidebar base class inflates item_txl, asks getViewHolder for
 * the row's views, then calls bindValues for each position of its mDatas list. The row layout is
 * the same one used by FriendAdapter1 and FriendListAdapter.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.ChatBean;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortListViewAdapter;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseViewHolder;

/**
 * My friends for the letters sidebar: portrait and name (nickname, else cnname) of each friend.
 */
public class FriendAdapter extends BaseSortListViewAdapter<ChatBean, FriendAdapter.ViewHolder> {

    public FriendAdapter(Activity activity, List<ChatBean> list) {
        super(activity, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_txl;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_name = v.findViewById(R.id.tv_name);
        viewHolder.iv_vip = v.findViewById(R.id.iv_vip);
        viewHolder.iv_head = v.findViewById(R.id.iv_head);
        return viewHolder;
    }

    @Override
    public void bindValues(ViewHolder viewHolder, int position) {
        // mDatas is the data list held by the base class.
        ChatBean friend = mDatas.get(position);
        if (StringUtils.isNotEmpty(friend.getFriendNickname())) {
            viewHolder.tv_name.setText(friend.getFriendNickname());
        } else if (StringUtils.isNotEmpty(friend.getFriendCnname())) {
            viewHolder.tv_name.setText(friend.getFriendCnname());
        } else {
            // Rows are reused, so the name is cleared explicitly; otherwise a friend with neither
            // name would show the previous row's name.
            viewHolder.tv_name.setText("");
        }
        GlideUtils.into(friend.getFriendHeadUrl(), viewHolder.iv_head);
        // Friends never show the member badge, so it is hidden on every bind, whatever the reused
        // row showed before.
        viewHolder.iv_vip.setVisibility(View.GONE);
    }

    public static class ViewHolder extends BaseViewHolder {
        RoundedImageView iv_head;
        ImageView iv_vip;
        TextView tv_name;
    }
}
