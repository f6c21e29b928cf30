/*
 * Shows a paged list of classmates under a header that holds two cards: today's new student, and
 * one matched student that can be swapped for another. The header also holds three filters:
 * ordering, industry and city. initDate wires the views and builds the industry and city pickers
 * from two bundled JSON assets. It then fires the two card requests and the first page request.
 * Each filter pick writes one of type, industryCode, provinceCode or cityCode, resets pageNum to 1
 * and calls getList(1), which sends those fields and replaces the rows. Load-more calls getList(2)
 * to append. The filter tabs exist twice, in the list header and in the bar ll_xuanze, and opening
 * one panel through a tab closes the other two.
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找同学界面
 */
public class FindStudentAty extends Base1Activity implements View.OnClickListener {

    /**
     * Holds the inflated header at adapter position 0, followed by one row per map in list. Any
     * position from a click on it is therefore one higher than the index into list.
     */
    @BindView(R.id.listview10)
    ListView listView10;
    /**
     * This field, the other header fields up to id_flowlayout, and ll_2 through tv_address are not
     * bound by annotation. They are looked up in the inflated head_view3 header inside initDate
     * and stay null until it has run.
     */
    LinearLayout ll_tag;
    TextView tv_all, tv_huan, tv_xintongxue, tv_hy, tv_name, tv_company;
    LinearLayout ll_1;
    RoundedImageView img;
    TagFlowLayout id_flowlayout;
    /**
     * adapter renders list. adapter1 renders the two ordering options. adapter2 and adapter3
     * render the two industry columns, and adapter4 and adapter5 the province and city columns.
     */
    StuAdapter adapter;
    ShuaiXuanAdapter adapter1;
    Shuaixuan1Adapter adapter2;
    Shuaixuan1Adapter adapter3;
    Shuaixuan1Adapter adapter4;
    Shuaixuan1Adapter adapter5;

    LinearLayout ll_2;
    RoundedImageView head1;
    TextView tv_name1, tv_hangye1, tv_job;
    TagFlowLayout id_flowlayout1;
    TextView tv_address;
    /**
     * Set from the latest matched-student response and read when the ll_2 card is tapped. They
     * stay null until that response arrives with data.
     */
    String id1;
    String userType1;
    /**
     * A copy of the filter tabs that lives in the activity layout, not in the header. The scroll
     * listener and the header tab taps decide when it is shown.
     */
    @BindView(R.id.ll_xuanze)
    LinearLayout ll_xuanze;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.ll_hangye)
    LinearLayout ll_hangye;
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    /**
     * listView1 sits in the ll_tuijian panel, listView2 and listView3 in ll_hangye, and listView4
     * and listView5 in ll_city. Each pair forms a two-level picker.
     */
    @BindView(R.id.listview1)
    ListView listView1;
    @BindView(R.id.listview2)
    ListView listView2;
    @BindView(R.id.listview3)
    ListView listView3;
    @BindView(R.id.listview4)
    ListView listView4;
    @BindView(R.id.listview5)
    ListView listView5;
    /**
     * Header copies of the three filter tabs. tv_tuijian1, tv_chengshi1 and tv_hangye2 are the
     * matching copies in ll_xuanze, and most handlers restyle both copies together.
     */
    TextView tv_tuijian, tv_chengshi, tv_hangye;
    @BindView(R.id.tv_tuijian1)
    TextView tv_tuijian1;
    @BindView(R.id.tv_chengshi1)
    TextView tv_chengshi1;
    @BindView(R.id.tv_hangye2)
    TextView tv_hangye2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled by findTodayNewStudent. While it is empty, tapping the new-student card or
     * tv_xintongxue does nothing.
     */
    String targetUrl = "";

    /**
     * Supplies the layout that the annotated fields are bound from.
     */
    @Override
    public void setView() {
        setContentView(R.layout.find_student);
    }


    /**
     * Builds the whole screen in a fixed order, and the order matters. The header must be inflated
     * before its views are looked up. The asset-built lists must be filled before their adapters
     * are created, so each column starts with real entries. getList(1) comes last, so the first
     * page is requested with the default type "0" and no industry or city code.
     */
    @Override
    protected void initDate() {
        title.setText("找同学");
        adapter = new StuAdapter(this, list);
        listView10.setAdapter(adapter);
        // The header is one extra adapter position. The row click handler and the scroll listener
        // both depend on it being at position 0.
        View view = View.inflate(this, R.layout.head_view3, null);
        listView10.addHeaderView(view);
        tv_huan = view.findViewById(R.id.tv_huan);
        tv_huan.setOnClickListener(this);
        tv_all = view.findViewById(R.id.tv_all);
        ll_1 = view.findViewById(R.id.ll_1);
        img = view.findViewById(R.id.img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_hy = view.findViewById(R.id.tv_hy);
        tv_company = view.findViewById(R.id.tv_company);
        id_flowlayout = view.findViewById(R.id.id_flowlayout);
        tv_xintongxue = view.findViewById(R.id.tv_xintongxue);

        ll_2 = view.findViewById(R.id.ll_2);
        head1 = view.findViewById(R.id.head1);
        tv_name1 = view.findViewById(R.id.tv_name1);
        tv_hangye1 = view.findViewById(R.id.tv_hangye1);
        tv_job = view.findViewById(R.id.tv_job);
        id_flowlayout1 = view.findViewById(R.id.id_flowlayout1);
        tv_address = view.findViewById(R.id.tv_address);

        ll_tag = view.findViewById(R.id.ll_tag);
        tv_tuijian = view.findViewById(R.id.tv_tuijian);
        tv_hangye = view.findViewById(R.id.tv_hangye);
        tv_chengshi = view.findViewById(R.id.tv_chengshi);

        id_flowlayout1 = view.findViewById(R.id.id_flowlayout1);
        id_flowlayout1 = view.findViewById(R.id.id_flowlayout1);

        // The header views report to onClick of this activity. Views bound with BindView report to
        // the annotated Onclick method instead.
        tv_all.setOnClickListener(this);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        tv_xintongxue.setOnClickListener(this);

        tv_tuijian.setOnClickListener(this);
        tv_hangye.setOnClickListener(this);
        tv_chengshi.setOnClickListener(this);

        // Shows ll_xuanze whenever the header has scrolled out of view. This keeps the filter tabs
        // reachable while rows fill the screen.
        listView10.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The only time the bar is hidden is when the header is the first visible item and
                // at least one row exists. With an empty list, totalItemCount is 1 (only the
                // header), 1 > 0 + 1 is false, and the bar stays visible.
                if (firstVisibleItem > 0) {
                    ll_xuanze.setVisibility(View.VISIBLE);
                } else {
                    if ((totalItemCount > firstVisibleItem + 1)) {
                        ll_xuanze.setVisibility(View.GONE);
                    } else {
                        ll_xuanze.setVisibility(View.VISIBLE);
                    }

                }
            }
        });


        //找新同学
        findTodayNewStudent();
        //换一下
        findMatchOneStudent();
        // The ordering panel offers exactly these two entries. Their text decides the value of
        // type in the click handler below.
        list1.clear();
        list1.add("推荐");
        list1.add("最新");
        adapter1 = new ShuaiXuanAdapter(FindStudentAty.this, list1, 0);
        listView1.setAdapter(adapter1);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is read back from the tab's new text. Position 0 sets tv_tuijian to
                // "推荐", so type becomes "0"; position 1 gives "最新" and type "1". Only tv_tuijian
                // gets the new text here, while both copies get the closed-state colour and jtx
                // icon.
                adapter1.changeSelected(position);
                ll_tuijian.setVisibility(View.GONE);

                tv_tuijian.setText(list1.get(position));
                if (tv_tuijian.getText().toString().equals("推荐")) {
                    type = "0";

                } else {
                    type = "1";
                }

                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));

                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                // A changed filter always restarts at page 1 and replaces the rows through flag 1.
                pageNum = 1;
                getList(1);
            }
        });


        // Index scheme shared by list2, list3 and hang1code. Entry 0 of list2 and list3 is the
        // "全部" choice, with no code. Industry i from the asset sits at index i + 1 in list2 and
        // list3, but at index i in hang1code and hang2code. That is why the handlers subtract one
        // before reading a code.
        list2.add("全部");
        List<String> stringList = new ArrayList<>();
        stringList.add("全部");
        list3.add(0, stringList);

        try {
            // Reads industry.json as an array of objects, each with name, code and a children
            // array of name/code objects. Only an IOException from opening the asset is caught.
            // After one, list2 holds just "全部" and the columns offer nothing else.
            JSONArray jsonArray = com.alibaba.fastjson.JSON.parseArray(UIHelper.toString(getAssets().open("industry.json"), "utf-8"));
            for (int i = 0; i < jsonArray.size(); i++) {
                list2.add(jsonArray.getJSONObject(i).getString("name"));
                hang1code.add(jsonArray.getJSONObject(i).getString("code"));
                List<String> stringList2 = new ArrayList<>();
                List<String> stringList3 = new ArrayList<>();
                stringList2.add(0, "全部");

                // The names in stringList2 are preceded by "全部" and the codes in stringList3 are
                // not. So child name k + 1 pairs with child code k.
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("children").size(); j++) {
                    stringList2.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    stringList3.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                hang2code.add(stringList3);
                list3.add(i + 1, stringList2);
            }
        } catch (
                IOException e) {
            e.printStackTrace();
        }

        // The second column starts with only the "全部" entry. Until a first-level industry is
        // picked, tapping it can only clear the industry filter.
        adapter2 = new Shuaixuan1Adapter(FindStudentAty.this, list2, 0);
        listView2.setAdapter(adapter2);
        list4.clear();
        list4.add(list2.get(0));
        adapter3 = new Shuaixuan1Adapter(FindStudentAty.this, list4, -1);
        listView3.setAdapter(adapter3);
        // A first-level pick only refills the second column and records hangyePosition. No request
        // is sent until a second-level entry is tapped.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list4.clear();
                list4.addAll(list3.get(position));
                adapter3.notifyDataSetChanged();
                adapter2.changeSelected(position);
                hangyePosition = position;

                hang3code.clear();
                // Position 0 is "全部" and has no child codes, so hang3code stays empty for it.
                if (position != 0) {
                    hang3code.addAll(hang2code.get(position - 1));
                }

            }
        });
        // Picking in the second column closes the panel, sets the tab text and industryCode, and
        // reloads page 1.
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter3.changeSelected(position);

                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                // Position 0 means every child of the chosen first level. Example: with the second
                // industry chosen (hangyePosition 2), tapping "全部" gives hang1code[1]. Tapping
                // position 1 instead gives hang3code[0], the code of that industry's first child.
                // If no first level was picked, hangyePosition is 0 and industryCode becomes
                // empty.
                if (position == 0) {
                    // Labels longer than five characters are cut to their first four plus "...". A
                    // six-character name shows four characters and the ellipsis, while a
                    // five-character name shows in full.
                    if (list2.get(hangyePosition).length() > 5) {
                        tv_hangye.setText(list2.get(hangyePosition).substring(0, 4) + "...");
                        tv_hangye2.setText(list2.get(hangyePosition).substring(0, 4) + "...");

                    } else {
                        tv_hangye.setText(list2.get(hangyePosition));
                        tv_hangye2.setText(list2.get(hangyePosition));

                    }

                    // An empty industryCode makes getList leave the industryCode parameter out of
                    // the request.
                    if (hangyePosition < 1) {
                        industryCode = "";
                    } else {
                        industryCode = hang1code.get(hangyePosition - 1);
                    }
                } else {
                    if (list4.get(position).length() > 5) {
                        tv_hangye.setText(list4.get(position).substring(0, 4) + "...");
                        tv_hangye2.setText(list4.get(position).substring(0, 4) + "...");
                    } else {
                        tv_hangye.setText(list4.get(position));
                        tv_hangye2.setText(list4.get(position));
                    }
                    industryCode = hang3code.get(position - 1);
                }
                L.e("industryCode" + industryCode);
                pageNum = 1;
                getList(1);
            }
        });

        // The same index scheme as for industries, built from city.json with a childList array.
        // list5 and list6 are shifted one place by "全部", while provincecodeList and citycodeList
        // are not.
        list5.add("全部");
        List<String> stringList1 = new ArrayList<>();
        stringList1.add("全部");
        list6.add(0, stringList1);

        try {
            JSONArray jsonArray = com.alibaba.fastjson.JSON.parseArray(UIHelper.toString(getAssets().open("city.json"), "utf-8"));
            for (int i = 0; i < jsonArray.size(); i++) {
                list5.add(jsonArray.getJSONObject(i).getString("name"));
                provincecodeList.add(jsonArray.getJSONObject(i).getString("code"));
                List<String> stringList2 = new ArrayList<>();
                List<String> stringList3 = new ArrayList<>();

                stringList2.add(0, "全部");


                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    stringList2.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    stringList3.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                }

                citycodeList.add(stringList3);
                list6.add(i + 1, stringList2);
            }
        } catch (
                IOException e) {
            e.printStackTrace();
        }

        // The city column starts with just "全部". With provincePosition 0, tapping it clears both
        // codes.
        adapter4 = new Shuaixuan1Adapter(FindStudentAty.this, list5, 0);
        listView4.setAdapter(adapter4);
        list7.clear();
        list7.add(list5.get(0));
        adapter5 = new Shuaixuan1Adapter(FindStudentAty.this, list7, -1);
        listView5.setAdapter(adapter5);
        // A province pick refills the city column and, for "全部", clears both codes at once. The
        // cleared codes are only sent when an entry in the city column is tapped next, since this
        // handler starts no request.
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list7.clear();
                list7.addAll(list6.get(position));
                adapter5.notifyDataSetChanged();
                adapter4.changeSelected(position);
                provincePosition = position;
                citycodeList1.clear();
                if (position == 0) {
                    provinceCode = "";
                    cityCode = "";
                } else {
                    citycodeList1.addAll(citycodeList.get(position - 1));
                }
            }
        });
        // A city pick closes the panel, sets both tab copies and the codes, and reloads page 1.
        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter5.changeSelected(position);
                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                // Example: with the third province chosen (provincePosition 3), "全部" sends
                // provincecodeList[2] and no cityCode. Position 2 sends that province code plus
                // citycodeList1[1], the code of the province's second city.
                if (position == 0) {
                    if (list5.get(provincePosition).length() > 5) {
                        tv_chengshi.setText(list5.get(provincePosition).substring(0, 4) + "...");
                        tv_chengshi1.setText(list5.get(provincePosition).substring(0, 4) + "...");
                    } else {
                        tv_chengshi.setText(list5.get(provincePosition));
                        tv_chengshi1.setText(list5.get(provincePosition));
                    }
                    //地址
                    if (provincePosition < 1) {
                        provinceCode = "";
                        cityCode = "";
                    } else {

                        provinceCode = provincecodeList.get(provincePosition - 1);
                        cityCode = "";
                    }
                } else {
                    // A non-zero position is only possible after a province other than "全部" was
                    // picked. So provincePosition - 1 is at least 0 here, and citycodeList1 holds
                    // that province's city codes.
                    if (list7.get(position).length() > 5) {
                        tv_chengshi.setText(list7.get(position).substring(0, 4) + "...");
                        tv_chengshi1.setText(list7.get(position).substring(0, 4) + "...");
                    } else {
                        tv_chengshi.setText(list7.get(position));
                        tv_chengshi1.setText(list7.get(position));
                    }
                    //地址
                    provinceCode = provincecodeList.get(provincePosition - 1);
                    cityCode = citycodeList1.get(position - 1);
                }
                L.e("provinceCode" + provinceCode + "---cityCode" + cityCode);
                pageNum = 1;
                getList(1);
            }
        });
        // Position 0 is the header and is ignored. Any other position opens the person page with
        // the id of row position - 1.
        listView10.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if ("1".equals(list.get(position - 1).get("userType")) || "6".equals(list.get(position - 1).get("userType"))) {
                        startActivity(new Intent(FindStudentAty.this, PersonHomepageAty.class).putExtra("id", list.get(position - 1).get("id")));
                    } else {
                        startActivity(new Intent(FindStudentAty.this, PersonHomepageAty.class).putExtra("id", list.get(position - 1).get("id")));
                    }
                }
            }
        });
        // A pull-to-refresh reloads page 1 with the current filters and replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });

        // pageNum is advanced before the request. getList steps it back if the load-more fails or
        // returns an error.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });
        // The first page load, sent after all filter state has its defaults.
        pageNum = 1;
        getList(1);
    }

    /**
     * While any filter panel is open, back closes all three and returns the header tabs to the
     * closed-state colour and jtx icon. Only when none is open does it leave the screen.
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

        } else {
            super.onBackPressed();
        }

    }

    /**
     * Handles the bound views: the back and search buttons, the three views that each close one
     * panel, and the three tabs in ll_xuanze.
     */
    @OnClick({R.id.back, R.id.iv_search, R.id.view1, R.id.view2, R.id.view3, R.id.tv_tuijian1, R.id.tv_hangye2, R.id.tv_chengshi1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(this, StudentSearch.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.view1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                break;
            case R.id.view2:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                break;
            case R.id.view3:
                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                break;
            // Each tab first closes the other two panels, then toggles its own. When opened, both
            // copies of the tab get colour #ff28b8a1 and the jts icon; when closed, #232323 and
            // jtx.
            case R.id.tv_tuijian1:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                if (ll_tuijian.getVisibility() == View.VISIBLE) {
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                } else {
                    ll_tuijian.setVisibility(View.VISIBLE);
                    tv_tuijian.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                    tv_tuijian1.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                }
                break;
            case R.id.tv_hangye2:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_city.setVisibility(View.GONE);
                tv_chengshi.setTextColor(Color.parseColor("#232323"));
                tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_hangye.getVisibility() == View.VISIBLE) {
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye.setTextColor(Color.parseColor("#232323"));
                    tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                    tv_hangye2.setTextColor(Color.parseColor("#232323"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                } else {
                    ll_hangye.setVisibility(View.VISIBLE);
                    tv_hangye.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);

                    tv_hangye2.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                }

                break;
            case R.id.tv_chengshi1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian.setTextColor(Color.parseColor("#232323"));
                tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_city.getVisibility() == View.VISIBLE) {
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                    tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                } else {
                    ll_city.setVisibility(View.VISIBLE);
                    tv_chengshi.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);

                    tv_chengshi1.setTextColor(Color.parseColor("#ff28b8a1"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);

                }
                break;

        }
    }

    /**
     * One map per listed person, in server order. The row tap reads the keys id and userType from
     * it.
     */
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * The page that the next getList call asks for. It is set to 1 before any flag 1 call, raised
     * by load-more and stepped back on a failed load-more.
     */
    int pageNum = 1;

    /**
     * Handles the views inside the list header, which were given this activity as their listener
     * in initDate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
            case R.id.tv_xintongxue:
                // Opens targetUrl in WebActivity with flag "1001" and the shopid from the same
                // response. When the URL contains one of the two listed portal hosts, hdcd set to
                // the stored userId is added as a query parameter.
                if (StringUtils.isNotEmpty(targetUrl)) {
                    if (targetUrl.contains("portal.example") || targetUrl.contains("portal-test.example")) {
                        // The separator depends on whether a query already exists. A URL ending in
                        // "?a=1" becomes "?a=1&hdcd=<userId>", while one without "?" gets
                        // "?hdcd=<userId>".
                        if (targetUrl.contains("?")) {
                            startActivity(new Intent(this, WebActivity.class).putExtra("url", targetUrl + "&hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1001").putExtra("shopid", shopId));
                        } else {
                            startActivity(new Intent(this, WebActivity.class).putExtra("url", targetUrl + "?hdcd=" + SharedPreferencesUtils.getString("userId", "")).putExtra("flag", "1001").putExtra("shopid", shopId));
                        }
                    } else {
                        startActivity(new Intent(this, WebActivity.class).putExtra("url", targetUrl).putExtra("flag", "1001").putExtra("shopid", shopId));
                    }
                }
                break;
            // Opens the person page of the matched student through id1. id1 is null if no match
            // has loaded yet.
            case R.id.ll_2:
                if ("1".equals(userType1) || "6".equals(userType1)) {
                    startActivity(new Intent(FindStudentAty.this, PersonHomepageAty.class).putExtra("id", id1));
                } else {
                    startActivity(new Intent(FindStudentAty.this, PersonHomepageAty.class).putExtra("id", id1));
                }
                break;
            case R.id.tv_all:
                startActivity(new Intent(this, NewstuallAty.class));
                break;
            // Asks the server for another matched student. The reply rewrites the ll_2 card and
            // id1 and userType1.
            case R.id.tv_huan:
                findMatchOneStudent();
                break;
            // With rows present, the tap does not open the panel. It scrolls the first row to 50dp
            // above the top, which pushes the header off screen so the scroll listener keeps
            // ll_xuanze shown. With no rows there is nothing to scroll, so the panel is toggled
            // directly like the ll_xuanze tabs.
            case R.id.tv_tuijian:
                if (!list.isEmpty()) {
                    ll_xuanze.setVisibility(View.VISIBLE);
                    listView10.smoothScrollToPositionFromTop(1, -UIHelper.dip2px(this, 50));
                } else {
                    ll_xuanze.setVisibility(View.VISIBLE);
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye.setTextColor(Color.parseColor("#232323"));
                    tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                    tv_hangye2.setTextColor(Color.parseColor("#232323"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    if (ll_tuijian.getVisibility() == View.VISIBLE) {
                        ll_tuijian.setVisibility(View.GONE);
                        tv_tuijian.setTextColor(Color.parseColor("#232323"));
                        tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                        tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                        tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                    } else {
                        ll_tuijian.setVisibility(View.VISIBLE);
                        tv_tuijian.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                        tv_tuijian1.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                    }
                }
                break;
            case R.id.tv_hangye:
                if (!list.isEmpty()) {
                    ll_xuanze.setVisibility(View.VISIBLE);
                    listView10.smoothScrollToPositionFromTop(1, -UIHelper.dip2px(this, 50));
                } else {
                    ll_xuanze.setVisibility(View.VISIBLE);
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    if (ll_hangye.getVisibility() == View.VISIBLE) {
                        ll_hangye.setVisibility(View.GONE);
                        tv_hangye.setTextColor(Color.parseColor("#232323"));
                        tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                        tv_hangye2.setTextColor(Color.parseColor("#232323"));
                        tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    } else {

                        ll_hangye.setVisibility(View.VISIBLE);
                        tv_hangye.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);

                        tv_hangye2.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                    }
                }
                break;
            case R.id.tv_chengshi:
                if (!list.isEmpty()) {
                    ll_xuanze.setVisibility(View.VISIBLE);
                    listView10.smoothScrollToPositionFromTop(1, -UIHelper.dip2px(this, 50));
                } else {
                    ll_xuanze.setVisibility(View.VISIBLE);
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye.setTextColor(Color.parseColor("#232323"));
                    tv_hangye.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                    tv_hangye2.setTextColor(Color.parseColor("#232323"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    if (ll_city.getVisibility() == View.VISIBLE) {
                        ll_city.setVisibility(View.GONE);
                        tv_chengshi.setTextColor(Color.parseColor("#232323"));
                        tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                        tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                        tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                    } else {
                        ll_city.setVisibility(View.VISIBLE);
                        tv_chengshi.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_chengshi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);

                        tv_chengshi1.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jts, 0);
                    }
                }
                break;
        }
    }

    //找新同学
    public void findTodayNewStudent() {
        // Requests today's new student with the stored token and userId. A copy of the parameters
        // without the token is logged.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findTodayNewStudent(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (FindStudentAty.this == null) {
                            return;
                        }
                        String msg = "";
                        // A missing body shows a retry toast and leaves the card unchanged.
                        if (response.body() == null) {
                            UIHelper.showToast(FindStudentAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            // Any code other than 200 takes the server's message. It is shown as a
                            // toast after the try block, just like the read-failure message.
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                JSONObject object = jsonObject.getJSONObject("data");
                                // No new student today hides the whole card. targetUrl and shopId
                                // then keep their previous values.
                                if (object == null) {
                                    ll_1.setVisibility(View.GONE);
                                    return;
                                }

                                GlideUtils.intoCourse(object.getString("userImgUrl"), img);

                                // The name falls back from cnname to nickname, then to an empty
                                // text.
                                if (StringUtils.isNotEmpty(object.getString("cnname"))) {
                                    tv_name.setText(object.getString("cnname"));
                                } else if (StringUtils.isNotEmpty(object.getString("nickname"))) {
                                    tv_name.setText(object.getString("nickname"));
                                } else {
                                    tv_name.setText("");
                                }
                                // tempType 0 shows the tv_hy badge. Its text then depends on
                                // userType: 1 shows "会员" and any other value "专家".
                                if (object.getInteger("tempType") == 0) {
                                    tv_hy.setVisibility(View.VISIBLE);
                                } else {
                                    tv_hy.setVisibility(View.GONE);
                                }


                                // These two values feed the card tap in onClick. They stay the
                                // same until a later response with data replaces them.
                                targetUrl = object.getString("targetUrl");
                                shopId = object.getString("id");

                                if (object.getInteger("userType") == 1) {
                                    tv_hy.setText("会员");
                                } else {
                                    tv_hy.setText("专家");
                                }
                                if (StringUtils.isNotEmpty(object.getString("companyName"))) {
                                    tv_company.setText(object.getString("companyName"));
                                } else {
                                    tv_company.setText("");
                                }

                                // Up to two tags are shown, taken from field1 and field2 in that
                                // order. Empty fields are left out.
                                List<String> stringList = new ArrayList<>();
                                if (StringUtils.isNotEmpty(object.getString("field1"))) {
                                    stringList.add(object.getString("field1"));
                                }
                                if (StringUtils.isNotEmpty(object.getString("field2"))) {
                                    stringList.add(object.getString("field2"));
                                }
                                id_flowlayout.setAdapter(new TagAdapter<String>(stringList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String o) {
                                        TextView tv = (TextView) LayoutInflater.from(FindStudentAty.this).inflate(R.layout.tv3, id_flowlayout, false);
                                        tv.setText(o);
                                        return tv;
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(FindStudentAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (FindStudentAty.this == null) {
                            return;
                        }
                        UIHelper.showToast(FindStudentAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    //换一下
    public void findMatchOneStudent() {
        // Requests one matched student with the same token and userId parameters. It is called
        // once from initDate and again for each tv_huan tap.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findMatchOneStudent(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (FindStudentAty.this == null) {
                            return;
                        }
                        String msg = "";
                        if (response.body() == null) {
                            UIHelper.showToast(FindStudentAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                JSONObject object = jsonObject.getJSONObject("data");
                                // An empty match hides the card and keeps the old id1 and
                                // userType1. A later match shows the card again.
                                if (object == null) {
                                    ll_2.setVisibility(View.GONE);
                                    return;
                                } else {
                                    ll_2.setVisibility(View.VISIBLE);
                                }
                                // Stored for the ll_2 tap in onClick.
                                id1 = object.getString("id");
                                userType1 = object.getString("userType");
                                GlideUtils.into(object.getString("headImgUrl"), head1);

                                if (StringUtils.isNotEmpty(object.getString("cnname"))) {
                                    tv_name1.setText(object.getString("cnname"));
                                } else if (StringUtils.isNotEmpty(object.getString("nickname"))) {
                                    tv_name1.setText(object.getString("nickname"));
                                } else {
                                    tv_name1.setText("");
                                }
                                if (StringUtils.isNotEmpty(object.getString("companyName"))) {
                                    tv_job.setText(object.getString("companyName"));
                                } else {
                                    tv_job.setText("");
                                }

                                List<String> stringList = new ArrayList<>();
                                if (StringUtils.isNotEmpty(object.getString("field1"))) {
                                    stringList.add(object.getString("field1"));
                                }
                                if (StringUtils.isNotEmpty(object.getString("field2"))) {
                                    stringList.add(object.getString("field2"));
                                }
                                id_flowlayout1.setAdapter(new TagAdapter<String>(stringList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String o) {
                                        TextView tv = (TextView) LayoutInflater.from(FindStudentAty.this).inflate(R.layout.tv2, id_flowlayout1, false);
                                        tv.setText(o);
                                        return tv;
                                    }
                                });


                                // An empty cityName clears the address text but leaves the view's
                                // visibility as it was.
                                if (StringUtils.isNotEmpty(object.getString("cityName"))) {
                                    tv_address.setVisibility(View.VISIBLE);
                                    tv_address.setText(object.getString("cityName"));
                                } else {
                                    tv_address.setText("");
                                }

                                // fastjson's getIntValue yields 0 for a missing key, so an absent
                                // matchCondition hides the hint. Only 1 (same city) and 2 (same
                                // industry) show a text.
                                switch (object.getIntValue("matchCondition")) {
                                    //同城高亮
                                    case 1:
                                        tv_hangye1.setVisibility(View.VISIBLE);
                                        tv_hangye1.setVisibility(View.VISIBLE);
                                        tv_hangye1.setText("你们在同一个城市哦");
                                        break;
                                    //同行业
                                    case 2:
                                        tv_hangye1.setVisibility(View.VISIBLE);
                                        tv_hangye1.setVisibility(View.VISIBLE);
                                        tv_hangye1.setText("你们属于同一行业哦");
                                        break;
                                    default:
                                        tv_hangye1.setVisibility(View.GONE);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(FindStudentAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (FindStudentAty.this == null) {
                            return;
                        }
                        UIHelper.showToast(FindStudentAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Ordering options shown by adapter1.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * list2 holds the first-level industry names after "全部". list3[i] holds the "全部" entry plus
     * the child names of list2[i]. list4 is the live second column that adapter3 renders.
     */
    List<String> list2 = new ArrayList<>();
    List<List<String>> list3 = new ArrayList<>();
    List<String> list4 = new ArrayList<>();
    /**
     * Index into list2 of the last first-level pick. 0 means "全部".
     */
    int hangyePosition = 0;//一级行业位置
    /**
     * hang1code[i] is the code of list2[i + 1]. hang2code[i] holds its child codes without a "全部"
     * entry. hang3code is a copy of the entry for the current first level, read as
     * hang3code[position - 1].
     */
    List<String> hang1code = new ArrayList<>();
    List<List<String>> hang2code = new ArrayList<>();
    List<String> hang3code = new ArrayList<>();
    /**
     * The province lists use the same layout as the industry ones: list5 holds the names, list6
     * the city names per province, and list7 the live city column.
     */
    List<String> list5 = new ArrayList<>();
    List<List<String>> list6 = new ArrayList<>();
    List<String> list7 = new ArrayList<>();
    int provincePosition = 0;//省位置
    /**
     * provincecodeList[i] is the code of list5[i + 1]. citycodeList[i] holds its city codes.
     * citycodeList1 is a copy of the entry for the current province.
     */
    List<String> provincecodeList = new ArrayList<>();
    List<List<String>> citycodeList = new ArrayList<>();
    List<String> citycodeList1 = new ArrayList<>();

    /**
     * Sent as type in every page request. "0" is the default and matches the first ordering
     * option.
     */
    private String type = "0";//0 推荐 1 最新
    /**
     * Empty means the parameter is left out of the page request.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String industryCode = "";


    /**
     * The id from today's new-student response, passed to WebActivity as shopid.
     */
    String shopId = "";

    /**
     * @param flag 1 首次加载 2 继续加载
     */
    public void getList(int flag) {

        // Builds the page request from the shared filter state. length is fixed at 30 rows, and
        // page is taken from pageNum, so the caller must set pageNum first.
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");//每页加载的条数
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));
        map.put("type", type);
        // Empty codes are left out of the request, not sent blank. With every filter on "全部", only
        // length, page, access_token, id and type are sent.
        if (StringUtils.isNotEmpty(industryCode)) {
            map.put("industryCode", industryCode);
        }
        if (StringUtils.isNotEmpty(provinceCode)) {
            map.put("provinceCode", provinceCode);
        }
        if (StringUtils.isNotEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }
        // event log and debug log get the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        // The parameters without the token are sent as an analytics event on every call. This
        // includes pull-to-refresh and load-more.
        UIHelper.collectEventLog(this, AnalyticsEvent.ClickClassMateAction,AnalyticsEvent.ClickClassMateActionRemark, logMap.toString());

        L.e(logMap.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findFriendPageV2(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (FindStudentAty.this == null) {
                            return;
                        }
                        // Both indicators are ended whatever the call was for, since refresh and
                        // load-more share this callback.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        String msg = "";
                        // No body: the rows are cleared and a retry toast is shown; a failed
                        // load-more steps pageNum back.
                        if (response.body() == null) {
                            // Example: after pages 1 and 2 are loaded, pageNum is 2. Load-more
                            // raises it to 3, and a bodiless reply steps it back to 2, so the next
                            // load-more asks for page 3 again.
                            if (flag == 2) pageNum--;
                            list.clear();
                            adapter.notifyDataSetChanged();
                            UIHelper.showToast(FindStudentAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            // The server's own error leaves the rows as they are. A failed
                            // load-more still steps pageNum back.
                            if (jsonObject.getInteger("code") != 200) {
                                if (flag == 2) pageNum--;
                                msg = jsonObject.getString("message");
                            } else {
                                // Rows come from the allUser field as a list of string maps. A
                                // missing field yields null, which is treated like an empty page.
                                List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("allUser"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // A non-empty page re-enables load-more, which an earlier empty
                                // page may have disabled. Flag 1 replaces the rows and flag 2
                                // appends them.
                                if (list1 != null && !list1.isEmpty()) {
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (flag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(list1);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            list.addAll(list1);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    // An empty page ends paging by disabling load-more. For flag 1
                                    // it also empties the list, so a filter with no matches shows
                                    // only the header. pageNum keeps the value of the empty page.
                                    if (flag == 1) {
                                        list.clear();
                                    }
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Reading the body failed. The page counts as not loaded, so a
                            // load-more steps pageNum back.
                            if (flag == 2) pageNum--;
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(FindStudentAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (FindStudentAty.this == null) {
                            return;
                        }
                        // Ends both indicators on failure as well. A failed load-more steps pageNum
                        // back so the same page is asked for again.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        if (flag == 2) pageNum--;
                        UIHelper.showToast(FindStudentAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
