/*
 * Shows a paged list of members for the city id passed in the launching intent, with keyword
 * search, a user-type filter and a two-level industry filter. Searching, clearing the search,
 * confirming or resetting the type filter, and picking an industry each reset pageNum to 1 and
 * call getList(1). getList builds the query from the shared fields keyword, tempTypeList,
 * primaryIndustry and industryCode, then replaces the rows; load-more increments pageNum and calls
 * getList(2) to append. The industry tree is parsed once from a bundled JSON asset in initHangye,
 * and opening either dropdown panel hides the other. Tapping a row opens PersonHomepageAty with
 * that member's userId.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alrovan.swplus.adapter.ChannelMemberAdapter;
import com.alrovan.swplus.adapter.Shuaixuan1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class ChannelMemberAty extends BaseActivity{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_tuijian1)
    TextView tv_tuijian1;//用户类型
    @BindView(R.id.tv_hangye2)
    TextView tv_hangye2;//选择的行业
    @BindView(R.id.et)
    EditText et;


    @BindView(R.id.listview2)
    ListView listView2;
    @BindView(R.id.listview3)
    ListView listView3;

    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    ChannelMemberAdapter adapter;

    /**
     * Rows of the current result, one string map per member, such as userId. getList fills it and
     * passes this same list to the adapter, so an adapter position indexes it directly.
     */
    List<Map<String, String>> list = new ArrayList<>();

    Shuaixuan1Adapter adapter2;
    Shuaixuan1Adapter adapter3;

    /**
     * 1-based page number sent as page. Callers set it before getList, and a failed load-more
     * decrements it again.
     */
    int pageNum = 1;
    @BindView(R.id.tv_opt1)
    TextView tv_opt1;
    @BindView(R.id.tv_opt2)
    TextView tv_opt2;
    @BindView(R.id.tv_opt3)
    TextView tv_opt3;
    @BindView(R.id.tv_opt4)
    TextView tv_opt4;
    @BindView(R.id.tv_opt0)
    TextView tv_opt0;//全部

    /**
     * Pending user-type codes from the filter panel: tv_opt3 adds 0, tv_opt1 adds 1, tv_opt2 adds
     * 2, and tv_opt4 adds -1 together with -2. Toggling only edits this list; it takes effect at
     * the next getList, which sends it as tempType when non-empty.
     */
    List<Integer> tempTypeList = new ArrayList<>();
    /**
     * The four type chips without tv_opt0, so initOpt can reset them while the all option is
     * styled on its own.
     */
    List<TextView> optList = new ArrayList<>();

    @BindView(R.id.ll_tuijian)
    LinearLayout ll_tuijian;//用户类型筛选

    @BindView(R.id.ll_hangye)
    LinearLayout ll_hangye;//行业的一项
    @BindView(R.id.ll_all1)
    LinearLayout ll_all1;
    @BindView(R.id.ll_zs)
    LinearLayout ll_zs;//钻石
    @BindView(R.id.ll_bj)
    LinearLayout ll_bj;//铂金
    @BindView(R.id.ll_hj)
    LinearLayout ll_hj;//黄金
    @BindView(R.id.ll_zc)
    LinearLayout ll_zc;//注册
    @BindView(R.id.ll_head)
    LinearLayout ll_head;

    @BindView(R.id.tv_all_count)
    TextView tv_all_count;
    @BindView(R.id.tv_zs_count)
    TextView tv_zs_count;
    @BindView(R.id.tv_bj_count)
    TextView tv_bj_count;
    @BindView(R.id.tv_hj_count)
    TextView tv_hj_count;
    @BindView(R.id.tv_zc_count)
    TextView tv_zc_count;


    @Override
    protected void initDate() {
        // City id from the launching intent; getList sends it as belongCityId on every request.
        id = getIntent().getStringExtra("id");
        optList.add(tv_opt1);
        optList.add(tv_opt2);
        optList.add(tv_opt3);
        optList.add(tv_opt4);
        adapter = new ChannelMemberAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Returning true consumes the search action; other editor actions return false and get
        // default handling. Empty input only shows a toast and sends no request.
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索功能
                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                    UIHelper.showToast("请输入内容搜索");
                } else {
                    //点击搜索事件
                    iv_delete.setVisibility(View.VISIBLE);
                    UIHelper.displaykeyboard1(ChannelMemberAty.this, et);
                    // The submitted text is stored in keyword rather than read from the field in
                    // getList, so later typing does not affect refresh or load-more until search
                    // is pressed again.
                    keyword = et.getText().toString();
                    // The loading dialog opened here is closed by either callback in getList.
                    LoadingDialog.getInstance(ChannelMemberAty.this).showLoadDialog("");
                    pageNum = 1;
                    getList(1);
                }
                return true;
            }
            return false;
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties keyword so getList omits it, then reloads page 1 under the
                // remaining filters.
                keyword = "";
                et.setText("");
                iv_delete.setVisibility(View.GONE);
                LoadingDialog.getInstance(ChannelMemberAty.this).showLoadDialog("");
                pageNum = 1;
                getList(1);
            }
        });
        initHangye();
        // Opening the user-type panel first closes the industry panel and restores that header's
        // colour and arrow, so this toggle never leaves both dropdowns shown.
        tv_tuijian1.setOnClickListener(new View.OnClickListener() {//判断条件用户类型筛选
            @Override
            public void onClick(View view) {
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(ChannelMemberAty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")).putExtra("from","分会成员列表"));
            }
        });

        // Initial load, before any keyword, type or industry filter is set.
        pageNum = 1;
        getList(1);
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
                // pageNum is advanced before the request, and getList decrements it on failure so
                // the next pull retries the same page, e.g. 3 becomes 4, fails, and returns to 3.
                pageNum++;
                getList(2);
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.channel_member_aty);
    }

    String id;

    /**
     * Handles the user-type panel. Chip taps only toggle codes in tempTypeList and restyle the
     * chips, while confirm and reset apply the selection by reloading page 1 and closing the
     * panel.
     */
    @OnClick({R.id.tv_chongzhi, R.id.tv_queding, R.id.tv_opt0, R.id.tv_opt1, R.id.tv_opt2, R.id.tv_opt3, R.id.tv_opt4})
    public void Onclick2(View view) {
        switch (view.getId()) {
            case R.id.tv_chongzhi://重置
                // Reset empties the selection, returns every chip including the all option to the
                // unselected style, and restores the header text before reloading.
                tempTypeList.clear();
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                initOpt();
                tv_tuijian1.setText("用户类型");
                pageNum = 1;
                getList(1);
                ll_tuijian.setVisibility(View.GONE);
                break;
            case R.id.tv_queding://确定
                // The header label names one type by a fixed priority of 0, 1, 2, -1, whatever the
                // tap order. With tv_opt1 and tv_opt3 both selected, the list is [1, 0] and the
                // label becomes the one for 0.
                if (tempTypeList.isEmpty()) {
                    tv_tuijian1.setText("用户类型");
                } else if (tempTypeList.contains(0)) {
                    tv_tuijian1.setText("钻石会员");
                } else if (tempTypeList.contains(1)) {
                    tv_tuijian1.setText("黄金学员");
                } else if (tempTypeList.contains(2)) {
                    tv_tuijian1.setText("铂金会员");
                } else if (tempTypeList.contains(-1)) {
                    tv_tuijian1.setText("注册用户");
                }
                pageNum = 1;
                getList(1);
                ll_tuijian.setVisibility(View.GONE);
                break;
            case R.id.tv_opt0://全部

                // The all option highlights itself, unselects the four type chips and clears the
                // selection, but doesn't reload; the change applies on confirm.
                tv_opt0.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                tv_opt0.setTextColor(Color.parseColor("#FF226CFF"));
                initOpt();
                tempTypeList.clear();
                tv_tuijian1.setText("用户类型");
                break;
            case R.id.tv_opt1:
                // Any specific type restores the unselected style of the all chip, then toggles
                // its own chip: a selected code is removed and an unselected one is added.
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                if (tempTypeList.contains(1)) {

                    tv_opt1.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    tv_opt1.setTextColor(Color.parseColor("#666666"));
                    // The cast to Integer makes this List.remove(Object), which removes the value
                    // 1; a plain remove(1) would call remove(int) and drop whatever is at index 1.
                    tempTypeList.remove((Integer) 1);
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
                    tempTypeList.remove((Integer) 2);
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
                    tempTypeList.remove((Integer) 0);
                } else {
                    tv_opt3.setBackgroundResource(R.drawable.ll_alphe10blue_15dp);
                    tv_opt3.setTextColor(Color.parseColor("#FF226CFF"));
                    tempTypeList.add(0);
                }
                break;
            case R.id.tv_opt4:
                tv_opt0.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                tv_opt0.setTextColor(Color.parseColor("#666666"));
                // tv_opt4 keeps -1 and -2 together: deselecting removes both and selecting adds
                // both, so this one chip contributes a pair of codes to tempType.
                if (tempTypeList.contains(-1)) {
                    tv_opt4.setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
                    tv_opt4.setTextColor(Color.parseColor("#666666"));
                    tempTypeList.remove((Integer) (-1));
                    if (tempTypeList.contains(-2))
                        tempTypeList.remove((Integer)( -2));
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
     * Restores the unselected background and grey text on the four chips in optList; tv_opt0 and
     * tempTypeList are left to the caller.
     */
    private void initOpt() {
        for (int i = 0; i < optList.size(); i++) {
            optList.get(i).setBackgroundResource(R.drawable.ll_f4f5f6_15dp);
            optList.get(i).setTextColor(Color.parseColor("#666666"));
        }
    }


    /**
     * Back button and the two dropdown headers. view1 closes the user-type panel and view2 closes
     * the industry panel, each resetting its header style without reloading.
     */
    @OnClick({R.id.back, R.id.tv_hangye2, R.id.tv_tuijian1,R.id.view1,R.id.view2})

    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.view1:
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.view2:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                break;
            case R.id.tv_hangye2:
                // Same mutual exclusion as the user-type header: the user-type panel is closed
                // before the industry panel is toggled.
                ll_tuijian.setVisibility(View.GONE);
                tv_tuijian1.setTextColor(Color.parseColor("#232323"));
                tv_tuijian1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                if (ll_hangye.getVisibility() == View.VISIBLE) {
                    ll_hangye.setVisibility(View.GONE);
                    tv_hangye2.setTextColor(Color.parseColor("#232323"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
                } else {
                    ll_hangye.setVisibility(View.VISIBLE);
                    tv_hangye2.setTextColor(Color.parseColor("#226cff"));
                    tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_jt_x_shang, 0);
                }

                break;
            case R.id.tv_tuijian1:
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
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
        }
    }
    /**
     * Industry display data. list2 holds top-level names with "全部" at index 0, list3 holds each
     * top level's child names with "全部" leading each, and list4 is the current content of the
     * second column.
     */
    List<String> list2 = new ArrayList<>();
    List<List<String>> list3 = new ArrayList<>();
    List<String> list4 = new ArrayList<>();

    /**
     * Index into list2 of the last top-level row tapped. The second column reads it to label the
     * header and to pick a top-level code.
     */
    int hangyePosition = 0;
    /**
     * Codes carry no leading "全部" entry, so index n in a name list maps to index n - 1 here.
     * hang1code covers top levels, hang2code each top level's children, and hang3code the children
     * of the chosen top level.
     */
    List<String> hang1code = new ArrayList<>();
    List<List<String>> hang2code = new ArrayList<>();
    List<String> hang3code = new ArrayList<>();

    /**
     * 初始化行业
     */
    private void initHangye() {

        // Index 0 of both list2 and list3 is the "全部" entry added before parsing, so the JSON's
        // item i lands at i + 1.
        list2.add("全部");
        List<String> list= new ArrayList<>();
        list.add("全部");
        list3.add(0,list);

        try {
            // Expects an array of objects with name, code and a children array whose items carry
            // name and code. On IOException only the "全部" entries remain and the filter offers no
            // industries.
            JSONArray array = JSON.parseArray(UIHelper.toString(getAssets().open("industry_new.json"), "utf-8"));
            for (int i = 0; i < array.size(); i++) {
                list2.add(array.getJSONObject(i).getString("name"));
                hang1code.add(array.getJSONObject(i).getString("code"));
                List<String> list1 = new ArrayList<>();
                List<String> list11 = new ArrayList<>();
                list1.add(0, "全部");
                // Child names get a leading "全部" but child codes don't, which keeps the one-step
                // offset used when a child is picked.
                for (int j = 0; j < array.getJSONObject(i).getJSONArray("children").size(); j++) {
                    list1.add(array.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    list11.add(array.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                hang2code.add(list11);
                list3.add(i + 1, list1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        adapter2 = new Shuaixuan1Adapter(this, list2, 0);
        listView2.setAdapter(adapter2);

        list4.clear();
        // The second column starts with only the "全部" entry of the all row.
        list4.add(list2.get(0));
        adapter3 = new Shuaixuan1Adapter(this, list4,-1);
        listView3.setAdapter(adapter3);

        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a top level fills the second column with its child names and loads its
                // child codes into hang3code, shifted by one because position 0 is "全部" with no
                // code; position 2 uses hang2code.get(1). Position 0 clears both industry codes,
                // but nothing reloads until a second-column row is picked.
                list4.clear();
                list4.addAll(list3.get(position));
                adapter3.notifyDataSetChanged();
                adapter2.changeSelected(position);
                hangyePosition = position;
                    hang3code.clear();
                if (position == 0) {
                    industryCode = "";
                    primaryIndustry = "";
                } else  {
                    hang3code.addAll(hang2code.get(position - 1));
                }
            }
        });
        listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adapter3.changeSelected(position);
                ll_hangye.setVisibility(View.GONE);
                tv_hangye2.setTextColor(Color.parseColor("#232323"));
                tv_hangye2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jtx, 0);
               // Position 0 of the second column is "全部": the header shows the top-level name, and
               // for a real top level the filter uses primaryIndustry alone with industryCode
               // cleared.
               if (position == 0) {
                   // Names longer than five characters are cut to their first four plus "..."; a
                   // seven-character name shows four characters and the ellipsis, while a
                   // five-character name is shown whole.
                   if (list2.get(hangyePosition).length() > 5) {
                       tv_hangye2.setText(list2.get(hangyePosition).substring(0, 4) + "...");
                   } else {
                       tv_hangye2.setText(list2.get(hangyePosition));
                   }
                   if (hangyePosition< 1) {
                       industryCode = "";
                   } else {
                       primaryIndustry = hang1code.get(hangyePosition -1);
                       industryCode = "";
                   }
               } else {
                  if (list4.get(position).length() > 5) {
                      tv_hangye2.setText(list4.get(position).substring(0, 4) + "...");
                  } else {
                      tv_hangye2.setText(list4.get(position));
                  }
                  // A specific child filters by its own code alone. position - 1 skips the leading
                  // "全部", so row 3 uses hang3code.get(2), and primaryIndustry is cleared so only
                  // one industry parameter is sent.
                  industryCode = hang3code.get(position-1);
                  primaryIndustry = "";
               }
                // Picking any second-column row closes the panel and reloads page 1 with the new
                // industry values.
                pageNum = 1;
                getList(1);
            }
        });
    }
    /**
     * Search text last submitted; getList sends it as keyword only when non-empty.
     */
    String keyword;
    /**
     * With mode 1 the first page replaces the list, and with mode 2 the page is appended. Callers must
     * set pageNum first, resetting it to 1 or incrementing it for load-more, because it is read
     * here.
     */
    public void getList(int mode) {
        // Every request carries a page size of 30, the page number, the stored token and user id,
        // and the city id; the optional filters below are added only when set.
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", pageNum + "");

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("belongCityId",id);
        if (StringUtils.isNotEmpty(primaryIndustry))
            map.put("primaryIndustry",primaryIndustry);
        if (StringUtils.isNotEmpty(industryCode))
            map.put("industry", industryCode);
        //user_type筛选
        if (!tempTypeList.isEmpty()) {
            // Serialized as a JSON array string, so selecting tv_opt1 then tv_opt4 sends
            // [1,-1,-2].
            map.put("tempType", JSONObject.toJSONString(tempTypeList));
        }
        if (StringUtils.isNotEmpty(keyword))
            map.put("keyword", keyword);
        // 日志中不输出令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).channelUserListV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (ChannelMemberAty.this == null)
                    return;
                // Both the refresh and load-more indicators are finished and the dialog closed
                // first, whichever mode started the call, so no spinner is left on any exit path.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // An empty body counts as a failure: a load-more step gives its page back, the
                // shown rows are emptied and a retry toast appears.
                if (response.body() == null) {
                    if (mode == 2) pageNum--;
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(ChannelMemberAty.this, "加载失败,请重新加载~");
                    return;
                }
                String err = "";
                try {
                    err = response.body().string();
                    L.e(err);
                    JSONObject object = JSON.parseObject(err);
                    // A non-200 code keeps the current rows and puts the server's message into err
                    // for the toast below.
                    if (object.getInteger("code") != 200) {
                        if (mode == 2) pageNum--;
                        err = object.getString("message");
                    } else {//成功
                        // Count header. Without a type filter, only the total userCount is shown,
                        // and only when present. With a filter, the total is hidden and each
                        // per-type count (zsCount, hjCount, bjCount, zcCount) appears only if the
                        // response carries it.
                        if (tempTypeList.isEmpty()) {
                            if (StringUtils.isNotEmpty(object.getString("userCount"))) {
                                ll_all1.setVisibility(View.VISIBLE);
                                tv_all_count.setText(object.getString("userCount"));
                                ll_zc.setVisibility(View.GONE);
                                ll_zs.setVisibility(View.GONE);
                                ll_bj.setVisibility(View.GONE);
                                ll_hj.setVisibility(View.GONE);
                            }else{
                                ll_zc.setVisibility(View.GONE);
                                ll_zs.setVisibility(View.GONE);
                                ll_bj.setVisibility(View.GONE);
                                ll_hj.setVisibility(View.GONE);
                            }
                        }else{
                            ll_all1.setVisibility(View.GONE);
                            if (StringUtils.isNotEmpty(object.getString("zsCount"))) {
                                ll_zs.setVisibility(View.VISIBLE);
                                tv_zs_count.setText(object.getString("zsCount"));
                            }else{
                                ll_zs.setVisibility(View.GONE);
                            }
                            if (StringUtils.isNotEmpty(object.getString("hjCount"))) {
                                ll_hj.setVisibility(View.VISIBLE);
                                tv_hj_count.setText(object.getString("hjCount"));
                            }else{
                                ll_hj.setVisibility(View.GONE);
                            }

                            if (StringUtils.isNotEmpty(object.getString("bjCount"))) {
                                ll_bj.setVisibility(View.VISIBLE);
                                tv_bj_count.setText(object.getString("bjCount"));
                            }else{
                                ll_bj.setVisibility(View.GONE);
                            }

                            if (StringUtils.isNotEmpty(object.getString("zcCount"))) {
                                ll_zc.setVisibility(View.VISIBLE);
                                tv_zc_count.setText(object.getString("zcCount"));
                            }else{
                                ll_zc.setVisibility(View.GONE);
                            }

                        }
                        // A null or empty page means there is no more data, so load-more is
                        // disabled, and in mode 1 the rows are also cleared.
                        List<Map<String, String>> list1 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 == null || list1.isEmpty()) {
                            if (mode == 1) {
                                list.clear();
                            }
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // A non-empty page re-enables load-more. Mode 1 replaces the rows and
                            // mode 2 appends, so after pages 1 and 2 of 30 rows each the list
                            // holds 60.
                            refreshLayout.setEnableLoadMore(true);
                            switch (mode) {
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                                case 2:
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                            }
                        }
                        // err still holds the raw body at this point; clearing it stops the toast
                        // below from showing that text after a success.
                        err = "";
                    }
                } catch (IOException e) {
                    // Reading the body failed: a load-more page is rolled back and a generic error
                    // is shown.
                    e.printStackTrace();
                    if (mode == 2) pageNum--;
                    err = "服务器返回数据失败!";
                }
                // One toast covers both the server's message and the read error.
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(ChannelMemberAty.this, err);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (ChannelMemberAty.this == null)
                    return;
                // A network failure leaves the rows untouched, stops the indicators, gives back a
                // load-more page so the next pull retries it, and shows a connection toast.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                if (mode == 2) pageNum--;
                UIHelper.showToast(ChannelMemberAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Child and top-level industry codes. The second-column handler sets at most one of them, and
     * getList sends each only when non-empty.
     */
    private String industryCode = "" ;
    private String primaryIndustry = "";
}
