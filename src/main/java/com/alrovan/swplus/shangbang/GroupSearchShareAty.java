/*
 * Lets the user search their groups by keyword and share a business item to one of them as a Rong
 * IM group message. The item arrives as a JSON string in the "res" extra. Pressing the keyboard's
 * search action shows a loading dialog and calls findMyGroupV1, whose response replaces the
 * contents of the list field and hands that list to the adapter. Tapping a row opens a confirm
 * dialog filled from the same JSON. Confirming builds a BusiMessage, queues it for the row's
 * "rongGroupId" and closes the activity without waiting for the send result.
 */
package com.alrovan.swplus.shangbang;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Group1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.message.BusiMessage;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupSearchShareAty extends Base1Activity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Draws its rows from the list field, which is passed to setNewData, so a row's position is
     * its index in that list.
     */
    Group1Adapter adapter;
    /**
     * Holds the rows of the latest search. The item click reads
     * list.get(position).get("rongGroupId"), so it must stay the same list the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * JSON of the business item to share, taken from the launching intent. It is parsed again each
     * time a share dialog opens and is read for "title", "sid" and "imgUrl".
     */
    String res;

    @Override
    protected void initDate() {
        res = getIntent().getStringExtra("res");
        adapter = new Group1Adapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Returning true consumes the search action; any other action returns false, so the
        // editor's default handling still runs.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索要执行的方法
                UIHelper.displaykeyboard(GroupSearchShareAty.this, et_search);
                // The loading dialog is closed in both onResponse and onFailure of findMyGroupV1.
                LoadingDialog.getInstance(this).showLoadDialog("");
                // The current text is sent as the keyword as typed, with no check for empty text.
                findMyGroupV1(et_search.getText().toString());
                return true;
            }

            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a first character makes the clear icon visible, and deleting the last one
                // hides it again.
                if (StringUtils.isNotEmpty(s.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // position is the tapped row's index in list, and it is read later when confirm is
        // pressed.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DialogFactory.showAllDialog1(GroupSearchShareAty.this, R.layout.sharebusi_dialog, R.style.CustomDialog, Gravity.NO_GRAVITY,
                        Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView iv_cha = view.findViewById(R.id.iv_cha);
                                TextView tv_content = view.findViewById(R.id.tv_content);
                                TextView tv_queren = view.findViewById(R.id.tv_queren);

                                // The parsed item is captured by the confirm handler below, so
                                // title, sid and imgUrl come from the same parse.
                                JSONObject jsonObject = JSON.parseObject(res);

                                tv_content.setText(jsonObject.getString("title"));
                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The message carries the item's sid, its title as share
                                        // detail and its imgUrl, plus fixed title and content
                                        // texts and the stored "userId" (or "") as extra.
                                        BusiMessage msg = new BusiMessage();
                                        msg.setSid(jsonObject.getString("sid"));
                                        msg.setTitle("这个生意你可能会感兴趣，推荐给你");
                                        msg.setContent("[链接]分享了一条您可能感兴趣的生意信息");
                                        msg.setShareDetail(jsonObject.getString("title"));
                                        msg.setImgUrl(jsonObject.getString("imgUrl"));
                                        msg.setExtra(SharedPreferencesUtils.getString("userId", ""));
                                        // The target is the tapped row's group id, sent as a GROUP
                                        // conversation.
                                        Message message = Message.obtain(GroupSearchShareAty.this.list.get(position).get("rongGroupId"), Conversation.ConversationType.GROUP, msg);
                                        // The send is asynchronous, and only onSuccess gives
                                        // feedback, a toast.
                                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                UIHelper.showToast("发送成功！");
                                            }

                                            @Override
                                            public void onAttached(Message message) {

                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                            }
                                        });
                                        // The dialog is dismissed and the activity finished
                                        // straight after the send is queued, before any send
                                        // callback fires.
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                iv_cha.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // A tap on the dialog's root view outside its clickable children
                                // also dismisses it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.search2_aty);
    }

    /**
     * Bound by GroupSearchShareAty_ViewBinding for both the back button and the clear icon.
     */
    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Setting "" fires onTextChanged, which hides the clear icon; the shown results
                // are left as they are.
                et_search.setText("");
                break;
        }
    }

    /**
     * Requests one page of the user's groups matching keyword: page 1 with length 2000, with no
     * paging. The token and rongUserId come from shared preferences and default to "" when absent.
     */
    private void findMyGroupV1(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        map.put("keyword", keyword);
        map.put("length", "2000");
        map.put("page", "1");
        L.e("Map", map.toString());

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the views can be touched there.
        HttpUtil.getInstance().createReq(RetrofitService.class).findMyGroupV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // A null body returns quietly, after the loading dialog is closed, and
                        // keeps the previous results.
                        if (response.body() == null) {
                            return;
                        }
                        String error = "";
                        try {
                            // Reading the body can throw IOException, which is caught below and
                            // turned into a toast.
                            String result = response.body().string();
                            L.e(result);
                            JSONObject jsonObject = JSON.parseObject(result);
                            // Any code other than 200 shows the server's "message" as a toast and
                            // leaves the list untouched.
                            if (jsonObject.getInteger("code") != 200) {
                                error = jsonObject.getString("message");
                            } else {
                                List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("data"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                // A null or empty result empties the results of the previous search.
                                GroupSearchShareAty.this.list.clear();
                                if (list != null && !list.isEmpty()) {
                                    GroupSearchShareAty.this.list.addAll(list);
                                }
                                adapter.setNewData(GroupSearchShareAty.this.list);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        // error stays "" on success, so a toast appears only for a non-200 code or
                        // a read failure.
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(GroupSearchShareAty.this, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the results stay as they were, and only a
                        // connection toast is shown.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(GroupSearchShareAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
