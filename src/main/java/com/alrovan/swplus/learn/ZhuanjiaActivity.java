/*
 * Shows one expert's profile screen: it reads the expert id and name from the launching Intent,
 * fetches the expert's details with expertDetail, and fills the header views and three lists
 * (questions, answers, reviews) from the JSON reply. The fields likeState, storeState, isMyFriend,
 * rongUserId, head, induc, appUserJson and askCount are written by that fetch and read later by
 * the click handlers, so buttons act on whatever the last successful load returned. Like,
 * favourite, friend-request and share actions each post one Retrofit request and update the views
 * from the reply. Pull-to-refresh and an OK result for request 1001 rerun the fetch. When the
 * stored tempType is 1, most navigation and social actions show a blocking dialog instead, while
 * back, like, favourite and the info row are never blocked.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DafuAdapter;
import com.alrovan.swplus.adapter.Tiwen1Adapter;
import com.alrovan.swplus.adapter.ZhuanDianpingAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.ShuomingDialog;
import com.alrovan.swplus.find.AskUserInfoActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import io.rong.imkit.RongIM;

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

//专家详情
public class ZhuanjiaActivity extends BaseActivity {
    /**
     * Each view field below is injected by ButterKnife from an id in zhuanjia_activity; initDate
     * touches img, the three lists and refreshLayout right away, so binding must already have
     * happened when it runs.
     */
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.list_tiwen)
    MyListView list_tiwen;
    @BindView(R.id.list_dafu)
    MyListView list_dafu;
    @BindView(R.id.list_dianping)
    MyListView list_dianping;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_tiwen)
    TextView tv_tiwen;
    @BindView(R.id.tv_haoyou)
    TextView tv_haoyou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapters are built once in initDate over the three lists below and are never replaced; later
     * loads only change list contents and call notifyDataSetChanged.
     */
    Tiwen1Adapter tiwenAdapter;
    ZhuanDianpingAdapter zhuanAdapter;
    DafuAdapter dafuAdapter;
    /**
     * Backing rows for the question, review and answer lists, each row a flat string map parsed
     * from the server; the adapters were given these same list objects, so expertDetail clears and
     * refills them in place instead of assigning new lists.
     */
    List<Map<String, String>> tiwenList = new ArrayList<>();
    List<Map<String, String>> zhuanList = new ArrayList<>();
    List<Map<String, String>> dafuList = new ArrayList<>();
    /**
     * Expert id from the launching Intent; it is sent as expertId, objectId or replyUserId in
     * every request here and forwarded as the id extra to the child screens.
     */
    String id = "";
    /**
     * Display name from the Intent, used only as the conversation title when opening a private
     * chat.
     */
    String name = "";
    /**
     * "1" when the current user has liked this expert, "0" otherwise; null until the first
     * successful load, in which case a tap on tv_zan sends a like.
     */
    String likeState;
    /**
     * Banner image URL of the expert, reused as the picture in the share dialog; left unchanged
     * when a load has no userBannerUrl.
     */
    String head;
    /**
     * Expert introduction text; shown in the share dialog and sent as the content field when
     * sharing.
     */
    String induc;
    /**
     * Raw JSON text of the appUser object, handed to the question screen as the res extra.
     */
    String appUserJson;
    /**
     * Favourite state mirroring likeState: "1" favourited, "0" not, null before the first load.
     */
    String storeState;
    /**
     * askPeopleCount from the last load, passed to the question screen; keeps its previous value
     * when the reply omits it.
     */
    int askCount = 0;

    /**
     * 1 means the expert is already a friend, which switches tv_haoyou from sending a friend
     * request to opening a chat.
     */
    int isMyFriend = 0;
    /**
     * Chat user id of the expert used by RongIM; rewritten on every successful load, becoming null
     * when the reply lacks it.
     */
    String rongUserId = "";


    @Override
    public void setView() {
        setContentView(R.layout.zhuanjia_activity);
    }

    /**
     * Reads the Intent extras, sizes the banner, wires the list adapters and pull-to-refresh, then
     * starts the first detail fetch; the lists start empty and are filled only when that fetch
     * answers.
     */
    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, taken from the default display.
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = width;
        // The banner keeps a 1.8:1 ratio at full screen width: a 1080-pixel-wide screen gives 1080
        // / 1.8 = 600 pixels high, with any fraction dropped by the int cast.
        linearParams.height = (int) (width / 1.8);
        img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        tiwenAdapter = new Tiwen1Adapter(this, tiwenList);
        list_tiwen.setAdapter(tiwenAdapter);
        list_tiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Inside this listener the long parameter named id shadows the expert id field; the
            // row's own id comes from its map entry, not from either of them.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tempType 1 blocks the detail screen with an explanatory dialog (you are a
                // trainee and cannot use this feature); any other value, including the default 0
                // when nothing is stored, opens it.
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // The row position indexes tiwenList directly, which lines up with the adapter
                    // because both use the same list.
                    startActivity(new Intent(ZhuanjiaActivity.this, HuifuDetail.class).putExtra("id", tiwenList.get(position).get("id")));
                }

            }
        });
        // Records the analytics event with the expert id each time this screen initializes,
        // independent of any list click.
        UIHelper.collectEventLog(this, AnalyticsEvent.GroundAskClick, AnalyticsEvent.GroundAskClickRemark, id);


        dafuAdapter = new DafuAdapter(this, dafuList);
        list_dafu.setAdapter(dafuAdapter);
        list_dafu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Same gate as the question list; answer rows open the same reply detail
                    // screen with the row's id.
                    startActivity(new Intent(ZhuanjiaActivity.this, HuifuDetail.class).putExtra("id", dafuList.get(position).get("id")));
                }

            }
        });

        // Review rows are display-only: no item click listener is attached.
        zhuanAdapter = new ZhuanDianpingAdapter(this, zhuanList);
        list_dianping.setAdapter(zhuanAdapter);


        // First load; the field id is passed explicitly so the refresh listener and
        // onActivityResult can reuse the same call.
        expertDetail(id);

        // Only pull-down refresh is enabled; expertDetail calls finishRefresh in both its success
        // and failure callbacks, which stops the refresh indicator each time.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                expertDetail(id);
            }
        });
    }


    /**
     * One handler for ten clickable ids. Back, like, favourite and the info row run for everyone;
     * the other six check tempType first and show the same blocking dialog when it is 1.
     */
    @OnClick({R.id.back, R.id.tv_zan, R.id.tv_like, R.id.share, R.id.tv_tiwen, R.id.tv_haoyou, R.id.ll_info, R.id.ll_dianping, R.id.ll_dafu, R.id.ll_tiwen})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_zan:
                // Sends the opposite of the current state: with likeState "1" the request unlikes
                // (status "0"), with "0" or null it likes (status "1"). The state itself changes
                // only after the server answers 200.
                if ("1".equals(likeState)) {
                    likeSet(id, "0");
                } else {
                    likeSet(id, "1");
                }
                break;
            case R.id.tv_like:
                // Same toggle rule as the like button, driven by storeState.
                if ("1".equals(storeState)) {
                    storeSet(id, "0");
                } else {
                    storeSet(id, "1");
                }
                break;
            case R.id.tv_tiwen://提问
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Opened for a result with request code 1001 so that an OK return reloads the
                    // details; appUserJson and askCount carry the values from the last successful
                    // load, so appUserJson is null if no load has succeeded yet.
                    startActivityForResult(new Intent(ZhuanjiaActivity.this, TiwenActivity.class).putExtra("res", appUserJson).putExtra("askCount", askCount), 1001);
                }
                break;

            case R.id.ll_info://查看详情
                // Shares request code 1001 with the question screen, so an OK result from either
                // triggers a reload. Concatenating with "" turns a null id into the text "null".
                startActivityForResult(new Intent(ZhuanjiaActivity.this, AskUserInfoActivity.class).putExtra("id", "" + id), 1001);
                break;
            case R.id.ll_tiwen://提问
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // The question and answer list screens are opened without a result, so
                    // returning from them does not refresh this screen.
                    startActivity(new Intent(ZhuanjiaActivity.this, MytiwenActivity.class).putExtra("id", id));
                }
                break;
            case R.id.ll_dafu://回答
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    startActivity(new Intent(ZhuanjiaActivity.this, DafuActivity.class).putExtra("id", id));
                }

                break;
            case R.id.ll_dianping://点评
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Review list screen; like the two above, its return does not trigger a
                    // reload.
                    startActivity(new Intent(ZhuanjiaActivity.this, ZhuanDianpingActivity.class).putExtra("id", "" + id));
                }
                break;
            case R.id.share://分享
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Builds the share dialog from caozuo2_shouye; the listener wires its views
                    // once the dialog's view exists, and the dialog, edit box and counter captured
                    // here are the ones each inner listener uses.
                    DialogFactory.showAllDialog(this, R.layout.caozuo2_shouye, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            ImageView back_dialog = view.findViewById(R.id.back_dialog);
                            back_dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            EditText et_content = view.findViewById(R.id.et_content);//动态
                            ImageView share1 = view.findViewById(R.id.share1);
                            share1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Empty text only shows a toast and keeps the dialog open;
                                    // non-empty text starts the share upload and closes the dialog
                                    // without waiting for the reply.
                                    if (StringUtils.isNotEmpty(et_content.getText().toString())) {
                                        appInfoUpload(et_content.getText().toString());
                                        dialog.dismiss();
                                    } else {
                                        UIHelper.showToast(ZhuanjiaActivity.this, "请输入内容");
                                    }
                                }
                            });
                            ImageView iv_head = view.findViewById(R.id.iv_head);
                            TextView tv_content = view.findViewById(R.id.tv_content);
                            TextView tv_num = view.findViewById(R.id.tv_num);
                            // head is null or empty if no load has set a banner, in which case the
                            // image view is left as the layout defines it.
                            if (StringUtils.isNotEmpty(head)) {
                                Glide.with(ZhuanjiaActivity.this).load(head).into(iv_head);
                            }
                            tv_content.setText(induc);
                            et_content.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The counter shows the current length over 120, e.g. five
                                    // typed characters give 5/120; it only displays the count and
                                    // does not cut the text.
                                    tv_num.setText(s.toString().length() + "/120");
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                    });
                }
                break;
            case R.id.tv_haoyou://加好友
                if (1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new ShuomingDialog(ZhuanjiaActivity.this).builder().setMessage("您是学员，不能查看此功能").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Friends go straight to a private chat with the expert's chat id and the name
                    // from the Intent.
                    if (1 == isMyFriend) {
                        RongIM.getInstance().startPrivateChat(this, rongUserId, name);
                    } else {
                        final EditDialog editDialog = new EditDialog(this);
                        // Prefills the request with a greeting that includes the user's stored
                        // nickname, empty when none is stored; the user may edit it before
                        // sending.
                        editDialog.setEditText("我是" + SharedPreferencesUtils.getString("nickname", "") + ",请求加您为好友(^ - ^)");
                        editDialog.show();
                        editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Text is read before the dialog is dismissed, then a loading
                                // dialog is shown that addApply closes in each of its callbacks.
                                String edittext = editDialog.getText();
                                L.e(edittext);
                                editDialog.dismiss();
                                LoadingDialog.getInstance(ZhuanjiaActivity.this).showLoadDialog("");
                                addApply(edittext);
                            }
                        });

                        editDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editDialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 专家详情
     */
    private void expertDetail(String id) {
        // Form parameters: token and user id from preferences plus the expert id; each call,
        // including refreshes, builds a new map.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("expertId", id);
        L.e("Map", map.toString());
        // Asynchronous call; everything below runs when the reply or failure arrives, so fields
        // such as likeState stay at their old values until then.
        HttpUtil.getInstance().createReq(RetrofitService.class).expertDetail(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the loading dialog and ends the pull-to-refresh indicator before any
                // branch, so both are cleared even when the reply is an error.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                // A missing body, as Retrofit gives for an unsuccessful HTTP status, yields a
                // retry toast and leaves all views and fields as they were.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ZhuanjiaActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    // OkHttp's string() consumes the body, so it is read exactly once here and
                    // only the parsed object is used afterwards.
                    String jsonString = response.body().string();
                    L.e(jsonString);
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Integer code = jsonObject.getInteger("code");
                    // The JSON code field, not the HTTP status, chooses the branch: 200 updates
                    // the screen, 401 goes to UIHelper.clearApp, and any other code puts the
                    // server message into msg for the toast below.
                    switch (code) {
                        case 200:
                            if (jsonObject.getInteger("askPeopleCount") != null) {
                                askCount = jsonObject.getInteger("askPeopleCount");
                            }
                            // Profile values come from the nested appUser object, while likeState
                            // and storeState are read from the top-level reply; the raw appUser
                            // text is kept separately for the question screen.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("appUser");
                            appUserJson = jsonObject.getString("appUser");
                            // Banner and head are updated only when the URL is non-empty, so a
                            // reply without one keeps the previous image.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("userBannerUrl"))) {
                                Glide.with(ZhuanjiaActivity.this).load(jsonObject1.getString("userBannerUrl")).apply(Contains.options2).into(img);
                                head = jsonObject1.getString("userBannerUrl");
                            }
                            if (StringUtils.isNotEmpty(jsonObject1.getString("specialty"))) {
                                tv_jieshao.setText(jsonObject1.getString("specialty"));
                            }
                            // isMyFriend keeps its last value when the key is missing, and the
                            // button label is recomputed from it either way.
                            if (jsonObject1.getInteger("isMyFriend") != null) {
                                isMyFriend = jsonObject1.getInteger("isMyFriend");
                            }
                            if (1 == isMyFriend) {
                                tv_haoyou.setText("聊一聊");
                            } else {
                                tv_haoyou.setText("加好友");
                            }
                            rongUserId = jsonObject1.getString("rongUserId");

                            if (StringUtils.isNotEmpty(jsonObject1.getString("nickname"))) {
                                title.setText(jsonObject1.getString("nickname"));
                            }
                            induc = jsonObject1.getString("introduction");
                            // Counts default to "0" so the label always holds a number; likeSet
                            // and storeSet later parse this text and add or subtract one.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("likecount"))) {
                                tv_zan.setText(jsonObject1.getString("likecount"));
                            } else {
                                tv_zan.setText("0");
                            }
                            // Empty or missing likeState counts as not liked, so once a 200 reply
                            // reaches this point likeState ends as either "1" or "0".
                            if (StringUtils.isNotEmpty(jsonObject.getString("likeState"))) {
                                if ("1".equals(jsonObject.getString("likeState"))) {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
                                    likeState = "1";
                                } else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                    likeState = "0";
                                }
                            } else {
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                likeState = "0";
                            }

                            // Favourite count and state follow the same pattern as the like count
                            // and state, with cellectcount read from appUser and storeState from
                            // the top level.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("cellectcount"))) {
                                tv_like.setText(jsonObject1.getString("cellectcount"));
                            } else {
                                tv_like.setText("0");
                            }
                            if (StringUtils.isNotEmpty(jsonObject.getString("storeState"))) {
                                if ("1".equals(jsonObject.getString("storeState"))) {
                                    tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon, 0, 0, 0);
                                    storeState = "1";
                                } else {
                                    tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
                                    storeState = "0";
                                }
                            } else {
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
                                storeState = "0";
                            }
                            // loginState "1" shows online; any other value, empty or missing,
                            // shows offline.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("loginState"))) {
                                if ("1".equals(jsonObject1.getString("loginState"))) {
                                    tv_line.setText("在线");
                                    tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.online_icon, 0, 0, 0);
                                } else {
                                    tv_line.setText("已离线");
                                    tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon, 0, 0, 0);
                                }
                            } else {
                                tv_line.setText("已离线");
                                tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon, 0, 0, 0);
                            }

                            // The level label and all three lists are refreshed only inside this
                            // branch, so when userLevel is empty the lists keep the rows of the
                            // previous load.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("userLevel"))) {
                                tv_level.setText(jsonObject1.getString("userLevel") + "级");

                                // askList is a JSON array of string maps; a null result or an
                                // empty list clears the rows and still notifies the adapter so the
                                // view empties.
                                List<Map<String, String>> askList = JSON.parseObject(jsonObject.getString("askList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (null != askList && !askList.isEmpty()) {
                                    tiwenList.clear();
                                    tiwenList.addAll(askList);
                                    tiwenAdapter.notifyDataSetChanged();
                                } else {
                                    tiwenList.clear();
                                    tiwenAdapter.notifyDataSetChanged();
                                }

                                // commentList feeds the review list with the same clear-and-refill
                                // rule.
                                List<Map<String, String>> commentList = JSON.parseObject(jsonObject.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (null != commentList && !commentList.isEmpty()) {
                                    zhuanList.clear();
                                    zhuanList.addAll(commentList);
                                    zhuanAdapter.notifyDataSetChanged();
                                } else {
                                    zhuanList.clear();
                                    zhuanAdapter.notifyDataSetChanged();
                                }

                                // answerList feeds the answer list the same way.
                                List<Map<String, String>> answerList = JSON.parseObject(jsonObject.getString("answerList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (null != answerList && !answerList.isEmpty()) {
                                    dafuList.clear();
                                    dafuList.addAll(answerList);
                                    dafuAdapter.notifyDataSetChanged();
                                } else {
                                    dafuList.clear();
                                    dafuAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        // 401 leaves msg empty, so no toast follows the call to UIHelper.clearApp.
                        case 401:
                            UIHelper.clearApp(ZhuanjiaActivity.this);
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg is non-empty only for non-200 codes or a read failure, so a normal 200 shows
                // no toast here.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ZhuanjiaActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                UIHelper.showToast(ZhuanjiaActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 点赞
     */
    private void likeSet(String objectId, String status) {
        // Sends a like (status "1") or unlike (status "0") for the expert as a JSON body, with the
        // token passed as a separate argument rather than inside the body.
        JSONObject jo = new JSONObject();
        jo.put("expertId", objectId);
        jo.put("status", status);
        jo.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).likeSet(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ZhuanjiaActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String jsonString = response.body().string();
                    L.e(jsonString);
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Integer code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // status is the value that was sent, not a value from the reply, so
                            // the icon, count and likeState follow what was requested once the
                            // server reports 200.
                            if ("1".equals(status)) {
                                UIHelper.showToast(ZhuanjiaActivity.this, "点赞成功");
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
                                // The count is updated locally instead of reloading: a label
                                // showing 12 becomes 13 on like, and 12 becomes 11 on unlike.
                                tv_zan.setText((Integer.parseInt(tv_zan.getText().toString()) + 1) + "");
                                likeState = "1";
                            } else {
                                UIHelper.showToast(ZhuanjiaActivity.this, "取消点赞成功");
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                tv_zan.setText((Integer.parseInt(tv_zan.getText().toString()) - 1) + "");
                                likeState = "0";
                            }
                            break;
                        default:
                            // On any non-200 code nothing on screen changes and the server message
                            // is shown.
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ZhuanjiaActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ZhuanjiaActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 收藏
     */
    private void storeSet(String objectId, String status) {
        // Favourite toggle for the expert, built like likeSet but with objectId, a fixed storetype
        // of "1", and the storeSet endpoint.
        JSONObject jo = new JSONObject();
        jo.put("objectId", objectId);
        jo.put("status", status);
        jo.put("storetype", "1");
        jo.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ZhuanjiaActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String jsonString = response.body().string();
                    L.e(jsonString);
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Integer code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // Same local update as likeSet: the favourite icon, the number in
                            // tv_like and storeState follow the sent status after a 200 reply.
                            if ("1".equals(status)) {
                                UIHelper.showToast(ZhuanjiaActivity.this, "收藏成功");
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon, 0, 0, 0);
                                tv_like.setText((Integer.parseInt(tv_like.getText().toString()) + 1) + "");
                                storeState = "1";
                            } else {
                                UIHelper.showToast(ZhuanjiaActivity.this, "取消收藏成功");
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
                                tv_like.setText((Integer.parseInt(tv_like.getText().toString()) - 1) + "");
                                storeState = "0";
                            }
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ZhuanjiaActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ZhuanjiaActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 申请加好友
     */
    private void addApply(String remark) {
        // Friend request from the current user (askUserId) to the expert (replyUserId) with the
        // edited greeting as remark.
        JSONObject jo = new JSONObject();
        jo.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        jo.put("replyUserId", id);
        jo.put("remark", remark);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addApply(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the loading dialog opened by the friend button before this call;
                // isMyFriend is not changed here, so the button keeps its label until the next
                // load.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ZhuanjiaActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String jsonString = response.body().string();
                    L.e(jsonString);
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Integer code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            UIHelper.showToast(ZhuanjiaActivity.this, "请求已发送！");
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ZhuanjiaActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ZhuanjiaActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 reloads, and cancelled returns change nothing.
        switch (resultCode) {
            case RESULT_OK:
                // Code 1001 is used by both the question screen and the info screen.
                switch (requestCode) {
                    case 1001:
                        expertDetail(id);
                        break;
                }
                break;
        }
    }

    /**
     * 分享到动态
     */
    private void appInfoUpload(String objectContent) {
        // Posts a share of this expert as form fields: content is the expert's introduction,
        // objectContent is the text typed in the share dialog, and objectId is the expert id.
        Map<String, String> map = new HashMap<>();
        map.put("content", induc);
        map.put("objectContent", objectContent);
        map.put("objectId", id);
        map.put("objectType", "1");
        map.put("type", "1");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ZhuanjiaActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String jsonString = response.body().string();
                    L.e(jsonString);
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    Integer code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            // Success only shows a toast; nothing on this screen is reloaded after
                            // sharing.
                            UIHelper.showToast(ZhuanjiaActivity.this, "分享成功！");
                            break;
                        default:
                            msg = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ZhuanjiaActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ZhuanjiaActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
