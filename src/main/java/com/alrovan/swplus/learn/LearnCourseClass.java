/*
 * Shows a month of a training camp as a calendar, with a detail panel for the chosen day. initDate
 * sizes the banner, titles the page with the current month and starts the schedule request. The
 * request callback fills the per-day list and the marker map, hands the markers to the
 * CalendarView and draws today's panel. After that, each day the user picks goes through
 * onCalendarSelect, which reads the same list to redraw the panel. While the list is empty, a
 * selection changes nothing, so the order of calls only matters once the response has arrived.
 */
package com.alrovan.swplus.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseTitleAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Course-type codes used by both the selection handler and the response handler: "0" is a rest
 * day, "2" a class PK, "3" and "4" ceremony days shown in the rest-style panel, and "1", "5" and
 * "6" course days shown in the course panel, where 5 and 6 add an opening or closing label. ll_xue
 * is the course panel and ll_xiu is the rest-style panel, and each branch shows exactly one of
 * them.
 */
public class LearnCourseClass extends Base1Activity implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_xue)
    TextView tv_xue;
    @BindView(R.id.ll_xiu)
    LinearLayout ll_xiu;
    @BindView(R.id.ll_xue)
    LinearLayout ll_xue;
    @BindView(R.id.listviewcourse)
    ListView listviewcourse;
    @BindView(R.id.tv_xiu1)
    TextView tv_xiu1;
    @BindView(R.id.tv_xiu2)
    TextView tv_xiu2;
    @BindView(R.id.tv_xiu3)
    TextView tv_xiu3;
    @BindView(R.id.iv_xiu)
    ImageView iv_xiu;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;
    @BindView(R.id.rl_ren)
    RelativeLayout rl_ren;
    @BindView(R.id.tv_learn)
    TextView tv_learn;
    @BindView(R.id.tv_kaiye)
    TextView tv_kaiye;
    /**
     * Day entries for the current month, where day n sits at index n-1, e.g. day 15 is at index
     * 14. Each map holds the string keys courseType, courseTimeStamp and params, and params is
     * itself a JSON string. It is filled only by the response handler.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Calendar markers keyed by their toString() text and handed whole to setSchemeDate. It is
     * never cleared, so it keeps every marker added since the activity started.
     */
    Map<String, com.haibin.calendarview.Calendar> mapData = new HashMap<>();
    @Override
    protected void initDate() {
        // Registers this activity for day selections before any data exists; selections made while
        // the list is empty fall through both branches of onCalendarSelect.
        mCalendarView.setOnCalendarSelectListener(this);
        // Screen width in pixels, used to give the banner a 2:1 shape with 15dp on each side. For
        // example, at 1080 px wide and density 3, the 30dp margin becomes 90 px, so the banner is
        // 990 by 495 px.
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_1.getLayoutParams();
        layoutParams.width = width - UIHelper.dip2px(this, 30);
        layoutParams.height = (int) ((width - UIHelper.dip2px(this, 30)) * 0.5);
        ll_1.setLayoutParams(layoutParams);

        // Uses the month number the calendar reports for today, so in March the title reads
        // "3月训练营".
        title.setText(mCalendarView.getCurMonth() + "月训练营");
        // Starts the schedule request. The panels keep their layout defaults until the callback
        // fills them in.
        courseAllType(getIntent().getStringExtra("id"));
    }

    @Override
    public void setView() {
        // Supplies the layout that holds the views named by the @BindView fields.
        setContentView(R.layout.learn_course_class);
    }

    /**
     * One handler for both bound clicks, told apart by view id.
     */
    @OnClick({R.id.back, R.id.tv_learn})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the lesson detail for the selected day, passing that day formatted with
            // Contains.dateFormat as "time" and forwarding this screen's own "id" extra. On future
            // days the button is made unclickable in onCalendarSelect, so taps there do not arrive
            // here.
            case R.id.tv_learn:
                //去学习课程详情
                startActivity(new Intent(this, LearnClassDetail.class).
                        putExtra("time", UIHelper.formatTime(Contains.dateFormat, mCalendarView.getSelectedCalendar().getTimeInMillis())).putExtra("id", getIntent().getStringExtra("id")));
                break;
        }
    }

    /**
     * Required by the listener interface; days outside the calendar's range get no handling.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Builds a marker for one date. The view shows the text and colour on that day's cell, e.g.
     * (2024, 3, 9, 0xFF28B8A1, "休") marks the 9th of March in green with "休".
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//标记颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Redraws the detail panel for the tapped or scrolled-to day. The list holds the current month
     * only, so a day of another month, or one past the list's end, hides both panels.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Debug log of the selected day number and its time in milliseconds.
        L.e("11111",calendar.getDay()+"---"+calendar.getTimeInMillis());
        // The year and month checks are what let the branches below compare day numbers alone. For
        // example, with a 30-entry list, picking the 31st, or any day of the next month, hides
        // both panels. With an empty list neither branch runs and the panels stay as they were.
        if (!list.isEmpty() && (calendar.getYear() != mCalendarView.getCurYear() || calendar.getMonth() != mCalendarView.getCurMonth() || calendar.getDay() > list.size())) {
            ll_xue.setVisibility(View.GONE);
            ll_xiu.setVisibility(View.GONE);
        } else if (!list.isEmpty()){
            // Looks up the entry by day number minus one, which relies on the list holding the
            // month's days in order starting at day 1. A missing courseType would make this switch
            // on null, which throws NullPointerException.
            switch (list.get(calendar.getDay()-1).get("courseType")){
                case "0":
                    //休息日
                    ll_xue.setVisibility(View.GONE);
                    // The tv_xiu views and iv_xiu are shared by the rest, PK and ceremony
                    // branches. Each branch therefore sets every text, visibility and colour it
                    // uses, or the previous day's values would show through.
                    ll_xiu.setVisibility(View.VISIBLE);
                    iv_xiu.setImageResource(R.mipmap.icon_class_xiu);
                    tv_xiu1.setText("今日休息日");
                    tv_xiu2.setText("好学的你可以在主页看看其他课程哟");
                    tv_xiu1.setVisibility(View.VISIBLE);
                    tv_xiu2.setVisibility(View.VISIBLE);
                    tv_xiu3.setVisibility(View.GONE);
                    // Grey text marks a rest day. The PK and ceremony branches switch the same
                    // views back to dark #ff484848.
                    tv_xiu1.setTextColor(Color.parseColor("#9B9B9B"));
                    tv_xiu2.setTextColor(Color.parseColor("#9B9B9B"));
                    break;
                case "1":
                case "5":
                case "6":
                    //训练课程、开营仪式、结业仪式
                    ll_xue.setVisibility(View.VISIBLE);
                    ll_xiu.setVisibility(View.GONE);
                    // The date line comes from the selected calendar day's time. The response
                    // handler instead uses the entry's courseTimeStamp for today.
                    tv_data.setText(UIHelper.formatTime(Contains.dateFormatcourese, calendar.getTimeInMillis()));
                    // Only 5 and 6 show the ceremony label over the course panel. Plain type 1
                    // hides it so a label left from an earlier selection does not stay visible.
                    if ("5".equals(list.get(calendar.getDay()-1).get("courseType"))){
                        tv_kaiye.setVisibility(View.VISIBLE);
                        tv_kaiye.setText("开营仪式");
                    }else if ("6".equals(list.get(calendar.getDay()-1).get("courseType"))){
                        tv_kaiye.setVisibility(View.VISIBLE);
                        tv_kaiye.setText("结业仪式");
                    }else {
                        tv_kaiye.setVisibility(View.GONE);
                    }

                    // The params string holds a JSON object whose courseName and allHeadImg fields
                    // are JSON-array strings, so each field is parsed a second time into a list of
                    // strings.
                    JSONObject json = JSONObject.parseObject(list.get(calendar.getDay()-1).get("params"));
                    List<String> mTitle = JSON.parseObject(json.getString("courseName"), new TypeReference<List<String>>() {
                    });
                    List<String> images = JSON.parseObject(json.getString("allHeadImg"), new TypeReference<List<String>>() {
                    });
                    // When there are no titles, an adapter over an empty list still replaces the
                    // previous day's adapter, so old titles never stay in the list view.
                    if (mTitle != null && mTitle.size() > 0) {
                        CourseTitleAdapter adapter = new CourseTitleAdapter(this, mTitle);
                        listviewcourse.setAdapter(adapter);
                    }else{
                        mTitle = new ArrayList<>();
                        CourseTitleAdapter adapter = new CourseTitleAdapter(this, mTitle);
                        listviewcourse.setAdapter(adapter);
                    }

                    // Compares only day numbers; the first branch already made sure the year and
                    // month match today's. With today being the 10th, picking the 12th takes this
                    // future-day path, and picking the 3rd takes the past-day path.
                    if (calendar.getDay() > mCalendarView.getCurDay()){
                        ll_1.setBackgroundResource(R.mipmap.icon_class_3);
                        rl_ren.setVisibility(View.GONE);
                        tv_xue.setText("课程暂未更新");
                        tv_learn.setBackgroundResource(R.drawable.btn_c8_bg);
                        // setClickable(false) after the click binding keeps touch taps from firing
                        // Onclick, so future days cannot open a lesson detail.
                        tv_learn.setClickable(false);
                        tv_learn.setText("课程暂未更新");
                    }else if (calendar.getDay() == mCalendarView.getCurDay()){
                        ll_1.setBackgroundResource(R.mipmap.icon_class_1);
                        // Play count from allStudy. fastjson's getInteger gives null when the
                        // field is absent, and the concatenation then reads "null次播放".
                        tv_xue.setText(json.getInteger("allStudy") + "次播放");
                        if (images != null && images.size() > 0) {
                            rl_ren.setVisibility(View.VISIBLE);
                            // The cases fall through. A size of 3 loads img3, then img2, then
                            // img1; a size of 2 loads img2 and img1. Any other size, for example
                            // 4, matches default and loads no avatar, while rl_ren stays visible.
                            switch (images.size()) {
                                case 3:
                                    img3.setVisibility(View.VISIBLE);
                                    GlideUtils.into(images.get(2), img3);
                                case 2:
                                    img2.setVisibility(View.VISIBLE);
                                    GlideUtils.into(images.get(1), img2);
                                case 1:
                                    img1.setVisibility(View.VISIBLE);
                                    GlideUtils.into(images.get(0), img1);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            //隐藏立即学习人员显示区域
                            rl_ren.setVisibility(View.GONE);
                        }
                        // Restores the active style and clickability, since a future day picked
                        // earlier may have turned them off on this same button.
                        tv_learn.setBackgroundResource(R.drawable.btn_jinabian_bg);
                        tv_learn.setClickable(true);
                        tv_learn.setText("去学习");
                    }else if (calendar.getDay() < mCalendarView.getCurDay()){
                        ll_1.setBackgroundResource(R.mipmap.icon_class_2);
                        tv_xue.setText(json.getInteger("allStudy") + "次播放");
                        if (images != null && images.size() > 0) {
                            rl_ren.setVisibility(View.VISIBLE);
                            // The same fall-through avatar fill as today's branch: 3 images load
                            // all three views, 2 load img2 and img1, 1 loads img1.
                            switch (images.size()) {
                                case 3:
                                    img3.setVisibility(View.VISIBLE);
                                    GlideUtils.into(images.get(2), img3);
                                case 2:
                                    img2.setVisibility(View.VISIBLE);
                                    GlideUtils.into(images.get(1), img2);
                                case 1:
                                    img1.setVisibility(View.VISIBLE);
                                    GlideUtils.into(images.get(0), img1);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            //隐藏立即学习人员显示区域
                            rl_ren.setVisibility(View.GONE);
                        }
                        tv_learn.setBackgroundResource(R.drawable.btn_jinabian_bg);
                        tv_learn.setClickable(true);
                        tv_learn.setText("去学习");
                    }
                    break;
                case "2":
                    //班级pk
                    JSONObject json2 = JSON.parseObject(list.get(calendar.getDay()-1).get("params"));
                    ll_xue.setVisibility(View.GONE);
                    ll_xiu.setVisibility(View.VISIBLE);
                    iv_xiu.setImageResource(R.mipmap.icon_class_pk);
                    // getLongValue returns 0 for a missing pkTimeStamp, so the text would show the
                    // epoch formatted with Contains.formatAll9 instead of failing.
                    tv_xiu1.setText("班级PK：" + UIHelper.formatTime(Contains.formatAll9, json2.getLongValue("pkTimeStamp")) + "开始");
                    // Debug log comparing the raw PK timestamp with its formatted text.
                    L.e(json2.getLongValue("pkTimeStamp")+"---"+UIHelper.formatTime(Contains.formatAll9, json2.getLongValue("pkTimeStamp")));
                    // The weekly review time comes from replayTimeStamp in the same JSON; a
                    // missing value also reads as 0.
                    tv_xiu2.setText("每周复盘：" + UIHelper.formatTime(Contains.formatAll9, json2.getLongValue("replayTimeStamp")) + "开始");
                    tv_xiu3.setText("可在首页的直播入口里进入");
                    tv_xiu1.setVisibility(View.VISIBLE);
                    tv_xiu2.setVisibility(View.VISIBLE);
                    tv_xiu3.setVisibility(View.VISIBLE);
                    // Unlike the rest-day branch, all three PK lines use the dark colour and
                    // tv_xiu3 is shown.
                    tv_xiu1.setTextColor(Color.parseColor("#ff484848"));
                    tv_xiu2.setTextColor(Color.parseColor("#ff484848"));
                    tv_xiu3.setTextColor(Color.parseColor("#ff484848"));
                    break;
                case "3":
                    //开营仪式
                    ll_xue.setVisibility(View.GONE);
                    ll_xiu.setVisibility(View.VISIBLE);
                    iv_xiu.setImageResource(R.mipmap.icon_class_kai);
                    tv_xiu1.setText("开营仪式");
                    tv_xiu2.setText("可在首页的直播入口里进入");
                    tv_xiu1.setVisibility(View.VISIBLE);
                    tv_xiu2.setVisibility(View.VISIBLE);
                    tv_xiu3.setVisibility(View.GONE);
                    tv_xiu1.setTextColor(Color.parseColor("#ff484848"));
                    tv_xiu2.setTextColor(Color.parseColor("#ff484848"));
                    break;
                case "4":
                    //结业仪式
                    ll_xue.setVisibility(View.GONE);
                    ll_xiu.setVisibility(View.VISIBLE);
                    iv_xiu.setImageResource(R.mipmap.icon_class_jie);
                    tv_xiu1.setText("结业仪式");
                    tv_xiu2.setText("可在首页的直播入口里进入");
                    tv_xiu1.setVisibility(View.VISIBLE);
                    tv_xiu2.setVisibility(View.VISIBLE);
                    tv_xiu3.setVisibility(View.GONE);
                    tv_xiu1.setTextColor(Color.parseColor("#ff484848"));
                    tv_xiu2.setTextColor(Color.parseColor("#ff484848"));
                    break;
                // An unknown courseType hides both panels rather than leaving the previous day's
                // content up.
                default:
                    ll_xue.setVisibility(View.GONE);
                    ll_xiu.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Requests the camp schedule for the user stored in SharedPreferences. The callback is the
     * only place that fills list and mapData and draws the first panel.
     */
    private void courseAllType(String id){
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // schoolTime is the current device time formatted with Contains.dateFormat7.
        params.put("schoolTime", UIHelper.formatTime(Contains.dateFormat7, java.util.Calendar.getInstance().getTimeInMillis()));
        L.e("Map", params.toString());

        // The request is enqueued, so it runs off the main thread. Retrofit on Android delivers
        // the callbacks on the main thread, which is why they can touch views directly.
        RetrofitService client = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = client.courseAllType(params);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every response path, before any checks.
                LoadingDialog.closeLoadDialog();
                // Skips all view work when the activity is already finishing.
                if (null != LearnCourseClass.this && !LearnCourseClass.this.isFinishing()) {
                    L.e(response.code());
                    if (response.body() == null) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(LearnCourseClass.this, "请求失败，请重试");
                        return;
                    }
                    String msg = "";
                    try {
                        // string() reads the whole body and consumes it, so it can only be called
                        // once per response.
                        String s = response.body().string();
                        L.e(s);
                        JSONObject json = JSON.parseObject(s);
                        // Any code other than 200 only records the server message, which is shown
                        // as a toast after the try block; list and panels stay unchanged.
                        if (json.getInteger("code") != 200) {
                            msg = json.getString("message");
                        } else {

                            List<Map<String, String>> md = JSON.parseObject(json.getString("list"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A missing or empty "list" leaves the previous data and panels in
                            // place. msg stays empty here, so no toast appears either.
                            if (md != null && !md.isEmpty()){
                                // Clearing before addAll means later selections read only the new
                                // schedule.
                                list.clear();
                                list.addAll(md);
                                // The learn button becomes visible only once a non-empty schedule
                                // has arrived.
                                tv_learn.setVisibility(View.VISIBLE);
                                // Adds one calendar marker per non-course entry. Type 1 has no
                                // branch, so plain course days get no marker.
                                for (int i = 0; i < list.size(); i++){
                                    if ("0".equals(list.get(i).get("courseType"))) {
                                        java.util.Calendar ca = java.util.Calendar.getInstance();
                                        // courseTimeStamp is epoch milliseconds in the device time
                                        // zone. A null or non-numeric value throws
                                        // NumberFormatException, which the IOException catch below
                                        // does not handle.
                                        ca.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                        // java.util.Calendar months count from 0, and the view's
                                        // months count from 1, hence the +1. For example, a March
                                        // timestamp gives MONTH 2, so the marker gets month 3.
                                        // Rest days are marked green with "休".
                                        mapData.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFF28B8A1, "休").toString(), getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFF28B8A1, "休"));
                                    } else if ("2".equals(list.get(i).get("courseType"))) {
                                        java.util.Calendar ca = java.util.Calendar.getInstance();
                                        ca.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                        // PK days are marked orange with "pk".
                                        mapData.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "pk").toString(), getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "pk"));
                                    } else if ("3".equals(list.get(i).get("courseType"))) {
                                        java.util.Calendar ca = java.util.Calendar.getInstance();
                                        ca.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                        // Type 3 is marked orange with "开", the same marker type 5
                                        // gets.
                                        mapData.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "开").toString(), getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "开"));
                                    }else if ("4".equals(list.get(i).get("courseType"))) {
                                        java.util.Calendar ca = java.util.Calendar.getInstance();
                                        ca.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                        // Type 4 is marked orange with "结", the same marker type 6
                                        // gets.
                                        mapData.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "结").toString(), getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "结"));
                                    } else if ("5".equals(list.get(i).get("courseType"))) {
                                        java.util.Calendar ca = java.util.Calendar.getInstance();
                                        ca.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                        mapData.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "开").toString(), getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "开"));
                                    }else if ("6".equals(list.get(i).get("courseType"))) {
                                        java.util.Calendar ca = java.util.Calendar.getInstance();
                                        ca.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                        mapData.put(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "结").toString(), getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH) + 1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFFF6AD31, "结"));
                                    }
                                }
                                // Sends all collected markers to the calendar at once, after the
                                // loop has finished.
                                mCalendarView.setSchemeDate(mapData);
                                // Draws today's panel straight from today's entry, which requires
                                // the list to hold at least as many entries as today's day number.
                                // On the 20th, a list of 19 entries throws
                                // IndexOutOfBoundsException here.
                                switch (list.get(mCalendarView.getCurDay() - 1).get("courseType")){
                                    case "0":
                                        //休息日
                                        ll_xue.setVisibility(View.GONE);
                                        ll_xiu.setVisibility(View.VISIBLE);
                                        iv_xiu.setImageResource(R.mipmap.icon_class_xiu);
                                        tv_xiu1.setText("今日休息日");
                                        tv_xiu2.setText("好学的你可以在主页看看其他课程哟");
                                        tv_xiu1.setVisibility(View.VISIBLE);
                                        tv_xiu2.setVisibility(View.VISIBLE);
                                        tv_xiu3.setVisibility(View.GONE);
                                        tv_xiu1.setTextColor(Color.parseColor("#9B9B9B"));
                                        tv_xiu2.setTextColor(Color.parseColor("#9B9B9B"));
                                        break;
                                    case "1":
                                    case "5":
                                    case "6":
                                        //训练课程、开营仪式、结业仪式
                                        ll_xue.setVisibility(View.VISIBLE);
                                        ll_xiu.setVisibility(View.GONE);
                                        // The date line uses the entry's own courseTimeStamp,
                                        // whereas a later selection uses the selected day's time.
                                        tv_data.setText(UIHelper.formatTime(Contains.dateFormatcourese, Long.parseLong(list.get(mCalendarView.getCurDay() - 1).get("courseTimeStamp"))));
                                        if ("5".equals(list.get(mCalendarView.getCurDay() - 1).get("courseType"))){
                                            tv_kaiye.setVisibility(View.VISIBLE);
                                            tv_kaiye.setText("开营仪式");
                                        }else if ("6".equals(list.get(mCalendarView.getCurDay() - 1).get("courseType"))){
                                            tv_kaiye.setVisibility(View.VISIBLE);
                                            tv_kaiye.setText("结业仪式");
                                        }else {
                                            tv_kaiye.setVisibility(View.GONE);
                                        }
                                        // Same two-step parse as in onCalendarSelect: params into
                                        // an object, then courseName and allHeadImg into string
                                        // lists.
                                        JSONObject courseJson = JSONObject.parseObject(list.get(mCalendarView.getCurDay() - 1).get("params"));
                                        List<String> mTitle = JSON.parseObject(courseJson.getString("courseName"), new TypeReference<List<String>>() {
                                        });
                                        List<String> images = JSON.parseObject(courseJson.getString("allHeadImg"), new TypeReference<List<String>>() {
                                        });
                                        if (mTitle != null && mTitle.size() > 0) {
                                            CourseTitleAdapter adapter = new CourseTitleAdapter(LearnCourseClass.this, mTitle);
                                            listviewcourse.setAdapter(adapter);
                                        }else{
                                            mTitle = new ArrayList<>();
                                            CourseTitleAdapter adapter = new CourseTitleAdapter(LearnCourseClass.this, mTitle);
                                            listviewcourse.setAdapter(adapter);
                                        }

                                        // This is always today, so only the today styling applies:
                                        // the icon_class_1 background, the play count and an
                                        // enabled "去学习" button.
                                        ll_1.setBackgroundResource(R.mipmap.icon_class_1);
                                        tv_xue.setText(courseJson.getInteger("allStudy") + "次播放");
                                        if (images != null && images.size() > 0) {
                                            rl_ren.setVisibility(View.VISIBLE);
                                            // Fall-through fill as before: 3 images load img3,
                                            // img2 and img1; sizes above 3 load none.
                                            switch (images.size()) {
                                                case 3:
                                                    img3.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(2), img3);
                                                case 2:
                                                    img2.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(1), img2);
                                                case 1:
                                                    img1.setVisibility(View.VISIBLE);
                                                    GlideUtils.into(images.get(0), img1);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            //隐藏立即学习人员显示区域
                                            rl_ren.setVisibility(View.GONE);
                                        }
                                        tv_learn.setBackgroundResource(R.drawable.btn_jinabian_bg);
                                        tv_learn.setClickable(true);
                                        tv_learn.setText("去学习");
                                        break;
                                    case "2":
                                        //班级pk
                                        JSONObject json2 = JSON.parseObject(list.get(mCalendarView.getCurDay() - 1).get("params"));
                                        ll_xue.setVisibility(View.GONE);
                                        ll_xiu.setVisibility(View.VISIBLE);
                                        iv_xiu.setImageResource(R.mipmap.icon_class_pk);
                                        tv_xiu1.setText("班级PK：" + UIHelper.formatTime(Contains.formatAll9, json2.getLongValue("pkTimeStamp")) + "开始");
                                        tv_xiu2.setText("每周复盘：" + UIHelper.formatTime(Contains.formatAll9, json2.getLongValue("replayTimeStamp")) + "开始");
                                        tv_xiu3.setText("可在首页的直播入口里进入");
                                        tv_xiu1.setVisibility(View.VISIBLE);
                                        tv_xiu2.setVisibility(View.VISIBLE);
                                        tv_xiu3.setVisibility(View.VISIBLE);
                                        tv_xiu1.setTextColor(Color.parseColor("#ff484848"));
                                        tv_xiu2.setTextColor(Color.parseColor("#ff484848"));
                                        tv_xiu3.setTextColor(Color.parseColor("#ff484848"));
                                        break;
                                    case "3":
                                        //开营仪式
                                        ll_xue.setVisibility(View.GONE);
                                        ll_xiu.setVisibility(View.VISIBLE);
                                        iv_xiu.setImageResource(R.mipmap.icon_class_kai);
                                        tv_xiu1.setText("开营仪式");
                                        tv_xiu2.setText("可在首页的直播入口里进入");
                                        tv_xiu1.setVisibility(View.VISIBLE);
                                        tv_xiu2.setVisibility(View.VISIBLE);
                                        tv_xiu3.setVisibility(View.GONE);
                                        tv_xiu1.setTextColor(Color.parseColor("#ff484848"));
                                        tv_xiu2.setTextColor(Color.parseColor("#ff484848"));
                                        break;
                                    case "4":
                                        //结业仪式
                                        ll_xue.setVisibility(View.GONE);
                                        ll_xiu.setVisibility(View.VISIBLE);
                                        iv_xiu.setImageResource(R.mipmap.icon_class_jie);
                                        tv_xiu1.setText("结业仪式");
                                        tv_xiu2.setText("可在首页的直播入口里进入");
                                        tv_xiu1.setVisibility(View.VISIBLE);
                                        tv_xiu2.setVisibility(View.VISIBLE);
                                        tv_xiu3.setVisibility(View.GONE);
                                        tv_xiu1.setTextColor(Color.parseColor("#ff484848"));
                                        tv_xiu2.setTextColor(Color.parseColor("#ff484848"));
                                        break;
                                    // An unknown type hides both panels.
                                    default:
                                        ll_xue.setVisibility(View.GONE);
                                        ll_xiu.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    // msg is empty on the success path, so a toast appears only for a non-200 code
                    // or a read failure.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (null != LearnCourseClass.this && !LearnCourseClass.this.isFinishing()) {
                    UIHelper.showToast("无法连接服务器,请检查网络!");
                }
            }
        });
    }

}
