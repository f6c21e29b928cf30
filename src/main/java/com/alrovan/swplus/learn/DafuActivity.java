/*
 * Shows the questions for one expert, whose id arrives in the intent, as a paged list with
 * pull-to-refresh and load-more. pageNum is the shared cursor: refresh resets it to 1 and calls
 * getList(1) to replace the list. Load-more increments it and calls getList(2) to append, and
 * getList reads it when building the request. On most failure paths the callback undoes a
 * load-more increment, so the next attempt asks for the same page again. Tapping a row opens
 * HuifuDetail with its id, and the search bar opens DafuSearch for the same expert.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.alrovan.swplus.adapter.AlltiwenAdapter;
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

public class DafuActivity extends BaseActivity {
    Activity activity ;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<Map<String,String>> list = new ArrayList<>();
    AlltiwenAdapter adapter1 ;
    @BindView(R.id.title)
    TextView title;
    /**
     * Page last requested. Example: after the first load it is 1 and two load-mores make it 3; if
     * the next load-more fails, it goes to 4 and back to 3.
     */
    int pageNum = 1 ;
    /**
     * Expert id from the intent extra; it is sent as expertId and passed on to DafuSearch.
     */
    String id ="";
    @Override
    protected void initDate() {
        activity = this ;
        title.setText("所有提问");
        id= getIntent().getStringExtra("id");
        adapter1=new AlltiwenAdapter(activity , list);
        listView.setAdapter(adapter1);
        // Reset before the first load, so getList(1) asks for page 1.
        pageNum = 1;
        getList(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(activity,HuifuDetail.class).putExtra("id",list.get(position).get("id")));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1 );
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The increment happens before the request because getList reads pageNum when it
                // builds the parameters.
                pageNum++;
                getList(2);
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.dafu_activity);
    }
    public   void getList(final  int tag){
        Map<String, String> map = new HashMap<>();
        // 30 rows per page; the page value is taken from pageNum at call time.
        map.put("length", "30");
        map.put("page", ""+pageNum);
        map.put("expertId", ""+id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findAskByExpertId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run whichever gesture started the request, so the active
                // indicator stops; the layout is made visible on the first response.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body()==null ){
                    // A missing body on load-more rolls pageNum back and keeps the rows already
                    // shown; on a first load or refresh it clears the list.
                    if (tag == 2) {
                        pageNum--;
                    } else {
                        list.clear();
                        adapter1.notifyDataSetChanged();
                    }
                    UIHelper.showToast(activity,"加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    switch (code) {
                        case 200:
                            List<Map<String, String>>  temlist = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String,String>>>() {});
                            // Non-empty data re-enables load-more, which an earlier empty page may
                            // have turned off.
                            if (temlist!=null&& !temlist.isEmpty()){
                                refreshLayout.setEnableLoadMore(true);
                                switch (tag){
                                    case 1:
                                        list.clear();
                                        list.addAll(temlist);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        list.addAll(temlist);
                                        adapter1.notifyDataSetChanged();
                                        break;
                                }
                            }else{
                                // Empty data is treated as the end of the pages: load-more is
                                // disabled and list is left as it was, so a refresh that returns
                                // nothing keeps the old rows.
                                adapter1.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }
                            break;
                        // 401 goes to UIHelper.clearApp with no message and without changing
                        // pageNum.
                        case 401:
                            UIHelper.clearApp(activity);
                            break;
                        default:
                            // Other server codes undo the load-more increment and show the
                            // server's message.
                            if (tag == 2) {
                                pageNum--;
                            }
                            msg = jsonObject.getString("message");
                            break;
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed, so the page counts as not loaded and the increment
                    // is undone.
                    if (tag == 2) {
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure both indicators stop and a load-more is rolled back; list is
                // left unchanged.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @OnClick({R.id.back,R.id.ll_search})
    public  void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                // The search screen gets the same expert id so it can query that expert's
                // questions.
                startActivity(new Intent(activity ,DafuSearch.class).putExtra("id",id));
                break;
        }
    }
}
