/*
 * Shows a screen that plays back a list of voice messages for one recipient within a time window,
 * and lets the user read and post comments on one message in a sliding panel. Two independent
 * paged loaders feed it: getList pulls message pages of 30 into list and listFlag and hands the
 * same list to Audioplayer2. getList1 pulls comment pages of 20 into commentList. Each loader
 * bumps its page counter before calling, and rolls it back when a load-more fails. Player
 * callbacks drive row animation, auto-scroll and prefetching of the next message page as playback
 * nears the end. sendComment adds the new comment to the top locally.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.adapter.HfpinglunAdapter;
import com.alrovan.swplus.adapter.HuifangDetailAdapter;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.dialog.Comment2Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.service.AudioPlayer1;
import com.alrovan.swplus.service.Audioplayer2;
import com.alrovan.swplus.service.OnPlayerEventListener;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
 * Registers itself as the Audioplayer2 event listener in initDate, so onPrepared and
 * onPlayComplet1 keep the message rows in step with playback.
 */
public class HuifangDetail extends BaseActivity implements OnPlayerEventListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    HuifangDetailAdapter adapter1;
    /**
     * Message rows shared with HuifangDetailAdapter and, through setList, with Audioplayer2, so a
     * row index is also the player's track index.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * One flag per row in list, kept the same length by both branches of getList; each new row
     * starts as false.
     */
    private List<Boolean> listFlag = new ArrayList<>();
    /**
     * 1-based page of the message list; raised before a load-more request and lowered again if
     * that request fails.
     */
    int pageNum = 1;
    /**
     * Sent as toUserId when loading messages.
     */
    String id = "";
    String listTitle = "";
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    HfpinglunAdapter commentAdapter;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.listview2)
    ListView listView2;
    /**
     * Passed unchanged as startTime and endTime to bound which messages are returned.
     */
    String startTimestamp = "", endTimestamp = "";
    /**
     * Message id used both to load comments (msgId) and to post a new one, and handed to the
     * comment adapter.
     */
    String id1 = "";

    @Override
    public void setView() {
        setContentView(R.layout.huifang_detail);
    }

    /**
     * Back button: an open or anchored comment panel is collapsed first; only a collapsed panel
     * lets the screen finish.
     */
    @OnClick({R.id.back})
    public void Onclick(View v) {
        if (v.getId() == R.id.back) {
            if (sliding_layout != null &&
                    (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                finish();
            }

        }
    }

    @Override
    protected void initDate() {
        // Keeps the screen on while messages play; onDestroy clears the flag again.
        keepScreenLongLight(this, true);
        // The player must be initialised and the listener added before getList runs, because the
        // first successful page calls Audioplayer2.setList.
        Audioplayer2.get().init(this);
        Audioplayer2.get().addOnPlayEventListener(this);
        id = getIntent().getStringExtra("id");
        id1 = getIntent().getStringExtra("id1");
        empty_text.setText("暂无数据,说点什么吧");
        listTitle = getIntent().getStringExtra("listTitle");
        startTimestamp = getIntent().getStringExtra("startTimestamp");
        endTimestamp = getIntent().getStringExtra("endTimestamp");
        title.setText(listTitle);

        adapter1 = new HuifangDetailAdapter(this, list, listFlag);
        listView.setAdapter(adapter1);
        // Tapping a voice row toggles it. Tapping the row that is playing pauses it and clears its
        // animation, while tapping any other row switches playback to that index.
        adapter1.setOnvoiceClick(new HuifangDetailAdapter.OnVoiceClick() {
            @Override
            public void onVoiceClick(View v, int p) {
                // Pauses AudioPlayer1 so its audio does not overlap the message being started on
                // Audioplayer2.
                if (AudioPlayer1.get().isPlaying()) {
                    AudioPlayer1.get().pausePlayer();
                }
                if (Audioplayer2.get().isPlaying()) {
                    if (p == Audioplayer2.get().getPosition()) {
                        Audioplayer2.get().pausePlayer();
                        adapter1.clearAnim(p);
                    } else {
                        Audioplayer2.get().play(p);
                    }
                } else {
                    Audioplayer2.get().play(p);
                }


            }
        });
        commentAdapter = new HfpinglunAdapter(this, commentList);
        listView2.setAdapter(commentAdapter);
        commentAdapter.setCourseId(id1);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and replaces the list, via tag 1.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page first, and getList(2) appends. Example: on page 2,
                // this requests page 3 and drops back to 2 if it fails.
                pageNum++;
                getList(2);
            }
        });
        // Both lists are loaded on open, each from its first page.
        pageNum = 1;
        getList(1);
        pageNum1 = 1;
        getList1(1);
        // Pull-to-refresh is off for comments, so that list grows only through load-more; the
        // refresh listener below fires only if refresh is turned back on.
        refreshLayout1.setEnableRefresh(false);
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum1 = 1;
                getList1(1);
            }
        });
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum1++;
                getList1(2);
            }
        });
    }

    /**
     * tag 1 replaces the message list with the requested page, and tag 2 appends it. Every outcome
     * ends the refresh and load-more spinners, and a failed append restores pageNum so the same
     * page is retried next time.
     */
    public void getList(final int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("length", "30");
        params.put("toUserId", id);
        params.put("startTime", startTimestamp);
        params.put("endTime", endTimestamp);
        params.put("page", pageNum + "");
        // log the request without the access token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        // Logs a copy of the parameters, so the token stays in the request but not in the log.
        L.e(logParams.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findRongMsgLogByTimeAndToUserId(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HuifangDetail.this == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String message = "";
                // With no body, a failed append only restores the page, while a failed first load
                // empties the list and flags so nothing stale stays shown.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    } else {
                        list.clear();
                        listFlag.clear();
                        adapter1.notifyDataSetChanged();
                    }
                    UIHelper.showToast(HuifangDetail.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject j = JSON.parseObject(string);
                    if (j.getInteger("code") == 200) {
                        // Total message count from the server, which onPrepared compares with
                        // list.size() to decide whether more pages remain.
                        length = j.getInteger("length");
                        switch (tag) {
                            case 1:
                                List<Map<String, String>> li = JSON.parseObject(j.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty first page clears the list and disables load-more,
                                // instead of keeping earlier rows.
                                if (li != null && !li.isEmpty()) {
                                    list.clear();
                                    listFlag.clear();
                                    list.addAll(li);
                                    // The player gets the updated list after every change, so
                                    // play(p) and getPosition() refer to the same rows the adapter
                                    // shows.
                                    Audioplayer2.get().setList(list);
                                    for (int i = 0; i < list.size(); i++) {
                                        listFlag.add(i, false);
                                    }
                                    adapter1.notifyDataSetChanged();
                                    // A page shorter than the 30 requested is treated as the last
                                    // one. Example: 12 rows returned means load-more is disabled.
                                    if (li.size() < 30) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    list.clear();
                                    listFlag.clear();
                                    adapter1.notifyDataSetChanged();

                                    refreshLayout.setEnableLoadMore(false);
                                }

                                break;
                            case 2:
                                List<Map<String, String>> li2 = JSON.parseObject(j.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });

                                if (li2 != null && !li2.isEmpty()) {
                                    list.addAll(li2);
                                    Audioplayer2.get().setList(list);
                                    // Appends one false flag per new row, so listFlag stays the
                                    // same length as list.
                                    for (int i = 0; i < li2.size(); i++) {
                                        listFlag.add(false);
                                    }
                                    adapter1.notifyDataSetChanged();
                                } else {
                                    // An empty appended page means the end was reached; pageNum
                                    // stays at the empty page number.
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                break;
                        }


                    }
                    // A non-200 code on an append rolls back the page. On a first load the
                    // existing rows are left as they were.
                    if (j.getInteger("code") != 200 && tag == 2) pageNum--;
                    // The server message is shown as a toast whenever it is non-empty, including
                    // after a successful load.
                    message = j.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    // An unreadable body is handled like a failed request: the append is rolled
                    // back and a fixed error toast is shown.
                    if (tag == 2) pageNum--;
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuifangDetail.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HuifangDetail.this == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (tag == 2) pageNum--;
                UIHelper.showToast(HuifangDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a comment on message msgId as JSON with the stored userId, sending the token
     * separately. On success the comment is shown locally without reloading the list.
     */
    private void sendComment(String content, String msgId) {
        JSONObject jo = new JSONObject();
        jo.put("msgId", msgId);
        jo.put("content", content);
        jo.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jo.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).rongMsgComment(stringBody
                , SharedPreferencesUtils.getString("token", ""));
        L.e(jo.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HuifangDetail.this == null) {
                    return;
                }
                // Closes the shared loading dialog before looking at the result, so it is
                // dismissed on every response path.
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() == null) {
                    UIHelper.showToast(HuifangDetail.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject j = JSON.parseObject(string);
                    if (j.getInteger("code") == 200) {
                        // Adds one to the shown count by parsing tv_num's text, so tv_num must
                        // already hold an integer, as getList1 sets it from commentCount. Example:
                        // "7" becomes "8".
                        tv_num.setText((Integer.parseInt(tv_num.getText().toString()) + 1) + "");
                        empty_layout.setVisibility(View.GONE);
                        message = j.getString("message");
                        JSONObject msgComment = j.getJSONObject("msgComment");
                        // Builds a row in the same key shape the comment adapter reads. Author
                        // fields come from stored preferences, while content, id and userId come
                        // from the server's msgComment, with zero likes and replies.
                        Map<String, String> mapData = new HashMap<>();
                        mapData.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl", ""));
                        mapData.put("nickname", SharedPreferencesUtils.getString("nickname", ""));
                        mapData.put("cnname", SharedPreferencesUtils.getString("cnname", ""));
                        mapData.put("commentTimeLabel", "刚刚");
                        mapData.put("content", msgComment.getString("content"));
                        mapData.put("likecount", "0");
                        mapData.put("likeStatus", "0");
                        mapData.put("discussedCount", "0");
                        mapData.put("id", msgComment.getString("id"));
                        mapData.put("userId", msgComment.getString("userId"));

                        // Inserting at index 0 puts the new comment at the top. A later page-1
                        // reload replaces it with the server's ordering.
                        commentList.add(0, mapData);
                        commentAdapter.notifyDataSetChanged();

                    } else {
                        message = j.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuifangDetail.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HuifangDetail.this == null) {
                    return;
                }
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(HuifangDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Comment rows shown by commentAdapter; filled by getList1 and prepended to by sendComment.
     */
    List<Map<String, String>> commentList = new ArrayList<>();
    /**
     * 1-based page of the comment list, raised and restored the same way as pageNum.
     */
    int pageNum1 = 1;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.empty_text)
    TextView empty_text;

    /**
     * Loads comments for message id1 in pages of 20. tag 1 replaces the list and switches the
     * empty placeholder on or off, while tag 2 appends. The total from commentCount is written to
     * tv_num on every successful load.
     */
    public void getList1(final int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("length", "20");
        params.put("page", pageNum1 + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("msgId", id1);
        // log the request without the access token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e(logParams.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).rongMsgCommentList(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (HuifangDetail.this == null) {
                    return;
                }
                refreshLayout1.finishRefresh();
                refreshLayout1.finishLoadMore();
                String message = "";
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum1--;
                    } else {
                        commentList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(HuifangDetail.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject j = JSON.parseObject(string);
                    if (j.getInteger("code") == 200) {
                        tv_num.setText(j.getInteger("commentCount") + "");
                        switch (tag) {
                            case 1:

                                List<Map<String, String>> listSearch3 = JSON.parseObject(j.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // A non-empty first page hides the placeholder. Fewer than 20 rows
                                // means the last page, so load-more is disabled.
                                if (listSearch3 != null && !listSearch3.isEmpty()) {
                                    empty_layout.setVisibility(View.GONE);
                                    commentList.clear();
                                    commentList.addAll(listSearch3);
                                    commentAdapter.notifyDataSetChanged();
                                    if (listSearch3.size() < 20) {
                                        refreshLayout1.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout1.setEnableLoadMore(true);
                                    }
                                } else {
                                    // With no comments, the placeholder set up in initDate is
                                    // shown and paging stops.
                                    commentList.clear();
                                    commentAdapter.notifyDataSetChanged();

                                    refreshLayout1.setEnableLoadMore(false);
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                List<Map<String, String>> liciList = JSON.parseObject(j.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Rows are appended only when the page has any. An empty page
                                // disables load-more and keeps pageNum1 where it is.
                                if (liciList != null && !liciList.isEmpty()) {
                                    commentList.addAll(liciList);
                                    commentAdapter.notifyDataSetChanged();
                                    break;
                                } else {
                                    refreshLayout1.setEnableLoadMore(false);
                                }
                        }
                    } else {
                        // Only a failed append restores the page number. A failed first load keeps
                        // whatever comments were shown.
                        if (tag == 2) pageNum1--;
                        message = j.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum1--;
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HuifangDetail.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (HuifangDetail.this == null) {
                    return;
                }
                refreshLayout1.finishLoadMore();
                refreshLayout1.finishRefresh();
                if (tag == 2) pageNum1--;
                UIHelper.showToast(HuifangDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Opens the comment input dialog. On commit, its text is sent as a comment on message id1 and
     * the dialog is closed.
     */
    @OnClick({R.id.tv_comment})
    public void Onclick1(View v) {
        if (v.getId() == R.id.tv_comment) {
            final Comment2Dialog dialog = new Comment2Dialog(this, "说点什么吧");
            dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                @Override
                public void onCommit(EditText editText, View view) {
                    UIHelper.displaykeyboard1(HuifangDetail.this, editText);
                    sendComment(editText.getText().toString(), id1);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * Clears the keep-screen-on flag and stops the message player when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        keepScreenLongLight(this, false);
        Audioplayer2.get().stopPlayer();
    }

    /**
     * System back follows the same rule as the back button: collapse an open or anchored comment
     * panel before leaving.
     */
    @Override
    public void onBackPressed() {
        if (sliding_layout != null &&
                (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates the directory path if needed, then writes data to path + filename with plain string
     * joining, so path must end with a separator for the file to land inside that directory. The
     * stream is closed only after a successful write.
     */
    private static File saveFile(byte[] data, String path, String filename) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(path + filename);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bos.write(data);
        bos.flush();
        bos.close();
        return file;
    }

    @Override
    public void onChange(Music music) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayComplet() {

    }

    /**
     * Called with the index of the message about to play. It scrolls to that row, starts its
     * animation, and prefetches the next page when playback reaches the last two rows.
     */
    @Override
    public void onPrepared(final int p) {
        L.e("zzzzz111");
        // The scroll is posted to the list's message queue so it runs on the UI thread after the
        // current work.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(p);
            }
        });
        int position = p;
        adapter1.changeAnim(position);
        // Loads more only when fewer rows are held than the server's total. Example: with 30 rows
        // and length 45, position 28 meets 30 - 2 <= 28, so page 2 is requested. With length 30
        // nothing is loaded.
        if (list.size() - 2 <= position && list.size() != length) {
            pageNum++;
            getList(2);
        }
    }

    @Override
    public void onPlayComplet1(int p) {
        // Clears the animation on the row whose playback has finished.
        adapter1.clearAnim(p);
    }

    /**
     * Total message count last reported by getList; it stays 0 until the first successful load.
     */
    int length = 0;

    /**
     * 屏幕长亮
     *
     * @param activity  界面
     * @param isKeepLit 是否一直为亮
     */
    public static void keepScreenLongLight(Activity activity, boolean isKeepLit) {
        Window window = activity.getWindow();
        if (isKeepLit) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
