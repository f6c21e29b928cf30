/*
 * Binds shop review maps into item_shop_comment rows: reviewer nickname, avatar, date and review
 * text, plus an optional reply block. The reply arrives as a JSON string under busiGoodsCommentVo.
 * It is parsed with fastjson on every bind to pull out the replier's nickname and the reply text.
 * Rows are recycled through a ViewHolder in the view tag, so each field and the reply block's
 * visibility are reset on every call.
 */
package com.alrovan.swplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 店铺评价的适配器
 */
public class ShopcommentAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<Map<String, String>> list;

    public ShopcommentAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only when a new row is inflated; reused rows read them back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shop_comment, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_remake = (TextView) convertView.findViewById(R.id.tv_remake);
            holder.tv_content1 = (TextView) convertView.findViewById(R.id.tv_content1);
            holder.tv_nickname1 = (TextView) convertView.findViewById(R.id.tv_nickname1);
            holder.iv_head = (RoundedImageView) convertView.findViewById(R.id.iv_head);
            holder.ll_replay = (LinearLayout) convertView.findViewById(R.id.ll_replay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Missing or empty values write an empty string so a recycled row does not keep the
        // previous review's text.
        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {//昵称
            holder.tv_name.setText(list.get(position).get("nickname"));
        } else {
            holder.tv_name.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("createDateLabel"))) {//创建时间
            holder.tv_time.setText(list.get(position).get("createDateLabel"));
        } else {
            holder.tv_time.setText("");
        }
        if (StringUtils.isNotEmpty(list.get(position).get("commentDesc"))) {//评价内容
            holder.tv_remake.setText(list.get(position).get("commentDesc"));
        } else {
            holder.tv_remake.setText("");
        }
        // The reply block is shown only when the reply string is non-empty. It is hidden again
        // otherwise, so a recycled row does not show an earlier review's reply.
        if (StringUtils.isNotEmpty(list.get(position).get("busiGoodsCommentVo"))) {//回复
            holder.ll_replay.setVisibility(View.VISIBLE);
            // Parsed afresh each time the row is bound; the parsed object is not stored back into
            // the list.
            JSONObject object = JSON.parseObject(list.get(position).get("busiGoodsCommentVo"));
            if (StringUtils.isNotEmpty(object.getString("nickname"))) {//昵称
                // The nickname is followed by a full-width colon, so "A" is shown as "A：" before
                // the reply text.
                holder.tv_nickname1.setText(object.getString("nickname")+"：");
            } else {
                holder.tv_nickname1.setText("");
            }
            if (StringUtils.isNotEmpty(object.getString("commentDesc"))) {//回复内容
                // The empty-string prefix only concatenates; the displayed text equals the reply
                // value.
                holder.tv_content1.setText(""+object.getString("commentDesc"));
            } else {
                holder.tv_content1.setText("");
            }
        } else {
            holder.ll_replay.setVisibility(View.GONE);
        }
        // The avatar is loaded without the emptiness check applied to the text fields.
        GlideUtils.into(list.get(position).get("headImgUrl"), holder.iv_head);//头像
        return convertView;
    }

    class ViewHolder {
        RoundedImageView iv_head;
        TextView tv_name, tv_content1, tv_nickname1, tv_remake, tv_time;
        LinearLayout ll_replay;
    }
}
