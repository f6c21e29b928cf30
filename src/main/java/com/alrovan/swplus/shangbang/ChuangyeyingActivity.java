/*
 * Lists the current user's group chats, fetched in one request by rongUserId, with pull-to-refresh
 * only. Tapping a row opens that group's chat through RongIM. A top-right menu opens group
 * creation or a friend picker, and returning from the picker with RESULT_OK reloads the list.
 * getList(1) replaces the rows; the tag 2 path would append them.
 */
package com.alrovan.swplus.shangbang;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GroupAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChuangyeyingActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Created over list itself, so it only needs notifying after list changes.
     */
    GroupAdapter adapter;
    @BindView(R.id.title)
    TextView title;
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * pageNum is reset before reloads but is never sent with the request.
     */
    int pageNum = 1,index;


    @Override
    protected void initDate() {
        title.setText("我的群聊");
        adapter = new GroupAdapter(this, list);
        listView.setAdapter(adapter);
        // The request carries no page number, so loading more is off from the start and only
        // refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //执行刷新
                pageNum = 1;
                getList(1);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat title joins the group name and member count; e.g. "Team" with "5" gives
                // "Team(5)".
                RongIM.getInstance().startGroupChat(ChuangyeyingActivity.this, list.get(position).get("rongGroupId"), list.get(position).get("groupName") + "(" + list.get(position).get("currentMemberCount") + ")");

            }
        });
        // The first load uses tag 1, the same as a refresh.
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.chuangyeying);
    }

    /**
     * All three views share this handler, which tells them apart by id.
     */
    @OnClick({R.id.back, R.id.right_img, R.id.iv_search})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_img:
                // Opens the menu dialog from cyy_item, with entries for a new group and for
                // picking contacts.
                DialogFactory.showAllDialog(this, R.layout.cyy_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        LinearLayout ll_add = view.findViewById(R.id.ll_add);
                        LinearLayout ll_lianxi = view.findViewById(R.id.ll_lianxi);
                        ll_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Started without a request code, so coming back from ChuangNew
                                // does not reload the list.
                                startActivity(new Intent(ChuangyeyingActivity.this, ChuangNew.class));
                                dialog.dismiss();
                            }
                        });
                        ll_lianxi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 1002 links this to onActivityResult, which reloads
                                // the groups.
                                startActivityForResult(new Intent(ChuangyeyingActivity.this, SelectFriendActivity.class), 1002);
                                dialog.dismiss();
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchGroupActivity.class));
                break;
        }
    }

    /**
     * Fetches all of the user's groups in one request; tag 1 replaces list and tag 2 appends to
     * it.
     */
    public void getList(int tag) {
        Map<String, String> requestBodyMap = new HashMap<>();
        requestBodyMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        requestBodyMap.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(requestBodyMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyGroup(requestBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The list is made visible on the first reply of any kind, but not on a network
                // failure.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A reply without a body clears the list before showing the error.
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(ChuangyeyingActivity.this, "加载失败,请重新加载~");
                    return;
                }
                String errorStr = "";
                try {
                    String results = response.body().string();
                    L.e(results);
                    JSONObject json = JSON.parseObject(results);
                    //如果返回成功数据
                    if (json.getInteger("code") == 200) {
                        // Groups arrive as a JSON array string under "data", parsed into one map
                        // per group.
                        List<Map<String, String>> mList = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mList != null && !mList.isEmpty()) {
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(mList);
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    list.addAll(mList);
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            // An empty or missing result leaves the current rows as they are.
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        errorStr = json.getString("message");
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException, which shows a generic error message.
                    e.printStackTrace();
                    errorStr = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(ChuangyeyingActivity.this, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(ChuangyeyingActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                pageNum = 1;
                getList(1);
            }
        }
    }
}
