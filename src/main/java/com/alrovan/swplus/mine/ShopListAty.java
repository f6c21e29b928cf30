/*
 * Shows one user's goods in a two-column grid with pull-to-refresh and load-more paging. onCreate
 * makes the status bar translucent, binds the views and decides whether the publish and manage
 * controls appear: the "id" extra must equal the stored userId and the stored tempType must be 0
 * or 2. It then requests page 1. myGoodsList posts the token, the viewer id, the owner id, a page
 * size of 20 and pageNum. Tag 1 replaces the list and the header texts; tag 2 appends to the list.
 * pageNum is shared state: load-more raises it before the request, and every failure path lowers
 * it again so the next attempt asks for the same page. The list is shared with Shop2Adapter, and
 * item clicks read goodsId from it.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Shop2Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.find.ShopfabuAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//商品橱窗
public class ShopListAty extends AppCompatActivity {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_1)
    RelativeLayout rl_1;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_guanli)
    TextView tv_guanli;
    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept so the anonymous listeners and Retrofit callbacks can reach the activity, where this
     * would mean the listener object.
     */
    Activity activity;
    String content;
    Shop2Adapter adapter;
    /**
     * Backing list handed to Shop2Adapter; it is changed in place and followed by
     * notifyDataSetChanged, so the list itself must never be reassigned.
     */
    List<Map<String,String>> list = new ArrayList<>();
    /**
     * 1-based page index sent as "page"; only refresh (sets 1) and load-more (adds 1, undone on
     * failure) change it.
     */
    int pageNum = 1;
    /**
     * Owner of the showcase from the "id" extra; sent as toUserId and compared with the stored
     * userId to detect the owner's own view.
     */
    String id;
    /**
     * Status bar height, set only on API 19+; below that it stays 0, so the top margins set later
     * add nothing.
     */
    int barHeight;
    SystemBarTintManager tintManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On API 19+ the status bar is translucent and content draws beneath it, which is why rl
        // and rl_1 are pushed down by barHeight after binding.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24+ reflection sets DecorView's hidden semi-transparent status bar
                    // colour to transparent, so no darkening sits over the tint; if the class or
                    // field cannot be reached, the exception is swallowed and the default colour
                    // stays.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            // The height is read before setContentView so it is ready when the margins are
            // applied.
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.drawable.statusbar_color);
        }

        // Registered with ActivityCollector here and removed in onDestroy, so the two calls must
        // stay paired.
        ActivityCollector.addActivity(this,getClass());
        setContentView(R.layout.shoplist_aty);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout; every view field is null before this.
        ButterKnife.bind(this);
        activity= this;
        UIHelper.setMargins(rl,0,barHeight,0,0);
        UIHelper.setMargins(rl_1,0,barHeight,0,0);

        id = getIntent().getStringExtra("id");
        // Placed after binding because it attaches a listener to appbar.
        initListener();
        // Owner branch: only tempType 0 or 2 shows publish and manage; the default of -1 for an
        // unset value falls through to hiding them.
        if (id.equals(SharedPreferencesUtils.getString("userId",""))){
            if(SharedPreferencesUtils.getInt("tempType",-1) == 0){
                iv_fabu.setVisibility(View.VISIBLE);
                tv_guanli.setVisibility(View.VISIBLE);
                // The tip dialog appears while "shopTip" is still 0; tapping anywhere on its view
                // stores 1 and dismisses it, so it shows once per install until that preference is
                // reset.
                if (SharedPreferencesUtils.getInt("shopTip",0) == 0){
                    DialogFactory.showAllDialog1(this, R.layout.dialog_tips, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,  0.7f,0f,new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, final Dialog dialog) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesUtils.commitInt("shopTip",1);
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }else if(2 == SharedPreferencesUtils.getInt("tempType",-1)){
                iv_fabu.setVisibility(View.VISIBLE);
                tv_guanli.setVisibility(View.VISIBLE);
                if (SharedPreferencesUtils.getInt("shopTip",0) == 0){
                    DialogFactory.showAllDialog1(this, R.layout.dialog_tips, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,  0.7f,0f,new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, final Dialog dialog) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SharedPreferencesUtils.commitInt("shopTip",1);
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }else {
                iv_fabu.setVisibility(View.GONE);
                tv_guanli.setVisibility(View.GONE);
            }
        }else {
            iv_fabu.setVisibility(View.GONE);
            tv_guanli.setVisibility(View.GONE);
        }
        adapter = new Shop2Adapter(activity,list);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity,2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        recyclerView.setAdapter(adapter);
        // Items whose view type is 1 take both columns and all others take one; for example, a
        // type-1 item at position 0 fills the first row alone, and the next two items share the
        // second row.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int result = 1;
                if (adapter.getItemViewType(position) == 1) {
                    result = 2;
                } else {
                    result = 1;
                }
                return result;
            }
        });
        //下拉刷新
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and uses tag 1 so the list is replaced rather than
                // appended.
                pageNum = 1;
                myGoodsList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; the callback lowers it again if the
                // request fails.
                pageNum++;
                myGoodsList(2);
            }
        });

        adapter.setOnItemclickListener(new Shop2Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // The position indexes the shared list directly; its goodsId is logged as an
                // analytics event and passed to ShopDetail1 as "id".
                UIHelper.collectEventLog(activity, AnalyticsEvent.GoodsClick, AnalyticsEvent.GoodsClickRemark, list.get(position).get("goodsId"));
                startActivity(new Intent(activity, ShopDetail1.class).putExtra("id",list.get(position).get("goodsId")));
            }
        });
        // Initial load after all listeners are set; tag 1 also fills the nickname, avatar and
        // goods-count header.
        pageNum = 1;
        myGoodsList(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
    private void initListener(){
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Header opacity equals the collapsed fraction of the app bar: with a scroll range
                // of 300 and an offset of -150 the alpha is 0.5, and it reaches 1 when fully
                // collapsed.
                float mAlphaPercent = Math.abs(i) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                rl.setAlpha(mAlphaPercent);
                rl.setBackgroundResource(R.drawable.statusbar_color);
            }
        });
    }
    /**
     * Back closes the screen; manage opens JiaoyiAty and logs an event; publish opens ShopfabuAty
     * with type "7" and request code 1060.
     */
    @OnClick({R.id.back,  R.id.tv_guanli,R.id.iv_fabu})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_guanli:
                startActivity(new Intent(this, JiaoyiAty.class));
                UIHelper.collectEventLog(this, AnalyticsEvent.Mine_Mall, AnalyticsEvent.Mine_MallRemark, "");
                break;
            case R.id.iv_fabu:
                startActivityForResult(new Intent(this,ShopfabuAty.class).putExtra("type","7"),1060);
                break;
        }
    }
    /**
     * Loads one page for the owner in id; tag 1 means refresh (replace and update the header), tag
     * 2 means load-more (append).
     */
    private void myGoodsList(final int tag){
        Map<String,String> map=new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId",""));
        map.put("toUserId",id);
        // Page size 20; the refresh branch compares the returned count with this to decide whether
        // another page may exist.
        map.put("length","20");
        map.put("page",pageNum+"");
        L.e("Map",map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .myGoodsList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both animations are stopped whatever started the request, so neither
                        // spinner is left running.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishLoadMore();
                        // Retrofit gives a null body for non-2xx HTTP responses; the load-more
                        // page is rolled back and nothing else changes, and no toast is shown.
                        if (response.body() == null){
                            if (tag == 2) {
                                pageNum--;
                            }
                            return;
                        }
                        String str = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject r = JSON.parseObject(result);
                            // A non-200 business code shows the server's message and undoes the
                            // load-more page increment.
                            if (r.getInteger("code") != 200){
                                str = r.getString("message");
                                if (tag == 2) {
                                    pageNum--;
                                }
                            }else {
                                // Header texts come only with a refresh; load-more responses leave
                                // them as they are.
                                if (tag == 1){
                                    //刷新
                                    tv_name.setText(r.getString("nickname")+"的商品橱窗");
                                    GlideUtils.into(r.getString("headImgUrl"),iv_head);
                                    tv_num.setText("全部商品 "+r.getString("goodsCount")+"件");
                                }
                                List<Map<String,String>> data = JSON.parseObject(r.getString("goodsList"), new TypeReference<List<Map<String,String>>>(){});
                                if (data!=null&&!data.isEmpty()){
                                    refreshlayout.setEnableLoadMore(true);
                                    switch (tag){
                                        case 1:
                                            list.clear();
                                            list.addAll(data);
                                            adapter.notifyDataSetChanged();

                                            // A first page shorter than the page size means no
                                            // more pages: 13 items disable load-more, exactly 20
                                            // keep it on.
                                            if(list.size()<20){
                                                refreshlayout.setEnableLoadMore(false);
                                            }else{
                                                refreshlayout.setEnableLoadMore(true);
                                            }
                                            break;
                                        // Appended pages leave load-more on even when short, so
                                        // the end is only detected when a later page comes back
                                        // empty and the else branch turns it off.
                                        case 2:
                                            if (data.size()==0){
                                                refreshlayout.setEnableLoadMore(false);
                                                return;
                                            }
                                            list.addAll(data);
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }
                                }else {
                                    // An empty result on refresh clears the grid and puts the
                                    // adapter into its empty state; on load-more the items already
                                    // shown stay.
                                    if (tag == 1) {
                                        list.clear();
                                        adapter.setEmpty(true);
                                    }
                                    refreshlayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            str = "服务器返回数据失败!";
                            if (tag == 2) {
                                pageNum--;
                            }
                        }
                        // A toast appears only when one of the branches above set a message.
                        if (StringUtils.isNotEmpty(str))
                            UIHelper.showToast(activity,str);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshlayout.finishLoadMore();
                        refreshlayout.finishRefresh();
                        if (tag == 2) {
                            pageNum--;
                        }
                        UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
