/*
 * Runs the same combined people-and-course search, but shows the results as a single RecyclerView
 * list. esMultiQuery sends the keyword with the stored user id and token, then rebuilds list as
 * one flat sequence: a marker entry with multItemType "10" and the user total, the user rows, then
 * a marker with "11" and the course total, then the course rows. Search2Adapter draws that list,
 * and its four callbacks map taps back to list by position. The "all" links open the full result
 * pages with content, a user row opens a home page by id, and a course row opens the course by
 * parentId.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Search2Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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

public class SearchActivity2 extends Base1Activity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Search2Adapter adapter;
    /**
     * Shared with the adapter and rebuilt in place on each successful reply. Marker entries sit
     * between the data rows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Keyword of the last search action, passed to the full result pages. It is empty before the
     * first search.
     */
    String content = "";

    @Override
    public void setView() {
        setContentView(R.layout.search2_aty);
    }

    @Override
    protected void initDate() {
        adapter = new Search2Adapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Positions index straight into list, which also holds the marker entries. For example,
        // with two users the first course row is at position 4: marker 0, users 1 and 2, course
        // marker 3.
        adapter.setOnItemclickListener(new Search2Adapter.OnItemclickListener() {
            @Override
            public void onItemUserAllclick(View view, int position) {
                // The position is not used; this opens the full people results for the last
                // submitted keyword.
                startActivity(new Intent(SearchActivity2.this, Searchmore1Aty.class)
                        .putExtra("content", content));
            }

            @Override
            public void onItemCourseAllclick(View view, int position) {
                // Opens the full course results for the last submitted keyword.
                startActivity(new Intent(SearchActivity2.this, Searchmore2Aty.class)
                        .putExtra("content", content));
            }

            @Override
            public void onItemUserclick(View view, int position) {
                // Every userType branch, including a missing value, opens the person's home page
                // with the row's id field.
                if (StringUtils.isNotEmpty(list.get(position).get("userType"))) {
                    switch (list.get(position).get("userType")) {
                        case "4":
                        case "5":
                        case "2":
                            List<Map<String, String>> list1 = new ArrayList<>();
                            list1.add(list.get(position));
                            startActivity(new Intent(SearchActivity2.this, PersonHomepageAty.class)
                                    .putExtra("id", list.get(position).get("id")));
                            break;
                        case "1":
                            startActivity(new Intent(SearchActivity2.this, PersonHomepageAty.class)
                                    .putExtra("id", list.get(position).get("id")));
                            break;
                        default:
                            startActivity(new Intent(SearchActivity2.this, PersonHomepageAty.class)
                                    .putExtra("id", list.get(position).get("id")));
                            break;
                    }
                } else {
                    startActivity(new Intent(SearchActivity2.this, PersonHomepageAty.class)
                            .putExtra("id", list.get(position).get("id")));
                }
            }

            @Override
            public void onItemCourseclick(View view, int position) {
                // Course rows are opened by parentId, and the same parentId is recorded with the
                // click event.
                startActivity(new Intent(SearchActivity2.this, CourseLearn1Aty.class)
                        .putExtra("id", list.get(position).get("parentId")));
                //点击课程
                UIHelper.collectEventLog(SearchActivity2.this, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list.get(position).get("parentId"));
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. The loading dialog is closed again in both
                // callbacks of esMultiQuery.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(SearchActivity2.this, et_search);
                    LoadingDialog.getInstance(SearchActivity2.this).showLoadDialog("");
                    esMultiQuery(et_search.getText().toString());
                    content = et_search.getText().toString();
                    // search go
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box has text.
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
    }

    @OnClick({R.id.back, R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the box hides the clear icon through onTextChanged. The list is left
                // unchanged.
                et_search.setText("");
                break;
        }
    }

    /**
     * Requests the first page of three entries per section for the keyword, then turns the reply
     * into the flat marker-and-rows list.
     */
    private void esMultiQuery(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageIndex", "1");
        map.put("pageSize", "3");
        map.put("keyword", content);
        //网络请求需要带token
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // the token stays out of the log and the event data
        Map<String, String> logMap = new HashMap<>(map);
        // Only the copy loses the token; map keeps it for the request.
        logMap.remove("access_token");
        L.e("Map", logMap.toString());

        //输入搜索内容
        UIHelper.collectEventLog(this, AnalyticsEvent.ClickSearchContentAciton, AnalyticsEvent.ClickSearchContentAcitonRemark, logMap.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQuery(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed before any parsing so every reply path dismisses it.
                LoadingDialog.closeLoadDialog();
                String s = "";
                if (response.body() != null) {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject json = JSON.parseObject(result);
                        // Only code 200 rebuilds the list. Any other code toasts the server's
                        // message field.
                        switch (json.getInteger("code")) {
                            case 200:
                                // Cleared first, so a reply with no rows in either section leaves
                                // an empty list.
                                list.clear();
                                JSONObject userList = json.getJSONObject("userList");
                                if (userList != null) {
                                    List<Map<String, String>> list1 = JSON.parseObject(userList.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // A section with no rows adds neither its marker nor any rows.
                                    if (list1 != null && list1.size() > 0) {
                                        Map<String, String> map1 = new HashMap<>();
                                        map1.put("multItemType", "10");
                                        // getIntValue yields 0 when count is absent. For example,
                                        // count 7 with two users in data adds the marker
                                        // {multItemType 10, count "7"}, then the two user rows.
                                        map1.put("count", userList.getIntValue("count") + "");
                                        list.add(map1);
                                        list.addAll(list1);
                                    }
                                }
                                JSONObject courseList = json.getJSONObject("courseList");
                                if (courseList != null) {
                                    List<Map<String, String>> list1 = JSON.parseObject(courseList.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list1 != null && list1.size() > 0) {
                                        Map<String, String> map1 = new HashMap<>();
                                        map1.put("multItemType", "11");
                                        map1.put("count", courseList.getIntValue("count") + "");
                                        list.add(map1);
                                        list.addAll(list1);
                                    }
                                }
                                // content here is the method parameter, so the highlight is the
                                // keyword sent with this request.
                                adapter.setKeyWord(content);
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                s = json.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reading the body failed, so a fixed error message is toasted.
                        s = "服务器返回数据失败!";
                    }

                } else {
                    // Retrofit gives a null body for non-successful HTTP statuses.
                    s = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(s)) {
                    UIHelper.showToast(SearchActivity2.this, s);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // The request could not reach the server; the list keeps its previous contents.
                UIHelper.showToast(SearchActivity2.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
