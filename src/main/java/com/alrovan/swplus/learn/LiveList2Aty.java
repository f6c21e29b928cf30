/*
 * Shows a two-column grid that first lists live broadcasts and then pages of playback videos, both
 * loaded from the server into one shared list that the adapter displays. initDate sets up the
 * grid, the refresh and load-more handlers and the item clicks, then calls getLiveList. That
 * request rebuilds the list and, only on success, chains to getList(1) for the first playback
 * page, which is appended after the live rows. Load-more calls getList(2) to append further pages,
 * and pageNo is shared between these calls. Returning from a screen started with request code 1002
 * reloads everything, and both back paths report RESULT_OK.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.alrovan.swplus.adapter.LivelistAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LivehfDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 直播列表
 */
public class LiveList2Aty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LivelistAdapter adapter;
    /**
     * Shared row store for the adapter: getLiveList clears and refills it, getList appends to it,
     * and the click handlers read from it by position, so every change must be followed by
     * notifyDataSetChanged.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page of playback videos for the next getList request: refresh resets it to 1, load-more
     * raises it first, and getList(2) lowers it again on any failure.
     */
    int pageNo = 1;

    @Override
    public void setView() {
        setContentView(R.layout.live_list2_aty);
    }

    @Override
    protected void initDate() {
        title.setText("直播列表");
        // Each row has two spans; the lookup below decides whether an item takes one span or both.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItem1Decoration(2, 15, false));

        adapter = new LivelistAdapter(LiveList2Aty.this, list);
        recyclerView.setAdapter(adapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items whose adapter view type is 8 take one span, so two sit side by side; every
                // other item takes the full width of both spans.
                return adapter.getItemViewType(position) == 8 ? 1 : 2;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts playback paging at page 1 before reloading, because getLiveList
                // clears the list and then asks getList(1) for the page held in pageNo.
                pageNo = 1;
                getLiveList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and is stepped back if the
                // request fails.
                pageNo = pageNo + 1;
                // Tag 2 appends the next page at the end of the list, and it is the only mode that
                // rolls pageNo back on failure.
                getList(2);
            }
        });

        adapter.setOnItemclickListener(new LivelistAdapter.OnItemclickListener() {
            @Override
            public void onItemLiveclick(View view, int position) {
                // Items published by the logged-in user open the broadcasting screen when the time
                // window allows; anyone else's item opens the publisher's room, keyed by
                // publishUserId.
                if (list.get(position).get("publishUserId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    // With both timestamps present, the current epoch-millisecond time must lie in
                    // [start, end): for start 1000 and end 2000, now 1500 opens the broadcast, now
                    // 900 shows not started, and now 2000 shows ended.
                    if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp")) && StringUtils.isNotEmpty(list.get(position).get("endTimeStamp"))) {
                        if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(list.get(position).get("startTimeStamp"))) {
                            UIHelper.showToast("直播时间未开始");
                        } else if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(list.get(position).get("endTimeStamp"))) {
                            Intent intent = new Intent(LiveList2Aty.this, LiveBeginAty.class);
                            intent.putExtra("url", list.get(position).get("pushUrl"));
                            intent.putExtra("id", list.get(position).get("id"));
                            intent.putExtra("headImgUrl", list.get(position).get("headImgUrl"));
                            // The nickname is passed as the display name when it is present;
                            // otherwise the publishCnname value is used.
                            intent.putExtra("publishCnname", StringUtils.isNotEmpty(list.get(position).get("publishNickName")) ? list.get(position).get("publishNickName") : list.get(position).get("publishCnname"));
                            intent.putExtra("rongChatroomId", list.get(position).get("rongChatroomId"));
                            // onActivityResult reacts to request code 1002.
                            startActivityForResult(intent, 1002);
                        } else {
                            UIHelper.showToast("直播时间已结束");
                        }
                    } else {
                        // Without an end time only the start is checked, and the broadcast opens
                        // at any time from then on; with no start time the click does nothing.
                        if (StringUtils.isNotEmpty(list.get(position).get("startTimeStamp"))) {
                            if (Calendar.getInstance().getTimeInMillis() < Long.parseLong(list.get(position).get("startTimeStamp"))) {
                                UIHelper.showToast("直播时间未开始");
                            } else {
                                Intent intent = new Intent(LiveList2Aty.this, LiveBeginAty.class);
                                intent.putExtra("url", list.get(position).get("pushUrl"));
                                intent.putExtra("id", list.get(position).get("id"));
                                intent.putExtra("headImgUrl", list.get(position).get("headImgUrl"));
                                intent.putExtra("publishCnname", StringUtils.isNotEmpty(list.get(position).get("publishNickName")) ? list.get(position).get("publishNickName") : list.get(position).get("publishCnname"));
                                intent.putExtra("rongChatroomId", list.get(position).get("rongChatroomId"));
                                startActivityForResult(intent, 1002);
                            }
                        }
                    }
                } else {
                    startActivityForResult(new Intent(LiveList2Aty.this, LiveroomAty.class).putExtra("id", list.get(position).get("publishUserId")), 1002);
                }

            }

            @Override
            public void onItemHuifangclick(View view, int position) {
                // Playback items open the detail player with the video URL and item id, then log
                // an analytics event carrying the same id.
                startActivity(new Intent(LiveList2Aty.this, LivehfDetail.class).putExtra("url", list.get(position).get("videoUrl")).putExtra("id", list.get(position).get("id")));
                UIHelper.collectEventLog(LiveList2Aty.this,AnalyticsEvent.Live_PlayBack, AnalyticsEvent.Live_PlayBackRemark,list.get(position).get("id"));
            }
        });
        getLiveList();
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // onKeyDown sets the same result, so the caller sees RESULT_OK whichever back path
                // the user takes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Loads the live entries and rebuilds the list from scratch; the playback request only starts
     * after this one succeeds, which keeps live rows ahead of playback rows.
     */
    public void getLiveList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Stops before touching views once the activity is finishing, since the response
                // can arrive after the user has left.
                if (LiveList2Aty.this == null || LiveList2Aty.this.isFinishing()) {
                    return;
                }
                // Both indicators are ended because this request runs from the initial load, from
                // pull-to-refresh and from the activity-result reload.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                // A missing body empties the grid without a message and without fetching playback.
                if (response.body() == null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    try {
                        String data = response.body().string();
                        L.e(data);
                        JSONObject json = JSON.parseObject(data);
                        // A non-200 code keeps the current list and only shows the server's msg.
                        if (json.getInteger("code") != 200) {
                            msg = json.getString("msg");
                        } else {
                            list.clear();
                            String datAtring = json.getString("data");
                            List<Map<String, String>> list1 = JSON.parseObject(datAtring, new TypeReference<List<Map<String, String>>>() {
                            });
                            // When there are no live entries, a single row holding only
                            // multItemType 10 is added; otherwise each entry is tagged 11 for the
                            // adapter.
                            if (list1 == null || list1.isEmpty()) {
                                Map<String, String> map = new HashMap<>();
                                map.put("multItemType", "10");
                                list.add(map);
                            } else {
                                for (int i = 0; i < list1.size(); i++) {
                                    list1.get(i).put("multItemType", "11");
                                }
                                list.addAll(list1);
                            }

                            // A row holding only multItemType 12 always follows the live section,
                            // so the playback rows appended by getList(1) land after it.
                            Map<String, String> map = new HashMap<>();
                            map.put("multItemType", "12");
                            list.add(map);
                            // The adapter is notified here, before getList(1) appends any
                            // playback rows.
                            adapter.notifyDataSetChanged();
                            // Uses the current pageNo, which is 1 after a refresh.
                            getList(1);
                        }
                    } catch (IOException e) {
                        // Reached when reading the body stream fails; the list is left as it was.
                        msg = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(LiveList2Aty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (LiveList2Aty.this == null || LiveList2Aty.this.isFinishing()) {
                    return;
                }
                // A failed request leaves the list untouched; it only ends the indicators and
                // shows a network toast.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Fetches one page of playback videos and appends it. Tag 1 follows getLiveList and decides
     * whether load-more stays enabled. Tag 2 serves load-more and undoes its pageNo increment on
     * every failure path.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // A page size of 20 is the threshold checked in the tag 1 branch.
        map.put("length", "20");
        map.put("page", pageNo + "");
        // Optional filters come from the launching intent's time and id extras; each is sent only
        // when it is non-empty.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("time"))) {
            map.put("schoolTime", getIntent().getStringExtra("time") + "");
        }
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("id"))) {
            map.put("campId", getIntent().getStringExtra("id") + "");
        }
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).liveVideoPlaybackV1(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (LiveList2Aty.this == null || LiveList2Aty.this.isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                if (response.body() == null) {
                    // Only load-more advanced pageNo, so only tag 2 steps it back: if page 3
                    // fails, pageNo returns to 2 and the next load-more retries page 3.
                    if (tag == 2) pageNo = pageNo - 1;
                    return;
                } else {
                    try {
                        String data = response.body().string();
                        L.e(data);
                        JSONObject json = JSON.parseObject(data);
                        if (json.getInteger("code") != 200) {
                            if (tag == 2) pageNo = pageNo - 1;
                            msg = json.getString("msg");
                        } else {
                            List<Map<String, String>> list1;
                            switch (tag) {
                                case 1:
                                    //首页回放数据
                                    String datAtring = json.getString("data");
                                    list1 = JSON.parseObject(datAtring, new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // An empty first page adds nothing and leaves the load-more
                                    // setting as it was.
                                    if (list1 == null || list1.isEmpty()) {

                                    } else {
                                        list.addAll(list1);
                                        // A short first page means there are no further pages: 12
                                        // items disables load-more, while exactly 20 keeps it on.
                                        if (list1.size() < 20) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 2:
                                    list1 = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // An empty later page ends paging; pageNo stays advanced
                                    // because the request itself succeeded.
                                    if (list1 == null || list1.isEmpty()) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        list.addAll(list1);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                        }
                    } catch (IOException e) {
                        if (tag == 2) pageNo = pageNo - 1;
                        msg = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(LiveList2Aty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (LiveList2Aty.this == null || LiveList2Aty.this.isFinishing()) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNo = pageNo - 1;
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the title-bar back button, returning RESULT_OK and consuming the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns neither reload the list nor show the dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    // A non-empty flag extra from the started screen shows a top-aligned notice
                    // that the broadcast was forced to end, and tapping the dialog body or its
                    // button dismisses it. The list reloads whether or not the notice is shown.
                    if (data != null && StringUtils.isNotEmpty(data.getStringExtra("flag"))) {
                        DialogFactory.showAllDialog1(LiveList2Aty.this, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View inflate, Dialog dialog) {
                                TextView txtMsg = inflate.findViewById(R.id.txtMsg);
                                TextView txtSubmit = inflate.findViewById(R.id.txtSubmit);

                                txtMsg.setText("您的直播已被强制退出");
                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                txtSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                txtSubmit.setText("我知道了");
                            }
                        });
                    }
                    //刷新数据
                    getLiveList();
                    break;
            }
        }
    }
}
