/*
 * Builds a two-page pager (MsgFragment, QuanziFg) whose tab texts and cursors follow the selected
 * page through showTab. It also builds a contact drawer whose ListView shares one list with
 * TxlAdapter. getList fills that list from the server on creation and on pull-to-refresh, caches
 * it in preferences and shows the letter sidebar only when contacts exist. Tapping a contact
 * closes the drawer and opens a RongIM private chat, and header clicks switch pages, open the
 * drawer or start other screens.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.TxlAdapter;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社邦: two pages, messages (MsgFragment) and circles (QuanziFg), under tabs tv_1/tv_2, and a drawer
 * with my contacts by index letter (iv_tongxun opens it; a tap opens the private chat). iv_add picks
 * friends for a new group, ll_search searches groups.
 */
public class Shangbang2Fragment extends Fragment {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.cursor1)
    ImageView cursor1;
    @BindView(R.id.cursor2)
    ImageView cursor2;
    @BindView(R.id.iv_tongxun)
    ImageView iv_tongxun;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.group_dialog)
    TextView mDialogTextView;
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in onAttach and used as the context for the adapter, toasts, chats and started screens.
     */
    Activity activity;
    TxlAdapter adapter;
    /**
     * The one list behind the adapter and the item clicks; getList refills it in place rather than
     * replacing it.
     */
    private final List<TxlBean> list = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shangbang2_fragment, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same fragment after its view is destroyed, and without
        // the clear the page list would grow each time.
        fragmentList.clear();
        fragmentList.add(MsgFragment.newInstance(""));
        fragmentList.add(QuanziFg.newInstance(""));
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Swipes and tab clicks both end here, keeping the tab marks in step with the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // Both unread badges start hidden, and nothing in this class shows them.
        tv_num.setVisibility(View.GONE);
        tv_num2.setVisibility(View.GONE);
        // Marks the first tab directly, since onPageSelected does not fire for the initial page.
        showTab(0);

        adapter = new TxlAdapter(activity, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, as no header rows are added to the ListView.
                TxlBean friend = list.get(position);
                drawer.closeDrawer(GravityCompat.END);
                // The chat title uses the nickname when it is non-empty and the cnname otherwise.
                RongIM.getInstance().startPrivateChat(activity, friend.getRongUserId(),
                        StringUtils.isNotEmpty(friend.getNickname()) ? friend.getNickname() : friend.getCnname());
            }
        });
        // The side bar is given the list, the adapter and the letter dialog to work with; both
        // callbacks are left empty.
        sideBar.setLetterTouchListener(listview, adapter, mDialogTextView, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {
            }

            @Override
            public void onActionUp() {
            }
        });
        // Only pull-to-refresh is used, since one request returns every contact.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
        getList();
        return view;
    }

    /** Marks tab 0 (messages) or 1 (circles) as the selected one. */
    private void showTab(int position) {
        // The selected tab gets the first color and a visible cursor; the other gets the second
        // color and an invisible cursor that still keeps its space.
        tv_1.setTextColor(Color.parseColor(position == 0 ? "#ff232323" : "#ff585858"));
        tv_2.setTextColor(Color.parseColor(position == 1 ? "#ff232323" : "#ff585858"));
        cursor1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        cursor2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.iv_add, R.id.iv_tongxun, R.id.ll_search})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_add:
                startActivity(new Intent(activity, AddFriendAty.class));
                break;
            case R.id.iv_tongxun:
                drawer.openDrawer(GravityCompat.END);
                break;
            case R.id.ll_search:
                startActivity(new Intent(activity, SearchGroupActivity.class));
                break;
        }
    }

    /** All my contacts in one page; they are also kept under "FriendList" for picking group members. */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        // 999999 is the page size, so page 1 holds every contact and load-more can stay off.
        map.put("length", "999999");
        map.put("page", "1");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // tempType is sent as text, and as -1 when it was never stored.
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyFriendsV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The refresh spinner is stopped first on every path, success or failure.
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body().string());
                    // Any code but 200 shows the server message and keeps the old contacts on
                    // screen.
                    if (jsonObject.getInteger("code") != 200) {
                        UIHelper.showToast(activity, jsonObject.getString("message"));
                        return;
                    }
                    List<TxlBean> friends = JSON.parseArray(jsonObject.getString("data"), TxlBean.class);
                    // The old contacts are cleared even when data is empty, so an empty reply
                    // empties the drawer and hides the side bar.
                    list.clear();
                    if (friends != null && !friends.isEmpty()) {
                        list.addAll(friends);
                        // FriendList is written only for a non-empty reply, so an empty one leaves
                        // the last stored list in place.
                        SharedPreferencesUtils.commitString("FriendList", JSONObject.toJSONString(list));
                    }
                    // The adapter is handed the same list object it was built with.
                    adapter.updateListView(list);
                    sideBar.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                } catch (IOException e) {
                    // The IOException comes from reading the body, which happens before any change
                    // to the list.
                    UIHelper.showToast(activity, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                // A network failure keeps the current contacts and only shows a toast.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
