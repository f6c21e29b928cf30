/*
 * Shows a course detail screen: a header image, title and introduction, two lists filled from the
 * course's practise and answer data, and two micro-course lists shown as short previews that can
 * be expanded. initDate reads the course id and hasAccept extras and binds each adapter to a field
 * list that is later changed in place. It then loads data through findById when a token is stored,
 * or through findById1 when none is, and pull-to-refresh makes the same choice. Both loaders fill
 * the shared lists and trim the previews to four and two rows, and Onclick switches those previews
 * between trimmed and full. Micro-course taps go through openCourseAnon, which picks the next
 * screen from the returned course's type and media URLs.
 */
package com.alrovan.swplus.learn;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LianxiAdapter;
import com.alrovan.swplus.adapter.LianxiDaAdapter;
import com.alrovan.swplus.adapter.MicroAdapter;
import com.alrovan.swplus.adapter.MniCourseAdapter;
import com.alrovan.swplus.bean.MniMicroCourse;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.login.LoginActivity;
import com.alrovan.swplus.mine.ApplyVipAty;
import com.alrovan.swplus.mine.JionUs1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.StickyScrollView;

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
 * Activity built on BaseActivity: setView supplies the layout and initDate does all setup and the
 * first load. The list fields at the bottom hold the server data, and every adapter shows one of
 * them, so those list objects must keep their identity and only be cleared and refilled.
 */
public class Course1Detail extends BaseActivity {
    /**
     * Pull-to-refresh container. Its enabled state follows the scroll position, and every response
     * and failure path of both loaders calls finishRefresh on it.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    StickyScrollView stickyScrollView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shows lianxiList, which is filled from the allCoursePractiseList field of the detail
     * response.
     */
    @BindView(R.id.list_lianxi)
    MyListView list_lianxi;
    /**
     * Shows lianxiList1, which is filled from the allPractiseAnswerList field of the detail
     * response.
     */
    @BindView(R.id.list_lianxi1)
    MyListView list_lianxi1;
    /**
     * Shows weiList1, the preview copy of weiList, so a click position indexes weiList1 and not
     * the full list.
     */
    @BindView(R.id.list_wei)
    MyListView list_wei;
    /**
     * Shows wei1List1, the preview copy of wei1List, which holds MniMicroCourse beans.
     */
    @BindView(R.id.list_wei1)
    MyListView list_wei1;
    /**
     * Header image. It is loaded from the course's detailUrl, and a tap opens that same URL full
     * screen for users with a token.
     */
    @BindView(R.id.iv_img)
    ImageView iv_img;
    /**
     * Arrow icon of the first expand row. Onclick swaps its drawable with weiFlag.
     */
    @BindView(R.id.iv_wei)
    ImageView iv_wei;
    @BindView(R.id.iv_wei1)
    ImageView iv_wei1;
    @BindView(R.id.tv_wei)
    TextView tv_wei;
    @BindView(R.id.tv_wei1)
    TextView tv_wei1;
    /**
     * Expand row for list_wei. The loaders make it visible only when there are more than four
     * micro-courses.
     */
    @BindView(R.id.ll_wei)
    LinearLayout ll_wei;
    /**
     * Expand row for list_wei1. The loaders make it visible only when there are more than two mini
     * micro-courses.
     */
    @BindView(R.id.ll_wei1)
    LinearLayout ll_wei1;
    /**
     * Filled from the course's introduction field on each successful load.
     */
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;


    /**
     * Reads the extras before anything else, because the adapters and the first request depend on
     * them. id is the course id sent to the server, and hasAccept is handed to both micro-course
     * adapters and checked by the list_wei click rule.
     */
    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        hasAccept = getIntent().getStringExtra("hasAccept");
        stickyScrollView.smoothScrollTo(0, 0);
        if (stickyScrollView != null) {
            // A ViewTreeObserver listener fires on every scroll change of the sticky scroll view,
            // so the refresh gesture follows the live scroll offset.
            stickyScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout != null) {
                        // pull-to-refresh only while scrolled to the top
                        refreshLayout.setEnabled(stickyScrollView.getScrollY() == 0);
                    }
                }
            });
        }
        // Only refresh is offered. Each refresh re-requests the whole detail response and rebuilds
        // every list.
        refreshLayout.setEnableLoadMore(false);
        // Refresh repeats the initial load choice: the authenticated request if a token string is
        // stored, otherwise the anonymous one.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    findById(id);
                } else {
                    findById1(id);
                }
            }
        });

        // Each adapter wraps a field list directly. The loaders and Onclick mutate these lists and
        // then call notifyDataSetChanged, so assigning a new list to any of these fields would
        // leave its adapter showing stale data.
        adapter = new LianxiAdapter(this, lianxiList);
        list_lianxi.setAdapter(adapter);
        adapter1 = new LianxiDaAdapter(this, lianxiList1);
        list_lianxi1.setAdapter(adapter1);
        adapter_wei = new MicroAdapter(this, weiList1, hasAccept);
        list_wei.setAdapter(adapter_wei);
        // Micro-course tap. When tempType is -1 or absent, the course opens if hasAccept is "1" or
        // the item's isFree is "1", and otherwise a dialog offers JionUs1Aty. Any other tempType
        // opens the course directly. For example, with tempType absent, hasAccept "0" and isFree
        // "0", only the dialog appears.
        list_wei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same analytics event is logged again in openCourseAnon once the course loads,
                // so a click that opens a course is recorded twice.
                UIHelper.collectEventLog(Course1Detail.this, AnalyticsEvent.SmallCourseClick, AnalyticsEvent.SmallCourseClickRemark, weiList1.get(position).get("id"));
                // getInt falls back to -1, so a missing tempType key takes the same path as a
                // stored -1.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    if ("1".equals(hasAccept)) {
                        openCourseAnon(weiList1.get(position).get("id"));
                    } else {
                        if ("1".equals(weiList1.get(position).get("isFree"))) {
                            openCourseAnon(weiList1.get(position).get("id"));
                        } else {
                            // The negative button only dismisses. The positive button dismisses
                            // and then starts JionUs1Aty.
                            new Login1Dialog(Course1Detail.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(Course1Detail.this, JionUs1Aty.class));
                                }
                            }).show();
                        }
                    }
                } else {
                    openCourseAnon(weiList1.get(position).get("id"));
                }

            }
        });
        // Tap on the first list. tempType -1 or absent shows the JionUs1Aty dialog, tempType 1
        // shows a dialog leading to ApplyVipAty, and any other value opens LianxiDetail.
        list_lianxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    new Login1Dialog(Course1Detail.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(Course1Detail.this, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    if (1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                        new Login2Dialog(Course1Detail.this).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(Course1Detail.this, ApplyVipAty.class));
                            }
                        }).show();
                    } else {
                        // Passes the row's id as "id" and its courseId as "id2". Both are read
                        // from lianxiList by position, which matches the adapter's data because
                        // the adapter wraps that same list.
                        startActivity(new Intent(Course1Detail.this, LianxiDetail.class).putExtra("id", lianxiList.get(position).get("id")).putExtra("id2", lianxiList.get(position).get("courseId")));
                    }
                }
            }
        });
        // Tap on the second list. It uses the same tempType rules as list_lianxi, but the final
        // branch opens LianxiChakan instead.
        list_lianxi1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    new Login1Dialog(Course1Detail.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(Course1Detail.this, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    if (1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                        new Login2Dialog(Course1Detail.this).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(Course1Detail.this, ApplyVipAty.class));
                            }
                        }).show();
                    } else {
                        // This list's rows carry practiseId and answerid, which are passed on as
                        // "id" and "answerid".
                        startActivity(new Intent(Course1Detail.this, LianxiChakan.class).putExtra("id", lianxiList1.get(position).get("practiseId")).putExtra("answerid", lianxiList1.get(position).get("answerid")));
                    }
                }
            }
        });
        // The mini micro-course adapter also receives hasAccept and shows only the preview list
        // wei1List1.
        adapter_wei1 = new MniCourseAdapter(this, wei1List1, hasAccept);
        list_wei1.setAdapter(adapter_wei1);
        // First load. It uses the same token check as the refresh listener, so a stored token
        // string, even one that is no longer valid, selects the authenticated request.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
            findById(id);
        } else {
            findById1(id);
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.course_detail1);
    }

    /**
     * One handler for the back button, the header image and the two expand rows, dispatched on the
     * view id.
     */
    @OnClick({R.id.back, R.id.iv_img, R.id.ll_wei, R.id.ll_wei1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opening the image needs a stored token. Otherwise a dialog offers LoginActivity. url
            // is set only when a load returned a non-empty detailUrl, so before that the extra is
            // passed as null.
            case R.id.iv_img:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    UIHelper.collectEventLog(Course1Detail.this, AnalyticsEvent.CourseImageClick, AnalyticsEvent.CourseImageClickRemark, id);
                    startActivity(new Intent(this, ImageChakan.class).putExtra("url", url));
                    overridePendingTransition(R.anim.slide_bottom_in, 0);
                } else {
                    new LoginDialog(Course1Detail.this).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(Course1Detail.this, LoginActivity.class));
                        }
                    }).show();
                }
                break;
            // weiFlag true means expanded. Collapsing refills weiList1 with the first four items,
            // and expanding copies all of weiList. For example, with seven items the list goes
            // from 4 rows to 7 and back. The row is visible only when there are more than four
            // items, so the size check holds whenever it can be tapped.
            case R.id.ll_wei:
                if (weiFlag) {
                    weiFlag = false;
                    iv_wei.setImageResource(R.mipmap.signin_jt1);
                    tv_wei.setText("更多");
                    weiList1.clear();
                    if (weiList.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            weiList1.add(weiList.get(i));
                        }
                    }
                    adapter_wei.notifyDataSetChanged();
                } else {
                    weiFlag = true;
                    iv_wei.setImageResource(R.mipmap.signin_jt2);
                    tv_wei.setText("收起");
                    weiList1.clear();
                    weiList1.addAll(weiList);
                    adapter_wei.notifyDataSetChanged();
                }
                break;
            // Same toggle for the mini micro-course list, with a preview of two. For example, five
            // items give 2 rows when collapsed and 5 when expanded.
            case R.id.ll_wei1:
                if (wei1Flag) {
                    wei1Flag = false;
                    iv_wei1.setImageResource(R.mipmap.signin_jt1);
                    tv_wei1.setText("更多");
                    wei1List1.clear();
                    if (wei1List.size() > 2) {
                        for (int i = 0; i < 2; i++) {
                            wei1List1.add(wei1List.get(i));
                        }
                    }
                    adapter_wei1.notifyDataSetChanged();
                } else {
                    wei1Flag = true;
                    iv_wei1.setImageResource(R.mipmap.signin_jt2);
                    tv_wei1.setText("收起");
                    wei1List1.clear();
                    wei1List1.addAll(wei1List);
                    adapter_wei1.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Authenticated detail request that sends token, userId and courseId. Retrofit on Android
     * delivers enqueue callbacks on the main thread, which is why the views are updated directly
     * inside them.
     */
    private void findById(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("courseId", id);
        L.e("Map", "courseId=" + id);
        HttpUtil.getInstance().createReq(RetrofitService.class).findRootCourseDetail(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (Course1Detail.this == null) {
                    return;
                }
                // The loading dialog and the refresh spinner are stopped before any branching, so
                // every response path, including error codes, ends both.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                // Retrofit leaves body() null for non-2xx HTTP responses. That case shows a retry
                // toast and leaves all lists untouched.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Course1Detail.this, "请求失败,请重试!");
                    return;
                }
                // str collects the message to toast after the switch. It stays empty on code 200
                // and 401, so those paths show no toast.
                String str = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The server's own code field decides the outcome, separate from the HTTP
                    // status: 200 fills the screen, 401 is handed to UIHelper.clearApp, and any
                    // other code toasts the server's message.
                    switch (jsonObject.getInteger("code")) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject course = data.getJSONObject("course");
                            String courseName = course.getString("courseName");
                            // Only a non-empty detailUrl replaces url and the image. An empty or
                            // missing value keeps whatever an earlier load set.
                            if (StringUtils.isNotEmpty(course.getString("detailUrl"))){
                                url=course.getString("detailUrl");
                                GlideUtils.intoCommen(course.getString("detailUrl"),iv_img);
                            }
                            tv_jianjie.setText(course.getString("introduction"));
                            // The title is the text before the first '#'. For "Algebra#2" the
                            // title is "Algebra". "Algebra#" splits to one element, so the whole
                            // string is shown.
                            title.setText(courseName.split("#").length > 1 ? courseName.split("#")[0] : courseName);
                            // fastjson returns null when the field is absent. A null list and an
                            // empty list both clear lianxiList, so the list is blanked rather than
                            // keeping old rows.
                            List<Map<String, String>> mapsl = JSON.parseObject(data.getString("allCoursePractiseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mapsl == null || mapsl.isEmpty()) {
                                lianxiList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                lianxiList.clear();
                                lianxiList.addAll(mapsl);
                                adapter.notifyDataSetChanged();
                            }
                            // The answer list follows the same rule: it is replaced whole or
                            // cleared.
                            List<Map<String, String>> mapsl1 = JSON.parseObject(data.getString("allPractiseAnswerList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mapsl1 == null || mapsl1.isEmpty()) {
                                lianxiList1.clear();
                                adapter1.notifyDataSetChanged();
                            } else {
                                lianxiList1.clear();
                                lianxiList1.addAll(mapsl1);
                                adapter1.notifyDataSetChanged();
                            }
                            // weiList keeps every micro-course and weiList1 keeps the displayed
                            // preview. With 6 items, 4 are shown and the expand row appears. With
                            // 3 items, all 3 are shown and the row is hidden. weiFlag is not
                            // changed here.
                            List<Map<String, String>> mapsl2 = JSON.parseObject(data.getString("microCourseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mapsl2 == null || mapsl2.isEmpty()) {
                                weiList.clear();
                                weiList1.clear();
                                ll_wei.setVisibility(View.GONE);
                                adapter_wei.notifyDataSetChanged();
                            } else {
                                weiList.clear();
                                weiList1.clear();
                                weiList.addAll(mapsl2);
                                if (weiList.size() > 4) {
                                    ll_wei.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 4; i++) {
                                        weiList1.add(weiList.get(i));
                                    }
                                } else {
                                    weiList1.addAll(weiList);
                                    ll_wei.setVisibility(View.GONE);
                                }
                                adapter_wei.notifyDataSetChanged();
                            }
                            // parseArray maps each element to an MniMicroCourse bean, and the same
                            // preview rule applies with a limit of two. For example, 5 courses
                            // show 2 rows with the expand row visible.
                            List<MniMicroCourse> courses1 = JSON.parseArray(data.getString("miniMicroCourseList"), MniMicroCourse.class);
                            if (courses1 == null || courses1.isEmpty()) {
                                wei1List.clear();
                                wei1List1.clear();
                                ll_wei1.setVisibility(View.GONE);
                                adapter_wei1.notifyDataSetChanged();
                            } else {
                                wei1List.clear();
                                wei1List1.clear();
                                wei1List.addAll(courses1);
                                if (wei1List.size() > 2) {
                                    ll_wei1.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 2; i++) {
                                        wei1List1.add(wei1List.get(i));
                                    }
                                } else {
                                    wei1List1.addAll(wei1List);
                                    ll_wei1.setVisibility(View.GONE);
                                }
                                adapter_wei1.notifyDataSetChanged();
                            }
                            break;
                        // A 401 from the server goes to UIHelper.clearApp and leaves str empty, so
                        // no toast follows.
                        case 401:
                            UIHelper.clearApp(Course1Detail.this);
                            break;
                        default:
                            str = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(Course1Detail.this, str);
                }
            }

            // Transport failure such as no connection: it stops both spinners and shows a network
            // toast, and the lists keep their earlier contents.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                UIHelper.showToast(Course1Detail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Anonymous detail request that sends only courseId to findRootCourseDetail1. It parses and
     * fills the screen in the same way as findById.
     */
    private void findById1(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", id);
        L.e("Map", params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findRootCourseDetail1(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Course1Detail.this, "请求失败,请重试!");
                    return;
                }
                String str = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    switch (jsonObject.getInteger("code")) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject course = data.getJSONObject("course");
                            String courseName = course.getString("courseName");
                            if (StringUtils.isNotEmpty(course.getString("detailUrl"))){
                                url=course.getString("detailUrl");
                                // Here the image is loaded with Glide through the application
                                // context rather than through GlideUtils.
                                Glide.with(MainApplication.context).load(course.getString("detailUrl")).into(iv_img);

                            }
                            tv_jianjie.setText(course.getString("introduction"));
                            title.setText(courseName.split("#").length > 1 ? courseName.split("#")[0] : courseName);
                            List<Map<String, String>> mapsl = JSON.parseObject(data.getString("allCoursePractiseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mapsl == null || mapsl.isEmpty()) {
                                lianxiList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                lianxiList.clear();
                                lianxiList.addAll(mapsl);
                                adapter.notifyDataSetChanged();
                            }
                            List<Map<String, String>> mapsl1 = JSON.parseObject(data.getString("allPractiseAnswerList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mapsl1 == null || mapsl1.isEmpty()) {
                                lianxiList1.clear();
                                adapter1.notifyDataSetChanged();
                            } else {
                                lianxiList1.clear();
                                lianxiList1.addAll(mapsl1);
                                adapter1.notifyDataSetChanged();
                            }
                            List<Map<String, String>> mapsl2 = JSON.parseObject(data.getString("microCourseList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mapsl2 == null || mapsl2.isEmpty()) {
                                weiList.clear();
                                weiList1.clear();
                                ll_wei.setVisibility(View.GONE);
                                adapter_wei.notifyDataSetChanged();
                            } else {
                                weiList.clear();
                                weiList1.clear();
                                weiList.addAll(mapsl2);
                                if (weiList.size() > 4) {
                                    ll_wei.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 4; i++) {
                                        weiList1.add(weiList.get(i));
                                    }
                                } else {
                                    weiList1.addAll(weiList);
                                    ll_wei.setVisibility(View.GONE);
                                }
                                adapter_wei.notifyDataSetChanged();
                            }
                            List<MniMicroCourse> courses1 = JSON.parseArray(data.getString("miniMicroCourseList"), MniMicroCourse.class);
                            if (courses1 == null || courses1.isEmpty()) {
                                wei1List.clear();
                                wei1List1.clear();
                                ll_wei1.setVisibility(View.GONE);
                                adapter_wei1.notifyDataSetChanged();
                            } else {
                                wei1List.clear();
                                wei1List1.clear();
                                wei1List.addAll(courses1);
                                if (wei1List.size() > 2) {
                                    ll_wei1.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 2; i++) {
                                        wei1List1.add(wei1List.get(i));
                                    }
                                } else {
                                    wei1List1.addAll(wei1List);
                                    ll_wei1.setVisibility(View.GONE);
                                }
                                adapter_wei1.notifyDataSetChanged();
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(Course1Detail.this);
                            break;
                        default:
                            str = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(Course1Detail.this, str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                UIHelper.showToast(Course1Detail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Authenticated course lookup with token, userId and courseId through findExercises. It then
     * opens a screen chosen from the returned course.
     */
    private void openCourse(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("courseId", id);
        L.e("Map", "courseId=" + id);
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercises(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Course1Detail.this, "请求失败,请重试!");
                    return;
                }
                String str = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    switch (jsonObject.getInteger("code")) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject course = data.getJSONObject("course");
                            L.e(course.toJSONString());
                            // Routing rule: courseType "3" opens Course2Detail with flag "4".
                            // Otherwise, video and audio together open CourseDetail with no flag,
                            // video alone sends flag "2", audio alone sends flag "3", and neither
                            // falls back to Course2Detail with flag "4". For example, type "1"
                            // with only an audioUrl opens CourseDetail with flag "3".
                            if ("3".equals(course.getString("courseType"))) {
                                startActivity(new Intent(Course1Detail.this, Course2Detail.class)
                                        .putExtra("id", course.getString("id"))
                                        .putExtra("name", course.getString("courseName").split("#")[0])
                                        .putExtra("flag", "4"));
                            } else {
                                // Checking both URLs first matters: if the video-only check came
                                // first, a course with both URLs would be sent with flag "2".
                                if (StringUtils.isNotEmpty(course.getString("videoUrl")) && StringUtils.isNotEmpty(course.getString("audioUrl"))) {
                                    startActivity(new Intent(Course1Detail.this, CourseDetail.class).putExtra("id", course.getString("id"))
                                            .putExtra("name", course.getString("courseName").split("#")[0]));
                                } else {
                                    if (StringUtils.isNotEmpty(course.getString("videoUrl"))) {
                                        startActivity(new Intent(Course1Detail.this, CourseDetail.class).putExtra("id", course.getString("id"))
                                                .putExtra("flag", "2").putExtra("name", course.getString("courseName").split("#")[0]));
                                    } else if (StringUtils.isNotEmpty(course.getString("audioUrl"))) {
                                        startActivity(new Intent(Course1Detail.this, CourseDetail.class).putExtra("id", course.getString("id"))
                                                .putExtra("flag", "3").putExtra("name", course.getString("courseName").split("#")[0]));
                                    } else {
                                        startActivity(new Intent(Course1Detail.this, Course2Detail.class)
                                                .putExtra("id", course.getString("id"))
                                                .putExtra("name", course.getString("courseName").split("#")[0])
                                                .putExtra("flag", "4"));
                                    }
                                }
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(Course1Detail.this);
                            break;
                        default:
                            str = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(Course1Detail.this, str);
                }
            }

            // On a network failure only the loading dialog is closed. This method never drives the
            // refresh spinner.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Course1Detail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Anonymous lookup used for every micro-course click, whether or not a token is stored. It
     * routes by the same rules as openCourse.
     */
    private void openCourseAnon(String id) {
        // Only courseId is sent, so the result does not depend on a stored token or userId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", id);
        L.e("Map", params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findExercisesAnon(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Course1Detail.this, "请求失败,请重试!");
                    return;
                }
                String str = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    switch (jsonObject.getInteger("code")) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject course = data.getJSONObject("course");
                            L.e(course.toJSONString());
                            // Logs the click against the id returned by the server, not the id
                            // from the tapped row.
                            UIHelper.collectEventLog(Course1Detail.this, AnalyticsEvent.SmallCourseClick, AnalyticsEvent.SmallCourseClickRemark, course.getString("id"));
                            // Same routing as in openCourse: type "3" or no media opens
                            // Course2Detail, and otherwise CourseDetail opens with a flag chosen
                            // by which URLs are set.
                            if ("3".equals(course.getString("courseType"))) {
                                startActivity(new Intent(Course1Detail.this, Course2Detail.class)
                                        .putExtra("id", course.getString("id"))
                                        .putExtra("name", course.getString("courseName").split("#")[0])
                                        .putExtra("flag", "4"));
                            } else {
                                if (StringUtils.isNotEmpty(course.getString("videoUrl")) && StringUtils.isNotEmpty(course.getString("audioUrl"))) {
                                    startActivity(new Intent(Course1Detail.this, CourseDetail.class).putExtra("id", course.getString("id"))
                                            .putExtra("name", course.getString("courseName").split("#")[0]));
                                } else {
                                    if (StringUtils.isNotEmpty(course.getString("videoUrl"))) {
                                        startActivity(new Intent(Course1Detail.this, CourseDetail.class).putExtra("id", course.getString("id"))
                                                .putExtra("flag", "2").putExtra("name", course.getString("courseName").split("#")[0]));
                                    } else if (StringUtils.isNotEmpty(course.getString("audioUrl"))) {
                                        startActivity(new Intent(Course1Detail.this, CourseDetail.class).putExtra("id", course.getString("id"))
                                                .putExtra("flag", "3").putExtra("name", course.getString("courseName").split("#")[0]));
                                    } else {
                                        startActivity(new Intent(Course1Detail.this, Course2Detail.class)
                                                .putExtra("id", course.getString("id"))
                                                .putExtra("name", course.getString("courseName").split("#")[0])
                                                .putExtra("flag", "4"));
                                    }
                                }
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(Course1Detail.this);
                            break;
                        default:
                            str = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(Course1Detail.this, str);
                }
            }

            // Network failure: it closes the loading dialog and shows a connection toast, and no
            // screen is opened.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (Course1Detail.this == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Course1Detail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Adapters for the four lists. They are created once in initDate and reused by the loaders and
     * Onclick through notifyDataSetChanged.
     */
    LianxiAdapter adapter;
    LianxiDaAdapter adapter1;
    MicroAdapter adapter_wei;
    MniCourseAdapter adapter_wei1;
    /**
     * Course id taken from the launching Intent. It is reused by every refresh and by the
     * image-click analytics event.
     */
    String id;
    String hasAccept;
    /**
     * Detail image URL, kept from the last load with a non-empty detailUrl and passed to
     * ImageChakan.
     */
    String url;
    /**
     * weiList holds the full micro-course list from the server, and weiList1 holds the subset
     * list_wei displays.
     */
    List<Map<String, String>> weiList = new ArrayList<>();
    List<Map<String, String>> weiList1 = new ArrayList<>();
    /**
     * true while list_wei shows every item. It starts false, which matches the four-item preview
     * the loaders build.
     */
    boolean weiFlag = false;
    /**
     * wei1List holds every MniMicroCourse from the server, and wei1List1 holds the up to two or
     * all items list_wei1 displays.
     */
    List<MniMicroCourse> wei1List = new ArrayList<>();
    List<MniMicroCourse> wei1List1 = new ArrayList<>();
    /**
     * true while list_wei1 is expanded. It starts false to match the two-item preview.
     */
    boolean wei1Flag = false;
    /**
     * Data for list_lianxi and list_lianxi1. Each is replaced whole or cleared on every successful
     * load.
     */
    List<Map<String, String>> lianxiList = new ArrayList<>();
    List<Map<String, String>> lianxiList1 = new ArrayList<>();
}
