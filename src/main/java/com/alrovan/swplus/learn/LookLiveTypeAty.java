/*
 * Shows a two-column grid of live videos filtered by category or teacher, with a header describing
 * the selection, and pages through the list fetched from the server. initDate reads the liveSort
 * and teacherUserId extras, builds the grid and its header, sizes the header from the screen
 * width, wires pull-to-refresh and load-more, then shows a loading dialog and requests page 1.
 * liveVideoSortList is the single request path: tag 1 replaces the shared list and fills the
 * header, while tag 2 appends to it. pageNum is the page counter shared by both: load-more
 * advances it before the call and each error path of a tag-2 call rolls it back. Load-more is left
 * enabled only while the first page comes back full at 20 items and later pages are non-empty.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.LookliveAdapter1;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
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
import retrofit2.Response;

public class LookLiveTypeAty extends Base4Activity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LookliveAdapter1 adapter;
    RelativeLayout rl_bg;
    TextView tv_title,tv_jieshao;
    ImageView iv_bg,iv_img;
    LinearLayout ll_head,ll_hf;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Single backing list handed to the adapter on every update; a refresh clears and refills it,
     * a load-more appends to it.
     */
    List<Map<String,String>> list=new ArrayList<>();
    String liveSort,teacherUserId;
    /**
     * 1-based page sent as the page parameter; changed only by the refresh and load-more listeners
     * and by rollbacks after failed tag-2 calls.
     */
    int pageNum=1;

    @Override
    protected void initDate() {
        // Offsets the title bar from the top by barHeight, a value supplied by the base class.
        UIHelper.setMargins(rl_title,0, barHeight,0,0);
        liveSort=getIntent().getStringExtra("liveSort");
        teacherUserId = getIntent().getStringExtra("teacherUserId");
        adapter=new LookliveAdapter1();
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);
        // Inflated against the RecyclerView's parent only to get layout params; false leaves it
        // unattached so the adapter can attach it as a header.
        View headview=getLayoutInflater().inflate(R.layout.looklivetype_headview, (ViewGroup) recycler_view.getParent(),false);
        adapter.addHeaderView(headview);

        rl_bg= (RelativeLayout) headview.findViewById(R.id.rl_bg);
        tv_title= (TextView) headview.findViewById(R.id.tv_title);
        tv_jieshao= (TextView) headview.findViewById(R.id.tv_jieshao);
        iv_bg= (ImageView) headview.findViewById(R.id.iv_bg);
        iv_img= (ImageView) headview.findViewById(R.id.iv_img);
        ll_head= (LinearLayout) headview.findViewById(R.id.ll_head);
        ll_hf= (LinearLayout) headview.findViewById(R.id.ll_hf);
        // Header background spans the screen width at a 1.67:1 ratio
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) rl_bg.getLayoutParams();
        params.width= UIHelper.getDeviceWidth();
        // Example: a 1080 px wide screen gives a 646 px tall header, since 1080 / 1.67 = 646.7,
        // truncated by the int cast.
        params.height= (int) (UIHelper.getDeviceWidth()/1.67);
        rl_bg.setLayoutParams(params);
        // Both margins scale with that header height: on a 1080 px screen ll_head starts 258 px
        // down (646.7 × 0.4) and ll_hf 582 px down (646.7 × 0.9), placing them at 40% and 90% of
        // the header.
        UIHelper.setMargins(ll_head, UIHelper.dpToPx(15.0F), (int) (UIHelper.getDeviceWidth()/1.67*0.4),0,0);
        UIHelper.setMargins(ll_hf,0, (int) (UIHelper.getDeviceWidth()/1.67*0.9),0,0);

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, discarding any load-more progress.
                pageNum=1;
                liveVideoSortList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the call asks for the next page; the error
                // paths in liveVideoSortList undo this step.
                pageNum++;
                liveVideoSortList(2);
            }
        });
        // The dialog is shown only before this first load, though every later response still
        // schedules closeLoadDialog.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        liveVideoSortList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.loolivetype_aty);
    }

    @OnClick({R.id.back,R.id.right_text})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(this,LookliveSearch.class));
                break;
        }
    }

    /**
     * @param tag 1 loads the first page (refresh), 2 appends the next page
     */
    private void liveVideoSortList(final int tag){
        Map<String,String> map = new HashMap<>();
        // Token and userId come from saved preferences and fall back to empty strings when absent.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        // The page size of 20 must match the size check after a tag-1 response, which turns
        // load-more off for a short first page.
        map.put("length","20");
        map.put("page",pageNum+"");
        // Each filter is sent only when its extra was non-empty, so the request carries liveSort,
        // teacherUserId, both or neither.
        if(StringUtils.isNotEmpty(liveSort)){
            map.put("liveSort",liveSort);
        }

        if (StringUtils.isNotEmpty(teacherUserId)) {
            map.put("teacherUserId",teacherUserId);
        }

        L.e("Map",map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoSortList(map).enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped whatever the tag, so one callback serves refresh and
                // load-more alike.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // The loading dialog closes 500 ms after the response rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                },500);
                // Retrofit gives no body for an unsuccessful HTTP status; that is treated as a
                // failure, and a tag-2 call gives back its page number so the next load-more
                // retries the same page.
                if (response.body() == null){
                    if(tag==2){
                        pageNum--;
                    }
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The status code inside the JSON is separate from the HTTP status; any value
                    // but 200 shows the server's message and adds nothing to the list.
                    int code = jsonObject.getInteger("code");
                    if (code != 200){
                        if(tag==2){
                            pageNum--;
                        }
                        msg = jsonObject.getString("message");
                    }else{
                        List<Map<String,String>> list1=JSON.parseObject(jsonObject.getString("list"),new TypeReference<List<Map<String,String>>>(){});
                        // An empty page on refresh empties the grid; on load-more it only stops
                        // further loading, and pageNum stays at the empty page.
                        if(list1==null||list1.isEmpty()){
                            if(tag==1){
                                list.clear();
                                adapter.setNewData(list);
                                refreshlayout.setEnableLoadMore(false);
                            }else{
                                refreshlayout.setEnableLoadMore(false);
                            }

                        }else{
                            refreshlayout.setEnableLoadMore(true);
                            switch (tag){
                                case 1:
                                    // The header detail is read only for tag 1, so load-more pages
                                    // never change the header.
                                    JSONObject jsonObject1=jsonObject.getJSONObject("detail");
                                    if(jsonObject1!=null){
                                        // With a liveSort filter the poster image is hidden and
                                        // neither image is loaded; without one, both the poster
                                        // and the background are loaded from the detail URLs.
                                        if(StringUtils.isNotEmpty(liveSort)){
                                            iv_img.setVisibility(View.GONE);
                                        }else{
                                            iv_img.setVisibility(View.VISIBLE);
                                            GlideUtils.into1(jsonObject1.getString("posterUrl"),iv_img);
                                            GlideUtils.intoTeachbgAty(jsonObject1.getString("backendUrl"),iv_bg);
                                        }
                                        tv_title.setText(jsonObject1.getString("titleName"));
                                        tv_jieshao.setText(jsonObject1.getString("introduce"));
                                    }
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    // Example: 13 items on page 1 disable load-more, while exactly
                                    // 20 leave it on until a later page comes back empty.
                                    if(list.size()<20){
                                        refreshlayout.setEnableLoadMore(false);
                                    }else {
                                        refreshlayout.setEnableLoadMore(true);
                                    }
                                    break;
                                case 2:
                                    if(list1.size()==0){
                                        refreshlayout.setEnableLoadMore(false);
                                    }else{
                                        // Appends to the shared list and hands it to the adapter
                                        // again, so the grid shows every page loaded so far.
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                    }
                                    break;

                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed: a load-more page is rolled back and a fixed error
                    // text is queued for the toast below.
                    if(tag==2){
                        pageNum--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // A toast appears only when msg was set, either from the server's message or by a
                // failed body read.
                if (StringUtils.isNotEmpty(msg)){
                    UIHelper.showToast(LookLiveTypeAty.this,msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if(tag==2){
                    pageNum--;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                },500);
                UIHelper.showToast(LookLiveTypeAty.this,"无法连接服务器,请检查网络连接!");
            }
        });



    }

}
