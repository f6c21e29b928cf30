/*
 * The same portrait strip as FriendImgAdapter, but over any GroupMember, reading getHeadImgUrl.
 * The wildcard list type lets subclasses pass lists of GroupMember subtypes, as FriendImgAdapter2
 * does with TxlBean. This works because the adapter only reads from the list.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.util.GlideUtils;

import java.util.List;

/**
 * The portraits of the group members picked so far, in the order they were ticked. The list is the
 * caller's own; it notifies after each change.
 */
public class FriendImgAdapter1 extends RecyclerView.Adapter<FriendImgAdapter1.ViewHolder> {

    Activity activity;
    /**
     * The wildcard allows reading elements as GroupMember but forbids adding to the list here,
     * which suits an adapter that only reads.
     */
    List<? extends GroupMember> list;

    public FriendImgAdapter1(Activity activity, List<? extends GroupMember> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_headimg, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position stays in range only while the caller notifies after each change to the list.
        GlideUtils.intoHead(list.get(position).getHeadImgUrl(), holder.iv_img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }
}
