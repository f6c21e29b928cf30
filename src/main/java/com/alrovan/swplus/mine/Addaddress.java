/*
 * Lets the user pick a province, city and district from a three-level picker, type further text,
 * and return the combined string to the calling screen. initDate reads the city.json asset into
 * three parallel lists, then builds the picker over them. In these lists, cityList.get(i) belongs
 * to province i, and districtList.get(i).get(j) belongs to city j of that province. Choosing in
 * the picker writes the joined names into tv_city. The right_text click checks tv_city and et,
 * then returns their concatenation under "name" and finishes.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Addaddress extends Base1Activity {

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et)
    EditText et;

    /**
     * Built in initPickerCity; the ll_city click checks it for null before showing it.
     */
    OptionsPickerView optionsPickerViewCity;
    private List<String> provinceList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    /**
     * For each province, for each of its cities, the list of district names, kept index-aligned
     * with the two lists above.
     */
    private List<List<List<String>>> districtList = new ArrayList<>();

    @Override
    protected void initDate() {
        try {
            //获取assets目录下的json文件数据,并转为list
            JSONArray provinceStrListJson = JSON.parseArray(UIHelper.toString(getAssets().open("city.json"), "utf-8"));
            for (int i = 0; i < provinceStrListJson.size(); i++) {
                provinceList.add(provinceStrListJson.getJSONObject(i).getString("name"));
                List<String> strings1 = new ArrayList<>();
                List<List<String>> strings2 = new ArrayList<>();
                // A province with an empty childList still adds an empty entry to cityList and
                // districtList, keeping all three lists aligned with provinceList.
                for (int j = 0; j < provinceStrListJson.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    strings1.add(provinceStrListJson.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    List<String> strings3 = new ArrayList<>();
                    for (int k = 0; k < provinceStrListJson.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").size(); k++) {
                        strings3.add(provinceStrListJson.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("name"));
                    }
                    strings2.add(strings3);
                }
                cityList.add(strings1);
                districtList.add(strings2);
            }
        } catch (IOException e) {
            // On an IOException the lists keep whatever was added so far, and the picker below is
            // still built over them.
            e.printStackTrace();
        }
        initPickerCity();
    }

    private void initPickerCity() {
        optionsPickerViewCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1)
                        + cityList.get(options1).get(option2)
                        + districtList.get(options1).get(option2).get(options3);
                // tx joins the three names with no separator, so selections 2, 0, 1 give
                // provinceList.get(2) + cityList.get(2).get(0) + districtList.get(2).get(0).get(1)
                // as one string; the label then takes a fixed dark colour.
                tv_city.setText(tx);
                tv_city.setTextColor(Color.parseColor("#232323"));
            }
        })
                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain views with ids quxiao, sure and
                        // tv_message, since each is used directly.
                        TextView quxiao = v.findViewById(R.id.quxiao);
                        TextView sure = v.findViewById(R.id.sure);
                        TextView tv_message = v.findViewById(R.id.tv_message);
                        tv_message.setText("选择城市");
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                optionsPickerViewCity.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData makes the picker report the current wheel positions
                                // to onOptionsSelect, which fills tv_city, before the dialog is
                                // dismissed.
                                optionsPickerViewCity.returnData();
                                optionsPickerViewCity.dismiss();
                            }
                        });
                    }
                })
                .build();

        //三级数据一起显示
        optionsPickerViewCity.setPicker(provinceList, cityList, districtList);


    }

    @Override
    public void setView() {
        setContentView(R.layout.add_address);
    }

    @OnClick({R.id.back, R.id.right_text, R.id.ll_city})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
             finish();
                break;
            case R.id.ll_city:
                if (optionsPickerViewCity != null) {
                    optionsPickerViewCity.show();
                }
                break;
            case R.id.right_text:
                 // A label still reading the same text used as the picker title is taken to mean
                 // no city was chosen; any other text passes this check.
                 if ("选择城市".equals(tv_city.getText().toString())) {
                    UIHelper.showToast(this, "请选择城市");
                    return;
                }
                // Input that StringUtils.isNotEmpty rejects stops here with a toast, and no result
                // is set.
                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                    UIHelper.showToast(this, "请输入内容");
                    return;
                }
                Intent intent = new Intent();
                // The extra is the chosen region followed directly by the typed text, with nothing
                // between them.
                intent.putExtra("name",tv_city.getText().toString()+et.getText().toString());
                // The back branch finishes without calling setResult, so only this path hands data
                // back to a caller that started this screen for a result.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }


    }
}
