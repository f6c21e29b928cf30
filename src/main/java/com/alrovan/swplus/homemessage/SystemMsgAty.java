/*
 * Shows the user's paged list of service notices and turns taps on them into navigation. initDate
 * wires a RecyclerView and a pull-to-refresh layout to getList, which fetches 30 rows per page
 * into the shared list and hands it to MsgSysAdapter. pageNo is the shared cursor: refresh resets
 * it and load-more advances it. A tap first reports the notice as read through messageInfo, then
 * dispatches on its redirectType to a screen, a web page, a group join (add) or a camp lookup
 * (findCampDetail). A long press offers deletion through updateStatus. When the screen is
 * destroyed, oneKeyReadSys is sent with only the token and user id.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.alrovan.swplus.adapter.MsgSysAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ShopDetail1;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CampDetail1Aty;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.learn.LookLive1Aty;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.learn.WebCampActivity;
import com.alrovan.swplus.mine.InviteFriend1;
import com.alrovan.swplus.mine.MinehdAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.mine.Xueyuan1Activity;
import com.alrovan.swplus.shangbang.ChuangyeyingActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;

import java.io.IOException;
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
 * 系统消息
 */
public class SystemMsgAty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Click handlers read rows from list by adapter position, so list must mirror the adapter's
     * rows; updateStatus re-points list at adapter.getData() after a removal to keep the two
     * aligned.
     */
    MsgSysAdapter adapter;
    Activity activity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent as the "page" parameter. Refresh resets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again so the next attempt asks for the
     * same page.
     */
    public int pageNo = 1;
    @BindView(R.id.title)
    TextView title;

    /**
     * Rows of the current notices as string maps; keys read in this class are noticeId,
     * redirectType, targeturl, redirectObjectId, redirectObjectName and isRead.
     */
    List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void initDate() {
        activity = this;
        title.setText("服务通知");
        adapter = new MsgSysAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SystemMsgAty.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//滚动方向
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Type 1 tells getList to replace the rows rather than append them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request, so getList asks for the next page; e.g.
                // after page 1, load-more requests page 2 and, if that fails, steps back to 1.
                pageNo++;
                getList(2);
            }
        });
        pageNo = 1;
        // Initial load, using the same replace path as a pull-to-refresh.
        getList(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, final int positionListener) {
                // 设为已读
                messageInfo(list.get(positionListener).get("noticeId"), positionListener);
                // An empty or absent redirectType skips the whole dispatch and falls to the final
                // else, which treats the notice as a plain link.
                if (StringUtils.isNotEmpty(list.get(positionListener).get("redirectType"))) {
                    if ("0".equals(list.get(positionListener).get("redirectType"))) {//直链
                        if (StringUtils.isNotEmpty(list.get(positionListener).get("targeturl"))) {
                            // A URL containing neither of the two host markers opens unchanged;
                            // only a URL containing one of them gets the stored user id appended
                            // as hdcd.
                            if (!list.get(positionListener).get("targeturl").contains("app.example") && !list.get(positionListener).get("targeturl").contains("app-test.example")) {
                                // Every web page opened from this list is started with flag "1",
                                // except the camp pages in findCampDetail.
                                Intent intent = new Intent(activity, WebActivity.class)
                                        .putExtra("url", list.get(positionListener).get("targeturl"))
                                        .putExtra("flag", "1");
                                startActivity(intent);
                                return;
                            }
                            // A URL that already has a query gets the id joined with "&";
                            // otherwise the id starts the query with "?". E.g. a target ending
                            // "page?a=1" becomes "page?a=1&hdcd=" plus the userId, while "page"
                            // becomes "page?hdcd=" plus it.
                            if (list.get(positionListener).get("targeturl").contains("?")) {
                                Intent intent = new Intent(activity, WebActivity.class)
                                        .putExtra("url", list.get(positionListener).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                        .putExtra("flag", "1");
                                startActivity(intent);
                                return;
                            }
                            Intent intent = new Intent(activity, WebActivity.class)
                                    .putExtra("url", list.get(positionListener).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                    .putExtra("flag", "1");
                            startActivity(intent);
                        }
                    } else if ("1".equals(list.get(positionListener).get("redirectType"))) {//课程
                        // Course, shop, profile, activity and business targets all pass
                        // redirectObjectId as the "id" extra.
                        startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id", list.get(positionListener).get("redirectObjectId")));
                    } else if ("2".equals(list.get(positionListener).get("redirectType"))) {//群组
                        // Group notices first join the group on the server; redirectObjectName
                        // becomes the chat title once the join succeeds.
                        add(list.get(positionListener).get("redirectObjectId"), list.get(positionListener).get("redirectObjectName"));
                    } else if ("10".equals(list.get(positionListener).get("redirectType"))) {//直播
                        // These redirect types open their screens without any extras.
                        startActivity(new Intent(activity, LookLive1Aty.class));
                    } else if ("11".equals(list.get(positionListener).get("redirectType"))) {//创业营
                        startActivity(new Intent(activity, ChuangyeyingActivity.class));
                    } else if ("12".equals(list.get(positionListener).get("redirectType"))) {//邀请好友
                        // tempType 0 opens the invite screen and logs an analytics event; any
                        // other value, including the -1 default when nothing is stored, opens the
                        // VIP web page with the user id and type=2.
                        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                            startActivity(new Intent(activity, InviteFriend1.class));
                            UIHelper.collectEventLog(activity, AnalyticsEvent.MineInvite, AnalyticsEvent.MineInviteRemark, "");
                        } else {
                            startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=2"));
                        }
                    } else if ("13".equals(list.get(positionListener).get("redirectType"))) {//商铺详情
                        startActivity(new Intent(activity, ShopDetail1.class).putExtra("id", list.get(positionListener).get("redirectObjectId")));
                    } else if ("14".equals(list.get(positionListener).get("redirectType"))) {//个人主页
                        startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", list.get(positionListener).get("redirectObjectId")));
                    } else if ("15".equals(list.get(positionListener).get("redirectType"))) {//培训营详情
                        // Camp notices need a server lookup before navigation, since the
                        // destination depends on the camp's isState and the user's signup flag.
                        findCampDetail(list.get(positionListener).get("redirectObjectId"));
                    } else if ("16".equals(list.get(positionListener).get("redirectType"))) {//学院页面
                        startActivity(new Intent(activity, Xueyuan1Activity.class));
                    } else if ("17".equals(list.get(positionListener).get("redirectType"))) {//我的活动页面
                        startActivity(new Intent(activity, MinehdAty.class));
                    } else if ("18".equals(list.get(positionListener).get("redirectType"))) {//活动详情
                        startActivity(new Intent(activity, HuodongDetail.class).putExtra("id", list.get(positionListener).get("redirectObjectId")));
                    } else if ("19".equals(list.get(positionListener).get("redirectType"))) {
                        startActivity(new Intent(activity, BusinessDetail.class).putExtra("id", list.get(positionListener).get("redirectObjectId")));
                    } else if ("3".equals(list.get(positionListener).get("redirectType"))) {//服务商
                        // Same URL handling as the direct-link branch, except that each intent
                        // also carries redirectObjectId as "shopid".
                        if (StringUtils.isNotEmpty(list.get(positionListener).get("targeturl"))) {
                            if (!list.get(positionListener).get("targeturl").contains("app.example") && !list.get(positionListener).get("targeturl").contains("app-test.example")) {
                                Intent intent = new Intent(activity, WebActivity.class)
                                        .putExtra("url", list.get(positionListener).get("targeturl"))
                                        .putExtra("flag", "1")
                                        .putExtra("shopid", list.get(positionListener).get("redirectObjectId"));
                                startActivity(intent);
                                return;
                            }
                            if (list.get(positionListener).get("targeturl").contains("?")) {
                                Intent intent = new Intent(activity, WebActivity.class)
                                        .putExtra("url", list.get(positionListener).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                        .putExtra("flag", "1")
                                        .putExtra("shopid", list.get(positionListener).get("redirectObjectId"));
                                startActivity(intent);
                                return;
                            }
                            Intent intent = new Intent(activity, WebActivity.class)
                                    .putExtra("url", list.get(positionListener).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                    .putExtra("flag", "1")
                                    .putExtra("shopid", list.get(positionListener).get("redirectObjectId"));
                            startActivity(intent);
                        }
                    } else {//其他
                        // Unrecognised redirectType values still open targeturl when present, with
                        // the same hdcd rule; without a URL, the tap only marks the notice read.
                        if (StringUtils.isNotEmpty(list.get(positionListener).get("targeturl"))) {
                            if (!list.get(positionListener).get("targeturl").contains("app.example") && !list.get(positionListener).get("targeturl").contains("app-test.example")) {
                                Intent intent = new Intent(activity, WebActivity.class)
                                        .putExtra("url", list.get(positionListener).get("targeturl"))
                                        .putExtra("flag", "1");
                                startActivity(intent);
                                return;
                            }
                            if (list.get(positionListener).get("targeturl").contains("?")) {
                                Intent intent = new Intent(activity, WebActivity.class)
                                        .putExtra("url", list.get(positionListener).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                        .putExtra("flag", "1");
                                startActivity(intent);
                                return;
                            }
                            Intent intent = new Intent(activity, WebActivity.class)
                                    .putExtra("url", list.get(positionListener).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                    .putExtra("flag", "1");
                            startActivity(intent);
                        }
                    }
                } else {
                    // A notice with no redirectType behaves like one with an unrecognised type.
                    if (StringUtils.isNotEmpty(list.get(positionListener).get("targeturl"))) {
                        if (!list.get(positionListener).get("targeturl").contains("app.example") && !list.get(positionListener).get("targeturl").contains("app-test.example")) {
                            Intent intent = new Intent(activity, WebActivity.class)
                                    .putExtra("url", list.get(positionListener).get("targeturl"))
                                    .putExtra("flag", "1");
                            startActivity(intent);
                            return;
                        }
                        if (list.get(positionListener).get("targeturl").contains("?")) {
                            Intent intent = new Intent(activity, WebActivity.class)
                                    .putExtra("url", list.get(positionListener).get("targeturl") + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                    .putExtra("flag", "1");
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(activity, WebActivity.class)
                                .putExtra("url", list.get(positionListener).get("targeturl") + "?hdcd=" + SharedPreferencesUtils.getString("userId", ""))
                                .putExtra("flag", "1");
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                PopupMenu popup = new PopupMenu(activity, view);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.delete_menu, popup.getMenu());
                // The shared delete menu also has a complain item, hidden here so only deletion is
                // offered.
                popup.getMenu().findItem(R.id.complain).setVisible(false);
                popup.show();//showing popup menu
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.delete) {//删除
                            // The position is captured when the long press fires; updateStatus
                            // removes that row only after the server confirms.
                            updateStatus(list.get(position).get("noticeId"), position);
                        }
                        return true;
                    }
                });
                return true;
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.system_aty);
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    /**
     * Type 1 replaces the rows (refresh) and type 2 appends them (load-more). The page size of 30
     * sent here is also the threshold used below to decide whether more pages exist.
     */
    public void getList(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("length", "30");//每页显示的条数
        params.put("page", "" + pageNo);//当前页数
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).systemNotice(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped, whichever of refresh or load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String err = "";
                // An empty body clears all rows, even on a load-more, and steps pageNo back if a
                // load-more had raised it.
                if (response.body() == null) {
                    if (type == 2) pageNo--;
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(SystemMsgAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(res);
                    // A non-200 code keeps the current rows and shows the server's "message" text.
                    if (json.getInteger("code") != 200) {
                        if (type == 2) pageNo--;
                        err = json.getString("message");
                    } else {

                        // The "list" field is read as a JSON string and parsed into one string map
                        // per notice.
                        List<Map<String, String>> newdatas = JSON.parseObject(json.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty page ends paging. On refresh, the rows are cleared and the
                        // empty layout is set. On load-more, the rows stay and only load-more is
                        // switched off.
                        if (newdatas == null || newdatas.isEmpty()) {
                            if (type == 1) {//刷新
                                list.clear();
                                adapter.setNewData(list);
                                if (pageNo == 1) {
                                    View view = LayoutInflater.from(SystemMsgAty.this).inflate(R.layout.empty_layout, null);
                                    adapter.setEmptyView(view);
                                }
                            }
                            refreshLayout.setEnableLoadMore(false);
                            return;
                        }
                        // Load-more is switched on for any non-empty page and switched off again
                        // below when a refresh comes back short.
                        refreshLayout.setEnableLoadMore(true);
                        switch (type) {
                            case 1://刷新
                                list.clear();
                                list.addAll(newdatas);
                                adapter.setNewData(list);
                                // Fewer rows than the 30 requested marks the last page. E.g. 12
                                // rows disables load-more, while exactly 30 leaves it on, and the
                                // next load-more may then return an empty page.
                                if (list.size() < 30) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2:// 加载更多
                                if (newdatas.size() == 0) {
                                    refreshLayout.setEnableLoadMore(false);
                                    return;
                                }
                                // Appending keeps the earlier pages and adds the new rows after
                                // them in server order.
                                list.addAll(newdatas);
                                adapter.setNewData(list);
                                break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (type == 2) pageNo--;
                    err = "服务器返回数据失败!";
                }
                // err stays empty on success, so a toast appears only for a server message or a
                // failed body read.
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(SystemMsgAty.this, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the rows are left as they were; the spinners stop, a
                // load-more's page is stepped back and a toast is shown.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (type == 2) pageNo--;
                UIHelper.showToast(SystemMsgAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //删除
    public void updateStatus(String id, final int position) {
        // Deletes one notice on the server by noticeId; the local row is removed only after a 200
        // reply, so any failure leaves the list unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("noticeId", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).updateStatus1(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String err = "";
                if (response.body() == null) {
                    UIHelper.showToast(SystemMsgAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(res);
                    if (json.getInteger("code") != 200) {
                        err = json.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除成功");
                        // remove(position) drops the row from the adapter; list is then re-pointed
                        // at the adapter's data so later clicks index the same rows.
                        adapter.remove(position);
                        list = adapter.getData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(SystemMsgAty.this, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(SystemMsgAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Looks up a training camp by id and opens the screen that matches its isState and signup
     * flags from the "train" object of the reply.
     */
    public void findCampDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("id", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).bannerSkipTrain(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The loading dialog is closed on every outcome, including an empty body, which
                // otherwise returns with no message.
                LoadingDialog.closeLoadDialog();
                String err = "";
                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject json = JSON.parseObject(res);
                    if (json.getInteger("code") != 200) {
                        // This endpoint's error text is read from "msg", while the other calls in
                        // this class read "message".
                        err = json.getString("msg");
                    } else {
                        // A missing "train" object ends the tap with no navigation and no toast.
                        JSONObject jsonObject = json.getJSONObject("train");
                        if (jsonObject != null) {
                            //signup 是否已经报名 0 否 1 是
                            if (1 == jsonObject.getIntValue("isState")) {
                                // With isState 1, a signed-up user goes to the camp detail screen
                                // with trainTitle and id; anyone else gets a notice dialog that
                                // only dismisses.
                                if (1 == jsonObject.getIntValue("signup")) {
                                    startActivity(new Intent(activity, CampDetail1Aty.class).putExtra("title", jsonObject.getString("trainTitle")).putExtra("id", jsonObject.getString("id")));
                                } else {
                                    DialogFactory.showAllDialog1(activity, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View v, final Dialog dialog) {
                                            TextView txtMsg = (TextView) v.findViewById(R.id.txtMsg);
                                            TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
                                            TextView txtSubmit = (TextView) v.findViewById(R.id.txtSubmit);
                                            txtMsg.setText("您没有报名该期训练营");
                                            txtTitle.setText("提示");
                                            // Tapping either the dialog's root view or its button
                                            // dismisses it.
                                            v.setOnClickListener(new View.OnClickListener() {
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
                            } else {
                                // With any other isState, a signed-up user opens successUrl in the
                                // camp web page with flag "1"; anyone else opens postUrl with flag
                                // "2".
                                if (1 == jsonObject.getIntValue("signup")) {
                                    startActivity(new Intent(activity, WebCampActivity.class).putExtra("flag", "1").putExtra("url", jsonObject.getString("successUrl")));
                                } else {

                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("price", jsonObject.getString("price"));
                                    jsonObject1.put("productId", jsonObject.getString("productId"));
                                    jsonObject1.put("trainName", jsonObject.getString("trainName"));
                                    // tempType 0 sends vipPayUrl as "url1", and any other value
                                    // sends payCallbackUrl. The whole train object goes along as
                                    // "res".
                                    if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                                        startActivity(new Intent(activity, WebCampActivity.class).putExtra("flag", "2").putExtra("url", jsonObject.getString("postUrl"))
                                                .putExtra("url1", jsonObject.getString("vipPayUrl"))
                                                .putExtra("res", jsonObject.toString()));
                                    } else {
                                        startActivity(new Intent(activity, WebCampActivity.class).putExtra("flag", "2").putExtra("url", jsonObject.getString("postUrl"))
                                                .putExtra("url1", jsonObject.getString("payCallbackUrl"))
                                                .putExtra("res", jsonObject.toString()));
                                    }
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(activity, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Joins the current user, identified by the stored rongUserId, to the group id. The request is
     * a JSON body with the token passed as a separate argument, and the chat titled with name
     * opens only after a 200 reply.
     */
    private void add(final String id, final String name) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("rongGroupId", id);
        jsonObject.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));
        // The body is sent as UTF-8 JSON built from the two ids.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).join(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String err = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(res);
                    if (json.getInteger("code") != 200) {
                        err = json.getString("message");
                    } else {
                        // The group chat is started only after the join has succeeded on the
                        // server.
                        RongIM.getInstance().startGroupChat(activity, id, name);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(activity, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //标设为已读
    public void messageInfo(String id, final int positiontListnerX) {
        // Marks one notice as read on the server. On a 200 reply, the row at the position captured
        // at tap time gets isRead "1" and is redrawn; the tap's navigation does not wait for this
        // reply.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("noticeId", id);
        HttpUtil.getInstance().createReq(RetrofitService.class).messageInfo1(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // An empty body, a non-200 code and a read error all leave the row as it was, with
                // no message.
                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(res);
                    if (json.getInteger("code") == 200) {
                        // The row is updated in the adapter's data, which list also mirrors, and
                        // only that item is redrawn.
                        adapter.getData().get(positiontListnerX).put("isRead", "1");
                        adapter.notifyItemChanged(positiontListnerX);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is sent after super.onDestroy(), and its callback only logs, so it touches
        // no views of the finished screen.
        oneKeyReadSys();
    }

    //标为已读
    public void oneKeyReadSys() {
        // Sends only the token and user id, with no noticeId, unlike messageInfo and updateStatus.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The reply is only logged; nothing in the UI changes.
        HttpUtil.getInstance().createReq(RetrofitService.class).oneKeyReadSys(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

}
