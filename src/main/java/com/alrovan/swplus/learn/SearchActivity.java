/*
 * Runs a keyword search over people and courses from one screen and shows a short preview of each.
 * Pressing the keyboard's search action shows a loading dialog and calls esMultiQuery. That method
 * sends the keyword with the stored user id and token, then fills list1 and list2 from the JSON
 * reply; the two adapters draw those lists, and the totals go to tv_1 and tv_2. The content field
 * keeps the last submitted keyword so the two "more" rows can open the full result pages with it;
 * those rows first read a stored tempType value and show a join prompt instead when it is -1.
 * Tapping a preview row opens the person's home page or the course by id.
 */
package com.alrovan.swplus.learn;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseSearchAdapter;
import com.alrovan.swplus.adapter.TongxueAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.ApplyVipAty;
import com.alrovan.swplus.mine.JoinWebAty;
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

public class SearchActivity extends Base1Activity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Divider that initDate hides and that only a successful (code 200) reply makes visible again.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_tongxue)
    LinearLayout ll_tongxue;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.listview1)
    ListView listView1;
    /**
     * Draws list1. The list is filled in place with clear and addAll and is never reassigned,
     * because it is the list handed to adapter1.
     */
    TongxueAdapter adapter1;
    List<Map<String, String>> list1 = new ArrayList<>();
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.listview2)
    ListView listView2;
    /**
     * Draws list2, which is likewise updated only in place and never reassigned.
     */
    CourseSearchAdapter adapter2;
    List<Map<String, String>> list2 = new ArrayList<>();
    /**
     * Keyword of the last search action. It is empty until the first search and is passed to the
     * full result pages by the "more" rows.
     */
    String content = "";

    @Override
    public void setView() {
        setContentView(R.layout.search_aty);
    }

    @Override
    protected void initDate() {
        // Starts hidden so nothing separates the empty sections before any results arrive.
        view.setVisibility(View.GONE);
        adapter1 = new TongxueAdapter(this, list1, "1");
        listView1.setAdapter(adapter1);
        adapter2 = new CourseSearchAdapter(this, list2, "1");
        listView2.setAdapter(adapter2);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every branch, whatever the userType value (4, 5, 2, 1, another value or none),
                // opens the person's home page with the row's id field.
                if (StringUtils.isNotEmpty(list1.get(position).get("userType"))) {
                    switch (list1.get(position).get("userType")) {
                        case "4":
                        case "5":
                        case "2":
                            List<Map<String, String>> list = new ArrayList<>();
                            list.add(list1.get(position));
                            startActivity(new Intent(SearchActivity.this, PersonHomepageAty.class).putExtra("id", list1.get(position).get("id")));
                            break;
                        case "1":
                            startActivity(new Intent(SearchActivity.this, PersonHomepageAty.class).putExtra("id", list1.get(position).get("id")));
                            break;
                        default:
                            startActivity(new Intent(SearchActivity.this, PersonHomepageAty.class).putExtra("id", list1.get(position).get("id")));
                            break;
                    }
                } else {
                    startActivity(new Intent(SearchActivity.this, PersonHomepageAty.class).putExtra("id", list1.get(position).get("id")));
                }

            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Course rows are opened by their parentId field, not by id, and the same parentId
                // is recorded with the click event.
                startActivity(new Intent(SearchActivity.this, CourseLearn1Aty.class).putExtra("id", list2.get(position).get("parentId")));
                //点击课程
                UIHelper.collectEventLog(SearchActivity.this, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list2.get(position).get("parentId"));
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true. Any other action returns
                // false, so the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.displaykeyboard(SearchActivity.this, et_search);
                    LoadingDialog.getInstance(SearchActivity.this).showLoadDialog("");
                    // The request is sent before content is updated. The reply arrives
                    // asynchronously, so content already holds this keyword by the time results
                    // show.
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
                // The clear icon is shown only while the box holds text.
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

    /**
     * Bound to the back button, the clear icon and the two "more" rows for people (ll_1) and
     * courses (ll_2).
     */
    @OnClick({R.id.back, R.id.iv_clear, R.id.ll_1, R.id.ll_2})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_clear:
                // Emptying the box fires onTextChanged, which hides the clear icon. The shown
                // results stay as they are.
                et_search.setText("");
                break;
            case R.id.ll_1:
                // -1 is also the fallback passed to getInt. On -1 a dialog offers to close or to
                // open JoinWebAty; any other value opens Searchmore1Aty with content, which is
                // still empty if no search was submitted.
                switch (SharedPreferencesUtils.getInt("tempType", -1)) {
                    case -1:
                        new Login2Dialog(this).builder().setNegText("关闭").setPosText("申请加入")
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(SearchActivity.this, JoinWebAty.class));
                            }
                        }).show();
                        break;
                    default:
                        startActivity(new Intent(this, Searchmore1Aty.class).putExtra("content", content));
                        break;
                }
                break;
            case R.id.ll_2:
                // Same check as for the people row, but here the prompt's positive button opens
                // ApplyVipAty and the normal path opens Searchmore2Aty.
                switch (SharedPreferencesUtils.getInt("tempType", -1)) {
                    case -1:
                        new Login2Dialog(this).builder().setNegText("关闭").setPosText("申请加入")
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(SearchActivity.this, ApplyVipAty.class));
                            }
                        }).show();
                        break;
                    default:
                        startActivity(new Intent(this, Searchmore2Aty.class).putExtra("content", content));
                        break;
                }
                break;
        }
    }

    /**
     * Sends one combined search for the keyword. pageIndex 1 and pageSize 3 ask for the first page
     * of three entries per section, while each section's count carries the full total. The reply
     * updates the UI in the callback; the parameter shadows the content field.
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
        // Only the copy loses the token, so map, which is sent, still carries it.
        logMap.remove("access_token");
        L.e("Map", logMap.toString());

        //输入搜索内容
        UIHelper.collectEventLog(this, AnalyticsEvent.ClickSearchContentAciton, AnalyticsEvent.ClickSearchContentAcitonRemark, logMap.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).esMultiQuery(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first on every reply so the dialog opened by the search action never
                // stays up; onFailure does the same.
                LoadingDialog.closeLoadDialog();
                // Holds the message to toast. It stays empty on success, so no toast appears then.
                String s = "";
                if (response.body() != null) {
                    try {
                        // string() consumes the body, so the text is kept in result and used both
                        // for the log and for parsing.
                        String result = response.body().string();
                        L.e(result);
                        JSONObject json = JSON.parseObject(result);
                        // Only code 200 touches the lists. Any other code toasts the server's
                        // message field.
                        switch (json.getInteger("code")) {
                            case 200:
                                view.setVisibility(View.VISIBLE);
                                JSONObject userList = json.getJSONObject("userList");
                                if (userList != null) {
                                    // A missing count shows "0". For example, count 7 with three
                                    // rows in data shows 7 while three preview rows are listed.
                                    if (userList.getInteger("count") != null) {
                                        tv_1.setText(userList.getInteger("count") + "");
                                    } else {
                                        tv_1.setText("0");
                                    }
                                    // The data field is read as a JSON array string and parsed
                                    // into one string map per person.
                                    List<Map<String, String>> list = JSON.parseObject(userList.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // A non-empty result replaces the rows and sets the highlight
                                    // keyword. An empty one hides the section while keeping
                                    // scrollView visible.
                                    if (list != null && list.size() > 0) {
                                        list1.clear();
                                        list1.addAll(list);
                                        // The highlight uses the box's text at the time the reply
                                        // arrives.
                                        adapter1.setKeyWord(et_search.getText().toString());
                                        adapter1.notifyDataSetChanged();
                                        scrollView.setVisibility(View.VISIBLE);
                                        ll_tongxue.setVisibility(View.VISIBLE);
                                    } else {
                                        scrollView.setVisibility(View.VISIBLE);
                                        ll_tongxue.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_1.setText("0");
                                }
                                // The course section follows the same steps as the people section,
                                // using tv_2, list2, adapter2 and ll_course.
                                JSONObject courseList = json.getJSONObject("courseList");
                                if (courseList != null) {
                                    if (courseList.getInteger("count") != null) {
                                        tv_2.setText(courseList.getInteger("count") + "");
                                    } else {
                                        tv_2.setText("0");
                                    }
                                    List<Map<String, String>> list = JSON.parseObject(courseList.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (list != null && list.size() > 0) {
                                        list2.clear();
                                        list2.addAll(list);
                                        adapter2.setKeyWord(et_search.getText().toString());
                                        adapter2.notifyDataSetChanged();
                                        scrollView.setVisibility(View.VISIBLE);
                                        ll_course.setVisibility(View.VISIBLE);
                                    } else {
                                        scrollView.setVisibility(View.VISIBLE);
                                        ll_course.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_2.setText("0");
                                }
                                break;
                            default:
                                s = json.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reading the body failed, so a fixed error message is toasted instead of
                        // results.
                        s = "服务器返回数据失败!";
                    }

                } else {
                    // Retrofit leaves body() null for non-successful HTTP statuses, which lands
                    // here.
                    s = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(s)) {
                    UIHelper.showToast(SearchActivity.this, s);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when the request could not be completed at all, for example when there
                // is no connection.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SearchActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
