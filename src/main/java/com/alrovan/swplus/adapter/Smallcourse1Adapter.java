/*
 * Binds course rows, each a string map, into the item_smallcourse1 layout. Each row shows the
 * course name up to the first '#', the length in whole minutes, and a corner badge picked from
 * isFree, newCourse and the stored tempType preference. changeSelected moves the highlight and
 * rebinds every row. While the highlighted row is bound, the adapter keeps its play-tip
 * AnimationDrawable in a shared field, which startAnim and stopAnim then drive. The animation can
 * therefore only be started after the selected row has been bound at least once.
 */
package com.alrovan.swplus.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

import java.util.Map;

public class Smallcourse1Adapter extends BaseQuickAdapter<Map<String,String>, BaseViewHolder> {
    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * before any call.
     */
    int mSelect = 0;   //选中项

    public Smallcourse1Adapter() {
        super(R.layout.item_smallcourse1);
    }
    /**
     * 选中Item改变
     *
     * @param select
     */
    public void changeSelected(int select) {
        // An unchanged value returns without refreshing, so calling this with the current position
        // does not rebind anything.
        if (select != this.mSelect) {
            this.mSelect = select;
            notifyDataSetChanged();
        }
    }
    /**
     * Animation of the most recently bound selected row; it is null until that row binds and is
     * replaced on every later bind of it.
     */
    AnimationDrawable animationDrawable;
    boolean playstatus = false;
    public void startAnim() {
        if (animationDrawable != null) {
            // AnimationDrawable.start has no effect while it is already running, so it is stopped
            // first to make it play again from the first frame.
            animationDrawable.stop();
            animationDrawable.start();
        }
    }
    public void stopAnim() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
    @Override
    protected void convert(final BaseViewHolder helper , Map<String,String> map) {
        ////课程名称
        if (StringUtils.isNotEmpty(map.get("courseName"))) {
            // A name like "Intro#2" shows "Intro"; "Intro#" splits to a single element (trailing
            // empty parts are dropped) and is shown whole.
            if (map.get("courseName").split("#").length > 1) {
                helper.setText(R.id.tv_name, map.get("courseName").split("#")[0]);
            } else {
                helper.setText(R.id.tv_name, map.get("courseName"));
            }
        }else {
            helper.setText(R.id.tv_name,"");
        }
        ////课程时间
        if (StringUtils.isNotEmpty(map.get("length"))) {
            // Integer division truncates: "150" seconds shows 2分钟 and "59" shows 0分钟; a
            // non-numeric value throws NumberFormatException.
            helper.setText(R.id.tv_time, Integer.parseInt(map.get("length"))  / 60 + "分钟");
        }else {
            helper.setText(R.id.tv_time,"");
        }
        //newCourse:1:最新课程
        if (StringUtils.isNotEmpty(map.get("isFree"))) {
            // Only when the stored tempType is -1 or unset (default -1) does isFree "1" take
            // priority with the free badge; otherwise newCourse "1" decides.
            if(-1==SharedPreferencesUtils.getInt("tempType", -1)){
                if("1".equals(map.get("isFree"))){
                    helper.setVisible(R.id.iv_sktip,true);
                    helper.setImageResource(R.id.iv_sktip,R.mipmap.icon_course_sktip);
                }else {
                    if (StringUtils.isNotEmpty(map.get("newCourse"))) {
                        if("1".equals(map.get("newCourse"))){
                            helper.setVisible(R.id.iv_sktip,true);
                            helper.setImageResource(R.id.iv_sktip,R.mipmap.icon_course_ntip);
                        }else {
                            // Every branch sets the badge either visible or GONE, so a recycled
                            // row never keeps a badge from its previous item.
                            helper.setGone(R.id.iv_sktip,false);
                        }
                    }else {
                        helper.setGone(R.id.iv_sktip,false);
                    }
                }
            }else {
                // With any other stored tempType, isFree is ignored and only newCourse "1" shows
                // the new-course badge.
                if (StringUtils.isNotEmpty(map.get("newCourse"))) {
                    if("1".equals(map.get("newCourse"))){
                        helper.setVisible(R.id.iv_sktip,true);
                        helper.setImageResource(R.id.iv_sktip,R.mipmap.icon_course_ntip);
                    }else {
                        helper.setGone(R.id.iv_sktip,false);
                    }
                }else {
                    helper.setGone(R.id.iv_sktip,false);
                }
            }
        }else {
            // Without isFree, the badge follows newCourse alone, as in the branch above.
            if (StringUtils.isNotEmpty(map.get("newCourse"))) {
                if("1".equals(map.get("newCourse"))){
                    helper.setVisible(R.id.iv_sktip,true);
                    helper.setImageResource(R.id.iv_sktip,R.mipmap.icon_course_ntip);
                }else {
                    helper.setGone(R.id.iv_sktip,false);
                }
            }else {
                helper.setGone(R.id.iv_sktip,false);
            }
        }
        // The comparison uses the holder's layout position, so values passed to changeSelected
        // must be layout positions.
        if (mSelect == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#226CFF"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#226CFF"));
            helper.setBackgroundRes(R.id.ll_item,R.drawable.ll_blue4_bg);

            helper.setVisible(R.id.iv_playtip,true);
            // The image is set to music_play2 before the cast below, which relies on this resource
            // being an AnimationDrawable.
            helper.setImageResource(R.id.iv_playtip,R.drawable.music_play2);
            // 停止之前的动画，并重置映射关系
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable = null;
            }
            ImageView iv = helper.getView(R.id.iv_playtip);
            // The animation is only captured here, not started; callers start it with startAnim.
            animationDrawable = (AnimationDrawable) iv.getDrawable();
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#4A4E54"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#4A4E54"));
            helper.setBackgroundRes(R.id.ll_item,R.drawable.ll_hui4_bg);
            // The static icon replaces any animation drawable that a recycled view may still hold
            // from being the selected row.
            helper.setImageResource(R.id.iv_playtip,R.mipmap.icon_course_playtip);
            helper.setGone(R.id.iv_playtip,false);
        }
    }


}
