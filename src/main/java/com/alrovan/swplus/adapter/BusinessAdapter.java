/*
 * Binds a row map of string fields into the item_business layout. Besides avatar, badge, title and
 * tag handling like BusiMyAdapter2's, convert turns a weekly rank number into one of three styled
 * labels and shows up to two entries from a JSON list of introduction records. It also toggles a
 * background view from a tempType value kept in SharedPreferences rather than in the row. Taps on
 * two child views are passed to the base adapter's child-click mechanism instead of being handled
 * here.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.widget.MyImageSpan;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessAdapter  extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public BusinessAdapter() {
        super(R.layout.item_business);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Map<String,String> map) {
        // Registering ll_chat and ll_jieshao routes their taps, with the row position, to the
        // child-click listener set on this adapter, so the host screen decides what they do.
        baseViewHolder.addOnClickListener(R.id.ll_chat, R.id.ll_jieshao);

        // This checks the stored preference, not the row's tempType: any stored value other than
        // the default -1 collapses iv_bg, and an absent value shows it.
        if (SharedPreferencesUtils.getInt("tempType", -1) != -1) {
            baseViewHolder.setGone(R.id.iv_bg, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_bg, true);
        }

        //显示头像
        GlideUtils.intoHead(map.get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head));

        baseViewHolder.setText(R.id.tv_name, map.get("nickname"));
        // Same badge mapping as the preference check's name suggests but read from the row: "0",
        // "2" and "1" pick three icons, and anything else, including a missing key, collapses the
        // badge.
        if ("0".equals(map.get("tempType"))) {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_svip);
        } else if ("2".equals(map.get("tempType")))  {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_nvip);
        } else if ("1".equals(map.get("tempType")))  {
            baseViewHolder.setVisible(R.id.iv_vip, true);
            baseViewHolder.setImageResource(R.id.iv_vip,R.mipmap.icon_vip);
        } else {
            baseViewHolder.setGone(R.id.iv_vip, false);
        }

        if (StringUtils.isNotEmpty(map.get("titleRemark"))){
            baseViewHolder.setText(R.id.tv_titleremark, map.get("titleRemark"));
        } else {
            baseViewHolder.setText(R.id.tv_titleremark, "");
        }

        if (StringUtils.isNotEmpty(map.get("title"))) {
            if (map.get("optType").equals("1")){
                // The image span covers index 0 of the two-space prefix, so the second space
                // separates the icon from the title.
                SpannableString ss = new SpannableString("  " + map.get("title"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_busi_yy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                MyImageSpan span = new MyImageSpan(drawable);
                ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_title, ss);
            } else if (map.get("optType").equals("2")) {
                SpannableString ss = new SpannableString("  " + map.get("title"));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_busi_yz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                MyImageSpan span = new MyImageSpan(drawable);
                ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                baseViewHolder.setText(R.id.tv_title, ss);
            } else {
                baseViewHolder.setText(R.id.tv_title, map.get("title"));
            }
        } else {
            baseViewHolder.setText(R.id.tv_title, "");
        }

        if (StringUtils.isNotEmpty(map.get("weekRank"))) {
            // weekRank must be a decimal integer string here, since Integer.parseInt throws
            // NumberFormatException otherwise.
            int weekRank = Integer.parseInt(map.get("weekRank"));

            baseViewHolder.setVisible(R.id.tv_weekrank, true);
            // Ranks up to 10 show the exact place on the first background; 11 to 50 and 51 to 100
            // show fixed top-50 and top-100 labels with their own backgrounds and colors; above
            // 100 the label is collapsed. For example "7" shows place 7 and "42" shows the top-50
            // label.
            if (weekRank <= 10) {

                baseViewHolder.setBackgroundRes(R.id.tv_weekrank, R.mipmap.icon_dt_kpbg1);
                baseViewHolder.setTextColor(R.id.tv_weekrank, Color.parseColor("#FFFFE08D"));
                baseViewHolder.setText(R.id.tv_weekrank, "靠谱第" + weekRank + "名");

            } else if (weekRank <= 50) {
                baseViewHolder.setBackgroundRes(R.id.tv_weekrank, R.mipmap.icon_dt_kpbg2);
                baseViewHolder.setTextColor(R.id.tv_weekrank, Color.parseColor("#FFDFDFDF"));
                baseViewHolder.setText(R.id.tv_weekrank, "靠谱前50名");

            } else if (weekRank <= 100) {
                baseViewHolder.setBackgroundRes(R.id.tv_weekrank, R.mipmap.icon_dt_kpbg3);
                baseViewHolder.setTextColor(R.id.tv_weekrank, Color.parseColor("#FFEABD95"));
                baseViewHolder.setText(R.id.tv_weekrank, "靠谱前100名");

            } else {
                baseViewHolder.setGone(R.id.tv_weekrank, false);
            }

        } else {
            baseViewHolder.setGone(R.id.tv_weekrank, false);
        }


        // Tags are the chances JSON array entries followed by industryName and cityName; an empty
        // result hides the flow layout.
        List<String> mVals = new ArrayList<>();
        if (StringUtils.isNotEmpty(map.get("chances"))) {
            List<String> strs = JSON.parseObject(map.get("chances"), new TypeReference<List<String>>(){} );
            if (strs != null && strs.size() > 0) {
                mVals.addAll(strs);
            }
        }


        //显示标签
        if (StringUtils.isNotEmpty(map.get("industryName"))) {
            mVals.add(map.get("industryName"));
        }

        if (StringUtils.isNotEmpty(map.get("cityName"))) {
            mVals.add(map.get("cityName"));
        }

        if (mVals.size() > 0) {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.VISIBLE);
            TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.id_flowlayout);
            mFlowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag view is inflated against the flow layout for its layout params but
                    // not attached, since the flow layout adds the returned view.
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_chance,
                            baseViewHolder.getView(R.id.id_flowlayout), false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            baseViewHolder.getView(R.id.id_flowlayout).setVisibility(View.GONE);
        }

        //人脉请求
        if (StringUtils.isNotEmpty(map.get("dynamicList"))) {
            // dynamicList holds a JSON array of objects, each read for headImgUrl, introduceName
            // and nickname.
            List<Map<String, String>> orders = JSON.parseObject(map.get("dynamicList"), new TypeReference<List<Map<String,String>>>(){} );

            // The whole rl_order block is collapsed when the list is missing, null or empty;
            // otherwise interestCount is shown in brackets above the entries.
            if (orders != null && orders.size() > 0)  {

                baseViewHolder.setVisible(R.id.rl_order, true);
                baseViewHolder.setText(R.id.tv_num, "（" + map.get("interestCount") + "人感兴趣）");

                // With one entry the second row is collapsed and tv_jieshaoall is shown; with two
                // or more, the first two fill both rows, tv_jieshaoall is collapsed, and later
                // entries are not shown.
                if (orders.size() == 1) {
                    baseViewHolder.setGone(R.id.ll_jieshao2, false);
                    baseViewHolder.setVisible(R.id.tv_jieshaoall, true);

                    GlideUtils.intoHead(orders.get(0).get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head1));
                    // Each line joins introduceName and nickname around a fixed phrase saying the
                    // first introduced this business to the second.
                    baseViewHolder.setText(R.id.tv_jieshao1,  orders.get(0).get("introduceName") + " 介绍了这个生意给 " + orders.get(0).get("nickname"));

                } else {

                    baseViewHolder.setVisible(R.id.ll_jieshao2, true);
                    baseViewHolder.setGone(R.id.tv_jieshaoall, false);

                    GlideUtils.intoHead(orders.get(0).get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head1));
                    baseViewHolder.setText(R.id.tv_jieshao1,  orders.get(0).get("introduceName") + " 介绍了这个生意给 " + orders.get(0).get("nickname"));
                    GlideUtils.intoHead(orders.get(1).get("headImgUrl"), (ImageView) baseViewHolder.getView(R.id.iv_head2));
                    baseViewHolder.setText(R.id.tv_jieshao2,  orders.get(1).get("introduceName") + " 介绍了这个生意给 " + orders.get(1).get("nickname"));
                }
            } else {
                baseViewHolder.setGone(R.id.rl_order, false);
            }
        } else {
            baseViewHolder.setGone(R.id.rl_order, false);
        }

    }

}
