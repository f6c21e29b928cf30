/*
 * Shows a paged list of experts fetched by findMyExpert for the user stored in shared preferences,
 * with pull-to-refresh and load-more. initDate binds an adapter to the shared list and requests
 * page 1. The refresh and load-more listeners move pageNum and call getList, with tag 1 to replace
 * the rows or tag 2 to append them. getList sends the request asynchronously. On any failure
 * during a load-more, it steps pageNum back so the same page is asked for next time. Tapping a row
 * opens ZhuanjiaActivity with that row's id and nickname.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ZhuanListAdapter;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.ZhuanjiaActivity;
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

public class GuanZhuActivity extends BaseActivity  {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.listview)
    ListView listView;

    /**
     * Number of the last page requested. It is raised before a load-more request and rolled back
     * if that request fails.
     */
    int pageNum=1;

    Activity activity;

    ZhuanListAdapter adapter1;
    /**
     * Backs the adapter directly, so rows are changed in place and then followed by
     * notifyDataSetChanged.
     */
    List<Map<String,String>> list=new ArrayList<>();



    @Override
    public void setView() {
        setContentView(R.layout.activity_guan_zhu);
    }

    @Override
    protected void initDate() {
        activity=this;
        title.setText("关注的专家");
        adapter1=new ZhuanListAdapter(activity,list);
        listView.setAdapter(adapter1);


        // The first load uses tag 1, which replaces whatever the list holds.
        pageNum=1;
        getList(1);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1 and replaces the rows, which also recovers
                // from a load-more that ended the list.
                pageNum=1;
                getList(1);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the call, and getList lowers it again on
                // failure. For example, with page 3 shown, load-more asks for 4; on failure
                // pageNum returns to 3.
                pageNum=pageNum+1;
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index maps straight into list because the adapter shows that same list.
                startActivity(new Intent(activity, ZhuanjiaActivity.class).putExtra("id",list.get(i).get("id")).putExtra("name",list.get(i).get("nickname")));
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
     * tag selects how a successful page is merged: 1 replaces the list and 2 appends to it. Each
     * page asks for 30 rows. The token and user id come from shared preferences and are empty if
     * not stored.
     */
    public void getList(final int tag){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("length", "30");
        paramsMap.put("page",pageNum+"");
        paramsMap.put("access_token", SharedPreferencesUtils.getString("token",""));
        paramsMap.put("userId", SharedPreferencesUtils.getString("userId",""));
        L.e(paramsMap.toString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findMyExpert(paramsMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both spinners are stopped on every response, whichever action started
                        // the request.
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null body means a non-2xx response. The list is cleared and the
                        // adapter is told.
                        if (response.body()==null){

                            if (tag==2) pageNum--;
                            list.clear();
                            adapter1.notifyDataSetChanged();
                            UIHelper.showToast(activity, "加载失败,请重新加载~");

                        } else {

                            String error = null;
                            try {
                                String result = response.body().string();
                                L.e(result);

                                JSONObject object= JSON.parseObject(result);
                                // The body is parsed as JSON with a numeric code. Only 200 carries
                                // a page, and its data field holds a JSON array of string maps.
                                int code=object.getInteger("code");
                                switch (code){
                                    case 200:
                                        String fanhuizhi = object.getString("data");
                                        List<Map<String,String>> list1= JSON.parseObject(fanhuizhi, new TypeReference<List<Map<String,String>>>(){});
                                        // An empty page leaves the rows as they are and turns off
                                        // load-more, marking the end of the list. A later
                                        // non-empty page turns it back on.
                                        if (list1==null || list1.isEmpty()){
                                            adapter1.notifyDataSetChanged();
                                            refreshLayout.setEnableLoadMore(false);

                                        }else{
                                            refreshLayout.setEnableLoadMore(true);
                                            // For example, a refresh returning 30 rows followed by
                                            // one load-more of 30 more leaves 60 rows.
                                            switch (tag){
                                                case 1:
                                                    list.clear();
                                                    list.addAll(list1);
                                                    adapter1.notifyDataSetChanged();
                                                    break;
                                                case 2:
                                                    list.addAll(list1);
                                                    adapter1.notifyDataSetChanged();
                                                    break;
                                            }

                                        }
                                        break;

                                    default:
                                        // Any non-200 code rolls back a load-more's page. A 401
                                        // hands off to UIHelper.clearApp with no toast; other
                                        // codes show the server's message.
                                        if (tag==2) pageNum--;
                                        if (code==401){
                                            UIHelper.clearApp(activity);
                                        }else{
                                            error = object.getString("message");
                                        }


                                        break;
                                }



                            } catch (IOException e) {
                                // Reading the body failed, so the load-more page is rolled back
                                // and a fixed message is shown below.
                                e.printStackTrace();
                                if (tag==2) pageNum--;
                                error = "服务器返回数据失败!";
                            }
                            // At most one toast is shown per response, and none when error stays
                            // null, as on success or 401.
                            if (StringUtils.isNotEmpty(error)) {
                                UIHelper.showToast(activity, error);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On network failure the load-more page is rolled back and both spinners
                        // are stopped, as for an error response. Unlike the null-body case, the
                        // list is left untouched.
                        if (tag==2) pageNum--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

                    }
                });
    }


}
