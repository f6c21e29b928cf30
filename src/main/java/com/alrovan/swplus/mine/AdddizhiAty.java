/*
 * Lets the user create a new receiver address or edit an existing one, then sends it to the server
 * as JSON. initDate picks the mode from the "flag" extra and fills the form from the "res" JSON
 * extra when editing. It then loads a three-level province/city/district tree from the bundled
 * city.json asset into six parallel lists and builds the region picker over them. Picking a region
 * writes both names and codes into shared fields, and the contact button can fill name and phone
 * from a chosen contact. Saving checks the four inputs, shows a loading dialog and calls
 * addReceiverAddress or updateReceiverAddress, which finish with RESULT_OK when the server answers
 * code 200.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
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
import com.alrovan.swplus.util.AnalyticsEvent;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdddizhiAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.switch1)
    Switch switch1;
    OptionsPickerView optionsPickerViewCity;
    /**
     * These lists run in parallel: index i in provinceList matches provinceCodeList,
     * cityList.get(i) and cityCodeList.get(i) hold province i's cities, and
     * districtList.get(i).get(j) holds the districts of city j in province i. The picker returns
     * indices that are looked up in all six lists, so they must stay aligned.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> provinceCodeList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<String>> cityCodeList = new ArrayList<>();
    private List<List<List<String>>> districtList = new ArrayList<>();
    private List<List<List<String>>> districtCodeList = new ArrayList<>();
    String cityCode = "";
    /**
     * Region codes and names sent on save. They are filled either by the edit prefill in initDate
     * or by a picker selection, whichever happened last.
     */
    String ProvinceCode;
    String CityCode;
    String AreaCode;
    String ProvinceName = "";
    String CityName = "";
    String AreaName = "";

    /**
     * A non-empty flag puts the screen into edit mode. id is the addressId of the record being
     * edited and is sent only by updateReceiverAddress.
     */
    String flag;
    String id;

    @Override
    public void setView() {
        setContentView(R.layout.add_dizhi);
    }

    @Override
    protected void initDate() {
        flag = getIntent().getStringExtra("flag");
        if (StringUtils.isNotEmpty(flag)) {
            title.setText("修改我的地址簿");
            // The "res" extra is read as a JSON object string whose field names match the ones the
            // save methods send back.
            JSONObject parseObject = JSON.parseObject(getIntent().getStringExtra("res"));
            id = parseObject.getString("addressId");
            et_name.setText(parseObject.getString("consignor"));
            et_phone.setText(parseObject.getString("phone"));
            tv_area.setText(parseObject.getString("provinceName") + parseObject.getString("cityName") + parseObject.getString("districtName"));
            ProvinceCode = parseObject.getString("provinceId");
            CityCode = parseObject.getString("cityId");
            AreaCode = parseObject.getString("districtId");
            ProvinceName = parseObject.getString("provinceName");
            CityName = parseObject.getString("cityName");
            AreaName = parseObject.getString("districtName");
            et_area.setText(parseObject.getString("otherAddress"));
            // Only the string "1" counts as default; any other value or a missing field leaves the
            // switch off.
            if ("1".equals(parseObject.getString("isDefault"))) {
                switch1.setChecked(true);
            } else {
                switch1.setChecked(false);
            }
        } else {
            title.setText("新增我的地址簿");
        }

        // city.json is an array of provinces, each with name, code and a childList of cities,
        // which in turn have a childList of districts. Each level adds a name and a code at the
        // same index. For example, the second city of the first province lands in
        // cityList.get(0).get(1), and its districts land in districtList.get(0).get(1).
        try {
            String json = UIHelper.toString(getAssets().open("city.json"), "utf-8");
            JSONArray jsonArray = JSON.parseArray(json);
            for (int i = 0; i < jsonArray.size(); i++) {
                provinceList.add(jsonArray.getJSONObject(i).getString("name"));
                provinceCodeList.add(jsonArray.getJSONObject(i).getString("code"));
                // ct and ctCode collect this province's city names and codes; ctt and cttt collect
                // one district-name list and one district-code list per city.
                List<String> ct = new ArrayList<>();
                List<List<String>> ctt = new ArrayList<>();
                List<List<String>> cttt = new ArrayList<>();
                List<String> ctCode = new ArrayList<>();
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    ct.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    ctCode.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                    List<String> ctQu = new ArrayList<>();
                    List<String> ctQuCode = new ArrayList<>();
                    for (int k = 0; k < jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").size(); k++) {
                        ctQu.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("name"));
                        ctQuCode.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("code"));
                    }
                    ctt.add(ctQu);
                    cttt.add(ctQuCode);
                }
                cityCodeList.add(ctCode);
                cityList.add(ct);
                districtList.add(ctt);
                districtCodeList.add(cttt);
            }
        } catch (IOException e) {
            // If the asset cannot be opened or read, the lists stay empty and the picker is still
            // built over them.
            e.printStackTrace();
        }
        // Must run after the lists are filled, because setPicker hands these lists to the picker.
        initPickerCity();
    }

    /**
     * Builds the three-column region picker with a custom layout whose own cancel and confirm
     * buttons control it.
     */
    private void initPickerCity() {
        //条件选择器
        optionsPickerViewCity = new OptionsPickerBuilder(AdddizhiAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 index the province, city and district columns.
                // The same indices are applied to the code lists, so the shown names and the saved
                // codes come from one entry. The label joins the three names with no separator.
                tv_area.setText(provinceList.get(options1) + cityList.get(options1).get(options2) + districtList.get(options1).get(options2).get(options3));
                ProvinceName = provinceList.get(options1);
                CityName = cityList.get(options1).get(options2);
                AreaName = districtList.get(options1).get(options2).get(options3);
                ProvinceCode = provinceCodeList.get(options1);
                CityCode = cityCodeList.get(options1).get(options2);
                AreaCode = districtCodeList.get(options1).get(options2).get(options3);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                TextView sure = (TextView) v.findViewById(R.id.sure);
                TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                tv_message.setText("选择地区");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optionsPickerViewCity.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData passes the current wheel positions to onOptionsSelect before
                        // the dialog closes. Cancel only dismisses, so the previous selection is
                        // kept.
                        optionsPickerViewCity.returnData();
                        optionsPickerViewCity.dismiss();
                    }
                });
            }
        })
                .build();
        // Passing the nested lists lets the city column follow the chosen province and the
        // district column follow the chosen city.
        optionsPickerViewCity.setPicker(provinceList, cityList, districtList);
    }

    @OnClick({R.id.back, R.id.tv_baocun, R.id.ll_diqu, R.id.iv_phone})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_phone:
                camera();
                break;
            case R.id.ll_diqu:
                UIHelper.displaykeyboard(this, et_area, et_phone, et_area);
                // The picker is built at the end of initDate; this check covers a click before it
                // exists.
                if (optionsPickerViewCity != null) {
                    optionsPickerViewCity.show();
                }

                break;
            case R.id.tv_baocun:
                // Checks run in form order and stop at the first empty field with a toast. In this
                // class tv_area is set only by the edit prefill or a picker selection.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast(this, "请输入姓名");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast(this, "请输入号码");
                    return;
                }
                if (!StringUtils.isNotEmpty(tv_area.getText().toString())) {
                    UIHelper.showToast(this, "请输入所在地区");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_area.getText().toString())) {
                    UIHelper.showToast(this, "请输入详细地址");
                    return;
                }
                // The same flag test as in initDate chooses update or add. The loading dialog
                // shown here is closed by the request callbacks.
                if (StringUtils.isNotEmpty(flag)) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    updateReceiverAddress(id);
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    addReceiverAddress();
                }

                break;
        }
    }

    private static final int RC_CAMERA = 124;

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        String perm = Manifest.permission.READ_CONTACTS;
        if (EasyPermissions.hasPermissions(this, perm)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要访问通讯录权限", RC_CAMERA, perm);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the contact pick, is handled; a null data leaves the name and phone
        // fields unchanged.
        switch (requestCode) {
            case 0:
                // 处理返回的data,获取选择的联系人信息
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // contacts[0] is the display name and contacts[1] the first phone number or an
                // empty string; trim removes surrounding whitespace from the number.
                String[] contacts = getPhoneContacts(uri);
                et_name.setText(contacts[0]);
                et_phone.setText(contacts[1].trim());
                break;
            default:
                break;
        }
    }

    /**
     * Reads the picked contact row for its display name and _ID, then queries the phone table by
     * CONTACT_ID and takes the first number found. Returns a two-element array, or null when the
     * contact query yields no cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers are stored in a separate table keyed by CONTACT_ID, so a second query
            // is needed. The id is bound as a selection argument rather than joined into the SQL.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null && phone.moveToFirst()) {
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            } else {
                // A contact with no number gives an empty phone string rather than null.
                contact[1] = "";
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * 添加地址簿
     */
    private void addReceiverAddress() {
        // Builds the address JSON from the form fields and the region names and codes, then posts
        // it with the stored token.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("consignor", et_name.getText().toString());
        jsonObject.put("phone", et_phone.getText().toString());
        jsonObject.put("provinceName", ProvinceName);
        jsonObject.put("cityName", CityName);
        jsonObject.put("districtName", AreaName);
        jsonObject.put("provinceId", ProvinceCode);
        jsonObject.put("cityId", CityCode);
        jsonObject.put("districtId", AreaCode);
        jsonObject.put("otherAddress", et_area.getText().toString());
        // detailAddress joins the region label and the street text. For example, "ProvCityDist"
        // plus "Road 5" gives "ProvCityDistRoad 5".
        jsonObject.put("detailAddress", tv_area.getText().toString() + et_area.getText().toString());
        // Sent as the strings "1" and "0", the same values initDate reads back when editing.
        if (switch1.isChecked()) {
            jsonObject.put("isDefault", "1");
        } else {
            jsonObject.put("isDefault", "0");
        }
        jsonObject.put("status", "1");
        // userId and token come from SharedPreferences and default to an empty string when absent.
        jsonObject.put("receiverUserId", SharedPreferencesUtils.getString("userId",""));
        L.e(jsonObject.toJSONString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        // The call runs asynchronously. Every callback path closes the loading dialog opened in
        // Onclick.
        HttpUtil.getInstance().createReq(RetrofitService.class).addReceiverAddress(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body() null for non-2xx HTTP responses, so those end here with a
                // retry toast.
                if (response.body() == null) {
                    UIHelper.showToast(AdddizhiAty.this, "请求失败,请重试!");
                    return;
                }
                // msg stays empty on success; any non-empty value is shown as a toast at the end.
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    // The code field in the JSON decides success, not the HTTP status. With 200
                    // the method logs the event, shows a toast, returns RESULT_OK to the caller
                    // and closes the screen.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        UIHelper.collectEventLog(AdddizhiAty.this, AnalyticsEvent.AddAddressClick, AnalyticsEvent.AddAddressClickRemark, "");
                        UIHelper.showToast(AdddizhiAty.this, "添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(AdddizhiAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AdddizhiAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 修改地址簿
     */
    private void updateReceiverAddress(String id) {
        // Sends the same fields as addReceiverAddress plus addressId, which identifies the record
        // to change.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("consignor", et_name.getText().toString());
        jsonObject.put("phone", et_phone.getText().toString());
        jsonObject.put("provinceName", ProvinceName);
        jsonObject.put("cityName", CityName);
        jsonObject.put("districtName", AreaName);
        jsonObject.put("provinceId", ProvinceCode);
        jsonObject.put("cityId", CityCode);
        jsonObject.put("districtId", AreaCode);
        jsonObject.put("otherAddress", et_area.getText().toString());
        jsonObject.put("detailAddress", tv_area.getText().toString() + et_area.getText().toString());
        if (switch1.isChecked()) {
            jsonObject.put("isDefault", "1");
        } else {
            jsonObject.put("isDefault", "0");
        }
        jsonObject.put("status", "1");
        jsonObject.put("receiverUserId", SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("addressId", id);
        L.e(jsonObject.toJSONString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).updateReceiverAddress(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(AdddizhiAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // Unlike the add path, the edited address id is passed along with the
                        // analytics event.
                        UIHelper.collectEventLog(AdddizhiAty.this, AnalyticsEvent.EditAddressClick, AnalyticsEvent.EditAddressClickRemark, id);
                        UIHelper.showToast(AdddizhiAty.this, "修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(AdddizhiAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // As in the add path, a failure keeps the form so saving can be retried.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AdddizhiAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
