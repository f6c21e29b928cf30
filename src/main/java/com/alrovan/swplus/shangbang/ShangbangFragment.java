/*
 * Fetches the user's friends from the server in one request and shows them in a list with a letter
 * sidebar; tapping a row opens a RongIM private chat with that friend. onCreateView binds the
 * views, builds the adapter over the shared list, points pull-to-refresh at getList and then calls
 * lazyLoad. lazyLoad starts the first fetch once the view exists and the inherited isVisible flag
 * is set. getList's callback refills that same list in place and tells the adapter, so the
 * positions the click handler reads always match the rows on screen.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.TxlAdapter;
import com.alrovan.swplus.bean.TxlBean;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社邦 通讯录: my friends by index letter; a tap opens the private chat with the friend.
 */
public class ShangbangFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.sidebar)
    ZzLetterSideBar sideBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.group_dialog)
    TextView mDialogTextView;
    @BindView(R.id.ll_learn_content)
    LinearLayout linearLayout;

    /**
     * Set in onAttach, which runs before onCreateView, so the adapter, the chat call and every
     * toast can use it.
     */
    Activity activity;
    TxlAdapter adapter;
    /**
     * Shared by the adapter, the click handler and getList; it is only cleared and refilled, never
     * replaced, so all three keep seeing one list.
     */
    private List<TxlBean> list = new ArrayList<>();
    /**
     * Makes lazyLoad fetch only once; later loads come only from pull-to-refresh.
     */
    private boolean mHasLoadedOnce;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shangbang_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new TxlAdapter(activity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the list the adapter was built on, so it names the friend in
                // the tapped row.
                TxlBean friend = list.get(position);
                // The chat title is the nickname when it is not empty, otherwise cnname.
                RongIM.getInstance().startPrivateChat(activity, friend.getRongUserId(),
                        StringUtils.isNotEmpty(friend.getNickname()) ? friend.getNickname() : friend.getCnname());
            }
        });
        // Both callbacks do nothing; the sidebar is handed the list view, adapter and letter text
        // view it works with.
        sideBar.setLetterTouchListener(listView, adapter, mDialogTextView, new OnLetterTouchListener() {
            @Override
            public void onLetterTouch(String letter, int position) {
            }

            @Override
            public void onActionUp() {
            }
        });
        // Only pull-to-refresh is used, because getList already asks for every friend in one page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
        // The adapter exists at this point, so the first load starts here if the fragment is
        // already visible.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Before onCreateView there is no adapter or view to fill, so nothing is fetched.
        if (adapter != null && isVisible && !mHasLoadedOnce) {
            // The flag is set before the request, so a failed first load is not retried here; only
            // a pull retries it.
            mHasLoadedOnce = true;
            getList();
        }
    }

    /** All my friends in one page; the sidebar shows only when there are some. */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        // Page 1 with this length asks for every friend at once; there is no paging.
        map.put("length", "999999");
        map.put("page", "1");
        // Missing token or userId are sent as empty strings, and a missing tempType as "-1".
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyFriendsV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is stopped first so it ends on every outcome, even the early return
                // below.
                refreshLayout.finishRefresh();
                // Retrofit gives a null body for non-2xx replies, which land here with a generic
                // toast.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    // string() reads the body once and may throw IOException, which the catch
                    // below turns into a message.
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // Only code 200 fills the list; any other code leaves it as it was and shows
                    // the server's message.
                    if (jsonObject.getInteger("code") == 200) {
                        List<TxlBean> friends = JSON.parseArray(jsonObject.getString("data"), TxlBean.class);
                        // Null data counts as no friends: the list ends up empty and the sidebar
                        // is hidden.
                        list.clear();
                        if (friends != null) {
                            list.addAll(friends);
                        }
                        adapter.updateListView(list);
                        sideBar.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // On success msg stays empty, so a toast shows only for a server message or a read
                // failure.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: the list keeps its old rows and only the spinner and a toast
                // react.
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
