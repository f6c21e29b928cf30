/*
 * Screen for sending a friend request to the user named by the ortheruserId intent extra. initDate
 * first starts two asynchronous requests. getInfo fills the header views and the fields that the
 * tv_1 click packs into JSON. findRecommendUserByIdV2 appends to the list field that the adapter
 * shows and the row click handler reads. The tv_2 click sends either the typed remark or a
 * generated one through addApply. For codes 202 to 204, addApply opens a dialog chosen by the
 * current user's stored tempType instead of finishing. Until getInfo's response arrives, the
 * fields used by tv_1 are still null or 0.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.TuijianPerson2Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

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

//加好友
public class AddfriendAty extends BaseActivity {
    /**
     * ButterKnife view fields, assigned by AddfriendAty_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_titleremark)
    TextView tv_titleremark;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.recyclerView)
    RecyclerView recycler_view;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    /**
     * Intent extra sent as applyFrom by addApply; when it is empty, a fixed label is sent instead.
     */
    String from;
    /**
     * Id of the user being added, read from the intent: it is the lookup id in getInfo,
     * replyUserId in addApply and userId in the tv_1 payload.
     */
    String ortheruserId;
    /**
     * Set only on getInfo's code-200 path and read by the tv_1 click, so they stay null until that
     * response arrives.
     */
    String headImgUrl, titleRemark, rongUserId;
    /**
     * The other user's tempType from getInfo; as an int field it reads 0 before the response, and
     * fastjson's getIntValue also gives 0 when the key is absent.
     */
    int temptype;

    /**
     * The adapter is handed this same list instance, and the click handler indexes list by adapter
     * position, so the two must hold the same rows in the same order.
     */
    TuijianPerson2Adapter adapter;
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.add_friend_aty);
    }

    @Override
    protected void initDate() {
        from = getIntent().getStringExtra("from");
        ortheruserId = getIntent().getStringExtra("ortheruserId");
        // The tip banner appears only when the current user's stored tempType is 0 or 2; a missing
        // value reads as -1, which hides it.
        if (SharedPreferencesUtils.getInt("tempType", -1) == 0 || 2 == SharedPreferencesUtils.getInt("tempType", -1)) {
            tv_tip.setText("您正在享受钻石会员人脉\n特权，无限制好友畅聊");
            iv_tip.setImageResource(R.mipmap.icon_add_zs);
            ll_tip.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInRight).duration(600).playOn(ll_tip);
            // Slides the banner back out after 5000 ms. Visibility is never reset, so the view
            // stays VISIBLE and is only animated off screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoYo.with(Techniques.SlideOutRight).duration(600).playOn(ll_tip);
                }
            }, 5000);
        }
        getInfo();
        adapter = new TuijianPerson2Adapter();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(AddfriendAty.this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager1);
        recycler_view.setAdapter(adapter);
        // Tapping either the tv_send label or the avatar of a row opens PersonHomepageAty with
        // that row's "id" entry, taken from list at the clicked position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_send) {
                    startActivity(new Intent(AddfriendAty.this, PersonHomepageAty.class)
                            .putExtra("id", list.get(position).get("id")));
                } else if (view.getId() == R.id.iv_head) {
                    startActivity(new Intent(AddfriendAty.this, PersonHomepageAty.class)
                            .putExtra("id", list.get(position).get("id")));
                }
            }
        });
        findRecommendUserByIdV2();
    }

    /**
     * The view binding routes clicks on back, tv_1 and tv_2 here; back just finishes the screen.
     */
    @OnClick({R.id.back, R.id.tv_1, R.id.tv_2})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_1:
                // Builds the payload for YjLxAy from the values getInfo stored. The name is taken
                // from whatever tv_name currently shows, which is its layout text if no nickname
                // has loaded.
                JSONObject object = new JSONObject();
                object.put("name", tv_name.getText().toString());
                object.put("rongUserId", rongUserId);
                object.put("headImgUrl", headImgUrl);
                object.put("userId", ortheruserId);
                object.put("temptype", temptype);
                object.put("titleRemark", titleRemark);
                startActivity(new Intent(this, YjLxAy.class)
                        .putExtra("res", object.toJSONString()));
                break;
            case R.id.tv_2:
                // Empty input falls back to a remark built from the stored nickname. Both branches
                // show the loading dialog that addApply's callbacks later close.
                if (StringUtils.isNotEmpty(et.getText().toString())) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    addApply(et.getText().toString(), ortheruserId);
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    addApply("我是" + SharedPreferencesUtils.getString("nickname", "") + ",请求加您为好友(^ - ^)", ortheruserId);
                }
                break;
        }
    }

    //添加朋友申请
    private void addApply(String s, String id) {
        // Builds a JSON body with the logged-in user as askUserId and id as replyUserId; the
        // stored token is passed as a separate argument to addApply.
        JSONObject object = new JSONObject();
        object.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        object.put("replyUserId", id);
        object.put("remark", s);
        if (StringUtils.isNotEmpty(from))
            object.put("applyFrom", from);
        else
            object.put("applyFrom", "个人主页");
        // The body is the serialized JSON object, sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addApply(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed before any branching, so every response path,
                        // including the null-body return below, removes it.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(AddfriendAty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            // string() consumes the response body, so it is read once into str and
                            // then parsed.
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jo = JSON.parseObject(str);
                            // Code 200 toasts, sets RESULT_OK and finishes. Codes 202, 203 and 204
                            // show no toast and may open a dialog, and any other code toasts the
                            // server message. For example, code 203 with a stored tempType of 1
                            // opens friend1_dialog.
                            switch (jo.getInteger("code")) {
                                case 200:
                                    UIHelper.showToast(AddfriendAty.this, "请求已发送！");
                                    // The result is set before finish so the calling screen
                                    // receives RESULT_OK.
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                                case 202:
                                case 203:
                                case 204:
                                    // A stored tempType of -1 (also the default) or -2 opens
                                    // friend_dialog, whose second button passes type=0 to the web
                                    // page. A tempType of 1 opens friend1_dialog, which passes
                                    // type=1. Any other value opens nothing.
                                    if (SharedPreferencesUtils.getInt("tempType", -1) == -1
                                            || SharedPreferencesUtils.getInt("tempType", -1) == -2)
                                        DialogFactory.showAllDialog1(AddfriendAty.this,
                                                R.layout.friend_dialog,
                                                R.style.CustomDialog,
                                                R.style.dialog_animation,
                                                Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                                    @Override
                                                    public void OnInitViewListener(View dialogv, final Dialog dialog) {
                                                        TextView tv_1 = dialogv.findViewById(R.id.tv_1);
                                                        TextView tv_2 = dialogv.findViewById(R.id.tv_2);
                                                        // The first dialog button only dismisses the dialog.
                                                        tv_1.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        tv_2.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Stores sourcefrom as "12" before opening
                                                                // VipWebAty. The page link carries the current
                                                                // userId as hdcd.
                                                                SharedPreferencesUtils.commitString("sourcefrom", "12");
                                                                startActivity(new Intent(AddfriendAty.this, VipWebAty.class)
                                                                        .putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                });
                                    else if (SharedPreferencesUtils.getInt("tempType", -1) == 1) {
                                        DialogFactory.showAllDialog1(AddfriendAty.this,
                                                R.layout.friend1_dialog,
                                                R.style.CustomDialog,
                                                R.style.dialog_animation,
                                                Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                                    @Override
                                                    public void OnInitViewListener(View dialogv, final Dialog dialog) {
                                                        TextView tv_1 = dialogv.findViewById(R.id.tv_1);
                                                        TextView tv_2 = dialogv.findViewById(R.id.tv_2);
                                                        tv_1.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        tv_2.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                SharedPreferencesUtils.commitString("sourcefrom", "12");
                                                                startActivity(new Intent(AddfriendAty.this, VipWebAty.class)
                                                                        .putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=1"));
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                    break;
                                default:
                                    msg = jo.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        // msg stays empty for codes 200 and 202 to 204, so those paths add no
                        // second toast.
                        if (StringUtils.isNotEmpty(msg))
                            UIHelper.showToast(AddfriendAty.this, msg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the dialog is closed and a connection-error toast
                        // is shown.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(AddfriendAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    //查询用户
    private void getInfo() {
        // Sends the token and the other user's id as a query map to findUserDetailByIdV1.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", ortheruserId);
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailByIdV1(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (AddfriendAty.this == null)
                            return;
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(AddfriendAty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jo = JSON.parseObject(str);
                            // Only a code of 200 fills the header and stores titleRemark,
                            // headImgUrl, temptype and rongUserId for later use by the tv_1 click.
                            if (jo.getInteger("code").intValue() == 200) {
                                JSONObject data = jo.getJSONObject("data");
                                // An empty nickname leaves tv_name with its current text.
                                if (!TextUtils.isEmpty(data.getString("nickname"))) {
                                    tv_name.setText(data.getString("nickname"));
                                }

                                tv_titleremark.setText(data.getString("titleRemark"));
                                titleRemark = data.getString("titleRemark");
                                headImgUrl = data.getString("headImgUrl");
                                GlideUtils.intoHead(data.getString("headImgUrl"), iv_head);
                                temptype = data.getIntValue("tempType");
                                rongUserId = data.getString("rongUserId");
                                // tempType values 0, 1 and 2 each set a badge image; any other
                                // value leaves iv_vip as it is.
                                if (data.getIntValue("tempType") == 0) {
                                    iv_vip.setImageResource(R.mipmap.icon_svip);//钻石
                                } else if (1 == data.getIntValue("tempType")) {
                                    iv_vip.setImageResource(R.mipmap.icon_vip);
                                } else if (2 == data.getIntValue("tempType")) {
                                    iv_vip.setImageResource(R.mipmap.icon_nvip);
                                }
                            }
                            // The server message is read on every parsed response, so a non-empty
                            // message is toasted even after a successful load.
                            msg = jo.getString("message");

                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg))
                            UIHelper.showToast(AddfriendAty.this, msg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        if (AddfriendAty.this == null)
                            return;
                        UIHelper.showToast(AddfriendAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    //查询推荐好友
    private void findRecommendUserByIdV2() {
        // Asks for recommendations for the logged-in user with limitNum set to "5". Unlike the
        // other calls, this one shows no loading dialog and returns silently on a null body.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("limitNum", "5");
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findRecommendUserByIdV2(map)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String msg = "";
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject jo = JSON.parseObject(str);
                            // A code other than 200 shows the server message; otherwise "data" is
                            // parsed as a list of string maps.
                            if (jo.getInteger("code") != 200) {
                                msg = jo.getString("message");
                            } else {
                                List<Map<String, String>> maps = JSON.parseObject(jo.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Rows are appended to list rather than replacing it. Null or
                                // empty data leaves list unchanged, but setNewData still runs with
                                // it.
                                if (maps != null && maps.size() > 0)
                                    list.addAll(maps);
                                adapter.setNewData(list);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg))
                            UIHelper.showToast(AddfriendAty.this, msg);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure only shows a toast, since this request opened no
                        // dialog to close.
                        UIHelper.showToast(AddfriendAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
