/*
 * Runs a chat screen for one planet, given by the "id" intent extra: it loads saved
 * question-and-answer history page by page, sends new questions to a chat-completion service, and
 * records each exchange on the app server. On startup, the record count fixes the last page,
 * findData(1) loads that page and the model settings, and pull-to-refresh walks back to older
 * pages. Sending goes through checkChatCountIsOut(1), then chatgptques, then planetAdd, then the
 * reply is shown. All three steps share the list backing the adapter, the jsonArray message
 * history and the replyContent field.
 */
package com.alrovan.swplus.homemessage;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ChatgptAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil4;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatgptAty extends BaseActivity {


    /**
     * View bindings filled by ButterKnife; they are only usable after setContentView in setView,
     * so initDate relies on running after that.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_close)
        ImageView iv_close;
    @BindView(R.id.et)
        EditText et;
    /**
     * Despite the name, this is the send button image; the text watcher in initDate enables it and
     * swaps its icon.
     */
    @BindView(R.id.tv)
    ImageView tv;
    @BindView(R.id.tv_mode)
    TextView tv_mode;

    /**
     * Planet whose history is loaded and saved; it is sent with findData,
     * findCurrentUserInfoPublishCount and planetAdd.
     */
    String planetId;
    /**
     * Adapter rendering list; each entry carries an "_itemType" of "2" for a question, "4" for a
     * pending-reply placeholder or "1" for a reply.
     */
    ChatgptAdapter adapter;
    /**
     * Rows shown on screen. Older pages are prepended at index 0 and new exchanges are appended,
     * so entry 0 is always the oldest loaded row.
     */
    List<Map<String,String>>list=new ArrayList<>();
    /**
     * page is the 1-based history page that was last requested and goes down as older pages load;
     * count is the total record count from the server.
     */
    int page,count;
    /**
     * True for continuous conversation, where jsonArray keeps earlier turns; false for
     * single-question mode, where the history is cleared before each send.
     */
    boolean swtchFlag=false;
    /**
     * Message history sent as "messages" to the chat service, made of role/content objects; it is
     * reset when it grows past 4096 characters.
     */
    JSONArray jsonArray=new JSONArray();

    /**
     * Reply avatar URL, taken from the first history row loaded, and used for every locally
     * created reply row.
     */
    String headLeftHead;
    /**
     * Question avatar URL; it starts from the saved profile image and is replaced by the first
     * loaded history row's askHeadImgUrl.
     */
    String headRightHead;
    /**
     * The last question sent and the last reply received; planetAdd's success callback reads
     * replyContent when it runs, not when it was called.
     */
    String askContent;
    String replyContent;
    /**
     * Read from the planet object in findData(1); autoReplyMz is sent as the model name and
     * compared with "gpt-4" in the settings dialog, and autoReplyMy is passed to the chat request.
     */
    String autoReplyMy,autoReplyMz;

    @Override
    protected void initDate() {
        // Only pull-down (older history) is used; new rows are appended by sending.
        refreshLayout.setEnableLoadMore(false);
        planetId=getIntent().getStringExtra("id");
        adapter = new ChatgptAdapter(this, list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps a short list pinned to the bottom, next to the input box.
        linearLayoutManager.setStackFromEnd(true);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);

        // The starting mode comes from the "gptFlag" preference; switching in the settings dialog
        // only changes swtchFlag for this screen and is not written back here.
        boolean gptFlag=SharedPreferencesUtils.getBoolean("gptFlag",false);
        if(gptFlag){
            swtchFlag=true;
            tv_mode.setText("当前使用：连续对话");
        }else{
            swtchFlag=false;
            tv_mode.setText("当前使用：单次对话");
        }
        headRightHead=SharedPreferencesUtils.getString("headImgUrl","");
        // Flag 2 only reports a server error message; the question/append logic in
        // checkChatCountIsOut runs only for flag 1.
        checkChatCountIsOut(2);
        // Starts the history load: the count response sets page and then calls findData(1).
        findCurrentUserInfoPublishCount();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is the earliest page already shown, so decrementing loads the next older
                // one; findData(2) prepends it without scrolling.
                page--;
                findData(2);
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the send button disabled while the input is empty, so a click never starts
                // a send with blank text; clearing the field after a send disables it again.
                if (StringUtils.isNotEmpty(s.toString())){
                    tv.setEnabled(true);
                    tv.setClickable(true);
                    tv.setImageResource(R.mipmap.icon_gpt_send2);
                }else{
                    tv.setEnabled(false);
                    tv.setClickable(false);
                    tv.setImageResource(R.mipmap.icon_gpt_send1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.chatgpt_aty);
    }

    /**
     * Handles the back button, the settings dialog and the send button; sending first checks the
     * server-side usage count before anything is shown.
     */
    @OnClick({R.id.back,R.id.iv_close,R.id.tv})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_close:
                DialogFactory.showAllDialog1(this, R.layout.dialog_gpt_set, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View contentView, Dialog dialog) {
                        //多次对话
                        TextView tv_mode1 = contentView.findViewById(R.id.tv_mode1);
                        TextView tv_mode2 = contentView.findViewById(R.id.tv_mode2);
                        //模型版本
                        LinearLayout ll_gpt3=contentView.findViewById(R.id.ll_gpt3);
                        LinearLayout ll_gpt4=contentView.findViewById(R.id.ll_gpt4);
                        TextView tv_gpt3=contentView.findViewById(R.id.tv_gpt3);
                        TextView tv_gpt4=contentView.findViewById(R.id.tv_gpt4);
                        // The model highlight only reflects the current autoReplyMz value; any
                        // value other than "gpt-4" highlights the other option.
                        if ("gpt-4".equals(autoReplyMz)){
                            ll_gpt4.setBackgroundResource(R.drawable.ll_qianblueline_8);
                            tv_gpt4.setTextColor(Color.parseColor("#226CFF"));
                        }else{
                            ll_gpt3.setBackgroundResource(R.drawable.ll_qianblueline_8);
                            tv_gpt3.setTextColor(Color.parseColor("#226CFF"));
                        }
                        // Highlights the option that matches swtchFlag; mode1 is single-question
                        // mode and mode2 is continuous mode.
                        if (swtchFlag){
                            tv_mode2.setBackgroundResource(R.drawable.ll_qianblueline_8);
                            tv_mode1.setBackgroundResource(R.drawable.ll_f0line_bg);
                            tv_mode2.setTextColor(Color.parseColor("#226CFF"));
                            tv_mode1.setTextColor(Color.parseColor("#333333"));
                        }else{
                            tv_mode1.setBackgroundResource(R.drawable.ll_qianblueline_8);
                            tv_mode2.setBackgroundResource(R.drawable.ll_f0line_bg);
                            tv_mode1.setTextColor(Color.parseColor("#226CFF"));
                            tv_mode2.setTextColor(Color.parseColor("#333333"));
                        }
                        tv_mode1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the flag and labels change here; jsonArray is cleared at
                                // the next send, when single mode drops the earlier turns.
                                swtchFlag=false;
                                tv_mode1.setBackgroundResource(R.drawable.ll_qianblueline_8);
                                tv_mode2.setBackgroundResource(R.drawable.ll_f0line_bg);
                                tv_mode1.setTextColor(Color.parseColor("#226CFF"));
                                tv_mode2.setTextColor(Color.parseColor("#333333"));
                                tv_mode.setText("当前使用：单次对话");
                            }
                        });
                        tv_mode2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                swtchFlag=true;
                                tv_mode2.setBackgroundResource(R.drawable.ll_qianblueline_8);
                                tv_mode1.setBackgroundResource(R.drawable.ll_f0line_bg);
                                tv_mode2.setTextColor(Color.parseColor("#226CFF"));
                                tv_mode1.setTextColor(Color.parseColor("#333333"));
                                tv_mode.setText("当前使用：连续对话");
                            }
                        });
                        // Tapping anywhere on the dialog's root view closes it.
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv:
                // The actual send happens in the callback for code 200.
                checkChatCountIsOut(1);
                break;
        }
    }


    /**
     * Posts the model name and the whole jsonArray history to the chat service. map1 is the
     * placeholder row added by checkChatCountIsOut, and every outcome removes it. On success the
     * reply is not shown here: planetAdd(..., "1") adds it once the record is saved, or shows it
     * anyway if saving fails.
     */
    private void chatgptques(Map<String,String> map1) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("model",autoReplyMz);
        jsonObject.put("messages",jsonArray);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil4.getInstance().createReq(RetrofitService.class).chatgptques(autoReplyMy,body);

        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e("--" + response.code() + "---");
                // Retrofit leaves body() null for non-2xx responses, so any HTTP error replaces
                // the placeholder with the fixed apology reply, which is not recorded on the
                // server.
                if (response.body() == null) {
                    UIHelper.showToast(ChatgptAty.this, "加载失败,请重新加载~");
                    list.remove(map1);
                    Map<String,String> map=new HashMap<>();
                    map.put("_itemType", "1");
                    replyContent="很抱歉，刚刚我的系统出现了一些问题，您方便再问我一次吗？我会尽力帮您解答。";
                    map.put("replyContent",replyContent);
                    map.put("replyHeadImgUrl", headLeftHead);

                    list.add(map);
                    adapter.notifyDataSetChanged();
                    recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                    return;
                }
                String error_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject objJson = JSON.parseObject(result);
                    // A reply is present only when "choices" is non-empty; each choice is parsed
                    // into string values, so its "message" object arrives as JSON text and is
                    // parsed a second time to read "content".
                    if(StringUtils.isNotEmpty(objJson.getString("choices"))){
                        List<Map<String,String>>list1=JSON.parseObject(objJson.getString("choices"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty choices array leaves the placeholder row in place.
                        if (list1!=null && list1.size()>0){
                            Map<String,String> firstChoice= list1.get(0);
                            JSONObject jsonObject2=JSON.parseObject(firstChoice.get("message"));
                            list.remove(map1);
                            adapter.notifyDataSetChanged();
                            replyContent=jsonObject2.getString("content");
                            // In continuous mode the assistant turn is added to the history so the
                            // next request carries the whole exchange; single mode does not need
                            // it because the history is cleared before the next send.
                            if (swtchFlag){
                                JSONObject jsonObject1=new JSONObject();
                                jsonObject1.put("role","assistant");
                                jsonObject1.put("content",replyContent);
                                jsonArray.add(jsonObject1);
                            }
                            // Status "1" makes planetAdd add the reply row after saving, carrying
                            // the server-assigned id.
                            planetAdd(askContent, replyContent,"1");
                        }
                    }else{
                        UIHelper.showToast("返回数据失败，请重试！！");
                        list.remove(map1);
                        Map<String,String> map=new HashMap<>();
                        map.put("_itemType", "1");
                        replyContent="很抱歉，刚刚我的系统出现了一些问题，您方便再问我一次吗？我会尽力帮您解答。";
                        map.put("replyContent",replyContent);
                        map.put("replyHeadImgUrl", headLeftHead);
                        list.add(map);
                        adapter.notifyDataSetChanged();
                        recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_msg = "服务器返回数据失败!";
                }
                // Set only when reading the body threw IOException; the placeholder then becomes
                // the apology reply.
                if (StringUtils.isNotEmpty(error_msg)) {
                    list.remove(map1);
                    Map<String,String> map=new HashMap<>();
                    map.put("_itemType", "1");
                    replyContent="很抱歉，刚刚我的系统出现了一些问题，您方便再问我一次吗？我会尽力帮您解答。";
                    map.put("replyContent",replyContent);
                    map.put("replyHeadImgUrl", headLeftHead);
                    list.add(map);
                    adapter.notifyDataSetChanged();
                    recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                    UIHelper.showToast(ChatgptAty.this, error_msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection failure shows the apology and still records the question with
                // status "-1"; because of that status, planetAdd adds no second row.
                list.remove(map1);
                Map<String,String> map=new HashMap<>();
                map.put("_itemType", "1");
                replyContent="很抱歉，刚刚我的系统出现了一些问题，您方便再问我一次吗？我会尽力帮您解答。";
                map.put("replyContent",replyContent);
                map.put("replyHeadImgUrl", headLeftHead);
                list.add(map);
                adapter.notifyDataSetChanged();
                planetAdd(askContent, replyContent,"-1");
                recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                UIHelper.showToast(ChatgptAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    private void setTextSelect(List<TextView> textViews, int index) {
        for (int i = 0; i < textViews.size(); i++) {
        }
    }
    /**
     * Loads one page of 20 saved exchanges for the current page value. flag 1 is the first load,
     * which also reads the model settings; flag 2 is pull-to-refresh; flag 3 is the extra load
     * that follows a short last page, and it scrolls to the bottom afterwards.
     */
    public void findData(int flag) {
        //请求参数
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", page + "");
        map.put("planetId", planetId);
        map.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        //日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                if (response.body() == null) {
                    // A failed page load clears every row, including pages loaded earlier.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(ChatgptAty.this, "加载失败,请重新加载~");
                    return;
                }
                String error_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject objJson = JSON.parseObject(result);
                    if (objJson.getInteger("code") != 200) {
                        error_msg = objJson.getString("message");
                    } else {
                        // Page 1 is the oldest page, so pull-to-refresh is turned off once it has
                        // been requested successfully.
                        if (page == 1) {
                            refreshLayout.setEnableRefresh(false);
                        }
                        List<Map<String,String>>list1=JSON.parseObject(objJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 == null || list1.isEmpty()) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Older rows go in front of the existing ones; the avatars are then
                            // refreshed from the oldest row, which is assumed to carry both URLs.
                            list.addAll(0,list1);
                            headLeftHead=list.get(0).get("replyHeadImgUrl");
                            headRightHead=list.get(0).get("askHeadImgUrl");
                            adapter.notifyDataSetChanged();
                            if (flag==3) {
                                recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                            }
                        }
                        if(flag==1){
                            JSONObject data = objJson.getJSONObject("planet");
                            autoReplyMy=data.getString("autoReplyMy");
                            autoReplyMz=data.getString("autoReplyMz");
                            // A last page with fewer than 10 rows also pulls in the previous page
                            // so the screen is not nearly empty. For example, count 41 gives page
                            // 3 holding 1 row, so page becomes 2 and findData(3) prepends it and
                            // scrolls down. A null page skips this and scrolls straight to the
                            // bottom.
                            if (list1!=null && list1.size()<10){
                                if(page!=1){
                                    page--;
                                    findData(3);
                                }
                            }else{
                                recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_msg)) {
                    UIHelper.showToast(ChatgptAty.this, error_msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChatgptAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Asks the server whether the user may still chat. Code 200 with flag 1 sends the typed
     * question; code 400 with flag 1 shows the question with a fixed quota-exhausted reply; any
     * other code shows the server message for both flags. The question text is read from the input
     * box only when the response arrives.
     */
    public void checkChatCountIsOut(int flag) {
        //请求参数
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        //日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).checkChatCountIsOut(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(ChatgptAty.this, "加载失败,请重新加载~");
                    return;
                }
                String error_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject objJson = JSON.parseObject(result);
                    switch (objJson.getInteger("code")) {
                        case 200:
                            if (flag==1){
                                // Adds the question row and a type-"4" placeholder; map2 is handed
                                // to chatgptques, which removes it when the reply or an error
                                // comes back.
                                askContent=et.getText().toString();
                                Map<String,String> map1=new HashMap<>();
                                map1.put("_itemType", "2");
                                map1.put("askContent",askContent);
                                map1.put("askHeadImgUrl", headRightHead);
                                list.add(map1);
                                Map<String,String> map2=new HashMap<>();
                                map2.put("_itemType", "4");
                                list.add(map2);
                                adapter.notifyDataSetChanged();
                                recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);

                                // Single-question mode sends only the current message; continuous
                                // mode appends to the existing turns.
                                if (!swtchFlag){
                                    jsonArray.clear();
                                }
                                JSONObject jsonObject1=new JSONObject();
                                jsonObject1.put("role","user");
                                jsonObject1.put("content",et.getText().toString());
                                jsonArray.add(jsonObject1);

                                L.e(jsonArray.toString().length() + "---");
                                // The limit applies to the serialized history length in
                                // characters. When it is exceeded, the history restarts from the
                                // current message alone, so only the earlier context is dropped
                                // and the question is still sent.
                                if (jsonArray.toString().length()>4096){
                                    L.e(jsonArray.toString().length()+"---");
                                    jsonArray.clear();
                                    jsonArray.add(jsonObject1);
                                    UIHelper.showToast("多轮对话次数已达上限,将重置对话！");
                                }
                                chatgptques(map2);
                                // Clearing happens after chatgptques, and the request body already
                                // holds the question in jsonArray, so the sent text is unaffected;
                                // the text watcher then disables the send button.
                                et.setText("");
                                hideKeyboard(ChatgptAty.this);
                            }
                            break;
                        case 400:
                            if (flag==1){
                                UIHelper.showToast("调用次数已用完");
                                // With the quota used up, no chat request is made; the question
                                // and a fixed reply are shown locally and recorded with status
                                // "-1", so planetAdd adds no extra row.
                                askContent=et.getText().toString();
                                Map<String,String> map1=new HashMap<>();
                                map1.put("_itemType", "2");
                                map1.put("askContent",askContent);
                                map1.put("askHeadImgUrl", headRightHead);
                                list.add(map1);

                                Map<String,String> map2=new HashMap<>();
                                map2.put("_itemType", "1");
                                replyContent="非常抱歉，您今日与我会话的次数已达到上限，明天您可继续尝试向我提问，给您带来不便非常抱歉。\n" +
                                        "您也可前往星球内，浏览其他同学向我提问的内容，希望我的回答也能给您带来一些启发。";
                                map2.put("replyHeadImgUrl", headLeftHead);
                                map2.put("replyContent",replyContent);
                                list.add(map2);
                                adapter.notifyDataSetChanged();
                                et.setText("");
                                recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                                planetAdd(askContent, replyContent,"-1");
                                hideKeyboard(ChatgptAty.this);
                            }
                            break;
                        default:
                            error_msg = objJson.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_msg)) {
                    UIHelper.showToast(ChatgptAty.this, error_msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChatgptAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Gets the user's saved record count for this planet and turns it into the last page number
     * (20 per page) before starting findData(1). For example, 0 gives 1, 45 gives 45/20+1 = 3, and
     * 40 gives 2.
     */
    public void findCurrentUserInfoPublishCount() {
        //请求参数
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetId", planetId);
        //日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findCurrentUserInfoPublishCount(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(ChatgptAty.this, "加载失败,请重新加载~");
                    return;
                }
                String error_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject objJson = JSON.parseObject(result);
                    if (objJson.getInteger("code") != 200) {
                        error_msg = objJson.getString("message");
                    } else {
                        count = objJson.getIntValue("data");
                        // Page 1 is still requested when there are no records, so the model
                        // settings in "planet" are loaded anyway.
                        if (count == 0){
                            page=1;
                        }else if(count % 20 !=0 ){
                            page= count /20+1;
                        }else{
                            page= count /20;
                        }
                        findData(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_msg)) {
                    UIHelper.showToast(ChatgptAty.this, error_msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChatgptAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Saves one exchange as JSON, with the token passed separately. replyStatus "1" marks a real
     * model reply, which is added to the list only after saving, with the returned id; "-1" marks
     * a locally generated reply that is already on screen, so it is only recorded.
     */
    private void planetAdd(String askContent, String replyContent,String replyStatus) {
        JSONObject json = new JSONObject();
        json.put("planetId", planetId);
        json.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        json.put("askContent",askContent );
        json.put("replyUserId", "3");
        json.put("replyContent", replyContent);
        json.put("replyStatus", replyStatus);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // 保存问答记录
        HttpUtil.getInstance().createReq(RetrofitService.class).planetAdd(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ChatgptAty.this, "请求失败,请重试!");
                    // For status "1" the reply was never shown, so it is added without an id to
                    // avoid losing it.
                    showUnsavedReply(replyStatus);
                    return;
                }
                String error_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject json = JSON.parseObject(result);
                    if (json.getInteger("code") != 200) {
                        error_msg = json.getString("message");
                    } else {
                        // Rows with "_start" set and a server id come only from this path; history
                        // rows and unsaved replies lack "_start".
                        if("1".equals(replyStatus)){
                            Map<String,String> map=new HashMap<>();
                            map.put("_itemType", "1");
                            map.put("_start","1");
                            // Uses the field rather than the parameter, so it holds whatever reply
                            // was stored last when this callback runs.
                            map.put("replyContent",ChatgptAty.this.replyContent);
                            map.put("replyStatus","1");
                            map.put("replyHeadImgUrl", headLeftHead);
                            JSONObject data=json.getJSONObject("data");
                            map.put("id",data.getString("id"));
                            list.add(map);
                            adapter.notifyDataSetChanged();
                            recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error_msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(error_msg)) {
                    // A server-side rejection falls back in the same way as a missing body or a
                    // network failure.
                    showUnsavedReply(replyStatus);
                    UIHelper.showToast(ChatgptAty.this, error_msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                showUnsavedReply(replyStatus);
                UIHelper.showToast(ChatgptAty.this, "无法连接服务器,请检查网络连接!");
            }

        });
    }

    /**
     * Shows a model reply that could not be saved. It does nothing for status "-1" because those
     * replies are already in the list, and the row has no id because the server did not assign
     * one.
     */
    private void showUnsavedReply(String replyStatus) {
        if (!"1".equals(replyStatus)) {
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("_itemType", "1");
        map.put("replyContent",replyContent);
        map.put("replyHeadImgUrl", headLeftHead);
        list.add(map);
        adapter.notifyDataSetChanged();
        recycler_view.smoothScrollToPosition(adapter.getItemCount()-1);
    }
}
