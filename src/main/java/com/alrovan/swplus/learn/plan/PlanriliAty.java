/*
 * Shows one month of a calendar with coloured marks on fixed days, animates two progress bars and
 * a donut to fixed values, and wires the right title text to request a run of plan and calendar
 * dialogs. initDate dereferences the five bound view fields, so it has to run after
 * PlanriliAty_ViewBinding has filled them from the plan_rili layout that setView installs. Each
 * dialog is built through DialogFactory, and an init listener resizes its content from the device
 * width. getSchemeCalendar builds the day marks, and setAnimation or setAnimation1 drive the
 * progress widgets.
 */
package com.alrovan.swplus.learn.plan;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.learn.CourseFragment;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.QRCodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the calendar's select listener in initDate, so the two calendar callbacks
 * below receive the library's selection and out-of-range events.
 */
public class PlanriliAty extends BaseActivity implements CalendarView.OnCalendarSelectListener {

    /**
     * These five fields are filled by PlanriliAty_ViewBinding by view id and are set back to null
     * by its unbind, so nothing may touch them after that.
     */
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.pb2)
    ProgressBar pb2;
    @BindView(R.id.donut_progress)
    DonutProgress donut_progress;
    /**
     * Runs the whole screen setup in one pass: the title button, the calendar range and marks,
     * then the three progress animations.
     */
    @Override
    protected void initDate() {
        right_text.setText("按钮");
        // One tap requests all seven dialogs, in the order written below.
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All seven calls pass the same style, animation style, Gravity.TOP and numeric
                // arguments; only the layout and the init listener differ.
                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_plan_finish, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_jihua = view.findViewById(R.id.tv_jihua);
                        TextView tv_day1 = view.findViewById(R.id.tv_day1);
                        TextView tv_day2 = view.findViewById(R.id.tv_day2);
                        TextView tv_time1 = view.findViewById(R.id.tv_time1);
                        TextView tv_time2 = view.findViewById(R.id.tv_time2);
                        TextView rank = view.findViewById(R.id.rank);
                        TextView tv_huidou = view.findViewById(R.id.tv_huidou);
                    }
                });

                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_plan_begin, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);
                        ImageView iv_biaoyu = view.findViewById(R.id.iv_biaoyu);
                        TextView tv_wenzi = view.findViewById(R.id.tv_wenzi);
                        // The cast requires ll_content's parent in dialog_plan_begin to be a
                        // RelativeLayout; any other parent type makes it throw ClassCastException.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                        // Content is the screen width minus a 60 dp margin, with a height 1.48
                        // times that width; for a 1080 px screen where dip2px gives 180, width is
                        // 900 and height is (int) 1332.0 = 1332.
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60);
                        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60)) * 1.48);
                        ll_content.setLayoutParams(layoutParams);
                        // The banner image is 120 dp narrower than the screen, and its height is
                        // that width / 5.66; with 1080 px and dip2px giving 360, width 720 gives
                        // height (int) 127.2 = 127.
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv_biaoyu.getLayoutParams();
                        layoutParams1.width = UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 120);
                        layoutParams1.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 120)) / 5.66);
                        iv_biaoyu.setLayoutParams(layoutParams1);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_wenzi.getLayoutParams();
                        // Pushes the text down by the content height / 3.6, recomputed from the
                        // same formula rather than read from ll_content; 1332 / 3.6 gives a top
                        // margin of 370.
                        layoutParams2.topMargin = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60)) * 1.48 / 3.6);
                        tv_wenzi.setLayoutParams(layoutParams2);
                    }
                });

                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_rili_wancheng, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);

                        // Here the parent must be a LinearLayout, so dialog_rili_wancheng's
                        // ll_content has a different container than the plan dialogs.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                        // Width is the screen minus 70 dp, with a height 1.2 times that width;
                        // 1080 px with dip2px giving 210 yields width 870 and height 1044.
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 70);
                        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 70)) * 1.2);
                        ll_content.setLayoutParams(layoutParams);
                    }
                });

                // This layout is used as inflated, with no sizing or text set.
                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_rili_wwc, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {

                    }
                });

                // Fills the share card with the stored nickname, a QR code and fixed counts, then
                // sizes it the same way as dialog_plan_begin.
                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_plan_finish1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        TextView tv_time1 = view.findViewById(R.id.tv_time1);
                        TextView tv_time2 = view.findViewById(R.id.tv_time2);
                        TextView tv_time3 = view.findViewById(R.id.tv_time3);
                        TextView tv_wenzi1 = view.findViewById(R.id.tv_wenzi1);
                        TextView tv_num1 = view.findViewById(R.id.tv_num1);
                        TextView tv_num2 = view.findViewById(R.id.tv_num2);
                        TextView tv_canxu = view.findViewById(R.id.tv_canxu);
                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        // The stored userId is appended as the shareUserId value; when none is
                        // stored, the parameter ends up empty. The 400 is passed as the bitmap
                        // size to QRCodeUtil.
                        Bitmap qrCode = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&" + "shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                        iv_qrcode.setImageBitmap(qrCode);
                        tv_nickname.setText(SharedPreferencesUtils.getString("nickname", ""));
                        // These counts and labels are fixed strings, not values computed from any
                        // plan data.
                        tv_time1.setText("1天");
                        tv_time2.setText("1分钟");
                        tv_time3.setText("1次");
                        tv_num1.setText("1");
                        tv_num2.setText("80");
                        tv_canxu.setText("我正在参与「1」");
                        tv_wenzi1.setText("- 完成了「1」 -");

                        LinearLayout ll_xuexi = view.findViewById(R.id.ll_xuexi);
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);
                        RelativeLayout rl_content = view.findViewById(R.id.rl_content);
                        TextView tv_wenzi = view.findViewById(R.id.tv_wenzi);
                        // Same 60 dp width and 1.48 height ratio as the begin dialog, so
                        // ll_content here also needs a RelativeLayout parent.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60);
                        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60)) * 1.48);
                        ll_content.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_wenzi.getLayoutParams();
                        layoutParams2.topMargin = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60)) * 1.48 / 3.6);
                        tv_wenzi.setLayoutParams(layoutParams2);
                    }
                });

                // Same content as dialog_plan_finish1; only the layout and the text offset divisor
                // differ.
                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_plan_finish2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        TextView tv_time1 = view.findViewById(R.id.tv_time1);
                        TextView tv_time2 = view.findViewById(R.id.tv_time2);
                        TextView tv_time3 = view.findViewById(R.id.tv_time3);
                        TextView tv_num1 = view.findViewById(R.id.tv_num1);
                        TextView tv_num2 = view.findViewById(R.id.tv_num2);
                        TextView tv_canxu = view.findViewById(R.id.tv_canxu);
                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        Bitmap qrCode = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=341&" + "shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                        iv_qrcode.setImageBitmap(qrCode);
                        tv_nickname.setText(SharedPreferencesUtils.getString("nickname", ""));
                        tv_time1.setText("1天");
                        tv_time2.setText("1分钟");
                        tv_time3.setText("1次");
                        tv_num1.setText("1");
                        tv_num2.setText("80");
                        tv_canxu.setText("我正在参与「1」");
                        ((TextView) view.findViewById(R.id.tv_wenzi1)).setText("- 完成了「1」 -");

                        LinearLayout ll_xuexi = view.findViewById(R.id.ll_xuexi);
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);
                        RelativeLayout rl_content = view.findViewById(R.id.rl_content);
                        TextView tv_wenzi = view.findViewById(R.id.tv_wenzi);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60);
                        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60)) * 1.48);
                        ll_content.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tv_wenzi.getLayoutParams();
                        // Dividing by 2.6 instead of 3.6 places the text lower; for a height of
                        // 1332, (int) 512.3 = 512 against 370 in finish1.
                        layoutParams2.topMargin = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 60)) * 1.48 / 2.6);
                        tv_wenzi.setLayoutParams(layoutParams2);
                    }
                });

                // Uses the 70 dp margin of the wancheng dialog, but a taller 1.25 ratio: width 870
                // gives (int) 1087.5 = 1087.
                DialogFactory.showAllDialog1(PlanriliAty.this, R.layout.dialog_rili_half, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 70);
                        layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dip2px(PlanriliAty.this, 70)) * 1.25);
                        ll_content.setLayoutParams(layoutParams);

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(PlanriliAty.this, CourseFragment.class).putExtra("data", ""));

                            }
                        });
                    }
                });
            }
        });

        // Must be set before the range and marks so that selection and out-of-range events reach
        // this activity.
        calendarView.setOnCalendarSelectListener(this);
        // The selectable range is the current month, and the marks below use the same year and
        // month.
        //获取当前年份、月份。
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        // getCurMonth is 1-based while GregorianCalendar months are 0-based, hence month - 1; when
        // that is February in a leap year, getActualMaximum returns 29, so the range is day 1 to
        // 29 of the current month.
        calendarView.setRange(year, month, 1, year, month,
                new java.util.GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        // Moves the view to today's month, which is the only month the range allows.
        calendarView.scrollToCurrent();
        // Each mark is built twice from the same arguments, once for its toString key and once as
        // the value, so the key always describes the value it maps to; a repeated day would
        // overwrite the earlier entry. Every marked day is at most 27, so each exists in any
        // month.
        Map<String, Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, 3, 0xFF40db25, "100").toString(),
                getSchemeCalendar(year, month, 3, 0xFF40db25, "100"));
        map.put(getSchemeCalendar(year, month, 6, 0xFFe69138, "100").toString(),
                getSchemeCalendar(year, month, 6, 0xFFe69138, "100"));
        map.put(getSchemeCalendar(year, month, 9, 0xFFdf1356, "25").toString(),
                getSchemeCalendar(year, month, 9, 0xFFdf1356, "25"));
        map.put(getSchemeCalendar(year, month, 13, 0xFFedc56d, "100").toString(),
                getSchemeCalendar(year, month, 13, 0xFFedc56d, "100"));
        map.put(getSchemeCalendar(year, month, 14, 0xFFedc56d, "100").toString(),
                getSchemeCalendar(year, month, 14, 0xFFedc56d, "100"));
        map.put(getSchemeCalendar(year, month, 15, 0xFFaacc44, "100").toString(),
                getSchemeCalendar(year, month, 15, 0xFFaacc44, "100"));
        map.put(getSchemeCalendar(year, month, 18, 0xFFbc13f0, "100").toString(),
                getSchemeCalendar(year, month, 18, 0xFFbc13f0, "100"));
        map.put(getSchemeCalendar(year, month, 25, 0xFF13acf0, "36").toString(),
                getSchemeCalendar(year, month, 25, 0xFF13acf0, "36"));
        map.put(getSchemeCalendar(year, month, 27, 0xFF13acf0, "100").toString(),
                getSchemeCalendar(year, month, 27, 0xFF13acf0, "100"));
        // Hands all nine marks to the calendar in one call once the map is complete.
        calendarView.setSchemeDate(map);

        // Each target is reached after the 2000 ms animation; pb2 stops at 80 while the other two
        // run to 100.
        setAnimation(pb,100);
        setAnimation(pb2,80);
        setAnimation1(donut_progress, 100);


    }

    @Override
    public void setView() {
        // Installs the plan_rili layout, whose view ids PlanriliAty_ViewBinding looks up.
        setContentView(R.layout.plan_rili);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
    }

    /**
     * Builds a detached Calendar that only carries a date and a coloured text mark; it has no
     * effect until it is passed to setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Animates a ProgressBar from 0 to num over 2000 ms, writing each frame's value into the bar;
     * num is passed as the bar's progress, so it is taken as being on the bar's own scale.
     */
    private void setAnimation(final ProgressBar pb, int num) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, num).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofInt yields Integer values, so the cast unboxes the current frame's value.
                int curValue = (int) valueAnimator.getAnimatedValue();
                pb.setProgress(curValue);
            }
        });
        valueAnimator.start();
    }

    /**
     * Same 0 to num run over 2000 ms as setAnimation, but for DonutProgress, which is not a
     * ProgressBar and needs its own overload.
     */
    private void setAnimation1(final DonutProgress pb, int num) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, num).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValue = (int) valueAnimator.getAnimatedValue();
                pb.setProgress(curValue);
            }
        });
        valueAnimator.start();
    }
}
