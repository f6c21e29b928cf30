/*
 * Shows a paged course list that can be filtered by course-type tags, with pull-to-refresh and
 * load more. initDate connects the horizontal tag row and the course list to their adapters. It
 * then starts the first page load and the tag fetch and installs the listeners. The refresh,
 * load-more and tag-click listeners all call getList, which sends the shared pageNum and type
 * filter and either replaces (tag 1) or appends to (tag 2) the shared list. course_type fills
 * tagList once, and clicking a course opens a camp or course screen depending on its isCamp value.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseNewAdapter;
import com.alrovan.swplus.adapter.TagAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class CourseList1 extends Base1Activity {


    @Override
    protected void initDate() {
        // Set first because both adapters and every network callback use it; the list callbacks
        // return early while it is null.
        activity=this;

        title.setText("更多课程");

        // A one-span horizontal staggered grid lays the tags out as a single scrolling row.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setHasFixedSize(true);

        adapter1=new TagAdapter(activity, tagList);
        recyclerView1.setAdapter(adapter1);

        adapter2= new CourseNewAdapter(activity,list);
        listView.setAdapter(adapter2);

        // Starts at page 1 with tag 1, so the first response replaces the list instead of
        // appending to it.
        pageNum=1;
        getList(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                getList(1);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and getList steps it back if that load
                // more fails; a failed request for page 3 leaves pageNum at 2.
                pageNum++;
                getList(2);

            }
        });

        adapter1.setOnItemClickListener(new TagAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 clears the filter, and other positions are shifted down by one into
                // tagList, so position 3 reads the baseCode of tagList.get(2).
                if (position!=0){
                    type=tagList.get(position-1).get("baseCode");
                }else {
                    type="";
                }
                adapter1.changeSelected(position);
                // A new filter restarts at page 1 with tag 1, so the filtered result replaces the
                // list.
                pageNum=1;
                getList(1);
            }
        });

        // Runs alongside the first getList; each response updates only its own list and adapter.
        course_type();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断 如果是训练营 则跳转
                if (StringUtils.isNotEmpty(list.get(position).get("isCamp"))){
                    // Only an isCamp of exactly "1" opens the camp screen; any other non-empty
                    // value, like an empty one, takes the course path, which passes freeAccept as
                    // hasAccept and logs the click.
                    if ("1".equals(list.get(position).get("isCamp"))){
                        startActivity(new Intent(activity,LearnCourseClass.class).putExtra("id",list.get(position).get("id")));
                    }else {//是课程
                        //点击时需要传递一个  是否支持免费试听的参数
                        startActivity(new Intent(activity, LearnCourseAty.class)
                                .putExtra("id",list.get(position).get("id"))
                                .putExtra("hasAccept",list.get(position).get("freeAccept")));
                        //点击 课程icon的行为日志收集
                        UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list.get(position).get("id"));

                    }

                }else {//课程

                    startActivity(new Intent(activity, LearnCourseAty.class)
                            .putExtra("id",list.get(position).get("id"))
                            .putExtra("hasAccept",list.get(position).get("freeAccept")));
                    //点击 课程icon的行为日志收集
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, list.get(position).get("id"));

                }



            }
        });

    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void setView() {
        setContentView(R.layout.course_list1);
    }
    /**
     * Back closes this screen and search opens Coursesearch.
     */
    @OnClick({R.id.back, R.id.ll_search})
    public void Onclick(View v) {

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_search:
                startActivity(new Intent(this,Coursesearch.class));
                break;
        }

    }

    /**
     * Set in initDate; the getList callbacks check it before touching any view.
     */
    Activity activity;

    @BindView(R.id.title)
    TextView title;
    //课程类型
    List<Map<String,String>> tagList=new ArrayList<>();
    TagAdapter adapter1;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;

    String resTag="";
    /**
     * Fetches the course types with an empty parameter map and replaces tagList with the data
     * array, or clears it when that array is null or empty.
     */
    private void course_type() {


        Map map=new HashMap();

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .course_type(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();


                        String errorMsg = "";

                        // A missing body shows a retry toast and leaves tagList as it was.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }

                        try {

                            String resMsg = response.body().string();
                            L.e(resMsg);

                            JSONObject json = JSON.parseObject(resMsg);
                            Integer code = json.getInteger("code");
                            if (code == 200) {
                                List<Map<String, String>> res = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });

                                if (res == null || res.isEmpty()) {
                                    tagList.clear();
                                    adapter1.notifyDataSetChanged();
                                } else {
                                    tagList.clear();
                                    tagList.addAll(res);
                                    adapter1.notifyDataSetChanged();
                                }

                            }
                            errorMsg = json.getString("message");

                        } catch (IOException e) {
                            // A body that cannot be read is reported with a generic server-data
                            // message.
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(activity, errorMsg);
                            return;
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure keeps the existing tags and only reports the error.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    @BindView(R.id.listview)
    MyListView listView;

    /**
     * Page index shared by refresh, load more and tag clicks; the refresh and tag paths reset it
     * to 1 before calling getList.
     */
    int pageNum = 1;
    /**
     * Empty means no filter, and getList then omits the type parameter.
     */
    String type="";//课程类型
    List<Map<String,String>>list=new ArrayList<>();
    CourseNewAdapter adapter2;
    /**
     * Requests page pageNum for the current type, 30 items at a time. Tag 1 replaces list with the
     * result and tag 2 appends it. On a failed tag-2 request, pageNum is decremented to undo the
     * increment made before the call.
     */
    public void getList(int tag){

        Map map=new HashMap();
        map.put("length","30");
        map.put("page",pageNum+"");
        if (StringUtils.isNotEmpty(type)){
            map.put("type",type);
        }
        // The token and user id come from shared preferences and default to empty strings.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        // keep the access token out of the log
        Map logMap = new HashMap(map);
        logMap.remove("access_token");
        L.e(logMap.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findCoursePage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (activity==null){
                            return;
                        }
                        // Both the refresh and the load-more indicators are stopped, whichever
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();


                        String errorMsg="";

                        // A null body clears the backing list of a tag-1 load; a load more keeps it.
                        if (response.body() == null) {
                            if (tag == 2) pageNum--;
                            if (tag == 1) list.clear();
                            adapter2.notifyDataSetChanged();
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }

                        try {

                            String resMsg = response.body().string();
                            L.e(resMsg);
                            JSONObject json = JSON.parseObject(resMsg);
                            Integer code = json.getInteger("code");
                            if (code == 200) {
                                List<Map<String, String>> res=JSON.parseObject(json.getString("data"),new TypeReference< List<Map<String, String>>>(){});
                                // An empty page turns off load more; a tag-1 load empties the list
                                // and a load more leaves it unchanged. The next non-empty page
                                // turns load more back on.
                                if (res == null || res.isEmpty()) {
                                    if (tag == 1) list.clear();
                                    adapter2.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                                refreshLayout.setEnableLoadMore(true);

                                // If page 1 held 30 items, a page-2 load more of 12 makes list 42
                                // long; a later refresh cuts it back to page 1's items.
                                switch (tag){
                                    case 1:
                                        list.clear();
                                        list.addAll(res);
                                        adapter2.notifyDataSetChanged();
                                        break;

                                    case 2:
                                        list.addAll(res);
                                        adapter2.notifyDataSetChanged();
                                        break;

                                }

                            }else {
                                // A non-200 code keeps list and the load-more setting; only the
                                // page step is undone and the server message is shown.
                                if (tag == 2) pageNum--;
                                errorMsg = json.getString("message");
                            }



                        } catch (IOException e) {
                            e.printStackTrace();
                            // An unreadable body is handled like a server error, with the same
                            // page rollback.
                            if (tag == 2) pageNum--;
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(activity, errorMsg);
                            return;
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (activity==null){
                            return;
                        }
                        // Stops both indicators as onResponse does and undoes a load-more page
                        // step, leaving list unchanged.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });


    }
}
