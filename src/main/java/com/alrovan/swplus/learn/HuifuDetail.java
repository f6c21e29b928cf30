/*
 * Shows one question-and-reply record fetched by the id in the launching intent, lists the
 * comments on its reply, and lets the user post a comment or share the record. initDate reads the
 * id, attaches the adapter to the shared list, then calls expertDetail. A successful detail
 * response fills the header views, stores head, induc and replyId, and calls getList when a
 * replyId exists. insertSelective posts against that replyId and reloads the comments through
 * getList on success. Every request runs asynchronously through Retrofit, and each callback reads
 * the JSON code field to choose between success, 401 handling and a server message toast.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ReplayAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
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
 * The view fields below are filled by HuifuDetail_ViewBinding from R.layout.huifu_detail, so
 * initDate may touch them only after setView has set that layout and the binding has run.
 */
public class HuifuDetail extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_head1)
    ImageView iv_head1;
    @BindView(R.id.tv_question1)
    TextView tv_question1;
    @BindView(R.id.tv_huifu)
    TextView tv_huifu;
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    /**
     * Record id from the intent extra "id". It is sent as id by expertDetail and getList and as
     * objectId by appInfoUpload, and it is null if the extra is absent.
     */
    String id;
    /**
     * Set only by a successful expertDetail response: head from expertHeadUrl and induc from
     * askContent. The share dialog displays both and appInfoUpload sends induc, so they are still
     * null if sharing happens before the detail arrives.
     */
    String head,induc;
    /**
     * Taken from the detail response. insertSelective posts against it and its success path
     * reloads comments with it. It stays null when the record has no reply, and in that case the
     * comment section is hidden.
     */
    String replyId;
    ReplayAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter's reference stays valid, and each change is followed by notifyDataSetChanged.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("回复详情");
        id = getIntent().getStringExtra("id");
        adapter = new ReplayAdapter(this, list);
        // The adapter must be attached before expertDetail, because that response can call
        // getList, which notifies the adapter.
        listView.setAdapter(adapter);
        expertDetail(id);

    }

    @Override
    public void setView() {
        setContentView(R.layout.huifu_detail);
    }

    /**
     * One handler for the three clickable views, dispatched on view id.
     */
    @OnClick({R.id.back,R.id.share,R.id.tv_tijiao})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_tijiao:
                // An empty comment box only shows a toast and sends nothing.
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast(this, "请输入内容");
                } else {
                    // The loading dialog opened here is closed in the insertSelective callbacks,
                    // on both response and failure.
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    insertSelective();
                }
                break;
            case R.id.share:
                // Builds the share dialog from the caozuo2_shouye layout. The listener wires the
                // dialog's views once they exist.
                DialogFactory.showAllDialog(this, R.layout.caozuo2_shouye, R.style.CustomDialog,
                        Gravity.NO_GRAVITY, Gravity.TOP, 0.7f, 0f,
                        new DialogFactory.DialogListener() {

                            @Override
                            public void OnInitViewListener(final View dialogView, final Dialog dialog) {
                                ImageView back = (ImageView) dialogView.findViewById(R.id.back_dialog);
                                back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // This local et_content shadows the activity's comment box, so
                                // inside this listener it means the dialog's own input.
                                final EditText et_content = (EditText) dialogView.findViewById(R.id.et_content);
                                ImageView share = dialogView.findViewById(R.id.share1);
                                share.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                                            UIHelper.showToast(HuifuDetail.this, "请输入内容");
                                        } else {
                                            // Sends the dialog text and dismisses the dialog right
                                            // away, without waiting for the upload result.
                                            appInfoUpload(et_content.getText().toString());
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                ImageView iv_head = dialogView.findViewById(R.id.iv_head);
                                TextView tv_content = dialogView.findViewById(R.id.tv_content);
                                final TextView tv_num = dialogView.findViewById(R.id.tv_num);
                                // The avatar loads only when the detail response supplied
                                // expertHeadUrl.
                                if (StringUtils.isNotEmpty(head)) {
                                    GlideUtils.into(head, iv_head);
                                }
                                tv_content.setText(induc);
                                et_content.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                                        // The counter shows the current length over 120. For
                                        // example, 15 typed characters show 15/120.
                                        tv_num.setText(s.toString().length() + "/120");
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * 分享上传
     */
    private void appInfoUpload(String content) {
        // Form fields: content is the stored question text, objectContent is the user's share
        // text, objectId is the record id, plus fixed objectType 4 and type 1, the saved userId
        // and the saved token.
        Map<String, String> map = new HashMap<>();
        map.put("content", induc);
        map.put("objectContent", content);
        map.put("objectId", id);
        map.put("objectType", "4" );
        map.put("type", "1");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str = "";

                // Closes any loading dialog before the body is inspected.
                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                // Retrofit leaves body() null for a non-2xx status, so such responses end with a
                // retry toast here.
                if (body == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuifuDetail.this, "请求失败,请重试!");
                    return;
                }
                try {
                    // body.string() reads and closes the stream, so it is called once. An
                    // IOException here becomes the fixed server-data error toast.
                    String result = body.string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    // Any code other than 200 takes the server's message field. str is shown at
                    // the end only when it is non-empty, so success shows just its own toast.
                    int code = json.getInteger("code");
                    switch (code) {
                        case 200:
                            UIHelper.showToast(HuifuDetail.this, "分享成功！");
                            break;
                        default:
                            str = json.getString("message");
                            break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(HuifuDetail.this, str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failure: closes the dialog and shows the connection toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuifuDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 回复详情
     */
    private void expertDetail(String id) {
        // Sends the token, the saved userId and the record id.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map" ,logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findDetailById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str = "";

                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if (body == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuifuDetail.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = body.string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getInteger("code");
                    switch (code) {
                        case 200:
                            // data is the record object. Each field updates its view only when it
                            // is non-empty, so absent fields leave the layout's existing text.
                            JSONObject data = json.getJSONObject("data");

                            if (StringUtils.isNotEmpty(data.getString("expertHeadUrl"))){
                                // head is kept for the share dialog and is not loaded into a view
                                // here.
                                head = data.getString("expertHeadUrl");
                            }
                            if (StringUtils.isNotEmpty(data.getString("userHeadUrl"))){

                            }
                            if (StringUtils.isNotEmpty(data.getString("expertNickName"))){
                                tv_name.setText(data.getString("expertNickName"));
                            }
                            if (StringUtils.isNotEmpty(data.getString("userNickName"))){
                                tv_name1.setText(data.getString("userNickName"));
                            }
                            if (StringUtils.isNotEmpty(data.getString("askContent"))){
                                tv_question1.setText(data.getString("askContent"));
                                // askContent is also stored as induc, which the share dialog shows
                                // and appInfoUpload sends as content.
                                induc = data.getString("askContent");
                            }
                            if (StringUtils.isNotEmpty(data.getString("replyContent"))){
                                tv_huifu.setText(data.getString("replyContent"));
                            }
                            // A non-empty replyId enables comments: it is stored for
                            // insertSelective, the comments are loaded and the section is shown.
                            // Otherwise the whole section is hidden.
                            if (StringUtils.isNotEmpty(data.getString("replyId"))){
                                replyId = data.getString("replyId");
                                getList(data.getString("replyId"));
                                ll_pinglun.setVisibility(View.VISIBLE);
                            }else {
                                ll_pinglun.setVisibility(View.GONE);
                            }

                            //1在线 其他离线
                            if (StringUtils.isNotEmpty(data.getString("loginState"))){
                                if ("1".equals(data.getString("loginState"))){
                                    tv_line.setText("在线");
                                    tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.online_icon,0,0,0);
                                }else {
                                    tv_line.setText("已离线");
                                    tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
                                }
                            }else {
                                tv_line.setText("已离线");
                                tv_line.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.offline_icon,0,0,0);
                            }
                            if (StringUtils.isNotEmpty(data.getString("userLevel"))){
                                // The level is shown with a suffix; for example, 3 becomes 3级.
                                tv_level.setText(data.getString("userLevel")+"级");
                            }
                            break;
                        case 401:
                            // 401 hands off to UIHelper.clearApp and leaves str empty, so no toast
                            // follows.
                            UIHelper.clearApp(HuifuDetail.this);
                            break;
                        default:
                            str = json.getString("message");
                            break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(HuifuDetail.this, str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuifuDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads every comment of a reply as one page, since length 99999 with page 1 asks for up to
     * 99999 items. It is called from the detail response and after a successful post. The replyId
     * parameter shadows the field.
     */
    public void getList(String replyId){
        Map<String, String> map = new HashMap<>();
        map.put("length", "99999");
        map.put("page", "1");
        // Concatenating with an empty string turns a null id or replyId into the text null instead
        // of dropping the key.
        map.put("id", "" + id);
        map.put("replyId", "" + replyId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findAskReplyComment(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str = "";
                ResponseBody body = response.body();
                // A null body empties the list so stale comments disappear. No loading dialog is
                // touched in this callback.
                if (body == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(HuifuDetail.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String result = body.string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getInteger("code");
                    switch (code) {
                        case 200:
                            // data is parsed as a JSON array of string maps. A null or empty
                            // result leaves the list cleared.
                            List<Map<String, String>> maps = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (maps == null || maps.isEmpty()) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                list.addAll(maps);
                                adapter.notifyDataSetChanged();
                            }
                            // The count comes from the list after refilling; for example, 4 parsed
                            // maps give 共4条评论.
                            tv_pinglun.setText("共" + list.size() + "条评论");
                            break;
                        case 401:
                            UIHelper.clearApp(HuifuDetail.this);
                            break;
                        default:
                            str = json.getString("message");
                            break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(HuifuDetail.this, str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // On failure the current list is left unchanged.
                UIHelper.showToast(HuifuDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a comment as a JSON body rather than a form map, and the token is passed separately to
     * addAskReplyComment. replyId must already have been set by the detail response.
     */
    private void insertSelective() {
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("replyId", replyId);
        jsonObject2.put("content", et_content.getText().toString());
        jsonObject2.put("userId", SharedPreferencesUtils.getString("userId", ""));
        //将 json 格式的参数放在请求体中
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject2.toJSONString());
        // 固定写法，内容类型 用json格式
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addAskReplyComment(body , SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str = "";

                LoadingDialog.closeLoadDialog();
                ResponseBody body = response.body();
                if (body == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(HuifuDetail.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = body.string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    int code = json.getInteger("code");
                    switch (code) {
                        case 200:
                            // On success the box is emptied and comments are reloaded with the
                            // stored replyId, so the new comment and the updated count appear.
                            UIHelper.showToast(HuifuDetail.this, "评论成功！");
                            UIHelper.displaykeyboard(HuifuDetail.this, et_content);
                            et_content.setText("");
                            getList(replyId);
                            break;
                        default:
                            str = json.getString("message");
                            break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    str = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(str)) {
                    UIHelper.showToast(HuifuDetail.this, str);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection failure closes the loading dialog opened by the submit click.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuifuDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
