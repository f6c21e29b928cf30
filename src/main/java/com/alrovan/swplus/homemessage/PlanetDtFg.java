/*
 * Shows a paged, pull-to-refresh list of posts for one planet, whose id arrives through the
 * fragment arguments. onCreateView wires up the list, the refresh and load-more handlers and the
 * row click, then lazyLoad fetches the first page once the view exists and the fragment is
 * visible. getList sends the page request and, depending on its tag, either replaces or appends to
 * the list that backs the adapter. pageNum tracks the last page asked for and is stepped back when
 * a load-more fails. Tapping a row opens the detail screen for members only, and a position handed
 * back from that screen removes the row.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PlanetDtAdapter;
import com.alrovan.swplus.dialog.ConfimDialog;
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

public class PlanetDtFg extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Host activity captured in onAttach; item clicks cast it to PlanetContextAty, so clicks work
     * only when the fragment is hosted by that activity.
     */
    Activity activity;
    PlanetDtAdapter adapter;
    /**
     * Rows shown by the adapter, each a map of string fields from the server; page 1 replaces its
     * contents and later pages append to it.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page most recently requested, starting at 1; it is incremented before a load-more and
     * decremented again if that request fails, so a retry asks for the same page.
     */
    int pageNum = 1;
    String planetId;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Set once the view is bound, so lazyLoad never touches views before onCreateView has run.
     */
    private boolean isPrepared;
    /**
     * Limits lazyLoad to a single automatic first fetch; after that, data only comes from
     * pull-to-refresh or load-more.
     */
    private boolean mHasLoadedOnce;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * The value stored under FRAGMENT_INDEX is read into planetId in onCreate. It is then sent under
     * that key and passed to the adapter and the detail screen.
     */
    public static PlanetDtFg newInstance(String planetId) {

        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, planetId);
        PlanetDtFg fragment = new PlanetDtFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments planetId stays null, and that null is then passed to the adapter and
        // to the request map.
        if (getArguments() != null) {
            planetId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * Root view kept across view recreation so the layout is inflated and bound only once; the
     * rest of onCreateView still reruns on every call, rebuilding the layout manager, adapter and
     * listeners.
     */
    private View mFragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planet_dt_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // A new adapter is made on every onCreateView call and receives rows only through
        // setNewData in getList.
        adapter = new PlanetDtAdapter(planetId);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and uses tag 1 so the results replace the list.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance before requesting; tag 2 makes the result append and lets the failure
                // paths undo this step. For example, from page 1 the request asks for page 2, and
                // a failed call brings pageNum back to 1.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Membership flag held by the host activity as a string; only the value "1" opens
                // the detail screen, and anything else, including null, shows the join prompt.
                if ("1".equals(((PlanetContextAty) activity).isMember)) {
                    // Request code 2023 and the row position are sent so onActivityResult can
                    // remove this row when the detail screen returns that position with RESULT_OK.
                    startActivityForResult(new Intent(activity, PlanetDtdetailAty.class)
                            .putExtra("id", list.get(position).get("id"))
                            .putExtra("id1", planetId)
                            .putExtra("position", position), 2023);
                } else {
                    // Prompt offering to open the planet introduction screen for the host
                    // activity's planet id; the negative button only closes it.
                    new ConfimDialog(activity)
                            .builder()
                            .setMessage("只有该星球成员才可以发布和提问哦，是否了解加入？")
                            .setPosText("加入")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(activity, PlanetIntroAty.class)
                                            .putExtra("id", ((PlanetContextAty) activity).id));
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view is ready, the inherited isVisible flag is set and no first load
        // has happened yet.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        pageNum = 1;
        getList(1);

    }

    /**
     * Requests page pageNum of 20 rows for this planet with the stored token and user id; tag 1
     * means replace the list (first load or refresh) and tag 2 means append (load more).
     */
    public void getList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planetId", planetId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).planetDtlist(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both spinners are stopped whatever the outcome, since the same callback serves
                // refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                // A missing body counts as a failed load: a load-more's page step is undone and
                // the list is cleared.
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String strResult = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject obj = JSON.parseObject(json);
                    // A non-200 code keeps the current rows and only shows the server's message
                    // through strResult.
                    if (obj.getInteger("code") != 200) {
                        if (tag == 2) {
                            pageNum--;
                        }
                        strResult = obj.getString("message");
                    } else {
                        // The data field is parsed as a list of string maps, one map per row.
                        List<Map<String, String>> datalist = JSON.parseObject(obj.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (datalist != null && !datalist.isEmpty()) {
                            recycler_view.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            refreshLayout.setEnableLoadMore(true);
                            // Both cases hand the whole accumulated list to setNewData, not just
                            // the new page.
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(datalist);
                                    adapter.setNewData(list);
                                    break;
                                case 2:
                                    list.addAll(datalist);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // An empty page on refresh shows the empty view, while an empty page
                            // on load-more keeps the current rows. Either way load-more is turned
                            // off, and only a later non-empty page switches it back on.
                            if (tag == 1) {
                                list.clear();
                                recycler_view.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    strResult = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                // strResult is set only by a non-200 code or a read error, so a successful load
                // shows no toast.
                if (StringUtils.isNotEmpty(strResult)) {
                    UIHelper.showToast(activity, strResult);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: undo a load-more's page step so the next load-more asks for the
                // same page, then stop the spinners and show a connection message.
                if (tag == 2) {
                    pageNum--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2023 with a position of 0 or more removes a row; the
        // position is the one passed when the detail screen was opened.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2023:
                    if (data.getIntExtra("position", -1) > -1) {
                        L.e("1" + "11" + data.getIntExtra("position", -1));
                        adapter.remove(data.getIntExtra("position", -1));
                        // list is pointed at the adapter's data after the removal, so later
                        // appends and click lookups by position use the rows the adapter shows.
                        list = adapter.getData();
                    }
                    break;
            }
        }
    }
}
