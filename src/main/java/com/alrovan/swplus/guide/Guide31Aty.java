/*
 * Collects a user's company name, a two-level industry and a job status on one guide screen, then
 * submits them as a work experience. The industry tree is read from an asset into four lists
 * aligned by index, and these feed a two-column picker whose select callback stores the chosen
 * codes and styles tv_next as active. Onclick handles the job-status toggle, opens the picker, and
 * runs the submit button's checks before addUserExperience posts a JSON body. On a code 200 reply,
 * any open Guide2Aty is finished along with this screen and Guide4Aty is started.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Guide31Aty extends BaseActivity {

    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_name1)
    EditText et_name1;
    OptionsPickerView optionsPickerViewHangye;
    private List<String> hangyeList = new ArrayList();//行业
    /**
     * Holds the child industry names for each top-level entry. Index i matches hangyeList and
     * hangyeCList, and child j of entry i has its code at hangyeCodeList.get(i).get(j).
     */
    private List<List<String>> hangyeList1 = new ArrayList();
    private List<List<String>> hangyeCodeList = new ArrayList();
    /**
     * Holds the selected child code and its parent's code. Only the picker callback sets them, so
     * primaryIndustry stays null until a choice is made.
     */
    String industry = "";
    String primaryIndustry;
    private List<String> hangyeCList = new ArrayList();//一级行业

    @Override
    protected void initDate() {
        tv_name.setText("你好，" + getIntent().getStringExtra("name"));
        try {
            // Each array element needs a name, a code and a children array of name/code objects.
            // For [{"name":"A","code":"10","children":[{"name":"B","code":"1001"}]}], the lists
            // become hangyeList [A], hangyeCList [10], hangyeList1 [[B]] and hangyeCodeList
            // [[1001]].
            String jsonstr = UIHelper.toString(this.getAssets().open("industry_new.json"), "utf-8");
            JSONArray jsonArray = JSON.parseArray(jsonstr);
            for (int i = 0; i < jsonArray.size(); i++) {
                hangyeList.add(jsonArray.getJSONObject(i).getString("name"));
                hangyeCList.add(jsonArray.getJSONObject(i).getString("code"));
                List<String> l = new ArrayList();
                List<String> l1 = new ArrayList();
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("children").size(); j++) {
                    l.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    l1.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                // Inserting at index i appends when the lists start empty, which keeps the four
                // lists aligned by index.
                hangyeList1.add(i, l);
                hangyeCodeList.add(i, l1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPickerHangye();
    }

    @Override
    public void setView() {
        setContentView(R.layout.guide31_aty);
    }

    private void initPickerHangye() {
        optionsPickerViewHangye = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Continuing the example, picking (0, 0) shows "AB" with no separator, stores
                // industry 1001 and primaryIndustry 10, and restyles tv_next. The submit check
                // relies on this text change.
                tv_hangye.setText(hangyeList.get(options1) + hangyeList1.get(options1).get(options2));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                industry = hangyeCodeList.get(options1).get(options2);
                primaryIndustry = hangyeCList.get(options1);
                tv_next.setTextColor(Color.parseColor("#ffffff"));
                tv_next.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
            }

        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_cancel = (TextView) v.findViewById(R.id.quxiao);
                TextView tv_confirm = (TextView) v.findViewById(R.id.sure);
                TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                tv_message.setText("选择行业");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewHangye.dismiss();
                    }
                });

                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel positions to onOptionsSelect above.
                        // Without it, confirm would only close the picker.
                        optionsPickerViewHangye.returnData();
                        optionsPickerViewHangye.dismiss();
                    }
                });
            }
        }).build();
        // The second column shows the children of the entry picked in the first column.
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);
    }

    /**
     * This value is sent unchanged if neither ll_1 nor ll_2 is tapped. ll_1 sets it to 1 and ll_2
     * sets it to 0.
     */
    String jobstate = "1";

    @OnClick({R.id.ll_hangye, R.id.ll_1, R.id.ll_2, R.id.tv_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                UIHelper.displaykeyboard(this, et_name, et_name1);
                tv_1.setTextColor(Color.parseColor("#FF226CFF"));
                tv_2.setTextColor(Color.parseColor("#ffadb4bc"));
                jobstate = "1";
                break;
            case R.id.ll_2:
                UIHelper.displaykeyboard(this, et_name, et_name1);
                tv_2.setTextColor(Color.parseColor("#FF226CFF"));
                tv_1.setTextColor(Color.parseColor("#ffadb4bc"));
                jobstate = "0";
                break;
            case R.id.ll_hangye:
                UIHelper.displaykeyboard(this, et_name, et_name1);
                if (optionsPickerViewHangye != null) {
                    optionsPickerViewHangye.show();
                }
                break;
            case R.id.tv_next:
                // The checks run in field order and stop at the first failure, so each tap shows
                // at most one toast.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入公司名");
                    return;
                }
                // In this class, only onOptionsSelect changes this text. While it still equals the
                // literal tested here, no industry has been picked and industry and
                // primaryIndustry are unset.
                if ("所选行业".equals(tv_hangye.getText().toString())) {
                    UIHelper.showToast("请选择行业");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_name1.getText().toString())) {
                    UIHelper.showToast("请输入职位名称");
                    return;
                }
                LoadingDialog.getInstance(Guide31Aty.this).showLoadDialog("");
                addUserExperience();
                break;
        }
    }

    //提交用户经历
    private void addUserExperience() {
        JSONObject o = new JSONObject();
        // The stored token is sent both in the body and as the second argument of the request call
        // below.
        o.put("userId", SharedPreferencesUtils.getString("userId", ""));
        o.put("access_token", SharedPreferencesUtils.getString("token", ""));
        o.put("experienceCode", "2");
        o.put("companyName", et_name.getText().toString());
        o.put("president", et_name1.getText().toString());
        o.put("industry", industry);
        o.put("primaryIndustry", primaryIndustry);
        o.put("jobstate", jobstate);
        // log the request without the access token
        JSONObject logged = o.clone();
        logged.remove("access_token");
        L.e(logged.toJSONString());
        LoadingDialog.getInstance(this).showLoadDialog("");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toJSONString());
        Call<ResponseBody> comm = HttpUtil.getInstance().createReq(RetrofitService.class).addUserExperience(body, SharedPreferencesUtils.getString("token", ""));
        comm.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before any branch runs, so every outcome of a received
                // response leaves it dismissed.
                LoadingDialog.closeLoadDialog();
                // A reply without a body ends here with no message to the user.
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // Any code other than 200 shows the server's message field, while 200 moves on
                    // to the next screen.
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // Finishes an open Guide2Aty found through ActivityCollector, as well as
                        // this activity, before Guide4Aty takes over.
                        Guide2Aty a = ActivityCollector.getActivity(Guide2Aty.class);
                        if (a != null) {
                            a.finish();
                        }
                        startActivity(new Intent(Guide31Aty.this, Guide4Aty.class));
                        finish();
                    }
                } catch (IOException e) {
                    // Reading the body can fail with IOException, and the generic message then
                    // goes to the shared toast check below.
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(Guide31Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network-level failure closes the dialog and shows a fixed connection message.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Guide31Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
