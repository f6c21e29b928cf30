/*
 * Shows one friend application, opened from the list screen through its "id" extra, and lets the
 * user reply to it. initDate stores the id and calls findApplyDetail. Its callback fills in the
 * asker's avatar, name, role label, remark, latest post and source, and records askUserId and the
 * avatar URL in userId1 and head1 for the click handlers. Tapping tv_tongguo shows a loading
 * dialog and calls handleFriendApply with replayState "2" for the same id; on success the activity
 * sets RESULT_OK and finishes. Until the detail callback has filled userId1 and head1, the
 * homepage link passes null and the avatar viewer gets "".
 */
package com.alrovan.swplus.shangbang;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFriendDetail extends Base1Activity {
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.tv_tongguo)
    TextView tv_tongguo;
    /**
     * Application id taken from the intent; findApplyDetail and handleFriendApply both send it as
     * "applyId".
     */
    String id;
    /**
     * Asker's user id, copied from "askUserId" by the detail callback; it is null until that
     * callback runs.
     */
    String userId1;
    /**
     * Avatar URL for the full-screen viewer. It starts as "" and is overwritten only with a
     * non-empty URL.
     */
    String head1="";

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        findApplyDetail(id);
    }

    @Override
    public void setView() {
        setContentView(R.layout.newfriend_detail);
    }


    @OnClick({R.id.back, R.id.ll_zhuye,R.id.head,R.id.tv_tongguo})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_zhuye:
                startActivity(new Intent(NewFriendDetail.this, PersonHomepageAty.class).putExtra("id", userId1));
                break;
            case R.id.tv_tongguo:
                // The loading dialog opened here is closed in both callbacks of handleFriendApply.
                LoadingDialog.getInstance(this).showLoadDialog("");
                handleFriendApply("2");
                break;
            case R.id.head:
                // The image viewer takes a list of URLs plus a starting index; a one-element list
                // with index 0 shows just the avatar. overridePendingTransition(0,0) turns off the
                // transition animation.
                ArrayList<String> stringArrayList1=new ArrayList<String>();
                stringArrayList1.add(head1);
                Intent intent = new Intent(this, ImageshowActivity.class);
                intent.putStringArrayListExtra("pic",stringArrayList1);
                intent.putExtra("position",0);
                startActivity(intent);
                overridePendingTransition(0,0);
                break;
        }
    }

    public void findApplyDetail(String applyId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("applyId", applyId);
        // 日志不打印 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findApplyDetail(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The response may arrive after the user has left; a finishing activity
                        // gets no view updates.
                        if (null == NewFriendDetail.this || NewFriendDetail.this.isFinishing()) return;
                        L.e(response.code());
                        // A 401 status or a null body returns silently, with no toast, and leaves
                        // the screen in its layout defaults.
                        if (response.code() == 401) {
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String responseDate = response.body().string();
                            L.e(responseDate);
                            JSONObject jsonObject = JSON.parseObject(responseDate);
                            // fastjson returns null for empty text, and that case is dropped
                            // without a message.
                            if (jsonObject == null) {
                                return;
                            }
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                JSONObject object = jsonObject.getJSONObject("data");
                                userId1=object.getString("askUserId");
                                // The avatar is loaded whatever the value is, but head1 changes
                                // only for a non-empty URL.
                                GlideUtils.into(object.getString("askerHeadUrl"), head);
                                if (StringUtils.isNotEmpty(object.getString("askerHeadUrl"))){
                                    head1=object.getString("askerHeadUrl");
                                }
                                // The displayed name falls back from askerNickname to askerCnname,
                                // and then to empty text.
                                if (StringUtils.isNotEmpty(object.getString("askerNickname"))) {
                                    tv_name.setText(object.getString("askerNickname"));
                                } else if (StringUtils.isNotEmpty(object.getString("askerCnname"))) {
                                    tv_name.setText(object.getString("askerCnname"));
                                } else {
                                    tv_name.setText("");
                                }
                                // The remark is prefixed with the name chosen just above, so this
                                // block must run after it. For example, name "A" and remark
                                // "hello" give "A: hello".
                                if (StringUtils.isNotEmpty(object.getString("remark"))) {
                                    tv_remake.setText(tv_name.getText().toString() + ": " +object.getString("remark"));
                                } else {
                                    tv_remake.setText("");
                                }
                                // Only askerTempType values 0 and 1 set a label and show tv_job;
                                // any other value leaves its text and visibility as the layout
                                // defines them.
                                switch (object.getInteger("askerTempType")) {
                                    case 0:
                                        tv_job.setText("会员");
                                        tv_job.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        tv_job.setText("学员");
                                        tv_job.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // The post text comes from the nested "infoContent" object, and
                                // only when "lastInfoPublish" is non-empty; otherwise tv_dongtai
                                // keeps its layout text.
                                if (StringUtils.isNotEmpty(object.getString("lastInfoPublish"))) {
                                    JSONObject object1 =object.getJSONObject("infoContent");
                                    if (StringUtils.isNotEmpty(object1.getString("infoContent"))) {
                                        tv_dongtai.setText(object1.getString("infoContent"));
                                    } else {
                                        tv_dongtai.setText("");
                                    }
                                }
                                // The source line wraps applyFrom in fixed text, so an applyFrom
                                // of "QR" gives "通过 QR 添加".
                                if (StringUtils.isNotEmpty(object.getString("applyFrom"))) {
                                    tv_laiyuan.setText("通过 " + object.getString("applyFrom") + " 添加");
                                } else {
                                    tv_laiyuan.setText("");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(NewFriendDetail.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failure toast is shown only while the screen is still active.
                        if (null == NewFriendDetail.this || NewFriendDetail.this.isFinishing()) return;
                        UIHelper.showToast(NewFriendDetail.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    //处理好友申请
    private void handleFriendApply(String type) {
        // Sends the reply `type` as "replayState" for the stored application id. On a 200 code the
        // screen reports RESULT_OK to a caller that started it for a result, and then closes.
        Map<String, String> map = new HashMap<>();

        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("replayState", type);
        map.put("applyId", id);
        // 日志不打印 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleFriendApply(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed first on every response, so it is dismissed
                        // whatever the outcome.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(NewFriendDetail.this, "请求失败,请重试!");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String responseDate = response.body().string();
                            L.e(responseDate);
                            JSONObject jsonObject = JSON.parseObject(responseDate);
                            // A non-200 code keeps the screen open and shows the server's message,
                            // so the user can tap again.
                            if (jsonObject.getInteger("code") != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(NewFriendDetail.this, "操作成功");
                                setResult(RESULT_OK);
                                finish();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(NewFriendDetail.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(NewFriendDetail.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
