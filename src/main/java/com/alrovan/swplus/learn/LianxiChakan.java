/*
 * Shows one practice exercise with a submitted answer, and lets the user like, collect, comment on
 * and share that answer. initDate starts one detail request. Its success handler fills the header,
 * stores the answer's own id in id1, and only then asks for the comment list, so every later call
 * that sends id1 depends on that first response. Like and collect state live in likeState and
 * storeState: the click handler reads them to pick the toggled value, and the request callbacks
 * update them along with icons and counters. Every request runs asynchronously through Retrofit,
 * parses a JSON envelope with a code field, and reports problems as toasts.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LianxiPingAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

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

/**
 * 查看练习题
 */
public class LianxiChakan extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;
    /**
     * Shows the answer text from the detail response. It is a TextView; the input for new comments
     * is et_content1.
     */
    @BindView(R.id.et_content)
    TextView et_content;
    /**
     * Holds the like count as plain digits. courseLike parses this text to step it by one, so it
     * must stay numeric.
     */
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    /**
     * Holds the collect count. storeSet parses and steps it the same way tv_zan is stepped for
     * likes.
     */
    @BindView(R.id.tv_like)
    TextView tv_like;
    /**
     * Shows the comment count from the detail response. Posting a comment reloads the list but
     * does not change this number.
     */
    @BindView(R.id.tv_bi)
    TextView tv_bi;
    @BindView(R.id.head1)
    ImageView head1;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.et_content1)
    EditText et_content1;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    /**
     * Rows for the comment list. The adapter holds this same instance, so findMoreAnswer clears
     * and refills it in place and then notifies, instead of assigning a new list.
     */
    List<Map<String, String>> list = new ArrayList<>();
    LianxiPingAdapter adapter;
    /**
     * id comes from the launching intent and is sent as the answer key for like and collect. id1
     * stays empty until the detail response supplies the answer's id, which comment listing,
     * comment posting and sharing send.
     */
    String id = "", id1 = "", answerid = "";
    /**
     * Only whether flag is empty matters. It picks which keys the detail request sends.
     */
    String flag;
    /**
     * Answer text kept from the detail response. The share dialog displays it and appInfoUpload
     * sends it as content.
     */
    String answer;
    /**
     * "1" means the user has liked the answer; any other value counts as not liked. It is set from
     * the detail response and after each successful like request.
     */
    String likeState = "0";
    /**
     * Same rule as likeState, for the collect toggle driven by tv_like and storeSet.
     */
    String storeState = "0";//收藏
    /**
     * Image URL from the detail response. It is loaded into the share dialog only when non-empty.
     */
    String practiseHeadImgUrl;

    @Override
    protected void initDate() {
        title.setText("查看练习题");
        id = getIntent().getStringExtra("id");//可能是answerId
        answerid = getIntent().getStringExtra("answerid");
        flag = getIntent().getStringExtra("flag");
        // The adapter wraps the list field before any response arrives, because findMoreAnswer
        // only notifies it and never sets a new adapter.
        adapter = new LianxiPingAdapter(LianxiChakan.this, list);
        listview.setAdapter(adapter);
        UIHelper.collectEventLog(this, AnalyticsEvent.ExcellentExerciseClick, AnalyticsEvent.ExcellentExerciseClickRemark, id);
        // The comment list is asked for once the detail response has filled id1.
        coursePractiseId();
    }

    @Override
    public void setView() {
        setContentView(R.layout.lianxi_chakan);
    }

    /**
     * Routes the five bound views. Like and collect flip their stored state, submit posts a
     * comment, and share opens a dialog.
     */
    @OnClick({R.id.back, R.id.share, R.id.tv_like, R.id.tv_zan, R.id.tv_tijiao})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Opens the share dialog. The image URL and answer text are read when it opens, so
                // opening it before the detail response arrives shows empty content.
                DialogFactory.showAllDialog(this, R.layout.caozuo2_shouye, R.style.CustomDialog, Gravity.NO_GRAVITY, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View dialogView, final Dialog dialog) {
                        ImageView back_dialog = dialogView.findViewById(R.id.back_dialog);
                        back_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        final EditText et_content = dialogView.findViewById(R.id.et_content);
                        ImageView share1 = dialogView.findViewById(R.id.share1);
                        share1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Share text is required. An empty box only shows a toast and
                                // leaves the dialog open.
                                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                                    UIHelper.showToast(LianxiChakan.this, "请输入内容");
                                    return;
                                }
                                appInfoUpload(et_content.getText().toString());
                                // The dialog closes as soon as the request is queued; the result
                                // arrives later as a toast.
                                dialog.dismiss();
                            }
                        });
                        ImageView iv_head = dialogView.findViewById(R.id.iv_head);
                        final TextView tv_content = dialogView.findViewById(R.id.tv_content);
                        final TextView tv_num = dialogView.findViewById(R.id.tv_num);
                        if (StringUtils.isNotEmpty(practiseHeadImgUrl)) {
                            Glide.with(LianxiChakan.this).load(practiseHeadImgUrl).into(iv_head);
                        }
                        tv_content.setText(answer);
                        et_content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // The counter only shows the current length against 120, for
                                // example 37 characters gives "37/120". The watcher does not cut
                                // the text.
                                tv_num.setText(charSequence.toString().length() + "/" + 120);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                });
                break;
            case R.id.tv_like:
                // Requests the opposite of the current collect state: "1" sends "0", anything else
                // sends "1". storeState itself changes only when the request succeeds.
                if ("1".equals(storeState)) {
                    storeSet("0");
                } else {
                    storeSet("1");
                }
                break;
            case R.id.tv_zan:
                // Same toggle rule as collect, applied to likeState through courseLike.
                if ("1".equals(likeState)) {
                    courseLike("0");
                } else {
                    courseLike("1");
                }
                break;
            case R.id.tv_tijiao:
                // An empty comment stops here with a toast, before any loading dialog is shown.
                if (!StringUtils.isNotEmpty(et_content1.getText().toString())) {
                    UIHelper.showToast(LianxiChakan.this, "请输入内容");
                    return;
                }
                // The loading dialog opened here is closed by whichever answerCommentadd callback
                // runs.
                LoadingDialog.getInstance(this).showLoadDialog("");
                // Posts against id1, so it targets the answer loaded by the detail request. Before
                // that response, id1 is still the empty string it was initialised with.
                answerCommentadd(id1);
                break;
        }
    }


    /**
     * 根据答案id查询答案
     */
    private void coursePractiseId() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Example: with a non-empty flag and id "42", the query carries practiseAnswerId=42 and no
        // answerid or id keys. With an empty flag, both answerid and id are sent.
        if (StringUtils.isNotEmpty(flag)) {
            map.put("practiseAnswerId", id);
        } else {
            map.put("answerid", answerid);
            map.put("id", id);
        }
        L.e("Map", map.toString());
        // The response is read as raw text and parsed with fastjson, not converted by Retrofit.
        HttpUtil.getInstance().createReq(RetrofitService.class).coursePractiseId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body() null for non-2xx HTTP responses. Those end here with a
                // retry toast and never reach the code switch.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiChakan.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    // body().string() consumes the stream once. Its IOException is the only
                    // failure caught, and it becomes a generic toast.
                    String data = response.body().string();
                    L.e(data);
                    JSONObject response1 = JSON.parseObject(data);
                    // code is the status inside the JSON envelope, separate from the HTTP status.
                    // 200 fills the page, 401 calls UIHelper.clearApp, and any other code shows
                    // the server's message.
                    int status = response1.getInteger("code");
                    switch (status) {
                        case 200:
                            // Exercise fields come from data. The answer fields below come from
                            // practiseAnswerVo at the top level of the envelope, not from inside
                            // data.
                            JSONObject object = response1.getJSONObject("data");
                            // Each field is written only when non-empty, so a missing value leaves
                            // whatever the layout already shows.
                            if (StringUtils.isNotEmpty(object.getString("teacherNickname"))) {
                                tv_name.setText(object.getString("teacherNickname"));
                            }
                            StringUtils.isNotEmpty(object.getString("createHeadImgUrl"));
                            if (StringUtils.isNotEmpty(object.getString("practiseDetail"))) {
                                tv_content.setText(object.getString("practiseDetail"));
                            }
                            if (StringUtils.isNotEmpty(object.getString("practiseexplain"))) {
                                tv_shuoming.setText(object.getString("practiseexplain"));
                            }
                            if (StringUtils.isNotEmpty(object.getString("teacherUserLevel"))) {
                                tv_level.setText(object.getString("teacherUserLevel") + "级评审");
                            }
                            JSONObject object1 = response1.getJSONObject("practiseAnswerVo");
                            if (object1 != null) {
                                if (StringUtils.isNotEmpty(object1.getString("id"))) {
                                    id1 = object1.getString("id");
                                    // The comment list request starts as soon as id1 is known,
                                    // before the remaining answer fields are applied. Its callback
                                    // runs later on the main thread.
                                    findMoreAnswer();
                                }
                                if (StringUtils.isNotEmpty(object1.getString("answer"))) {
                                    et_content.setText(object1.getString("answer"));
                                    answer = object1.getString("answer");
                                }
                                if (StringUtils.isNotEmpty(object1.getString("practiseHeadImgUrl"))) {
                                    practiseHeadImgUrl = object1.getString("practiseHeadImgUrl");
                                }
                                if (StringUtils.isNotEmpty(object1.getString("createCnname"))) {
                                    tv_name1.setText(object1.getString("createCnname"));
                                }
                                if (StringUtils.isNotEmpty(object1.getString("createDate"))) {
                                    // Only the first ten characters of createDate are shown, so
                                    // the value must be at least ten characters long.
                                    tv_time.setText(object1.getString("createDate").substring(0, 10));
                                }
                                // Counters fall back to "0" when empty. This gives the later
                                // Integer.parseInt calls in courseLike and storeSet digits to
                                // read.
                                if (StringUtils.isNotEmpty(object1.getString("likeCount"))) {
                                    tv_zan.setText(object1.getString("likeCount"));
                                } else {
                                    tv_zan.setText("0");
                                }
                                if (StringUtils.isNotEmpty(object1.getString("cellectCount"))) {
                                    tv_like.setText(object1.getString("cellectCount"));
                                } else {
                                    tv_like.setText("0");
                                }

                                if (StringUtils.isNotEmpty(object1.getString("commentCount"))) {
                                    tv_bi.setText(object1.getString("commentCount"));
                                } else {
                                    tv_bi.setText("0");
                                }

                                // The icon and likeState are set together so the next tap on
                                // tv_zan requests the opposite state. A missing state counts as
                                // not liked.
                                if (StringUtils.isNotEmpty(object1.getString("likeState"))) {
                                    if ("1".equals(object1.getString("likeState"))) {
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

                                // Mirrors the like handling: icon and storeState move together,
                                // and a missing value means not collected.
                                if (StringUtils.isNotEmpty(object1.getString("storeState"))) {
                                    if ("1".equals(object1.getString("storeState"))) {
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
                                StringUtils.isNotEmpty(object1.getString("createHeadImgUrl"));
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(LianxiChakan.this);
                            break;
                        default:
                            msg = response1.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success and on 401, so only error paths reach this toast.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LianxiChakan.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as no connection, not error codes
                // returned by the server.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiChakan.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 查询评论列表
     */
    private void findMoreAnswer() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // length 99999 with page 1 asks for the whole comment list as one page. No later pages are
        // requested.
        map.put("length", "99999");
        map.put("page", "1");
        map.put("practiseanswerid", id1);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findpractiseAnswerCommentPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiChakan.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject response1 = JSON.parseObject(data);
                    int status = response1.getInteger("code");
                    switch (status) {
                        case 200:
                            // data is parsed as a list of string maps, one per comment row, which
                            // is the row shape the adapter was built with.
                            List<Map<String, String>> userList = JSON.parseObject(response1.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A null or empty result still clears the list, so comments from an
                            // earlier load do not linger.
                            if (userList != null && !userList.isEmpty()) {
                                list.clear();
                                list.addAll(userList);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(LianxiChakan.this);
                            break;
                        default:
                            msg = response1.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LianxiChakan.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiChakan.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts the text of et_content1 as a JSON body for the given answer id. Unlike the map-based
     * requests, the token is passed as a separate argument.
     */
    private void answerCommentadd(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("practiseanswerid", id);
        jsonObject.put("comment", et_content1.getText().toString());
        jsonObject.put("userid", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).answerCommentadd(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiChakan.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject response1 = JSON.parseObject(data);
                    int status = response1.getInteger("code");
                    switch (status) {
                        case 200:
                            UIHelper.showToast(LianxiChakan.this, "评论成功");
                            // On success the keyboard helper runs, the input is cleared, and the
                            // comment list is fetched again so the new entry appears.
                            UIHelper.displaykeyboard(LianxiChakan.this, et_content1);
                            et_content1.setText("");
                            findMoreAnswer();
                            break;
                        case 401:
                            UIHelper.clearApp(LianxiChakan.this);
                            break;
                        default:
                            msg = response1.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LianxiChakan.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiChakan.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 点赞 取消点赞
     */
    private void courseLike(final String status) {
        Map<String, String> map = new HashMap<>();//状态：1 什么点赞，其余算取消点赞
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The like targets id from the intent, not id1 from the detail response.
        map.put("answerId", id);
        map.put("status", status);
        HttpUtil.getInstance().createReq(RetrofitService.class).practiseAnswerLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiChakan.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject response1 = JSON.parseObject(data);
                    // status2 holds the response code; the outer status holds the requested state.
                    // This switch has no 401 branch, so that code shows the server message.
                    int status2 = response1.getInteger("code");
                    switch (status2) {
                        case 200:
                            if ("1".equals(status)) {
                                UIHelper.showToast(LianxiChakan.this, "点赞成功");
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_praise_green, 0, 0, 0);
                                // The count is stepped locally instead of reloaded: "5" becomes
                                // "6" on like, and "6" becomes "5" on cancel. This relies on
                                // tv_zan holding only digits, as the detail response leaves it.
                                tv_zan.setText(Integer.parseInt(tv_zan.getText().toString()) + 1 + "");
                                likeState = "1";
                            } else {
                                UIHelper.showToast(LianxiChakan.this, "取消点赞成功");
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fx_dianzan_icon_x, 0, 0, 0);
                                tv_zan.setText(Integer.parseInt(tv_zan.getText().toString()) - 1 + "");
                                likeState = "0";
                            }
                            break;
                        default:
                            msg = response1.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LianxiChakan.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiChakan.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sets the collect state of id through a JSON body with storetype "4", passing the token
     * separately. A status of "1" collects; any other value is handled as uncollect in the
     * callback.
     */
    private void storeSet(final String status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("objectId", id);
        jsonObject.put("status", status);
        jsonObject.put("storetype", 4 + "");
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiChakan.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject response1 = JSON.parseObject(data);
                    int status2 = response1.getInteger("code");
                    switch (status2) {
                        case 200:
                            if ("1".equals(status)) {
                                UIHelper.showToast(LianxiChakan.this, "收藏成功");
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon, 0, 0, 0);
                                // Same local stepping as likes: from "3", collect gives "4" and
                                // uncollect gives "2". tv_like must hold only digits.
                                tv_like.setText(Integer.parseInt(tv_like.getText().toString()) + 1 + "");
                                storeState = "1";
                            } else {
                                UIHelper.showToast(LianxiChakan.this, "取消收藏成功");
                                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like_icon_default, 0, 0, 0);
                                tv_like.setText(Integer.parseInt(tv_like.getText().toString()) - 1 + "");
                                storeState = "0";
                            }
                            break;
                        default:
                            msg = response1.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LianxiChakan.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiChakan.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends a share record. content is the answer text, objectContent is the text typed in the
     * dialog, and objectId is id1 from the detail response.
     */
    private void appInfoUpload(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content", answer);
        map.put("objectContent", content);
        map.put("objectId", id1);
        map.put("objectType", 3 + "");
        map.put("type", 1 + "");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiChakan.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    JSONObject response1 = JSON.parseObject(data);
                    int status = response1.getInteger("code");
                    switch (status) {
                        case 200:
                            // Only code 200 counts as success here. Every other code, including
                            // 401, shows the server message.
                            UIHelper.showToast(LianxiChakan.this, "分享成功！");
                            break;
                        default:
                            msg = response1.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(LianxiChakan.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiChakan.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
