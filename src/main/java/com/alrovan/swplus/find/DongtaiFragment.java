/*
 * Shows a paged feed of posts in a pull-to-refresh list. The user can reload it, page further,
 * switch between three feed filters, open a post, report or delete one, and start new posts.
 * getList sends the page number, page size, stored token, user id and a filter value taken from
 * type, then parses the JSON reply into list. Dongtai1Adapter shares that same list object and a
 * parallel flagList of false values. Every reload first sets pageNum to 1, load-more increments
 * it, and a failed load-more steps it back. The first load waits in lazyLoad until the view is
 * built and the fragment is visible.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.alrovan.swplus.adapter.Dongtai1Adapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.JoinWebAty;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 动态
 */
public class DongtaiFragment extends BaseFragment {
    /**
     * Label of the filter selector; its text becomes the chosen filter's name, and a tap opens the
     * filter dialog.
     */
    @BindView(R.id.tv_tuijian)
    TextView tv_tuijian;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Key under which newInstance stores the index argument for onCreate to read back.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Root view kept across onCreateView calls so the layout is inflated and bound once.
     */
    private View mFragmentView;
    /**
     * Set at the end of onCreateView; lazyLoad does nothing until then, because the views getList
     * touches would not exist yet.
     */
    private boolean isPrepared;// 是否准备好
    /**
     * Once true, later lazyLoad calls do nothing, so visibility changes do not fetch the first
     * page again.
     */
    private boolean mHasLoadedOnce;// 是否加载过一次
    String fragmentIndex = "";
    Activity activity;
    Dongtai1Adapter adapter = null;
    /**
     * Items shown by the adapter, one map of string fields per post. The adapter holds this same
     * instance, so it is changed in place and never reassigned.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Holds one false entry per item in list. It is rebuilt or extended together with list and
     * handed to the adapter through setList.
     */
    private List<Boolean> flagList = new ArrayList<>();
    /**
     * 1-based page requested by getList; it is reset to 1 before each reload and incremented
     * before each load-more.
     */
    int pageNum = 1;
    /**
     * Selected filter: 0, 1 (the default) or 2. getList maps 0 to type 10 and 2 to type 12 and
     * sends no type for 1; the filter dialog highlights the matching option.
     */
    int type = 1;

    /**
     * Creates the fragment with index stored in its arguments, which Android keeps when it
     * recreates the fragment, so onCreate can restore fragmentIndex in both cases.
     */
    public static DongtaiFragment newInstance(String index) {
        DongtaiFragment f = new DongtaiFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, index);
        f.setArguments(args);//给Fragment传递参数
        return f;
    }

    /**
     * Keeps the host as an Activity for starting screens, dialogs and toasts; a host context that
     * is not an Activity fails this cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * Builds or reuses the view and attaches a fresh adapter over the shared list. It wires the
     * refresh, load-more, item tap and item menu handlers, then marks the fragment prepared and
     * tries the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        L.e("onCreateView");
        // Inflation and ButterKnife binding happen only on the first call; later calls reuse the
        // bound views.
        if (null == mFragmentView) {
            mFragmentView = inflater.inflate(R.layout.dongtai_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // A new adapter is made on every call but always wraps the same list, so items already
        // loaded reappear without a fetch.
        adapter = new Dongtai1Adapter(activity, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Pull-down refresh restarts at page 1 and replaces the list (mode 1).
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        // Load-more asks for the next page and appends it (mode 2). getList undoes the increment
        // if that request fails: pageNum 3 falls back to 2, so the next attempt asks for 3 again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemclickListener(new Dongtai1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Opens the detail screen with the tapped post's id field.
                activity.startActivity(new Intent(activity, DynamicdetailAty.class).putExtra("id", list.get(position).get("id")));
            }

            @Override
            public void onHdItemClick(View view, int hdposition) {

            }

            @Override
            public void onBusiItemClick(View view, int busiPosition) {

            }
        });
        // The per-item menu offers a report option and, only for the user's own posts, a delete
        // option.
        adapter.setOnItemDingclickListener(new Dongtai1Adapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, int position) {
                DialogFactory.showAllDialog1(activity, R.layout.dialog_item, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, Dialog dialog) {
                        TextView ding = v.findViewById(R.id.tv_1);
                        TextView del = v.findViewById(R.id.tv_2);
                        ding.setText("投诉");
                        String userid = list.get(position).get("userId");
                        // Delete is shown only when the post's userId equals the stored userId;
                        // otherwise the option is hidden.
                        if (userid.equals(SharedPreferencesUtils.getString("userId", ""))) {
                            del.setVisibility(View.VISIBLE);
                        } else {
                            del.setVisibility(View.GONE);
                        }
                        ding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reporting only shows a toast and closes the menu; no request is
                                // sent.
                                UIHelper.showToast(activity, "已反馈成功");
                                dialog.dismiss();
                            }
                        });
                        del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Delete needs a second confirmation; the menu closes as soon as
                                // the confirmation opens.
                                new ConfimDialog(activity).builder().setMessage("您确定要删除吗？").setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // del's callback closes this loading dialog on both
                                        // success and failure.
                                        LoadingDialog.getInstance(activity).showLoadDialog("");
                                        del(list.get(position).get("id"), position);
                                        dialogInterface.dismiss();
                                    }
                                }).setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                                dialog.dismiss();
                            }
                        });
                        // Tapping the dialog's root view outside the options closes it.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
        // Only now are the views and adapter ready, so lazyLoad may run; if the fragment is
        // already visible, this starts the first fetch.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    //删除
    private void del(String id, int position) {
        // Sends a delete request for the post id with the stored token and user id. On code 200 it
        // removes the row at position from list and animates the removal; otherwise it toasts the
        // server message.
        Map<String, String> map = new HashMap<>();
        map.put("infoId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body is reported as a load failure and leaves the list unchanged.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String result = "";
                try {
                    String b = response.body().string();
                    L.e(b);
                    JSONObject json = JSON.parseObject(b);
                    int code = json.getInteger("code");
                    if (code != 200) {
                        result = json.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除成功");
                        // A position of -1 deletes on the server without touching the local list.
                        if (position != -1) {
                            list.remove(position);
                            adapter.notifyItemRemoved(position);
                            // Rebinds the rows that moved up so their click handlers and positions
                            // match list again.
                            adapter.notifyItemRangeChanged(position, list.size());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Failure to read the body is reported with a fixed message instead of the
                    // server's.
                    result = "服务器返回数据失败!";
                }
                // result stays empty on success, so only error messages are shown here.
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(activity, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures also close the loading dialog, so it does not stay on screen
                // after the request ends.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Fetches page 1 only when the view is built, the fragment is visible according to the
        // inherited isVisible flag, and no load has happened yet. Because mHasLoadedOnce is only
        // ever set to true, this fetch runs at most once per fragment instance.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request is sent, so a failed first fetch is not retried here;
        // pull-to-refresh is the way to reload.
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);
    }

    /**
     * Handles the publish button and the filter label, both bound to this method by ButterKnife.
     */
    @OnClick({R.id.iv_fabu, R.id.tv_tuijian})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_fabu:
                // The publish dialog offers three entry points: a post editor, a camera flow
                // behind a permission check, and a third that only users with tempType 0 may open.
                DialogFactory.showAllDialog1(activity, R.layout.fabu_dialog, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, Dialog dialog) {
                        LinearLayout ll_1 = v.findViewById(R.id.ll_1);
                        LinearLayout ll_2 = v.findViewById(R.id.ll_2);
                        LinearLayout ll_3 = v.findViewById(R.id.ll_3);
                        ImageView iv_close = v.findViewById(R.id.iv_close);
                        ll_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Started through the host activity with request code 1090, the
                                // same code camera1 uses and onActivityResult checks.
                                activity.startActivityForResult(new Intent(activity, SendpostAty.class), 1090);
                                dialog.dismiss();
                            }
                        });
                        ll_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // camera1 either opens the camera screen or asks for permissions
                                // first.
                                camera1();
                                dialog.dismiss();
                            }
                        });
                        ll_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Any stored tempType other than 0, including the -1 default when
                                // none is stored, gets a dialog offering to apply through
                                // JoinWebAty instead of the editor.
                                if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                                    new Login2Dialog(activity).builder()
                                            .setNegText("关闭")
                                            .setPosText("申请加入")
                                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            })
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                    // The publish dialog stays open behind this flow;
                                                    // only the else branch below dismisses it.
                                                    startActivity(new Intent(activity, JoinWebAty.class));
                                                }
                                            })
                                            .show();
                                } else {
                                    // Opens the same editor as the first option, but with extra
                                    // type set to "2" and without a result request.
                                    activity.startActivity(new Intent(activity, SendpostAty.class).putExtra("type", "2"));
                                    dialog.dismiss();
                                }
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_tuijian:
                // The filter dialog gives the current type's option one color and the others a
                // dark color, then applies a tapped choice.
                DialogFactory.showAllDialog1(activity, R.layout.tuijian_sele, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, Dialog dialog) {
                        TextView tv_1 = v.findViewById(R.id.tv_1);
                        TextView tv_2 = v.findViewById(R.id.tv_2);
                        TextView tv_3 = v.findViewById(R.id.tv_3);
                        // type values 0, 1 and 2 map to tv_1, tv_2 and tv_3; any other value
                        // leaves the colors as laid out.
                        switch (type) {
                            case 0: {
                                tv_1.setTextColor(Color.parseColor("#ff28b8a1"));
                                tv_2.setTextColor(Color.parseColor("#ff232323"));
                                tv_3.setTextColor(Color.parseColor("#ff232323"));
                            }
                            break;
                            case 1: {
                                tv_1.setTextColor(Color.parseColor("#ff232323"));
                                tv_2.setTextColor(Color.parseColor("#ff28b8a1"));
                                tv_3.setTextColor(Color.parseColor("#ff232323"));
                            }
                            break;
                            case 2: {
                                tv_1.setTextColor(Color.parseColor("#ff232323"));
                                tv_2.setTextColor(Color.parseColor("#ff232323"));
                                tv_3.setTextColor(Color.parseColor("#ff28b8a1"));
                            }
                            break;
                        }
                        // Each choice sets type and the label, resets to page 1 and replaces the
                        // list, so the next load-more continues under the new filter.
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = 0;
                                tv_tuijian.setText("推荐");
                                pageNum = 1;
                                getList(1);
                                dialog.dismiss();
                            }
                        });
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = 1;
                                tv_tuijian.setText("最新");
                                pageNum = 1;
                                getList(1);
                                dialog.dismiss();
                            }
                        });
                        tv_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = 2;
                                tv_tuijian.setText("关注");
                                pageNum = 1;
                                getList(1);
                                dialog.dismiss();
                            }
                        });
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Requests page pageNum of 20 items for the current filter. With type1 1 it replaces the list
     * and sets load-more from the page size; with type1 2 it appends and turns load-more off once
     * a page comes back empty. Every failure path in mode 2 decrements pageNum so the failed page
     * is asked for again.
     */
    public void getList(int type1) {
        Map<String, String> map = new HashMap<>();
        // Page size 20 is also the threshold used below to decide whether another page can exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // type 1 sends no type parameter at all; 0 and 2 send fixed values.
        switch (type) {
            case 0: {
                map.put("type", "10");
            }
            break;
            case 1: {

            }
            break;
            case 2: {
                map.put("type", "12");
            }
            break;
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).list(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Shows the list and stops both the refresh and load-more indicators, whichever
                // one started this request.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // A null body empties list and flagList and refreshes the adapter.
                    list.clear();
                    flagList.clear();
                    adapter.setList(flagList);
                    adapter.notifyDataSetChanged();
                    // Only a load-more advanced pageNum, so only it is rolled back.
                    if (type1 == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String result = "";
                try {
                    String b = response.body().string();
                    L.e(b);
                    JSONObject json = JSON.parseObject(b);
                    // Any code other than 200 shows the server's message and keeps the current
                    // items.
                    int code = json.getInteger("code");
                    if (code != 200) {
                        result = json.getString("message");
                        if (type1 == 2) {
                            pageNum--;
                        }
                    } else {
                        switch (type1) {
                            case 1: {
                                // data is parsed as a JSON array of objects with string values; a
                                // missing or empty array counts as no results.
                                List<Map<String, String>> list1 = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list1 != null && !list1.isEmpty()) {
                                    list.clear();
                                    list.addAll(list1);
                                    flagList.clear();
                                    for (int y = 0; y < list.size(); y++) {
                                        flagList.add(false);
                                    }
                                    adapter.setList(flagList);
                                    adapter.notifyDataSetChanged();
                                    // A full page allows more: 20 items enables load-more, while
                                    // 15 disables it because the last page has been reached.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // An empty first page clears the display and disables
                                    // load-more.
                                    list.clear();
                                    flagList.clear();
                                    adapter.setList(flagList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            break;
                            case 2: {
                                List<Map<String, String>> list1 = JSON.parseObject(json.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (list1 != null && !list1.isEmpty()) {
                                    // Appends after the existing rows and adds one false flag per
                                    // new item, so flagList stays the same length as list.
                                    list.addAll(list1);
                                    for (int y = 0; y < list1.size(); y++) {
                                        flagList.add(false);
                                    }
                                    adapter.setList(flagList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page marks the end. pageNum keeps the empty
                                    // page's number, and load-more stays off until a mode 1 reload
                                    // with a full page turns it on again.
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (type1 == 2) {
                        pageNum--;
                    }
                    result = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(activity, result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection failures stop both indicators but leave the current items as they
                // are.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (type1 == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Same reload as pull-to-refresh, for callers outside the fragment.
     */
    public void onRefresh() {
        pageNum = 1;
        getList(1);
    }

    /***
     * 摄像头
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera1() {
        // Opens the camera post screen when both audio and camera permissions are held; otherwise
        // it requests both with request code RC_CAMERA. The @AfterPermissionGranted annotation
        // lets EasyPermissions run this method again once that request is fully granted.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            activity.startActivityForResult(new Intent(activity, Sendpost1Aty.class), 1090);
        } else {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, getString(R.string.RECORD_AUDIO), RC_CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }

    //权限
    private static final int RC_CAMERA = 124;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs a successful 1090 result; the feed is not reloaded here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1090) {
            L.e("1090-dongtaiFG");
        }
    }
}
