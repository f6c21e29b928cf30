/*
 * Shows a paged list of system notices in a pull-to-refresh RecyclerView and sends taps and long
 * presses to server calls and other screens. onCreateView wires the adapter and listeners over the
 * shared list1, then lazyLoad fetches page 1 once. Refresh and load-more call getList with tag 1
 * (replace) or tag 2 (append); pageNo is moved before the request and stepped back when a
 * load-more fails. A tap marks the notice read through messageInfo and opens a screen chosen by
 * its isType, and a long press confirms, then deletes it through updateStatus. Each network call
 * is an asynchronous Retrofit call whose callback updates list1 and the adapter.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Message1Adapter;
import com.alrovan.swplus.dialog.DeleteDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Message1Fg extends BaseFragment {


    /**
     * Inflated root kept across onCreateView calls, so the layout is inflated and bound only the
     * first time.
     */
    private View mFragmentView;
    /**
     * Set at the end of onCreateView, once the views and listeners exist; until then lazyLoad does
     * nothing.
     */
    private boolean isPrepared;
    /**
     * Keeps lazyLoad from fetching more than once per fragment instance; later reloads go through
     * the refresh and load-more listeners.
     */
    private boolean mHasLoadedOnce;
    /**
     * Host captured in onAttach and used as the Context for the adapter, dialogs, intents and
     * toasts.
     */
    Activity activity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Message1Adapter adapter;
    /**
     * Rows shared with the adapter, one map per notice with keys such as noticeId, isType,
     * webPageUrl, courseId and isRead; callbacks change it in place and then notify the adapter.
     */
    List<Map<String, String>> list1 = new ArrayList<>();
    /**
     * Page last requested, starting at 1; getList sends it as the page parameter.
     */
    public int pageNo = 1;

    public static Message1Fg newInstance() {
        Bundle args = new Bundle();
        Message1Fg fragment = new Message1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decides from the host alone whether a link belongs to the portal domains, matching either
     * exact host or any subdomain of it after lowercasing; a URL with no parsable host returns
     * false.
     */
    private static boolean isPortalUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("portal.example") || host.endsWith(".portal.example")
                || host.equals("portal-test.example") || host.endsWith(".portal-test.example");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("fragment_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment's view is created again, the cached root is reused without inflating
        // or binding again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.message_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter wraps the same list1, so rows loaded earlier survive a recreated view.
        adapter = new Message1Adapter(activity, list1);
        //LinearLayoutManager创建默认为vertical布局
        LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
        //设置为垂直布局，这也是默认的
        layoutmanager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(adapter);
        // The read request for the tapped notice goes out first on every tap, then isType picks
        // the destination; a type outside 0 to 3, or type 1 or 3 with an empty link, only marks
        // the row read.
        adapter.setOnItemclickListener(new Message1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int p) {
                messageInfo(list1.get(p).get("noticeId"), p);
                // Types 1 and 3 are handled identically.
                if("1".equals(list1.get(p).get("isType"))){

                    if(StringUtils.isNotEmpty(list1.get(p).get("webPageUrl"))){
                        // Portal links get the user id appended as hdcd; other links open
                        // unchanged.
                        if(isPortalUrl(list1.get(p).get("webPageUrl"))){
                            // Picks the separator: a link ending in page?x=1 becomes
                            // page?x=1&hdcd=<userId>, while one ending in page becomes
                            // page?hdcd=<userId>.
                            if(list1.get(p).get("webPageUrl").contains("?")){
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", list1.get(p).get("webPageUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId","")).putExtra("flag", "1");
                                startActivity(intent);

                            }else{
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", list1.get(p).get("webPageUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId","")).putExtra("flag", "1");
                                startActivity(intent);

                            }


                        }else{
                            Intent intent1 = new Intent(activity, WebActivity.class).putExtra("url",list1.get(p).get("webPageUrl")).putExtra("flag", "1");
                            startActivity(intent1);
                        }

                    }

                }else   if ("3".equals(list1.get(p).get("isType"))){
                    if(StringUtils.isNotEmpty(list1.get(p).get("webPageUrl"))){
                        if(isPortalUrl(list1.get(p).get("webPageUrl"))){
                            if(list1.get(p).get("webPageUrl").contains("?")){
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", list1.get(p).get("webPageUrl") + "&hdcd=" + SharedPreferencesUtils.getString("userId","")).putExtra("flag", "1");
                                startActivity(intent);

                            }else{
                                Intent intent = new Intent(activity, WebActivity.class).putExtra("url", list1.get(p).get("webPageUrl") + "?hdcd=" + SharedPreferencesUtils.getString("userId","")).putExtra("flag", "1");
                                startActivity(intent);

                            }


                        }else{
                            Intent intent1 = new Intent(activity, WebActivity.class).putExtra("url",list1.get(p).get("webPageUrl")).putExtra("flag", "1");
                            startActivity(intent1);
                        }

                    }
                }else if("2".equals(list1.get(p).get("isType"))){
                    // A tempType of -1, which is also the default when none is stored, shows the
                    // join dialog instead of opening the course.
                    if(SharedPreferencesUtils.getInt("tempType",-1) == -1){
                        new Login1Dialog(activity).builder()
                                .setNegText("关闭")
                                .setPosText("加入我们")
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Joining opens the membership web page with the user id
                                        // and type=0 in its query.
                                        startActivity(new Intent(activity, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId","")+"&type=0"));

                                    }
                                })
                                .show();
                    }else{
                        // Otherwise the course opens with the row's courseId and hasAccept set to
                        // 1.
                        startActivity(new Intent(activity, CourseLearn1Aty.class).putExtra("id",list1.get(p).get("courseId")).putExtra("hasAccept","1"));
                    }
                }else if ("0".equals(list1.get(p).get("isType"))) {
                    // Type 0 opens WanjiaActivity with no extras.
                    startActivity(new Intent(activity, WanjiaActivity.class));
                }
            }
        });

        // The row is removed only after updateStatus hears back from the server with code 200.
        adapter.setOnItemLongClick(new Message1Adapter.OnItemLongClick() {
            @Override
            public void onItemLongClick(View view, int p) {
                new DeleteDialog(activity)
                        .builder()
                        .setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updateStatus(list1.get(p).get("noticeId"),p);
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Refresh restarts at page 1 and replaces the list.
            pageNo = 1;
            getList(1);
        }
    });
    //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // pageNo advances before the request and getList steps it back on failure, so the next
            // load-more asks for the same page: 3 becomes 4, then 3 again.
            pageNo++;
            getList(2);
        }
    });
        // Set only after every listener is attached, so the fetch below can start.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is set before the request is sent, so a failed first load is not retried
        // here; a pull to refresh loads again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;//这是避免重复加载
        pageNo = 1;
        getList(1);
    }

    /**
     * Requests page pageNo of 30 notices; tag 1 replaces list1 with the result and tag 2 appends
     * it. Both spinners stop on every response and failure, and for tag 2 pageNo is rolled back on
     * a null body, a non-200 code, a read error or a network failure.
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "30");
        map.put("page", "" + pageNo);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .systemNotice(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        refreshLayout.finishRefresh();//结束刷新
                        refreshLayout.finishLoadMore();//结束加载更多
                        // Retrofit gives a null body for non-2xx responses. That case keeps the
                        // local list and asks the user to retry.
                        if (response.body() == null) {
                            if (tag == 2) {
                                pageNo--;
                            }
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        // msg stays empty on success so no toast appears; each failure path fills
                        // it.
                        String content, msg = "";
                        try {
                            // string() reads the body stream once; a read failure lands in the
                            // IOException branch.
                            content = response.body().string();
                            L.e(content);
                            JSONObject jsonObject = JSON.parseObject(content);
                            // Only code 200 changes the list; any other code shows the server's
                            // message.
                            if (jsonObject.getInteger("code") == 200) {
                                List<Map<String, String>> ts = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty page, on refresh or load-more, marks the adapter empty
                                // and turns off load-more while list1 is left as it was.
                                if (ts == null || ts.isEmpty()) {
                                    adapter.setEmpty(true);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    // A non-empty page turns load-more back on.
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1:
                                            // 1 初始化/刷新
                                            list1.clear();
                                            list1.addAll(ts);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            // 2 加载更多
                                            list1.addAll(ts);
                                            adapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            } else {
                                msg = jsonObject.getString("message");
                                if (tag == 2) {
                                    pageNo--;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (tag == 2) {
                                pageNo--;
                            }
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishLoadMore();//结束加载更多
                        refreshLayout.finishRefresh();//结束刷新
                        if (tag == 2) {
                            pageNo--;
                        }
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * 删除消息
     */
    public void updateStatus(String id, int p) {
        // Sends the delete for one noticeId; a null body or non-200 code leaves row p in place and
        // shows a toast.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("noticeId", id);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .updateStatus1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        if (response.body() == null) {
                            UIHelper.showToast(activity, "加载失败,请重新加载~");
                            return;
                        }
                        String content, msg = "";
                        try {
                            content = response.body().string();
                            L.e(content);
                            JSONObject jsonObject = JSON.parseObject(content);
                            // Row p is taken from the tap or long press that started the request
                            // and is removed only on code 200.
                            if (jsonObject.getInteger("code") == 200) {
                                UIHelper.showToast(activity, "删除成功");
                                // Example: deleting index 2 of 5 leaves 4 rows. Rows 2 and 3 are
                                // rebound, so their click positions match the list again.
                                list1.remove(p);
                                adapter.notifyItemRemoved(p);
                                adapter.notifyItemRangeChanged(p,list1.size()-p);

                            } else {
                                msg = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * 标为已读
     */
    public void messageInfo(String id, int p) {
        // Reports one notice as read; on code 200 sets isRead to 1 on row p and rebinds only that
        // row. Every failure is silent and the row stays unread on screen.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("noticeId", id);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .messageInfo1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }
                        String content;
                        try {
                            content = response.body().string();
                            L.e(content);
                            JSONObject jsonObject = JSON.parseObject(content);
                            if (jsonObject.getInteger("code") == 200) {
                                Map<String, String> map = list1.get(p);
                                map.put("isRead", "1");
                                // The map is the element already held in list1, so set stores it
                                // back at the same index.
                                list1.set(p,map);
                                adapter.notifyItemChanged(p);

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




    /**
     * 一键已读
     */
    public void oneKeyReadSys() {
        // Asks the server to mark all of the user's notices read and only logs the reply; list1
        // and the adapter are not updated, and failures are silent.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .oneKeyReadSys(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            L.e(response.body().string());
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
