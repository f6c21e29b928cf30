/*
 * Shows one practice item for the id and id2 taken from the Intent, lets the user type and submit
 * an answer, and lists all submitted answers. initDate starts two independent requests:
 * coursePractiseId fills the teacher header, the practice text and this user's earlier answer
 * (keeping its id in id3), and findMoreAnswer refills the list the adapter renders. A tap on
 * tv_tijiao shows the loading dialog and calls practisesave, which sends id3 when known and on
 * success reruns both loads. Each response callback closes the loading dialog, calls
 * UIHelper.clearApp on code 401 and toasts the server message for other non-200 codes.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LianxiDaAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LianxiDetail extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * id is the practice id sent to every request, id2 is sent only as course_id when saving, and
     * id3 is the id of this user's saved answer, set only by coursePractiseId's callback.
     */
    String id, id2, id3;
    /**
     * The adapter holds this same instance, so findMoreAnswer clears and refills it in place and
     * then notifies the adapter instead of creating a new one; each row map must carry practiseId
     * and answerid for the click handler.
     */
    List<Map<String, String>> list = new ArrayList<>();
    LianxiDaAdapter adapter;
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
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    @BindView(R.id.listview)
    MyListView listview;

    @Override
    protected void initDate() {
        title.setText("做练习");
        id = getIntent().getStringExtra("id");
        id2 = getIntent().getStringExtra("id2");
        // The adapter is created before the requests start because findMoreAnswer's callback calls
        // notifyDataSetChanged on it.
        adapter = new LianxiDaAdapter(LianxiDetail.this, list);
        listview.setAdapter(adapter);
        // The two requests run concurrently and may finish in either order; they write different
        // views, so neither depends on the other.
        coursePractiseId();
        findMoreAnswer();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes list directly, so rows opened in LianxiChakan are the ones
                // currently held in list.
                startActivity(new Intent(LianxiDetail.this, LianxiChakan.class)
                        .putExtra("id", list.get(i).get("practiseId"))
                        .putExtra("answerid", list.get(i).get("answerid"))
                );
            }
        });
        // The analytics event is tagged with the practice id read from the Intent.
        UIHelper.collectEventLog(this, AnalyticsEvent.CourseExerciseClick, AnalyticsEvent.CourseExerciseClickRemark, id);
    }


    @Override
    public void setView() {
        setContentView(R.layout.lianxi_detail);
    }

    /**
     * Both views reach this method through the listeners set in LianxiDetail_ViewBinding.
     */
    @OnClick({R.id.back, R.id.tv_tijiao})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tijiao:
                // Empty input stops here before the loading dialog appears; otherwise the dialog
                // opened next is closed in practisesave's callback.
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast(LianxiDetail.this, "请输入内容");
                    return;
                }
                LoadingDialog.getInstance(LianxiDetail.this).showLoadDialog("");
                practisesave(id, id2);

                break;
        }
    }

    /**
     * 查看作业情况
     */
    private void coursePractiseId() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // answerid carries the same stored userId as userId, so the server looks up this user's
        // own answer.
        map.put("answerid", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).coursePractiseId(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for a non-2xx HTTP status, which ends here with a
                // generic retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiDetail.this, "请求失败,请重试!");
                    return;
                }
                // state stays empty on success and on 401, so the final toast shows only a server
                // message or the read-failure text.
                String state = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int resultCode = jsonObject.getInteger("code");
                    switch (resultCode) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Each field is applied only when non-empty, so a missing field leaves
                            // the text or image the layout already shows.
                            if (StringUtils.isNotEmpty(data.getString("teacherNickname")))
                                tv_name.setText(data.getString("teacherNickname"));
                            if (StringUtils.isNotEmpty(data.getString("createHeadImgUrl")))
                                GlideUtils.into(data.getString("createHeadImgUrl"),head);
                            if (StringUtils.isNotEmpty(data.getString("practiseDetail")))
                                tv_content.setText(data.getString("practiseDetail"));
                            if (StringUtils.isNotEmpty(data.getString("practiseexplain")))
                                tv_shuoming.setText(data.getString("practiseexplain"));

                            // The level value is shown with a fixed suffix appended, e.g. "3"
                            // becomes "3" plus the suffix.
                            if (StringUtils.isNotEmpty(data.getString("teacherUserLevel")))
                                tv_level.setText(data.getString("teacherUserLevel") + "级评审");
                            //我的练习答案
                            JSONObject map = jsonObject.getJSONObject("practiseAnswerVo");
                            // practiseAnswerVo is read from the top-level response; when present
                            // it restores this user's earlier answer into the input and stores its
                            // id in id3 for the next save.
                            if (map != null) {
                                if (StringUtils.isNotEmpty(map.getString("answer")))
                                    et_content.setText(map.getString("answer"));
                                if (StringUtils.isNotEmpty(map.getString("id")))
                                    id3 = map.getString("id");
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(LianxiDetail.this);
                            break;
                        default:
                            state = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    state = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(state)) {
                    UIHelper.showToast(LianxiDetail.this, state);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 查询更多答案
     */
    private void findMoreAnswer() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // Page 1 with length 99999 requests every answer in a single page, so no paging is done
        // here.
        map.put("length", "99999");
        map.put("page", "1");
        map.put("practiseId", id);
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findMoreAnswer(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiDetail.this, "请求失败,请重试!");
                    return;
                }
                String state = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int resultCode = jsonObject.getInteger("code");
                    switch (resultCode) {
                        case 200:
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The answers arrive as a JSON string field and are parsed into row
                            // maps whose values are all read as strings.
                            String string = data.getString("allPractiseAnswerList");
                            List<Map<String, String>> jsonList = JSON.parseObject(string, new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or missing list still clears the rows, so answers from an
                            // earlier load do not stay on screen.
                            if (jsonList == null || jsonList.isEmpty()) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                list.addAll(jsonList);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 401:
                            UIHelper.clearApp(LianxiDetail.this);
                            break;
                        default:
                            state = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    state = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(state)) {
                    UIHelper.showToast(LianxiDetail.this, state);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 添加练习答案
     */
    private void practisesave(String practiseId, String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // courseId comes from id2 and practiseId from id, both as passed by Onclick.
        map.put("course_id", courseId);
        // The answer is tied to the user through the stored userId, the same value
        // coursePractiseId queries with.
        map.put("answerid", SharedPreferencesUtils.getString("userId", ""));
        map.put("answer", et_content.getText().toString());
        map.put("practise_id", practiseId);
        // id is added only after coursePractiseId found an earlier answer; on a first save id3 is
        // null and the key is omitted.
        if (StringUtils.isNotEmpty(id3))
            map.put("id", id3);
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).practisesave(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(LianxiDetail.this, "请求失败,请重试!");
                    return;
                }
                String state = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    int resultCode = jsonObject.getInteger("code");
                    switch (resultCode) {
                        case 200:
                            UIHelper.showToast(LianxiDetail.this, "提交成功");
                            // Reloading the list makes the saved answer appear among all answers.
                            findMoreAnswer();
                            // The detail is reloaded so id3 holds the saved answer's id.
                            coursePractiseId();
                            break;
                        case 401:
                            UIHelper.clearApp(LianxiDetail.this);
                            break;
                        default:
                            state = jsonObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    state = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(state)) {
                    UIHelper.showToast(LianxiDetail.this, state);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Closing here also ends the dialog Onclick opened when the network call fails.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(LianxiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
