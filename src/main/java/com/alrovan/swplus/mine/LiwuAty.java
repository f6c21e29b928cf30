/*
 * Shows the records returned by the getPresent endpoint for the stored user in a ListView, loaded
 * in one request. An empty-state layout is swapped in when there are no records. initDate hands
 * the shared list to the adapter and calls getList, whose callback refills that list and notifies
 * the adapter. Tapping a row whose record points to a course opens the course screen and logs an
 * analytics event.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LiwuAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我领取的礼物
 */
public class LiwuAty extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    LiwuAdapter adapter;
    int pageNum = 1;

    /**
     * The list is handed to the adapter when the adapter is built. getList changes it in place and
     * then calls notifyDataSetChanged.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("我领取的礼物");
        adapter = new LiwuAdapter(LiwuAty.this, list);
        listView.setAdapter(adapter);
        pageNum = 1;
        getList(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap navigates only when three things hold: objectId is non-empty, objectId
                // parses to a number above 0, and presentType is "1". The empty check runs first,
                // so an empty id never reaches parseInt. Example: objectId "0" with presentType
                // "1" is ignored, while "15" opens course 15.
                if (StringUtils.isNotEmpty(list.get(position).get("objectId")) && Integer.parseInt(list.get(position).get("objectId")) > 0 && list.get(position).get("presentType").equals("1")) {
                    // The course screen gets the id as a string, plus hasAccept set to "1".
                    startActivity(new Intent(LiwuAty.this, CourseLearn1Aty.class).putExtra("id", list.get(position).get("objectId")).putExtra("hasAccept", "1"));
                    UIHelper.collectEventLog(LiwuAty.this, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list.get(position).get("objectId"));
                }
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.liwu_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void getList(int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The user id goes out as an int parsed from the stored string, not as the string itself.
        map.put("id", Integer.parseInt(SharedPreferencesUtils.getString("userId", "")));
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getPresent(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body shows a reload-prompt toast and leaves the list as it was.
                if (response.body() == null) {
                    UIHelper.showToast(LiwuAty.this, "加载失败,请重新加载~");
                    return;
                }
                String errorMsg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    if (object.getInteger("code") != 200) {
                        errorMsg = object.getString("message");
                    } else {
                        List<Map<String, String>> resultList = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                        // A non-empty result replaces all rows and shows the list. An empty result
                        // hides the list and shows the empty layout, without clearing the old
                        // rows.
                        if (resultList != null && !resultList.isEmpty()) {
                            listView.setVisibility(View.VISIBLE);
                            empty_layout.setVisibility(View.GONE);
                            list.clear();
                            list.addAll(resultList);
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                // Server errors and read errors share this toast. Connection failures go through
                // onFailure instead.
                if (StringUtils.isNotEmpty(errorMsg)) UIHelper.showToast(LiwuAty.this, errorMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(LiwuAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
