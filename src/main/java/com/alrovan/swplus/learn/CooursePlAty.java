/*
 * Shows one root comment with a paged list of its replies, and lets the user post a reply to any
 * row. getList loads pages of 20 into childList, which is the adapter's backing list: tag 1
 * replaces the list and fills the header views from "arootContent", and tag 2 appends the next
 * page. The refresh and load-more listeners set pageNo and call getList, and its callbacks step
 * pageNo back when a load-more fails. Tapping a row opens Comment2Dialog, and its commit calls
 * sendComment1, which posts the reply and inserts a locally built row at the top.
 */
package com.alrovan.swplus.learn;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.alrovan.swplus.adapter.PingluncAdapter;
import com.alrovan.swplus.dialog.Comment2Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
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

public class CooursePlAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.listview)
    MyListView listView;
    /**
     * Backing list shared with the adapter. getList replaces or appends to it, and sendComment1
     * inserts at index 0; each change is followed by notifyDataSetChanged.
     */
    List<Map<String, String>> childList = new ArrayList<>();
    PingluncAdapter adapter;
    /**
     * One-based page index sent as "page". Load-more raises it before requesting, and the
     * callbacks lower it again when that request fails or the server reports an error.
     */
    int pageNo = 1;
    /**
     * Filled from the "id" and "courseId" extras. commentId picks the comment whose replies are
     * listed, and courseId is passed on to sendComment1 for new replies.
     */
    String commentId = "";
    String courseId="";

    @Override
    public void setView() {
        setContentView(R.layout.course_pl);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
    }

    @Override
    protected void initDate() {
        commentId = getIntent().getStringExtra("id");
        courseId = getIntent().getStringExtra("courseId");
        title.setText("课程评论");
        adapter = new PingluncAdapter(this, childList);
        listView.setAdapter(adapter);
        pageNo = 1;
        // Tag 1 clears and refills the list and also loads the header views for the root comment.
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 with tag 1, so the loaded pages are
                // replaced rather than added to.
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                pageNo = pageNo + 1;
                // pageNo is raised before the call so the request names the next page; for
                // example, after pages 1 and 2 it becomes 3 and page 3 is requested.
                getList(2);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Compares the saved user id with the row's author. A match only shows a toast, so
                // no dialog is opened for the user's own rows.
                if (SharedPreferencesUtils.getString("userId", "").equals(childList.get(position).get("userId"))) {
                    UIHelper.showToast(CooursePlAty.this, "不能回复自己哦！");
                } else {
                    final Comment2Dialog dialog = new Comment2Dialog(CooursePlAty.this, "@" + childList.get(position).get("nickname"));
                    dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                        @Override
                        public void onCommit(final EditText eidt, View view) {

                            //发送逻辑
                            UIHelper.displaykeyboard1(CooursePlAty.this, eidt);
                            // Maps the tapped row onto the reply. Its userId becomes toUserId, its
                            // toCommentId is passed on unchanged, and its own id becomes
                            // toCommentChildId. Nickname and cnname are carried along so the new
                            // row can show who was answered. The final position lets the callback
                            // read the same row later.
                            sendComment1(eidt.getText().toString(), courseId,childList.get(position).get("userId"),childList.get(position).get("toCommentId"),childList.get(position).get("id"), adapter,childList.get(position).get("nickname"),childList.get(position).get("cnname"));
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                }

            }
        });

    }

    /**
     * tag 1 means first page or refresh, and tag 2 means load-more. Any other value still sends
     * the request, but the switch then leaves the list unchanged.
     */
    public void getList(final int tag) {
        //请求接口
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNo + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        // the access token is kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        // The call runs asynchronously through enqueue. Every outcome arrives in onResponse or
        // onFailure below.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).commentList1(map);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //请求成功后加载失败
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A missing body is treated as a failed load. A load-more steps pageNo back so the
                // same page is asked for again next time.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNo = pageNo - 1;
                    }
                    UIHelper.showToast(CooursePlAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject result = JSON.parseObject(res);
                    // Any code other than 200 puts the server's message into msg, which is shown
                    // by the single toast at the end.
                    if (result.getInteger("code") != 200) {
                        if (tag == 2) {
                            pageNo = pageNo - 1;
                        }
                        msg = result.getString("message");
                    } else {
                        // Only tag 1 touches the header, because the root comment stays the same
                        // across pages.
                        if (tag == 1) {
                            // Each header field falls back to an empty text, or "0" for the count,
                            // when missing. This keeps values from an earlier load from staying on
                            // screen.
                            if (StringUtils.isNotEmpty(result.getString("arootContent"))){
                                JSONObject object=result.getJSONObject("arootContent");
                                GlideUtils.into(object.getString("headImgUrl"),head);
                                if (StringUtils.isNotEmpty(object.getString("nickname"))){
                                    tv_name.setText(object.getString("nickname"));
                                }else{
                                    tv_name.setText("");
                                }
                                if (StringUtils.isNotEmpty(object.getString("commentTimeLabel"))){
                                    tv_time.setText(object.getString("commentTimeLabel"));
                                }else{
                                    tv_time.setText("");
                                }
                                if (StringUtils.isNotEmpty(object.getString("conten"))){
                                    tv_content.setText(object.getString("conten"));
                                }else{
                                    tv_content.setText("");
                                }
                                if (StringUtils.isNotEmpty(object.getString("likecount"))){
                                    tv_zan.setText(object.getString("likecount"));
                                }else{
                                    tv_zan.setText("0");
                                }
                                // A likeStatus of "1" selects dzn_icon1, and any other value,
                                // including a missing one, selects dzn_icon. Either is drawn at
                                // the right edge of tv_zan.
                                if ("1".equals(object.getString("likeStatus"))) {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds((0), 0, R.mipmap.dzn_icon1, 0);
                                } else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds((0), 0, R.mipmap.dzn_icon, 0);
                                }
                            }
                        }
                        List<Map<String, String>> foodList = JSON.parseObject(result.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                        });

                        // An empty or absent page turns load-more off and returns before the
                        // switch. In that case childList is left as it was and pageNo is not
                        // stepped back.
                        if (foodList == null || foodList.isEmpty()) {
                            adapter.notifyDataSetChanged();//数据为空
                            refreshLayout.setEnableLoadMore(false);

                            return;
                        }

                        //设置加载更多
                        refreshLayout.setEnableLoadMore(true);
                        switch (tag) {

                            case 1:
                                childList.clear();
                                childList.addAll(foodList);
                                adapter.notifyDataSetChanged();
                                break;

                            case 2:
                                //上拉加载
                                childList.addAll(foodList);
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    if (tag == 2) {
                        pageNo = pageNo - 1;
                    }
                    msg = "服务器返回数据失败!";
                }

                // The success path leaves msg empty, so a toast appears only for a server message
                // or a read failure.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CooursePlAty.this, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure both indicators are stopped. A failed load-more steps
                // pageNo back so the same page is requested again.
                if (tag == 2) {
                    pageNo = pageNo - 1;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                UIHelper.showToast(CooursePlAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Sends the reply as a JSON body, with the saved token passed separately to addComment. On
     * success it builds a list row from the saved profile values and the returned "courseComment",
     * then adds that row at the top. mInteractionAdapter is the adapter whose data is childList.
     */
    private void sendComment1(String content, String courseId, String toUserId,String toCommentId,String toCommentChildId,final PingluncAdapter mInteractionAdapter,final  String toNickname,final String toCnname){
        JSONObject params = new JSONObject();
        params.put("courseId", courseId);
        params.put("conten", content);
        params.put("toUserId", toUserId);
        params.put("toCommentId", toCommentId);
        params.put("toCommentChildId", toCommentChildId);
        params.put("userId", SharedPreferencesUtils.getString("userId",""));

        // The JSON object is serialised once for the request body and once more for L.e.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addComment(body, SharedPreferencesUtils.getString("token", ""));

        L.e(params.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // closeLoadDialog runs first on both the response and failure paths, before any
                // result is examined.
                LoadingDialog.closeLoadDialog();
                //请求成功后加载失败
                if (response.body() == null) {
                    UIHelper.showToast(CooursePlAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject result = JSON.parseObject(res);
                    if (result.getInteger("code") != 200) {
                        msg = result.getString("message");
                    } else {
                        // The success toast is shown here directly, and msg stays empty, so the
                        // toast at the end is skipped.
                        UIHelper.showToast(CooursePlAty.this, "评论成功");
                        //发送成功，则显示到界面上
                        JSONObject jsonObject = result.getJSONObject("courseComment");
                        // The row uses the keys that the click handler reads: userId, id,
                        // toCommentId, nickname and cnname. Because of this the new row can itself
                        // be replied to. The time label is fixed at a "just now" text, and the
                        // like values start at zero.
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl",""));
                        map1.put("nickname", SharedPreferencesUtils.getString("nickname",""));
                        map1.put("cnname", SharedPreferencesUtils.getString("cnname",""));
                        map1.put("commentTimeLabel", "刚刚");
                        map1.put("conten", jsonObject.getString("conten"));
                        map1.put("likecount", "0");
                        map1.put("likeStatus", "0");
                        map1.put("id", jsonObject.getString("id"));
                        map1.put("userId", jsonObject.getString("userId"));
                        map1.put("toNickname", toNickname);
                        map1.put("toCnname",toCnname);
                        // rootUserId is set to the same author id as userId.
                        map1.put("rootUserId", jsonObject.getString("userId"));
                        map1.put("toCommentChildId", jsonObject.getString("toCommentChildId"));
                        map1.put("toCommentId", jsonObject.getString("toCommentId"));
                        map1.put("toUserId", jsonObject.getString("toUserId"));
                        // Inserting at index 0 shifts every existing row down by one. The click
                        // handler looks rows up in childList at tap time, so it still reads the
                        // row that was tapped.
                        childList.add(0,map1);
                        mInteractionAdapter.notifyDataSetChanged();


                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    msg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CooursePlAty.this, msg);
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(CooursePlAty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

}
