/*
 * Binds one teacher section per map: a wide poster sized from the screen width, the teacher name,
 * a tip line, then up to two horizontal RecyclerViews of courses. "systemCourse" and
 * "activityCourse" each hold a JSON array, which is parsed into maps and shown through its own
 * fresh SystemAdapter. Tapping a course logs it with UIHelper.collectEventLog and opens
 * CourseLearn1Aty with its courseId as the "id" extra. Each section's heading and list are hidden
 * together when its JSON is empty, missing or parses to an empty list.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

public class CourseSortMainAdapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {

    public CourseSortMainAdapter() {
        super(R.layout.item_coursesortmain);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String,String> item) {
        // The cover's params are cast to RelativeLayout.LayoutParams, so iv_cover must stay a
        // direct child of a RelativeLayout in item_coursesortmain.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.iv_cover).getLayoutParams();
        layoutParams.width = UIHelper.getDeviceWidth()-UIHelper.dpToPx(20);
        // The height keeps a 2.66 to 1 width-to-height ratio. On a 1080px screen where 20dp is
        // 60px, the width is 1020 and the height is 1020/2.66 ≈ 383.5, cut to 383 by the int cast.
        layoutParams.height = (int) ((UIHelper.getDeviceWidth()-UIHelper.dpToPx(20))/2.66);
        helper.getView(R.id.iv_cover).setLayoutParams(layoutParams);
        GlideUtils.intoSyscourse(item.get("posterUrl"),(ImageView) helper.getView(R.id.iv_cover));

        if(StringUtils.isNotEmpty(item.get("teacherName"))){
            helper.setText(R.id.tv_name,item.get("teacherName"));
        }else{
            helper.setText(R.id.tv_name,"");
        }
        if(StringUtils.isNotEmpty(item.get("courseTip"))){
            helper.setText(R.id.tv_tip,item.get("courseTip"));
        }else{
            helper.setText(R.id.tv_tip,"");
        }

        //体系课
        if(StringUtils.isNotEmpty(item.get("systemCourse"))){
            // Parsed with fastjson; malformed JSON throws instead of hiding the section.
            final List<Map<String, String>> systemList = JSON.parseObject(item.get("systemCourse"), new TypeReference<List<Map<String, String>>>(){});
            if(systemList==null||systemList.size()<=0){
                helper.setGone(R.id.tv_sys,false);
                helper.setGone(R.id.recycler_view_sys,false);
            }else{
                helper.setVisible(R.id.tv_sys,true);
                helper.setVisible(R.id.recycler_view_sys,true);
                // A new layout manager and adapter are built on every bind, so a reused row never
                // keeps another item's courses.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
//设置RecyclerView 布局
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                final SystemAdapter mAdapter = new SystemAdapter();
                ((RecyclerView)helper.getView(R.id.recycler_view_sys)).setLayoutManager(layoutManager);
                // Each addItemDecoration call adds another decoration to the RecyclerView, and
                // rows are rebound many times. The spacing is therefore added only when the view
                // has none yet.
                if(((RecyclerView)helper.getView(R.id.recycler_view_sys)).getItemDecorationCount()==0){
                    ((RecyclerView)helper.getView(R.id.recycler_view_sys)).addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(mContext,12), 0, 0,0));
                }
                ((RecyclerView)helper.getView(R.id.recycler_view_sys)).setAdapter(mAdapter);
                mAdapter.setNewData(systemList);

                // systemList is captured final, so the listener reads this bind's courses, and
                // position indexes that list directly.
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The event is logged before the activity starts, with the tapped course's
                        // courseId as its value.
                        UIHelper.collectEventLog(mContext, AnalyticsEvent.course_tskitem, AnalyticsEvent.course_tskitemRemark,systemList.get(position).get("courseId"));

                        mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id",systemList.get(position).get("courseId")));
                    }
                });
            }

        }else{
            // A missing or empty systemCourse string hides the heading and its list.
            helper.setGone(R.id.tv_sys,false);
            helper.setGone(R.id.recycler_view_sys,false);
        }

        //活动课
        if(StringUtils.isNotEmpty(item.get("activityCourse"))){
            // Follows the same steps as the system-course section, but for the activity list and
            // its own heading, list and spacing check.
            final List<Map<String, String>> activityList = JSON.parseObject(item.get("activityCourse"), new TypeReference<List<Map<String, String>>>(){});
            if(activityList==null||activityList.size()<=0){
                helper.setGone(R.id.tv_huodong,false);
                helper.setGone(R.id.recycler_view_hd,false);
            }else{
                helper.setVisible(R.id.tv_huodong,true);
                helper.setVisible(R.id.recycler_view_hd,true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
//设置RecyclerView 布局
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                final SystemAdapter mAdapter = new SystemAdapter();
                ((RecyclerView)helper.getView(R.id.recycler_view_hd)).setLayoutManager(layoutManager);
                if(((RecyclerView)helper.getView(R.id.recycler_view_hd)).getItemDecorationCount()==0){
                    ((RecyclerView)helper.getView(R.id.recycler_view_hd)).addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(mContext,12), 0, 0,0));
                }
                ((RecyclerView)helper.getView(R.id.recycler_view_hd)).setAdapter(mAdapter);
                mAdapter.setNewData(activityList);


                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        UIHelper.collectEventLog(mContext, AnalyticsEvent.course_tskitem, AnalyticsEvent.course_tskitemRemark,activityList.get(position).get("courseId"));
                        mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id",activityList.get(position).get("courseId")));
                    }
                });
            }

        }else{
            // A missing or empty activityCourse string hides this heading and its list.
            helper.setGone(R.id.tv_huodong,false);
            helper.setGone(R.id.recycler_view_hd,false);
        }

    }

}
