/*
 * Lists group members as avatar-and-name cells in a classic BaseAdapter backed by a fixed UserInfo
 * array. It uses the convertView/ViewHolder pattern. Null entries and missing portraits fall back
 * to a default avatar, and isTop hides names entirely.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;

import io.rong.imlib.model.UserInfo;

/**
 * 成员列表视图
 */

public class MemberAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The array itself must be non-null, because getCount reads its length. Individual entries may
     * be null.
     */
    private UserInfo[] infos;
    private boolean isTop;// 为true时隐藏用户名

    public MemberAdapter(Context context, UserInfo[] userInfos, boolean isTop) {
        mContext = context;
        infos = userInfos;
        this.isTop = isTop;
    }

    @Override
    public int getCount() {
        return infos.length;
    }

    @Override
    public Object getItem(int position) {
        return infos[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated only when none is recycled, and the holder is cached in the view's
        // tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root layout parameters from the item XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member, null);
            holder.tvName = convertView.findViewById(R.id.tv_member_name);
            holder.icon = convertView.findViewById(R.id.iv_member_avatar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfo info = infos[position];
        // Both branches set the avatar and the name visibility, so a recycled cell never shows the
        // previous member's data.
        if (info != null) {
            if (info.getPortraitUri() != null) {
                // The portrait Uri is loaded as a string. A member without one gets the default
                // avatar.
                GlideUtils.into(info.getPortraitUri().toString(), holder.icon);
            }else {
                holder.icon.setImageResource(R.mipmap.touxiang);
            }

            if (isTop) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(info.getName());
            }
        }else {
            // A null entry shows the default avatar and an empty name.
            holder.icon.setImageResource(R.mipmap.touxiang);
            if (isTop) {
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText("");
            }
        }

        return convertView;
    }

    /**
     * Holds the avatar and name views looked up once per inflated cell.
     */
    class ViewHolder {
        RoundedImageView icon;
        TextView tvName;
    }
}
