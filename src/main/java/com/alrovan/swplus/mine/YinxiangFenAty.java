/*
 * Shows the signed-in user's impression score, how many people liked them, and a paged list of
 * those users. initDate builds a RecyclerView whose header holds the score, the count and an
 * empty-state view, then loads page 1. Pull-to-refresh resets pageNum to 1 and replaces the list,
 * while load-more raises pageNum and appends. myImpressionList sends the stored token, userId,
 * page size 20 and pageNum. Its callback fills the header and the list, and it turns load-more off
 * when a refresh returns fewer than 20 entries or a page comes back empty.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.YinxiangAdapter;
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

public class YinxiangFenAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    Activity activity;
    YinxiangAdapter adapter;//适配器
    /**
     * Header views: tv_num1 shows impressionScore in the asset font, and tv_num2 shows likeMeCount
     * followed by a suffix.
     */
    TextView tv_num1,tv_num2;
    /**
     * Backing list handed to the adapter through setNewData; a refresh clears it and a load-more
     * appends to it, and item clicks read entries from it by position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    LinearLayout ll_empty;
    /**
     * One-based page number sent as 'page'. It is raised before a load-more and lowered again when
     * that request fails, so the next load-more asks for the same page.
     */
    int pageNum = 1;
    @Override
    protected void initDate() {
        activity = this;
        title.setText("印象分");
        adapter = new YinxiangAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView's parent supplying layout params but not attached
        // (false); addHeaderView then places it above the items.
        View view = getLayoutInflater().inflate(R.layout.yinxiangfen_head_item, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(view);
        tv_num1=view.findViewById(R.id.tv_num);
        tv_num2=view.findViewById(R.id.tv_num1);
        // The font is loaded from assets and applied only to the score view.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        tv_num1.setTypeface(typeface);
        ll_empty=view.findViewById(R.id.ll_empty);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
               // Tag 1 makes the response replace the list instead of appending to it.
               pageNum=1;
                myImpressionList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // The page is advanced first; the callback lowers it again if this request fails.
               pageNum++;
                myImpressionList(2);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes list directly, and that entry's userId is passed as
                // the 'id' extra.
                startActivity(new Intent(YinxiangFenAty.this,PersonHomepageAty.class)
                .putExtra("id",list.get(position).get("userId")));
            }
        });
        // First load when the screen opens, the same request a refresh makes.
        pageNum=1;
        myImpressionList(1);
    }
    @Override
    public void setView() {
        setContentView(R.layout.yinxiang_fen_aty);
    }
    @OnClick({R.id.back})
    public void Onclick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /*
     * 我获得印象分
     * */
    private void myImpressionList(final int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The page size of 20 is also the threshold below which a refresh turns load-more off.
        map.put("length", "" + 20);
        map.put("page", pageNum + "");
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myImpressionList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped, whichever mode started the request.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // Retrofit leaves body() null for an unsuccessful HTTP status; the result is
                // treated as no data, and a load-more rolls back its page increment.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String res, meg = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSONObject.parseObject(res);
                    // The response must contain a numeric code, because the Integer is unboxed to
                    // int here.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        meg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        meg = "";
                        // Header values are rewritten on every successful response, load-more
                        // pages included.
                        tv_num1.setText(jsonObject.getString("impressionScore"));
                        tv_num2.setText(jsonObject.getIntValue("likeMeCount") + "人");
                        // likeMeList is read as a JSON string and parsed into a list of string
                        // maps, which is checked for null and emptiness below.
                        List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("likeMeList"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        if (data != null && !data.isEmpty()) {
                            ll_empty.setVisibility(View.GONE);
                            refreshlayout.setEnableLoadMore(true);

                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(data);
                                    adapter.setNewData(list);
                                    // Example: a refresh that returns 13 entries turns load-more
                                    // off, while 20 entries leaves it on.
                                    if (list.size()<20){
                                        refreshlayout.setEnableLoadMore(false);
                                    }else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if (data.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        list.addAll(data);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }

                        } else {
                            // Empty page: a refresh clears the list and shows the empty view,
                            // while a load-more keeps the existing entries. In both cases
                            // load-more is turned off, and pageNum is not rolled back, so an empty
                            // page 3 leaves pageNum at 3.
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                                if (pageNum == 1) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                }
                            }
                                refreshlayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException; the user then sees a generic
                    // read-failure message, and a load-more rolls back its page.
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                    meg = "服务器返回数据失败!";
                }
                // A toast appears only when meg holds text, which is the server message for a
                // non-200 code or the read-failure text.
                if (StringUtils.isNotEmpty(meg)) {
                    UIHelper.showToast(activity, meg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the list keeps its current entries, and a failed load-more
                // lowers pageNum again so the same page is requested next time.
                if (tag == 2) {
                    pageNum--;
                }
                // Stops both spinners so the layout leaves its refreshing or loading state.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
