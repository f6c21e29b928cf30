/*
 * Binds an activity card from a map of strings whose guestList and memberList fields hold JSON
 * arrays, which fastjson parses on every bind. The first guest fills a single guest row, the
 * members feed a nested horizontal Headimg3Adapter, and the action button's text, background and
 * text colour are chosen from isEnd and hasPay. Absent fields or empty lists hide the matching
 * section, so recycled rows don't show stale content.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.List;
import java.util.Map;

public class PlanetHdAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public PlanetHdAdapter() {
        super(R.layout.item_planethd);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        GlideUtils.into43Aty(item.get("activityPicture"), (ImageView) helper.getView(R.id.iv_cover));

        if (StringUtils.isNotEmpty(item.get("activityName"))) {
            helper.setText(R.id.tv_name, item.get("activityName"));
        } else {
            helper.setText(R.id.tv_name, "");
        }

        if (StringUtils.isNotEmpty(item.get("activityCity"))) {
            helper.setText(R.id.tv_address, item.get("activityCity"));
        } else {
            helper.setText(R.id.tv_address, "");
        }

        if (StringUtils.isNotEmpty(item.get("dateRemark"))) {
            // The "活动日期：" prefix is added only when dateRemark has text, so an empty date leaves
            // the line fully blank.
            helper.setText(R.id.tv_time, "活动日期：" + item.get("dateRemark"));
        } else {
            helper.setText(R.id.tv_time, "");
        }


        if (StringUtils.isNotEmpty(item.get("guestList"))) {
            // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
            // Map<String, String> elements instead of untyped objects.
            List<Map<String, String>> guestList = JSON.parseObject(item.get("guestList"), new TypeReference<List<Map<String, String>>>() {
            });

            if (guestList != null && guestList.size() > 0) {
                // Only the first guest is shown; later entries are ignored. The row is made
                // visible here because a recycled view may have been hidden by an earlier item.
                helper.setVisible(R.id.ll_guest, true);

                GlideUtils.intoHead(guestList.get(0).get("userPoster"), (ImageView) helper.getView(R.id.iv_phead));
                if (StringUtils.isNotEmpty(guestList.get(0).get("nickname"))) {
                    helper.setText(R.id.tv_pname, guestList.get(0).get("nickname"));
                } else {
                    helper.setText(R.id.tv_pname, "");
                }

                if (StringUtils.isNotEmpty(guestList.get(0).get("titleRemark"))) {
                    helper.setText(R.id.iv_ptitleremark, guestList.get(0).get("titleRemark"));
                } else {
                    helper.setText(R.id.iv_ptitleremark, "");
                }
            } else {
                // setGone with false sets the guest row to GONE, so it takes no space and the card
                // shrinks when there is no guest.
                helper.setGone(R.id.ll_guest, false);
            }
        } else {
            helper.setGone(R.id.ll_guest, false);
        }


        if (StringUtils.isNotEmpty(item.get("memberList"))) {
            List<Map<String, String>> memberList = JSON.parseObject(item.get("memberList"), new TypeReference<List<Map<String, String>>>() {
            });

            if (memberList != null && memberList.size() > 0) {
                helper.setVisible(R.id.recycler_view_head, true);
                // A new horizontal layout manager and Headimg3Adapter are created on every bind,
                // replacing whatever a recycled view held; setNewData then hands the parsed member
                // list to it.
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向
                Headimg3Adapter adapter3 = new Headimg3Adapter();
                ((RecyclerView) helper.getView(R.id.recycler_view_head)).setLayoutManager(layoutManager1);
                ((RecyclerView) helper.getView(R.id.recycler_view_head)).setAdapter(adapter3);
                adapter3.setNewData(memberList);
            } else {
                helper.setGone(R.id.recycler_view_head, false);
            }
        } else {
            helper.setGone(R.id.recycler_view_head, false);
        }

        // If isEnd equals "1", the review style wins. Otherwise, if hasPay equals "1", the button
        // shows the registered style. Anything else, including missing fields, shows the "去看看"
        // style. For example, isEnd "0" with hasPay "1" gives "已报名", and isEnd "1" with hasPay "1"
        // still gives "活动回顾".
        if(StringUtils.isNotEmpty(item.get("isEnd"))){
            if ("1".equals(item.get("isEnd"))) {
                //已结束
                helper.setText(R.id.tv_pbtn, "活动回顾");
                helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_8line_white_bg);
                helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#B3333333"));
            } else {//未结束
                //是否报名
                if(StringUtils.isNotEmpty(item.get("hasPay"))){
                    if ("1".equals(item.get("hasPay"))) {
                        //已报名
                        helper.setText(R.id.tv_pbtn, "已报名");
                        helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_8f0_dp);
                        helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#999999"));
                    } else {
                        //未报名
                        helper.setText(R.id.tv_pbtn, "去看看");
                        helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_blue8dp_bg);
                        helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#ffffff"));
                    }
                }else{
                    //未报名
                    helper.setText(R.id.tv_pbtn, "去看看");
                    helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_blue8dp_bg);
                    helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#ffffff"));
                }
            }
        }else{
            // Without isEnd, the same hasPay rule applies as for an activity that has not ended.
            if(StringUtils.isNotEmpty(item.get("hasPay"))){
                if ("1".equals(item.get("hasPay"))) {
                    //已报名
                    helper.setText(R.id.tv_pbtn, "已报名");
                    helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_8f0_dp);
                    helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#999999"));
                } else {
                    //未报名
                    helper.setText(R.id.tv_pbtn, "去看看");
                    helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_blue8dp_bg);
                    helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#ffffff"));
                }
            }else{
                //未报名
                helper.setText(R.id.tv_pbtn, "去看看");
                helper.setBackgroundRes(R.id.tv_pbtn, R.drawable.ll_blue8dp_bg);
                helper.setTextColor(R.id.tv_pbtn, Color.parseColor("#ffffff"));
            }
        }


        if (StringUtils.isNotEmpty(item.get("memberCount"))) {
            // A count of "0" leaves the participation text blank, and "12" shows "等12位企业家已参与". The
            // comparison is textual, so "00" would still be shown.
            if ("0".equals(item.get("memberCount"))) {
                helper.setText(R.id.tv_pcount, "");
            } else {
                helper.setText(R.id.tv_pcount, "等" + item.get("memberCount") + "位企业家已参与");
            }
        } else {
            helper.setText(R.id.tv_pcount, "");
        }
    }
}
