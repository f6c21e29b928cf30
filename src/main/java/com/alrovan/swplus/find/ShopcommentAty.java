/*
 * Shows the comments for one goods item and pages through them with pull-to-refresh and load-more.
 * It also lets the user post a new comment or reply to another user's comment. initDate reads the
 * goods id from the intent, attaches the adapter to the shared list and loads page 1. getList then
 * fetches a page and either replaces (tag 1) or appends to (tag 2) that list. Posting goes through
 * judge_lesson_add and replying through replyList; both close the loading dialog in every callback
 * and reload page 1 on success. pageNum is shared state: load-more raises it before the request,
 * and each failure path of a tag 2 request steps it back.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShopcommentAdapter;
import com.alrovan.swplus.dialog.CommentDialog1;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class ShopcommentAty extends Base1Activity {

    @BindView(R.id.title)
    TextView          title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView           listView;   //全部评论
    /**
     * Set in initDate; getList's callbacks return early while it is still null.
     */
    Activity         activity;
    /**
     * The 1-based page number last requested; getList sends it as the page parameter.
     */
    int              pageNum = 1;
    /**
     * The same instance the adapter was built with, so it is changed in place and each change is
     * followed by notifyDataSetChanged; each row is a map of string fields such as nickname,
     * createBy and commentId.
     */
    List<Map<String, String>> list    = new ArrayList<>();
    ShopcommentAdapter          adapter2;
    /**
     * Goods id taken from the intent extra "id"; it is sent as goodsId by the list, comment and
     * reply requests.
     */
    String                    id;

    @Override
    protected void initDate() {
        activity = this;
        title.setText("全部评论");

        id=getIntent().getStringExtra("id");
        adapter2 = new ShopcommentAdapter(ShopcommentAty.this, list);
        listView.setAdapter(adapter2);

        // Starts from page 1 with a replacing load, so the list only ever begins with fresh rows.
        pageNum=1;
        getList(1);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A refresh resets paging to page 1 and replaces the list rather than appending to
                // it.
                pageNum=1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page number is raised before the request, and getList(2) lowers it again on
                // any failure. For example, a dropped connection while at page 2 returns pageNum
                // to 1, so the next load-more asks for page 2 again.
                pageNum=pageNum+1;
                getList(2);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // A reply is offered only for comments whose createBy differs from the stored
                // userId; tapping one's own comment does nothing.
                if (!SharedPreferencesUtils.getString("userId", "").equals(list.get(position).get("createBy"))) {
                    final CommentDialog1 dialog = new CommentDialog1(ShopcommentAty.this, "回复@" + list.get(position).get("nickname"));
                    dialog.setOnCommitListener(new CommentDialog1.OnCommitListener() {
                        @Override
                        public void onCommit(final EditText editText, final View view) {
                            dialog.dismiss();
                            LoadingDialog.getInstance(ShopcommentAty.this).showLoadDialog("");
                            // The reply text starts with "回复@", then the nickname and a full-width
                            // colon, and the row's commentId names the comment being answered.
                            replyList("回复@" + list.get(position).get("nickname") + "：" + editText.getText().toString(), list.get(position).get("commentId"));
                        }

                        @Override
                        public void onOnback() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.shop_comment);
    }

    /**
     * 获取列表
     */
    public void getList(final int tag) {
        // Page size is fixed at 25 rows per request.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("length", "25");
        stringMap.put("page", "" + pageNum);
        stringMap.put("goodsId", "" + id);
        stringMap.put("userId",SharedPreferencesUtils.getString("userId", ""));
        L.e(stringMap.toString());
        // The token is added after the log line, so the logged map never holds it.
        stringMap.put("access_token",SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentsList(stringMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        if (activity == null) return;
                        // Both finish calls run whichever load is active, so the refresh or
                        // load-more indicator stops on every outcome.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        String msg = "";
                        // With no body, the list is emptied and redrawn for either tag, and a
                        // load-more request gives its page back.
                        if (response.body() == null) {
                            list.clear();
                            adapter2.notifyDataSetChanged();
                            if (tag == 2) pageNum = pageNum - 1;
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject  jsonObject  = JSON.parseObject(str);
                            Integer code = jsonObject.getInteger("code");
                            // A code other than 200 leaves the list as it is, rolls back a
                            // load-more page and shows the server's message.
                            if (code != 200) {
                                msg = jsonObject.getString("message");
                                if (tag == 2) pageNum = pageNum - 1;
                            } else {
                                List<Map<String, String>> chapterList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {});
                                // An empty or missing data array ends paging by disabling
                                // load-more, and the list keeps its rows; a refresh that returns
                                // nothing therefore leaves the old rows on screen.
                                if (chapterList == null || chapterList.isEmpty()) {
                                    adapter2.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);

                                } else {

                                    // A non-empty page turns load-more back on, so a refresh after
                                    // paging has reached the end allows paging again.
                                    refreshLayout.setEnableLoadMore(true);
                                    // Tag 1 replaces and tag 2 appends. For example, if pages 1
                                    // and 2 give 50 rows and page 3 returns 10, the list holds 60
                                    // rows; a later refresh replaces all of them with the first
                                    // 25.
                                    switch (tag) {
                                        case 1:
                                            list.clear();
                                            list.addAll(chapterList);
                                            adapter2.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            list.addAll(chapterList);
                                            adapter2.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) pageNum = pageNum - 1;
                            msg = "服务器返回数据失败!";
                        }
                        // The toast is shown only when one of the branches above has set a
                        // message.
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        if (activity == null) return;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A network failure leaves the list unchanged and only rolls back a
                        // load-more page.
                        if (tag == 2) pageNum = pageNum - 1;
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @OnClick({R.id.back, R.id.tv_tijiao})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tijiao:
            // The analytics event is logged with the goods id when the dialog opens, whether or
            // not the user goes on to submit.
            UIHelper.collectEventLog(ShopcommentAty.this, AnalyticsEvent.Product_Comment, AnalyticsEvent.Product_CommentRemark,id);
            final CommentDialog1 dialog = new CommentDialog1(ShopcommentAty.this, "发表评论");
            dialog.setOnCommitListener(new CommentDialog1.OnCommitListener() {
                @Override
                public void onCommit(final EditText editText, final View view) {
                    dialog.dismiss();
                    LoadingDialog.getInstance(ShopcommentAty.this).showLoadDialog("");
                    // The typed text is sent as it is; the loading dialog shown just before is
                    // closed by the request's callbacks.
                    judge_lesson_add(editText.getText().toString());
                }

                @Override
                public void onOnback() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            break;
        }
    }

    /**
     * 提交评论
     */
    private void judge_lesson_add(String content) {
        // Posts a new top-level comment for this goods item; the token is added after the log
        // line, just as in getList.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        stringStringMap.put("goodsId", id);
        stringStringMap.put("content", content);
        L.e("Map", stringStringMap.toString());
        stringStringMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentList(stringStringMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        // The loading dialog opened before this call is closed first, so no path
                        // leaves it on screen.
                        LoadingDialog.closeLoadDialog();
                        String msg = "";
                        if (response.body() == null) {
                            UIHelper.showToast(ShopcommentAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject  jsonObject  = JSON.parseObject(str);
                            Integer code = jsonObject.getInteger("code");
                            if (code != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(ShopcommentAty.this, "评论成功");
                                // On success the list reloads from page 1, so the new comment can
                                // appear and paging starts over.
                                pageNum=1;
                                getList(1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(ShopcommentAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ShopcommentAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * 提交评论回复
     */
    private void replyList(String content, String id2) {
        // Sends the field id as goodsId and id2 as the commentId of the comment being answered;
        // otherwise this works like judge_lesson_add.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        stringStringMap.put("goodsId", id);
        stringStringMap.put("commentId", id2);
        stringStringMap.put("content", content);
        L.e("Map", stringStringMap.toString());
        stringStringMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .replyList(stringStringMap)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String msg = "";
                        if (response.body() == null) {
                            UIHelper.showToast(ShopcommentAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String str = response.body().string();
                            L.e(str);
                            JSONObject  jsonObject  = JSON.parseObject(str);
                            Integer code = jsonObject.getInteger("code");
                            if (code != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(ShopcommentAty.this, "回复成功");
                                // A successful reply also reloads page 1 with a replacing load.
                                pageNum=1;
                                getList(1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(ShopcommentAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                        // A failed connection only closes the dialog and shows a toast; the list
                        // and pageNum stay as they were.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ShopcommentAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
