/*
 * Shows a paged list of rows for one chance in a RecyclerView and lets the user send a progress
 * inquiry about a row. The creating code passes the chance id, type and target user id through
 * arguments. onCreateView wires the adapter and load-more listener, then lazyLoad fetches page one
 * with viewProgress(1), and each load-more calls viewProgress(2) for the next page. The first page
 * also reports feedback counts to the host through UpdateNum and caches the title and nickname
 * that the inquiry dialog text uses. askProgress posts the inquiry and, on success, marks the row
 * so it is not asked again.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.BusiFeekAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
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

public class BusiFeekFg extends BaseFragment {

    /**
     * Argument keys; FRAGMENT_INDEX carries the chance id that onCreate reads into chanceId.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final String FRAGMENT_TYPE = "fragment_type";
    private static final String FRAGMENT_USER = "fragment_uesr";
    private View mFragmentView;
    /**
     * Recreated with type on every onCreateView call.
     */
    BusiFeekAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Together with isPrepared, gates lazyLoad so that the first page is fetched once, and only
     * after the views are bound.
     */
    private boolean mHasLoadedOnce;
    private boolean isPrepared;
    /**
     * Rows shown by the adapter. Callbacks clear or append to it, and the click handler reads
     * isSend, nickname and orderId by adapter position, so its indexes must stay in step with the
     * adapter.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page requested by viewProgress, starting at 1. It is incremented before a load-more and
     * decremented again when that request fails, so a retry asks for the same page.
     */
    int pageNum = 1;
    String chanceId;
    String type;
    String toUserId;
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // The host must implement UpdateNum; any other activity makes attach fail with
        // IllegalArgumentException, so listterner is set once attach succeeds.
        if (!(activity instanceof UpdateNum)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (UpdateNum) activity;
    }

    private UpdateNum listterner;

    /**
     * Builds the fragment with res as the chance id, type, and userId as the user the inquiries go
     * to; onCreate reads these back.
     */
    public static BusiFeekFg newInstance(String res, String type, String userId) {

        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        args.putString(FRAGMENT_TYPE, type);
        args.putString(FRAGMENT_USER, userId);
        BusiFeekFg fragment = new BusiFeekFg();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, chanceId, type and toUserId stay null and go into the request maps as
        // null.
        if (getArguments() != null) {
            chanceId = getArguments().getString(FRAGMENT_INDEX);
            type = getArguments().getString(FRAGMENT_TYPE);
            toUserId = getArguments().getString(FRAGMENT_USER);
        }
    }

    /**
     * Set from the first-page response (chanceDetail.title and userDetail.nickname) and used in
     * the inquiry dialog; null until that response arrives.
     */
    String title1;
    String nickname1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so binding happens once, but the adapter and
        // listeners below are rebuilt each time.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.question_fg1, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        adapter = new BusiFeekAdapter(type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's button, captured so askProgress can restyle it after a successful
                // send.
                final TextView tv = view.findViewById(R.id.tv_btn);
                // isSend "0" opens the inquiry dialog; any other value, or a missing or empty one,
                // only shows a toast saying progress was already asked.
                if (StringUtils.isNotEmpty(list.get(position).get("isSend"))) {
                    if ("0".equals(list.get(position).get("isSend"))) {
                        DialogFactory.showAllDialog1(activity, R.layout.sendmsg1_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                ImageView iv_cha = view.findViewById(R.id.iv_cha);
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                tv_name.setText("向" + nickname1+"询问进展");
                                final EditText et = view.findViewById(R.id.et);
                                // Prefills the message with the row's nickname and the cached
                                // title1; the user may edit it.
                                et.setText("我向你介绍的【" + list.get(position).get("nickname") + "】在【" + title1 + "】这个生意中与你对接的结果如何？");
                                TextView tv_queren = view.findViewById(R.id.tv_queren);
                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Empty text keeps the dialog open and shows a prompt.
                                        // Otherwise the loading dialog is shown here and closed by
                                        // askProgress's callbacks.
                                        if (StringUtils.isNotEmpty(et.getText().toString())) {
                                            LoadingDialog.getInstance(activity).showLoadDialog("");
                                            askProgress(list.get(position).get("orderId"), et.getText().toString(), tv, position);
                                            dialog.dismiss();
                                        } else {
                                            UIHelper.showToast("请输入内容");
                                        }
                                    }
                                });
                                iv_cha.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // Tapping the dialog's root view outside the controls also
                                // dismisses it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        UIHelper.showToast("已询问过该生意进展");
                    }
                } else {
                    UIHelper.showToast("已询问过该生意进展");
                }
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced first; viewProgress rolls it back if the request fails.
                pageNum++;
                viewProgress(2);
            }
        });
        // Marks the views ready and tries the first load; if the fragment is not yet visible,
        // lazyLoad returns and the load waits for a later call.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only once, and only when the views are prepared and the inherited isVisible flag
        // is set.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //填充各控件的数据
        mHasLoadedOnce = true;
        pageNum=1;
        viewProgress(1);
    }

    /**
     * Sends content about orderId from the stored user to toUserId. On code 200 it restyles tv,
     * sets the row's isSend to "1" so the next tap only shows a toast, and shows a success toast;
     * other codes show the server's msg.
     */
    public void askProgress(String orderId, String content, final TextView tv, final int pos) {
        Map<String, String> map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", toUserId);
        map.put("orderId", orderId);
        map.put("content", content);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).askProgress(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog opened before the call is closed on every path, including an
                // empty body, which returns without a toast.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null)
                    return;
                String errDesc = "";  //错误描述
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    Integer resultid = jsonObject.getInteger("code");
                    if (resultid == 200) {
                        UIHelper.showToast("发送成功");
                        tv.setBackgroundResource(R.drawable.tv_qianblue_bg);
                        tv.setText("消息已发送");
                        tv.setTextColor(Color.parseColor("#333333"));
                        // pos is the position captured at click time. The row map is changed in
                        // place and no adapter refresh is made here, because the button was
                        // already restyled directly.
                        list.get(pos).put("isSend", "1");
                    } else {
                        errDesc = jsonObject.getString("msg");
                    }
                } catch (IOException e) {
                    errDesc = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(errDesc)) {
                    UIHelper.showToast(activity, errDesc);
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
     * Requests page pageNum of 20 rows. Tag 1 replaces the list and reads header data; tag 2
     * appends. Both first end the refresh and load-more animations so the layout does not stay in
     * a loading state.
     */
    private void viewProgress(final int tag) {
        Map map = new HashMap();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("types", type);
        map.put("chanceId", chanceId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).viewProgress(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // A null body counts as a failure: a load-more rolls back pageNum, for example
                // from 3 to 2.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    return;
                }
                String errDesc = "";  //错误描述
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);
                    Integer resultid = jsonObject.getInteger("code");
                    if (resultid == 200) {
                        List<Map<String, String>> data1 = null;
                        // Only the first page reports nofeedbackCount and feedbackCount to the
                        // host and caches title1 and nickname1 for the dialog.
                        if (tag == 1) {
                            if (listterner != null) {
                                listterner.update(jsonObject.getIntValue("nofeedbackCount"), jsonObject.getIntValue("feedbackCount"));
                            }
                            JSONObject datum = jsonObject.getJSONObject("chanceDetail");
                            title1 = datum.getString("title");
                            JSONObject userDetail = jsonObject.getJSONObject("userDetail");
                            nickname1 = userDetail.getString("nickname");
                        }
                        data1 = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // No rows: on a first load the list is cleared and the empty view shown.
                        // Either way load-more is switched off because there is nothing further.
                        if (data1 == null || data1.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_busifeek_layout, null);
                                adapter.setEmptyView(emptyView);
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                            return;
                        }
                        refreshlayout.setEnableLoadMore(true);
                        switch (tag) {
                            case 1://刷新
                                list.clear();
                                list.addAll(data1);
                                adapter.setNewData(list);
                                // A short first page means there are no more pages. For example,
                                // 15 rows disables load-more, while exactly 20 keeps it on.
                                if (list.size() < 20) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                                break;
                            case 2://加载更多
                                if (data1.size() == 0) {
                                    refreshlayout.setEnableLoadMore(false);
                                    return;
                                }
                                // Appends the page and hands the whole list back to the adapter.
                                list.addAll(data1);
                                adapter.setNewData(list);
                                break;
                        }
                    } else {
                        // A code other than 200 shows the server's message field (askProgress
                        // reads msg instead) and rolls back a load-more page.
                        errDesc = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    }
                } catch (IOException e) {
                    errDesc = "服务器返回数据失败!";
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(errDesc)) {
                    UIHelper.showToast(activity, errDesc);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure, both animations stop, a load-more page is rolled back and
                // a connection toast is shown.
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when a screen started with request code 1001 returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            pageNum = 1;
            viewProgress(1);
        }
    }

    /**
     * Host callback with the counts of rows without feedback (no) and with feedback (yes), taken
     * from the first page.
     */
    public interface UpdateNum {
        void update(int no, int yes);
    }
}
