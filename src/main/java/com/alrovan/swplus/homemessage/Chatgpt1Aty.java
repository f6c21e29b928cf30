/*
 * Runs a chat with a planet's AI assistant. initDate starts two requests at once. planetModelMess
 * fills GptMess, the uses left and the two prompt lists. findData loads the planet's key and
 * model, plus the last 20 questions and answers as rows. ask() shows the question and a waiting
 * row, adds the question to messages and posts the whole messages array with the chosen model.
 * answer() then swaps the waiting row for the reply. The settings sheet is built on its first
 * opening from whatever prompt lists and model have arrived by then, and reports back through
 * updategpt and update1.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page1;
import com.alrovan.swplus.adapter.Chatgpt1Adapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil4;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AI助手: asks a planet's AI assistant ("id" the planet, "name" its name, "bg" its share background;
 * "isAiimg" 1 where the planet lets the user switch models). The settings sheet has the model page
 * (Gptset1Fg) and the prompt page (Gptset2Fg). GptMess is the user's state for the models:
 * 1 and 4 trying them out, 2 and 3 paid for gpt-4 and gpt-3.5, 5 no uses left.
 */
public class Chatgpt1Aty extends BaseActivity implements Gptset1Fg.UpdateGpt, Gptset2Fg.UpdateInfo1 {

    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    ImageView tv;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;
    @BindView(R.id.tv_btn2)
    TextView tv_btn2;
    @BindView(R.id.viewpager)
    ViewPager view_pager;
    @BindView(R.id.iv_gpt_sj)
    ImageView iv_gpt_sj;

    /**
     * Only the value 5 changes behaviour here: ask() refuses to send. It stays 0 until
     * planetModelMess succeeds, so questions can be sent before then.
     */
    public int GptMess;
    public int isAiimg;
    public int model40RemainTimes;
    public int model35RemainTimes;

    private String planetId;
    /**
     * Set only by findData and null until that answers; it goes as the first argument of
     * chatgptques on every question.
     */
    private String autoReplyMy;
    /**
     * Starts as gpt-3.5-turbo. The planet's own non-empty model replaces it, and updategpt
     * replaces it again; it is sent as "model" in each request.
     */
    private String autoReplyMz = "gpt-3.5-turbo";
    /**
     * Avatar for assistant and waiting rows, taken from the last history item in findData; it
     * stays null when there is no history.
     */
    private String headLeftHead;
    /** The prompt page's two lists from planetModelMess: the planet's own prompts and the general ones. */
    private String planetModels = "";
    private String commonModels = "";
    /**
     * Rows shown by the adapter, told apart by "_itemType": "2" a question, "1" an answer, "4"
     * waiting, "-1" a notice.
     */
    private final List<Map<String, String>> list = new ArrayList<>();
    /**
     * The conversation sent with every question, as role/content objects. History rows are never
     * put in it, so only turns asked on this screen since the last clear are sent.
     */
    private final JSONArray messages = new JSONArray();
    private Chatgpt1Adapter adapter;
    private Gptset1Fg gptset1Fg;

    @Override
    public void setView() {
        setContentView(R.layout.chatgpt1_aty);
    }

    @Override
    protected void initDate() {
        planetId = getIntent().getStringExtra("id");
        isAiimg = getIntent().getIntExtra("isAiimg", 0);
        adapter = new Chatgpt1Adapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short chat at the bottom of the screen, as chat screens
        // do, without a scroll call after findData.
        manager.setStackFromEnd(true);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        ll_dialog.setVisibility(View.GONE);
        // The settings sheet's two tabs: the model page and the prompt page.
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings(0);
            }
        });
        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings(1);
            }
        });
        // Both requests run at the same time and either may answer first; neither waits for the
        // other.
        planetModelMess();
        findData();
    }

    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_history:
                startActivity(new Intent(this, ChatgptHisotryAty.class).putExtra("id", planetId)
                        .putExtra("name", getIntent().getStringExtra("name")).putExtra("bg", getIntent().getStringExtra("bg")));
                break;
            case R.id.iv_clear:
                // A new conversation: the earlier turns are no longer sent with the question.
                messages.clear();
                Map<String, String> tip = new HashMap<>();
                tip.put("_itemType", "-1");
                tip.put("text", "已开启新的对话");
                addRow(tip);
                break;
            case R.id.iv_set:
                openSettings(0);
                break;
            case R.id.view_dialog:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv:
                ask();
                break;
        }
    }

    /** The model name and the upgrade icon open the model page of the settings. */
    public void Onclick1(View view) {
        openSettings(0);
    }

    private void openSettings(int page) {
        // Built once only. planetModels, commonModels and autoReplyMz are copied into the pages at
        // that moment, so values that arrive later are not passed to pages already made.
        if (view_pager.getAdapter() == null) {
            List<Fragment> pages = new ArrayList<>();
            gptset1Fg = Gptset1Fg.newInstance(autoReplyMz);
            pages.add(gptset1Fg);
            // A model picked on the planet's page ("flag", its index "flag1") is selected in the
            // planet's list, which follows its header row.
            int select = getIntent().hasExtra("flag") ? getIntent().getIntExtra("flag1", 0) + 1 : -1;
            pages.add(Gptset2Fg.newInstance(planetModels, commonModels, select));
            view_pager.setAdapter(new Adapter_Page1(getSupportFragmentManager(), pages));
        }
        view_pager.setCurrentItem(page);
        ll_dialog.setVisibility(View.VISIBLE);
    }

    /** From the model page: "1" chooses gpt-4, "2" gpt-3.5. */
    @Override
    public void updategpt(String type) {
        // Any type other than "1" selects gpt-3.5-turbo.
        autoReplyMz = "1".equals(type) ? "gpt-4" : "gpt-3.5-turbo";
        tv_model.setText(autoReplyMz);
    }

    /** From the prompt page: the chosen prompt (the row's introduction) goes into the input. */
    @Override
    public void update1(String update1) {
        // The page passes a whole row as JSON text, so it is parsed here to read
        // modelIntroduction.
        et.setText(JSON.parseObject(update1).getString("modelIntroduction"));
        ll_dialog.setVisibility(View.GONE);
    }

    private void addRow(Map<String, String> row) {
        list.add(row);
        adapter.notifyDataSetChanged();
        // Scrolls to the row just added, so each new question or answer stays in view.
        recycler_view.scrollToPosition(list.size() - 1);
    }

    private void ask() {
        final String question = et.getText().toString();
        // A question of only spaces counts as empty.
        if (!StringUtils.isNotEmpty(question.trim())) {
            UIHelper.showToast("请输入问题");
            return;
        }
        if (GptMess == 5) {
            UIHelper.showToast("调用次数已用完");
            return;
        }
        // The question row uses the user's stored avatar, not one from the server.
        Map<String, String> askRow = new HashMap<>();
        askRow.put("_itemType", "2");
        askRow.put("text", question);
        askRow.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
        addRow(askRow);
        final Map<String, String> loading = new HashMap<>();
        loading.put("_itemType", "4");
        loading.put("headImgUrl", headLeftHead);
        addRow(loading);
        // The input is cleared only after the question has been copied into its row.
        et.setText("");
        JSONObject message = new JSONObject();
        message.put("role", "user");
        message.put("content", question);
        // The question enters messages before any reply. It stays there when the request fails, so
        // the next request carries it with no assistant turn after it.
        messages.add(message);
        JSONObject body = new JSONObject();
        body.put("model", autoReplyMz);
        body.put("messages", messages);
        HttpUtil4.getInstance().createReq(RetrofitService.class).chatgptques(autoReplyMy,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String reply = null;
                        try {
                            if (response.body() != null) {
                                // Only the first choice's message content is used. A response with
                                // no choices leaves reply null, which shows the failure text.
                                JSONArray choices = JSON.parseObject(response.body().string()).getJSONArray("choices");
                                if (choices != null && !choices.isEmpty()) {
                                    reply = choices.getJSONObject(0).getJSONObject("message").getString("content");
                                }
                            }
                        } catch (IOException e) {
                            reply = null;
                        }
                        // Success, an empty body and a read error all go through answer, so the
                        // waiting row is always replaced.
                        answer(loading, reply);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        answer(loading, null);
                    }
                });
    }

    /** Replaces the waiting row with the answer, typed out; a failed answer says so. */
    private void answer(Map<String, String> loading, String reply) {
        // The waiting row is dropped before the answer row is added, so the answer takes its place
        // at the end of the list.
        list.remove(loading);
        Map<String, String> row = new HashMap<>();
        row.put("_itemType", "1");
        row.put("headImgUrl", headLeftHead);
        if (reply == null) {
            row.put("text", "很抱歉，刚刚我的系统出现了一些问题，您方便再问我一次吗？我会尽力帮您解答。");
        } else {
            row.put("text", reply);
            // Only fresh answers carry "_start"; rows loaded from history never do.
            row.put("_start", "1");
            JSONObject message = new JSONObject();
            message.put("role", "assistant");
            message.put("content", reply);
            // Only a successful reply becomes an assistant turn in the context.
            messages.add(message);
        }
        addRow(row);
    }

    /** The user's state for the planet's models: GptMess, the uses left of each, and the prompts. */
    private void planetModelMess() {
        Map<String, String> map = new HashMap<>();
        map.put("planetId", planetId);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).planetModelMess(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject json = JSON.parseObject(response.body().string());
                    // getIntValue gives 0 for a missing code, so a response without one is shown
                    // as an error with its message.
                    if (json.getIntValue("code") == 200) {
                        GptMess = json.getIntValue("gptMess");
                        model40RemainTimes = json.getIntValue("model40RemainTimes");
                        model35RemainTimes = json.getIntValue("model35RemainTimes");
                        // Kept as raw JSON text and handed to Gptset2Fg only when the settings
                        // sheet is first built.
                        planetModels = json.getString("planetModelList");
                        commonModels = json.getString("commonModelList");
                    } else {
                        UIHelper.showToast(Chatgpt1Aty.this, json.getString("message"));
                    }
                } catch (IOException e) {
                    UIHelper.showToast(Chatgpt1Aty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(Chatgpt1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /** The last questions asked on this planet, and the planet's assistant (key and model). */
    private void findData() {
        Map<String, String> map = new HashMap<>();
        // Only the first page of 20 is loaded; there is no paging on this screen.
        map.put("length", "20");
        map.put("page", "1");
        map.put("planetId", planetId);
        map.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() == null) {
                        UIHelper.showToast(Chatgpt1Aty.this, "加载失败,请重新加载~");
                        return;
                    }
                    JSONObject json = JSON.parseObject(response.body().string());
                    if (json.getIntValue("code") != 200) {
                        UIHelper.showToast(Chatgpt1Aty.this, json.getString("message"));
                        return;
                    }
                    JSONObject planet = json.getJSONObject("planet");
                    if (planet != null) {
                        autoReplyMy = planet.getString("autoReplyMy");
                        // A missing or empty model from the planet keeps the model already set.
                        if (StringUtils.isNotEmpty(planet.getString("autoReplyMz"))) {
                            autoReplyMz = planet.getString("autoReplyMz");
                        }
                    }
                    // Shown even without a planet object, so the default model name appears then.
                    tv_model.setText(autoReplyMz);
                    List<Map<String, String>> history = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                    });
                    if (history != null) {
                        for (Map<String, String> item : history) {
                            // Overwritten on each item, so the last item's reply avatar is used
                            // for new assistant rows.
                            headLeftHead = item.get("replyHeadImgUrl");
                            Map<String, String> askRow = new HashMap<>();
                            askRow.put("_itemType", "2");
                            askRow.put("text", item.get("askContent"));
                            askRow.put("headImgUrl", item.get("askHeadImgUrl"));
                            // Rows are added straight to list with one notify after the loop. They
                            // are not added to messages, so the old answers are not sent as
                            // context.
                            list.add(askRow);
                            Map<String, String> replyRow = new HashMap<>();
                            replyRow.put("_itemType", "1");
                            replyRow.put("text", item.get("replyContent"));
                            replyRow.put("headImgUrl", item.get("replyHeadImgUrl"));
                            replyRow.put("replyStatus", item.get("replyStatus"));
                            list.add(replyRow);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    UIHelper.showToast(Chatgpt1Aty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(Chatgpt1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
