/*
 * Shows one training camp to the signed-in user: a calendar limited to the current month and
 * marked per day, a header with that day's course, flip task and live replays, and a footer button
 * that asks for a share page. initDate binds the views, wires the click handlers and starts
 * courseAllType, which fills the profile, the group chat ids and the calendar marks. Picking a day
 * stores it in selectTime and calls courseAllTypeInfo, which fills the header sections and the
 * replay list. The click handlers read selectTime, qrcode1, remark2 and liveVideoList, so they act
 * on whatever the last response left there. Static helpers at the end turn a view into a bitmap
 * and write JPEG files to external storage.
 */
package com.alrovan.swplus.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CampliveAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the calendar's select listener in initDate, so every day the user taps
 * arrives in onCalendarSelect.
 */
public class CampDetail1Aty extends Base4Activity implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_day1)
    TextView tv_day1;
    @BindView(R.id.tv_day2)
    TextView tv_day2;


    /**
     * Looked up by findViewById in initDate instead of being bound, and must be set before
     * setOnCalendarSelectListener and setRange are called on it.
     */
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    CampliveAdapter adapter;
    /**
     * Read once from the launching intent's "id" extra and sent as campId or trainingId with every
     * request, and passed on to CampLearnAty.
     */
    String campId;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * These header and footer views sit inside layouts inflated for the adapter, so initDate looks
     * them up on the inflated view after adding it; they stay null until then.
     */
    LinearLayout ll_empty;
    LinearLayout ll_course;
    LinearLayout ll_course1;
    LinearLayout ll_fanzhuan;
    LinearLayout ll_live;
    TextView tv_course;
    TextView tv_course1;
    TextView tv_course2;
    TextView tv_fanzhuan;
    TextView btn_fanzhuan;
    RoundedImageView iv_course;
    TextView tv_bg;

    /**
     * Holds the course items from the last non-empty courseAllType response, and is only read to
     * build the calendar marks.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Keyed by the toString of a scheme Calendar, so each day holds one mark; an item for a day
     * already present replaces the earlier mark, and the map is never cleared, so marks from
     * earlier loads remain.
     */
    Map<String, Calendar> mapData = new HashMap<>();
    /**
     * Backs the replay list: courseAllTypeInfo refills it and hands it to the adapter, and the
     * item click handler reads rows from it by position, so the two must stay in step.
     */
    List<Map<String, String>> liveVideoList = new ArrayList<>();
    /**
     * Date text in Contains.dateFormat; initDate sets it to today and onCalendarSelect replaces
     * it, and the three gated click handlers compare it with today.
     */
    String selectTime;
    /**
     * Both come from the "group" object of courseAllType; when rongGroupId is empty the right
     * title button shows a toast instead of opening a chat.
     */
    String rongGroupId;
    String groupName;
    /**
     * Taken from the "fanzhuan" object of courseAllTypeInfo as qrCode and qrCodeRemark and passed
     * as remark1 and remark2 to CmapfanzhuanAty.
     */
    String qrcode1;
    String remark2;

    /**
     * Runs the screen setup: views, calendar range, adapter with header and footer, click
     * handlers, then the first request; the field lookups must come before the listeners that use
     * them.
     */
    @Override
    protected void initDate() {
        // Pushes the title bar down by barHeight from the base class so it sits below the status
        // bar.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        campId = getIntent().getStringExtra("id");
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        // Limits the calendar to the current month from day 1 to its last day. java.util.Calendar
        // months start at 0, hence the +1: in a February of a leap year MONTH is 1, so the range
        // is 2/1 to 2/29, since getActualMaximum gives 29.
        mCalendarView.setRange(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1, 1,
                java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1,
                java.util.Calendar.getInstance().getActualMaximum(java.util.Calendar.DATE));


        // Shows today's date in Contains.dateFormatn, a different format from the one used for
        // selectTime.
        tv_time.setText(UIHelper.formatTime(Contains.dateFormatn, java.util.Calendar.getInstance().getTimeInMillis()));
        adapter = new CampliveAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Inflates against the list's parent with attachToRoot false so the header gets layout
        // params for that parent but is attached only by the adapter.
        View view = getLayoutInflater().inflate(R.layout.camp_detail_head, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(view);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        ll_course = (LinearLayout) view.findViewById(R.id.ll_course);
        ll_course1 = (LinearLayout) view.findViewById(R.id.ll_course1);
        ll_fanzhuan = (LinearLayout) view.findViewById(R.id.ll_fanzhuan);
        ll_live = (LinearLayout) view.findViewById(R.id.ll_live);
        tv_course = (TextView) view.findViewById(R.id.tv_course);
        tv_course2 = (TextView) view.findViewById(R.id.tv_course2);
        tv_course1 = (TextView) view.findViewById(R.id.tv_course1);
        tv_fanzhuan = (TextView) view.findViewById(R.id.tv_fanzhuan);
        btn_fanzhuan = (TextView) view.findViewById(R.id.btn_fanzhuan);
        iv_course = (RoundedImageView) view.findViewById(R.id.iv_course);

        // Opens the flip page only for today or a day whose parsed selectTime lies before now; a
        // later day shows a toast, an empty qrcode1 shows a "not configured" toast, and an empty
        // selectTime does nothing.
        btn_fanzhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(selectTime)) {
                    if (selectTime.equals(UIHelper.formatTime(Contains.dateFormat, new Date()))) {
                        if (StringUtils.isNotEmpty(qrcode1)) {
                            startActivity(new Intent(CampDetail1Aty.this, CmapfanzhuanAty.class).putExtra("remark1", qrcode1).putExtra("remark2", remark2));
                        } else {
                            UIHelper.showToast("该翻转暂未配置");
                        }
                    } else {
                        // UIHelper.formatTime2 turns the date text into a value compared against
                        // milliseconds now, so the check is on that parsed instant, not on the
                        // calendar day alone.
                        if (UIHelper.formatTime2(selectTime) < java.util.Calendar.getInstance().getTimeInMillis()) {
                            if (StringUtils.isNotEmpty(qrcode1)) {
                                startActivity(new Intent(CampDetail1Aty.this, CmapfanzhuanAty.class).putExtra("remark1", qrcode1).putExtra("remark2", remark2));
                            } else {
                                UIHelper.showToast("该翻转暂未配置");
                            }
                        } else {
                            UIHelper.showToast("还未到该翻转日期");
                        }
                    }
                }
            }
        });

        // Opens CampLearnAty with the chosen date and campId, and allows one day further ahead
        // than the other buttons.
        ll_course1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(selectTime)) {
                    if (selectTime.equals(UIHelper.formatTime(Contains.dateFormat, new Date()))) {
                        startActivity(new Intent(CampDetail1Aty.this, CampLearnAty.class).putExtra("time", selectTime).putExtra("id", campId));
                    } else {
                        // 24 * 60 * 60 * 1000 is 86,400,000 ms, so a date whose parsed value is up
                        // to one day after now still opens; anything later shows a toast.
                        if (UIHelper.formatTime2(selectTime) < java.util.Calendar.getInstance().getTimeInMillis() + 24 * 60 * 60 * 1000) {
                            startActivity(new Intent(CampDetail1Aty.this, CampLearnAty.class).putExtra("time", selectTime).putExtra("id", campId));
                        } else {
                            UIHelper.showToast("暂未开放进入学习计划");
                        }
                    }
                }
            }
        });
        // A row whose videoUrl is non-empty opens LivehfDetail with the replay's url, ids,
        // publisher, remark and share link; any other row opens LookLiveDetail with only its id.
        // The position is used directly as an index into liveVideoList.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotEmpty(liveVideoList.get(position).get("videoUrl"))) {
                    startActivity(new Intent(CampDetail1Aty.this, LivehfDetail.class)
                            .putExtra("url", liveVideoList.get(position).get("videoUrl"))
                            .putExtra("id", liveVideoList.get(position).get("id"))
                            .putExtra("headimg", liveVideoList.get(position).get("headImgUrl"))
                            .putExtra("name", liveVideoList.get(position).get("publishNickName"))
                            .putExtra("userId", liveVideoList.get(position).get("publishUserId"))
                            .putExtra("remark", liveVideoList.get(position).get("titleRemark"))
                            .putExtra("liveId", liveVideoList.get(position).get("liveId"))
                            .putExtra("shareUrl", liveVideoList.get(position).get("posterShareUrl")));
                } else {
                    startActivity(new Intent(CampDetail1Aty.this, LookLiveDetail.class).
                            putExtra("id", liveVideoList.get(position).get("id")));
                }
            }
        });

        // The footer goes below the replay rows and carries tv_bg, which courseAllTypeInfo shows
        // or hides per day.
        View foot = getLayoutInflater().inflate(R.layout.camp_detail_foot, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(foot);
        tv_bg = (TextView) foot.findViewById(R.id.tv_bg);
        // Uses the same date gate as the flip button; when it passes it shows the loading dialog
        // first, and only the drawTrainingShareImg callbacks close it.
        tv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(selectTime)) {
                    if (selectTime.equals(UIHelper.formatTime(Contains.dateFormat, new Date()))) {
                        LoadingDialog.getInstance(CampDetail1Aty.this).showLoadDialog("");
                        drawTrainingShareImg();
                    } else {
                        if (UIHelper.formatTime2(selectTime) < java.util.Calendar.getInstance().getTimeInMillis()) {
                            LoadingDialog.getInstance(CampDetail1Aty.this).showLoadDialog("");
                            drawTrainingShareImg();
                        } else {
                            UIHelper.showToast("暂未到结营日期");
                        }
                    }
                }
            }
        });

        // The request is asynchronous, so selectTime is set on the next line before any response
        // can arrive.
        courseAllType();
        // Gives the click handlers today's date before the user has picked any day.
        selectTime = UIHelper.formatTime(Contains.dateFormat, java.util.Calendar.getInstance().getTimeInMillis());
    }

    @Override
    public void setView() {
        setContentView(R.layout.camp_detail1);
    }

    /**
     * back closes the screen; right_text opens the group chat with the ids filled by
     * courseAllType, or a toast while none are known.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                if (StringUtils.isNotEmpty(rongGroupId)) {
                    RongIM.getInstance().startGroupChat(this, rongGroupId, groupName);
                } else {
                    UIHelper.showToast("暂无群聊");
                }
                break;
        }
    }

    /**
     * Builds the marker object the calendar view reads; callers pass the month as 1 to 12, already
     * shifted from java.util.Calendar.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String mark) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(mark);
        return calendar;
    }

    /**
     * 查询训练营课程类型列表，并在日历上标记
     */
    private void courseAllType() {
        // Sends user id and token from shared preferences, the camp id and today in
        // Contains.dateFormat7 as schoolTime.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("campId", campId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("schoolTime", UIHelper.formatTime(Contains.dateFormat7, java.util.Calendar.getInstance().getTimeInMillis()));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseAllTypeV2(map).enqueue(
                new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the loading dialog and returns early if the activity is
                        // finishing, so no views of a closed screen are touched.
                        LoadingDialog.closeLoadDialog();
                        if (CampDetail1Aty.this == null || CampDetail1Aty.this.isFinishing()) {
                            return;
                        }
                        L.e(response.code());
                        String errorMsg = "";
                        // A missing body, such as an HTTP error response, shows a retry toast and
                        // stops here.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(CampDetail1Aty.this, "请求失败，请重试");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsonObject = JSON.parseObject(str);
                            Integer code = jsonObject.getInteger("code");
                            // Any code other than 200 keeps the server message in errorMsg, which
                            // is shown once after the try block.
                            if (code != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                // Fills the profile row; getIntValue yields 0 for a missing
                                // clockCount or myRank, so the text then reads 0 days or rank 0.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("trainUser");
                                if (jsonObject1 != null) {
                                    GlideUtils.intoHead(jsonObject1.getString("headImgUrl"), iv_head);
                                    tv_name.setText(jsonObject1.getString("nickname"));
                                    tv_day1.setText(jsonObject1.getIntValue("clockCount") + "天");
                                    tv_day2.setText("第" + jsonObject1.getIntValue("myRank") + "名");
                                }
                                // Without a "group" object rongGroupId stays as it was, and the
                                // chat button keeps its earlier behaviour.
                                JSONObject jsonObject2 = jsonObject.getJSONObject("group");
                                if (jsonObject2 != null) {
                                    rongGroupId = jsonObject2.getString("rongGroupId");
                                    groupName = jsonObject2.getString("groupName");
                                }
                                // Parses the "list" array into string maps; a null or empty list
                                // leaves list, mapData and the calendar as they were.
                                String date = jsonObject.getString("list");
                                List<Map<String, String>> jiesao = JSON.parseObject(date, new com.alibaba.fastjson.TypeReference<List<Map<String, String>>>() {
                                });
                                if (jiesao != null && jiesao.size() > 0) {
                                    list.clear();
                                    list.addAll(jiesao);
                                    // Each item must carry courseTimeStamp as epoch milliseconds
                                    // in decimal text; Long.parseLong throws NumberFormatException
                                    // otherwise. Types "3"/"5" get "开", "4"/"6" get "结", "1" is
                                    // judged by isClock and date, and any other type gets "常".
                                    for (int i = 0; i < list.size(); i++) {
                                        if ("3".equals(list.get(i).get("courseType")) || "5".equals(list.get(i).get("courseType"))) {
                                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                                            calendar.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                            // The same scheme Calendar is built twice, once for
                                            // the key and once for the value, so the key text
                                            // always matches the stored day.
                                            mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "开").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "开"));
                                        } else if ("4".equals(list.get(i).get("courseType")) || "6".equals(list.get(i).get("courseType"))) {
                                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                                            calendar.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                            mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "结").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "结"));
                                        } else if ("1".equals(list.get(i).get("courseType"))) {
                                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                                            calendar.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                            // For type "1", isClock "1" marks the day "打";
                                            // otherwise today and past days get "没" and later days
                                            // get "暂".
                                            if ("1".equals(list.get(i).get("isClock")))
                                                mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "打").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "打"));
                                            else {
                                                if (UIHelper.formatTime(Contains.dateFormat, calendar.getTimeInMillis()).equals(UIHelper.formatTime(Contains.dateFormat, new Date()))) {//今日未打卡
                                                    mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "没").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "没"));
                                                } else {//过去
                                                    // Past versus future compares the raw timestamp with
                                                    // now, so an earlier time of the current day would
                                                    // also count as past, but that case is already taken
                                                    // by the same-day check above.
                                                    if (Long.parseLong(list.get(i).get("courseTimeStamp")) < java.util.Calendar.getInstance().getTimeInMillis())
                                                        mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "没").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "没"));
                                                    else {//未来
                                                        mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "暂").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "暂"));
                                                    }
                                                }
                                            }
                                        } else {
                                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                                            calendar.setTimeInMillis(Long.parseLong(list.get(i).get("courseTimeStamp")));
                                            mapData.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "常").toString(), getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH), "常"));
                                        }
                                    }
                                    // Hands over the whole map so the calendar redraws every mark
                                    // at once after the loop.
                                    mCalendarView.setSchemeDate(mapData);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        if (CampDetail1Aty.this == null || CampDetail1Aty.this.isFinishing()) {
                            return;
                        }
                        UIHelper.showToast("无法连接服务器,请检查网络!");
                    }
                });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Stores the picked day in Contains.dateFormat and loads its content; the same text is sent as
     * courseTime.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        selectTime = UIHelper.formatTime(Contains.dateFormat, calendar.getTimeInMillis());
        courseAllTypeInfo(UIHelper.formatTime(Contains.dateFormat, calendar.getTimeInMillis()));
    }

    /**
     * 查询训练营课程信息（每日课程，今日翻转，直播回放）
     */
    private void courseAllTypeInfo(String courseTime) {
        // Same user id, token and camp id as courseAllType, plus the chosen day as courseTime.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("campId", campId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("courseTime", courseTime);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseAllTypeInfo(map).enqueue(
                new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (CampDetail1Aty.this == null || CampDetail1Aty.this.isFinishing()) {
                            return;
                        }
                        L.e(response.code());
                        String errorMsg = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(CampDetail1Aty.this, "请求失败，请重试");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsonObject = JSON.parseObject(str);
                            Integer code = jsonObject.getInteger("code");
                            if (code != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                // isCamp 1 shows the footer button and always hides the empty
                                // view; otherwise the footer is hidden and isEmpty decides between
                                // the empty view alone and the same three sections.
                                if (1 == jsonObject.getIntValue("isCamp")) {
                                    ll_empty.setVisibility(View.GONE);
                                    tv_bg.setVisibility(View.VISIBLE);
                                    // getString returns null for a missing key, so an absent
                                    // "course" hides the course section; a present one shows it
                                    // even when its object is null.
                                    if (StringUtils.isNotEmpty(jsonObject.getString("course"))) {
                                        ll_course.setVisibility(View.VISIBLE);
                                        JSONObject jsonObject2 = jsonObject.getJSONObject("course");
                                        if (jsonObject2 != null) {
                                            tv_course.setText(jsonObject2.getString("courseName"));
                                            GlideUtils.into169Course(jsonObject2.getString("recommendUrl"), iv_course);
                                            // Today or a day whose parsed courseTime lies before
                                            // now shows todayClockCount with the done text; a
                                            // later day blanks the count and shows the not-open
                                            // text.
                                            if (courseTime.equals(UIHelper.formatTime(Contains.dateFormat, new Date()))) {
                                                tv_course1.setText(jsonObject2.getString("todayClockCount"));
                                                tv_course2.setText("人已完成打卡");
                                            } else {
                                                if (UIHelper.formatTime2(courseTime) < java.util.Calendar.getInstance().getTimeInMillis()) {
                                                    tv_course1.setText(jsonObject2.getString("todayClockCount"));
                                                    tv_course2.setText("人已完成打卡");
                                                } else {
                                                    tv_course1.setText("");
                                                    tv_course2.setText("暂未开放打卡");
                                                }
                                            }
                                        }
                                    } else {
                                        ll_course.setVisibility(View.GONE);
                                    }
                                    // Only a present "fanzhuan" object sets qrcode1 and remark2;
                                    // the flip button then reads them.
                                    if (StringUtils.isNotEmpty(jsonObject.getString("fanzhuan"))) {
                                        ll_fanzhuan.setVisibility(View.VISIBLE);
                                        JSONObject jsonObject2 = jsonObject.getJSONObject("fanzhuan");
                                        if (jsonObject2 != null) {
                                            tv_fanzhuan.setText(jsonObject2.getString("remark"));
                                            qrcode1 = jsonObject2.getString("qrCode");
                                            remark2 = jsonObject2.getString("qrCodeRemark");
                                        }
                                    } else {
                                        ll_fanzhuan.setVisibility(View.GONE);
                                    }
                                    // A non-empty liveVideo array refills liveVideoList and shows
                                    // the section; an empty or missing one clears the list and
                                    // hides it, so the rows never belong to another day.
                                    if (StringUtils.isNotEmpty(jsonObject.getString("liveVideo"))) {
                                        List<Map<String, String>> liveVideos = JSON.parseObject(jsonObject.getString("liveVideo"), new com.alibaba.fastjson.TypeReference<List<Map<String, String>>>() {
                                        });
                                        if (liveVideos != null && liveVideos.size() > 0) {
                                            ll_live.setVisibility(View.VISIBLE);
                                            liveVideoList.clear();
                                            liveVideoList.addAll(liveVideos);
                                            // Passes liveVideoList itself to the adapter, which is
                                            // why the item handler can index liveVideoList by
                                            // position.
                                            adapter.setNewData(liveVideoList);
                                        } else {
                                            ll_live.setVisibility(View.GONE);
                                            liveVideoList.clear();
                                            adapter.setNewData(liveVideoList);
                                        }
                                    } else {
                                        ll_live.setVisibility(View.GONE);
                                        liveVideoList.clear();
                                        adapter.setNewData(liveVideoList);
                                    }
                                } else {
                                    tv_bg.setVisibility(View.GONE);
                                    // With isEmpty 1 every section is hidden and the replay list
                                    // cleared, leaving only the empty view.
                                    if (1 == jsonObject.getIntValue("isEmpty")) {
                                        ll_empty.setVisibility(View.VISIBLE);
                                        ll_course.setVisibility(View.GONE);
                                        ll_fanzhuan.setVisibility(View.GONE);
                                        ll_live.setVisibility(View.GONE);
                                        liveVideoList.clear();
                                        adapter.setNewData(liveVideoList);
                                    } else {
                                        // Repeats the isCamp branch for course, flip and replays,
                                        // only without showing the footer button.
                                        ll_empty.setVisibility(View.GONE);
                                        if (StringUtils.isNotEmpty(jsonObject.getString("course"))) {
                                            ll_course.setVisibility(View.VISIBLE);
                                            JSONObject jsonObject2 = jsonObject.getJSONObject("course");
                                            if (jsonObject2 != null) {
                                                tv_course.setText(jsonObject2.getString("courseName"));
                                                GlideUtils.into169Course(jsonObject2.getString("recommendUrl"), iv_course);
                                                if (courseTime.equals(UIHelper.formatTime(Contains.dateFormat, new Date()))) {
                                                    tv_course1.setText(jsonObject2.getString("todayClockCount"));
                                                    tv_course2.setText("人已完成打卡");
                                                } else {
                                                    if (UIHelper.formatTime2(courseTime) < java.util.Calendar.getInstance().getTimeInMillis()) {
                                                        tv_course1.setText(jsonObject2.getString("todayClockCount"));
                                                        tv_course2.setText("人已完成打卡");
                                                    } else {
                                                        tv_course1.setText("");
                                                        tv_course2.setText("暂未开放打卡");
                                                    }
                                                }
                                            }
                                        } else {
                                            ll_course.setVisibility(View.GONE);
                                        }
                                        if (StringUtils.isNotEmpty(jsonObject.getString("fanzhuan"))) {
                                            ll_fanzhuan.setVisibility(View.VISIBLE);
                                            JSONObject jsonObject2 = jsonObject.getJSONObject("fanzhuan");
                                            if (jsonObject2 != null) {
                                                tv_fanzhuan.setText(jsonObject2.getString("remark"));
                                                qrcode1 = jsonObject2.getString("qrCode");
                                                remark2 = jsonObject2.getString("qrCodeRemark");
                                            }
                                        } else {
                                            ll_fanzhuan.setVisibility(View.GONE);
                                        }
                                        if (StringUtils.isNotEmpty(jsonObject.getString("liveVideo"))) {
                                            List<Map<String, String>> liveVideos = JSON.parseObject(jsonObject.getString("liveVideo"), new com.alibaba.fastjson.TypeReference<List<Map<String, String>>>() {
                                            });
                                            if (liveVideos != null && liveVideos.size() > 0) {
                                                ll_live.setVisibility(View.VISIBLE);
                                                liveVideoList.clear();
                                                liveVideoList.addAll(liveVideos);
                                                adapter.setNewData(liveVideoList);
                                            } else {
                                                ll_live.setVisibility(View.GONE);
                                                liveVideoList.clear();
                                                adapter.setNewData(liveVideoList);
                                            }
                                        } else {
                                            ll_live.setVisibility(View.GONE);
                                            liveVideoList.clear();
                                            adapter.setNewData(liveVideoList);
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(errorMsg);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        if (CampDetail1Aty.this == null || CampDetail1Aty.this.isFinishing()) {
                            return;
                        }
                        UIHelper.showToast("无法连接服务器,请检查网络!");
                    }
                });
    }


    /**
     * 获取训练营分享图页面地址
     */
    private void drawTrainingShareImg() {
        // Asks for the graduate share page of this camp with productId "0" for the day in
        // selectTime; no token is sent here.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("productId", "0");
        map.put("initType", "graduate");
        map.put("trainingId", campId);
        map.put("courseTime", selectTime);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .drawTrainingShareImg(map).enqueue(
                new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the loading dialog shown by the footer button before any other
                        // check.
                        LoadingDialog.closeLoadDialog();
                        if (CampDetail1Aty.this == null || CampDetail1Aty.this.isFinishing()) {
                            return;
                        }
                        L.e(response.code());
                        String errorMsg = "";
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(CampDetail1Aty.this, "请求失败，请重试");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jsonObject = JSON.parseObject(str);
                            Integer code = jsonObject.getInteger("code");
                            if (code != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                // Opens WebActivity with webUrl when it is present; with code 200
                                // and no webUrl nothing happens besides closing the dialog.
                                if (StringUtils.isNotEmpty(jsonObject.getString("webUrl"))) {
                                    startActivity(new Intent(CampDetail1Aty.this, WebActivity.class).putExtra("url", jsonObject.getString("webUrl")));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        if (CampDetail1Aty.this == null || CampDetail1Aty.this.isFinishing()) {
                            return;
                        }
                        UIHelper.showToast("无法连接服务器,请检查网络!");
                    }
                });
    }

    /**
     * Draws the view into a new bitmap of its current size; ARGB_4444 takes 2 bytes per pixel, so
     * a 1080 by 1920 view needs 4,147,200 bytes. A view with zero width or height makes
     * createBitmap throw.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifts the canvas by the negative scroll offsets so the visible area lands at the
        // bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Writes the bitmap twice: first through saveImageToGallery at quality 100 into the app
     * folder, then at quality 90 as picName.jpg under DCIM/Camera, then inserts it into MediaStore
     * and asks the media scanner to index the Camera file.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        FileOutputStream fos = null;
        saveImageToGallery(bmp, picName);
        String fileName = null;
        File file = null;
        String mCaptureFilePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        try {
            file = new File(mCaptureFilePath, picName + ".jpg");
            fileName = file.toString();
            // Opens the stream by path text; if opening or compressing fails the exception is
            // swallowed and the code still goes on to insert and broadcast.
            fos = new FileOutputStream(fileName);
            // 采用JPEG格式压缩
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // Closes the stream in finally so the file handle is released on both the success and
            // failure paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // insertImage stores its own copy of the bitmap in the media store, with fileName as the
        // title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        //扫描系统相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Builds a file URI for the Camera file so the scanner broadcast indexes that exact path.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        // The toast is shown whatever happened above, since failures are only caught and logged.
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * 保存图片并记录图片文件
     */
    public static void saveImageToGallery(Bitmap bmp, String outputFileName) {
        // Writes outputFileName.jpg at quality 100 into the "示例应用" folder at the external storage
        // root, then records that file in mPhotoFile.
        File imageFile = null;


        File appDir = new File(Environment.getExternalStorageDirectory(), "示例应用");
        if (!appDir.exists()) {
            // mkdir creates only this one folder, so it relies on the storage root already
            // existing.
            appDir.mkdir();
        }
        String fileName = outputFileName + ".jpg";
        imageFile = new File(appDir, fileName);
        try {
            // If opening or writing fails the error is printed and the method still goes on to
            // record imageFile.
            FileOutputStream fos = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The file is recorded even when the write above failed, so mPhotoFile names where the
        // image was meant to go.
        setPhotoFile(imageFile);
    }

    /**
     * 记录保存的图片文件
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }
    /**
     * Static, so it is shared by every instance of this activity and outlives any one screen.
     */
    private static File mPhotoFile;
}
