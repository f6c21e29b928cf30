/*
 * Binds log entries, each a map of strings, into BaseQuickAdapter rows showing an avatar, a date
 * label, a description, a title naming who made the update, and an optional grid of images. The
 * tv_edit view is registered for child clicks and is shown only when the entry's fromUserId equals
 * the userId stored in shared preferences. Image URLs arrive comma-joined in visitImages. Tapping
 * one opens ImageshowActivity with the full list and the tapped index.
 */
package com.alrovan.swplus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyGridView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 会员需求诊断：日志
 */

public class WorkTaskdtAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public WorkTaskdtAdapter() {
        super(R.layout.item_worktaskdt);
    }

    @Override
    protected void convert(BaseViewHolder holder, final Map<String, String> map) {
        // Registering tv_edit here sends its clicks to the child-click listener that the owning
        // screen sets on this adapter.
        holder.addOnClickListener(R.id.tv_edit);

        GlideUtils.intoHead(map.get("fromUserHeadImgUrl"), (ImageView) holder.getView(R.id.iv_head));

        if (StringUtils.isNotEmpty(map.get("visitDateLabel"))) {
            holder.setText(R.id.tv_time, map.get("visitDateLabel"));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        if (StringUtils.isNotEmpty(map.get("requirementDesc"))) {
            holder.setText(R.id.tv_content, map.get("requirementDesc"));
        } else {
            holder.setText(R.id.tv_content, "");
        }

        // The current user sees a second-person title and the edit action. Anyone else sees their
        // name prefixed to the title and the edit action hidden. With no fromUserCnname the title
        // is blanked and edit is hidden.
        if (StringUtils.isNotEmpty(map.get("fromUserCnname"))) {
            if (SharedPreferencesUtils.getString("userId", "").equals(map.get("fromUserId"))) {
                holder.setText(R.id.tv_title, "你更新了一条会员需求诊断");
                holder.setVisible(R.id.tv_edit, true);
            } else {
                holder.setText(R.id.tv_title, map.get("fromUserCnname") + "更新了一条会员需求诊断");
                holder.setGone(R.id.tv_edit, false);
            }
        } else {
            holder.setText(R.id.tv_title, "");
            holder.setGone(R.id.tv_edit, false);
        }

        if (StringUtils.isNotEmpty(map.get("visitImages"))) {
            //获取到图片链接
            final String[] strs = map.get("visitImages").split(",");
            // For example, "a.jpg,b.jpg" yields two URLs. split drops trailing empty pieces, so
            // "," yields none, and the picture area is then hidden.
            if (strs != null && strs.length > 0) {
                //用集合保存链接
                final ArrayList<String> imageList = new ArrayList<>();
                for (String str : strs) {
                    imageList.add(str);
                }

                holder.setVisible(R.id.ll_pic, true);

                // A new grid adapter and click listener are attached on each bind, replacing
                // whatever the recycled row's grid held.
                ImageGridAdapter brandImgAdapter = new ImageGridAdapter(mContext, imageList);
                ((MyGridView) holder.getView(R.id.gridview)).setAdapter(brandImgAdapter);
                //点击图片进入大图轮播
                ((MyGridView) holder.getView(R.id.gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The intent carries the whole list plus the tapped index so the viewer
                        // can start at that image. The zero transition arguments that follow turn
                        // off the switch animation.
                        Intent intent = new Intent(mContext, ImageshowActivity.class);
                        intent.putStringArrayListExtra("pic", imageList);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(0, 0);
                    }
                });
            } else {
                holder.setGone(R.id.ll_pic, false);
            }
        } else {
            holder.setGone(R.id.ll_pic, false);
        }

    }
}
