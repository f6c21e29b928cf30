/*
 * Shows a form for applying to join a city branch. initDate takes the branch id and name from the
 * launching intent, fills the three role labels, builds the role picker and reads province and
 * city lists from a bundled asset. Tapping the city row opens ChannelAll1Aty with flag "1" for a
 * result, and onActivityResult replaces id and the shown name with the branch picked there.
 * Submitting checks the role, name and phone, shows a loading dialog and posts the form as JSON
 * through applicationChannel. Both callbacks close the dialog, and the activity finishes when the
 * server answers with code 200.
 */
package com.alrovan.swplus.homepage;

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

public class ChanneJoinAty extends BaseActivity {
    @BindView(R.id.tv_guanli)
    TextView tv_guanli;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Role picker: it is built once in initPickerChima and shown when the role row is tapped.
     */
    OptionsPickerView optionsPickerViewChima;
    /**
     * Role labels in picker order. The picker hands back an index into this list, and the switch
     * in onOptionsSelect maps each label to a chairType value, so the labels there must match
     * these exactly.
     */
    private List<String> chimaList = new ArrayList<>();
    /**
     * These four lists are filled in parallel from city.json, so index i means the same province
     * in provinceList, provinceCodeList, cityList and cityCodeList, and index j inside
     * cityList.get(i) matches cityCodeList.get(i).get(j).
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> provinceCodeList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList();
    private List<List<String>> cityCodeList = new ArrayList();
    OptionsPickerView optionsPickerViewCity;
    /**
     * Branch city id sent as belongCityId. It starts as the intent's "id" extra and is replaced
     * when a branch is picked through ChannelAll1Aty.
     */
    String id;
    String name;
    /**
     * Sent as chairType: "1", "2" or "3" for the first, second or third role label. It stays null
     * until the user confirms a role in the picker.
     */
    String chairType;

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_city.setText(name);
        chimaList.add("城市分会会长");
        chimaList.add("城市分会名誉会长");
        chimaList.add("城市分会执行会长");


        // chimaList has to be filled before this call, because initPickerChima ends by giving the
        // list to the picker.
        initPickerChima();
        try {
            // Reads the whole asset as UTF-8 text. It is expected to be a JSON array of provinces,
            // each with name, code and a childList of cities that also have name and code.
            String json = UIHelper.toString(getAssets().open("city.json"), "utf-8");
            com.alibaba.fastjson.JSONArray objs = JSON.parseArray(json);
            for (int i = 0; i < objs.size(); i++) {
                provinceList.add(objs.getJSONObject(i).getString("name"));
                provinceCodeList.add(objs.getJSONObject(i).getString("code"));
                List<String> cities = new ArrayList<>();
                List<List<String>> areas = new ArrayList<>();
                List<List<String>> areaCodes = new ArrayList<>();
                List<String> cityCodes = new ArrayList<>();
                // Walks each province's childList and collects city names and codes in the same
                // order, so the two per-province lists line up by index.
                for (int j = 0; j < objs.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    cities.add(objs.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    cityCodes.add(objs.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                    ArrayList<String> strs = new ArrayList();
                    ArrayList<String> strsCode = new ArrayList();
                    areas.add(strs);
                    areaCodes.add(strsCode);
                }
                cityCodeList.add(cityCodes);
                cityList.add(cities);
            }

        } catch (IOException e) {
            // A read failure is only printed, and the province and city lists keep whatever was
            // added before it.
            e.printStackTrace();
        }
    }

    /**
     * Uses the custom layout pickerview1, so its own cancel and confirm views drive the picker.
     * Confirming calls returnData, which sends the current index to onOptionsSelect.
     */
    private void initPickerChima() {
        optionsPickerViewChima = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes chimaList. For example, index 1 shows the second label and the
                // switch below sets chairType to "2".
                tv_guanli.setText(chimaList.get(options1));
                switch (chimaList.get(options1)) {
                    case "城市分会会长":
                        chairType = "1";
                        break;
                    case "城市分会名誉会长":
                        chairType = "2";
                        break;
                    case "城市分会执行会长":
                        chairType = "3";
                        break;
                }
                // Once a role has been chosen, the row's text is drawn in #333333.
                tv_guanli.setTextColor(Color.parseColor("#333333"));
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                final TextView tvTitle = (TextView) v.findViewById(R.id.tv_message);
                tvTitle.setText("选择管理者角色");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerViewChima.dismiss();
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData comes first so the selection reaches onOptionsSelect, which
                        // sets the label and chairType, before the picker closes.
                        optionsPickerViewChima.returnData();
                        optionsPickerViewChima.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerViewChima.setPicker(chimaList);
    }


    @Override
    public void setView() {
        setContentView(R.layout.channel_join_aty);
    }


    /**
     * Receives clicks from the back, submit, role and city views, as wired in
     * ChanneJoinAty_ViewBinding.
     */
    @OnClick({R.id.back, R.id.tv_tijiao, R.id.tv_guanli, R.id.tv_city})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_guanli:
                UIHelper.displaykeyboard(this, et_name, et_phone);
                if (optionsPickerViewChima != null) {
                    optionsPickerViewChima.show();
                }
                break;
            case R.id.tv_city:
                // A non-empty "flag" makes ChannelAll1Aty return the tapped branch instead of
                // opening its detail page. Request code 1001 is the one onActivityResult checks.
                startActivityForResult(new Intent(this, ChannelAll1Aty.class).putExtra("flag", "1"), 1001);
                break;
            case R.id.tv_tijiao:
                // The checks run in order and stop at the first failure, so only one toast shows.
                // The role row still showing that literal text is taken to mean that no role has
                // been picked.
                if (tv_guanli.getText().toString().equals("请选择")) {
                    UIHelper.showToast("请选择管理者角色");
                } else if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入姓名");
                } else if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast("请输入联系方式");
                } else {
                    // The loading dialog shown here is closed in both callbacks of
                    // applicationChannel.
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    applicationChannel();
                }

                break;
        }
    }


    /**
     * @Description 入驻
     */
    private void applicationChannel() {
        // Body fields: chairType from the picker, name and phone as typed, belongCityId from id,
        // and the stored userId, which falls back to an empty string if none is saved.
        JSONObject json = new JSONObject();
        json.put("chairType", chairType);
        json.put("fullName", et_name.getText().toString());
        json.put("phone", et_phone.getText().toString());
        json.put("belongCityId", id);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // The stored token is passed as a separate argument next to the JSON body.
        Call<ResponseBody> call2 = HttpUtil.getInstance().createReq(RetrofitService.class).applicationChannel(body, SharedPreferencesUtils.getString("token", ""));
        call2.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closing the dialog first ensures it is gone in every branch below.
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses, so those are reported as a
                // failed request.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(ChanneJoinAty.this, "请求失败,请重试!");
                    return;
                }
                // Holds an error message to show. It stays empty on success, so only the success
                // toast appears.
                String result = "";
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject obj = JSON.parseObject(content);
                    // Any code other than 200 shows the server's message. On 200 a toast is shown
                    // and the activity finishes, returning to the previous screen.
                    if (obj.getInteger("code") != 200) {
                        result = obj.getString("message");
                    } else {
                        UIHelper.showToast("提交成功");
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the response body failed.
                    result = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(ChanneJoinAty.this, result);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ChanneJoinAty.this, "无法连接服务器,请检查网络连接!");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the branch list opened from the city row. Its id and name replace the
                // values that initDate took from the intent.
                case 1001://分会地址
                    tv_city.setText(data.getStringExtra("name"));
                    id = data.getStringExtra("id");
                    break;
            }
        }
    }


}
