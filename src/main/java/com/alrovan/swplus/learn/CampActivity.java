/*
 * Shows the user's training camps in a pull-to-refresh vertical list and routes each tap by the
 * item's state. initDate wires the adapter and the pull and click listeners, then runs the first
 * fetch. getList posts the saved token and user id; its callback replaces the shared list,
 * switches between the list and the empty view, and toasts any server or network message. A tap
 * opens a detail screen, shows a notice dialog, or opens a web page for a result, and a RESULT_OK
 * from that page runs getList again.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.CampAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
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

/**
 * Description :训练营
 */
public class CampActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.title)
    TextView title;
    CampAdapter adapter;
    /**
     * Shared by three users: the adapter gets it at construction, the click handler reads items by
     * tapped position, and getList empties and refills it in place. Each item is a flat string map
     * read by keys such as isState, signup, id, trainTitle and the URL fields.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("训练营");
        // Only pull-down refresh is used; the request carries no page parameter, so each load
        // returns the whole list.
        refreshLayout.setEnableLoadMore(false);
        adapter = new CampAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        recyclerView.setAdapter(adapter);
        // First load; the refresh listener below repeats the same full reload on each pull.
        getList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList();
            }
        });
        adapter.setOnItemclickListener(new CampAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int pos) {
                // A tap does something only when both isState and signup are non-empty. If isState
                // is "1", signup "1" opens the detail screen and any other signup shows a
                // not-signed-up notice. Any other isState opens a web page for a result:
                // successUrl with flag "1" when signup is "1", otherwise postUrl with flag "2".
                // Example: isState "0" and signup "0" open CampWebAty on postUrl.
                if (StringUtils.isNotEmpty(list.get(pos).get("isState"))) {
                    if ("1".equals(list.get(pos).get("isState"))) {
                        if (StringUtils.isNotEmpty(list.get(pos).get("signup"))) {
                            if ("1".equals(list.get(pos).get("signup"))) {
                                startActivity(new Intent(CampActivity.this, CampDetail1Aty.class)
                                        .putExtra("title", list.get(pos).get("trainTitle"))
                                        .putExtra("id", list.get(pos).get("id")));
                                // The picture URL is not sent as an extra; it is saved under the
                                // preferences key campPicture instead.
                                SharedPreferencesUtils.commitString("campPicture", list.get(pos).get("pictureUrl"));
                            } else {
                                // Notice dialog for a camp the user has not signed up for; tapping
                                // the dialog's root view or the submit button dismisses it and
                                // changes nothing else.
                                DialogFactory.showAllDialog1(CampActivity.this, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        final TextView txtMsg = view.findViewById(R.id.txtMsg);
                                        TextView txtTitle = view.findViewById(R.id.txtTitle);
                                        TextView txtSubmit = view.findViewById(R.id.txtSubmit);
                                        txtMsg.setText("您没有报名该期训练营");
                                        txtTitle.setText("提示");
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        txtSubmit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        txtSubmit.setText("我知道了");
                                    }
                                });
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(list.get(pos).get("signup"))) {
                            if ("1".equals(list.get(pos).get("signup"))) {
                                // Both web screens use the TO_LEARN_CAMP request code, so a
                                // RESULT_OK from either one reloads the list in onActivityResult.
                                startActivityForResult(new Intent(CampActivity.this, WebCampActivity.class).putExtra("flag", "1").putExtra("url", list.get(pos).get("successUrl")), TO_LEARN_CAMP);
                            } else {
                                startActivityForResult(new Intent(CampActivity.this, CampWebAty.class).putExtra("flag", "2").putExtra("url", list.get(pos).get("postUrl")), TO_LEARN_CAMP);
                            }

                        }
                    }
                }

            }
        });
    }

    //打开训练营网页的请求码
    private static final int TO_LEARN_CAMP = 1001;

    /**
     * Reloads only for TO_LEARN_CAMP with RESULT_OK; a cancelled web screen or any other request
     * code leaves the current list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_LEARN_CAMP:
                    getList();
                    break;
            }
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.camp_activity);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Fetches the list asynchronously; a token or userId missing from preferences is sent as an
     * empty string.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).traincampList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog and both refresh indicators are ended first, whatever the
                // response holds, so a pull never stays spinning.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty body clears the list without a toast and does not change whether the
                // list or the empty view is visible.
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // str doubles as the toast text: the server's msg for any code other than 200,
                    // empty after a successful parse, or a fixed error after an IOException.
                    // Example: code 200 with an empty list shows the empty view and no toast,
                    // while a non-200 code with a msg toasts that msg and keeps the old list.
                    String str = "";
                    try {
                        str = response.body().string();
                        L.e(str);
                        JSONObject obj = JSON.parseObject(str);
                        if (obj.getInteger("code") != 200) {
                            str = obj.getString("msg");
                        } else {
                            String data = obj.getString("list");
                            // The list field is read as a JSON string and parsed into string maps;
                            // a null result is handled the same way as an empty list.
                            List<Map<String, String>> mList = JSON.parseObject(data, new TypeReference<List<Map<String, String>>>() {
                            });
                            if (mList != null && !mList.isEmpty()) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                empty_layout.setVisibility(View.GONE);
                                // The list is cleared and refilled rather than reassigned, because
                                // the click handler reads positions from this same list object.
                                list.clear();
                                list.addAll(mList);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                refreshLayout.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                            str = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(CampActivity.this, str);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a connection failure the list and views keep their last state; only the
                // indicators stop and a connection error toast is shown.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(CampActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
