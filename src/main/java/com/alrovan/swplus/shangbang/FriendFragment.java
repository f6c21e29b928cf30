/*
 * Shows the signed-in user's friends in a ListView with a header row and a letter side bar. It
 * also answers RongIM user-info lookups from the same friend data. getList fetches friends through
 * Retrofit and refills the shared `list` in place, then pushes it to FriendAdapter and shows or
 * hides the side bar. getUserInfo searches that same `list`, so it can only resolve ids that are
 * present in it. onAttach must run before onCreateView, because the adapter and the header view
 * are built from `activity`. onDestroy tears down the BroadcastManager entries for the two action
 * names.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rongcloud.im.server.broadcast.BroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.FriendAdapter;
import com.alrovan.swplus.bean.ChatBean;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendFragment extends BaseFragment implements IUnReadMessageObserver, RongIM.UserInfoProvider {
    /**
     * Action names whose BroadcastManager entries are destroyed in onDestroy.
     */
    public final static String UPDATE_FRIEND = "update_friend";
    public final static String   UPDATE_RED_DOT  = "update_red_dot";
    @BindView(R.id.listview)
    ListView              listView;
    Activity              activity;
    FriendAdapter         adapter;
    @BindView(R.id.sidebar)
    ZzLetterSideBar       sideBar;
    @BindView(R.id.group_dialog)
    TextView              mDialogTextView;
    /**
     * Set once by lazyLoad so that its guarded step runs at most once per fragment instance.
     */
    private boolean       mHasLoadedOnce;
    /**
     * Backing list shared with the adapter and getUserInfo; it is cleared and refilled rather than
     * reassigned, so the adapter, which was given this reference, keeps seeing the current data.
     */
    private List<ChatBean> list = new ArrayList<>();
    /**
     * Becomes true only after onCreateView has bound the views, so lazyLoad cannot act before they
     * exist.
     */
    private boolean       isPrepared;
    int pageNum = 1;

    /**
     * Stores str in the arguments bundle under "fragment_index", so the value is restored if the
     * system recreates the fragment.
     */
    public static FriendFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", str);
        FriendFragment fragment = new FriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context fails here with a
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_fragment, container, false);
        // Must run before listView is used, because the binding is what assigns listView, sideBar
        // and mDialogTextView.
        ButterKnife.bind(this, view);
        adapter = new FriendAdapter(activity, list);
        listView.setAdapter(adapter);

        View headView = View.inflate(activity, R.layout.head2_view, null);
        // Adding a header shifts ListView positions by one, so position 1 in a ListView callback
        // is index 0 of `list`.
        listView.addHeaderView(headView);

        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Three conditions must hold: views are bound, the fragment is visible (isVisible comes
        // from BaseFragment), and the step has not run yet. Setting the flag makes it one-shot.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
        }
    }

    /**
     * Requests page 1 with length 9999 so that all friends come back in one response. The token
     * and userId come from shared preferences and are empty strings when not stored. Retrofit
     * calls onResponse or onFailure later, on the main thread.
     */
    public void getList(int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "9999");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyFriends(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 401 response returns at once, leaving the list unchanged and showing no toast.
                if (response.code() == 401) {
                    return;
                }
                String msg = "";
                // Retrofit gives a null body for unsuccessful responses; the list is emptied and a
                // load-failure toast is shown.
                if (response.body() == null) {
                    list.clear();
                    adapter.updateListView(list);
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    // string() consumes the body stream and may throw the IOException handled
                    // below.
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        // For example, with code 200 and a data array of 3 friends, the list is
                        // replaced by those 3 and the side bar is shown; with null or empty data,
                        // the list is cleared and the side bar is hidden.
                        case 200:
                            List<ChatBean> infoList = JSON.parseArray(jsonObject.getString("data"), ChatBean.class);
                            if (null != infoList && !infoList.isEmpty()) {
                                list.clear();
                                list.addAll(infoList);
                                adapter.updateListView(list);
                                sideBar.setVisibility(View.VISIBLE);
                            } else {
                                list.clear();
                                adapter.updateListView(list);
                                sideBar.setVisibility(View.GONE);
                            }
                            break;
                        case 1001:
                            // Code 1001 hands the activity to UIHelper.clearApp and leaves msg
                            // empty, so no toast follows.
                            UIHelper.clearApp(activity);
                            break;
                        default:
                            // Any other code shows the server's "message" field as a toast at the
                            // end.
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to read the body replaces msg with a fixed server-error text.
                    msg = "服务器返回数据失败!";
                }
                // Only the default and IOException paths set msg, so only those paths reach this
                // toast.
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(activity, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only shows a no-connection toast; the list and side bar keep
                // their previous state.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public UserInfo getUserInfo(String s) {
        // Linear scan that returns the first friend whose Rong id equals s. It returns null when
        // no friend matches, including before any load. An empty head URL becomes a null portrait
        // Uri.
        for (int i = 0; i < list.size(); i++) {
            if (s.equals(list.get(i).getRongUserId())) {
                return new UserInfo(list.get(i).getRongUserId(), list.get(i).getFriendNickname(), StringUtils.isNotEmpty(list.get(i).getFriendHeadUrl()) ? Uri.parse(list.get(i).getFriendHeadUrl()) : null);
            }
        }
        return null;
    }

    //清理注册广播
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any IllegalArgumentException from destroy is printed and swallowed, so onDestroy
            // always completes.
            BroadcastManager.getInstance(getActivity()).destroy(UPDATE_FRIEND);
            BroadcastManager.getInstance(getActivity()).destroy(UPDATE_RED_DOT);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
