/*
 * initDate reads the industry tree from an asset into four index-aligned lists and builds two
 * pickers. Clicks switch between with-company and without-company, open the pickers, and on next
 * check the required fields before posting. Picker confirmations write the shared fields industry
 * and primaryIndustry and update the labels. ll_1 and ll_2 write pioneerType. On a 200 reply the
 * role-choice screen and this one both close and Guide4Aty opens.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Onboarding step for founders: with a company (ll_1: company name and identity) or without one
 * (ll_2), and an industry, posted as a founder experience (experienceCode "1"); then Guide4Aty.
 */
public class Guide3Aty extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_shenfen)
    LinearLayout ll_shenfen;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_shenfen)
    TextView tv_shenfen;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Both pickers are built once in initDate and reused. Reopening one starts from its previous
     * selection.
     */
    OptionsPickerView optionsPickerViewHangye;
    OptionsPickerView optionsPickerViewShenfen;
    /**
     * The picker index maps to this text, and the text itself is posted as "identities". There is
     * no code for it.
     */
    private List<String> shenFenList = Arrays.asList("创始人", "合伙人", "股东");
    /**
     * hangyeList[i] and hangyeCList[i] are the name and code of parent industry i. hangyeList1[i]
     * and hangyeCodeList[i] list its children's names and codes in the same order. All four must
     * stay index-aligned.
     */
    private List<String> hangyeList = new ArrayList<>();
    private List<List<String>> hangyeList1 = new ArrayList<>();
    private List<String> hangyeCList = new ArrayList<>();
    private List<List<String>> hangyeCodeList = new ArrayList<>();
    /**
     * industry holds the child code and primaryIndustry holds the parent code. Both stay "" until
     * the industry picker is confirmed.
     */
    String industry = "";
    String primaryIndustry = "";
    /**
     * "1" with a company (ll_1, the default), "2" without (ll_2).
     */
    String pioneerType = "1";

    @Override
    public void setView() {
        setContentView(R.layout.guide3_aty);
    }

    @Override
    protected void initDate() {
        // The greeting is rebuilt here from the forwarded extra.
        tv_name.setText("你好，" + getIntent().getStringExtra("name"));
        try {
            // The asset is an array of objects, each with name, code and a children array of
            // name/code objects. On IOException the lists stay empty, the picker offers nothing,
            // and next is blocked because the industry label keeps its placeholder.
            JSONArray jsonArray = JSON.parseArray(UIHelper.toString(getAssets().open("industry_new.json"), "utf-8"));
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                hangyeList.add(item.getString("name"));
                hangyeCList.add(item.getString("code"));
                List<String> names = new ArrayList<>();
                List<String> codes = new ArrayList<>();
                JSONArray children = item.getJSONArray("children");
                for (int j = 0; j < children.size(); j++) {
                    names.add(children.getJSONObject(j).getString("name"));
                    codes.add(children.getJSONObject(j).getString("code"));
                }
                hangyeList1.add(names);
                hangyeCodeList.add(codes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        optionsPickerViewHangye = initPicker("选择行业", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With options1 = 2 and options2 = 0, the label is parent 2's name followed
                // directly by child 0's name, industry becomes hangyeCodeList.get(2).get(0) and
                // primaryIndustry becomes hangyeCList.get(2).
                tv_hangye.setText(hangyeList.get(options1) + hangyeList1.get(options1).get(options2));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                industry = hangyeCodeList.get(options1).get(options2);
                primaryIndustry = hangyeCList.get(options1);
                // The next button only changes style here. It is clickable at all times, and the
                // checks on next decide whether anything is sent.
                tv_next.setTextColor(Color.parseColor("#ffffff"));
                tv_next.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
            }
        });
        // A two-level picker: the second column shows the children of the parent selected in the
        // first column.
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);
        optionsPickerViewShenfen = initPicker("选择身份", new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the label changes. The label text is read again when the data is sent.
                tv_shenfen.setText(shenFenList.get(options1));
                tv_shenfen.setTextColor(Color.parseColor("#333333"));
            }
        });
        optionsPickerViewShenfen.setPicker(shenFenList);
    }

    private OptionsPickerView initPicker(final String message, OnOptionsSelectListener listener) {
        // A one-element array is used because the confirm and cancel handlers are created inside
        // the builder call, before build() returns. Through the array they can reach the finished
        // picker later. A plain local variable would not yet be assigned at that point.
        final OptionsPickerView[] picker = new OptionsPickerView[1];
        picker[0] = new OptionsPickerBuilder(this, listener).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText(message);
                v.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker[0].dismiss();
                    }
                });
                v.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the wheels' current selection to the listener given to
                        // initPicker, which fills the label and fields. Cancel only dismisses, so
                        // nothing changes.
                        picker[0].returnData();
                        picker[0].dismiss();
                    }
                });
            }
        }).build();
        return picker[0];
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_shenfen, R.id.ll_hangye, R.id.tv_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                // The chosen option turns blue and the other turns grey. The identity row is shown
                // only for the with-company type.
                tv_1.setTextColor(Color.parseColor("#FF226CFF"));
                tv_2.setTextColor(Color.parseColor("#ffadb4bc"));
                ll_shenfen.setVisibility(View.VISIBLE);
                pioneerType = "1";
                break;
            case R.id.ll_2:
                tv_2.setTextColor(Color.parseColor("#FF226CFF"));
                tv_1.setTextColor(Color.parseColor("#ffadb4bc"));
                // Hiding the row keeps any typed company name and chosen identity, but with type
                // "2" they are neither checked nor sent.
                ll_shenfen.setVisibility(View.GONE);
                pioneerType = "2";
                break;
            case R.id.ll_shenfen:
                UIHelper.displaykeyboard(this, et_name);
                optionsPickerViewShenfen.show();
                break;
            case R.id.ll_hangye:
                UIHelper.displaykeyboard(this, et_name);
                optionsPickerViewHangye.show();
                break;
            case R.id.tv_next:
                // An untouched choice still shows its placeholder "请选择".
                if ("1".equals(pioneerType)) {
                    // The company name is checked and later sent exactly as typed, with no trim.
                    if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                        UIHelper.showToast("请输入公司名");
                        return;
                    }
                    if ("请选择".equals(tv_shenfen.getText().toString())) {
                        UIHelper.showToast("请选择身份");
                        return;
                    }
                }
                // The industry is required for both types.
                if ("请选择".equals(tv_hangye.getText().toString())) {
                    UIHelper.showToast("请选择行业");
                    return;
                }
                // Both callback paths close this dialog first.
                LoadingDialog.getInstance(this).showLoadDialog("");
                addUserExperience();
                break;
        }
    }

    private void addUserExperience() {
        JSONObject o = new JSONObject();
        o.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The token goes both in the body as access_token and as the call's separate token
        // argument.
        o.put("access_token", SharedPreferencesUtils.getString("token", ""));
        o.put("experienceCode", "1");
        o.put("pioneerType", pioneerType);
        // For type "2" companyName and identities are left out of the body entirely rather than
        // sent empty.
        if ("1".equals(pioneerType)) {
            o.put("companyName", et_name.getText().toString());
            o.put("identities", tv_shenfen.getText().toString());
        }
        o.put("industry", industry);
        o.put("primaryIndustry", primaryIndustry);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), o.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addUserExperience(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // Unlike the topic screen, a null body, as on a non-2xx reply, is reported
                        // with a toast.
                        if (response.body() == null) {
                            UIHelper.showToast(Guide3Aty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            JSONObject jsonObject = JSON.parseObject(response.body().string());
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                // Guarded because the lookup can find no open Guide2Aty. When it
                                // is found, closing it together with this screen means back from
                                // Guide4Aty does not return to the onboarding choices.
                                Guide2Aty guide2Aty = ActivityCollector.getActivity(Guide2Aty.class);
                                if (guide2Aty != null) {
                                    guide2Aty.finish();
                                }
                                startActivity(new Intent(Guide3Aty.this, Guide4Aty.class));
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a read failure msg is set to a fixed text and toasted below, and
                            // the screen stays open for a retry.
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(Guide3Aty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Guide3Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
