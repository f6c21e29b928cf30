/*
 * Shows the coach list screen. One request returns up to four coach lists plus the user's coach
 * status, and the fragment flattens them into the single list that Askcoach1Adapter renders. The
 * first load runs lazily once the view is built and the fragment is visible, and pull-to-refresh
 * repeats the same request. A successful reply may pop up a dialog for a pending order, saves
 * isCoach and reports it to the host activity, and then rebuilds the list with marker rows around
 * each non-empty section. Closing that dialog through its buttons reports the close to the server
 * via closeThePop.
 */
package com.alrovan.swplus.learn.coach;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Askcoach1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CoachDetailAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class CoachUserFg1 extends BaseFragment {

    /**
     * Argument key shared by newInstance, which writes it, and onCreate, which reads it back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * list backs the adapter and is rebuilt in place after each successful load; list1 holds osa
     * coaches, list2 core, list3 pioneer and list4 meet coaches from the last reply.
     */
    List<Map<String, String>> list = new ArrayList<>();
    List<Map<String, String>> list1 = new ArrayList<>();
    List<Map<String, String>> list2 = new ArrayList<>();
    List<Map<String, String>> list3 = new ArrayList<>();
    List<Map<String, String>> list4 = new ArrayList<>();
    Askcoach1Adapter adapter;
    String fragmentIndex;
    Activity activity;
    private View mFragmentView;
    private boolean isPrepared;
    /**
     * Last isCoach value from the server; it stays 0 until the first successful load.
     */
    int isCoach = 0;

    /**
     * Host callback, set in onAttach and called after each successful load.
     */
    private FragmentInteraction listterner;

    public interface FragmentInteraction {
        void process(int isCoach);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteraction, otherwise attach fails with
        // IllegalArgumentException, so process can always be called once a load succeeds.
        activity = (Activity) context;
        if (activity instanceof CoachUserFg1.FragmentInteraction) {
            listterner = (CoachUserFg1.FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }


    public static CoachUserFg1 newInstance(String fragmentIndex) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fragmentIndex);
        CoachUserFg1 fragment = new CoachUserFg1();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once, and later onCreateView calls reuse it.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.coachuser_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The adapter gets the same list object that orderCoachList mutates, so
        // notifyDataSetChanged is enough to show new data; assigning a new list object would
        // disconnect the adapter from it.
        adapter = new Askcoach1Adapter(activity, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Only the first page of 20 is ever requested, so load-more is off and a refresh simply
        // repeats the request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                orderCoachList();
            }
        });

        // position indexes the flattened list, header and marker rows included; expert rows open a
        // profile by the row's "id", and coach rows open the coach detail by its "userId".
        adapter.setOnItemclickListener(new Askcoach1Adapter.OnItemclickListener() {
            @Override
            public void onItemExpertclick(View v, int position) {
                // 事件采集---专家列表---教练
                UIHelper.collectEventLog(activity, AnalyticsEvent.ExpertList_Someone, AnalyticsEvent.ExpertList_SomeoneRemark, list.get(position).get("id"));
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")));
            }

            @Override
            public void onItemCoachclick(View v, int position) {
                startActivity(new Intent(activity, CoachDetailAty.class).putExtra("id", list.get(position).get("userId")));
            }
        });

        // Set before lazyLoad so that the readiness check can pass on this call.
        isPrepared = true;
        lazyLoad();


        return mFragmentView;
    }


    boolean mHasLoadedOnce;

    @Override
    protected void lazyLoad() {
        // Loads only when the view is ready and the inherited isVisible flag is set.
        // mHasLoadedOnce blocks any later automatic reload, which leaves pull-to-refresh as the
        // way to fetch again.
        if (isPrepared && isVisible) {
            //当没有刷新过
            if (!mHasLoadedOnce) {
                //加载动画
                mHasLoadedOnce = true;
                LoadingActivityDialog.getInstance(activity).showLoadDialog();
                orderCoachList();

            }
        }

    }

    private void orderCoachList() {
        // Sends the saved user id and token, each an empty string when nothing is stored, and a
        // fixed first page of 20 entries.
        Map<String, String> Map = new HashMap<>();
        Map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Map.put("page", "1");
        Map.put("length", "20");

        L.e(Map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).orderCoachList(Map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Ends the refresh indicator whether or not the reply turns out to be usable.
                refreshLayout.finishRefresh();
                // In both callbacks the loading dialog closes half a second after the reply
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                L.e(response.code());
                // With no body the current list is left as it is and no message is shown.
                if (response.body() == null) {
                    //数据返回失败
                    return;
                }
                try {
                    String resp = response.body().string();
                    L.e(resp);
                    String Msg = "";
                    JSONObject jsonObject = JSON.parseObject(resp);
                    // A code other than 200 keeps the current list and only shows the server's
                    // message.
                    if (jsonObject.getIntValue("code") != 200) {
                        Msg = jsonObject.getString("message");
                    } else {


                        // A non-empty orderId triggers a pop-up for that order, and the list below
                        // is still rebuilt.
                        if (StringUtils.isNotEmpty(jsonObject.getString("orderId"))) {
                            // 弹窗显示
                            DialogFactory.showAllDialog1(activity, R.layout.dialog_osa_result, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(final View view, final Dialog dialog) {
                                    TextView tvChakan = view.findViewById(R.id.tv_chakan);
                                    ImageView ivClose = view.findViewById(R.id.icon_close);
                                    tvChakan.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The view button opens the order's web page with
                                            // orderId, toUserId and isUser "1", reports the pop-up
                                            // as closed, and dismisses it.
                                            startActivity(new Intent(activity, WebOsaAty.class).putExtra("orderId", jsonObject.getString("orderId")).putExtra("isUser", "1").putExtra("toUserId", jsonObject.getString("toUserId")));
                                            closeThePop(jsonObject.getString("orderId"));
                                            dialog.dismiss();
                                        }
                                    });
                                    ivClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The close icon reports the pop-up as closed without
                                            // opening the order.
                                            closeThePop(jsonObject.getString("orderId"));
                                            dialog.dismiss();
                                        }
                                    });
                                    // A tap elsewhere on the dialog view only dismisses it,
                                    // without calling closeThePop.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                }
                            });


                        }
                        // getIntValue yields 0 when isCoach is absent; the value is saved and
                        // passed to the host before the list is rebuilt.
                        isCoach = jsonObject.getIntValue("isCoach");
                        SharedPreferencesUtils.commitInt("isCoach", isCoach);
                        listterner.process(isCoach);
                        // The list is rebuilt from scratch, and a single "mainhead" header row
                        // always comes first.
                        list.clear();
                        Map<String, String> item1 = new HashMap<>();
                        item1.put("mainhead", "1");
                        list.add(item1);
                        String a = jsonObject.getString("osaCoachList");
                        TypeReference<List<Map<String, String>>> type = new TypeReference<List<Map<String, String>>>() {
                        };
                        List<Map<String, String>> listBeans = JSON.parseObject(a, type);
                        // Each osa coach is tagged with itemCoachType "0"; a null or empty parse
                        // leaves list1 empty.
                        if (listBeans != null && listBeans.size() > 0) {
                            list1.clear();
                            for (int i = 0; i < listBeans.size(); i++) {
                                listBeans.get(i).put("itemCoachType", "0");
                            }
                            list1.addAll(listBeans);
                        } else {
                            list1.clear();
                        }

                        // Each non-empty section adds an opening marker ("111" here), then its
                        // items, then a closing marker "12". Example: 2 osa coaches, no pioneer, 1
                        // meet coach and no core give header, 111, 2 coaches, 12, 11, 1 coach, 12,
                        // which is 8 rows.
                        if (list1.size() > 0) {
                            Map<String, String> item3 = new HashMap<>();
                            item3.put("multItemType", "111");
                            list.add(item3);
                            list.addAll(list1);

                            Map<String, String> item2 = new HashMap<>();
                            item2.put("multItemType", "12");
                            list.add(item2);
                        }
                        String c = jsonObject.getString("coreCoachList");
                        List<Map<String, String>> listBeans1 = JSON.parseObject(c, type);
                        // Core coaches receive no itemCoachType tag, unlike the other three
                        // sections.
                        if (listBeans1 != null && listBeans1.size() > 0) {
                            list2.clear();
                            list2.addAll(listBeans1);
                        } else {
                            list2.clear();
                        }


                        // Meet coaches are tagged "2"; they are parsed before pioneer coaches but
                        // added to the list after them.
                        String d = jsonObject.getString("meetCoachList");
                        List<Map<String, String>> listBeans2 = JSON.parseObject(d, type);
                        if (listBeans2 != null && listBeans2.size() > 0) {
                            for (int i = 0; i < listBeans2.size(); i++) {
                                listBeans2.get(i).put("itemCoachType", "2");
                            }
                            list4.clear();
                            list4.addAll(listBeans2);
                        } else {
                            list4.clear();

                        }

                        // Pioneer coaches are tagged "1".
                        String b = jsonObject.getString("pioneerCoachList");
                        List<Map<String, String>> listBeans3 = JSON.parseObject(b, type);
                        if (listBeans3 != null && listBeans3.size() > 0) {
                            for (int i = 0; i < listBeans3.size(); i++) {
                                listBeans3.get(i).put("itemCoachType", "1");
                            }
                            list3.clear();
                            list3.addAll(listBeans3);
                        } else {
                            list3.clear();
                        }


                        // Sections are appended in the order osa, pioneer ("10"), meet ("11"),
                        // then core ("13"), whatever order they were parsed in.
                        if (list3.size() > 0) {
                            Map<String, String> item3 = new HashMap<>();
                            item3.put("multItemType", "10");
                            list.add(item3);
                            list.addAll(list3);

                            Map<String, String> item2 = new HashMap<>();
                            item2.put("multItemType", "12");
                            list.add(item2);
                        }

                        if (list4.size() > 0) {
                            Map<String, String> item3 = new HashMap<>();
                            item3.put("multItemType", "11");
                            list.add(item3);
                            list.addAll(list4);

                            Map<String, String> item2 = new HashMap<>();
                            item2.put("multItemType", "12");
                            list.add(item2);
                        }

                        if (list2.size() > 0) {
                            Map<String, String> item3 = new HashMap<>();
                            item3.put("multItemType", "13");
                            list.add(item3);
                            list.addAll(list2);

                            Map<String, String> item2 = new HashMap<>();
                            item2.put("multItemType", "12");
                            list.add(item2);
                        }


                        // A single full refresh is used because every row may have changed.
                        adapter.notifyDataSetChanged();
                    }
                    // Msg is only filled in the branch where the code is not 200.
                    if (StringUtils.isNotEmpty(Msg)) {
                        UIHelper.showToast(Msg);
                    }
                } catch (IOException e) {
                    // Failing to read the body leaves the list unchanged and shows a generic
                    // toast.
                    e.printStackTrace();
                    UIHelper.showToast("服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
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
     * The search row opens the coach search screen.
     */
    @OnClick({R.id.ll_search})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(activity, CoachSearchAty.class));
                break;
        }
    }

    /**
     * Tells the server that the order's pop-up was closed, sending the token, user id and orderId;
     * the reply is read and parsed, but its content is not used.
     */
    private void closeThePop(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", orderId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).closeThePop(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "qqq");
                // A missing body shows a retry toast.
                if (response.body() == null) {
                    UIHelper.showToast("加载失败，请重试！");
                    return;
                }
                try {
                    String resp = response.body().string();
                    L.e(resp);
                    JSON.parseObject(resp);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

}
