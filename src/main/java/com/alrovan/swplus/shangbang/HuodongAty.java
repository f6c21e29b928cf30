/*
 * Shows a list of activities loaded from the server, with a header label that tracks the date of
 * the top visible item, a year-month picker, and taps that open a web page or a private chat. All
 * three loaders write into the one shared `list` that backs `HdAdapter`: `getList` appends later
 * pages, `getList1` prepends earlier pages, and `choiceActivityTime` replaces the contents with
 * one chosen month. The `flag` field switches between the normal paged mode (true) and the
 * chosen-month mode (false). In the chosen-month mode, pull-to-refresh drops back to normal mode
 * and load-more does nothing. Page counters are incremented before a request and decremented on
 * any failure, so a retry asks for the same page.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HuodongAty extends Base4Activity {
    /**
     * Shared backing list for the adapter. Each map is one activity, read by keys such as
     * activityDateStamp, webPageUrl, isOverDate, rongUserId and nickname.
     */
    List<Map<String, String>> list = new ArrayList<>();
    HdAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    private int mSuspensionHeight;
    /**
     * Adapter position of the first visible item, compared on every scroll so the header is
     * updated only when that item changes.
     */
    private int mCurrentPosition = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Page number for `getList` (20 per page). It starts at 1 and grows on load-more.
     */
    int pageNum = 1;
    /**
     * Page number for `getList1` (15 per page). It is incremented before each request, so starting
     * at 0 makes the first earlier-page request ask for page 1.
     */
    int pageNum1 = 0;

    @Override
    protected void initDate() {
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0); //设置topbar margin
        adapter = new HdAdapter(this, list);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Watches scrolling so the month label `tv_month` follows the first visible item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View stickyInfoView = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                if (stickyInfoView != null) {
                    int dealtY = stickyInfoView.getTop();
                    if (dealtY < mSuspensionHeight) {

                    } else {
                    }
                }
                //修改当前悬停ItemView的信息
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    updateSuspensionBar();
                }
            }
        });
        // Initial load: with tag 1, the response also sets the header text and scroll position.
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // In normal mode, pulling down fetches the next earlier page and prepends it. In
                // chosen-month mode, the same gesture resets to normal mode: it clears the list,
                // re-enables load-more, and reloads page 1.
                if (flag) {
                    pageNum1++;
                    getList1(1);
                } else {
                    // Load-more may have been disabled by a short last page, so it is switched
                    // back on before reloading from page 1.
                    refreshlayout.setEnableLoadMore(true);
                    flag = true;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum = 1;
                    getList(1);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only pages forward in normal mode. A chosen month is loaded in one
                // response, so the else branch just ends the spinner.
                if (flag) {
                    pageNum++;
                    getList(2);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemclickListener(new HdAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, final int p) {
                // An item whose isOverDate is "1" opens its web page with flag "1" when it has
                // one; without a URL the user only gets a toast saying the activity has ended.
                if ("1".equals(list.get(p).get("isOverDate"))) {
                    if (StringUtils.isNotEmpty(list.get(p).get("webPageUrl"))) {
                        if (StringUtils.isNotEmpty(list.get(p).get("webPageUrl"))) {
                            // For URLs containing either listed host, the current user id is
                            // appended as the hdcd query parameter; other URLs are passed on
                            // unchanged.
                            if (list.get(p).get("webPageUrl").contains("app.example") || list.get(p).get("webPageUrl").contains("app-test.example")) {
                                if (list.get(p).get("webPageUrl").contains("?")) {
                                    Intent intent = new Intent(HuodongAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(HuodongAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(HuodongAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl")).putExtra("flag", "1");
                                startActivity(intent);
                            }
                        }
                    } else {
                        UIHelper.showToast("该活动已结束");
                    }
                } else {
                    // Items that have not ended open the web page with flag "1000" and also pass
                    // the chat target (rongUserId as shopid) and a display name, using "客服" when
                    // nickname is empty.
                    if (StringUtils.isNotEmpty(list.get(p).get("webPageUrl"))) {
                        if (StringUtils.isNotEmpty(list.get(p).get("webPageUrl"))) {
                            if (list.get(p).get("webPageUrl").contains("app.example") || list.get(p).get("webPageUrl").contains("app-test.example")) {
                                if (list.get(p).get("webPageUrl").contains("?")) {
                                    Intent intent = new Intent(HuodongAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("shopid", list.get(p).get("rongUserId")).putExtra("flag", "1000").putExtra("name", StringUtils.isNotEmpty(list.get(p).get("nickname")) ? list.get(p).get("nickname") : "客服");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(HuodongAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("shopid", list.get(p).get("rongUserId")).putExtra("flag", "1000").putExtra("name", StringUtils.isNotEmpty(list.get(p).get("nickname")) ? list.get(p).get("nickname") : "客服");
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(HuodongAty.this, WebActivity.class).putExtra("url", list.get(p).get("webPageUrl")).putExtra("shopid", list.get(p).get("rongUserId")).putExtra("flag", "1000").putExtra("name", StringUtils.isNotEmpty(list.get(p).get("nickname")) ? list.get(p).get("nickname") : "客服");
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Without a web page, the item falls back to chat, but only if a chat user
                        // id is present; otherwise the tap does nothing.
                        if (StringUtils.isNotEmpty(list.get(p).get("rongUserId"))) {
                            // Sends a pre-filled enquiry naming the activity's content before the
                            // private chat opens, so the conversation already contains the
                            // question.
                            TextMessage tm = TextMessage.obtain("你好，我想咨询下" + list.get(p).get("activityContent") + "的报名相关事项");
                            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(list.get(p).get("rongUserId"),
                                    Conversation.ConversationType.PRIVATE, tm);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(io.rong.imlib.model.Message message) {
                                }

                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {
                                }

                                @Override
                                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                }
                            });
                            RongIM.getInstance().startPrivateChat(HuodongAty.this, list.get(p).get("rongUserId"), StringUtils.isNotEmpty(list.get(p).get("nickname")) ? list.get(p).get("nickname") : "客服");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the header label from the item at `mCurrentPosition`. It shows the short form
     * (dateFormat4) when the item's year equals the current year, and the fuller form
     * (dateFormat7) otherwise.
     */
    private void updateSuspensionBar() {
        // Requires a position below the last index. This skips the update for an empty list and
        // for the final item.
        if (list.size() - 1 > mCurrentPosition) {
            // dateFormat6 yields the year, as the picker code parses it into Calendar.YEAR, so
            // this compares the item's year with today's year as formatted strings.
            if (UIHelper.formatTime(Contains.dateFormat6, Long.parseLong(list.get(mCurrentPosition).get("activityDateStamp"))).equals(UIHelper.formatTime(Contains.dateFormat6, Calendar.getInstance().getTimeInMillis()))) {
                tv_month.setText(UIHelper.formatTime(Contains.dateFormat4, Long.parseLong(list.get(mCurrentPosition).get("activityDateStamp"))));
            } else {
                tv_month.setText(UIHelper.formatTime(Contains.dateFormat7, Long.parseLong(list.get(mCurrentPosition).get("activityDateStamp"))));
            }
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.huodong_aty);
    }

    /**
     * True in normal paged mode. Set to false once a month is chosen, and back to true by
     * pull-to-refresh.
     */
    boolean flag = true;
    /**
     * Timestamp of the newest activity, taken from lastOne in a `getList` response. It bounds the
     * picker's end, and stays 0 until a response provides it.
     */
    long activityDateStamp = 0l;
    @OnClick({R.id.back, R.id.tv_month, R.id.tv_lishi})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_lishi:
                startActivity(new Intent(HuodongAty.this, HistoryHdAty.class));
                break;
            case R.id.tv_month:
                final Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                // Fixed lower bound of the picker. Calendar months are 0-based here.
                startDate.set(2018, 9, 1);
                Calendar endDate = Calendar.getInstance();
                // The picker's end year and month come from the newest activity. dateFormat8 gives
                // a 1-based month, so 1 is subtracted for Calendar.MONTH; for example, "03"
                // becomes 2.
                endDate.set(Calendar.YEAR, Integer.parseInt(UIHelper.formatTime(Contains.dateFormat6, activityDateStamp)));
                endDate.set(Calendar.MONTH, Integer.parseInt(UIHelper.formatTime(Contains.dateFormat8, activityDateStamp)) - 1);
                /*
                 * @desc：时间选择器
                 */
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // The label is written first, and its text is then sent as the query, so
                        // the request uses exactly the dateFormat7 string shown to the user.
                        tv_month.setText(UIHelper.formatTime(Contains.dateFormat7, date));
                        choiceActivityTime(tv_month.getText().toString());

                    }
                });
                timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(20)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(0xFF333333)//标题文字颜色
                        .setSubmitColor(0xFF28B8A1)//确定按钮文字颜色
                        .setCancelColor(0xFF666666)//取消按钮文字颜色
                        .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)
                        .build()
                        .show();
                break;
        }
    }

    /**
     * Loads page `pageNum` of 20 activities and appends it. Tag 1 is the initial or reset load;
     * tag 2 is load-more, and only that tag undoes the `pageNum` increment on failure.
     */
    public void getList(final int tag) {
        Map map = new HashMap();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        // The token is added after logging, so it does not appear in the logged parameters.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).recentlyActivityB(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HuodongAty.this == null) {
                    return;
                }
                // Both spinners are stopped first, so every outcome below, including early
                // returns, leaves the refresh layout idle.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String message = "";
                if (response.body() == null) {
                    // With an empty body, a tag 1 load leaves the list empty, while a tag 2 load
                    // keeps what is shown and rolls back the page.
                    if (tag == 1) list.clear();
                    adapter.notifyDataSetChanged();
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(HuodongAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseStr);
                    Integer code = jsonObject.getInteger("code");
                    // A non-200 code keeps the list as is; the server's message is shown below and
                    // the load-more page is rolled back.
                    if (code != 200) {
                        if (tag == 2) pageNum--;
                        message = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> mlist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("lastOne");
                        if (jsonObject1 != null) {
                            // Only updated when lastOne is present, so an earlier value survives
                            // responses without it.
                            activityDateStamp = jsonObject1.getLong("activityDateStamp");
                        }
                        if (mlist != null && !mlist.isEmpty()) {
                            // A page shorter than 20 is taken as the last one. For example, 12
                            // items still get appended, but load-more is turned off.
                            if (mlist.size() < 20) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            list.addAll(mlist);
                            adapter.notifyDataSetChanged();
                            if (tag == 1) {
                                // Tag 1 sets the header from the first item with the same year
                                // rule as `updateSuspensionBar`.
                                if (UIHelper.formatTime(Contains.dateFormat6, Long.parseLong(list.get(0).get("activityDateStamp"))).equals(UIHelper.formatTime(Contains.dateFormat6, Calendar.getInstance().getTimeInMillis()))) {
                                    tv_month.setText(UIHelper.formatTime(Contains.dateFormat4, Long.parseLong(list.get(0).get("activityDateStamp"))));
                                } else {
                                    tv_month.setText(UIHelper.formatTime(Contains.dateFormat7, Long.parseLong(list.get(0).get("activityDateStamp"))));
                                }
                                // On the first page, the list starts scrolled to the third item
                                // when there are at least three.
                                if (list.size() >= 3) {
                                    recyclerView.scrollToPosition(2);
                                }
                            }
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuodongAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HuodongAty.this == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (tag == 2) pageNum--;
                UIHelper.showToast(HuodongAty.this, "无法连接服务器,请检查网络连接!");
            }
        });


    }

    /**
     * Loads page `pageNum1` of 15 earlier activities and inserts them at the top. Only tag 1
     * inserts, and every failure path rolls back `pageNum1`, so the next pull repeats the page.
     */
    public void getList1(final int tag) {
        Map map = new HashMap();
        map.put("length", "15");
        map.put("page", pageNum1 + "");
        L.e(map.toString());
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).recentlyActivityF(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HuodongAty.this == null) {
                    return;
                }
                // Only the refresh spinner is stopped, because this loader is driven by
                // pull-to-refresh alone.
                refreshLayout.finishRefresh();
                String message = "";
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    pageNum1--;
                    UIHelper.showToast(HuodongAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseStr);
                    Integer code = jsonObject.getInteger("code");
                    if (code != 200) {
                        pageNum1--;
                        message = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> mlist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlist != null && !mlist.isEmpty()) {
                            // A short or empty page means no earlier activities remain, so
                            // pull-to-refresh is disabled. `choiceActivityTime` re-enables it.
                            if (mlist.size() < 15) {
                                refreshLayout.setEnableRefresh(false);
                            }
                            if (tag == 1) {
                                // Prepending shifts every existing item down by the batch size.
                                list.addAll(0, mlist);
                                adapter.notifyDataSetChanged();
                                // Scrolling to the batch size keeps the item that was on top
                                // before in view; for example, after 15 items are inserted, the
                                // old first item is at position 15.
                                recyclerView.scrollToPosition(mlist.size());
                            }
                        } else {
                            refreshLayout.setEnableRefresh(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pageNum1--;
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuodongAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HuodongAty.this == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                pageNum1--;
                UIHelper.showToast(HuodongAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Replaces the list with the activities of the month string `times`, and on success switches
     * to chosen-month mode.
     */
    public void choiceActivityTime(String times) {
        Map<String, String> map = new HashMap<>();
        map.put("times", times);
        L.e(map.toString());
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).choiceActivityTime(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HuodongAty.this == null) {
                    return;
                }
                String message = "";
                if (response.body() == null) {
                    UIHelper.showToast(HuodongAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseStr);
                    Integer code = jsonObject.getInteger("code");
                    if (code != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // Entering chosen-month mode resets both page counters. The next
                        // pull-to-refresh then takes the `flag` false branch and reloads from page
                        // 1.
                        flag = false;
                        pageNum = 1;
                        pageNum1 = 0;
                        // Refresh may have been disabled by `getList1` running out of earlier
                        // pages; it is needed here as the way back to normal mode.
                        refreshLayout.setEnableRefresh(true);
                        List<Map<String, String>> mlist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // The list is cleared in both branches, so a month with no activities
                        // shows an empty list rather than the previous contents.
                        if (mlist != null && !mlist.isEmpty()) {
                            list.clear();
                            list.addAll(mlist);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuodongAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HuodongAty.this == null) {
                    return;
                }
                UIHelper.showToast(HuodongAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
