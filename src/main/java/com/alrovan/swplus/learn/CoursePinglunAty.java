/*
 * Shows a course's comments in a fragment: a hot-comment list above and a paged comment list
 * below, both filled from the courseCommentList request. onCreateView binds the views and
 * adapters, and then lazyLoad fetches page one once the view is prepared and visible.
 * Pull-to-refresh calls getList with tag 1 and load-more with tag 2; both share the pageNo
 * counter, which a failed load-more steps back. updateFg reloads the comments for a new course id.
 * The tv_comment click opens a dialog whose text sendComment posts, and the accepted comment is
 * inserted at the top of the comment list. Network callbacks return early when activity is null,
 * and for list loads also when it is finishing.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoursePinglunAdapter;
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

/*** 课程评论 ***/
public class CoursePinglunAty extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview1)
    MyListView listView1;
    @BindView(R.id.listview2)
    MyListView listView2;
    /**
     * Set in onAttach and used as the context for the adapters, toasts and dialogs. Every network
     * callback checks it before touching views or lists.
     */
    Activity activity;
    CoursePinglunAdapter hotAdapter;
    CoursePinglunAdapter commentAdapter;
    String hasAccept;
    String courseId;
    /**
     * Backing lists handed to the two adapters. getList and sendComment change them in place and
     * then call notifyDataSetChanged on the matching adapter.
     */
    List<Map<String, String>> hotList = new ArrayList<>();
    List<Map<String, String>> commentList = new ArrayList<>();
    /**
     * Sent as the "page" parameter and starts at 1. onLoadMore increments it before the request,
     * and each failure path of a tag-2 request decrements it, so the next load-more asks for the
     * same page again.
     */
    public int pageNo = 1;
    int allPageNumber = 0;
    int currentPosition;
    private View mFragmentView;

    // 标示fragment是否已经加载过,已经加载过的Fragment不会重复加载
    private boolean mHasLoadedOnce;

    /**
     * Set only after onCreateView has bound the views. lazyLoad does nothing before that, because
     * getList's callbacks use refreshLayout and the adapters.
     */
    private boolean isPrepared;

    // 需要接收一个参数
    public static CoursePinglunAty newInstance(String courseId) {
        // The course id is stored under the "fragment_index" key, which onCreate reads back, so it
        // survives the fragment being recreated from its arguments.
        Bundle args = new Bundle();
        args.putString("fragment_index", courseId);
        CoursePinglunAty fragment = new CoursePinglunAty();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 记录fragment所依附的activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        activity=(Activity)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, courseId stays null.
            courseId = getArguments().getString("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        L.e("fragment", "pinglun - fragment-onCreateView");
        // The inflated view is cached, so a later onCreateView reuses it and binds only once. The
        // adapters and refresh listeners below are still created again on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.course_pinglun, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        hotAdapter = new CoursePinglunAdapter(activity, hotList);
        listView1.setAdapter(hotAdapter);

        commentAdapter = new CoursePinglunAdapter(activity, commentList);
        listView2.setAdapter(commentAdapter);

        hotAdapter.setCourseId(courseId);
        commentAdapter.setCourseId(courseId);

        isPrepared = true;

        // Calling lazyLoad here covers a fragment that is already visible when its view is
        // created; lazyLoad itself decides whether to load.
        lazyLoad();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 and replaces both lists.
                pageNo=1;
                getList(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; getList's failure paths undo
                // this for tag 2.
                pageNo++;
                getList(2);
            }

        });

        return mFragmentView;
    }


    /**
     * 缓加载方法
     */
    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. mHasLoadedOnce makes this a one-time load, so later
        // page-1 loads come only from refresh or updateFg.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        getList(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        L.e("fragment", "pinglun - fragment-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("fragment", "pinglun - fragment-onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.e("fragment", "pinglun - fragment-onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.e("fragment", "pinglun - fragment-onDestroy");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        L.e("fragment", "learn - fragment-onDetach");
    }


    // tag 1: 刷新第一页, tag 2: 加载更多
    public void getList(final int tag) {
        // Requests a fixed page size of 20 at the current pageNo, with the stored token and userId
        // (empty strings when absent). The same 20 later decides whether another page may exist.
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", "" + pageNo);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        L.e(map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).courseCommentList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // If the host is gone, the callback returns before stopping the refresh indicators
                // or touching the lists.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty body clears both lists even on a load-more. For tag 2 the page is
                // stepped back first.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNo--;
                    }
                    hotList.clear();
                    commentList.clear();
                    hotAdapter.notifyDataSetChanged();
                    commentAdapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String rs = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    // A non-200 code leaves the lists unchanged and shows the server's message.
                    if (code != 200) {
                        if (tag == 2) {
                            pageNo--;
                        }
                        rs = jsonObject.getString("message");
                    } else {

                        switch (tag) {
                            case 1:
                                // Tag 1 replaces the hot list with hotCommentList; if that array
                                // is absent or empty, the list is only cleared.
                                List<Map<String, String>> HotData = JSON.parseObject(jsonObject.getString("hotCommentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (HotData != null && !HotData.isEmpty()) {
                                    hotList.clear();
                                    hotList.addAll(HotData);

                                    hotAdapter.notifyDataSetChanged();

                                } else {
                                    hotList.clear();
                                    hotAdapter.notifyDataSetChanged();
                                }

                                List<Map<String, String>> commentData = JSON.parseObject(jsonObject.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (commentData != null && !commentData.isEmpty()) {
                                    commentList.clear();
                                    commentList.addAll(commentData);

                                    commentAdapter.notifyDataSetChanged();

                                    // Load-more stays on only for a full first page. For example,
                                    // 20 comments enable it and 13 disable it.
                                    if (commentData.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }

                                } else {
                                    commentList.clear();
                                    commentAdapter.notifyDataSetChanged();

                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2:
                                // Tag 2 appends to the existing comments and leaves the hot list
                                // alone. Only an empty page turns load-more off; a short but
                                // non-empty page leaves it enabled.
                                List<Map<String, String>> moreData = JSON.parseObject(jsonObject.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (moreData != null && !moreData.isEmpty()) {
                                    commentList.addAll(moreData);

                                    commentAdapter.notifyDataSetChanged();

                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException. That case is handled like a failed
                    // page, with a generic message.
                    if (tag == 2) {
                        pageNo--;
                    }
                    rs = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                // rs stays empty on success, so only the error paths show a toast here.
                if (StringUtils.isNotEmpty(rs)) {
                    UIHelper.showToast(activity, rs);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A network failure leaves both lists as they were. The indicators are stopped
                // and a failed load more steps the page back.
                if (tag == 2) {
                    pageNo--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    // 课程切换时重新加载评论
    public void updateFg(String courseId) {
        // Reloads only when both the new id and the current id are non-empty and differ, so a
        // fragment whose courseId is still null or empty ignores the call. this.courseId is
        // assigned before getList, so the request already uses the new course.
        if (StringUtils.isNotEmpty(courseId) && StringUtils.isNotEmpty(this.courseId) && !this.courseId.equals(courseId)) {
            this.courseId = courseId;
            pageNo = 1;
            getList(1);

            // The adapters get the new id too, matching what onCreateView gave them for the first
            // course.
            hotAdapter.setCourseId(this.courseId);
            commentAdapter.setCourseId(this.courseId);
        }
    }


    @OnClick({R.id.tv_comment})
    public void Onclick(View view) {
        // Each click creates a new dialog. Nothing here checks the entered text, so it is sent as
        // typed, even when empty.
        if (view.getId() == R.id.tv_comment) {
            Comment2Dialog dialog = new Comment2Dialog(activity, "说点什么吧");
            dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                @Override
                public void onCommit(EditText ev, View bt) {

                    //收集评论记录
                    UIHelper.collectEventLog(activity, AnalyticsEvent.Curriculum_Comment,
                            AnalyticsEvent.Curriculum_CommentRemark,
                            courseId);

                    UIHelper.displaykeyboard1(activity, ev);
                    sendComment(ev.getText().toString(), courseId);

                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //发送评论
    private void sendComment(String content, String courseId) {

        // The JSON body carries courseId, conten and userId; the token is passed as a separate
        // argument to addComment.
        JSONObject param = new JSONObject();
        param.put("courseId", courseId);
        param.put("conten", content);
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody stringBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addComment(stringBody, SharedPreferencesUtils.getString("token", ""));
        L.e(param.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                // Unlike getList, this checks only for a null activity, not a finishing one.
                // LoadingDialog.closeLoadDialog runs on both outcomes.
                if (activity == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String rs = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        rs = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(activity, "评论成功");

                        // 将新评论插入列表顶部
                        JSONObject jsonObjectTemp = jsonObject.getJSONObject("courseComment");

                        // The new row combines conten, id and userId from the returned
                        // courseComment with the current user's profile from SharedPreferences.
                        // Its counters start at "0", so it shows at once without refetching. It
                        // goes only into commentList; the hot list and pageNo are unchanged.
                        Map<String, String> map = new HashMap<>();

                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        map.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        map.put("commentTimeLabel", "刚刚");
                        map.put("conten", jsonObjectTemp.getString("conten"));
                        map.put("likecount", "0");
                        map.put("likeStatus", "0");
                        map.put("discussedCount", "0");
                        map.put("id", jsonObjectTemp.getString("id"));
                        map.put("userId", jsonObjectTemp.getString("userId"));
                        commentList.add(0, map);

                        commentAdapter.notifyDataSetChanged();

                    }
                } catch (IOException e) {
                    // As in getList, a failed body read gets a generic message.
                    rs = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(rs)) {
                    UIHelper.showToast(activity, rs);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (activity == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    private void hideSoft() {
        UIHelper.hideSoftKeyboard(activity);
    }
}
