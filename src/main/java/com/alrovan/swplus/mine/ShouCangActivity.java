/*
 * Shows the signed-in user's saved courses as a vertical list with a header and a footer, loading
 * 20 per page with pull-to-refresh and load-more. setView supplies the layout, and initDate builds
 * the adapter, header and footer, starts the first load and then attaches the refresh listeners.
 * getList posts the token, the userId, the page size and pageNum. Tag 1 replaces the list and tag
 * 2 appends to it, and each failure lowers pageNum again after a load-more. Item clicks open
 * CourseLearn1Aty with the courseId read from the same list.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseSortAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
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

//我的收藏
public class ShouCangActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Activity activity;
    /**
     * Backing list for the adapter; each change is followed by setNewData with this same list.
     */
    List<Map<String,String>> list = new ArrayList<>();
    CourseSortAdapter adapter;
    /**
     * 1-based page index sent as "page"; it is raised before load-more and lowered again on
     * failure.
     */
    int pageNum = 1;
    @Override
    public void setView() {
        setContentView(R.layout.activity_shou_cang);
    }

    @Override
    protected void initDate() {
        activity = this;
        title.setText("我的收藏");
        adapter = new CourseSortAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The parent is passed only so the header gets layout params; the adapter adds it itself.
        // Its sort bar is hidden because this screen shows no sort options.
        View headview = getLayoutInflater().inflate(R.layout.main_coursesort_view, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addHeaderView(headview);
        View headLayout = headview.findViewById(R.id.ll_sort_type);
        headLayout.setVisibility(View.GONE);
        View foot = getLayoutInflater().inflate(R.layout.main_coursesort_footview, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(foot);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads courseId from the shared list at the clicked position and passes it as
                // "id".
                startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id",list.get(position).get("courseId")));
            }
        });
        // First load, started before the refresh and load-more listeners are attached.
        pageNum=1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
    }

    @OnClick({R.id.back})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Fetches one page of saved courses; tag 1 refreshes (replace), tag 2 loads more (append).
     */
    public void getList(final int tag) {
        Map<String,String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum+"");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .myObjectStore(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null body empties the shown list on a load-more as well as on a
                        // refresh, and always shows a reload toast.
                        if (response.body() == null){
                            if (tag == 2) pageNum--;
                            list.clear();
                            // the adapter shares this list, so it must be told it changed
                            adapter.setNewData(list);
                            UIHelper.showToast(activity,"加载失败,请重新加载~");
                            return;
                        }
                        String str = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject r = JSON.parseObject(result);
                            // A non-200 code shows the server's message and undoes the load-more
                            // page increment.
                            if (r.getInteger("code") != 200){
                                str = r.getString("message");
                                if (tag == 2) pageNum--;
                            }else {
                                // Saved items arrive under the "list" key, each one a map of
                                // string fields.
                                List<Map<String,String>> data = JSON.parseObject(r.getString("list"), new TypeReference<List<Map<String,String>>>(){});
                                if (data!=null&&!data.isEmpty()){
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (tag){
                                        case 1:
                                            list.clear();
                                            list.addAll(data);
                                            adapter.setNewData(list);
                                            // A first page shorter than 20 turns load-more off;
                                            // otherwise it stays on from the line above.
                                            if(list.size()<20){
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        case 2:
                                            if (data.size()==0){
                                                refreshLayout.setEnableLoadMore(false);
                                                return;
                                            }
                                            // Load-more appends and refreshes the adapter with the
                                            // grown list; a short page leaves load-more on until
                                            // an empty page arrives.
                                            list.addAll(data);
                                            adapter.setNewData(list);
                                            break;
                                    }
                                }else {
                                    // An empty result on refresh clears the list; in both cases
                                    // load-more is turned off.
                                    if (tag == 1) {
                                        list.clear();
                                        adapter.setNewData(list);
                                    }
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            str = "服务器返回数据失败!";
                            if (tag == 2) pageNum--;
                        }
                        if (StringUtils.isNotEmpty(str))
                            UIHelper.showToast(activity,str);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
