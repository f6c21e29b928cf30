/*
 * Shows one group's detail page, lets the user ask to join it, and fills the page from two server
 * calls. The group id comes from the intent extra "id". Once the adapter is attached, two
 * asynchronous requests start, with no set order between their replies. getGroups fills the shared
 * groupMembers list behind the grid adapter. findById fills the name, remark, member count and
 * icon, and sets the join button's state. Tapping tv_login opens the loading dialog and calls add,
 * which posts a JSON join request; its callbacks close the dialog and show a toast.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.GroupDAdapter;
import com.alrovan.swplus.bean.GroupMember;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChuangNew1 extends BaseActivity {

    @BindView(R.id.gridview)
    MyGridView gridView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    /**
     * Group id taken from the intent extra "id"; it is null if the extra is absent, and every
     * request sends it as it is.
     */
    String id;
    /**
     * This same list instance is handed to adda, so responses change it in place with clear and
     * addAll and must not reassign it, or the grid would stop seeing updates.
     */
    List<GroupMember> groupMembers = new ArrayList<>();
    GroupDAdapter adda;

    @Override
    protected void initDate() {
        title.setText("详细资料");
        id = getIntent().getStringExtra("id");
        adda = new GroupDAdapter(ChuangNew1.this, groupMembers);
        gridView.setAdapter(adda);
        getGroups(id);
        findById(id);
    }

    @Override
    public void setView() {
        setContentView(R.layout.chuang_new1);
    }

    @OnClick({R.id.back, R.id.tv_login})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_login:
                LoadingDialog.getInstance(ChuangNew1.this).showLoadDialog("");
                add();
                break;
        }
    }

    /**
     * Sends a JSON body such as {"rongGroupId": id, "rongUserId": stored value}, with the stored
     * token as a separate argument. Only code 200 counts as success; any other code shows the
     * server's "message".
     */
    private void add() {
        JSONObject map = new JSONObject();
        map.put("rongGroupId", id);
        // Falls back to an empty string when no rongUserId has been stored.
        map.put("rongUserId", SharedPreferencesUtils.getString("rongUserId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).join(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first so that every response path, including early returns,
                // dismisses it.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // Retrofit gives a null body for unsuccessful HTTP responses, so those end here
                // with a generic retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ChuangNew1.this, "请求失败,请重试!");
                    return;
                }
                try {
                    // string() reads the whole body once; a read error lands in the IOException
                    // branch and shows a fixed failure text instead.
                    String string = response.body().string();
                    L.e(string);
                    JSONObject object = JSON.parseObject(string);
                    if (object.getInteger("code") == 200) {
                        UIHelper.showToast(ChuangNew1.this, "申请已提交");
                        return;
                    } else {
                        msg = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // If the server's message is null or empty, no toast appears for a non-200 reply.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ChuangNew1.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChuangNew1.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * The parameter shadows the field but gets the same group id from initDate. Every failure path
     * here is silent and leaves the grid as it was.
     */
    private void getGroups(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", id);
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("access_token");
        L.e(loggedParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findMemberByGId(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    if (jsonObject.getInteger("code") == 200) {
                        // The "data" field is parsed as a JSON array of GroupMember.
                        List<GroupMember> members = JSON.parseArray(jsonObject.getString("data"), GroupMember.class);
                        // A null or empty array leaves the earlier members showing. For example, a
                        // reply of [] does not clear a grid that already holds members.
                        if (members != null && !members.isEmpty()) {
                            groupMembers.clear();
                            groupMembers.addAll(members);
                            adda.notifyDataSetChanged();
                        }
                    } else {
                        jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the group's info by rongGroupId along with the stored token and userId. It fills the
     * header views and decides how the join button looks and whether it can be tapped.
     */
    private void findById(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongGroupId", id);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> loggedMap = new HashMap<>(map);
        loggedMap.remove("access_token");
        L.e("Map", loggedMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findById( map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the shared loading dialog on any response, the same way add does.
                LoadingDialog.closeLoadDialog();
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ChuangNew1.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject object = JSON.parseObject(string);
                    if (object.getInteger("code") == 200) {
                        JSONObject dataObject = object.getJSONObject("data");
                        // The count gets a "人" suffix, so a currentMemberCount of 12 shows as
                        // "12人".
                        tv_num.setText(dataObject.getString("currentMemberCount") + "人");
                        // The icon is loaded only when the URL is non-empty; otherwise the image
                        // view keeps what it already shows.
                        if (StringUtils.isNotEmpty(dataObject.getString("icon"))) {
                            GlideUtils.into(dataObject.getString("icon"), iv_touxiang);
                        }
                        tv_name.setText(dataObject.getString("groupName"));
                        tv_remake.setText(dataObject.getString("remark"));
                        // Only isMember == 1 greys out the button and makes it unclickable as an
                        // existing member. Any other value, or a missing field, shows a clickable
                        // join request button. For example, isMember 0 gives the clickable
                        // version.
                        if (dataObject.getInteger("isMember") != null) {
                            if (1 == dataObject.getInteger("isMember")) {
                                tv_login.setText("已入群");
                                tv_login.setVisibility(View.VISIBLE);
                                tv_login.setBackgroundResource(R.drawable.ll_login_gray_bg);
                                tv_login.setClickable(false);
                            } else {
                                tv_login.setText("申请入群");
                                tv_login.setVisibility(View.VISIBLE);
                                tv_login.setBackgroundResource(R.drawable.tv_rect_bg);
                                tv_login.setClickable(true);
                            }
                        } else {
                            tv_login.setText("申请入群");
                            tv_login.setVisibility(View.VISIBLE);
                            tv_login.setBackgroundResource(R.drawable.tv_rect_bg);
                            tv_login.setClickable(true);
                        }
                        // The early return skips the toast step below, because a successful load
                        // has no message to show.
                        return;
                    } else {
                        msg = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ChuangNew1.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChuangNew1.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
