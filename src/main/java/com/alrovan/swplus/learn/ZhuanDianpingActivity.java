/*
 * Shows a paged list of comments for the expert whose id comes in the intent extra "id", and lets
 * the user post a new comment. Pull-to-refresh, load-more, a successful post and a successful like
 * toggle all go through getList. Those callers set or advance the shared pageNum before the call.
 * getList's callbacks step pageNum back when a load-more (tag 2) gets no usable data. Posting
 * shows a loading dialog in Onclick, and insertSelective's callbacks close it on every outcome.
 */
package com.alrovan.swplus.learn;

import android.view.View;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ZhuanDianpingAdapter;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZhuanDianpingActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.title)
    TextView title;



    ZhuanDianpingAdapter adapter;
    /**
     * The adapter is built on this exact list instance, so rows are changed in place with clear
     * and addAll followed by notifyDataSetChanged; replacing the reference would leave the adapter
     * showing the old list.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * The 1-based page that the next getList sends. For example, at page 2 a load-more raises it
     * to 3, and if that request fails the callback brings it back to 2, so the next load-more asks
     * for page 3 again.
     */
    int pageNum = 1;
    /**
     * Sent as expertId in both the list and post requests. If the extra is absent this is null,
     * and getList's `id + ""` then sends the text "null".
     */
    String id;
    @BindView(R.id.et_content)
    EditText et_content;


    @Override
    protected void initDate() {
        title.setText("会员点评");
        id = getIntent().getStringExtra("id");
        // The adapter must exist before getList(1) runs, because every response path of that
        // callback calls adapter.notifyDataSetChanged().
        adapter = new ZhuanDianpingAdapter(this, list);
        listView.setAdapter(adapter);
        pageNum = 1;
        getList(1);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 with tag 1, so the returned page replaces
                // whatever rows were loaded.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the call because getList reads pageNum when it builds the
                // request; tag 2 makes the result append instead of replace.
                pageNum++;
                getList(2);
            }
        });


    }

    @Override
    public void setView() {
        setContentView(R.layout.zhuan_dianpng);
    }

    /**
     * Sends the comment id, the status and the stored user id as a JSON body, with the stored
     * token passed separately. On code 200 it shows a toast, a different one for status "1" than
     * for any other value, and reloads page 1 so the rows reflect the change. Any other code shows
     * the server's message field.
     */
    private void likeSet(String commentId, final String status) {
        JSONObject params = new JSONObject();
        params.put("commenId", commentId);
        params.put("status", status);
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .commentlikeSet(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ZhuanDianpingActivity.this, "请求失败,请重试!");
                            return;
                        }
                        String err = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    if ("1".equals(status)) {
                                        UIHelper.showToast(ZhuanDianpingActivity.this, "点赞成功");
                                    } else {
                                        UIHelper.showToast(ZhuanDianpingActivity.this, "取消点赞成功");
                                    }
                                    pageNum = 1;
                                    getList(1);
                                    break;
                                default:
                                    err = jsonObject.getString("message");
                                    break;
                            }

                        } catch (IOException e) {
                            err = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        // err stays empty on the 200 path, so this toast only appears for a server
                        // message or a read failure.
                        if (StringUtils.isNotEmpty(err))
                            UIHelper.showToast(ZhuanDianpingActivity.this, err);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ZhuanDianpingActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Requests page pageNum, 30 rows long, for the current expert. tag 1 replaces the list with
     * the result and tag 2 appends it. Any tag other than 1 or 2 leaves the list untouched on
     * success.
     */
    public void getList(final int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("length", "30");
        // The page number is copied into the request here. A later change to pageNum does not
        // affect a call that is already queued.
        params.put("page", pageNum + "");
        params.put("expertId", id + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(params.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findExpertComment(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String err = "";
                        // Both pull animations are finished on every response, because this
                        // callback cannot tell whether a refresh or a load-more started it.
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.body() == null) {
                            // With no body, a load-more gives back its page increment. The list is
                            // cleared for either tag, so the screen ends up empty.
                            if (tag == 2) pageNum--;
                            list.clear();
                            adapter.notifyDataSetChanged();
                            UIHelper.showToast(ZhuanDianpingActivity.this, "加载失败,请重新加载~");
                            return;
                        }

                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);

                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    // The data field is read as a list of string maps, one per
                                    // row. An empty or absent page turns load-more off and leaves
                                    // the existing rows as they were, even on a refresh. A
                                    // non-empty page turns load-more back on.
                                    List<Map<String, String>> data = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    if (data == null || data.isEmpty()) {
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                        switch (tag) {
                                            case 1:
                                                list.clear();
                                                list.addAll(data);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            case 2:
                                                list.addAll(data);
                                                adapter.notifyDataSetChanged();
                                                break;
                                        }
                                    }
                                    break;
                                // A 401 goes to UIHelper.clearApp with no toast, and pageNum is
                                // not stepped back here.
                                case 401:
                                    UIHelper.clearApp(ZhuanDianpingActivity.this);
                                    break;
                                default:
                                    // Any other code undoes a load-more's increment and shows the
                                    // server's message. For example, if page 3 was requested,
                                    // pageNum returns to 2.
                                    if (tag == 2) pageNum--;
                                    err = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            // Reading the body text failed, so the page increment is rolled back
                            // just as it is for an error code.
                            if (tag == 2) pageNum--;
                            err = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(err))
                            UIHelper.showToast(ZhuanDianpingActivity.this, err);
                    }

                    // The pull animations are finished and the list is left unchanged; a load-more's
                    // page is stepped back.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (tag == 2) pageNum--;
                        UIHelper.showToast(ZhuanDianpingActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    /**
     * Handles clicks on the back and submit views. Submit stops with a toast when
     * StringUtils.isNotEmpty rejects the typed text. Otherwise it shows the loading dialog, which
     * insertSelective's callbacks close.
     */
    @OnClick({R.id.back, R.id.tv_tijiao})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tijiao:
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast(this, "请输入内容");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");

                insertSelective();
                break;
        }
    }

    /**
     * Posts the typed text, the expert id and the stored user id as JSON, with the stored token
     * passed separately. On code 200 it empties the input, calls UIHelper.displaykeyboard on it,
     * and reloads page 1. Other codes show the server's message.
     */
    private void insertSelective() {
        JSONObject params = new JSONObject();
        params.put("content", et_content.getText().toString());

        params.put("expertId", id);

        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addExpertComment(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // This closes the dialog opened in Onclick before any result is checked.
                        // onFailure closes it too, so no path leaves it showing.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(ZhuanDianpingActivity.this, "请求失败,请重试!");
                            return;
                        }
                        String err = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            switch (code) {
                                case 200:
                                    et_content.setText("");
                                    UIHelper.displaykeyboard(ZhuanDianpingActivity.this, et_content);
                                    UIHelper.showToast(ZhuanDianpingActivity.this, "评论成功");
                                    pageNum = 1;
                                    // pageNum is reset before the reload, so getList asks for page
                                    // 1 and tag 1 replaces the list.
                                    getList(1);
                                    break;
                                default:
                                    err = jsonObject.getString("message");
                                    break;
                            }

                        } catch (IOException e) {
                            err = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(err))
                            UIHelper.showToast(ZhuanDianpingActivity.this, err);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(ZhuanDianpingActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
