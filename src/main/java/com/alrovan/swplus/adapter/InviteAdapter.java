/*
 * Binds a list of InviteInfo day records to a ListView using item_invite rows. Each row's inner
 * LinearLayout is emptied and refilled with one item_invite1 view per user in getInviteRegisterVo,
 * so a recycled row never keeps another day's users. The flag given at construction applies to
 * every row and only decides whether the codeType badge appears.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.InviteInfo;
import com.alrovan.swplus.bean.InviteInfoBase;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;

/**
 * Invite records for a ListView, one row a day: the date, the day's count and the users invited
 * that day (avatar, name, masked phone). flag "1" (paid invites) also shows the codeType badge.
 */
public class InviteAdapter extends BaseAdapter {

    Activity activity;
    LayoutInflater inflater;
    List<InviteInfo> list;
    /**
     * Compared with "1" only; any other value, including null, hides every badge.
     */
    String flag;

    public InviteAdapter(Activity activity, List<InviteInfo> list, String flag) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows cache their three views in a ViewHolder stored as the tag, and recycled rows
        // read it back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_invite, parent, false);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_number = convertView.findViewById(R.id.tv_number);
            holder.ll_list = convertView.findViewById(R.id.ll_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InviteInfo info = list.get(position);
        holder.tv_time.setText(StringUtils.isNotEmpty(info.getDate()) ? info.getDate() : "");
        // The day count is followed by a fixed unit character, so a dayCount of 5 shows as "5人".
        holder.tv_number.setText(info.getDayCount() + "人");
        // Needed because convertView may still hold the user views of another position; without
        // it, users would pile up as the list scrolls.
        holder.ll_list.removeAllViews();
        // A null user list leaves the day row with no users under it.
        if (info.getInviteRegisterVo() != null) {
            for (InviteInfoBase user : info.getInviteRegisterVo()) {
                View item = inflater.inflate(R.layout.item_invite1, holder.ll_list, false);
                RoundedImageView img = item.findViewById(R.id.img);
                ImageView iv_cover = item.findViewById(R.id.iv_cover);
                TextView tv_name = item.findViewById(R.id.tv_name);
                // The phone goes into the view with id tv_time in the user layout.
                TextView tv_phone = item.findViewById(R.id.tv_time);
                tv_name.setText(StringUtils.isNotEmpty(user.getNickname()) ? user.getNickname() : "");
                String phone = user.getPhone();
                // 138****0000: the first 3 and the last 4 characters stay.
                if (StringUtils.isNotEmpty(phone) && phone.length() >= 7) {
                    tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                } else {
                    // Null, empty or short values, such as a six-character string, show blank
                    // text, since the mask needs at least 3 + 4 characters.
                    tv_phone.setText("");
                }
                GlideUtils.into(user.getHeadImgUrl(), img);
                // codeType 1 and 2 pick different badge images; any other codeType, or a flag
                // other than "1", sets the badge to GONE.
                if ("1".equals(flag) && user.getCodeType() == 1) {
                    iv_cover.setVisibility(View.VISIBLE);
                    iv_cover.setImageResource(R.mipmap.jv_2);
                } else if ("1".equals(flag) && user.getCodeType() == 2) {
                    iv_cover.setVisibility(View.VISIBLE);
                    iv_cover.setImageResource(R.mipmap.jv);
                } else {
                    iv_cover.setVisibility(View.GONE);
                }
                holder.ll_list.addView(item);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_number;
        LinearLayout ll_list;
    }
}
