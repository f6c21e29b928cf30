/*
 * Runs a search screen. On start it loads past queries saved in shared preferences as tags, and it
 * asks the server for hot keywords and a ranked hot list. It then wires taps on those items and
 * the keyboard's search action. Each way of picking a term puts it in the text box, swaps the idle
 * panel (ll_search) for the results panel (ll_sort), and calls initSearchFg, which gives the term
 * to seven result fragments shown as tabs. historyList, hotList and hotrankList are shared by the
 * setup code, the network callback and the click listeners, which read them by tapped position.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.adapter.HotsearchAdapter;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.InviteFriend1;
import com.alrovan.swplus.mine.MinehdAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.shangbang.ChuangyeyingActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainsearchAty extends BaseActivity {
    /**
     * Shown by the text watcher only while the box holds text; tapping it clears the term and goes
     * back to the idle panel.
     */
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Builds every listener and loads the first data. The tab titles added here go to Adapter_Page
     * with mFragments, so their order must match the fragment order in initSearchFg.
     */
    @Override
    protected void initDate() {
        // Set first because every listener below and the network callback pass it to analytics
        // calls and intents.
        activity = this;
        // Seven titles, one per fragment added in initSearchFg, in the same order.
        dataList.add("综合");
        dataList.add("人脉");
        dataList.add("课程");
        dataList.add("直播");
        dataList.add("活动");
        dataList.add("生意");
        dataList.add("商城");

        // History is stored as a JSON array string. After the delete button stores an empty
        // string, this check fails and the section stays hidden.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("historySearch", ""))) {
            List<String> jsonArray1 = JSON.parseObject(SharedPreferencesUtils.getString("historySearch", ""), new TypeReference<List<String>>() {
            });
            if (jsonArray1 != null && jsonArray1.size() > 0) {
                ll_history.setVisibility(View.VISIBLE);
                historyList.clear();
                historyList.addAll(jsonArray1);
                // The adapter wraps historyList itself, so later inserts show after
                // notifyDataChanged. The adapter is set only here. If no history was saved at
                // launch, new searches are still stored but show only after the next start, and
                // ll_history stays hidden.
                id_flowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView tv = (TextView) LayoutInflater.from(MainsearchAty.this).inflate(R.layout.tv_history,
                                id_flowlayout, false);
                        tv.setText(o);
                        return tv;
                    }
                });
            } else {
                ll_history.setVisibility(View.GONE);
            }
        } else {
            ll_history.setVisibility(View.GONE);
        }

        // This only enqueues the request. Its callback calls hotsearchAdapter.setNewData later,
        // after the adapter below has been assigned.
        searchPageHot();
        hotsearchAdapter = new HotsearchAdapter();
        // Two columns, with 15dp spacing from the decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view_rank.addItemDecoration(new GridSpacingItem1Decoration(2, UIHelper.dpToPx(15.0f), false));
        recycler_view_rank.setLayoutManager(gridLayoutManager);
        recycler_view_rank.setAdapter(hotsearchAdapter);

        // Each tap reads the map at the tapped position in hotrankList, using its objectId,
        // objectType and targetUrl keys, and logs the objectId before routing on objectType.
        hotsearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_hotrank, AnalyticsEvent.search_hotrankRemark, hotrankList.get(position).get("objectId"));
                // A missing or empty objectType falls to the else branch at the end, which opens
                // targetUrl if there is one.
                if (StringUtils.isNotEmpty(hotrankList.get(position).get("objectType"))) {
                    if ("0".equals(hotrankList.get(position).get("objectType"))) {
                        if (StringUtils.isNotEmpty(hotrankList.get(position).get("targetUrl"))){
                            // hdcd=userId is added only when isCompanyUrl accepts the host; other
                            // URLs open unchanged.
                            if (isCompanyUrl(hotrankList.get(position).get("targetUrl"))) {
                                // Picks the separator from whether a query string exists. With
                                // userId 42, ".../a?x=1" becomes ".../a?x=1&hdcd=42" and ".../a"
                                // becomes ".../a?hdcd=42".
                                if (hotrankList.get(position).get("targetUrl").contains("?")) {
                                    Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl")).putExtra("flag", "1");
                                startActivity(intent);
                            }
                        }
                    } else if ("1".equals(hotrankList.get(position).get("objectType"))) {
                        // Branches that open a detail screen pass objectId under the extra "id".
                        startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", hotrankList.get(position).get("objectId")));
                    } else if ("10".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, LookLive1Aty.class));
                    } else if ("11".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, ChuangyeyingActivity.class));
                    } else if ("12".equals(hotrankList.get(position).get("objectType"))) {
                        // Only a stored tempType of 0 opens InviteFriend1 and logs the invite
                        // event. Any other value, including the default -1 when the key is
                        // missing, opens the web page with type=2.
                        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                            startActivity(new Intent(activity, InviteFriend1.class));
                            UIHelper.collectEventLog(activity, AnalyticsEvent.MineInvite, AnalyticsEvent.MineInviteRemark, "");
                        } else {
                            startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://www.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=2"));
                        }
                    } else if ("13".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, ShopDetail1.class).putExtra("id", hotrankList.get(position).get("objectId")));
                    } else if ("14".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", hotrankList.get(position).get("objectId")));
                    } else if ("15".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, Camp1Activity.class));
                    } else if ("16".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://www.company.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                    } else if ("17".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, MinehdAty.class));
                    } else if ("18".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", hotrankList.get(position).get("objectId")));
                    } else if ("19".equals(hotrankList.get(position).get("objectType"))) {
                        startActivity(new Intent(activity, BusinessDetail.class).putExtra("id", hotrankList.get(position).get("objectId")));
                    } else if ("3".equals(hotrankList.get(position).get("objectType"))) {
                        if (StringUtils.isNotEmpty(hotrankList.get(position).get("targetUrl"))){
                            if (isCompanyUrl(hotrankList.get(position).get("targetUrl"))) {
                                if (hotrankList.get(position).get("targetUrl").contains("?")) {
                                    Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", hotrankList.get(position).get("objectId"));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1").putExtra("shopid", hotrankList.get(position).get("objectId"));
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl")).putExtra("flag", "1").putExtra("shopid", hotrankList.get(position).get("objectId"));
                                startActivity(intent);
                            }
                        }
                    } else if (StringUtils.isNotEmpty(hotrankList.get(position).get("targetUrl"))){
                        if (isCompanyUrl(hotrankList.get(position).get("targetUrl"))) {
                            if (hotrankList.get(position).get("targetUrl").contains("?")) {
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl")).putExtra("flag", "1");
                            startActivity(intent);
                        }
                    }
                }else {
                    if (StringUtils.isNotEmpty(hotrankList.get(position).get("targetUrl"))){
                        if (isCompanyUrl(hotrankList.get(position).get("targetUrl"))) {
                            if (hotrankList.get(position).get("targetUrl").contains("?")) {
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1");
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, WebActivity.class).putExtra("url", hotrankList.get(position).get("targetUrl")).putExtra("flag", "1");
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        // A history tap fills the box and runs the search, but it does not add the term to history
        // again; only the keyboard action does that.
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                UIHelper.displaykeyboard(MainsearchAty.this, et_search);
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_history, AnalyticsEvent.search_historyRemark, historyList.get(position));
                ll_search.setVisibility(View.GONE);
                ll_sort.setVisibility(View.VISIBLE);
                // setText fires the text watcher, which shows iv_clear because the text is now
                // non-empty.
                et_search.setText(historyList.get(position));
                // Read back from the box so it holds exactly the text the fragments will get.
                etcontent = et_search.getText().toString();
                initSearchFg();
                return false;
            }
        });
        // Same flow as a history tap, but the term comes from hotList and is not saved to history.
        id_flowlayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                UIHelper.displaykeyboard(MainsearchAty.this, et_search);
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_hot, AnalyticsEvent.search_hotRemark, hotList.get(position));
                et_search.setText(hotList.get(position));
                ll_search.setVisibility(View.GONE);
                ll_sort.setVisibility(View.VISIBLE);
                etcontent = et_search.getText().toString();
                initSearchFg();
                return false;
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // An empty box shows a toast and leaves both panels as they were.
                        if (StringUtils.isNotEmpty(et_search.getText().toString())) {
                            UIHelper.collectEventLog(activity, AnalyticsEvent.search_content, AnalyticsEvent.search_contentRemark, et_search.getText().toString());
                            // The newest term goes first. Earlier copies of the same term are
                            // kept, and the list has no size limit.
                            historyList.add(0, et_search.getText().toString());
                            // The adapter exists only if history was present at launch; see
                            // initDate's restore step.
                            if (id_flowlayout.getAdapter() != null) {
                                id_flowlayout.getAdapter().notifyDataChanged();
                            }
                            // The whole list is saved again after each search, so the stored order
                            // matches the screen.
                            SharedPreferencesUtils.commitString("historySearch", JSONObject.toJSONString(historyList));
                            UIHelper.displaykeyboard(MainsearchAty.this, et_search);
                            ll_search.setVisibility(View.GONE);
                            ll_sort.setVisibility(View.VISIBLE);
                            etcontent = et_search.getText().toString();
                            initSearchFg();
                        } else {
                            UIHelper.showToast("请输入内容");
                        }
                        // Returning true consumes the search action; any other IME action returns
                        // false and is left to the default handling.
                        return true;
                    default:
                        return false;
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text only shows the clear button. Empty text also brings back the idle
                // panel and hides the results. Editing after a search keeps the old results until
                // the box is empty.
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                    ll_search.setVisibility(View.VISIBLE);
                    ll_sort.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    String etcontent = "";

    @Override
    public void setView() {
        setContentView(R.layout.mainsearch_aty);
    }

    /**
     * One handler for the delete-history, cancel and clear-text buttons, told apart by view id.
     */
    @OnClick({R.id.iv_delete, R.id.tv_cancel, R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                //清空历史记录
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_history_clear, AnalyticsEvent.search_history_clearRemark, "");
                UIHelper.showToast("已清空搜索记录");
                // Storing an empty string makes the next launch hide the history section. Clearing
                // historyList makes the next search start a new list.
                SharedPreferencesUtils.commitString("historySearch", "");
                historyList.clear();
                ll_history.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear:
                etcontent = "";
                // This setText("") also fires the watcher, which does the same panel swap as the
                // two lines below.
                et_search.setText("");
                ll_sort.setVisibility(View.GONE);
                ll_search.setVisibility(View.VISIBLE);
                break;
        }
    }

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.id_flowlayout1)
    TagFlowLayout id_flowlayout1;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.recycler_view_rank)
    RecyclerView recycler_view_rank;
    HotsearchAdapter hotsearchAdapter;
    /**
     * Saved past queries, newest first; also the data behind the history tag adapter.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Hot keywords from the server, shown as tags in id_flowlayout1.
     */
    List<String> hotList = new ArrayList<>();
    /**
     * Ranked hot items from the server's hsList, each a string map read by the item click
     * listener.
     */
    List<Map<String, String>> hotrankList = new ArrayList<>();

    Activity activity;
    SearchMainFg searchMainFg;
    SearchUserFg searchUserFg;
    SearchCourseFg searchCourseFg;
    SearchLiveFg searchLiveFg;
    SearchHdFg searchHdFg;
    SearchBusiFg searchBusiFg;
    SearchGoodsFg searchGoodsFg;
    /**
     * Tab titles from initDate, in the same order as mFragments.
     */
    private List<String> dataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    Adapter_Page myFragmentPagerAdapter;

    /**
     * On the first call each fragment is made with newInstance and the term. Later calls reuse the
     * instances and pass the new term to refreshData. Every call builds a new Adapter_Page from
     * the same fragment list and titles.
     */
    private void initSearchFg() {
        // Emptied so the seven fragments are not added a second time on a repeat search.
        mFragments.clear();
        view_pager.removeAllViews();
        if (searchMainFg != null) {
            searchMainFg.refreshData(et_search.getText().toString());
        } else {
            searchMainFg = SearchMainFg.newInstance(et_search.getText().toString());
        }
        if (searchUserFg != null) {
            searchUserFg.refreshData(et_search.getText().toString());
        } else {
            searchUserFg = SearchUserFg.newInstance(et_search.getText().toString());
        }
        if (searchCourseFg != null) {
            searchCourseFg.refreshData(et_search.getText().toString());
        } else {
            searchCourseFg = SearchCourseFg.newInstance(et_search.getText().toString());
        }
        if (searchLiveFg != null) {
            searchLiveFg.refreshData(et_search.getText().toString());
        } else {
            searchLiveFg = SearchLiveFg.newInstance(et_search.getText().toString());
        }
        if (searchHdFg != null) {
            searchHdFg.refreshData(et_search.getText().toString());
        } else {
            searchHdFg = SearchHdFg.newInstance(et_search.getText().toString());
        }
        if (searchBusiFg != null) {
            searchBusiFg.refreshData(et_search.getText().toString());
        } else {
            searchBusiFg = SearchBusiFg.newInstance(et_search.getText().toString());
        }
        if (searchGoodsFg != null) {
            searchGoodsFg.refreshData(et_search.getText().toString());
        } else {
            searchGoodsFg = SearchGoodsFg.newInstance(et_search.getText().toString());
        }

        mFragments.add(searchMainFg);
        mFragments.add(searchUserFg);
        mFragments.add(searchCourseFg);
        mFragments.add(searchLiveFg);
        mFragments.add(searchHdFg);
        mFragments.add(searchBusiFg);
        mFragments.add(searchGoodsFg);

        // Titles and fragments are paired by index, so dataList and mFragments must be the same
        // length and order.
        myFragmentPagerAdapter = new Adapter_Page(getSupportFragmentManager(), mFragments, dataList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(view_pager);
        // A limit of six keeps all seven pages alive, so switching tabs does not rebuild them.
        view_pager.setOffscreenPageLimit(mFragments.size() - 1);
        // Each new search starts on the first tab.
        view_pager.setCurrentItem(0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Logs the title of the selected tab.
                UIHelper.collectEventLog(activity, AnalyticsEvent.search_tabClick, AnalyticsEvent.search_tabClickRemark, tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //跳转到某页面
    public void gotoindex(int index) {
        // Valid indexes are 0 to 6, in mFragments order. This works only after initSearchFg has
        // set an adapter.
        view_pager.setCurrentItem(index);
    }

    /**
     * Returns false when the URL has no host. Otherwise it lowercases the host and accepts the
     * fixed domain or any subdomain of it.
     */
    private static boolean isCompanyUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The leading dot in the suffix test means "shop." plus the domain passes, while a host
        // that only ends with the domain's letters without a dot before them fails.
        return host.equals("company.example") || host.endsWith(".company.example");
    }

    /**
     * 搜索热门词语
     */
    private void searchPageHot() {
        // Token and userId come from preferences and default to empty strings.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).searchPageHot(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // With no body nothing changes, and the hot sections keep their layout visibility.
                if (response.body() == null) return;
                try {
                    String retString = response.body().string();
                    L.e(retString);
                    JSONObject jsonObject = JSON.parseObject(retString);
                    // A code other than 200 returns before either list is updated, so neither
                    // section is filled.
                    if (jsonObject.getInteger("code") != 200) {
                        jsonObject.getString("message");
                        return;
                    }
                    List<String> jsonArray1 = JSON.parseObject(jsonObject.getString("hotKey"), new TypeReference<List<String>>() {
                    });
                    if (jsonArray1 != null && jsonArray1.size() > 0) {
                        ll_hot.setVisibility(View.VISIBLE);
                        // Appends without clearing. This request runs once from initDate, so the
                        // list starts empty.
                        hotList.addAll(jsonArray1);
                        id_flowlayout1.setAdapter(new TagAdapter<String>(hotList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) LayoutInflater.from(MainsearchAty.this).inflate(R.layout.tv_history,
                                        id_flowlayout1, false);
                                tv.setText(o);
                                return tv;
                            }
                        });
                    } else {
                        ll_hot.setVisibility(View.GONE);
                    }
                    List<Map<String, String>> jsonArray2 = JSON.parseObject(jsonObject.getString("hsList"), new TypeReference<List<Map<String, String>>>() {
                    });
                    // An empty or missing hsList leaves the rank adapter with whatever data it
                    // already had.
                    if (jsonArray2 != null && jsonArray2.size() > 0) {
                        // Replaced rather than appended, so click positions match the adapter's
                        // rows.
                        hotrankList.clear();
                        hotrankList.addAll(jsonArray2);
                        hotsearchAdapter.setNewData(hotrankList);
                    }
                } catch (IOException e) {
                    // Covers failures while reading the body; the screen keeps its current state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
