/*
 * Shows two lists fetched from the server, a horizontal banner row and a vertical sectioned list,
 * and sends taps on their items to different screens according to each item's flag fields.
 * onCreateView binds the views and sets up both adapters and their click handlers. It then calls
 * findPlanetBannerList and findPlanetList, which run again on pull-to-refresh and when a screen
 * started with request code 2020 returns RESULT_OK. Each request sends the stored token and user
 * id, and its callback rewrites the list field (likeList or tuijianList) that the click handlers
 * later read by position. Every callback closes the loading dialog and ends the refresh animation,
 * whether the result is a response or a failure.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PlanetMainAdapter;
import com.alrovan.swplus.adapter.PlanetbannerAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.FindContactsAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RvItemDecoration;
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
 * @Description: 社邦
 */

public class PlanetFragment extends Fragment {
    /**
     * Banner items, each a flat string map from the server. The banner adapter receives this list
     * through setNewData, and the banner click handler reads planetId, isMember, openOrPrivate and
     * id from it by position.
     */
    List<Map<String, String>> likeList = new ArrayList<>();
    @BindView(R.id.recycler_view_banner)
    RecyclerView recycler_view_banner;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view_tuijian)
    RecyclerView recycler_view_tuijian;
    /**
     * Rows for the vertical adapter, which holds this same list instance. It is therefore changed
     * in place and followed by notifyDataSetChanged rather than replaced. It mixes header maps
     * that carry only itemType with data maps.
     */
    List<Map<String, String>> tuijianList = new ArrayList<>();
    PlanetbannerAdapter tuijiancourseAdapter;
    PlanetMainAdapter planetTuijianAdapter;
    /**
     * Set in onAttach, so it only holds a value after the fragment is attached. It is the context
     * for the layout managers, intents and toasts.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.planet_fragment, container, false);
        ButterKnife.bind(this, view);
        // Only pull-to-refresh is used; both requests always ask for page 1, so there is no later
        // page to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests run at the same time and each calls finishRefresh, so the
                // animation stops on whichever response arrives first.
                findPlanetBannerList();
                findPlanetList();
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tuijiancourseAdapter = new PlanetbannerAdapter();
        recycler_view_banner.setLayoutManager(mLayoutManager);
        recycler_view_banner.addItemDecoration(new RvItemDecoration(UIHelper.dip2px(activity, 12), 0, 0, 0));
        recycler_view_banner.setAdapter(tuijiancourseAdapter);
        //设置Item点击事件
        tuijiancourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // planetId values "0" and "1" mark special entries: "0" opens FindContactsAty, and
                // "1" opens PlanetDetailAty with the planetId as its id. Every other entry is
                // routed by its isMember and openOrPrivate flags and passes its own id field
                // instead. For example, isMember "0" with openOrPrivate "1" opens PlanetIntroAty,
                // while isMember "1" opens PlanetContextAty.
                if (likeList.get(position).get("planetId").equals("0")) {
                    //跳转至通讯录导入
                    startActivity(new Intent(activity, FindContactsAty.class));
                } else if (likeList.get(position).get("planetId").equals("1")) {
                    startActivity(new Intent(activity, PlanetDetailAty.class).putExtra("id", likeList.get(position).get("planetId")));
                } else {
                    // An empty or missing isMember value falls through to the same openOrPrivate
                    // test that non-members get.
                    if (StringUtils.isNotEmpty(likeList.get(position).get("isMember"))) {
                        // These launches use request code 2020 so that onActivityResult can reload
                        // both lists when the opened screen returns RESULT_OK.
                        if ("1".equals(likeList.get(position).get("isMember"))) {
                            //该用户已拥有的社邦
                            startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                        } else {
                            //社邦隐藏，非社邦成员跳转
                            if (StringUtils.isNotEmpty(likeList.get(position).get("openOrPrivate"))) {
                                // Only openOrPrivate equal to "1" leads to PlanetIntroAty. Any
                                // other non-empty value, like an empty one, opens
                                // PlanetContextAty.
                                if ("1".equals(likeList.get(position).get("openOrPrivate"))) {
                                    //社邦介绍
                                    startActivityForResult(new Intent(activity, PlanetIntroAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                                } else {
                                    //社邦展示
                                    startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                                }
                            } else {
                                //社邦展示
                                startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                            }
                        }
                    } else {
                        //社邦隐藏，非社邦成员跳转
                        if (StringUtils.isNotEmpty(likeList.get(position).get("openOrPrivate"))) {
                            // Same routing as the non-member branch above, here for entries with
                            // no isMember value.
                            if ("1".equals(likeList.get(position).get("openOrPrivate"))) {
                                //社邦介绍
                                startActivityForResult(new Intent(activity, PlanetIntroAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                            } else {
                                //社邦展示
                                startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                            }
                        } else {
                            //社邦展示
                            startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", likeList.get(position).get("id")), 2020);
                        }
                    }
                }
            }
        });
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(activity);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view_tuijian.setLayoutManager(mLayoutManager1);
        // The adapter is given tuijianList itself, which is why findPlanetList can clear and
        // refill that list and then just notify the adapter.
        planetTuijianAdapter = new PlanetMainAdapter(activity, tuijianList);
        recycler_view_tuijian.setAdapter(planetTuijianAdapter);
        //设置Item点击事件
        planetTuijianAdapter.setOnItemclickListener(new PlanetMainAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // In this list the special case tests the id field rather than planetId, and there
                // is no "0" contacts entry. Otherwise the routing matches the banner handler.
                if ("1".equals(tuijianList.get(position).get("id"))) {
                    startActivity(new Intent(activity, PlanetDetailAty.class).putExtra("id", tuijianList.get(position).get("id")));
                } else {
                    if (StringUtils.isNotEmpty(tuijianList.get(position).get("isMember"))) {
                        if ("1".equals(tuijianList.get(position).get("isMember"))) {
                            //该用户已拥有的社邦
                            startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                        } else {
                            //社邦隐藏，非社邦成员跳转
                            if (StringUtils.isNotEmpty(tuijianList.get(position).get("openOrPrivate"))) {
                                if ("1".equals(tuijianList.get(position).get("openOrPrivate"))) {
                                    //社邦介绍
                                    startActivityForResult(new Intent(activity, PlanetIntroAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                                } else {
                                    //社邦展示
                                    startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                                }
                            } else {
                                //社邦展示
                                startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                            }
                        }
                    } else {
                        //社邦隐藏，非社邦成员跳转
                        if (StringUtils.isNotEmpty(tuijianList.get(position).get("openOrPrivate"))) {
                            if ("1".equals(tuijianList.get(position).get("openOrPrivate"))) {
                                //社邦介绍
                                startActivityForResult(new Intent(activity, PlanetIntroAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                            } else {
                                //社邦展示
                                startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                            }
                        } else {
                            //社邦展示
                            startActivityForResult(new Intent(activity, PlanetContextAty.class).putExtra("id", tuijianList.get(position).get("id")), 2020);
                        }
                    }
                }
            }
        });
        // Initial load. It must come after the views and adapters are set up, because both
        // callbacks use refreshLayout and the adapters.
        findPlanetBannerList();
        findPlanetList();
        return view;
    }

    /**
     * Casts the host to MainActivity to read barHeight, so this only works while the fragment is
     * attached to that activity.
     */
    protected int topHeight() {
        return ((MainActivity) getActivity()).barHeight;
    }


    /**
     * Bound to the tv_sousuo view by the view binding; it only shows a "not yet available" toast.
     */
    @OnClick({R.id.tv_sousuo})
    public void Onclick() {
        UIHelper.showToast("该功能暂未开放，敬请期待！");
    }

    //社邦BANNER列表接口
    public void findPlanetBannerList() {
        // Request form for the banner: page 1 with up to 30 items, plus token and userId from
        // shared preferences, each defaulting to an empty string when absent.
        Map<String, String> data = new HashMap<>();
        data.put("length", "30");
        data.put("page", "1");
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        data.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(data.toString());
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so they can update views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).findPlanetBannerList1(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                // A null body, which Retrofit gives for non-2xx responses, empties the banner and
                // shows a reload toast.
                if (response.body() == null) {
                    likeList.clear();
                    tuijiancourseAdapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        // string() reads and consumes the body and can throw IOException, which is
                        // caught below to set a fallback message.
                        String res = response.body().string();
                        L.e(res);
                        JSONObject data = JSON.parseObject(res);
                        // Only code 200 counts as success, with the items read from the JSON
                        // string under "data". Any other code shows the server's "message" field.
                        if (data.getInteger("code") == 200) {
                            List<Map<String, String>> resultList = JSON.parseObject(data.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or missing data array leaves the previous banner items in
                            // place instead of clearing them.
                            if (resultList == null || resultList.isEmpty()) {
                                //数据为空
                            } else {
                                likeList.clear();
                                likeList.addAll(resultList);
                                // setNewData receives likeList itself, so the adapter and the
                                // click handler read the same entries.
                                tuijiancourseAdapter.setNewData(likeList);
                            }
                        } else {
                            msg = data.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    // msg stays empty on success, so a toast appears only for a server message or
                    // a body read failure.
                    if (StringUtils.isNotEmpty(msg)) {

                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the current items and only ends the refresh and the
                // dialog.
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //社邦列表接口
    public void findPlanetList() {
        // Same request form as the banner, but asking for up to 100 items.
        Map<String, String> data = new HashMap<>();
        data.put("length", "100");
        data.put("page", "1");
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        data.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(data.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findPlanetList(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    tuijianList.clear();
                    planetTuijianAdapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject data = JSON.parseObject(res);
                        if (data.getInteger("code") == 200) {
                            // The list is cleared only after the response reports success, so a
                            // failed call keeps the old rows.
                            tuijianList.clear();
                            // The response carries two arrays, myPlanetList and data. Each
                            // non-empty array is added after a header map with itemType "1" or
                            // "2", and a map with itemType "3" is always added last. For example,
                            // 2 entries in myPlanetList and 3 in data give 1+2+1+3+1 = 8 rows, and
                            // both empty give a single itemType "3" row.
                            List<Map<String, String>> resultList1 = JSON.parseObject(data.getString("myPlanetList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (resultList1 == null || resultList1.isEmpty()) {
                                //数据为空
                            } else {
                                Map<String, String> resultMap1 = new HashMap<>();
                                resultMap1.put("itemType", "1");
                                tuijianList.add(resultMap1);
                                tuijianList.addAll(resultList1);
                            }
                            List<Map<String, String>> resultList2 = JSON.parseObject(data.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (resultList2 == null || resultList2.isEmpty()) {
                                //数据为空
                            } else {
                                Map<String, String> resultMap2 = new HashMap<>();
                                resultMap2.put("itemType", "2");
                                tuijianList.add(resultMap2);
                                tuijianList.addAll(resultList2);
                            }
                            Map<String, String> resultMap3 = new HashMap<>();
                            resultMap3.put("itemType", "3");
                            tuijianList.add(resultMap3);
                            // The list was changed in place, so the adapter needs this
                            // notification to redraw.
                            planetTuijianAdapter.notifyDataSetChanged();
                        } else {
                            msg = data.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2020 is the request code used by every startActivityForResult call in the click
        // handlers, and only an OK result reloads both lists.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            //此处刷新列表
            findPlanetBannerList();
            findPlanetList();
        }
    }
}
