/*
 * Shows a paged list of members from the findMemberByCity request, with a header of three status
 * counts and a four-tab filter bar above it. The first visible load, pull-to-refresh, tab clicks
 * and header-count clicks each reset pageNum to 1, set activeStatus and call getList in mode 1,
 * which replaces the list. Load-more increments pageNum and calls getList in mode 2, which
 * appends. getList sends pageNum and activeStatus, fills the shared list and header counts from
 * the reply, and moves pageNum back when an append fails. setSele keeps the tab bar's bold and
 * colour state in step with the chosen filter.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.WorktaskVipAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

public class WorkvipFg extends BaseFragment {
    /**
     * Bundle key under which newInstance stores its string argument and onCreate reads it back
     * into res123.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";

    /**
     * Host activity captured in onAttach; it serves as the Context for the layout manager, font
     * assets, intents and toasts, so it must be set before onCreateView runs.
     */
    Activity activity;
    /**
     * Root view kept across onCreateView calls so the layout is inflated and bound only on the
     * first call.
     */
    private View mFragmentView;
    /**
     * Set at the end of onCreateView; lazyLoad needs both this and isVisible to be true before it
     * fetches.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad fetch only once per fragment instance, even if visibility changes many times.
     */
    private boolean mHasLoadedOnce;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_sele)
    LinearLayout ll_sele;
    BaseQuickAdapter adapter;

    @BindView(R.id.ll_sele1)
    LinearLayout ll_sele1;
    @BindView(R.id.ll_sele2)
    LinearLayout ll_sele2;
    @BindView(R.id.ll_sele3)
    LinearLayout ll_sele3;
    @BindView(R.id.ll_sele4)
    LinearLayout ll_sele4;

    @BindView(R.id.tv_sele1)
    TextView tv_sele1;
    @BindView(R.id.tv_sele2)
    TextView tv_sele2;
    @BindView(R.id.tv_sele3)
    TextView tv_sele3;
    @BindView(R.id.tv_sele4)
    TextView tv_sele4;

    @BindView(R.id.iv_sele1)
    ImageView iv_sele1;
    @BindView(R.id.iv_sele2)
    ImageView iv_sele2;
    @BindView(R.id.iv_sele3)
    ImageView iv_sele3;
    @BindView(R.id.iv_sele4)
    ImageView iv_sele4;
    /**
     * Status counts in the list header, filled from analysisData in getList; tapping one also
     * applies that status as the filter.
     */
    TextView tv_num1, tv_num2, tv_num3;

    /**
     * One-based page number sent as "page". Load-more raises it before the request, and getList
     * lowers it again when an append fails, so a retry asks for the same page.
     */
    int pageNum = 1;

    /**
     * Holds the string passed to newInstance.
     */
    String res123;
    /**
     * Rows shown by the adapter. Mode 1 replaces its contents, mode 2 appends to it, and item
     * clicks read the "id" entry of a row to open its detail screen.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Tab labels and arrows in tab order; setSele reads indexes 0 to 3, so index 0 is the
     * unfiltered tab and 1 to 3 are active, noActive3M and noActive12M.
     */
    List<TextView> textViewList = new ArrayList<>();
    List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Status filter for getList; it is sent only when non-empty, so "" asks for every member.
     */
    private String activeStatus;

    public WorkvipFg() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Factory that passes its argument through the fragment's Bundle instead of a constructor.
     */
    public static WorkvipFg newInstance(String s) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, s);
        WorkvipFg indexFg = new WorkvipFg();
        indexFg.setArguments(args);
        return indexFg;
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
        // Inflate and bind only once; later calls return the same view tree with its fields
        // already bound.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.workvip_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // The order of these adds fixes which tab each setSele index controls.
        textViewList.add(tv_sele1);
        textViewList.add(tv_sele2);
        textViewList.add(tv_sele3);
        textViewList.add(tv_sele4);
        imageViewList.add(iv_sele1);
        imageViewList.add(iv_sele2);
        imageViewList.add(iv_sele3);
        imageViewList.add(iv_sele4);

        adapter = new WorktaskVipAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        // Header inflated with the recycler's parent for layout params but not attached;
        // addHeaderView makes it the first adapter position.
        View headView = getLayoutInflater().inflate(R.layout.workvip_headview, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(headView);
        tv_num1 = (TextView) headView.findViewById(R.id.tv_num1);
        tv_num2 = (TextView) headView.findViewById(R.id.tv_num2);
        tv_num3 = (TextView) headView.findViewById(R.id.tv_num3);
        // Loads the numeric font from the app assets and applies it to the three counts.
        Typeface mFontBold = Typeface.createFromAsset(activity.getAssets(), "fonts/numberziti.ttf");
        tv_num1.setTypeface(mFontBold);
        tv_num2.setTypeface(mFontBold);
        tv_num3.setTypeface(mFontBold);
        // Tapping the first count filters to "active", as the second tab does, and also plays the
        // refresh animation. finishRefresh is posted after 1000 ms whatever the request does; the
        // null check covers the case where the binding has already cleared refreshLayout.
        tv_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSele(1);
                activeStatus = "active";
                refreshLayout.autoRefreshAnimationOnly();
                pageNum = 1;
                getList(1, 1);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
        // Same as the first count but filters to "noActive3M" and highlights tab index 2.
        tv_num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSele(2);
                refreshLayout.autoRefreshAnimationOnly();
                activeStatus = "noActive3M";
                pageNum = 1;
                getList(1, 1);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
        // Same as the first count but filters to "noActive12M" and highlights tab index 3.
        tv_num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSele(3);
                refreshLayout.autoRefreshAnimationOnly();
                activeStatus = "noActive12M";
                pageNum = 1;
                getList(1, 1);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Shows the tab bar overlay ll_sele once the header at position 0 has scrolled off,
            // and hides it while the header is the first visible item.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    View firstVisibleChildView = layoutManager.findViewByPosition(first);
                    int itemHeight = firstVisibleChildView.getHeight();
                    L.e("--" + itemHeight + "---" + first);
                    if (first <= 0) {
                        ll_sele.setVisibility(View.GONE);
                    } else {
                        ll_sele.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Pull-to-refresh drops any filter: tab 0 is highlighted, activeStatus is cleared and page
        // 1 replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.e("2132131231231");
                pageNum = 1;
                setSele(0);
                activeStatus = "";
                getList(1, 0);
            }
        });
        // Example: with pages 1 and 2 loaded, pulling up sets pageNum to 3 and appends. If that
        // request fails, getList sets it back to 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2, 0);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, passing that row's "id" as "userId".
                startActivity(new Intent(activity, WorkmyAty.class).putExtra("userId", list.get(position).get("id")));
            }
        });
        // Marks the views as ready, then tries the first load right away in case the fragment is
        // already visible.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the views exist and the fragment is visible, and on every call after
        // the first successful start.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        setSele(0);
        pageNum = 1;
        getList(1, 0);
    }

    /**
     * Tab clicks pair a setSele index with its status string and reload page 1 in replace mode;
     * the search row opens the search screen with flag "1".
     */
    @OnClick({R.id.ll_sele1, R.id.ll_sele2, R.id.ll_sele3, R.id.ll_sele4, R.id.ll_search})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_sele1:
                setSele(0);
                activeStatus = "";
                pageNum = 1;
                getList(1, 0);
                break;
            case R.id.ll_sele2:
                setSele(1);
                activeStatus = "active";
                pageNum = 1;
                getList(1, 0);
                break;
            case R.id.ll_sele3:
                setSele(2);
                activeStatus = "noActive3M";
                pageNum = 1;
                getList(1, 0);
                break;
            case R.id.ll_sele4:
                setSele(3);
                activeStatus = "noActive12M";
                pageNum = 1;
                getList(1, 0);
                break;
            case R.id.ll_search:
                startActivity(new Intent(activity, WorkTaskvipAllAty.class).putExtra("flag", "1"));
                break;
        }
    }

    /**
     * 修改选择文字和图片颜色
     **/
    public void setSele(int b) {
        // Highlights only the tab whose index equals b, bold and black with the jts arrow, and
        // sets every other tab to normal weight, grey and the jtx arrow. Example: setSele(2)
        // highlights tv_sele3 and iv_sele3.
        for (int i = 0; i < 4; i++) {
            if (i == b) {
                textViewList.get(i).setTypeface(textViewList.get(i).getTypeface(), Typeface.BOLD);
                textViewList.get(i).setTextColor(Color.parseColor("#000000"));
                imageViewList.get(i).setImageResource(R.mipmap.jts);
                imageViewList.get(i).setColorFilter(Color.parseColor("#000000"));
            } else {
                textViewList.get(i).setTypeface(textViewList.get(i).getTypeface(), Typeface.NORMAL);
                textViewList.get(i).setTextColor(Color.parseColor("#666666"));
                imageViewList.get(i).setImageResource(R.mipmap.jtx);
                imageViewList.get(i).setColorFilter(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * i selects how the reply is applied: 1 replaces the list and 2 appends to it. Pages hold 30
     * rows, and the page and filter come from the pageNum and activeStatus fields at call time.
     */
    public void getList(final int i, final int type) {
        Map<String, String> mp = new HashMap<>();
        mp.put("length", "30");
        mp.put("page", pageNum + "");
        // Token and user id come from shared preferences and default to empty strings.
        mp.put("access_token", SharedPreferencesUtils.getString("token", ""));
        mp.put("userId", SharedPreferencesUtils.getString("userId", ""));
        if (StringUtils.isNotEmpty(activeStatus)) {
            mp.put("activeStatus", activeStatus);
        }
        L.e(mp.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberByCity(mp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stops both indicators because either one may have started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // Retrofit gives a null body for unsuccessful responses. A replace clears the
                // list, while an append only moves pageNum back and keeps the rows already shown.
                if (response.body() == null) {
                    if (i == 1) {
                        list.clear();
                        adapter.setNewData(list);
                    } else {
                        pageNum--;
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    // The body is read as one string and then parsed with fastjson.
                    String reStr = response.body().string();
                    L.e(reStr);
                    JSONObject jsonObject = JSON.parseObject(reStr);
                    Integer code = jsonObject.getInteger("code");
                    // A non-200 code in the JSON shows the server's message; only an append moves
                    // pageNum back.
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                        if (i == 2) {
                            pageNum--;
                        }
                    } else {
                        // data and analysisData are parsed from their JSON text into lists of
                        // string maps.
                        List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        List<Map<String, String>> analysisData = JSON.parseObject(jsonObject.getString("analysisData"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // Each summary entry updates the header count whose status matches its
                        // activeStatus; entries with other statuses are ignored.
                        if (analysisData != null && !analysisData.isEmpty()) {
                            for (int k = 0; k < analysisData.size(); k++) {
                                if (analysisData.get(k).get("activeStatus").equals("active")) {
                                    tv_num1.setText(analysisData.get(k).get("num"));
                                } else if (analysisData.get(k).get("activeStatus").equals("noActive3M")) {
                                    tv_num2.setText(analysisData.get(k).get("num"));
                                } else if (analysisData.get(k).get("activeStatus").equals("noActive12M")) {
                                    tv_num3.setText(analysisData.get(k).get("num"));
                                }
                            }
                        }
                        // A non-empty page re-enables load-more. An empty page turns load-more
                        // off, and in replace mode it also empties the list.
                        if (data != null && !data.isEmpty()) {
                            refreshLayout.setEnableLoadMore(true);
                            switch (i) {
                                case 1://下拉
                                    list.clear();
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    break;
                                case 2://上拉
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            if (i == 1)
                                list.clear();
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (i == 2) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // One toast at the end covers both the server message and the read-failure
                // message.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: an append moves pageNum back, both indicators stop, the loading
                // dialog closes and a connection message is toasted.
                if (i == 2) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }

}
