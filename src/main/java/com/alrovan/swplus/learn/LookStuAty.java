/*
 * Shows a paged, filterable list of other users fetched with findFriendPageV2, filtered by sort
 * type, a two-level industry pick, a two-level region pick and a search keyword. initDate builds
 * the three drop-down filter panels from a fixed sort list and the bundled industry.json and
 * city.json assets, and wires their taps to the shared filter fields. It then loads page one. Each
 * final filter pick, pull-to-refresh and search resets pageNum to 1 and calls getList(1), which
 * replaces the rows; load-more increments pageNum and calls getList(2), which appends. Opening one
 * panel closes the other two, and back closes open panels before leaving the screen.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShuaiXuanAdapter;
import com.alrovan.swplus.adapter.Shuaixuan1Adapter;
import com.alrovan.swplus.adapter.StuAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

//查看同学
public class LookStuAty extends Base1Activity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_chengshi)
    TextView tv_chengshi;


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    @BindView(R.id.listview1)
    ListView listView1;

    ShuaiXuanAdapter adapter1;

    @BindView(R.id.ll_hangye)
    LinearLayout ll_hangye;
    @BindView(R.id.listview2)
    ListView listView2;
    @BindView(R.id.listview3)
    ListView listView3;
    Shuaixuan1Adapter adapter2, adapter3;

    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.listview4)
    ListView listView4;
    @BindView(R.id.listview5)
    ListView listView5;
    Shuaixuan1Adapter adapter4,adapter5;

    /**
     * Rows of the user list, each a string map parsed from the response's allUser array;
     * StuAdapter displays it and row taps read its id.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Sort options for the first panel; the tapped label decides the value of type.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * Left column of the industry panel: index 0 is a placeholder with no code, and index i ≥ 1 is
     * the i-th first-level name from industry.json.
     */
    List<String> list2 = new ArrayList<>();
    /**
     * Right-column names for each left index, each list starting with a placeholder, so
     * list3.get(i) belongs to list2.get(i).
     */
    List<List<String>> list3 = new ArrayList<>();
    /**
     * Refilled from list3 on each left tap; adapter3 is bound to this same instance, so it must be
     * cleared and refilled, never replaced.
     */
    List<String> list4 = new ArrayList<>();  //右侧数据源
    /**
     * Index of the last tapped left industry row; right-column taps read it to choose both label
     * and code.
     */
    int hangyePosition = 0;

    /**
     * First-level industry codes with no placeholder, so hang1code.get(i - 1) belongs to
     * list2.get(i).
     */
    List<String> hang1code = new ArrayList<>();
    /**
     * Second-level codes for each first-level entry, also with no placeholder.
     */
    List<List<String>> hang2code = new ArrayList<>();
    /**
     * Codes of the right column now shown, minus the placeholder: list4 index p (p ≥ 1) maps to
     * hang3code.get(p - 1).
     */
    List<String> hang3code = new ArrayList<>();


    /**
     * list5 to list7, provincePosition and the three code lists below mirror the industry fields
     * for the region panel, with provinces on the left and their cities on the right.
     */
    List<String> list5 = new ArrayList<>();
    List<List<String>> list6 = new ArrayList<>();
    List<String> list7 = new ArrayList<>();   //右侧数据源
    int provincePosition = 0;

    List<String> provincecodeList = new ArrayList<>();
    List<List<String>> citycodeList = new ArrayList<>();
    List<String> citycodeList1 = new ArrayList<>();

    /**
     * Sent on every request as the type parameter; only the sort panel changes it.
     */
    private String type = "0";   //0：推荐，1：最新
    /**
     * Empty filter codes are left out of the request entirely, see getList.
     */
    private String provinceCode = ""; //省编码
    private String cityCode = ""; //市编码
    private String industryCode = "";//行业编码


    @BindView(R.id.et_search)
    EditText et_search;


    StuAdapter adapter;
    /**
     * One-based page number sent as page; load-more bumps it before the request and a failed
     * load-more rolls it back.
     */
    int pageNum = 1;
    Activity activity;


    /**
     * Sets up the user list and the three filter panels, then requests the first page; the filter
     * fields set by the listeners here are what getList reads.
     */
    @Override
    protected void initDate() {
        activity = this;
        title.setText("查看同学");
        adapter = new StuAdapter(this, list);
        listView.setAdapter(adapter);

        list1.clear();
        list1.add("推荐");
        list1.add("最新");
        adapter1 = new ShuaiXuanAdapter(this, list1, 0);
        listView1.setAdapter(adapter1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter1.changeSelected(position);
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setText(list1.get(position));

                // The first option gives type 0 and any other gives 1; the comparison reads the
                // label just copied into tv_tuijian.
                if (tv_tuijian.getText().toString().equals("推荐")) {
                    type = "0";
                } else {
                    type = "1";
                }

                // Restores the closed-state colour and jtx arrow, the same pair used wherever a
                // panel closes.
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                // A new sort order restarts from page one, and getList(1) replaces rather than
                // appends the rows.
                pageNum = 1;
                getList(1);
            }
        });




        //加载行业的一级数据
        list2.add("全部");
        // Placeholder child list at index 0, so list3 lines up with the placeholder at the head of
        // list2.
        List<String> CHILDdList = new ArrayList<>();
        CHILDdList.add("全部");
        list3.add(0, CHILDdList);

        String result = null;
        try {
            // On an IOException the panel keeps only its placeholder entries and the code lists
            // stay empty. The asset is read as an array of objects with name, code and children,
            // each child having its own name and code.
            result = UIHelper.toString(getAssets().open("industry.json"), "utf-8");
            JSONArray jsonArray = JSON.parseArray(result);
            for (int j = 0; j < jsonArray.size(); j++) {
                // Name and code are appended in the same pass, which keeps list2 (after its
                // placeholder) and hang1code in step.
                list2.add(jsonArray.getJSONObject(j).getString("name"));

                hang1code.add(jsonArray.getJSONObject(j).getString("code"));  //存入一级code

                List<String> LIST = new ArrayList<>();

                List<String> labelList = new ArrayList<>();
                LIST.add(0, "全部");

                // Child names go into LIST after its placeholder, while child codes go into
                // labelList with none; this is where the one-step index offset comes from.
                for (int k = 0; k < jsonArray.getJSONObject(j).getJSONArray("children").size(); k++) {
                    LIST.add(jsonArray.getJSONObject(j).getJSONArray("children").getJSONObject(k).getString("name"));
                    labelList.add(jsonArray.getJSONObject(j).getJSONArray("children").getJSONObject(k).getString("code"));
                }
                hang2code.add(labelList); //存入二级code

                // Index j + 1 because index 0 holds the placeholder; the list grows by one each
                // pass, so this is an append.
                list3.add(j + 1, LIST);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter2 = new Shuaixuan1Adapter(this, list2, 0);
        listView2.setAdapter(adapter2);
        //加载右边第一个数据
        list4.clear();
        // Before any left tap the right column shows only the placeholder, so tapping it with
        // hangyePosition 0 clears industryCode.
        list4.add(list2.get(0));
        adapter3 = new Shuaixuan1Adapter(this, list4, -1);
        listView3.setAdapter(adapter3);

        //点击左侧行业
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left tap only swaps the right column and records the index; no request is
                // sent, and industryCode is unchanged until a right-column pick.
                list4.clear();
                list4.addAll(list3.get(position));
                adapter3.notifyDataSetChanged();
                adapter2.changeSelected(position);
                hangyePosition = position;
                //记录右侧除了全部的code
                hang3code.clear();
                // Left index 0 has no second-level codes, so hang3code stays empty; its right
                // column then holds only the placeholder, so no lookup into hang3code follows.
                if (position != 0) {
                    hang3code.addAll(hang2code.get(position - 1));
                }
            }
        });
        //点击具体行业
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter3.changeSelected(position);

                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                // Picking the right placeholder filters by the first-level entry: hangyePosition 3
                // gives industryCode = hang1code.get(2), and hangyePosition 0 clears the filter.
                if (position == 0) {
                    // Labels longer than five characters show their first four plus an ellipsis: a
                    // six-character name shows four characters and the dots, while a
                    // five-character name is shown whole.
                    if (list2.get(hangyePosition).length() > 5) {
                        tv_hangye.setText(list2.get(hangyePosition).substring(0, 4) + "...");
                    } else {
                        tv_hangye.setText(list2.get(hangyePosition));
                    }

                    if (hangyePosition < 1) {
                        industryCode = "";
                    } else {
                        industryCode = hang1code.get(hangyePosition - 1);
                    }
                } else {
                    if (list4.get(position).length() > 5) {
                        tv_hangye.setText(list4.get(position).substring(0, 4) + "...");
                    } else {
                        tv_hangye.setText(list4.get(position));
                    }
                    // Position p ≥ 1 maps to hang3code.get(p - 1); the second real entry, at p =
                    // 2, uses index 1.
                    industryCode = hang3code.get(position - 1);
                }

                L.e("industryCode" + industryCode);

                pageNum = 1;
                getList(1);
            }
        });




        //加载城市的一级数据
        list5.add("全部");
        List<String> cityDList = new ArrayList<>();
        cityDList.add("全部");
        // Placeholder city list at index 0, aligned with the placeholder at the head of list5 as
        // in the industry lists.
        list6.add(0, cityDList);

        try {
            // Same shape as industry.json except the children sit under childList; result is
            // reused from the industry load.
            result = UIHelper.toString(getAssets().open("city.json"), "utf-8");
            JSONArray jsonArray = JSON.parseArray(result);
            for (int j = 0; j < jsonArray.size(); j++) {
                list5.add(jsonArray.getJSONObject(j).getString("name"));

                provincecodeList.add(jsonArray.getJSONObject(j).getString("code"));  //存入省code

                List<String> LIST = new ArrayList<>();

                List<String> labelList = new ArrayList<>();
                LIST.add(0, "全部");

                for (int k = 0; k < jsonArray.getJSONObject(j).getJSONArray("childList").size(); k++) {
                    LIST.add(jsonArray.getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("name"));
                    labelList.add(jsonArray.getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("code"));
                }
                citycodeList.add(labelList); //存入城市code

                list6.add(j + 1, LIST);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter4 = new Shuaixuan1Adapter(this, list5, 0);
        listView4.setAdapter(adapter4);
        //加载右边第一个数据
        list7.clear();
        list7.add(list5.get(0));
        adapter5 = new Shuaixuan1Adapter(this, list7, -1);
        listView5.setAdapter(adapter5);

        //点击左侧城市
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left province tap swaps the city column. Unlike the industry panel, tapping
                // index 0 here clears both codes at once, though no request is sent until a city
                // is picked or another reload happens.
                list7.clear();
                list7.addAll(list6.get(position));
                adapter5.notifyDataSetChanged();
                adapter4.changeSelected(position);
                provincePosition = position;
                //记录右侧除了全部的code
                citycodeList1.clear();
                if (position == 0) {
                    provinceCode = "";
                    cityCode = "";
                } else {
                    citycodeList1.addAll(citycodeList.get(position - 1));
                }
            }
        });
        //点击具体城市
        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter5.changeSelected(position);

                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                if (position == 0) {
                    if (list5.get(provincePosition).length() > 5) {
                        tv_chengshi.setText(list5.get(provincePosition).substring(0, 4) + "...");
                    } else {
                        tv_chengshi.setText(list5.get(provincePosition));
                    }

                    // The right placeholder with a real province filters by province only and
                    // clears cityCode; with index 0 both codes are cleared.
                    if (provincePosition < 1) {
                        provinceCode = "";
                        cityCode = "";
                    } else {
                        provinceCode = provincecodeList.get(provincePosition - 1);
                        cityCode = "";
                    }
                } else {
                    if (list7.get(position).length() > 5) {
                        tv_chengshi.setText(list7.get(position).substring(0, 4) + "...");
                    } else {
                        tv_chengshi.setText(list7.get(position));
                    }
                    // Reaching position ≥ 1 needs a real province on the left, because the right
                    // column for index 0 holds only the placeholder, so provincePosition - 1 is at
                    // least 0 here.
                    provinceCode = provincecodeList.get(provincePosition - 1);
                    cityCode = citycodeList1.get(position - 1);
                }

                L.e("provinceCode" + provinceCode + "---cityCode" + cityCode);

                pageNum = 1;
                getList(1);
            }
        });

        // Pull-to-refresh reloads page one with whatever filters and keyword are current.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment comes before the call so getList sends the next page; the
                // callbacks undo it if that page fails.
                pageNum++;
                getList(2);
            }
        });

        // Initial load with the defaults: type 0, no codes, and whatever the search box holds.
        pageNum = 1;
        getList(1);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(LookStuAty.this, et_search);
                    pageNum = 1;
                    getList(1);
                    return true;
                }
                return false;
            }
        });

        // Opens the tapped user's homepage, passing the row's id as the id extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("1".equals(list.get(position).get("userType")) || "6".equals(list.get(position).get("userType"))) {

                    startActivity(new Intent(LookStuAty.this, PersonHomepageAty.class)
                            .putExtra("id", list.get(position).get("id")));

                } else {

                    startActivity(new Intent(LookStuAty.this, PersonHomepageAty.class)
                            .putExtra("id", list.get(position).get("id")));

                }
            }
        });
    }


    @Override
    public void setView() {
        setContentView(R.layout.look_stu);
    }

    /**
     * view1 to view3 each close their own panel. Each tab label closes the other two panels and
     * toggles its own, switching its colour and jtx/jts arrow to match, so at most one panel is
     * open after a tab tap.
     */
    @OnClick({R.id.back, R.id.tv_tuijian, R.id.tv_hangye, R.id.tv_chengshi,
            R.id.view1, R.id.view2, R.id.view3
    })
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.view1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.view2:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.view3:
                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;

            case R.id.back:
                finish();
                break;

            case R.id.tv_tuijian:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);


                if (ll_tuijian.getVisibility() == View.VISIBLE) {
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                } else {
                    ll_tuijian.setVisibility(View.VISIBLE);
                    tv_tuijian.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                }
                break;

            case R.id.tv_hangye:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);


                if (ll_hangye.getVisibility() == View.VISIBLE) {
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye.setTextColor(Color.parseColor("#232323"));
                    tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                } else {
                    ll_hangye.setVisibility(View.VISIBLE);
                    tv_hangye.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                }
                break;

            case R.id.tv_chengshi:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);


                if (ll_city.getVisibility() == View.VISIBLE) {
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_city.setVisibility(View.VISIBLE);
                    tv_chengshi.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                }
                break;


            default:
                break;
        }
    }


    /**
     * Back first closes any open panel and resets all three tabs; only when none is open does it
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (ll_hangye.getVisibility() == View.VISIBLE || ll_tuijian.getVisibility() == View.VISIBLE || ll_city.getVisibility() == View.VISIBLE) {
            ll_hangye.setVisibility(View.GONE);
            ll_tuijian.setVisibility(View.GONE);
            ll_city.setVisibility(View.GONE);
            tv_tuijian.setTextColor(Color.parseColor("#232323"));
            tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
            tv_hangye.setTextColor(Color.parseColor("#232323"));
            tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
            tv_chengshi.setTextColor(Color.parseColor("#232323"));
            tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds the query from the shared filter fields and pageNum, records it without the token,
     * and fetches one page asynchronously; tag 1 replaces the rows and tag 2 appends them. Callers
     * must set pageNum first.
     */
    public void getList(final int tag) {

        Map<String, String> map = new HashMap<>();
        // Fixed page size of 30 rows per request.
        map.put("length", "30");
        map.put("page", "" + pageNum);

        // Token and user id come from saved preferences, with empty strings when absent.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));
        map.put("type", type);

        // Empty codes and an empty keyword are omitted rather than sent as empty values.
        if (StringUtils.isNotEmpty(industryCode)) {
            map.put("industryCode", industryCode);
        }
        if (StringUtils.isNotEmpty(provinceCode)) {
            map.put("provinceCode", provinceCode);
        }

        if (StringUtils.isNotEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }

        // The keyword is read on every call, so refreshes and filter changes also keep applying
        // the current search text.
        if (StringUtils.isNotEmpty(et_search.getText().toString())) {
            map.put("keyword", et_search.getText().toString());  //关键字搜索
        }
        //日志中不带令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        //统计：点击同学
        UIHelper.collectEventLog(this, AnalyticsEvent.ClickClassMateAction,
                AnalyticsEvent.ClickClassMateActionRemark,logMap.toString());
        L.e(logMap.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findFriendPageV2(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (activity == null) {
                    return;
                }
                // Both the refresh and load-more spinners are stopped, whichever one started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // No body: a failed load-more rolls pageNum back, and the list is emptied in
                // either case.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String errorMsg = "";
                try {
                    String date = response.body().string();
                    L.e(date);
                    JSONObject object = JSON.parseObject(date);
                    // A code other than 200 takes the server's message as errorMsg, shown further
                    // down, and leaves the rows as they are.
                    if (object.getInteger("code").intValue() != 200) {
                        errorMsg = object.getString("message");
                    } else {

                        // allUser holds the row array, parsed into string maps so the adapter and
                        // row taps can read fields by key.
                        String allUser = object.getString("allUser");
                        List<Map<String, String>> alldata = JSON.parseObject(allUser, new TypeReference<List<Map<String, String>>>() {
                        });

                        // An empty page disables load-more. A refresh also empties the list, while
                        // a load-more keeps the existing rows and leaves pageNum on the empty
                        // page.
                        if (alldata == null || alldata.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                            }
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                            return;

                        } else {
                            // A non-empty page re-enables load-more, which is how a refresh
                            // restores it after an earlier empty page.
                            refreshLayout.setEnableLoadMore(true);
                        }

                        switch (tag) {
                            case 1:
                                list.clear();
                                list.addAll(alldata);
                                adapter.notifyDataSetChanged();
                                break;
                            case 2:
                                list.addAll(alldata);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed; this fixed message takes the error path below.
                    errorMsg = "服务器返回数据失败!";
                }
                // Any error rolls back a load-more's increment so the next attempt asks for the
                // same page: pageNum 4 after a failed load becomes 3 again.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (activity == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
