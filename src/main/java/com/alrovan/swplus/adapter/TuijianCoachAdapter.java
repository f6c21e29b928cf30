/*
 * Binds coach entries to RecyclerView rows through BaseQuickAdapter, which inflates
 * item_tuijiancoach and calls convert once per bound item. convert registers the delete icon so
 * its clicks reach the adapter's child click listener, sets the avatar, nickname and title, and
 * turns connectRemark into a row of tags in a TagFlowLayout. Items are supplied through the base
 * adapter's data methods, since this constructor takes only the layout.
 */
package com.alrovan.swplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TuijianCoachAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public TuijianCoachAdapter() {
        super(R.layout.item_tuijiancoach);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, Map<String, String> map) {
        //添加删除图片的点击监听
        baseViewHolder.addOnClickListener(R.id.iv_delete);
        GlideUtils.into(map.get("headImgUrl"),(ImageView) baseViewHolder.getView(R.id.iv_head));
        // Nickname and title are blanked when empty so a recycled row shows no earlier coach's
        // text.
        if (StringUtils.isNotEmpty(map.get("nickname"))) {
            baseViewHolder.setText(R.id.tv_name,map.get("nickname"));
        } else {
            baseViewHolder.setText(R.id.tv_name,"");
        }
        if (StringUtils.isNotEmpty(map.get("title"))) {
            baseViewHolder.setText(R.id.tv_job,map.get("title"));
        } else {
            baseViewHolder.setText(R.id.tv_job,"");
        }
        // connectRemark is split on "#" with one tag per piece: "a#b#c" gives three tags, and
        // since String.split drops trailing empty pieces, "a#b#" gives two.
        String [] temp=map.get("connectRemark").split("#");

        List<String> strings = new ArrayList<>();
        for (String s : temp) {
            strings.add(s);
        }
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) baseViewHolder.getView(R.id.id_flowlayout);
        // A new TagAdapter is set on each bind, replacing whatever tags a recycled row was
        // showing.
        tagFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(strings) {

            @Override
            public View getView(FlowLayout parent, int position, String s)  {
                // attachToRoot is false because TagFlowLayout adds the returned view to itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_z, (ViewGroup) baseViewHolder.getView(R.id.id_flowlayout), false);
                tv.setText(s);
                return tv;
            }
        });

    }
}
