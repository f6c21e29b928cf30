/*
 * Shows a course's comments in a pull-to-refresh list whose header holds a separate hot-comments
 * list, and lets the user post a new comment. initDate reads the course and child-course ids from
 * the intent, wires both adapters and the refresh callbacks, then calls getList(1) for the first
 * page. getList in mode 1 replaces both the hot and the latest lists, while mode 2 appends the
 * next page of latest comments and rolls pageNo back when that request fails. sendComment posts
 * the text and, on success, inserts a locally built row at the top of the list without reloading.
 */
package com.alrovan.swplus.learn;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.CoursePinglunAdapter2;
import com.alrovan.swplus.adapter.CoursecommentAdapter;
import com.alrovan.swplus.dialog.Comment2Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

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

public class CoursecommentAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CoursecommentAdapter adapter;
    CoursePinglunAdapter2 hotAdapter;
    /**
     * Latest-comment rows as string maps, handed to the adapter through setNewData; a mode-1 load
     * clears and refills it, a mode-2 load appends to it.
     */
    List<Map<String, String>> commentList = new ArrayList<>();
    List<Map<String, String>> hotList = new ArrayList<>();
    /**
     * Page number sent with the next request; it is incremented before a load-more and decremented
     * again if that load fails, so it stays on the last page actually shown.
     */
    public int pageNo = 1;
    /**
     * Course id from the intent, sent as courseId in both requests and given to both adapters.
     */
    String id;
    String childCourseId;
    /**
     * Header sections for the hot and latest lists; each is hidden when its list comes back empty.
     */
    LinearLayout ll_remen;
    MyListView listview1;
    LinearLayout ll_zuixin;

    @Override
    protected void initDate() {
        title.setText("课程评论");
        id = getIntent().getStringExtra("id");
        childCourseId = getIntent().getStringExtra("childCourseId");
        hotAdapter = new CoursePinglunAdapter2(this, hotList);

        adapter = new CoursecommentAdapter(id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The header is inflated with the RecyclerView's parent for layout params but not
        // attached, because the adapter adds it itself as a header view.
        View headView = getLayoutInflater().inflate(R.layout.head_coursecomment, (ViewGroup) mRecyclerView.getParent(), false);
        ll_remen = headView.findViewById(R.id.ll_remen);
        ll_zuixin = headView.findViewById(R.id.ll_zuixin);
        adapter.addHeaderView(headView);
        listview1 = headView.findViewById(R.id.listview1);
        listview1.setAdapter(hotAdapter);
        hotAdapter.setCourseId(id);
        // The first load always requests page 1 in replace mode.
        pageNo = 1;
        getList(1);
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
                // The page is advanced before the request; getList undoes this on failure.
                pageNo++;
                getList(2);//最新
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.course_commment);
    }

    @OnClick({R.id.back, R.id.tv_comment})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_comment:
                // Posting the comment from the dialog.
                Comment2Dialog dialog = new Comment2Dialog(this, "说点什么吧");
                dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        // Logs an analytics event with the course id, calls the keyboard helper on
                        // the edit text, then sends the text; the dialog closes without waiting
                        // for the response.
                        UIHelper.collectEventLog(CoursecommentAty.this, AnalyticsEvent.Curriculum_Comment, AnalyticsEvent.Curriculum_CommentRemark, id);
                        UIHelper.displaykeyboard1(CoursecommentAty.this, editText);
                        sendComment(editText.getText().toString(), id);
                        dialog.dismiss();

                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Requests one page of 30 comments at pageNo; i selects the mode, 1 reloading page 1 and
     * replacing both lists, 2 appending a further page. Example: after two load-mores pageNo is 3;
     * if that third request fails, pageNo goes back to 2, so the next load-more asks for page 3
     * again.
     */
    public void getList(int i) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("length", "30");
        stringMap.put("page", pageNo + "");
        stringMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        stringMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        stringMap.put("courseId", id);
        stringMap.put("childCourseId", childCourseId);

        // log the request parameters without the access token
        Map<String, String> logMap = new HashMap<>(stringMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseCommentListV2(stringMap).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both finish calls run whichever gesture started the request, so any showing
                // indicator stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                // An empty body counts as a failed load.
                if (response.body() == null) {
                    if (i == 2) {
                        pageNo--;
                    }
                    UIHelper.showToast(CoursecommentAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    // A code other than 200 is a server error whose message is shown as a toast at
                    // the end.
                    if (jsonObject.getInteger("code").intValue() != 200) {
                        if (i == 2) {
                            pageNo--;
                        }
                        msg = jsonObject.getString("message");
                    } else {
                        switch (i) {
                            case 1:
                                List<Map<String, String>> list;
                                //热门评论列表
                                list = JSON.parseObject(jsonObject.getString("hotCommentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // The hot list is only replaced on a page-1 load; an empty result
                                // clears it and hides its section.
                                if (list != null && !list.isEmpty()) {
                                    hotList.clear();
                                    hotList.addAll(list);
                                    hotAdapter.notifyDataSetChanged();
                                    ll_remen.setVisibility(View.VISIBLE);
                                } else {
                                    hotList.clear();
                                    hotAdapter.notifyDataSetChanged();
                                    ll_remen.setVisibility(View.GONE);
                                }
                                List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // 最新评论列表
                                if (list1 != null && !list1.isEmpty()) {
                                    commentList.clear();
                                    commentList.addAll(list1);
                                    adapter.setNewData(commentList);
                                    ll_zuixin.setVisibility(View.VISIBLE);
                                    // A full page of 30 means more may exist, so load-more stays
                                    // enabled; a shorter page, for example 12 rows, turns it off.
                                    if (list1.size() < 30) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // With no latest comments the list is cleared, load-more is
                                    // disabled and the adapter shows its empty layout in the
                                    // RecyclerView's parent.
                                    commentList.clear();
                                    refreshLayout.setEnableLoadMore(false);
                                    ll_zuixin.setVisibility(View.GONE);
                                    adapter.setEmptyView(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent());
                                }
                                break;
                            // Appends the next page to the shared list; an empty page means the
                            // end was reached, so load-more is switched off.
                            case 2:
                                List<Map<String, String>> datas = JSON.parseObject(jsonObject.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (datas != null && !datas.isEmpty()) {
                                    commentList.addAll(datas);
                                    adapter.setNewData(commentList);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }
                    }
                } catch (IOException e) {
                    // Reading the body failed; the page counter is restored for a load-more and a
                    // generic error message is shown.
                    e.printStackTrace();
                    if (i == 2) {
                        pageNo--;
                    }
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so a toast appears only for server or read errors.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CoursecommentAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A network failure also restores the page counter for a load-more.
                if (i == 2) {
                    pageNo--;
                }
                String msg = "无法连接服务器,请检查网络连接!";
                UIHelper.showToast(CoursecommentAty.this, msg);
            }
        });
    }

    /**
     * Posts the comment as a JSON body with the token passed as a separate argument; the text goes
     * under the key conten, the same key the new list row below uses.
     */
    private void sendComment(String content, String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", id);
        jsonObject.put("childCourseId", childCourseId);
        jsonObject.put("conten", content);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addCommentV2(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // The loading dialog is closed on every response path as well as in onFailure.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(CoursecommentAty.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(CoursecommentAty.this, "评论成功");
                        // On success the row is built from the returned courseComment (text, id,
                        // userId) plus the current user's stored profile, with zero likes and
                        // replies and a fixed time label, and is inserted at position 0 so it
                        // appears first without a reload.
                        JSONObject info = jsonObject.getJSONObject("courseComment");
                        Map<String, String> map = new HashMap<>();
                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        map.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        map.put("commentTimeLabel", "刚刚");
                        map.put("conten", info.getString("conten"));
                        map.put("likecount", "0");
                        map.put("likeStatus", "0");
                        map.put("discussedCount", "0");
                        map.put("id", info.getString("id"));
                        map.put("userId", info.getString("userId"));
                        adapter.addData(0, map);
                        // Reassigning keeps commentList pointing at the adapter's data, so a later
                        // load-more append lands in the list that is displayed.
                        commentList = adapter.getData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CoursecommentAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                String msg = "无法连接服务器,请检查网络连接!";
                UIHelper.showToast(CoursecommentAty.this, msg);

            }
        });
    }
}
