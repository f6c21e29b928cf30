/*
 * Shows the home message tab: it hosts a chat conversation list as a child fragment and supplies
 * the RongIM SDK with names and avatars for friends and groups. Creating the view fires four
 * asynchronous requests. The friend-list and group-list results fill two in-memory lists and
 * refresh RongIM's caches. The message-home and friend-apply results are handed as raw text to the
 * conversation list fragment. The fragment is also registered as RongIM's user and group info
 * provider, so lookups read those same two lists and return null until the callbacks have filled
 * them; becoming visible again repeats only the last two requests.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeMessageFragment extends Fragment implements
        RongIM.GroupInfoProvider, RongIM.UserInfoProvider {


    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Friends from the last non-empty friend-list response; searched by getUserInfo and also saved
     * to preferences under "FriendList". Empty until the getList callback runs.
     */
    private List<TxlBean> list = new ArrayList<>();
    /**
     * One string map per group, read through the keys rongGroupId, groupName, currentMemberCount
     * and icon; searched by getGroupInfo.
     */
    private List<Map<String, String>> listGroup = new ArrayList<>();

    /**
     * Created in onCreateView before messageV1 and findMsgHomeFriendApply are called; their
     * callbacks still check it for null before passing data on.
     */
    CustomChatListFragment conversationListFragment;

    /**
     * Host activity captured on attach; the friend and group callbacks use it as the context for
     * their toasts.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.homemessage_fragment, container, false);
        ButterKnife.bind(this, view);

        // getListGroup replaces listGroup only when called with 1; getList does not read its
        // argument.
        getList(1);
        getListGroup(1);

        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);

        conversationListFragment = new CustomChatListFragment();

        // Asks the conversation list for private, group and system conversations, each with the
        // query value "false", which in RongIM's conversation-list URI means that type is shown
        // unaggregated.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();

        conversationListFragment.setUri(uri);

        // The child fragment manager ties the list's lifecycle to this fragment; replace swaps out
        // any list already in rong_container when the view is recreated.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_container, conversationListFragment);

        transaction.commit();

        // Runs after conversationListFragment is assigned, so these callbacks have a fragment to
        // hand data to.
        messageV1();
        findMsgHomeFriendApply();
        return view;
    }

    protected int topHeight() {
        // Casts the host, so it throws ClassCastException if this fragment sits in any activity
        // other than MainActivity.
        return ((MainActivity) getActivity()).barHeight;

    }

    // Request parameters for logging, without the access token
    private static String withoutToken(Map<String, String> map) {
        // Copies the map so the caller's map keeps the token for the actual request.
        Map<String, String> copy = new HashMap<>(map);
        copy.remove("access_token");
        return copy.toString();
    }

    /**
     * With i == 1 a non-empty result replaces listGroup and refreshes each group in RongIM's
     * cache. With other values a non-empty result is ignored, but an empty one still clears
     * listGroup.
     */
    public void getListGroup(final int i) {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        L.e(withoutToken(map));
        HttpUtil
                .getInstance()
                .createReq(RetrofitService.class)
                .findMyGroup(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        if (response.body() != null) {
                            String str;
                            try {
                                str = response.body().string();
                                L.e(str);
                                JSONObject jsonObject = JSON.parseObject(str);
                                // A non-200 code leaves the server's message in str, and it is
                                // shown as a toast below.
                                if (jsonObject.getInteger("code") != 200) {
                                    str = jsonObject.getString("message");
                                } else {
                                    str = jsonObject.getString("data");
                                    TypeReference<List<Map<String, String>>> type = new TypeReference<List<Map<String, String>>>() {
                                    };
                                    List<Map<String, String>> list = JSON.parseObject(str, type);
                                    if (null != list && !list.isEmpty()) {
                                        if (i == 1) {
                                            listGroup.clear();
                                            listGroup.addAll(list);
                                            for (int j = 0; j < listGroup.size(); j++) {
                                                if (RongIM.getInstance() != null && StringUtils.isNotEmpty(listGroup.get(j).get("rongGroupId"))) {
                                                    // Display name example: groupName "Team" with
                                                    // currentMemberCount "5" becomes "Team(5)"; an empty
                                                    // icon gives a null portrait. Rows without a
                                                    // rongGroupId are skipped.
                                                    RongIM.getInstance().refreshGroupInfoCache(new Group(listGroup.get(j).get("rongGroupId"),
                                                            listGroup.get(j).get("groupName") + "(" + listGroup.get(j).get("currentMemberCount") + ")", StringUtils.isNotEmpty(listGroup.get(j).get("icon")) ? Uri.parse(listGroup.get(j).get("icon")) : null));
                                                }
                                            }
                                        }
                                    } else {
                                        listGroup.clear();
                                    }
                                    // Clearing str suppresses the toast on success.
                                    str = "";
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Failure to read the body becomes a fixed toast message.
                                str = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(str)) {
                                UIHelper.showToast(activity, str);
                            }
                        }
                    }

                    // Network failures for the group list show nothing to the user.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable
                            t) {

                    }
                });
    }

    @Override
    public Group getGroupInfo(String userId) {
        for (int i = 0; i < listGroup.size(); i++) {
            if (userId.equals(listGroup.get(i).get("rongGroupId"))) {
                return new Group(listGroup.get(i).get("rongGroupId"),
                        listGroup.get(i).get("groupName") + "(" + listGroup.get(i).get("currentMemberCount") + ")", StringUtils.isNotEmpty(listGroup.get(i).get("icon")) ? Uri.parse(listGroup.get(i).get("icon")) : null);
            }
        }

        return null;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        for (int i = 0; i < list.size(); i++) {
            if (userId.equals(list.get(i).getRongUserId())) {
                return new UserInfo(list.get(i).getRongUserId(), list.get(i).getNickname(), StringUtils.isNotEmpty(list.get(i).getHeadImgUrl()) ? Uri.parse(list.get(i).getHeadImgUrl()) : null);
            }
        }
        return null;

    }

    public void getList(int i) {
        Map<String, String> map = new HashMap<>();
        // A length of 999999 on page 1 fetches all friends in one request.
        map.put("length", "999999");
        map.put("page", "1");//不分页
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//当前用户ID
        // Stored as an int and sent as text; "-1" when no tempType has been saved.
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        L.e(withoutToken(map));
        HttpUtil
                .getInstance()
                .createReq(RetrofitService.class)
                .findMyFriendsV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A 401 reply returns silently, with no toast and no change to list.
                        if (response.code() == 401) {
                            return;
                        }
                        if (response.body() != null) {
                            String str;
                            try {
                                str = response.body().string();
                                L.e(str);
                                JSONObject jsonObject = JSON.parseObject(str);
                                if (jsonObject.getInteger("code") != 200) {
                                    str = jsonObject.getString("message");
                                } else {
                                    str = jsonObject.getString("data");
                                    List<TxlBean> list = JSON.parseArray(str, TxlBean.class);
                                    if (null != list && !list.isEmpty()) {
                                        // The local variable list shadows the field, so the field
                                        // is reached through HomeMessageFragment.this.
                                        HomeMessageFragment.this.list.clear();
                                        HomeMessageFragment.this.list.addAll(list);
                                        for (int j = 0; j < HomeMessageFragment.this.list.size(); j++) {
                                            if (RongIM.getInstance() != null && StringUtils.isNotEmpty(HomeMessageFragment.this.list.get(j).getRongUserId())) {
                                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(HomeMessageFragment.this.list.get(j).getRongUserId(),
                                                        HomeMessageFragment.this.list.get(j).getNickname(), StringUtils.isNotEmpty(HomeMessageFragment.this.list.get(j).getHeadImgUrl()) ? Uri.parse(HomeMessageFragment.this.list.get(j).getHeadImgUrl()) : null));
                                            }

                                        }
                                        // Persists the whole friend list as JSON after the caches
                                        // are refreshed.
                                        SharedPreferencesUtils.commitString("FriendList", JSONObject.toJSONString(HomeMessageFragment.this.list));
                                    } else {
                                        // An empty or null data array clears the friends, so
                                        // getUserInfo stops resolving anyone.
                                        HomeMessageFragment.this.list.clear();
                                    }
                                    str = "";
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                str = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(str)) {
                                UIHelper.showToast(activity, str);
                            }
                        } else {
                            // A reply without a body, such as an error status other than 401,
                            // falls through to this reload message.
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            L.e("12312213123");
        } else {
            messageV1();
            findMsgHomeFriendApply();
        }
    }

    /**
     * 查询消息首页信息
     */
    private void messageV1() {
        // Sends the token and current user id; the reply is not checked for a code here but passed
        // on whole.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", withoutToken(map));
        HttpUtil
                .getInstance()
                .createReq(RetrofitService.class)
                .messageV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closes any open loading dialog on both success and failure; this method
                        // does not open one itself.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code() + "qqq");
                        if (response.body() != null) {
                            try {
                                String string = response.body().string();
                                L.e(string);
                                if (conversationListFragment != null) {
                                    // The raw JSON text is handed over unparsed;
                                    // CustomChatListFragment.setData interprets it.
                                    conversationListFragment.setData(string);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unlike the list callbacks, this toast is shown without the activity
                            // context.
                            UIHelper.showToast("加载失败，请重试！");
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failure only closes the dialog and shows no message.
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * 查询好友申请
     */
    private void findMsgHomeFriendApply() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The current user's id goes in as replyUserId.
        map.put("replyUserId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", withoutToken(map));
        HttpUtil
                .getInstance()
                .createReq(RetrofitService.class)
                .findMsgHomeFriendApply(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Same dialog handling as messageV1, so either request finishing closes
                        // the dialog.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code() + "qqq");
                        if (response.body() != null) {
                            try {
                                String string = response.body().string();
                                L.e(string);
                                if (conversationListFragment != null) {
                                    // Passes the raw reply text to setNewFriend without checking
                                    // its code.
                                    conversationListFragment.setNewFriend(string);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UIHelper.showToast("加载失败，请重试！");
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Failure is silent apart from closing the dialog.
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }
}
