/*
 * Shows one scrolling screen that mixes the user's order sections and several coach sections, all
 * built from a single server response. onCreate wires the RecyclerView, the pull-to-refresh and
 * the adapter's click callbacks, then shows a loading dialog and calls orderCoachList. That
 * callback rebuilds the shared flat list in place: header rows tagged by multItemType ("20" for
 * orders, "10", "11" and "13" for coach groups), then the data rows, then a "12" separator. It
 * also stores isCoach, which the top-right menu dialog later reads. Deleting one of "my coaches"
 * goes through del and updates the nested adapter directly.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.AskcoachAdapter;
import com.alrovan.swplus.adapter.TuijianCoachAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.MinehdAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskcoachAty extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    AskcoachAdapter adapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Flat row list given to the adapter at construction; orderCoachList clears and refills this
     * same instance, so the adapter keeps seeing it. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    List<Map<String, String>> list = new ArrayList<>();
    List<Map<String, String>> coreCoachList = new ArrayList<>();//新锐指导员

    List<Map<String, String>> pioneerCoachList = new ArrayList<>();//领军指导员
    List<Map<String, String>> meetCoachList = new ArrayList<>();//可约指导员
    List<Map<String, String>> orderList = new ArrayList<>();//我的订单
    List<Map<String, String>> confirmOrderList = new ArrayList<>();//学员待确定列表
    List<Map<String, String>> ongoingOrderList = new ArrayList<>();//正在进行列表

    /**
     * Parsed copy of the "myCoachList" array; the position in onItemCoachordedclick indexes this
     * list, not list. del re-points it to the nested adapter's data after a removal.
     */
    List<Map<String, String>> myCoachList = new ArrayList<>();
    /**
     * Empty until the first successful response; the menu dialog treats every value except "1" as
     * non-coach, so the coach-orders row stays hidden before data arrives.
     */
    String isCoach = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On N and above, reflection writes the internal DecorView field to make the status
            // bar transparent; any exception is swallowed, so where the class or field can't be
            // found the default tint simply remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //修改StatusBar颜色为 windowBackground的颜色值
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 关闭导航栏设置
            tintManager.setNavigationBarTintEnabled(false);
            // 设置一个颜色给状态栏
            tintManager.setStatusBarTintResource(R.drawable.statusbar_color);// 通知栏所需颜色
        }
        // Registered with ActivityCollector here and removed again in onDestroy.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.ask_coach);
        // Must run before recyclerView and refreshLayout are used below, since it is what assigns
        // them.
        ButterKnife.bind(this);
        adapter = new AskcoachAdapter(this, list);
        LinearLayoutManager managers = new LinearLayoutManager(this);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(managers);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, matching orderCoachList, which always requests page "1"
        // with length "20".
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh repeats the full request; its callback clears and rebuilds list and
                // calls finishRefresh.
                orderCoachList();
            }
        });
        adapter.setOnItemclickListener(new AskcoachAdapter.OnItemclickListener() {
            @Override
            public void onItemCoachordedclick(TuijianCoachAdapter tuijiancourseAdapter, View view, int postion) {
                // Passes the nested adapter along so del can remove the row locally once the
                // server confirms.
                del(tuijiancourseAdapter, myCoachList.get(postion).get("toUserId"), postion);
            }

            @Override
            public void onItemCoachordedclick1(View view, int postion) {
                startActivity(new Intent(AskcoachAty.this, CoachDetailAty.class).putExtra("id", myCoachList.get(postion).get("toUserId")));
            }

            @Override
            public void onItemOrderAllclick(View view, String type) {//订单筛选
                // Type "1" opens student orders; any other value, including null, opens coach
                // orders.
                if ("1".equals(type)) {
                    startActivity(new Intent(AskcoachAty.this, CoachorderAty.class).putExtra("isUser", "1"));//学员的订单
                } else {
                    startActivity(new Intent(AskcoachAty.this, CoachorderAty.class).putExtra("isUser", "0"));//指导员的订单
                }
            }

            @Override
            public void onItemCoachAllclick(View view, int postion) {
                // Here the int is a section code, not a row index: 1 opens CoachAllAty on tab 0
                // (recommended), 2 on tab 1 (bookable); any other value does nothing.
                if (postion == 1) {//更多推荐指导员
                    startActivity(new Intent(AskcoachAty.this, CoachAllAty.class).putExtra("index", 0));//推荐
                } else if (postion == 2) {//更多可约指导员
                    startActivity(new Intent(AskcoachAty.this, CoachAllAty.class).putExtra("index", 1));//可约
                }
            }

            @Override
            public void onItemExpertclick(View view, int postions) {
                // Logs the analytics event with the clicked row's "id" before opening that
                // person's homepage.
                UIHelper.collectEventLog(AskcoachAty.this, AnalyticsEvent.ExpertList_Someone, AnalyticsEvent.ExpertList_SomeoneRemark, list.get(postions).get("id"));
                startActivity(new Intent(AskcoachAty.this, PersonHomepageAty.class).putExtra("id", list.get(postions).get("id")));
            }

            @Override
            public void onItemCoachclick(View view, int postion) {
                // Coach rows carry their user id under "userId", whereas expert rows use "id".
                startActivity(new Intent(AskcoachAty.this, CoachDetailAty.class).putExtra("id", list.get(postion).get("userId")));
            }

            @Override
            public void onItemUserorderClick(View view, int postion) {
                // For a student-side order the counterpart is the row's "toUserId"; the coach-side
                // handler below sends "userId" as toUserId instead.
                Intent intent = new Intent(AskcoachAty.this, CoachstatusAty.class);
                intent.putExtra("isUser", list.get(postion).get("isUser"));
                intent.putExtra("orderId", list.get(postion).get("id"));
                intent.putExtra("toUserId", list.get(postion).get("toUserId"));
                startActivity(intent);
            }

            @Override
            public void onItemCoachorderClick(View view, int postion) {//订单处理
                Intent intent = new Intent(AskcoachAty.this, CoachstatusAty.class);
                intent.putExtra("isUser", list.get(postion).get("isUser"));
                intent.putExtra("orderId", list.get(postion).get("id"));
                intent.putExtra("toUserId", list.get(postion).get("userId"));
                startActivity(intent);
            }
        });
        // Shown once before the first load; both callbacks of orderCoachList close it 500 ms after
        // the reply.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        orderCoachList();
    }

    @OnClick({R.id.back,R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:

                // Opens a top-anchored dialog from cyy_item4; all row wiring happens in
                // OnInitViewListener, which receives the inflated view and the dialog.
                DialogFactory.showAllDialog1(this, R.layout.cyy_item4, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout ll_coach1 = (LinearLayout) view.findViewById(R.id.ll_coach1);
                        View v4 = view.findViewById(R.id.v4);
                        // Uses isCoach from the most recent successful response, so the
                        // coach-orders row reflects the last load, not the current server state.
                        if ("1".equals(isCoach)) {//1：是指导员0：不是指导员
                            ll_coach1.setVisibility(View.VISIBLE);
                            v4.setVisibility(View.VISIBLE);
                        } else {
                            ll_coach1.setVisibility(View.GONE);
                            v4.setVisibility(View.GONE);
                        }
                        ll_coach1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each row starts its screen and then dismisses the dialog so it
                                // does not stay open behind the new activity.
                                startActivity(new Intent(AskcoachAty.this, CoachorderAty.class).putExtra("isUser", "0"));//指导员的订单
                                dialog.dismiss();
                            }
                        });
                        LinearLayout ll_add1 = (LinearLayout) view.findViewById(R.id.ll_add1);
                        LinearLayout ll_lianxi = (LinearLayout) view.findViewById(R.id.ll_lianxi);
                        ll_add1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(AskcoachAty.this, CoachorderAty.class).putExtra("isUser", "1"));//学员的订单
                                dialog.dismiss();
                            }
                        });
                        ll_lianxi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(AskcoachAty.this, MinehdAty.class));
                                dialog.dismiss();
                            }
                        });
                        // A tap on the dialog's root view that no row handles closes the dialog.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate added via addActivity.
        ActivityCollector.removeActivity(this);
    }

    /**
     * Sends userId and token from SharedPreferences with page 1 and length 20. On code 200 it
     * rebuilds list in this order: confirm orders, ongoing orders, my orders, the my-coach block,
     * pioneer, bookable and core coaches. Any section with no rows adds no header and no
     * separator.
     */
    private void orderCoachList() {//我的指导员
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户Id
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("page", "1");
        map.put("length", "20");
        HttpUtil.getInstance().createReq(RetrofitService.class).orderCoachList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs before the body check, so the refresh spinner stops even when there is no
                // body.
                refreshLayout.finishRefresh();
                // The loading dialog closes after a 500 ms delay rather than immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                L.e(response.code());
                String msg = "";
                // Retrofit gives a null body for non-2xx replies; the method then returns without
                // a toast and leaves list unchanged.
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    // getIntValue yields 0 when "code" is absent, so such a reply takes the error
                    // branch and shows "message" if it is non-empty.
                    int code = jsonObject.getIntValue("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // The three order lists are cleared here; each coach list is cleared in
                        // its own branch further down, so a missing array empties its section.
                        list.clear();
                        confirmOrderList.clear();
                        ongoingOrderList.clear();
                        orderList.clear();
                        isCoach = jsonObject.getString("isCoach");//是否是指导员，1：是指导员0：不是指导员
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("confirmOrderList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Copied only when non-empty; because confirmOrderList was just cleared,
                        // an empty or missing array leaves it empty and skips the section.
                        if (list1 != null && list1.size() > 0) {
                            confirmOrderList.clear();
                            confirmOrderList.addAll(list1);
                        }
                        if (confirmOrderList.size() > 0) {
                            // Section layout: a "20" header carrying the server count and a type
                            // ("2" confirm, "3" ongoing, "1" my orders), then the rows, then a
                            // "12" separator. For example, 2 pending orders add 4 rows: header, 2
                            // orders, separator.
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "20");
                            map.put("count", jsonObject.getString("confirmOrderCount"));
                            map.put("type", "2");
                            list.add(map);
                            list.addAll(confirmOrderList);
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("multItemType", "12");
                            list.add(map1);
                        }
                        List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("ongoingOrderList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list2 != null && list2.size() > 0) {
                            ongoingOrderList.clear();
                            ongoingOrderList.addAll(list2);
                        }
                        if (ongoingOrderList.size() > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "20");
                            map.put("count", jsonObject.getString("ongoingOrderCount"));
                            map.put("type", "3");
                            list.add(map);
                            list.addAll(ongoingOrderList);
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("multItemType", "12");
                            list.add(map1);
                        }
                        List<Map<String, String>> list3 = JSON.parseObject(jsonObject.getString("orderList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list3 != null && list3.size() > 0) {
                            orderList.clear();
                            orderList.addAll(list3);
                        }
                        if (orderList.size() > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "20");
                            map.put("count", jsonObject.getString("orderCount"));
                            map.put("type", "1");
                            list.add(map);
                            list.addAll(orderList);
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("multItemType", "12");
                            list.add(map1);
                        }
                        List<Map<String, String>> list4 = JSON.parseObject(jsonObject.getString("myCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // My coaches become a single "30" row holding the raw JSON array string
                        // rather than one row per coach; myCoachList keeps the parsed maps for
                        // click lookups.
                        if (list4 != null && list4.size() > 0) {
                            myCoachList.clear();
                            myCoachList.addAll(list4);
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "30");
                            map.put("myCoachList", jsonObject.getString("myCoachList"));
                            list.add(map);
                        }
                        List<Map<String, String>> list6 = JSON.parseObject(jsonObject.getString("coreCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list6 != null && list6.size() > 0) {//新锐指导员
                            coreCoachList.clear();
                            coreCoachList.addAll(list6);
                        } else {
                            coreCoachList.clear();
                        }
                        List<Map<String, String>> list7 = JSON.parseObject(jsonObject.getString("meetCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list7 != null && list7.size() > 0) {//可约
                            for (int i = 0; i < list7.size(); i++) {
                                // Tags each bookable coach with itemCoachType "2" and each pioneer
                                // coach (below) with "1"; core coaches get no tag.
                                list7.get(i).put("itemCoachType", "2");
                            }
                            meetCoachList.clear();
                            meetCoachList.addAll(list7);
                        } else {
                            meetCoachList.clear();
                        }
                        List<Map<String, String>> list5 = JSON.parseObject(jsonObject.getString("pioneerCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list5 != null && list5.size() > 0) {//领军指导员
                            for (int i = 0; i < list5.size(); i++) {
                                list5.get(i).put("itemCoachType", "1");
                            }
                            pioneerCoachList.clear();
                            pioneerCoachList.addAll(list5);

                        } else {
                            pioneerCoachList.clear();
                        }

                        // The coach groups follow the same header, rows, separator pattern, with
                        // headers "10" (pioneer), "11" (bookable) and "13" (core).
                        if (pioneerCoachList.size() > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "10");
                            list.add(map);
                            list.addAll(pioneerCoachList);
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("multItemType", "12");
                            list.add(map1);
                        }
                        if (meetCoachList.size() > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "11");
                            list.add(map);
                            list.addAll(meetCoachList);
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("multItemType", "12");
                            list.add(map1);
                        }
                        if (coreCoachList.size() > 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "13");
                            list.add(map);
                            list.addAll(coreCoachList);
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("multItemType", "12");
                            list.add(map1);
                        }
                        // One full refresh after the whole rebuild; it is reached only on code
                        // 200.
                        adapter.notifyDataSetChanged();
                    }

                } catch (IOException e) {
                    // Reading the body string can throw IOException; a fixed message is then shown
                    // by the toast below.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // A toast appears only if an error message was set; a successful load shows none.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops the spinner and closes the loader without any message;
                // list keeps its previous rows.
                refreshLayout.finishRefresh();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends the coach's toUserId with the token and the current user's id as fromUserId. On code
     * 200 it removes row pos from the nested adapter; otherwise it shows the server message.
     */
    private void del(TuijianCoachAdapter tuijiancourseAdapter, String id, int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("toUserId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteMyCoach(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    // Unlike orderCoachList, a null body here shows a reload toast.
                    UIHelper.showToast(AskcoachAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jsonObject = JSON.parseObject(str);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(AskcoachAty.this, "删除成功");
                        // Removes the row from the nested adapter, then points myCoachList at that
                        // adapter's data so later click positions still match the visible rows.
                        tuijiancourseAdapter.remove(pos);
                        myCoachList = tuijiancourseAdapter.getData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(AskcoachAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // A transport failure shows a connection toast; nothing is removed.
                UIHelper.showToast(AskcoachAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
