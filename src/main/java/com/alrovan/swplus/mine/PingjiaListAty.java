/*
 * Shows a paged list of comments for one user, identified by the 'toUserId' extra, with
 * pull-to-refresh and load-more. Every load goes through myCommentList, which sends the shared
 * pageNum with a page length of 20. A type 1 (first-page) load also fills the header with the
 * target's nickname, remark, avatar, badge and comment count. The tv_dp button opens
 * PingjiaPersonAty for a result; a RESULT_OK reply reloads from page 1 and sets flag, so leaving
 * this screen passes RESULT_OK on to its own caller.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PersonPingjiaAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

public class PingjiaListAty extends BaseActivity {
    /**
     * Context used for the layout manager, the toasts and the intent built in the click handler.
     */
    Activity activity;
    PersonPingjiaAdapter adapter;
    /**
     * Id of the user whose comments are listed; sent with every page request and passed on as the
     * 'id' extra to PingjiaPersonAty.
     */
    String toUserId;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * The one list object handed to the adapter; a type 1 load replaces its contents and a type 2
     * load appends to them.
     */
    List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Nickname from the last first-page response; null until one arrives, and passed as the 'name'
     * extra when opening the comment screen.
     */
    String name;
    // set once a new comment was posted, so the caller gets RESULT_OK on leaving
    boolean flag;

    /**
     * Refresh sets pageNum to 1 before loading. Load-more increments it first, so myCommentList
     * reads the page to fetch from the field, and a failed type 2 load decrements it back.
     */
    @Override
    protected void initDate() {
        activity = this;
        toUserId = getIntent().getStringExtra("toUserId");
        adapter = new PersonPingjiaAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                myCommentList(1);
            }
        });

        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                myCommentList(2);
            }
        });
        // The initial load takes the same type 1 path as pull-to-refresh, so the header is filled
        // when the screen opens.
        pageNum = 1;
        myCommentList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.pingjia_list);
    }
    /**
     * Only the back key is intercepted and consumed (returns true); other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (flag) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                finish();
            }
            return true ;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The back button applies the same result handling as the back key. tv_dp uses request code
     * 1001, which onActivityResult matches.
     */
    @OnClick({R.id.back, R.id.tv_dp})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (flag) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.tv_dp:
                startActivityForResult(new Intent(activity, PingjiaPersonAty.class).putExtra("id", toUserId).putExtra("name", name), 1001);

                break;
        }
    }

    /**
     * 1-based index of the page last requested; a failed type 2 load rolls it back by one so the
     * same page is fetched again next time.
     */
    int pageNum = 1;

    /**
     * type 1 replaces the list and fills the header; type 2 appends a page. The token and userId
     * come from SharedPreferences with empty defaults. Example: after two load-mores pageNum is 3,
     * so the map carries page=3 and length=20.
     */
    private void myCommentList(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("length", "" + 20);
        map.put("page", pageNum + "");
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", toUserId);
        L.e("Map", map.toString());
        RetrofitService call = HttpUtil.getInstance().createReq(RetrofitService.class);

        call.myCommentList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped before any early return, so neither keeps spinning
                // whichever gesture started the call.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // Retrofit leaves the body null for a non-2xx response; this rolls back a type 2
                // page and returns with no toast.
                if (response.body() == null) {
                    if (type == 2) pageNum--;
                    return;
                }
                String error = "";
                try {
                    String reString = response.body().string();
                    L.e(reString);
                    JSONObject json = JSON.parseObject(reString);

                    // Only code 200 counts as success; any other code rolls back a type 2 page and
                    // shows the server's message.
                    if (json.getInteger("code") == 200) {
                        // Header fields and the total count change only on type 1 loads; appended
                        // pages leave them as they are.
                        if (type == 1) {
                            JSONObject object = json.getJSONObject("userInfo");
                            if (object != null) {
                                tv_name.setText(object.getString("nickname"));
                                name = object.getString("nickname");
                                title.setText("对" + name + "的评价");
                                tv_remake.setText(object.getString("titleRemark"));
                                GlideUtils.intoHead(object.getString("headImgUrl"), iv_head);
                                // tempType 0, 1 and 2 each show a different badge image; any other
                                // value, including a missing one, hides the badge.
                                if ("0".equals(object.getString("tempType"))) {
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.icon_svip);
                                } else if ("1".equals(object.getString("tempType"))) {
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.icon_vip);
                                } else if ("2".equals(object.getString("tempType"))) {
                                    iv_vip.setVisibility(View.VISIBLE);
                                    iv_vip.setImageResource(R.mipmap.icon_nvip);
                                } else {
                                    iv_vip.setVisibility(View.GONE);
                                }
                            }
                            tv_pingjia.setText("共有" + json.getString("commentCount") + "条评价");
                        }
                        // commentList is read as a string and parsed again into string maps, the
                        // row type the adapter receives.
                        List<Map<String, String>> list = JSON.parseObject(json.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing page disables load-more; on type 1 it also clears
                        // the shown list so rows from an earlier load do not remain.
                        if (list == null || list.isEmpty()) {
                            if (type == 1) {
                                mapList.clear();
                                adapter.setNewData(mapList);
                            }
                            refreshlayout.setEnableLoadMore(false);
                        } else {
                            refreshlayout.setEnableLoadMore(true);
                            switch (type) {
                                case 1:
                                    mapList.clear();
                                    mapList.addAll(list);
                                    adapter.setNewData(mapList);
                                    // A first page with fewer than 20 rows means nothing follows.
                                    // Example: 12 rows turns load-more off; exactly 20 keeps it
                                    // on.
                                    if (mapList.size() < 20)
                                        refreshlayout.setEnableLoadMore(false);
                                    else
                                        refreshlayout.setEnableLoadMore(true);
                                    break;
                                case 2:
                                    if (list.size() == 0) {
                                        refreshlayout.setEnableLoadMore(false);
                                    } else {
                                        // Appended pages keep load-more on even when shorter than
                                        // 20; the next load-more then returns an empty list, which
                                        // turns it off.
                                        mapList.addAll(list);
                                        adapter.setNewData(mapList);
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (type == 2) pageNum--;
                        error = json.getString("message");
                    }

                } catch (IOException e) {
                    // A failed body read rolls back a type 2 page and sets a fixed read-failure
                    // message.
                    e.printStackTrace();
                    if (type == 2) pageNum--;
                    error = "服务器返回数据失败!";
                }
                // error is still empty after a success, so a toast appears only for a server
                // message or a read failure.
                if (StringUtils.isNotEmpty(error))
                    UIHelper.showToast(activity, error);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure both indicators stop, a type 2 page is rolled back and a
                // connection-failure toast is shown.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (type == 2) pageNum--;
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Acts only on RESULT_OK for request 1001. It records flag for the back handlers and reloads
     * from page 1, so the new comment and updated count appear.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1001:  //点评成功
                        flag = true;

                        pageNum = 1;
                        myCommentList(1);
                        break;
                }
                break;
        }
    }
}
