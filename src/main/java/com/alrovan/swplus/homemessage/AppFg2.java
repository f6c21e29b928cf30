/*
 * Lists friend applications in which the current user is the asker, with three tabs that filter by
 * replayState: no filter, "1" or "2". The root view is inflated and bound once and cached in
 * mFragmentView, while the adapter and row listener are rebuilt on each onCreateView call.
 * lazyLoad fetches once the view is ready and the fragment is visible, and each tab click fetches
 * again with its filter. findApplyListV2's callback refills the shared list field, which the row
 * handler indexes by position: rows lead to a RongIM private chat, to YjLxAy or to
 * PersonHomepageAty.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ApplyFriend2Adapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.YjLxAy;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppFg2 extends BaseFragment {
    /**
     * isPrepared turns true once the views and adapter exist. mHasLoadedOnce keeps lazyLoad from
     * fetching more than once, so after that, fetches come only from tab clicks.
     */
    private boolean isPrepared, mHasLoadedOnce;
    /**
     * Cached root, so a later onCreateView reuses the inflated view and does not bind it a second
     * time.
     */
    private View mFragmentView;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Holds the string passed to newInstance, read back from the arguments in onCreate.
     */
    String res123;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    Activity activity;

    /**
     * Each tab stores its filter, gives itself the ll_apply_all1 background and blue text, resets
     * the other two to ll_apply_all2 and grey, then reloads the list.
     */
    @OnClick({R.id.tv_all1, R.id.tv_all2, R.id.tv_all3})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_all1:
                // An empty filter means all applications, because findApplyListV2 leaves
                // replayState out of the query when it is empty.
                replayState = "";
                tv_all1.setBackgroundResource(R.drawable.ll_apply_all1);
                tv_all2.setBackgroundResource(R.drawable.ll_apply_all2);
                tv_all3.setBackgroundResource(R.drawable.ll_apply_all2);
                tv_all1.setTextColor(Color.parseColor("#226cff"));
                tv_all2.setTextColor(Color.parseColor("#666666"));
                tv_all3.setTextColor(Color.parseColor("#666666"));
                findApplyListV2();
                break;
            case R.id.tv_all2:
                replayState = "1";
                tv_all1.setBackgroundResource(R.drawable.ll_apply_all2);
                tv_all2.setBackgroundResource(R.drawable.ll_apply_all1);
                tv_all3.setBackgroundResource(R.drawable.ll_apply_all2);
                tv_all2.setTextColor(Color.parseColor("#226cff"));
                tv_all1.setTextColor(Color.parseColor("#666666"));
                tv_all3.setTextColor(Color.parseColor("#666666"));
                findApplyListV2();
                break;
            case R.id.tv_all3:
                replayState = "2";
                tv_all1.setBackgroundResource(R.drawable.ll_apply_all2);
                tv_all2.setBackgroundResource(R.drawable.ll_apply_all2);
                tv_all3.setBackgroundResource(R.drawable.ll_apply_all1);
                tv_all3.setTextColor(Color.parseColor("#226cff"));
                tv_all2.setTextColor(Color.parseColor("#666666"));
                tv_all1.setTextColor(Color.parseColor("#666666"));
                findApplyListV2();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for use as the context in view setup, navigation and toasts from network callbacks;
        // the cast requires the host to be an Activity.
        activity = (Activity) context;
    }

    /**
     * The argument is stored under FRAGMENT_INDEX and read back in onCreate, so it survives the
     * fragment being re-created from its arguments.
     */
    public static AppFg2 newInstance(String jiguang_id) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, jiguang_id);
        AppFg2 fragment = new AppFg2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.applyfg_2, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The adapter and its listener are built anew on every call, even when the cached view is
        // reused.
        adapter = new ApplyFriend2Adapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_send:
                        // For example, replayState "2" with a Rong id opens a chat, while "2" with
                        // no Rong id does nothing. "1", any other non-empty value, or a missing
                        // state opens YjLxAy with the replier's details.
                        if (StringUtils.isNotEmpty(list.get(position).get("replayState"))) {
                            if ("2".equals(list.get(position).get("replayState"))) {
                                if (StringUtils.isNotEmpty(list.get(position).get("replyerRongUserId"))) {
                                    RongIM.getInstance().startPrivateChat(activity, list.get(position).get("replyerRongUserId"), list.get(position).get("replyerNickname"));//与好友聊天
                                }
                            } else {
                                // Maps the row's replyer fields to the keys sent as the "res" JSON
                                // extra; rows with no state repeat the same block below.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", list.get(position).get("replyerNickname"));
                                jsonObject.put("rongUserId", list.get(position).get("replyerRongUserId"));
                                jsonObject.put("headImgUrl", list.get(position).get("replyerHeadUrl"));
                                jsonObject.put("userId", list.get(position).get("replyUserId"));
                                jsonObject.put("temptype", list.get(position).get("replyerTempType"));
                                jsonObject.put("titleRemark", list.get(position).get("replyerTitleRemark"));
                                startActivity(new Intent(activity, YjLxAy.class)
                                        .putExtra("res", jsonObject.toJSONString()));
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", list.get(position).get("replyerNickname"));
                            jsonObject.put("rongUserId", list.get(position).get("replyerRongUserId"));
                            jsonObject.put("headImgUrl", list.get(position).get("replyerHeadUrl"));
                            jsonObject.put("userId", list.get(position).get("replyUserId"));
                            jsonObject.put("temptype", list.get(position).get("replyerTempType"));
                            jsonObject.put("titleRemark", list.get(position).get("replyerTitleRemark"));
                            startActivity(new Intent(activity, YjLxAy.class)
                                    .putExtra("res", jsonObject.toJSONString()));
                        }
                        break;
                    case R.id.iv_head1:
                        // Opens the replier's profile, keyed by replyUserId.
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", list.get(position).get("replyUserId")));
                        break;
                }
            }
        });
        // Marked prepared before lazyLoad, which still returns early unless the fragment is
        // visible and has not loaded yet.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    List<Map<String, String>> list = new ArrayList<>();
    ApplyFriend2Adapter adapter;
    @BindView(R.id.tv_all1)
    TextView tv_all1;
    @BindView(R.id.tv_all2)
    TextView tv_all2;
    @BindView(R.id.tv_all3)
    TextView tv_all3;
    /**
     * Current tab filter, sent as the replayState query value when it is not empty.
     */
    String replayState = "";

    @Override
    protected void lazyLoad() {
        // All three conditions must allow it: views ready, fragment visible, and no earlier load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //填充各控件的数据
        mHasLoadedOnce = true;
        /***获取申请列表V2***/
        findApplyListV2();
    }

    private void findApplyListV2() {
        Map<String, String> map = new HashMap<>();
        // The current user id is sent both as userId and as askUserId, so the query asks for the
        // user's own applications.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("askUserId", SharedPreferencesUtils.getString("userId",""));
        if (StringUtils.isNotEmpty(replayState)) {
            map.put("replayState", replayState);
        }
        // Asks for a single page of 200 rows and never requests page 2, so rows past the 200th are
        // not listed.
        map.put("pageSize", "200");
        map.put("pageIndex", "1");
        // the access token is left out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findApplyListV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String result = "";
                        // Cleared before the body is checked, so a null body, an error code or a
                        // failed read leaves the list empty instead of showing the previous tab's
                        // rows.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject jsb = JSON.parseObject(s);
                            if (jsb.getInteger("code") != 200) {
                                result = jsb.getString("message");
                            } else {
                                // Rows sit under data.applyList, not directly under data.
                                List<Map<String, String>> list1 = JSON.parseObject(jsb.getJSONObject("data").getString("applyList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list1 != null && list1.size() > 0) {
                                    list.addAll(list1);
                                }
                                // Runs with zero rows too, so the adapter shows the cleared list.
                                adapter.setNewData(list);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(result)) {
                            // Uses the activity saved in onAttach as the toast context.
                            UIHelper.showToast(activity, result);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure also clears the list, matching the empty state left by
                        // a failed response.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
