/*
 * Shows a paged, filterable list of members fetched with findMemberByCity, and either opens a
 * member's detail screen or returns the picked member to the caller, depending on the "flag"
 * extra. initDate wires the refresh, load-more, search and tab listeners and loads the first page.
 * Every reload path sets pageNum and then calls getList with mode 1 (replace) or 2 (append). The
 * request reads shared state: pageNum, the stored search text etcontent and the tab filter
 * activeStatus, so callers set those before calling getList. The response callback rewrites list,
 * which the adapter displays and item clicks index into.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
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

public class WorkTaskvipAllAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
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
     * Page number sent to the server, starting at 1. Load-more raises it before requesting, and
     * each handled failure of an append lowers it again, so a retried append asks for the same
     * page.
     */
    int pageNum = 1;
    /**
     * Rows currently shown. Every response hands this same list to the adapter with setNewData,
     * and item clicks read ids and nicknames from it by adapter position, which keeps the two
     * aligned.
     */
    List<Map<String, String>> list = new ArrayList<>();

    BaseQuickAdapter adapter;

    /**
     * Search text actually sent as cnname. It changes only when the keyboard search action fires
     * with non-empty input or the clear icon is tapped, not on every keystroke.
     */
    String etcontent = "";
    /**
     * Launch mode read from the intent. "1" means browse and open member details; any other value,
     * including a missing extra, means pick one member and return it.
     */
    String flag;
    /**
     * Tab filter sent as activeStatus. It stays null until a tab is tapped, and it is added to the
     * request only when StringUtils.isNotEmpty accepts it.
     */
    private String activeStatus;
    @Override
    protected void initDate() {
        flag = getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            title.setText("我的会员");
        }else {
            title.setText("选择会员");
        }

        // The order here must match setSele's positions 0 to 3 and the ll_sele cases in Onclick.
        // setSele indexes both lists, so calling it before these adds would throw.
        textViewList.add(tv_sele1);
        textViewList.add(tv_sele2);
        textViewList.add(tv_sele3);
        textViewList.add(tv_sele4);
        imageViewList.add(iv_sele1);
        imageViewList.add(iv_sele2);
        imageViewList.add(iv_sele3);
        imageViewList.add(iv_sele4);
        adapter = new WorktaskVipAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);

        // Pull-to-refresh restarts from page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });

        // The page is incremented before the request, and getList(2) appends the new rows, undoing
        // the increment if the page fails to load.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });

        // In browse mode this opens WorkmyAty for the tapped member. In pick mode it returns
        // toUserId and nickname with RESULT_OK and closes, for a caller that started this screen
        // for a result.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("1".equals(flag)) {
                    startActivity(new Intent(WorkTaskvipAllAty.this, WorkmyAty.class)
                            .putExtra("userId", list.get(position).get("id")));
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("toUserId", list.get(position).get("id"));
                    intent.putExtra("nickname", list.get(position).get("nickname"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed by returning true; other actions
                // return false so default handling runs. Empty input shows a toast and leaves
                // etcontent and the list unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isNotEmpty(et_search.getText().toString())) {
                        UIHelper.displaykeyboard(WorkTaskvipAllAty.this, et_search);
                        etcontent = et_search.getText().toString();
                        pageNum = 1;
                        getList(1);
                    } else {
                        UIHelper.showToast("请输入内容");
                    }
                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                }else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Initial load: page 1, with no tab filter and no search text.
        pageNum = 1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.wt_bipall_aty);
    }

    /**
     * Each filter tab highlights itself, sets activeStatus and reloads from page 1. The clear icon
     * empties the field and etcontent without reloading, so the name filter is dropped only on the
     * next request.
     */
    @OnClick({R.id.back, R.id.iv_clear, R.id.ll_sele1, R.id.ll_sele2, R.id.ll_sele3, R.id.ll_sele4, R.id.ll_search,})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                etcontent = "";
                et_search.setText("");
                break;
            case R.id.ll_sele1:
                setSele(0);
                activeStatus = "";
                pageNum = 1;
                getList(1);
                break;
            case R.id.ll_sele2:
                setSele(1);
                activeStatus = "active";
                pageNum = 1;
                getList(1);
                break;
            case R.id.ll_sele3:
                setSele(2);
                activeStatus = "noActive3M";
                pageNum = 1;
                getList(1);
                break;
            case R.id.ll_sele4:
                setSele(3);
                activeStatus = "noActive12M";
                pageNum = 1;
                getList(1);
                break;
        }
    }

    List<TextView> textViewList = new ArrayList<>();
    List<ImageView> imageViewList = new ArrayList<>();
    /**
     * Highlights the tab at position 0 to 3 in bold black with the jts icon and resets the other
     * three to normal grey with jtx. A position outside that range leaves all four unhighlighted.
     */
    public void setSele(int position) {
        for (int i = 0; i < 4; i++) {
            if (i == position) {
                textViewList.get(i).setTypeface(textViewList.get(i).getTypeface(), Typeface.BOLD);
                textViewList.get(i).setTextColor(Color.parseColor("#000000"));
                imageViewList.get(i).setImageResource(R.mipmap.jts);
                imageViewList.get(i).setColorFilter(Color.parseColor("#000000"));
            }else {
                textViewList.get(i).setTypeface(textViewList.get(i).getTypeface(), Typeface.NORMAL);
                textViewList.get(i).setTextColor(Color.parseColor("#666666"));
                imageViewList.get(i).setImageResource(R.mipmap.jtx);
                imageViewList.get(i).setColorFilter(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Requests page pageNum with 30 rows, the stored token and userId, plus the tab and search
     * filters when set. type 1 replaces list with the result and type 2 appends to it. On each
     * handled error path an append rolls pageNum back by one. For example, load-more from page 2
     * sends page 3; a failure resets it to 2, and the next attempt asks for page 3 again.
     */
    public void getList(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", pageNum+"");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        if (StringUtils.isNotEmpty(activeStatus)) {
            map.put("activeStatus", activeStatus);
        }
        if (StringUtils.isNotEmpty(etcontent)) {
            map.put("cnname", etcontent);
        }
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberByCity(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whichever gesture started the request, and the loading
                // dialog is closed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // With no body, the shown list is emptied in both modes before the toast.
                if (response.body() == null) {
                    if (type == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(WorkTaskvipAllAty.this, "加载失败,请重新加载~");
                    return;
                }
                String errmsg = "";
                try {
                    String disdetail = response.body().string();
                    L.e(disdetail);
                    JSONObject jsonObject= JSON.parseObject(disdetail);
                    if (jsonObject.getInteger("code")==200) {
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>(){});
                        // An empty page turns load-more off until a later non-empty response turns
                        // it back on, and an empty append keeps the existing rows. A short page,
                        // such as 12 rows when 30 were asked for, still leaves load-more on; the
                        // following empty page then turns it off.
                        if (list1 == null || list1.isEmpty()) {
                            if (type == 1) {
                                list.clear();
                            }
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }else {
                            refreshLayout.setEnableLoadMore(true);
                            switch (type) {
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
                    }else {
                        // A non-200 code shows the server's message and keeps the current rows.
                        errmsg = jsonObject.getString("message");
                        if (type == 2) {
                            pageNum--;
                        }
                    }

                } catch (IOException e) {
                    errmsg = "服务器返回数据失败!";
                    if (type == 2) {
                        pageNum--;
                    }
                    e.printStackTrace();
                }
                // A toast appears only when an error message was set; the success paths leave
                // errmsg empty.
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(WorkTaskvipAllAty.this, errmsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure keeps the rows already shown and only rolls back an append's
                // page.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                if (type == 2) {
                    pageNum--;
                }
                UIHelper.showToast(WorkTaskvipAllAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
