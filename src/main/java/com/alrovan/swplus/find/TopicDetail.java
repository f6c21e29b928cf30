/*
 * Shows one topic's page: a collapsing header with the topic's title, owner, post count and follow
 * button, above a paged list of posts. It lets the user follow or unfollow the topic, delete their
 * own posts, start a new post and, after posting, see and share a seven-day check-in card.
 * onCreate reads the topic id from the launching intent, sizes the header, wires the refresh,
 * load-more and row listeners, then calls getList(1). Every later refresh, load-more and OK return
 * from the post screen goes back through getList, which fills the header and either replaces or
 * appends rows. The shared state is the id, pageNum, the attention flag that decides which way the
 * follow button toggles, the rows in list with the parallel list1 flags, and k, which the check-in
 * dialogs reuse.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.Dongtai1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.shangbang.FabuActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for one topic, chosen by the "id" string extra; ButterKnife binds the annotated views
 * in onCreate after setContentView, so none of them may be touched before that call.
 */
public class TopicDetail extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Looked up by hand in initView instead of bound, and it must be set before initListener
     * attaches the offset listener to it.
     */
    private AppBarLayout appbar;
    /**
     * Status bar height read from the tint manager on API 19 and up; below that it stays 0, so the
     * toolbar and back button get no extra top margin.
     */
    int barHeight;
    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;
    /**
     * Created only on API 19 and up; the app bar offset listener drives its status bar alpha from
     * 0 to 1.
     */
    SystemBarTintManager tintManager;
    String res123 = "";
    Dongtai1Adapter adapter = null;
    /**
     * Rows shown by the adapter, one map of string fields per post; the adapter is built with this
     * same instance, so each change here is followed by a notify call.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * One Boolean per row, always filled with false, rebuilt or extended alongside list on each
     * successful page and handed to the adapter with setList.
     */
    private List<Boolean> list1 = new ArrayList<>();
    /**
     * Topic id from the intent; sent as topicId in the list and follow requests and passed as the
     * id extra to the post screen.
     */
    String id = "";
    /**
     * Page to request; load-more increments it before calling getList(2), and each failed
     * load-more decrements it back so the same page is asked for again.
     */
    int pageNum = 1;
    int type = 1;
    /**
     * 1 when the current user follows the topic, else 0; set from the server's isAttention and
     * after each confirmed follow call, and read by the follow button to choose the opposite
     * status.
     */
    int attention = 0;
    /**
     * Index of the last entry whose isReg is "1" in the check-in data; it starts at -1 and is not
     * reset between dialogs, so it changes only when some entry matches.
     */
    int k = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On API 19 and up the status bar is made translucent and a tint layer is placed over it,
        // so the header image shows under the bar until the app bar collapses.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and up the decor view draws its own semi-transparent color behind a
                // translucent status bar; setting its private field to transparent by reflection
                // removes it. Any exception, such as the class or field not existing on a build,
                // is swallowed and setup carries on.
                try {
                    Field mSemiTransparentStatusBarColorField = Class.forName("com.android.internal.policy.DecorView").getDeclaredField
                            ("mSemiTransparentStatusBarColor");
                    mSemiTransparentStatusBarColorField.setAccessible(true);
                    mSemiTransparentStatusBarColorField.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //  改为透明
                } catch (Exception e) {
                }
            }
            // FLAG_TRANSLUCENT_STATUS lets the layout draw under the status bar, which is why
            // initView pushes the toolbar and back button down by barHeight.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // Alpha 0 keeps the tint invisible until the app bar starts collapsing; the offset
            // listener raises it.
            tintManager.setStatusBarAlpha(0);
        }
        // Added here and removed in onDestroy, so the collector holds this activity only while it
        // is alive.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.topic_detail);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // initView must run before initListener, because initListener uses the appbar that
        // initView finds.
        initView();
        initListener();
        // The adapter receives list itself, so later changes to list show only after a notify call
        // on the adapter.
        adapter = new Dongtai1Adapter(this, list);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh resets to page 1 and asks getList to replace the rows (mode 1).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        // Load-more moves to the next page first and asks getList to append (mode 2); getList
        // undoes the increment if the page fails. Example: after page 2 loads pageNum is 3; if
        // that request fails pageNum returns to 2, and the next load-more asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
        // Initial load of the first page in replace mode; the header fields are filled from the
        // same response.
        pageNum = 1;
        getList(1);
        // Row taps open different screens by row kind: a plain tap passes the post's own id, while
        // the activity and business taps parse a JSON string held in the row's activityParam or
        // chanceParam field and pass its activityId or chanceId.
        adapter.setOnItemclickListener(new Dongtai1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                TopicDetail.this.startActivity(new Intent(TopicDetail.this, DynamicdetailAty.class).putExtra("id", list.get(position).get("id")));
            }

            @Override
            public void onHdItemClick(View view, int position) {
                JSONObject jsonObject = JSON.parseObject(list.get(position).get("activityParam"));
                TopicDetail.this.startActivity(new Intent(TopicDetail.this, HuodongDetail.class)
                        .putExtra("id", jsonObject.getString("activityId")));
            }

            @Override
            public void onBusiItemClick(View view, int position) {
                JSONObject jsonObject = JSON.parseObject(list.get(position).get("chanceParam"));
                TopicDetail.this.startActivity(new Intent(TopicDetail.this, BusinessDetail.class)
                        .putExtra("id", jsonObject.getString("chanceId")));
            }
        });
        // The per-row menu shows delete only on the user's own posts and complain only on others',
        // by comparing the row's userId with the stored one. Complain only shows a confirmation
        // toast; delete asks for confirmation and then calls del with the row's id and position.
        adapter.setOnItemDingclickListener(new Dongtai1Adapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, final int position) {
                PopupMenu popupMenu = new PopupMenu(TopicDetail.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                if (list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.complain:
                                UIHelper.showToast(TopicDetail.this, "已反馈成功");
                                break;
                            case R.id.delete:
                                new AlertDialog.Builder(TopicDetail.this).setMessage("删除后将不可恢复，是否继续？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position is captured when the menu opens, so the row
                                        // removed is the one at that index when the server
                                        // replies.
                                        del(list.get(position).get("id"), position);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                                break;
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Sends a delete for one post and, when the server answers code 200, removes the row at
     * position from list. A position of -1 skips the local removal and only shows the success
     * toast. Any other code shows the server's message; a missing or unreadable body shows a fixed
     * error toast.
     */
    private void del(final String infoId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", infoId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).delete(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    UIHelper.showToast(TopicDetail.this, "加载失败,请重新加载~");
                    return;
                }
                String err_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    // Only code 200 counts as success; any other code puts the server's message
                    // field into err_msg, which is shown after the try block.
                    if (code != 200) {
                        err_msg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(TopicDetail.this, "删除成功");
                        // notifyItemRemoved animates the removal, and the range change rebinds the
                        // rows from position onward, which have each moved up by one.
                        if (position != -1) {
                            list.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, list.size());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err_msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err_msg)) {
                    UIHelper.showToast(TopicDetail.this, err_msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TopicDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sizes the header image to the screen width at a 1.7 to 1 ratio and gives ll_top a top margin
     * of half that height. Example: a 1080-pixel-wide screen gives an image 635 pixels high (1080
     * / 1.7 = 635.29, truncated) and a top margin of 317 (635 / 2, integer division).
     */
    private void initView() {
        appbar = findViewById(R.id.appbar);
        res123 = getIntent().getStringExtra("id");
        // Both views are pushed down by the status bar height because the translucent bar set in
        // onCreate lets the layout start under it.
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(back, 0, barHeight, 0, 0);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_parallax.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width / 1.7);
        iv_parallax.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        layoutParams1.setMargins(0, layoutParams.height / 2, 0, 0);
        ll_top.setLayoutParams(layoutParams1);
    }

    /**
     * Fades the toolbar and the status bar tint in as the app bar collapses, using the collapsed
     * fraction as alpha.
     */
    private void initListener() {
        //AppBarLayout状态改变监听
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapsed fraction of the app bar. Example: a total scroll range of 300 and an
                // offset of -150 give 0.5, so the toolbar is half opaque; only at exactly -300
                // does it reach 1.0 and the back button switch icons.
                float percentage = (float) Math.abs(verticalOffset) * 1.0f / ((float) appBarLayout.getTotalScrollRange() * 1.0f);
                if (percentage == 1.0f) {
                    back.setImageResource(R.mipmap.back123);
                } else {
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                }
                // Status bar tint and toolbar get the same fraction so they stay in step; the
                // white color and background are set again on every offset change.
                tintManager.setStatusBarAlpha(percentage);
                tintManager.setStatusBarTintResource(R.color.white);
                toolbar.setAlpha(percentage);
                toolbar.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * Handles the follow button, the back button and the publish button through one click method.
     */
    @OnClick({R.id.tv_guanzhu, R.id.back, R.id.iv_fabu})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_guanzhu:
                // The event is recorded with the topic id before the request is sent, so it is
                // recorded whatever the request's outcome.
                UIHelper.collectEventLog(this, AnalyticsEvent.Dynamic_TopicAttention, AnalyticsEvent.Dynamic_TopicAttentionRemark, id);
                // attention decides the direction: a followed topic sends status "0" and an
                // unfollowed one sends "1". The button text and attention change only when the
                // server confirms.
                if (attention == 1) {
                    topicAttention(id, "0", tv_guanzhu);
                } else {
                    topicAttention(id, "1", tv_guanzhu);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_fabu:
                // Topic "16" opens FabuActivity without waiting for a result. Every other topic
                // opens SendpostAty with the topic id, the current header title and request code
                // 1100, which onActivityResult matches to reload the list.
                if ("16".equals(id)) {
                    startActivity(new Intent(this, FabuActivity.class));
                } else {
                    startActivityForResult(new Intent(this, SendpostAty.class).putExtra("id", id).putExtra("name", tv_name.getText().toString()), 1100);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so the collector drops this activity when it
        // is destroyed.
        ActivityCollector.removeActivity(this);
    }

    /**
     * Requests one page of 20 posts for the topic and refreshes the header from the same response.
     * Mode 1 replaces the rows and decides from the page size whether load-more stays on; mode 2
     * appends and turns load-more off when a page comes back empty. The type parameter here is
     * separate from the type field.
     */
    public void getList(final int type) {
        Map<String, String> map = new HashMap<>();
        // Page size 20 must match the size check in replace mode that decides whether load-more
        // stays enabled.
        map.put("length", 20 + "");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The id + "" concatenation turns a null id into the string "null" instead of leaving the
        // value null.
        map.put("topicId", id + "");
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).topicList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run on every response, because either a refresh or a load-more
                // may be the one pending.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (null == response.body()) {
                    // In load-more mode every failure path steps pageNum back, so the failed page
                    // is requested again next time.
                    if (type == 2) pageNum--;
                    // A response without a body empties the backing list and notifies the
                    // adapter.
                    list.clear();
                    list1.clear();
                    adapter.setList(list1);
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(TopicDetail.this, "加载失败,请重新加载~");
                    return;
                }
                String err_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        if (type == 2) pageNum--;
                        err_msg = jsonObject.getString("message");
                    } else {
                        // The publish button is shown only when isShow is exactly "1"; a missing
                        // or different value hides it.
                        if (StringUtils.isNotEmpty(jsonObject.getString("isShow"))) {
                            if ("1".equals(jsonObject.getString("isShow"))) {
                                iv_fabu.setVisibility(View.VISIBLE);
                            } else {
                                iv_fabu.setVisibility(View.GONE);
                            }
                        } else {
                            iv_fabu.setVisibility(View.GONE);
                        }
                        // The header is refreshed on each successful response, load-more pages
                        // included; a missing topicInfo leaves the header as it was.
                        JSONObject jsonObject2 = jsonObject.getJSONObject("topicInfo");
                        if (jsonObject2 != null) {
                            // The title fills both the header name and the toolbar title; an empty
                            // title clears only the header name and leaves the toolbar title
                            // unchanged.
                            if (StringUtils.isNotEmpty(jsonObject2.getString("topicTitle"))) {
                                tv_name.setText(jsonObject2.getString("topicTitle"));
                                title.setText(jsonObject2.getString("topicTitle"));
                            } else {
                                tv_name.setText("");
                            }

                            // useCount is shown as sent, with a fixed suffix; a missing or empty
                            // value shows 0.
                            if (StringUtils.isNotEmpty(jsonObject2.getString("useCount"))) {
                                tv_num.setText(jsonObject2.getString("useCount") + "条动态");
                            } else {
                                tv_num.setText("0条动态");
                            }
                            // Only isAttention 1 marks the topic followed: the button gets a tint
                            // on API 21 and up and the followed text, and attention becomes 1. Any
                            // other number, or no value, clears the tint and sets attention to 0.
                            if (null != jsonObject2.getInteger("isAttention")) {
                                if (1 == jsonObject2.getInteger("isAttention")) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        tv_guanzhu.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TopicDetail.this, R.color.main_content1)));
                                    }
                                    tv_guanzhu.setText("已关注");
                                    attention = 1;
                                } else {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        tv_guanzhu.setBackgroundTintList(null);
                                    }
                                    tv_guanzhu.setText("+ 关注");
                                    attention = 0;
                                }
                            } else {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_guanzhu.setBackgroundTintList(null);
                                }
                                tv_guanzhu.setText("+ 关注");
                                attention = 0;
                            }
                            GlideUtils.into(jsonObject2.getString("headImgUrl"), iv_head);
                            // The owner name falls back from nickname to cnname, then to a fixed
                            // label when both are empty.
                            if (StringUtils.isNotEmpty(jsonObject2.getString("nickname"))) {
                                tv_name1.setText(jsonObject2.getString("nickname"));
                            } else {
                                if (StringUtils.isNotEmpty(jsonObject2.getString("cnname"))) {
                                    tv_name1.setText(jsonObject2.getString("cnname"));
                                } else {
                                    tv_name1.setText("示例社区");
                                }
                            }
                            if (StringUtils.isNotEmpty(jsonObject2.getString("content"))) {
                                tv_content.setText(jsonObject2.getString("content"));
                            } else {
                                tv_content.setText("");
                            }
                        }
                        // Replace mode: a full page keeps load-more on, a shorter one turns it
                        // off. Example: 20 rows enable it and 13 rows disable it. An empty or
                        // missing infoList clears all rows and disables it.
                        if (type == 1) {

                            List<Map<String, String>> lmap2 = JSON.parseObject(jsonObject.getString("infoList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (lmap2 != null && !lmap2.isEmpty()) {
                                list.clear();
                                list.addAll(lmap2);
                                list1.clear();
                                // list1 is rebuilt to the same length as list, one false per row,
                                // before the adapter gets it.
                                for (int i = 0; i < list.size(); i++) {
                                    list1.add(false);
                                }
                                adapter.setList(list1);
                                adapter.notifyDataSetChanged();
                                if (list.size() < 20) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            } else {
                                list.clear();
                                list1.clear();
                                adapter.setList(list1);
                                adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        // Append mode adds the new rows and the same number of false flags at the
                        // end. An empty page only turns load-more off, so a last page of exactly
                        // 20 rows is followed by one more request that returns nothing.
                        if (type == 2) {
                            List<Map<String, String>> lmap2 = JSON.parseObject(jsonObject.getString("infoList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (lmap2 != null && !lmap2.isEmpty()) {
                                list.addAll(lmap2);
                                for (int i = 0; i < lmap2.size(); i++) {
                                    list1.add(false);
                                }
                                adapter.setList(list1);
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (type == 2) pageNum--;
                    err_msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err_msg)) {
                    UIHelper.showToast(TopicDetail.this, err_msg);
                }
            }

            // A connection failure leaves the current rows in place, unlike a response without a
            // body, and restores pageNum only in load-more mode.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (type == 2) pageNum--;
                UIHelper.showToast(TopicDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a JSON body with topicId, status and userId, with the token passed as a separate
     * argument to the service method. On code 200 it sets the given button and attention to match
     * status: "1" means followed, anything else unfollowed. Other codes show the server's message,
     * and on any failure the button is left as it was.
     */
    private void topicAttention(final String topicId, final String status, final TextView tv_guanzhu) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("topicId", topicId);
        jsonObj.put("status", status);
        jsonObj.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body is sent as UTF-8 JSON, while the other requests in this class pass their fields
        // as a map.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObj.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).topicAttention(body1, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(TopicDetail.this, "请求失败,请重试!");
                    return;
                }
                String err_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        err_msg = jsonObject.getString("message");
                    } else {
                        if ("1".equals(status)) {
                            UIHelper.showToast(TopicDetail.this, "关注成功");
                            if (Build.VERSION.SDK_INT >= 21) {
                                tv_guanzhu.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(TopicDetail.this, R.color.main_content1)));
                            }
                            tv_guanzhu.setText("已关注");
                            attention = 1;
                        } else {
                            UIHelper.showToast(TopicDetail.this, "取消关注成功");
                            if (Build.VERSION.SDK_INT >= 21) {
                                tv_guanzhu.setBackgroundTintList(null);
                            }
                            tv_guanzhu.setText("+ 关注");
                            attention = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err_msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err_msg)) {
                    UIHelper.showToast(TopicDetail.this, err_msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TopicDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Every result is passed to UMShareAPI, whatever its code. Only RESULT_OK with request code
     * 1100 reloads page 1; after that, a returned flag extra that is present and not "0" also
     * triggers accecptInfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode + "requestCode---" + resultCode);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1100) {
                pageNum = 1;
                getList(1);
                if (data != null && StringUtils.isNotEmpty(data.getStringExtra("flag")) && !"0".equals(data.getStringExtra("flag"))) {
                    accecptInfo();
                }
            }
        }
    }

    /**
     * Requests check-in data with presentType "1". On code 200 with a state other than "0" it
     * opens the fx_item dialog with the stored avatar and nickname, a day count and two share
     * buttons; a state of "0" shows nothing. regData is parsed before state is checked.
     */
    private void accecptInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("presentType", "1");
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).accecptInfo(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(TopicDetail.this, "请求失败,请重试!");
                    return;
                }
                String err_msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        err_msg = jsonObject.getString("message");
                    } else {
                        // Each regData entry is a string map whose isReg field the dialogs test
                        // against "1" and "0"; the list is final so the nested dialog callbacks
                        // can read it.
                        final List<Map<String, String>> lmap2 = JSON.parseObject(jsonObject.getString("regData"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (!"0".equals(jsonObject.getString("state"))) {
                            DialogFactory.showAllDialog(TopicDetail.this, R.layout.fx_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    ImageView close = view.findViewById(R.id.iv_close);
                                    // The close button is hidden here, though its click listener
                                    // is still attached below.
                                    close.setVisibility(View.GONE);
                                    RoundedImageView iv_touxiang = view.findViewById(R.id.iv_touxiang);
                                    final LinearLayout ll_pic = view.findViewById(R.id.ll_pic);
                                    TextView tv_name = view.findViewById(R.id.tv_name);
                                    TextView tv_tian = view.findViewById(R.id.tv_tian);
                                    GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), iv_touxiang);
                                    tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));
                                    if (lmap2 != null && !lmap2.isEmpty()) {
                                        // k ends at the last index whose isReg is "1". Example:
                                        // values "1","1","1","0","0","0","0" give k = 2 and the
                                        // text shows day 3 of 7. With no match k keeps its earlier
                                        // value, -1 on the first run, which shows day 0.
                                        for (int i = 0; i < lmap2.size(); i++) {
                                            if ("1".equals(lmap2.get(i).get("isReg"))) {
                                                k = i;
                                            }
                                        }
                                    }
                                    tv_tian.setText("第" + (k + 1) + "/7天");
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    ImageView iv_wx = view.findViewById(R.id.iv_wx);
                                    ImageView iv_wxcircle = view.findViewById(R.id.iv_wxcircle);
                                    // Captures ll_pic as a bitmap and shares it to
                                    // SHARE_MEDIA.WEIXIN. This dialog is dismissed right after,
                                    // whether or not a bitmap was made, and only onResult reacts;
                                    // start, error and cancel do nothing.
                                    iv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bitmap bitmap = loadBitmapFromView(ll_pic);
                                            if (bitmap != null) {
                                                UMImage image = new UMImage(TopicDetail.this, bitmap);
                                                new ShareAction(TopicDetail.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        // runOnUiThread builds the toast and the follow-up
                                                        // dialog on the main thread, whichever thread the
                                                        // share SDK calls back on.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(TopicDetail.this, "分享成功");
                                                                DialogFactory.showAllDialog(TopicDetail.this, R.layout.daka_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                                                    @Override
                                                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                                                        ImageView close = view.findViewById(R.id.iv_close);
                                                                        TextView tv_num1 = view.findViewById(R.id.tv_num1);
                                                                        TextView tv_num2 = view.findViewById(R.id.tv_num2);
                                                                        TextView tv_num3 = view.findViewById(R.id.tv_num3);
                                                                        TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
                                                                        final RoundedImageView img = view.findViewById(R.id.img);
                                                                        // img is sized to the screen width less 100 dp at a
                                                                        // 2.9 to 1 ratio. Example: on a 1080-pixel screen
                                                                        // where dip2px returns 300, it is 780 wide and 268
                                                                        // high (780 / 2.9 = 268.97, truncated).
                                                                        int width = ((WindowManager) TopicDetail.this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                                                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                                        layoutParams.width = width - UIHelper.dip2px(TopicDetail.this, 100f);
                                                                        layoutParams.height = (int) ((width - UIHelper.dip2px(TopicDetail.this, 100f)) / 2.9);
                                                                        img.setLayoutParams(layoutParams);

                                                                        ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                        ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                        ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                        ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                        ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                        ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                        ImageView iv_7 = view.findViewById(R.id.iv_7);
                                                                        View view1 = view.findViewById(R.id.view1);
                                                                        View view2 = view.findViewById(R.id.view2);
                                                                        View view3 = view.findViewById(R.id.view3);
                                                                        View view4 = view.findViewById(R.id.view4);
                                                                        View view5 = view.findViewById(R.id.view5);
                                                                        View view6 = view.findViewById(R.id.view6);
                                                                        // images holds the seven day icons and views the six
                                                                        // connectors; views[i] is paired with day i and
                                                                        // colored by whether day i + 1 has isReg "1".
                                                                        ImageView[] images = new ImageView[]{iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                        View[] views = new View[]{view1, view2, view3, view4, view5, view6};
                                                                        if (lmap2 != null && !lmap2.isEmpty()) {
                                                                            // Days 0 to 5 get daka2 when isReg is "0" and daka1
                                                                            // otherwise; day 6 keeps its layout icon unless its
                                                                            // isReg is "1", which sets liwu_icon. The loop reads
                                                                            // index 6 and index i + 1, so it needs at least
                                                                            // seven entries.
                                                                            for (int i = 0; i < lmap2.size(); i++) {
                                                                                if ("1".equals(lmap2.get(i).get("isReg"))) {
                                                                                    k = i;
                                                                                }
                                                                                if ("1".equals(lmap2.get(6).get("isReg"))) {
                                                                                    iv_7.setImageResource(R.mipmap.liwu_icon);
                                                                                }
                                                                                if (i != 6) {
                                                                                    if ("0".equals(lmap2.get(i).get("isReg"))) {
                                                                                        images[i].setImageResource(R.mipmap.daka2);
                                                                                    } else {
                                                                                        images[i].setImageResource(R.mipmap.daka1);
                                                                                    }
                                                                                }
                                                                                if (i != 6) {
                                                                                    if (lmap2.get(i + 1).get("isReg").equals("1")) {
                                                                                        views[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                    } else {
                                                                                        views[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Both counts come from the final k: with k = 2 the
                                                                            // first field shows 3 and the remaining-days text
                                                                            // uses 7 - 2 - 1 = 4.
                                                                            tv_num1.setText((k + 1) + "");
                                                                            tv_num3.setText("还差" + (7 - k - 1) + "天");
                                                                        }
                                                                        close.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                }).share();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    // Works like the WEIXIN button but shares to
                                    // SHARE_MEDIA.WEIXIN_CIRCLE; its follow-up dialog neither
                                    // resizes img nor sets liwu_icon on day 6.
                                    iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bitmap bitmap = loadBitmapFromView(ll_pic);
                                            if (bitmap != null) {
                                                UMImage image = new UMImage(TopicDetail.this, bitmap);
                                                new ShareAction(TopicDetail.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(TopicDetail.this, "分享成功");
                                                                DialogFactory.showAllDialog(TopicDetail.this, R.layout.daka_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                                                    @Override
                                                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                                                        ImageView close = view.findViewById(R.id.iv_close);
                                                                        TextView tv_num1 = view.findViewById(R.id.tv_num1);
                                                                        TextView tv_num2 = view.findViewById(R.id.tv_num2);
                                                                        TextView tv_num3 = view.findViewById(R.id.tv_num3);
                                                                        TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
                                                                        ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                        ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                        ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                        ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                        ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                        ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                        ImageView iv_7 = view.findViewById(R.id.iv_7);
                                                                        View view1 = view.findViewById(R.id.view1);
                                                                        View view2 = view.findViewById(R.id.view2);
                                                                        View view3 = view.findViewById(R.id.view3);
                                                                        View view4 = view.findViewById(R.id.view4);
                                                                        View view5 = view.findViewById(R.id.view5);
                                                                        View view6 = view.findViewById(R.id.view6);
                                                                        ImageView[] images = new ImageView[]{iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                        View[] views = new View[]{view1, view2, view3, view4, view5, view6};
                                                                        // Same marking as the other follow-up dialog: daka2
                                                                        // or daka1 for days 0 to 5, and each connector
                                                                        // colored from the next day's isReg.
                                                                        if (lmap2 != null && !lmap2.isEmpty()) {
                                                                            for (int i = 0; i < lmap2.size(); i++) {
                                                                                if ("1".equals(lmap2.get(i).get("isReg"))) {
                                                                                    k = i;
                                                                                }
                                                                                if (i != 6) {
                                                                                    if ("0".equals(lmap2.get(i).get("isReg"))) {
                                                                                        images[i].setImageResource(R.mipmap.daka2);
                                                                                    } else {
                                                                                        images[i].setImageResource(R.mipmap.daka1);
                                                                                    }
                                                                                }
                                                                                if (i != 6) {
                                                                                    if (lmap2.get(i + 1).get("isReg").equals("1")) {
                                                                                        views[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                    } else {
                                                                                        views[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                    }
                                                                                }
                                                                            }
                                                                            tv_num1.setText((k + 1) + "");
                                                                            tv_num3.setText("还差" + (7 - k - 1) + "天");
                                                                        }
                                                                        close.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                }).share();
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err_msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err_msg)) {
                    UIHelper.showToast(TopicDetail.this, err_msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(TopicDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    //View截图转bitmap
    public Bitmap loadBitmapFromView(View view) {
        // A null view gives null, which both share buttons check before sharing.
        if (view == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap takes the view's current size, so the view must be laid out; a zero width or
        // height makes Bitmap.createBitmap throw IllegalArgumentException. ARGB_4444 uses 16 bits
        // per pixel, half of ARGB_8888.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenshot);
        // Shifting by the negative scroll offset draws the scrolled-to area at the bitmap's origin
        // instead of the view's unscrolled top-left.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return screenshot;
    }
}
