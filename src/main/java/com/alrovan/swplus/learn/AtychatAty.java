/*
 * Shows the home activity plan. On start it sends a token-bearing request for page 1 of the home
 * data, then fills a notice header (tv_title, tv_content) and a ListView of activity rows from the
 * JSON reply. The list field is shared with AtyAdapter and is refilled in place inside the
 * response callback. id holds the notice id that a tap on tv_content passes to GonggaoDetail, a
 * tap on ll_all opens GonggaoList, and back closes the screen.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base2Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.AtyAdapter;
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
import retrofit2.Response;

/**
 * 活动计划
 */
public class AtychatAty extends Base2Activity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Notice id taken from noticeId in the reply; it stays null until a reply with a homeNotice
     * arrives, so an early tap on tv_content starts GonggaoDetail with a null id extra.
     */
    String id;

    AtyAdapter adapter;
    /**
     * Row data handed to AtyAdapter; the response handler clears and refills this same list object
     * and then notifies the adapter, so the field is never reassigned.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("活动计划");
        adapter = new AtyAdapter(this, list);
        listView.setAdapter(adapter);
        findHomeData();
    }

    @Override
    public void setView() {
        setContentView(R.layout.atychat_aty);
    }

    @OnClick({R.id.back, R.id.tv_content, R.id.ll_all})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_all://跳转至公告列表
                startActivity(new Intent(this, GonggaoList.class));
                break;
            case R.id.tv_content:
                startActivity(new Intent(this, GonggaoDetail.class).putExtra("id", id));
                break;
        }
    }

    /**
     * 首页活动计划
     */
    private void findHomeData() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("page", "1");
        map.put("length", "20");
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        // enqueue returns at once, so the notice and rows keep their layout defaults until
        // onResponse runs.
        HttpUtil.getInstance().createReq(RetrofitService.class).findHomeData(map)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        // Retrofit leaves the body null on a non-2xx status, which ends here with
                        // the retry toast; the server's own code field is checked separately
                        // below.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(AtychatAty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject object = JSON.parseObject(s);
                            int code = object.getInteger("code");
                            // Any code other than 200 shows the server's message; if that message
                            // is missing or empty, msg stays empty and no toast appears.
                            if (code != 200) {
                                msg = object.getString("message");
                            } else {
                                JSONObject notice = object.getJSONObject("homeNotice");
                                if (notice != null) {
                                    if (StringUtils.isNotEmpty(notice.getString("noticeTitle")))
                                        tv_title.setText(notice.getString("noticeTitle"));
                                    // The remark is rendered as HTML with a green 查看详情>> suffix,
                                    // so markup inside noticeRemark is also rendered; a remark of
                                    // Meeting at 3 displays as Meeting at 3查看详情>>.
                                    if (StringUtils.isNotEmpty(notice.getString("noticeRemark"))) {
                                        String content = notice.getString("noticeRemark") + "<font color='#28B8A1'>查看详情>></font>";
                                        tv_content.setText(Html.fromHtml(content));
                                    }
                                    // Assigned even when noticeId is absent, which resets id to
                                    // null.
                                    id = notice.getString("noticeId");
                                }


                                String activity = object.getString("homeActivityList");
                                List<Map<String, String>> homeActivityList = JSON.parseObject(activity, new TypeReference<List<Map<String, String>>>() {
                                });
                                // A missing or empty homeActivityList leaves the previous rows on
                                // screen instead of clearing them.
                                if (homeActivityList != null && !homeActivityList.isEmpty()) {
                                    list.clear();
                                    list.addAll(homeActivityList);
                                    adapter.notifyDataSetChanged();

                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg))
                            UIHelper.showToast(AtychatAty.this, msg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Closes the loading dialog on this path too, as onResponse does, before
                        // showing the connection toast.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(AtychatAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

}
