/*
 * Shows a paged list of comments for the course whose id comes in the starting Intent, and lets
 * the user toggle a like on any comment. initDate binds the adapter to the shared list, loads page
 * one, and connects the two gestures to getList: pull-to-refresh resets pageNum to 1 and uses tag
 * 1, and load-more raises pageNum and uses tag 2. getList then replaces or appends rows. The like
 * listener reads a row's courseCommentLike JSON to choose the new status and calls likeSet. When
 * likeSet succeeds it reloads page one, so pageNum is shared by every path that builds a list
 * request.
 */
package com.alrovan.swplus.learn;

import android.view.View;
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
import com.alrovan.swplus.adapter.PinglunAdapter;
import com.alrovan.swplus.dialog.LoadingDialog;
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

public class DianPingMore extends BaseActivity {

    /**
     * Receives list in initDate; getList changes that same list object in place and then calls
     * notifyDataSetChanged here, so the list reference is never swapped.
     */
    PinglunAdapter adapter1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    /**
     * One map of string fields per comment row. The keys read in this class are "id" and
     * "courseCommentLike". A tag 1 load clears it and a tag 2 load appends to it.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * The 1-based page that getList sends as "page". Load-more raises it before the request, and a
     * failed load-more lowers it again so the retry asks for the same page. Example: with pages 1
     * and 2 shown, load-more sets 3, and a failure puts it back to 2.
     */
    int pageNum=1;
    /**
     * Course id sent as courseId. If the Intent has no "id" extra this is null, and id + "" then
     * sends the text "null".
     */
    String id;
    @Override
    protected void initDate() {
        id=getIntent().getStringExtra("id");
        title.setText("更多点评课程");
        adapter1=new PinglunAdapter(this,list);
        listView.setAdapter(adapter1);
        // Resetting to 1 here ensures the first request asks for page 1 even if the field held
        // another value.
        pageNum=1;
        getList(1);
        // Refresh always starts again from page 1 with tag 1, so the existing rows are replaced
        // rather than extended.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        // pageNum must be raised before getList runs, because getList reads it when it builds the
        // request map.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum = pageNum + 1;
                getList(2);
            }
        });

        // When courseCommentLike is non-empty it is parsed as a JSON object. A status of 1 sends
        // "0", and any other status sends "1". An empty or missing field also sends "1".
        adapter1.setOnItemLikeListener(new PinglunAdapter.OnItemLikeListener() {
            @Override
            public void onItemlikeListener(View view, int position) {
                if (StringUtils.isNotEmpty(list.get(position).get("courseCommentLike"))) {
                    Integer az= JSON.parseObject(list.get(position).get("courseCommentLike")).getInteger("status");
                    if (1 == az) {
                        likeSet(list.get(position).get("id"), "0");
                    } else {
                        likeSet(list.get(position).get("id"), "1");
                    }
                } else {
                    likeSet(list.get(position).get("id"), "1");
                }
            }
        });
    }
    @Override
    public void setView() {
        setContentView(R.layout.dianping_activity);
    }

    @OnClick({R.id.back})
    public void Onclick() {
 finish();
    }
    /**
     * Sends a like ("1") or unlike ("0") for one comment, with the stored token and user id. On
     * code 200 it shows a toast matching the status and reloads page one so the rows show the new
     * like state. Any other code toasts the server message, and a read failure toasts a fixed
     * text. Because the reload resets pageNum to 1, rows from earlier load-more pages disappear
     * after a like.
     */
    private void likeSet(String commentId, final String status) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        map.put("status", status);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseCommentLike(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(DianPingMore.this, "请求失败,请重试!");
                        } else {
                            // str first holds the raw body and ends as the text to toast; the
                            // success branch empties it so the final check shows nothing extra.
                            String str = "";
                            JSONObject object = null;
                            try {
                                str = response.body().string();
                                L.e(str);
                                object = JSON.parseObject(str);
                                if (object.getInteger("code") != 200) {
                                    str = object.getString("message");
                                } else {
                                    str = "";
                                    if ("1".equals(status)) {
                                        UIHelper.showToast(DianPingMore.this, "点赞成功");
                                    } else {
                                        UIHelper.showToast(DianPingMore.this, "取消点赞成功");
                                    }
                                    // The list is reloaded from page 1 with tag 1, so rows are
                                    // replaced and load-more starts over from page 2.
                                    pageNum = 1;
                                    getList(1);

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                str = "服务器返回数据失败!";
                            }
                            if (StringUtils.isNotEmpty(str)) {
                                UIHelper.showToast(DianPingMore.this, str);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(DianPingMore.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * 获取列表数据
     */
    public void getList(final int tag) {
        // tag 1 replaces the rows, as on the first load, on refresh and after a like. tag 2
        // appends the next page. Only tag 2 steps pageNum back on failure, because only load-more
        // raised it. Each request asks for 30 rows.
        Map<String, String> map = new HashMap<String, String>();
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("courseId", id + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both indicators are stopped on every response, whichever gesture started
                        // the call, and the layout is made visible.
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null body (Retrofit gives one for a non-2xx HTTP status) clears the
                        // rows for both tags, and for load-more it also lowers pageNum.
                        if (response.body() == null) {
                            if (tag == 2) pageNum = pageNum - 1;
                            list.clear();
                            adapter1.notifyDataSetChanged();
                            UIHelper.showToast(DianPingMore.this, "加载失败,请重新加载~");
                        } else {
                            String str = "";
                            JSONObject object = null;
                            try {
                                str = response.body().string();
                                L.e(str);
                                object = JSON.parseObject(str);
                                // The JSON "code" picks the branch. 200 applies the data, 401
                                // calls UIHelper.clearApp with no toast, and any other code toasts
                                // "message".
                                switch (object.getInteger("code")) {
                                    case 200:
                                        str = "";
                                        List<Map<String, String>> list1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                        });
                                        // A non-empty page turns load-more on again. An empty or
                                        // missing data array turns it off and leaves pageNum where
                                        // load-more put it. Example: pages 1 and 2 are full and
                                        // page 3 comes back empty, so pageNum stays 3 and
                                        // load-more is disabled until a refresh resets pageNum to
                                        // 1 and new rows enable it.
                                        if (list1 != null && !list1.isEmpty()) {
                                            refreshLayout.setEnableLoadMore(true);
                                            switch (tag) {
                                                case 1:
                                                    list.clear();
                                                    list.addAll(list1);
                                                    adapter1.notifyDataSetChanged();
                                                    break;
                                                case 2:
                                                    list.addAll(list1);
                                                    adapter1.notifyDataSetChanged();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            adapter1.notifyDataSetChanged();
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;
                                    case 401:
                                        str = "";
                                        // str is emptied here so no toast is shown on top of
                                        // whatever clearApp does.
                                        UIHelper.clearApp(DianPingMore.this);
                                        break;
                                    default:
                                        // Load-more is undone so that the next load-more requests
                                        // this page again.
                                        if (tag == 2) pageNum = pageNum - 1;
                                        str = object.getString("message");
                                        break;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A body that cannot be read counts as a failed load, so pageNum
                                // is rolled back as in the other failure branches.
                                if (tag == 2) pageNum = pageNum - 1;
                                str = "服务器返回数据失败!";
                            }
                            // Only the error branches leave text in str, so a successful load
                            // shows no toast.
                            if (StringUtils.isNotEmpty(str)) {
                                UIHelper.showToast(DianPingMore.this, str);
                            }
                        }
                    }

                    // The indicators stop and the rows keep their values. A pageNum that load-more
                    // has already raised is stepped back.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNum = pageNum - 1;
                        UIHelper.showToast(DianPingMore.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
