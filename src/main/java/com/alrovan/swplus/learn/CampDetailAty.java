/*
 * Shows a camp's course calendar and one day's course panel. initDate sizes the course card, sets
 * the title from the intent and requests the camp's course list for the intent's id. The response
 * fills list, where the entry at index d-1 is read as day d of the month, and mapData, the date
 * marks given to the CalendarView. The panel is then filled for today, and again by
 * onCalendarSelect for each picked date. Types 1, 5 and 6 show the lesson card and other types
 * show the remark view. The learn button opens CampLearnAty with the selected date and the camp
 * id.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 营期课程详情
 */

public class CampDetailAty extends BaseActivity implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.tv_learn)
    TextView tv_learn;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.listviewcourse)
    ListView listviewcourse;
    @BindView(R.id.rl_ren)
    RelativeLayout rl_ren;
    @BindView(R.id.img1)
    RoundedImageView img1;
    @BindView(R.id.img2)
    RoundedImageView img2;
    @BindView(R.id.img3)
    RoundedImageView img3;
    @BindView(R.id.ll_xue)
    LinearLayout ll_xue;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.ll_xiu)
    LinearLayout ll_xiu;
    @BindView(R.id.iv_xiu)
    ImageView iv_xiu;
    @BindView(R.id.tv_xue)
    TextView tv_xue;
    @BindView(R.id.tv_kaiye)
    TextView tv_kaiye;
    @BindView(R.id.sv_xiu)
    ScrollView sv_xiu;
    @BindView(R.id.tv_xiu1)
    TextView tv_xiu1;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.title)
    TextView title;
    String title1;
    /**
     * Course entries from the last successful response, as string maps (courseType,
     * courseTimeStamp, typeColor, courseDes, params, remark). Both panel fillers index this list
     * by day of month minus one, so the server order must match the calendar days of the shown
     * month.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Date marks for the calendar. Each key is the text form of the mark calendar stored as its
     * value, so a later put with an equal key replaces an earlier one. The map is only added to,
     * never cleared.
     */
    Map<String, com.haibin.calendarview.Calendar> mapData = new HashMap<>();


    @Override
    public void setView() {
        setContentView(R.layout.camp_detail);

    }

    @Override
    protected void initDate() {
        mCalendarView.setOnCalendarSelectListener(this);
        // Raw screen width in pixels. It is read once here, so the card size is fixed for this
        // activity's lifetime.
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();//屏幕大小
        // 卡片宽度为屏幕宽度减去左右边距，高度为宽度的一半
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_1.getLayoutParams();
        // The card is the screen width minus 30 dp, and its height is half of that. For example,
        // on a 1080 px screen where dip2px returns 90, the width is 990 and the height is 495.
        layoutParams.width = width - UIHelper.dip2px(this, 30.0F);
        layoutParams.height = (int) ((width - UIHelper.dip2px(this, 30.0F)) * 0.5);
        ll_1.setLayoutParams(layoutParams);

        title.setText(getIntent().getStringExtra("title"));

        // Starts the only network request. list stays empty until it succeeds, which keeps
        // onCalendarSelect inert before then.
        courseAllType(getIntent().getStringExtra("id"));
    }

    /**
     * Posts the course request and renders its result on the callback. The parameters are the
     * stored userId and token, the camp id, and schoolTime, which is the current time formatted
     * with dateFormat7. Stored values missing from preferences are sent as empty strings.
     */
    private void courseAllType(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("campId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("schoolTime", UIHelper.formatTime(Contains.dateFormat7, java.util.Calendar.getInstance().getTimeInMillis()));
        // The log gets a copy without access_token, and the token still goes in the request map.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
                HttpUtil.getInstance().createReq(RetrofitService.class).courseAllTypeV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed before any other check, so it goes away even when
                // the activity is finishing.
                LoadingDialog.closeLoadDialog();
                if (null == CampDetailAty.this || CampDetailAty.this.isFinishing()) {
                    return;
                } else {
                    L.e(response.code());
                }
                // An empty body shows a retry toast and leaves the current screen as it is.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CampDetailAty.this, "请求失败，请重试");
                    return;
                }
                // error collects the single message to toast after the try block. It comes from a
                // non-200 code or a failed body read, and it stays empty on success.
                String error = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    // The code field is unboxed to int, so a response without "code" throws here.
                    // That is not caught, because only IOException is.
                    int success = json.getInteger("code");
                    if (success != 200) {
                        error = json.getString("message");
                    } else {
                        List<Map<String, String>> courseTypeList = JSON.parseObject(json.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing course list leaves the screen untouched, and
                        // tv_learn stays in its layout state.
                        if (null == courseTypeList || courseTypeList.isEmpty()) {

                        } else {
                            tv_learn.setVisibility(View.VISIBLE);
                            list.clear();
                            // list is replaced in place instead of reassigned, so any code holding
                            // the field reads the new entries.
                            list.addAll(courseTypeList);
                            for (int i = 0; i < list.size(); i++) {
                                // Every entry with a non-empty courseDes gets a plain mark (mType
                                // 0, no schemes) in its typeColor and text. Color.parseColor
                                // throws IllegalArgumentException on a malformed colour, and that
                                // is not caught here.
                                if (StringUtils.isNotEmpty(list.get(i).get("courseDes"))) {
                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    // courseTimeStamp is taken as epoch milliseconds. Java's MONTH
                                    // is zero-based, so +1 is added to get the 1–12 month the
                                    // calendar library's date fields use; for example, MONTH 4
                                    // becomes month 5.
                                    cal.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                    mapData.put(getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor(list.get(i).get("typeColor")), list.get(i).get("courseDes")
                                            , 0).toString(), getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor(list.get(i).get("typeColor")), list.get(i).get("courseDes")
                                            , 0));
                                }
                                // Types 5 and 6 add a second mark for the same date, built from
                                // the same colour and text but with one and two schemes. If its
                                // key text equals the plain mark's key, it replaces the plain
                                // mark.
                                if ("5".equals(list.get(i).get("courseType"))) {

                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    cal.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                    mapData.put(getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor(list.get(i).get("typeColor")), list.get(i).get("courseDes")
                                            , 5).toString(), getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor(list.get(i).get("typeColor")), list.get(i).get("courseDes")
                                            , 5));
                                } else if ("6".equals(list.get(i).get("courseType"))) {

                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    cal.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                    mapData.put(getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor(list.get(i).get("typeColor")), list.get(i).get("courseDes")
                                            , 6).toString(), getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor(list.get(i).get("typeColor")), list.get(i).get("courseDes")
                                            , 6));
                                } else if ("3".equals(list.get(i).get("courseType"))) {

                                    // Types 3 and 4 are marked with "#00ffffff", whose alpha byte
                                    // is 00, so the colour is fully transparent, and with empty
                                    // text. Only their scheme count (one for 3, two for 4) sets
                                    // them apart.
                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    cal.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                    mapData.put(getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor("#00ffffff"), ""
                                            , 3).toString(), getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor("#00ffffff"), ""
                                            , 3));
                                } else if ("4".equals(list.get(i).get("courseType"))) {

                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    cal.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                    mapData.put(getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor("#00ffffff"), ""
                                            , 4).toString(), getSchemeCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1,
                                            cal.get(java.util.Calendar.DATE), Color.parseColor("#00ffffff"), ""
                                            , 4));

                                }
                            }

                            // All marks are applied in one call after the loop, so the calendar
                            // redraws with the full set.
                            mCalendarView.setSchemeDate(mapData);

                            // Today's entry is found by day of month: on the 12th, getCurDay()
                            // returns 12 and index 11 is read. A list shorter than today's day
                            // number makes this get throw.
                            String courseType = list.get(mCalendarView.getCurDay() - 1).get("courseType");
                            switch (courseType) {
                                case "1":
                                case "5":
                                case "6":
                                    ll_xue.setVisibility(View.VISIBLE);
                                    sv_xiu.setVisibility(View.GONE);
                                    // In this first render the date text comes from the entry's
                                    // own timestamp. onCalendarSelect instead formats the tapped
                                    // calendar's time.
                                    tv_data.setText(UIHelper.formatTime(Contains.dateFormatcourese, Long.parseLong(list.get(mCalendarView.getCurDay() - 1).get("courseTimeStamp"))));
                                    if ("5".equals(list.get(mCalendarView.getCurDay() - 1).get("courseType"))) {
                                        tv_kaiye.setVisibility(View.VISIBLE);
                                        tv_kaiye.setText("开营仪式");
                                    } else if ("6".equals(list.get(mCalendarView.getCurDay() - 1).get("courseType"))) {
                                        tv_kaiye.setVisibility(View.VISIBLE);
                                        tv_kaiye.setText("结业仪式");
                                    } else {
                                        tv_kaiye.setVisibility(View.GONE);
                                    }


                                    // params is a JSON string inside the entry. Its courseName and
                                    // allHeadImg fields are themselves JSON arrays and are parsed
                                    // a second time.
                                    JSONObject params = JSONObject.parseObject(list.get(mCalendarView.getCurDay() - 1).get("params"));
                                    List<String> names = JSON.parseObject(params.getString("courseName"), new TypeReference<List<String>>() {
                                    });
                                    List<String> allHeadImg = JSON.parseObject(params.getString("allHeadImg"), new TypeReference<List<String>>() {
                                    });
                                    // When there are no names, the adapter gets an empty list, so
                                    // the ListView is cleared rather than left showing an earlier
                                    // day's titles.
                                    if (null != names && names.size() > 0) {
                                        CourseTitleAdapter adapter = new CourseTitleAdapter(CampDetailAty.this, names);
                                        listviewcourse.setAdapter(adapter);
                                    } else {
                                        names = new ArrayList<>();
                                        CourseTitleAdapter adapter = new CourseTitleAdapter(CampDetailAty.this, names);
                                        listviewcourse.setAdapter(adapter);
                                    }
                                    ll_1.setBackgroundResource(R.mipmap.icon_class_1);
                                    // Today always gets the playable card background
                                    // (icon_class_1). getInteger returns null when allStudy is
                                    // absent, and the text then starts with "null".
                                    tv_xue.setText(params.getInteger("allStudy") + "次播放");
                                    if (null != allHeadImg && allHeadImg.size() > 0) {
                                        rl_ren.setVisibility(View.VISIBLE);
                                        // The cases fall through on purpose. Three images load
                                        // img3, img2 and img1, two load img2 and img1, and one
                                        // loads img1. Sizes above three match no case, so no
                                        // avatar is set, while rl_ren is still shown.
                                        switch (allHeadImg.size()) {
                                            case 3:
                                                img3.setVisibility(View.VISIBLE);
                                                GlideUtils.into(allHeadImg.get(2), img3);
                                            case 2:
                                                img2.setVisibility(View.VISIBLE);
                                                GlideUtils.into(allHeadImg.get(1), img2);
                                            case 1:
                                                img1.setVisibility(View.VISIBLE);
                                                GlideUtils.into(allHeadImg.get(0), img1);
                                                break;
                                        }


                                    } else {
                                        rl_ren.setVisibility(View.GONE);
                                    }
                                    // Today's entry is always learnable, so the button gets the
                                    // active background, is made clickable and is labelled "去学习".
                                    tv_learn.setBackgroundResource(R.drawable.btn_jinabian_bg);//可点击的背景颜色
                                    tv_learn.setClickable(true);
                                    tv_learn.setText("去学习");
                                    break;
                                // Every type other than 1, 5 and 6 shows the remark scroll view in
                                // place of the lesson card. Types 3 and 4 get their own icons, and
                                // any other type gets icon_class_pk.
                                default:
                                    ll_xue.setVisibility(View.GONE);
                                    sv_xiu.setVisibility(View.VISIBLE);
                                    tv_xiu1.setText(list.get(mCalendarView.getCurDay() - 1).get("remark"));
                                    tv_xiu1.setVisibility(View.VISIBLE);
                                    if ("3".equals(list.get(mCalendarView.getCurDay() - 1).get("courseType"))) {

                                        iv_xiu.setImageResource(R.mipmap.icon_class_kai);
                                    } else if ("4".equals(list.get(mCalendarView.getCurDay() - 1).get("courseType"))) {

                                        iv_xiu.setImageResource(R.mipmap.icon_class_jie);
                                    } else {

                                        iv_xiu.setImageResource(R.mipmap.icon_class_pk);
                                    }
                                    break;

                            }

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                // The toast is shown only when error was set. The success path leaves error empty
                // and ends here without a toast.
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(error);
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Network failures always close the dialog, but the toast shows only while the
                // activity is still live.
                if (null == CampDetailAty.this || CampDetailAty.this.isFinishing()) {
                    return;
                } else {
                    UIHelper.showToast("无法连接服务器,请检查网络!");
                }
            }
        });
    }

    /**
     * Builds a calendar-view mark for one date. mType sets how many empty Scheme entries are
     * attached: one for 5 and 3, two for 6 and 4, and none for any other value, such as the 0 used
     * for plain description marks. The colour and text are set the same way for every type.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text, int mType) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);

        if (mType == 5) {
            List<com.haibin.calendarview.Calendar.Scheme> list = new ArrayList<>();
            list.add(new com.haibin.calendarview.Calendar.Scheme());
            calendar.setSchemes(list);
        } else if (mType == 6) {
            List<com.haibin.calendarview.Calendar.Scheme> list = new ArrayList<>();
            list.add(new com.haibin.calendarview.Calendar.Scheme());
            list.add(new com.haibin.calendarview.Calendar.Scheme());
            calendar.setSchemes(list);
        } else if (mType == 3) {
            List<com.haibin.calendarview.Calendar.Scheme> list = new ArrayList<>();
            list.add(new com.haibin.calendarview.Calendar.Scheme());
            calendar.setSchemes(list);
        } else if (mType == 4) {
            List<com.haibin.calendarview.Calendar.Scheme> list = new ArrayList<>();
            list.add(new com.haibin.calendarview.Calendar.Scheme());
            list.add(new com.haibin.calendarview.Calendar.Scheme());
            calendar.setSchemes(list);
        }

        // The per-day colour set here is what the calendar draws for this mark.
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @OnClick({R.id.back, R.id.tv_learn})
    public void Onclick(View view) {

        switch (view.getId()) {
            case R.id.back:

                finish();

                break;
            case R.id.tv_learn:

                // The selected date is formatted with Contains.dateFormat and passed as "time",
                // together with the same camp id this screen was opened with. The button is only
                // clickable in the states where a lesson card applies.
                startActivity(new Intent(CampDetailAty.this, CampLearnAty.class).putExtra("time", UIHelper.formatTime(Contains.dateFormat, mCalendarView.getSelectedCalendar().getTimeInMillis())).putExtra("id", getIntent().getStringExtra("id")));
                break;
        }
    }

    /**
     * Dates outside the calendar's range need no action here.
     */
    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        L.e("11111", calendar.getDay() + "---" + calendar.getTimeInMillis());

        // Before the course list arrives, list is empty and selections change nothing. Otherwise
        // the entry at day-1 of the picked date is used, so its courseType must be present,
        // because a String switch on null throws.
        if (!list.isEmpty()) {

            switch (list.get(calendar.getDay() - 1).get("courseType")) {
                case "1":
                case "5":
                case "6":
                    ll_xue.setVisibility(View.VISIBLE);
                    sv_xiu.setVisibility(View.GONE);
                    // The date text is the picked calendar's own time, not the entry's timestamp.
                    tv_data.setText(UIHelper.formatTime(Contains.dateFormatcourese, calendar.getTimeInMillis()));
                    if ("5".equals(list.get(calendar.getDay() - 1).get("courseType"))) {
                        tv_kaiye.setVisibility(View.VISIBLE);
                        tv_kaiye.setText("开营仪式");
                    } else if ("6".equals(list.get(calendar.getDay() - 1).get("courseType"))) {
                        tv_kaiye.setVisibility(View.VISIBLE);
                        tv_kaiye.setText("结业仪式");

                    } else {
                        tv_kaiye.setVisibility(View.GONE);
                    }

                    JSONObject params = JSONObject.parseObject(list.get(calendar.getDay() - 1).get("params"));
                    List<String> names = JSON.parseObject(params.getString("courseName"), new TypeReference<List<String>>() {
                    });
                    List<String> allHeadImg = JSON.parseObject(params.getString("allHeadImg"), new TypeReference<List<String>>() {
                    });
                    // As in the first render, an empty or missing names list installs an empty
                    // adapter, so the previous titles disappear.
                    if (null != names && names.size() > 0) {
                        CourseTitleAdapter adapter = new CourseTitleAdapter(this, names);
                        listviewcourse.setAdapter(adapter);
                    } else {
                        names = new ArrayList<>();
                        CourseTitleAdapter adapter = new CourseTitleAdapter(this, names);
                        listviewcourse.setAdapter(adapter);
                    }
                    L.e("22222222222", calendar.getDay() + "---" + mCalendarView.getCurDay());

                    // Only the day-of-month numbers are compared, not month or year. With today
                    // being the 12th, days 14 and later are locked: the greyed card, no avatars,
                    // and a non-clickable button that reads "课程暂未更新".
                    if (calendar.getDay() > mCalendarView.getCurDay() + 1) {
                        ll_1.setBackgroundResource(R.mipmap.icon_class_3);
                        rl_ren.setVisibility(View.GONE);
                        tv_xue.setText("课程暂未更新");
                        tv_learn.setBackgroundResource(R.drawable.btn_c8_bg);//不可点击的背景颜色
                        tv_learn.setClickable(false);
                        tv_learn.setText("课程暂未更新");
                    } else if (calendar.getDay() == mCalendarView.getCurDay() + 1 || calendar.getDay() == mCalendarView.getCurDay()) {
                        ll_1.setBackgroundResource(R.mipmap.icon_class_1);
                        tv_xue.setText(params.getInteger("allStudy") + "次播放");
                        if (null != allHeadImg && allHeadImg.size() > 0) {
                            rl_ren.setVisibility(View.VISIBLE);
                            // Same fall-through as the first render: the cases for sizes three,
                            // two and one each load their own image and every smaller index.
                            switch (allHeadImg.size()) {
                                case 3:
                                    img3.setVisibility(View.VISIBLE);
                                    GlideUtils.into(allHeadImg.get(2), img3);
                                case 2:
                                    img2.setVisibility(View.VISIBLE);
                                    GlideUtils.into(allHeadImg.get(1), img2);
                                case 1:
                                    img1.setVisibility(View.VISIBLE);
                                    GlideUtils.into(allHeadImg.get(0), img1);
                                    break;
                            }

                        } else {
                            rl_ren.setVisibility(View.GONE);
                        }
                        // Clickability is restored here because a locked future day may have
                        // turned it off earlier.
                        tv_learn.setBackgroundResource(R.drawable.btn_jinabian_bg);//可点击的背景颜色
                        tv_learn.setClickable(true);
                        if (calendar.getDay() == mCalendarView.getCurDay() + 1) {
                            tv_learn.setText("预习课程");
                        }else{
                            tv_learn.setText("去学习");
                        }
                    } else if (calendar.getDay() < mCalendarView.getCurDay()) {
                        ll_1.setBackgroundResource(R.mipmap.icon_class_2);
                        tv_xue.setText(params.getInteger("allStudy") + "次播放");
                        if (null != allHeadImg && allHeadImg.size() > 0) {
                            rl_ren.setVisibility(View.VISIBLE);
                            switch (allHeadImg.size()) {
                                case 3:
                                    img3.setVisibility(View.VISIBLE);
                                    GlideUtils.into(allHeadImg.get(2), img3);
                                case 2:
                                    img2.setVisibility(View.VISIBLE);
                                    GlideUtils.into(allHeadImg.get(1), img2);
                                case 1:
                                    img1.setVisibility(View.VISIBLE);
                                    GlideUtils.into(allHeadImg.get(0), img1);
                                    break;
                            }

                        } else {
                            rl_ren.setVisibility(View.GONE);
                        }
                        tv_learn.setBackgroundResource(R.drawable.btn_jinabian_bg);//可点击的背景颜色
                        tv_learn.setClickable(true);
                        tv_learn.setText("去学习");
                    }

                    break;
                // Non-lesson types hide the card and show that day's remark text. The icon depends
                // on type 3, type 4 or any other type, as in the first render.
                default:
                    ll_xue.setVisibility(View.GONE);
                    sv_xiu.setVisibility(View.VISIBLE);
                    tv_xiu1.setText(list.get(calendar.getDay() - 1).get("remark"));
                    tv_xiu1.setVisibility(View.VISIBLE);
                    if ("3".equals(list.get(calendar.getDay() - 1).get("courseType"))) {
                        iv_xiu.setImageResource(R.mipmap.icon_class_kai);
                    } else if ("4".equals(list.get(calendar.getDay() - 1).get("courseType"))) {

                        iv_xiu.setImageResource(R.mipmap.icon_class_jie);
                    } else {

                        iv_xiu.setImageResource(R.mipmap.icon_class_pk);
                    }
                    break;

            }
        }
    }
}
