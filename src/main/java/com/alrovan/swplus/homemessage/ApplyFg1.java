/*
 * Shows one list of incoming friend requests and recommended users, and lets the user accept or
 * reject each request. The first time the fragment is both created and visible, lazyLoad calls
 * findApplyListV2. That call fetches requests and recommendations together, flattens them into
 * list with itemType markers and hands list to the adapter. Taps on a row's child views read
 * fields from list by adapter position to open a profile, start a friend request, or call
 * handleFriendApply. On success handleFriendApply removes the row, and on accept it also sends a
 * private RongIM text message to the requester. list and the adapter data must stay the same
 * sequence, since positions index into list.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ApplyFriendAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.AddfriendAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyFg1 extends BaseFragment {
    /**
     * Argument key for the string passed to newInstance and read back into fragmentIndex in onCreate.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Root view inflated on the first onCreateView and returned again on later calls, so
     * ButterKnife binds views once per instance.
     */
    private View mFragmentView;
    /**
     * Set at the end of onCreateView; before that lazyLoad does nothing, because recycler_view and
     * adapter would not exist yet.
     */
    private boolean isPrepared;
    /**
     * Set before the request starts, so lazyLoad issues findApplyListV2 at most once per instance;
     * this matters because that method appends to list without clearing it.
     */
    private boolean mHasLoadedOnce;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    String fragmentIndex;
    Activity activity;
    ApplyFriendAdapter adapter;
    /**
     * Rows backing the adapter: server maps plus synthetic marker rows that carry only an
     * itemType. Click handlers index into it with adapter positions.
     */
    List<Map<String,String>> list = new ArrayList<>();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public ApplyFg1() {
    }

    /**
     * The index string ends up in fragmentIndex, and lazyLoad calls equals on it, so it needs a
     * non-null value; ApplyFriendList passes "1".
     */
    public static ApplyFg1 newInstance(String fIndex) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, fIndex);
        ApplyFg1 fragment = new ApplyFg1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and binding happen once; a recreated view hierarchy reuses the same root and
        // the same bound recycler_view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.applyfg_1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A fresh adapter and layout manager are attached on every call, while list lives on as a
        // field.
        adapter = new ApplyFriendAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(llm);
        recycler_view.setAdapter(adapter);
        // Each case reads server keys from list.get(position); this lines up with the tapped row
        // because list is the sequence given to the adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_head1:
                        // The two head images open different profiles: iv_head1 uses the row's id,
                        // iv_head uses the requester's askUserId.
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id",list.get(position).get("id")));
                        break;
                    case R.id.iv_head:
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id",list.get(position).get("askUserId")));
                        break;
                    case R.id.tv_send:
                        // Starts a friend request toward the row's id, tagged with a fixed from
                        // label.
                        startActivity(new Intent(activity, AddfriendAty.class).putExtra("from","推荐好友").putExtra("ortheruserId",list.get(position).get("id")));
                        break;
                    case R.id.iv_cha:
                        // The loading dialog opened here is closed in both callbacks of
                        // handleFriendApply.
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        // Reply state 3 rejects. The requester's RongIM id, nickname and avatar
                        // URL are passed along, though only the accept path uses them.
                        handleFriendApply("3",list.get(position).get("id"),position,list.get(position).get("askerRongUserId"),list.get(position).get("askerNickname"),list.get(position).get("askerHeadUrl"));
                        break;
                    case R.id.iv_dui:
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        // Reply state 2 accepts, with the same arguments.
                        handleFriendApply("2",list.get(position).get("id"),position,list.get(position).get("askerRongUserId"),list.get(position).get("askerNickname"),list.get(position).get("askerHeadUrl"));
                        break;
                }
            }
        });

        // Marks the views ready and tries the load now; if the fragment is not yet visible,
        // nothing is fetched until lazyLoad runs again.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }
    @Override
    protected void lazyLoad() {
        // All three conditions must allow the load: views bound, the inherited isVisible flag
        // true, and no earlier load.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // Either value of fragmentIndex leads to the same findApplyListV2 request.
        if (fragmentIndex.equals("1")){
            findApplyListV2();
        }else{
            findApplyListV2();
        }
    }
    /**
     * Sends the reply for one request and updates the list. replayState is "2" or "3" from the
     * click handler, and position is the adapter row to remove on success. The rong arguments
     * describe the requester for the chat message sent on accept.
     */
    private void handleFriendApply(String replayState,String applyId, int position,String rongDocId,String rongDocName,String rongDocImg){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("replayState",replayState);
        params.put("applyId",applyId);
        L.e("Map",params.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .handleFriendApply(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes the dialog opened by the click handler before any result
                        // handling.
                        LoadingDialog.closeLoadDialog();
                        String errorMessage = null;
                        // Retrofit leaves body null for non-2xx HTTP responses, so this branch
                        // covers server errors.
                        if(response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(getActivity(), "请求失败,请重试!");
                            return;
                        }
                        try {
                            String response1 = response.body().string();
                            L.e(response1);
                            JSONObject jsonObject = JSON.parseObject(response1);
                            // A code other than 200 means the server refused the reply; its
                            // message becomes the toast text.
                            int status = jsonObject.getInteger("code");
                            if (status != 200) {
                                errorMessage = jsonObject.getString("message");
                            } else {
                                if("2".equals(replayState)){
                                    UIHelper.showToast("添加成功");
                                    TextMessage myTextMessage = TextMessage.obtain("我通过了你的好友验证消息，现在我们可以开始聊天了");
                                    // An empty avatar URL becomes a null portrait instead of
                                    // Uri.parse on an empty string.
                                    UserInfo mUserInfo= new UserInfo(rongDocId, rongDocName, StringUtils.isNotEmpty(rongDocImg)?Uri.parse(rongDocImg):null);
                                    // Caches the requester's name and avatar in RongIM before
                                    // sending, so the new private conversation can display them.
                                    RongUserInfoManager.getInstance().setUserInfo(mUserInfo);
                                    Message myMessage = Message.obtain(rongDocId, Conversation.ConversationType.PRIVATE, myTextMessage);
                                    // Sends a fixed text into a private conversation with
                                    // rongDocId. Push content, push data and send callback are all
                                    // null, so the outcome of the send is not reported here.
                                    RongIM.getInstance().sendMessage(myMessage, null, null, null);
                                }else if("3".equals(replayState)){
                                    UIHelper.showToast("已拒绝");
                                }

                                // Removing by the captured position and then taking
                                // adapter.getData() keeps list and the adapter data the same
                                // object, so later taps still index the right rows. Example:
                                // removing row 1 of [r0, r1, marker] leaves [r0, marker] in both.
                                adapter.remove(position);
                                list = adapter.getData();
                                // An empty message suppresses the toast below.
                                errorMessage = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body is the step that can throw IOException; it maps to
                            // a generic failure toast.
                            errorMessage = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMessage)) {
                            UIHelper.showToast(getActivity(), errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On network failure the dialog is still closed, so the screen is not left
                        // blocked.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(getActivity(), "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Loads requests and recommendations in one call and builds the rows. They are appended to
     * list in this order: each request map, or one itemType 3 marker when there are none; then one
     * itemType 1 marker; then each recommendation tagged itemType 2. Example: 2 requests and 3
     * recommendations give 6 rows, namely request, request, marker 1, then three rows of type 2.
     * No requests and no recommendations give [type 3, type 1].
     */
    private void findApplyListV2(){
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The same stored user id is sent as both userId and replyUserId.
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("replyUserId", SharedPreferencesUtils.getString("userId", ""));
        params.put("replayState", "1");
        // One page of up to 200 entries; no further pages are requested.
        params.put("pageSize", "200");
        params.put("pageIndex", "1");
        L.e("Map",params.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findApplyListV2(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String errorMessage = null;
                        // A null body from a non-2xx response returns without any toast, unlike in
                        // handleFriendApply.
                        if(response.body() == null) {
                            return;
                        }
                        try {
                            String response1 = response.body().string();
                            L.e(response1);
                            JSONObject jsonObject = JSON.parseObject(response1);
                            int status = jsonObject.getInteger("code");
                            if (status != 200) {
                                errorMessage = jsonObject.getString("message");
                            } else {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // applyList and recommendList are read back as JSON text and then
                                // parsed into maps of string values.
                                String applyList = data.getString("applyList");
                                List<Map<String, String>> applyLists = JSON.parseObject(applyList, new TypeReference<List<Map<String, String>>>() {
                                });
                                if (applyLists != null && applyLists.size() > 0) {
                                    // Request maps are appended unchanged; no itemType key is
                                    // added to them here.
                                    list.addAll(applyLists);
                                } else {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("itemType", "3");
                                    list.add(map);
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("itemType", "1");
                                list.add(map);
                                String recommendList = data.getString("recommendList");
                                List<Map<String, String>> recommendLists = JSON.parseObject(recommendList, new TypeReference<List<Map<String, String>>>() {
                                });
                                if (recommendLists != null && recommendLists.size() > 0) {
                                    for (int i = 0; i < recommendLists.size(); i++) {
                                        Map<String, String> map1 = recommendLists.get(i);
                                        // The map returned by the parser is tagged in place before
                                        // it is appended.
                                        map1.put("itemType", "2");
                                        list.add(map1);
                                    }
                                }
                                // Hands list to the adapter; handleFriendApply later relies on
                                // list and the adapter data being the same sequence.
                                adapter.setNewData(list);
                                errorMessage = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMessage = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMessage)) {
                            // Toasts here use the activity cached in onAttach.
                            UIHelper.showToast(activity, errorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
