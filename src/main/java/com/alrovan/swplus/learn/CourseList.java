/*
 * Shows a course catalogue screen with a horizontal strip of category tags above a list of
 * courses. On setup it requests the categories with course_type and the first course page with
 * getList(1). Both requests run asynchronously and each fills its own list, the one shared with
 * its adapter. Tapping a tag stores that category's baseCode in type and reloads the list. Tapping
 * a course opens a detail activity chosen from its courseType and from whether it has video or
 * audio URLs.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseAdapter1;
import com.alrovan.swplus.adapter.TagAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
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

public class CourseList extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.course_list);
    }


    /**
     * Butter Knife binds this to the back and search views: back closes the screen, search opens
     * Coursesearch.
     */
    @OnClick({R.id.back, R.id.ll_search})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, Coursesearch.class));
                break;
        }
    }


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;


    /**
     * Kept as the Context for toasts, adapters and intents inside the anonymous callbacks, where
     * this would mean the callback.
     */
    Activity activity;

    TagAdapter adapter1;

    /**
     * The same list object is handed to TagAdapter, so changes here show only after
     * adapter1.notifyDataSetChanged().
     */
    List<Map<String, String>> tagList = new ArrayList<>();

    String resTag = "";

    /**
     * Shared with CourseAdapter1 and filled by getList; the item click handler indexes into it by
     * list position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    CourseAdapter1 adapter2;

    /**
     * Category filter sent to the server; empty means all courses, and in that case getList leaves
     * out the "type" parameter.
     */
    String type = "";


    /**
     * Fetches the category tags with no parameters. On code 200 it replaces tagList with the
     * returned data, or clears it when the data is null or empty.
     */
    private void course_type() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getInstance().createReq(RetrofitService.class).course_type(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() != null) {
                    try {
                        String data = response.body().string();
                        L.e(data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject.getInteger("code") == 200) {//成功
                            List<Map<String, String>> resList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (resList != null && !resList.isEmpty()) {
                                tagList.clear();
                                tagList.addAll(resList);
                                adapter1.notifyDataSetChanged();
                            } else {
                                tagList.clear();
                                adapter1.notifyDataSetChanged();
                            }
                        }
                        // The message is read whatever the code, so a success response that
                        // carries a non-empty message also shows a toast.
                        message = jsonObject.getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure reading the body replaces any server message with a generic
                        // error toast.
                        message = "服务器返回数据失败!";
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    message = "请求失败,请重试!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });


    }

    @Override
    protected void initDate() {

        activity = this;

        title.setText("更多课程");

        // A staggered grid with one span laid out horizontally gives a single, sideways-scrolling
        // row of tags.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(staggeredGridLayoutManager);
        recyclerView1.setHasFixedSize(true);
        adapter1 = new TagAdapter(activity, tagList);
        recyclerView1.setAdapter(adapter1);

        adapter2 = new CourseAdapter1(activity, list);
        listView.setAdapter(adapter2);

        // Example: tapping position 2 sets type to tagList.get(1)'s baseCode, highlights that tag,
        // and reloads with mode 1, replacing the list.
        adapter1.setOnItemClickListener(new TagAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position 0 is the "all" tag, the rest map onto tagList
                if (position != 0) {
                    type = tagList.get(position - 1).get("baseCode");
                } else {
                    type = "";
                }
                adapter1.changeSelected(position);
                getList(1);
            }
        });

        // The two requests are not ordered against each other; whichever answers first updates its
        // own list, and neither depends on the other.
        course_type();

        getList(1);

        // Routing: courseType "0" opens Course1Detail with flag "1", and "3" opens Course2Detail
        // with flag "4". Otherwise it checks the media URLs: both video and audio open
        // CourseDetail with no flag, video only gives flag "2", audio only gives flag "3", and
        // neither falls back to Course2Detail with flag "4". The name passed is courseName up to
        // the first '#', so "Intro#A" becomes "Intro".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("0".equals(list.get(position).get("courseType"))) {
                    startActivity(new Intent(activity, Course1Detail.class).putExtra("id", list.get(position).get("id")).putExtra("flag", "1"));
                } else if ("3".equals(list.get(position).get("courseType"))) {
                    startActivity(new Intent(activity, Course2Detail.class).putExtra("id", list.get(position).get("id")).putExtra("name", list.get(position).get("courseName").split("#")[0]).putExtra("flag", "4"));
                } else {
                    if (StringUtils.isNotEmpty(list.get(position).get("videoUrl")) && StringUtils.isNotEmpty(list.get(position).get("audioUrl"))) {
                        startActivity(new Intent(activity, CourseDetail.class).putExtra("id", list.get(position).get("id")).putExtra("name", list.get(position).get("courseName").split("#")[0]));
                    } else if (StringUtils.isNotEmpty(list.get(position).get("videoUrl"))) {
                        startActivity(new Intent(activity, CourseDetail.class).putExtra("id", list.get(position).get("id")).putExtra("flag", "2").putExtra("name", list.get(position).get("courseName").split("#")[0]));
                    } else if (StringUtils.isNotEmpty(list.get(position).get("audioUrl"))) {
                        startActivity(new Intent(activity, CourseDetail.class).putExtra("id", list.get(position).get("id")).putExtra("flag", "3").putExtra("name", list.get(position).get("courseName").split("#")[0]));
                    } else {
                        startActivity(new Intent(activity, Course2Detail.class).putExtra("id", list.get(position).get("id")).putExtra("name", list.get(position).get("courseName").split("#")[0]).putExtra("flag", "4"));
                    }
                }
            }
        });

    }


    /**
     * The mode parameter shadows the type field, which is why the filter is read as this.type.
     * Mode 1 replaces the list and mode 2 appends to it; any other mode leaves a non-empty result
     * unused. The request always asks for page 1 with up to 100 items.
     */
    public void getList(int type) {

        Map<String, String> map = new HashMap<>();
        map.put("length", "100");
        map.put("page", "1");
        if (StringUtils.isNotEmpty(this.type)) {
            map.put("type", this.type);
        }
        // Token and user id come from shared preferences and are sent as empty strings when they
        // were never stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Logs a copy of the parameters with the token removed, so the access token is not written
        // to the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findcourseAllPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = "";
                // Retrofit gives a null body for unsuccessful HTTP responses; the list is emptied
                // so stale courses are not shown beside the error toast.
                if (response.body() == null) {
                    list.clear();
                    adapter2.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject.getInteger("code") == 200) {
                        List<Map<String, String>> listmsg = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (listmsg != null && !listmsg.isEmpty()) {
                            switch (type) {
                                case 1://刷新
                                    list.clear();
                                    list.addAll(listmsg);
                                    adapter2.notifyDataSetChanged();
                                    break;
                                case 2://更多
                                    list.addAll(listmsg);
                                    adapter2.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            // An empty or null data array clears the list in both modes, including
                            // an append with mode 2.
                            list.clear();
                            adapter2.notifyDataSetChanged();
                        }
                    } else {
                        // Unlike course_type, the server message is toasted only when the code is
                        // not 200.
                        message = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A connection failure leaves the current list unchanged and only shows a toast.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }


}
