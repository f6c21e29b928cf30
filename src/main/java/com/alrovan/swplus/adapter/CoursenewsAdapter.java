/*
 * Binds one course map per row of item_coursenews: a cover and optional badge image, the name cut
 * at "#", the teacher and title lines, a combined play count, and a TagFlowLayout of labels. The
 * labels are parsed from a JSON string stored in the same map. BaseQuickAdapter calls convert for
 * each row it shows. Every field has a fallback, because recycled rows would otherwise keep the
 * previous course's text, badge or tags.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;

public class CoursenewsAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    public CoursenewsAdapter() {
        super(R.layout.item_coursenews);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Map<String, String> item) {

        GlideUtils.into169Course(item.get("recommendUrl"), (RoundedImageView) helper.getView(R.id.iv_img));

        if (StringUtils.isNotEmpty(item.get("courseName"))) {
            // split drops trailing empty strings. "abc#" gives one piece and is shown whole, while
            // "#abc" gives two pieces and shows the empty first one.
            if (item.get("courseName").split("#").length > 1) {
                helper.setText(R.id.tv_name, item.get("courseName").split("#")[0]);
            } else {
                helper.setText(R.id.tv_name, item.get("courseName"));
            }
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (StringUtils.isNotEmpty(item.get("teacherName"))) {
            helper.setText(R.id.tv_teacher, item.get("teacherName"));
        } else {
            helper.setText(R.id.tv_teacher, "");
        }

        // An empty labelUrl hides iv_tip; a non-empty one makes it visible again after recycling.
        if (StringUtils.isNotEmpty(item.get("labelUrl"))) {
            helper.setVisible(R.id.iv_tip, true);
            GlideUtils.into169Course(item.get("labelUrl"), (ImageView) helper.getView(R.id.iv_tip));
        } else {
            helper.setGone(R.id.iv_tip, false);
        }

        if (StringUtils.isNotEmpty(item.get("teacherTitle"))) {
            helper.setText(R.id.tv_jieshao, item.get("teacherTitle"));
        } else {
            helper.setText(R.id.tv_jieshao, "");
        }

        // Each count, when present, must be a plain integer string, since parseInt throws on
        // anything else. A missing or empty count is 0, so 1200 views and 300 listens pass 1500 to
        // numFormatString.
        int v = StringUtils.isNotEmpty(item.get("videoWatchingCounts")) ? Integer.parseInt(item.get("videoWatchingCounts")) : 0;
        int l = StringUtils.isNotEmpty(item.get("listeningCounts")) ? Integer.parseInt(item.get("listeningCounts")) : 0;
        helper.setText(R.id.tv_count, UIHelper.numFormatString(v + l) + "次点播");

        // labelList holds a JSON array of objects with "labelName" and "labelType". fastjson
        // parses it into a list of string maps.
        if (StringUtils.isNotEmpty(item.get("labelList"))) {
            helper.setVisible(R.id.id_flowlayout, true);
            List<Map<String, String>> lableList = JSON.parseObject(item.get("labelList"), new TypeReference<List<Map<String, String>>>() {
            });
            // If the parse yields null or an empty list, the flow layout shown just before is
            // hidden again, the same as when the field is missing.
            if (lableList != null && !lableList.isEmpty()) {

                ((TagFlowLayout) helper.getView(R.id.id_flowlayout)).setAdapter(new TagAdapter<Map<String, String>>(lableList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> map) {
                        // mContext is BaseQuickAdapter's field. Inflating against the flow layout
                        // with attachToRoot false gives the tag its parent's layout params without
                        // adding it, and the returned view is handed back to TagFlowLayout.
                        TextView button = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_course_tip, (ViewGroup) helper.getView(R.id.id_flowlayout), false);

                        // Comparing from the literal keeps a missing labelType from throwing. "1"
                        // gets course_tip2 with blue text, and every other value gets course_tip1
                        // with grey text.
                        if (("1").equals(map.get("labelType"))) {
                            button.setBackgroundResource(R.drawable.course_tip2);
                            button.setTextColor(Color.parseColor("#FF226CFF"));
                        } else {
                            button.setBackgroundResource(R.drawable.course_tip1);
                            button.setTextColor(Color.parseColor("#FFB1B1B1"));
                        }
                        button.setText(map.get("labelName"));
                        return button;
                    }
                });
            } else {
                helper.setGone(R.id.id_flowlayout, false);
            }
        } else {
            helper.setGone(R.id.id_flowlayout, false);
        }
    }
}
