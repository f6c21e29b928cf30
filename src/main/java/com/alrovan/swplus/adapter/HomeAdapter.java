/*
 * Binds one home-screen category row of a RecyclerView, showing its title, remark and up to four
 * course cards built from a JSON list held in the row's map. For each row, convert first sizes the
 * four card containers from the screen width. It then hides and disables every card and attaches
 * click handlers to all four. Finally it reveals and fills only as many cards as the parsed list
 * has entries, counting down from the last card to the first. A click on a filled card logs an
 * analytics event and opens CourseLearn1Aty for that course.
 */
package com.alrovan.swplus.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.util.List;
import java.util.Map;

/**
 * Each row item is a map of string values; the key "produceList" holds a JSON array whose elements
 * are themselves string maps describing individual courses.
 */
public class HomeAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    /**
     * Every row is inflated from the single layout item_home_sort_1, which must contain the four
     * card views and all the ids referenced in convert.
     */
    public HomeAdapter() {
        super(R.layout.item_home_sort_1);
    }

    /**
     * Called by the library for each visible row. Views are recycled, so every branch below sets
     * each text field and card state explicitly rather than relying on what an earlier row left
     * behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Registers tv_all as a child click target, so taps on it reach the adapter's item-child
        // click listener set by the owner, not a handler defined here.
        helper.addOnClickListener(R.id.tv_all);

        // All four cards get the same size. The width is half of the screen width minus 63dp, and
        // the height is that same span divided by 3.56. For example, at 1080px and a density of 3,
        // 63dp is 189px, which leaves 891. The width is then 445 (integer division) and the height
        // is (int)(891/3.56) = 250. That gives about 1.78:1, close to 16:9.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_item1).getLayoutParams();
        params1.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 2;
        params1.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 3.56);
        helper.getView(R.id.rl_item1).setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_item2).getLayoutParams();
        params2.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 2;
        params2.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 3.56);
        helper.getView(R.id.rl_item2).setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_item3).getLayoutParams();
        params3.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 2;
        params3.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 3.56);
        helper.getView(R.id.rl_item3).setLayoutParams(params3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) helper.getView(R.id.rl_item4).getLayoutParams();
        params4.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 2;
        params4.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(63)) / 3.56);
        helper.getView(R.id.rl_item4).setLayoutParams(params4);

        // A missing or empty value clears the field, so a recycled view never shows the previous
        // row's title.
        if (StringUtils.isNotEmpty(item.get("categoryName"))) {
            helper.setText(R.id.tv_title, item.get("categoryName"));
        } else {
            helper.setText(R.id.tv_title, "");
        }
        // The same clearing rule applies to the remark line under the title.
        if (StringUtils.isNotEmpty(item.get("remark"))) {
            helper.setText(R.id.tv_remake, item.get("remark"));
        } else {
            helper.setText(R.id.tv_remake, "");
        }
        // When the row has no "produceList" at all, the final else hides all four cards.
        if (StringUtils.isNotEmpty(item.get("produceList"))) {
            // setGone with false sets each card to GONE. This gives a clean slate before the
            // switch below makes only the populated cards visible again.
            helper.setGone(R.id.ll_item1, false);
            helper.setGone(R.id.ll_item2, false);
            helper.setGone(R.id.ll_item3, false);
            helper.setGone(R.id.ll_item4, false);
            // Cards start disabled and are re-enabled only when filled. A card with no backing
            // list entry therefore stays both hidden and disabled.
            helper.getView(R.id.ll_item1).setEnabled(false);
            helper.getView(R.id.ll_item2).setEnabled(false);
            helper.getView(R.id.ll_item3).setEnabled(false);
            helper.getView(R.id.ll_item4).setEnabled(false);
            // Parses the course list once per bind. The resulting list is captured by the four
            // click handlers below, so each handler reads the list belonging to this row.
            List<Map<String, String>> lmap2 = JSON.parseObject(item.get("produceList"), new TypeReference<List<Map<String, String>>>() {
            });
            // Handlers are attached to all four cards regardless of list size. Each handler looks
            // up its course by a fixed index (0 to 3) at click time.
            helper.getView(R.id.ll_item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Analytics uses the course's parentId as the id and its courseSort as the
                    // sort type, logged under the second_coursesort event.
                    Params params = new Params();
                    params.setId(lmap2.get(0).get("parentId"));
                    params.setSortType(lmap2.get(0).get("courseSort"));
                    UIHelper.collectEventLog1(mContext, AnalyticsEvent.second_coursesort, AnalyticsEvent.second_coursesortRemark, params);
                    // The launched screen receives parentId under "id" and courseIndex under
                    // "flag1". The other three handlers do the same for indices 1, 2 and 3.
                    mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", lmap2.get(0).get("parentId")).putExtra("flag1", lmap2.get(0).get("courseIndex")));
                }
            });
            // Identical to the first handler, but bound to the course at index 1.
            helper.getView(R.id.ll_item2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Params params = new Params();
                    params.setId(lmap2.get(1).get("parentId"));
                    params.setSortType(lmap2.get(1).get("courseSort"));
                    UIHelper.collectEventLog1(mContext, AnalyticsEvent.second_coursesort, AnalyticsEvent.second_coursesortRemark, params);
                    mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", lmap2.get(1).get("parentId")).putExtra("flag1", lmap2.get(1).get("courseIndex")));
                }
            });
            // Identical to the first handler, but bound to the course at index 2.
            helper.getView(R.id.ll_item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Params params = new Params();
                    params.setId(lmap2.get(2).get("parentId"));
                    params.setSortType(lmap2.get(2).get("courseSort"));
                    UIHelper.collectEventLog1(mContext, AnalyticsEvent.second_coursesort, AnalyticsEvent.second_coursesortRemark, params);
                    mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", lmap2.get(2).get("parentId")).putExtra("flag1", lmap2.get(2).get("courseIndex")));
                }
            });
            // Identical to the first handler, but bound to the course at index 3.
            helper.getView(R.id.ll_item4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Params params = new Params();
                    params.setId(lmap2.get(3).get("parentId"));
                    params.setSortType(lmap2.get(3).get("courseSort"));
                    UIHelper.collectEventLog1(mContext, AnalyticsEvent.second_coursesort, AnalyticsEvent.second_coursesortRemark, params);
                    mContext.startActivity(new Intent(mContext, CourseLearn1Aty.class).putExtra("id", lmap2.get(3).get("parentId")).putExtra("flag1", lmap2.get(3).get("courseIndex")));

                }
            });
            // A null result or an empty array falls to the else branch, which keeps all four cards
            // gone.
            if (null != lmap2 && lmap2.size() >0) {
                // Falls through so that every item up to the list size is filled
                switch (lmap2.size()) {
                    // Sizes 5 and 6 share case 4, so only the first four courses are shown. A size
                    // above 6 matches no case, so no card is revealed and all stay gone. Each case
                    // fills one card and then drops into the next lower case, so a size of 3 fills
                    // cards 3, 2 and 1 in that order.
                    case 6:
                    case 5:
                    case 4:
                        //第四个item
                        helper.setVisible(R.id.ll_item4, true);
                        helper.getView(R.id.ll_item4).setEnabled(true);
                        // Loads the course image into the fourth card from the recommendUrl entry.
                        GlideUtils.into169Course(lmap2.get(3).get("recommendUrl"), (ImageView) helper.getView(R.id.iv_item4));
                        // An empty or missing name clears the text field rather than leaving stale
                        // content from a recycled view.
                        if (StringUtils.isNotEmpty(lmap2.get(3).get("courseName"))) {
                            // Only the text before the first '#' is shown when a '#' splits the
                            // name into several parts. For example, "Basics#Part 2" shows
                            // "Basics". A name without '#' is shown whole. "Basics#" is also shown
                            // whole, because split drops the trailing empty part and leaves length
                            // 1.
                            if (lmap2.get(3).get("courseName").split("#").length > 1) {
                                helper.setText(R.id.tv_name4, lmap2.get(3).get("courseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_name4, lmap2.get(3).get("courseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_name4, "");
                        }
                        // The teacher name is prefixed with a fixed label. When the name is
                        // absent, the field is blanked with no label.
                        if (StringUtils.isNotEmpty(lmap2.get(3).get("teacherName"))) {
                            helper.setText(R.id.tv_teacher4, "主讲人：" + lmap2.get(3).get("teacherName"));
                        } else {
                            helper.setText(R.id.tv_teacher4, "");
                        }
                        // mainCourseName follows the same '#' rule as courseName and fills the
                        // card's course line.
                        if (StringUtils.isNotEmpty(lmap2.get(3).get("mainCourseName"))) {
                            if (lmap2.get(3).get("mainCourseName").split("#").length > 1) {
                                helper.setText(R.id.tv_course4, lmap2.get(3).get("mainCourseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_course4, lmap2.get(3).get("mainCourseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_course4, "");
                        }
                        // "length" is read as a whole number of seconds and shown as
                        // minutes:seconds. For example, "125" becomes 02:05 and "3725" becomes
                        // 62:05. Minutes never roll over into hours, and a missing value shows
                        // 00:00.
                        if (StringUtils.isNotEmpty(lmap2.get(3).get("length"))) {
                            int seconds = Integer.parseInt(lmap2.get(3).get("length"));
                            helper.setText(R.id.tv_time4, String.format("%02d:%02d", seconds / 60, seconds % 60));
                        } else {
                            helper.setText(R.id.tv_time4, "00:00");
                        }
                    // No break precedes this case, so after card 4 is filled, control continues to
                    // fill card 3 with the course at index 2.
                    case 3:
                        //第三个item
                        helper.setVisible(R.id.ll_item3, true);
                        helper.getView(R.id.ll_item3).setEnabled(true);
                        // Same image, name, teacher, course and duration rules as card 4, applied
                        // to the course at index 2.
                        GlideUtils.into169Course(lmap2.get(2).get("recommendUrl"), (ImageView) helper.getView(R.id.iv_item3));
                        if (StringUtils.isNotEmpty(lmap2.get(2).get("courseName"))) {
                            if (lmap2.get(2).get("courseName").split("#").length > 1) {
                                helper.setText(R.id.tv_name3, lmap2.get(2).get("courseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_name3, lmap2.get(2).get("courseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_name3, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(2).get("teacherName"))) {
                            helper.setText(R.id.tv_teacher3, "主讲人：" + lmap2.get(2).get("teacherName"));
                        } else {
                            helper.setText(R.id.tv_teacher3, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(2).get("mainCourseName"))) {
                            if (lmap2.get(2).get("mainCourseName").split("#").length > 1) {
                                helper.setText(R.id.tv_course3, lmap2.get(2).get("mainCourseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_course3, lmap2.get(2).get("mainCourseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_course3, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(2).get("length"))) {
                            int seconds = Integer.parseInt(lmap2.get(2).get("length"));
                            helper.setText(R.id.tv_time3, String.format("%02d:%02d", seconds / 60, seconds % 60));
                        } else {
                            helper.setText(R.id.tv_time3, "00:00");
                        }
                    // Reached directly when the list has exactly 2 entries, or by falling through
                    // from the cases above. Fills card 2 from index 1.
                    case 2:
                        //第二个item
                        helper.setVisible(R.id.ll_item2, true);
                        helper.getView(R.id.ll_item2).setEnabled(true);
                        GlideUtils.into169Course(lmap2.get(1).get("recommendUrl"), (ImageView) helper.getView(R.id.iv_item2));

                        if (StringUtils.isNotEmpty(lmap2.get(1).get("courseName"))) {
                            if (lmap2.get(1).get("courseName").split("#").length > 1) {
                                helper.setText(R.id.tv_name2, lmap2.get(1).get("courseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_name2, lmap2.get(1).get("courseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_name2, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(1).get("teacherName"))) {
                            helper.setText(R.id.tv_teacher2, "主讲人：" + lmap2.get(1).get("teacherName"));
                        } else {
                            helper.setText(R.id.tv_teacher2, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(1).get("mainCourseName"))) {
                            if (lmap2.get(1).get("mainCourseName").split("#").length > 1) {
                                helper.setText(R.id.tv_course2, lmap2.get(1).get("mainCourseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_course2, lmap2.get(1).get("mainCourseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_course2, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(1).get("length"))) {
                            int seconds = Integer.parseInt(lmap2.get(1).get("length"));
                            helper.setText(R.id.tv_time2, String.format("%02d:%02d", seconds / 60, seconds % 60));
                        } else {
                            helper.setText(R.id.tv_time2, "00:00");
                        }
                    // The last card filled in every case, since every size from 1 to 6 falls
                    // through to here. Fills card 1 from index 0.
                    case 1:
                        //第一个item
                        helper.setVisible(R.id.ll_item1, true);
                        helper.getView(R.id.ll_item1).setEnabled(true);
                        GlideUtils.into169Course(lmap2.get(0).get("recommendUrl"), (ImageView) helper.getView(R.id.iv_item1));

                        if (StringUtils.isNotEmpty(lmap2.get(0).get("courseName"))) {
                            if (lmap2.get(0).get("courseName").split("#").length > 1) {
                                helper.setText(R.id.tv_name1, lmap2.get(0).get("courseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_name1, lmap2.get(0).get("courseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_name1, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(0).get("teacherName"))) {
                            helper.setText(R.id.tv_teacher1, "主讲人：" + lmap2.get(0).get("teacherName"));
                        } else {
                            helper.setText(R.id.tv_teacher1, "");
                        }
                        if (StringUtils.isNotEmpty(lmap2.get(0).get("mainCourseName"))) {
                            if (lmap2.get(0).get("mainCourseName").split("#").length > 1) {
                                helper.setText(R.id.tv_course1, lmap2.get(0).get("mainCourseName").split("#")[0]);
                            } else {
                                helper.setText(R.id.tv_course1, lmap2.get(0).get("mainCourseName"));
                            }
                        } else {
                            helper.setText(R.id.tv_course1, "");
                        }
                        // The duration of the first course uses the same seconds-to-mm:ss rule as
                        // the other cards.
                        if (StringUtils.isNotEmpty(lmap2.get(0).get("length"))) {
                            int seconds = Integer.parseInt(lmap2.get(0).get("length"));
                            helper.setText(R.id.tv_time1, String.format("%02d:%02d", seconds / 60, seconds % 60));
                        } else {
                            helper.setText(R.id.tv_time1, "00:00");
                        }
                        // Ends the fall-through chain. Cards above the list size keep the GONE
                        // state and disabled flag set before parsing.
                        break;
                }
            } else {
                // Repeats the hiding step for the null or empty-list case, so no card from a
                // previous binding remains visible.
                helper.setGone(R.id.ll_item1, false);
                helper.setGone(R.id.ll_item2, false);
                helper.setGone(R.id.ll_item3, false);
                helper.setGone(R.id.ll_item4, false);
            }
        } else {
            // Rows without a "produceList" value show only the title and remark, with all four
            // course cards gone.
            helper.setGone(R.id.ll_item1, false);
            helper.setGone(R.id.ll_item2, false);
            helper.setGone(R.id.ll_item3, false);
            helper.setGone(R.id.ll_item4, false);
        }
    }
}
