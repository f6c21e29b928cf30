/*
 * Shows a paged list of contacts that can be filtered by user type, by industry and by province or
 * city, plus a horizontal strip of channels. initDate wires the list adapter and its inflated
 * header, registers listeners for both copies of the filter bar, fills the industry and city
 * pickers from JSON assets, and starts the channel request and the first page request. The filter
 * state (tempTypeList, provinceCode, cityCode, primaryIndustry, industryCode) lives in fields that
 * getList reads on every call to build its request. Each confirmed filter change resets pageNum to
 * 1 and calls getList(1), which replaces the list. Load more bumps pageNum and calls getList(2),
 * which appends rows or rolls pageNum back on error.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChannelAdapter;
import com.alrovan.swplus.adapter.ContactsAdapter;
import com.alrovan.swplus.adapter.Shuaixuan1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindContactsAty extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Pinned filter bar that overlays the list; the scroll listener shows or hides it, and the
     * header's filter buttons force it visible before opening a panel.
     */
    @BindView(R.id.ll_xuanze)
    LinearLayout ll_xuanze;
    LinearLayout ll_xuanze1;


    /**
     * Drop-down panel of user-type options; it is opened and closed by tv_tuijian1 and
     * tv_tuijian2, hidden by view1, and hidden again after reset or confirm.
     */
    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;
    /**
     * tv_tuijian1 sits in the pinned bar and tv_tuijian2 in the header; Onclick2 always writes the
     * same label to both so the two bars agree.
     */
    @BindView(R.id.tv_tuijian1)
    TextView tv_tuijian1;
    TextView tv_tuijian2;

    @BindView(R.id.ll_hangye)
    LinearLayout ll_hangye;
    @BindView(R.id.tv_hangye1)
    TextView tv_hangye1;
    TextView tv_hangye2;


    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_chengshi1)
    TextView tv_chengshi1;
    TextView tv_chengshi2;

    /**
     * tv_opt0 is the "all types" choice that clears the selection, and tv_opt1 to tv_opt4 are
     * toggles that add or remove codes in tempTypeList.
     */
    @BindView(R.id.tv_opt0)
    TextView tv_opt0;
    @BindView(R.id.tv_opt1)
    TextView tv_opt1;
    @BindView(R.id.tv_opt2)
    TextView tv_opt2;
    @BindView(R.id.tv_opt3)
    TextView tv_opt3;
    @BindView(R.id.tv_opt4)
    TextView tv_opt4;

    /**
     * Rows of the contact list; the same instance is handed to adapter.setNewData each time, and
     * item clicks read the "id" key of the row at the clicked position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    ContactsAdapter adapter;

    /**
     * Holds only tv_opt1 to tv_opt4, so initOpt resets those four and leaves tv_opt0 untouched.
     */
    List<TextView> optList = new ArrayList<>();


    TextView tv_all1; //所有频道

    /**
     * Channel rows for the horizontal strip; a channel click reads "belongCityId" from the row at
     * the clicked position.
     */
    List<Map<String, String>> likeList = new ArrayList<>(); //频道列表
    ChannelAdapter channelAdapter; //推荐频道列表

    RecyclerView recyclerView1; //推荐部分recyclerview

    /**
     * Pixel height (45dp) used by the scroll listener: once no more than this much of the header
     * is left on screen, the pinned bar appears.
     */
    int topHeight;

    @BindView(R.id.listview2)
    ListView listView2;
    Shuaixuan1Adapter adapter2;
    /**
     * Industry picker data: list2 holds first-level names with "全部" at index 0, and list3 holds,
     * at the same index, that level's second-level names, each list also starting with "全部".
     */
    List<String> list2 = new ArrayList<>();
    List<List<String>> list3 = new ArrayList<>();

    @BindView(R.id.listview3)
    ListView listView3;
    Shuaixuan1Adapter adapter3;
    /**
     * Rows shown in the second-level industry column; replaced from list3 whenever a first-level
     * row is tapped.
     */
    List<String> list4 = new ArrayList<>();
    /**
     * Row index in list2 of the last tapped first-level industry; 0 means "全部".
     */
    int hangyePosition = 0;
    /**
     * Code lists carry no "全部" entry, so they sit one index behind the name lists: first-level row
     * p maps to hang1code.get(p - 1) and hang2code.get(p - 1).
     */
    List<String> hang1code = new ArrayList<>();
    List<List<String>> hang2code = new ArrayList<>();
    /**
     * Codes of the second-level column now shown, without its leading "全部"; second-level row p
     * maps to hang3code.get(p - 1).
     */
    List<String> hang3code = new ArrayList<>();

    /**
     * A second-level pick sets industryCode and clears primaryIndustry, while picking "全部" under a
     * first level sets primaryIndustry and clears industryCode, so a request carries at most one
     * of them.
     */
    private String industryCode = "";//选择的行业
    private String primaryIndustry = ""; //一级行业

    @BindView(R.id.listview4)
    ListView listView4;
    Shuaixuan1Adapter adapter4;
    /**
     * City picker data with the same layout as the industry lists: list5 has province names after
     * "全部", and list6 has per-province city names, each starting with "全部".
     */
    List<String> list5 = new ArrayList<>();
    List<List<String>> list6 = new ArrayList<>();

    @BindView(R.id.listview5)
    ListView listView5;
    Shuaixuan1Adapter adapter5;
    /**
     * Rows shown in the city column; replaced from list6 when a province is tapped.
     */
    List<String> list7 = new ArrayList<>();
    int provincePosition = 0;

    /**
     * Province and city codes, one index behind list5 and list6 because they have no "全部" entry.
     */
    List<String> provincecodeList = new ArrayList<>(); //省
    List<List<String>> citycodeList = new ArrayList<>(); //市
    /**
     * City codes of the currently shown city column; city row p maps to citycodeList1.get(p - 1).
     */
    List<String> citycodeList1 = new ArrayList<>(); //市

    /**
     * A city-row tap sets at most one of these two: provinceCode for "全部" under a province, or
     * cityCode for a named city.
     */
    private String provinceCode = "";
    private String cityCode = "";

    /**
     * One-based page number sent by getList; it is incremented before a load-more request and
     * decremented again on any failed load more.
     */
    int pageNum = 1;

    @Override
    public void setView() {
        setContentView(R.layout.find_contacts_aty);
    }

    /**
     * Selected user-type codes sent as a JSON array: tv_opt3 adds 0, tv_opt1 adds 1, tv_opt2 adds
     * 2, and tv_opt4 adds both -1 and -2. When empty, no type filter is sent.
     */
    List<Integer> tempTypeList = new ArrayList<>(); //选择的类型列表

    @Override
    protected void initDate() {
        // Sets up the contact list, header, filters and listeners, then fires the first two
        // requests.
        adapter = new ContactsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // tv_opt0 is left out on purpose, because initOpt must clear only the four toggle options.
        optList.add(tv_opt1);
        optList.add(tv_opt2);
        optList.add(tv_opt3);
        optList.add(tv_opt4);

        // The parent is passed only so the header gets proper layout params; false keeps it
        // unattached, since the adapter adds it as a header view.
        View view = getLayoutInflater().inflate(R.layout.contacts_head_view, (ViewGroup) recyclerView.getParent(), false);

        adapter.addHeaderView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the tapped contact's id before opening that person's homepage with the same
                // id and a "from" tag.
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_item,AnalyticsEvent.contacts_itemRemark,list.get(position).get("id"));
                startActivity(new Intent(FindContactsAty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("id")).putExtra("from","找人脉"));
            }
        });
        tv_all1 = view.findViewById(R.id.tv_all1);
        tv_all1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_fhmore,AnalyticsEvent.contacts_fhmoreRemark,"");
                startActivity(new Intent(FindContactsAty.this, ChannelAllAty.class));
            }
        });
        ll_xuanze1 = view.findViewById(R.id.ll_xuanze1);
        tv_tuijian2 = view.findViewById(R.id.tv_tuijian2);
        tv_hangye2 = view.findViewById(R.id.tv_hangye2);
        tv_chengshi2 = view.findViewById(R.id.tv_chengshi2);
        // Header user-type button: makes the pinned bar visible, closes the city and industry
        // panels with their arrows reset, then toggles the type panel.
        tv_tuijian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_optiontype,AnalyticsEvent.contacts_optiontypeRemark,"");

                ll_xuanze.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                // A second tap on an open panel closes it; blue text with the up arrow marks the
                // open state, and grey text with the down arrow marks it closed.
                if (ll_tuijian.getVisibility() == View.VISIBLE) {
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_tuijian.setVisibility(View.VISIBLE);
                    tv_tuijian1.setTextColor(Color.parseColor("#226cff"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }
            }
        });
        // Header industry button: makes the pinned bar visible, closes the type and city panels,
        // and toggles the industry panel with its pinned-bar label colour.
        tv_hangye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_optionhy,AnalyticsEvent.contacts_optionhyRemark,"");

                ll_xuanze.setVisibility(View.VISIBLE);
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_hangye.getVisibility() == View.VISIBLE) {
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye1.setTextColor(Color.parseColor("#232323"));
                    tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_hangye.setVisibility(View.VISIBLE);
                    tv_hangye1.setTextColor(Color.parseColor("#226cff"));
                    tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }
            }
        });

        // Header city button: makes the pinned bar visible, closes the type and industry panels,
        // and toggles the city panel.
        tv_chengshi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_optioncity,AnalyticsEvent.contacts_optioncityRemark,"");

                ll_xuanze.setVisibility(View.VISIBLE);
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye1.setTextColor(Color.parseColor("#232323"));
                tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_city.getVisibility() == View.VISIBLE) {
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_city.setVisibility(View.VISIBLE);
                    tv_chengshi1.setTextColor(Color.parseColor("#226CFF"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }
            }
        });


        // Threshold for showing the pinned bar, kept in pixels so it can be compared with view
        // heights.
        topHeight = UIHelper.dpToPx(45);

        // Horizontal channel strip inside the header, with a 12dp spacing decoration converted to
        // pixels.
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.HORIZONTAL);

        channelAdapter = new ChannelAdapter();
        recyclerView1.setLayoutManager(manager1);
        recyclerView1.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 12), 0, 0, 0));
        recyclerView1.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the channel's belongCityId and passes it to the channel detail screen as
                // "id".
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_fhitem,AnalyticsEvent.contacts_fhitemRemark,likeList.get(position).get("belongCityId"));

                startActivity(new Intent(FindContactsAty.this, ChannelDetaulAty.class).putExtra("id", likeList.get(position).get("belongCityId")));
            }
        });

        // Both pickers must be filled here, before their listeners can fire, because those
        // listeners index straight into the lists they build.
        initHangye();

        initCity();

        // Pull to refresh always goes back to page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });

        // pageNum is raised before the call so the request asks for the next page; getList(2)
        // lowers it again if that page fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });

        // The channel and first-page requests run asynchronously and independently, so either may
        // finish first.
        findContactsList();
        pageNum = 1;
        getList(1);

        // Shows the pinned filter bar once the header has scrolled up far enough that only a bar's
        // height of it is left visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 得到RecyclerView的LayoutManager
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }

                // Position 0 is the header view, and greater positions are contact rows.
                int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // 得到position位置的View
                View itemView = layoutManager.findViewByPosition(position);
                int viewHeight = itemView.getHeight();

                // 头部滑出到只剩筛选栏高度时显示悬浮筛选栏
                if (position < 0) {
                    ll_xuanze.setVisibility(View.GONE);
                } else if (position > 0) {
                    ll_xuanze.setVisibility(View.VISIBLE);
                } else {
                    // Visible header height is its height minus how far its top has scrolled off.
                    // Example: a 600px header at top -480 leaves 120px; if topHeight is 135px, the
                    // bar shows, while at top -400 the 200px left keeps it hidden.
                    if ((viewHeight - Math.abs(itemView.getTop())) <= topHeight) {
                        ll_xuanze.setVisibility(View.VISIBLE);
                    } else {
                        ll_xuanze.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * Returns the four toggle options to the unselected grey style without touching tempTypeList.
     */
    private void initOpt() {
        for (int i = 0; i < optList.size(); i++) {
            optList.get(i).setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
            optList.get(i).setTextColor(Color.parseColor("#666666"));
        }
    }


    /**
     * Handles the type panel: the options only edit tempTypeList and their look, while reset
     * (tv_chongzhi) and confirm (tv_queding) reload page 1 and close the panel.
     */
    @OnClick({R.id.tv_opt0, R.id.tv_opt1, R.id.tv_opt2, R.id.tv_opt3, R.id.tv_opt4,R.id.tv_chongzhi,R.id.tv_queding})
    public void Onclick2(View view) {
        switch (view.getId()) {
            case R.id.tv_chongzhi:
                // Reset clears the selection and its label and reloads at once, without waiting
                // for a confirm.
                tempTypeList.clear();
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                initOpt();
                tv_tuijian1.setText("用户类型");
                tv_tuijian2.setText("用户类型");

                pageNum = 1;
                getList(1);
                ll_tuijian.setVisibility(View.GONE);

                break;
            case R.id.tv_queding:
                // Only one label is shown even when several types are chosen, picked in the fixed
                // order 0, 1, 2, -1. Example: a selection of [1, 2] shows "黄金学员".
                if(tempTypeList.isEmpty()){
                    tv_tuijian1.setText("用户类型");
                    tv_tuijian2.setText("用户类型");
                }else {
                    if (tempTypeList.contains(0)) {
                        tv_tuijian1.setText("钻石会员");
                        tv_tuijian2.setText("钻石会员");
                    } else if (tempTypeList.contains(1)) {
                        tv_tuijian1.setText("黄金学员");
                        tv_tuijian2.setText("黄金学员");
                    } else if (tempTypeList.contains(2)) {
                        tv_tuijian1.setText("铂金会员");
                        tv_tuijian2.setText("铂金会员");
                    } else if (tempTypeList.contains(-1)) {
                        tv_tuijian1.setText("注册用户");
                        tv_tuijian2.setText("注册用户");
                    }
                }
                // The event carries the selection as JSON, for example "[0,-1,-2]".
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_optiontype,AnalyticsEvent.contacts_optiontypeRemark, JSONObject.toJSONString(tempTypeList));

                pageNum = 1;
                getList(1);
                ll_tuijian.setVisibility(View.GONE);


                break;
            // "All" highlights itself, greys the toggles and empties the selection; the list
            // reloads only after confirm.
            case R.id.tv_opt0:
                tv_opt0.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                tv_opt0.setTextColor(Color.parseColor("#FF226CFF"));
                initOpt();
                tempTypeList.clear();
                tv_tuijian1.setText("用户类型");
                tv_tuijian2.setText("用户类型");

                break;
            // Each toggle first greys tv_opt0, since choosing a specific type cancels "all", then
            // flips its own code in or out of tempTypeList.
            case R.id.tv_opt1:
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                if (tempTypeList.contains(1)) {
                    tv_opt1.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    tv_opt1.setTextColor(Color.parseColor("#666666"));
                    // Boxing the value makes remove drop the element equal to 1; remove(1) would
                    // instead drop whatever sits at index 1.
                    tempTypeList.remove(new Integer(1));
                } else {
                    tv_opt1.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    tv_opt1.setTextColor(Color.parseColor("#FF226CFF"));
                    tempTypeList.add(1);
                }
                break;
            case R.id.tv_opt2:
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                if (tempTypeList.contains(2)) {
                    tv_opt2.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    tv_opt2.setTextColor(Color.parseColor("#666666"));
                    tempTypeList.remove(new Integer(2));
                } else {
                    tv_opt2.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    tv_opt2.setTextColor(Color.parseColor("#FF226CFF"));
                    tempTypeList.add(2);
                }
                break;
            case R.id.tv_opt3:
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                if (tempTypeList.contains(0)) {
                    tv_opt3.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    tv_opt3.setTextColor(Color.parseColor("#666666"));
                    tempTypeList.remove(new Integer(0));
                } else {
                    tv_opt3.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    tv_opt3.setTextColor(Color.parseColor("#FF226CFF"));
                    tempTypeList.add(0);
                }
                break;
            case R.id.tv_opt4:
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                // tv_opt4 covers two codes that are added together and removed only when both are
                // present, so a single tap always adds or removes the pair.
                if (tempTypeList.contains(-1) && tempTypeList.contains(-2)) {
                    tv_opt4.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    tv_opt4.setTextColor(Color.parseColor("#666666"));
                    tempTypeList.remove(new Integer(-1));
                    tempTypeList.remove(new Integer(-2));
                } else {
                    tv_opt4.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    tv_opt4.setTextColor(Color.parseColor("#FF226CFF"));
                    tempTypeList.add(-1);
                    tempTypeList.add(-2);
                }
                break;
        }
    }

    /**
     * Handles the pinned bar's three buttons and the three areas outside the panels (view1 to
     * view3), each of which closes only its own panel.
     */
    @OnClick({R.id.tv_tuijian1,R.id.tv_hangye1,R.id.tv_chengshi1,R.id.view1,R.id.view2,R.id.view3})
    public void Onclick1(View view) {
        switch (view.getId()) {
            case R.id.view1: //区域外点击
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.view2:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye1.setTextColor(Color.parseColor("#232323"));
                tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.view3:
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.tv_tuijian1:
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye1.setTextColor(Color.parseColor("#232323"));
                tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_tuijian.getVisibility() == View.VISIBLE) {
                    ll_tuijian.setVisibility(View.GONE);
                    tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_tuijian.setVisibility(View.VISIBLE);
                    tv_tuijian1.setTextColor(Color.parseColor("#226cff"));
                    tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }

                break;
            case R.id.tv_hangye1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_hangye.getVisibility() == View.VISIBLE) {
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye1.setTextColor(Color.parseColor("#232323"));
                    tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_hangye.setVisibility(View.VISIBLE);
                    tv_hangye1.setTextColor(Color.parseColor("#226cff"));
                    tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }

                break;
            case R.id.tv_chengshi1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye1.setTextColor(Color.parseColor("#232323"));
                tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_city.getVisibility() == View.VISIBLE) {
                    ll_city.setVisibility(View.GONE);
                    tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_city.setVisibility(View.VISIBLE);
                    tv_chengshi1.setTextColor(Color.parseColor("#226CFF"));
                    tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }

                break;
        }

    }


    /**
     * The back button closes the screen, and the right-hand text logs an event and opens contact
     * search.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_search,AnalyticsEvent.contacts_searchRemark,"");

                startActivity(new Intent(this, ContactsSearchAty.class));
                break;
        }
    }


    /**
     * 频道列表
     */
    public void findContactsList() {
        // Requests the channel list for the current user and refills likeList and the channel
        // strip from the "list" field of the reply.
        final Map<String, String> params = new HashMap<>();

        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The logged copy leaves out access_token, while the request itself still sends it.
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findContactsList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (FindContactsAty.this == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() != null) {
                    try {
                        String string = response.body().string();

                            L.e(string);
                            JSONObject obj = JSON.parseObject(string);
                            // Any code other than 200 keeps the old channels and shows the
                            // server's message.
                            int code = obj.getInteger("code");
                            if (code != 200) {
                                msg = obj.getString("message");
                            } else {

                                // The "list" field is parsed into a list of string maps, one per
                                // channel.
                                List<Map<String, String>> cList = JSON.parseObject(obj.getString("list"),new TypeReference<List<Map<String, String>>>(){});

                                // A null or empty list clears the strip, while a non-empty one
                                // replaces it; in both cases the same likeList instance is handed
                                // to the adapter.
                                if(cList ==null || cList.isEmpty()){
                                    likeList.clear();
                                    channelAdapter.setNewData(likeList);
                                }else {
                                    likeList.clear();
                                    likeList.addAll(cList);
                                    channelAdapter.setNewData(likeList);
                                }


                            }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The text shown when the body cannot be read.
                        msg = "服务器返回数据失败!";
                    }
                } else {
                    // With no body the channel list is cleared, and the adapter is given the empty
                    // list.
                    likeList.clear();
                    channelAdapter.setNewData(likeList);
                    msg = "加载失败,请重新加载~";
                }
                // A toast appears only when one of the branches above set a message, so a
                // successful reply shows nothing.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(FindContactsAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (FindContactsAty.this == null) {
                    return;
                }

                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(FindContactsAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Builds the two-column province and city picker from the city.json asset and sets its click
     * handling; provinceCode and cityCode change only here.
     */
    private void initCity() {
        list5.add("全部");
        List<String> lString = new ArrayList<>();
        lString.add("全部");
        list6.add(0, lString);

        try {
            // Each top-level entry is expected to have name, code and a childList of entries that
            // also have name and code.
            InputStream inputStream = getAssets().open("city.json");
            String str = UIHelper.toString(inputStream, "utf-8");
            JSONArray jsonArray = JSON.parseArray(str);
            for (int i = 0; i < jsonArray.size(); i++) {
                list5.add(jsonArray.getJSONObject(i).getString("name"));
                provincecodeList.add(jsonArray.getJSONObject(i).getString("code"));

                List<String> list1 = new ArrayList<>();
                List<String> codeList = new ArrayList<>();
                list1.add(0, "全部");
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    list1.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    codeList.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                }

                // Province i of the asset lands at index i + 1 in list5 and list6 but at index i
                // in the code lists, because "全部" occupies index 0 of the name lists.
                citycodeList.add(codeList);
                list6.add(i+1, list1);

            }
        } catch (IOException e) {
            // On a read failure only the "全部" entries added above remain, so only "all" can be
            // picked.
            e.printStackTrace();
        }
        adapter4 = new Shuaixuan1Adapter(FindContactsAty.this, list5, 0);
        listView4.setAdapter(adapter4);

        // Until a province is tapped, the city column holds just "全部".
        list7.clear();
        list7.add(list5.get(0));
        adapter5 = new Shuaixuan1Adapter(FindContactsAty.this, list7, -1);
        listView5.setAdapter(adapter5);




        // A province tap only swaps the city column and remembers the row; no request is made
        // until a city row is tapped.
        listView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                list7.clear();
                list7.addAll(list6.get(position));
                adapter5.notifyDataSetChanged();
                adapter4.changeSelected(position);
                provincePosition = position;

                citycodeList1.clear();
                // Choosing "全部" in the province column clears both codes, so the filter is dropped
                // once any city row is tapped.
                if(position==0){
                    provinceCode = "";
                    cityCode = "";
                }else {
                    citycodeList1.addAll(citycodeList.get(position-1));
                }
            }
        });

        // A city tap closes the panel, sets the label and codes, logs the choice, and reloads page
        // 1.
        listView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                adapter5.changeSelected(position);

                ll_city.setVisibility(View.GONE);
                tv_chengshi1.setTextColor(Color.parseColor("#232323"));
                tv_chengshi1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                // Row 0 stands for the whole province, so the label comes from the province name.
                if(position==0){
                    // Names longer than five characters are cut to four plus "...". Example: a
                    // six-character name shows its first four characters and "...", while a
                    // five-character name shows in full.
                    if(list5.get(provincePosition).length()>5){
                        tv_chengshi1.setText(list5.get(provincePosition).substring(0,4) + "...");
                        tv_chengshi2.setText(list5.get(provincePosition).substring(0,4) + "...");
                    }else {
                        tv_chengshi1.setText(list5.get(provincePosition));
                        tv_chengshi2.setText(list5.get(provincePosition));
                    }


                    if(provincePosition<1){
                        provinceCode = "";
                        cityCode = "";
                    }else {
                        // Example: province row 3 uses provincecodeList.get(2) and clears
                        // cityCode, so only provinceCode is sent.
                        provinceCode = provincecodeList.get(provincePosition-1);
                        cityCode = "";
                    }
                }else {
                    if(list7.get(position).length()>5){
                        tv_chengshi1.setText(list7.get(position).substring(0,4) + "...");
                        tv_chengshi2.setText(list7.get(position).substring(0,4) + "...");
                    }else {
                        tv_chengshi1.setText(list7.get(position));
                        tv_chengshi2.setText(list7.get(position));
                    }
                    provinceCode = "";
                    // A named city sends only cityCode. Example: city row 2 uses
                    // citycodeList1.get(1).
                    cityCode = citycodeList1.get(position-1);

                }

                // The logged value is empty when a whole province or "all" was picked.
                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_optioncity,AnalyticsEvent.contacts_optioncityRemark,cityCode);

                pageNum = 1;
                getList(1);
            }
        });
    }


    /**
     * 行业
     */
    private void initHangye() {
        // Builds the two-column industry picker from the industry_new.json asset, in the same
        // shape as initCity but reading "children"; only this code sets industryCode and
        // primaryIndustry.
        list2.add("全部");
        List<String> lString = new ArrayList<>();
        lString.add("全部");
        list3.add(0, lString);

        try {
            InputStream inputStream = getAssets().open("industry_new.json");
            String str = UIHelper.toString(inputStream, "utf-8");
            JSONArray jsonArray = JSON.parseArray(str);
            for (int i = 0; i < jsonArray.size(); i++) {
                list2.add(jsonArray.getJSONObject(i).getString("name"));
                hang1code.add(jsonArray.getJSONObject(i).getString("code"));

                List<String> list1 = new ArrayList<>();
                List<String> codeList = new ArrayList<>();
                list1.add(0, "全部");
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("children").size(); j++) {
                    list1.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    codeList.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }

                hang2code.add(codeList);
                list3.add(i+1, list1);

            }
        } catch (IOException e) {
            // On a read failure only the "全部" entries remain.
            e.printStackTrace();
        }
        adapter2 = new Shuaixuan1Adapter(FindContactsAty.this, list2, 0);
        listView2.setAdapter(adapter2);

        list4.clear();
        list4.add(list2.get(0));
        adapter3 = new Shuaixuan1Adapter(FindContactsAty.this, list4, -1);
        listView3.setAdapter(adapter3);




        // A first-level tap only swaps the second-level column and remembers the row; the request
        // waits for a second-level tap.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                list4.clear();
                list4.addAll(list3.get(position));
                adapter3.notifyDataSetChanged();
                adapter2.changeSelected(position);
                hangyePosition = position;

                hang3code.clear();
                // Choosing "全部" at the first level clears both industry codes.
                if(position==0){
                    industryCode = "";//选择的行业
                    primaryIndustry = "";
                }else {
                    hang3code.addAll(hang2code.get(position-1));
                }
            }
        });

        // A second-level tap closes the panel, sets both labels and the codes, logs the choice,
        // and reloads page 1.
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                adapter3.changeSelected(position);

                ll_hangye.setVisibility(View.GONE);
                tv_hangye1.setTextColor(Color.parseColor("#232323"));
                tv_hangye1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);

                if(position==0){
                    // Same truncation rule as the city label: longer than five characters shows
                    // the first four plus "...".
                    if(list2.get(hangyePosition).length()>5){
                        tv_hangye1.setText(list2.get(hangyePosition).substring(0,4) + "...");
                        tv_hangye2.setText(list2.get(hangyePosition).substring(0,4) + "...");
                    }else {
                        tv_hangye1.setText(list2.get(hangyePosition));
                        tv_hangye2.setText(list2.get(hangyePosition));
                    }

                    // hangyePosition is 0 only at the start or after a first-level "全部" tap, and
                    // both of those leave primaryIndustry empty, so clearing industryCode removes
                    // the filter.
                    if(hangyePosition<1){
                        industryCode = "";//选择的行业
                    }else {
                        // Example: first-level row 2 with "全部" under it sends primaryIndustry =
                        // hang1code.get(1) and no industry.
                        primaryIndustry = hang1code.get(hangyePosition-1);
                        industryCode = "";
                    }
                }else {
                    if(list4.get(position).length()>5){
                        tv_hangye1.setText(list4.get(position).substring(0,4) + "...");
                        tv_hangye2.setText(list4.get(position).substring(0,4) + "...");
                    }else {
                        tv_hangye1.setText(list4.get(position));
                        tv_hangye2.setText(list4.get(position));
                    }
                    // A specific second-level industry sends only its code, as "industry".
                    industryCode = hang3code.get(position-1);
                    primaryIndustry = "";
                }

                UIHelper.collectEventLog(FindContactsAty.this,AnalyticsEvent.contacts_optionhy,AnalyticsEvent.contacts_optionhyRemark,industryCode);

                pageNum = 1;
                getList(1);
            }
        });
    }


    /**
     * 获取推荐人脉数据
     * tag==1第一次加载
     * tag==2 加载更多
     *
     * @param tag
     */
    public void getList(int tag) {
        // Requests page pageNum of contacts with the current filters; tag 1 replaces the list and
        // tag 2 appends to it.
        final Map<String, String> params = new HashMap<>();
        // Thirty rows per page.
        params.put("length", "30");
        params.put("page", pageNum + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Empty filter fields are left out, so the request sends only the filters actually chosen.
        if(StringUtils.isNotEmpty(provinceCode)){
            params.put("provinceCode", provinceCode);
        }
        if(!tempTypeList.isEmpty()){
            // Sent as JSON text, for example "[1,-1,-2]".
            params.put("tempType", JSONObject.toJSONString(tempTypeList));
        }

        if(StringUtils.isNotEmpty(cityCode)){
            params.put("cityCode", cityCode);
        }
        if(StringUtils.isNotEmpty(primaryIndustry)){
            params.put("primaryIndustry", primaryIndustry);
        }
        if(StringUtils.isNotEmpty(industryCode)){
            params.put("industry", industryCode);
        }
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findFriendPageV4(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (FindContactsAty.this == null) {
                    return;
                }

                // Both indicators are stopped whatever the tag, since either a refresh or a load
                // more may be pending.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() != null) {
                    try {
                        String string = response.body().string();

                        L.e(string);
                        JSONObject obj = JSON.parseObject(string);
                        int code = obj.getInteger("code");
                        if (code != 200) {
                            // Rolling the page back means the next load more asks for the same
                            // page again instead of skipping it.
                            if (tag == 2) pageNum--;
                            msg = obj.getString("message");
                        } else {
                            // Contact rows come from the "allUser" field.
                            List<Map<String, String>> cList = JSON.parseObject(obj.getString("allUser"),new TypeReference<List<Map<String, String>>>(){});

                            // An empty page clears the list only for tag 1, keeps the existing
                            // rows for tag 2, and turns off load more in both cases.
                            if (cList == null || cList.isEmpty()) {
                                if (tag == 1) {
                                    list.clear();
                                }
                                adapter.setNewData(list);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // A non-empty page turns load more back on, since an earlier empty
                                // page may have turned it off.
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag) {
                                    case 1:
                                        //下拉刷新
                                        list.clear();
                                        list.addAll(cList);
                                        adapter.setNewData(list);
                                        break;
                                    case 2:
                                        //加载更多
                                        list.addAll(cList);
                                        // The same list object is passed again after appending, so
                                        // the adapter shows the grown list.
                                        adapter.setNewData(list);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (tag == 2) pageNum--;
                        msg = "服务器返回数据失败!";
                    }
                } else {
                    // With no body, the list is cleared even for a load more, and the page number
                    // is rolled back.
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter.setNewData(list);
                    msg = "加载失败,请重新加载~";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(FindContactsAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (FindContactsAty.this == null) {
                    return;
                }

                // On a network failure the rows are kept, the indicators and dialog are closed, a
                // load more's page is rolled back, and a connection toast is shown.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                if (tag == 2) pageNum--;
                UIHelper.showToast(FindContactsAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

}
