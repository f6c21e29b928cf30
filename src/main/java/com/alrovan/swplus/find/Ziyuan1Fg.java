/*
 * Shows a paged, pull-to-refresh list of goods that can be filtered by category and switched
 * between two sort types. Loading starts in lazyLoad once the view is prepared. getCategory
 * fetches the categories and, when any come back, calls getList for page one. getList builds its
 * query from the shared fields goodsCategory, type and pageNo, then either replaces (tag 1) or
 * appends to (tag 2) the list that ShopAdapter renders. The category dialog, the sort bars,
 * pull-to-refresh and onRefresh all reset pageNo to 1 before reloading, while load-more increments
 * it first.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CategoryAdapter;
import com.alrovan.swplus.adapter.ShopAdapter;
import com.alrovan.swplus.bean.Category;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.JoinWebAty;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Ziyuan1Fg extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    Activity activity;
    /**
     * Rows backing ShopAdapter, one map per goods item as parsed from the response; item clicks
     * read its goodsId.
     */
    List<Map<String, String>> list = new ArrayList<>();
    ShopAdapter adapter;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    /**
     * Categories from the last successful getCategory call, without the 'all' entry that the
     * dialog adds.
     */
    private List<Category> listCategory = new ArrayList<>();

    /**
     * Page requested by getList. Load-more increments it before the call, and a failed load-more
     * (null body, non-200 code, read error or network failure) rolls it back, so it stays at the
     * last page that loaded.
     */
    public int pageNo = 1;
    int allPageNumber = 0;

    /**
     * Category code sent to the server; empty means no filter, and "-1" from the 'all' entry is
     * sent as empty too.
     */
    String goodsCategory = "";
    /**
     * Sort type sent as 'type': ll_2 sets "1" and ll_3 sets "2"; the initial "1" matches the label
     * highlighted in onCreateView.
     */
    String type = "1";

    /**
     * Rows of the category dialog, rebuilt on every open as an 'all' entry at position 0 followed
     * by listCategory.
     */
    List<Category> listCategories = new ArrayList<>();
    /**
     * Dialog position chosen last, passed to changeSelected so the dialog re-highlights it; 0 is
     * the 'all' entry.
     */
    int index=0;
    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View mFragmentView;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for adapters, dialogs, intents and toasts; the cast requires the host to be an
        // Activity.
        activity = (Activity) context;
    }
    /**
     * Stores param1 under 'fragment_index' in the arguments; nothing in this class reads it back.
     */
    public static Ziyuan1Fg newInstance(String param1) {
        Ziyuan1Fg fragment = new Ziyuan1Fg();
        Bundle args = new Bundle();
        args.putString("fragment_index", param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.ziyuan1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // The adapter and all listeners are set again on every call, even when the cached view is
        // reused.
        adapter = new ShopAdapter(activity, list);
        listView.setAdapter(adapter);
        tv_2.setTextColor(Color.parseColor("#28B8A1"));
        tv_3.setTextColor(Color.parseColor("#232323"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                allPageNumber = 0;
                pageNo = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; getList(2) rolls it back if the page fails.
                pageNo++;
                getList(2);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The bottom-bar animation follows the scroll direction unless the 'coursebottom'
                // preference is "1".
                if (!"1".equals(SharedPreferencesUtils.getString("coursebottom","0"))){
                    // Reacts only when the first visible row changes: going from row 5 to row 3
                    // counts as scrolling up and calls displayAnim, while going from 3 to 5 calls
                    // hideAnim.
                    if (Ziyuan1Fg.this.firstVisibleItem!=firstVisibleItem ) {
                        if (Ziyuan1Fg.this.firstVisibleItem > firstVisibleItem)///向上滑动
                        {
                            MainActivity activity1 = ActivityCollector.getActivity(MainActivity.class);
                            if (activity1!=null)activity1.displayAnim();
                        } else///向下滑动
                        {
                            MainActivity activity1 = ActivityCollector.getActivity(MainActivity.class);
                            if (activity1!=null)activity1.hideAnim();
                        }
                    }
                    // Remembered for the next scroll event; it is not updated while 'coursebottom'
                    // is "1".
                    Ziyuan1Fg.this.firstVisibleItem=firstVisibleItem;
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position i indexes list directly; the goodsId is logged as an analytics event
                // and passed as the 'id' extra with request code 1002.
                UIHelper.collectEventLog(activity,AnalyticsEvent.GoodsClick,AnalyticsEvent.GoodsClickRemark,list.get(i).get("goodsId"));
                startActivityForResult(new Intent(activity, ShopDetail1.class).putExtra("id",list.get(i).get("goodsId")),1002);
            }
        });
        // Marks the view ready for lazyLoad, which also checks isVisible and mHasLoadedOnce, so
        // the categories load at most once.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }



    /**
     * Fetches categories with the stored token. On code 200 with a non-empty array it replaces
     * listCategory and loads page one; an empty array leaves the goods list unloaded, and any
     * other code shows the 'message' field as a toast.
     */
    private void getCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getCategory(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any loading dialog is closed before the body is checked.
                LoadingDialog.closeLoadDialog();
                String errorStr = null;
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                try {
                    String value = response.body().string();
                    L.e(value);
                    JSONObject object = JSON.parseObject(value);
                    if (object.getInteger("code").intValue() == 200) {
                        List<Category> object1 = JSON.parseArray(object.getString("data"), Category.class);
                        if (object1!=null && object1.size()>0){
                            listCategory.clear();
                            listCategory.addAll(object1);
                            // Paging is reset so the first goods page is fetched fresh after the
                            // categories arrive.
                            pageNo=1;
                            allPageNumber = 0;
                            getList(1);
                        }
                    } else {
                        errorStr = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorStr = "服务器返回数据失败!";
                }
                // errorStr is set only on a non-200 code or a read failure, so a successful load
                // shows no toast.
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(activity, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Click handler that Ziyuan1Fg_ViewBinding attaches to the three filter bars and the publish
     * button.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3,R.id.iv_fabu})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_fabu:
                // Only tempType 0 may publish. The publish screen is started through the activity,
                // so result 1060 reaches the activity rather than this fragment; any other value
                // shows a dialog that offers the join page.
                if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                    activity.startActivityForResult(new Intent(activity, ShopfabuAty.class).putExtra("type", "7"),1060);
                }else{
                    new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入")
                        .setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, JoinWebAty.class));
                        }
                    }).show();
                }

                break;
            case R.id.ll_1://全部分类
                UIHelper.collectEventLog(activity,AnalyticsEvent.Product_Choose,AnalyticsEvent.Product_ChooseRemark,"");
                // The dialog's list is filled in OnInitViewListener each time the dialog opens.
                DialogFactory.showAllDialog1(activity, R.layout.shangpin_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        MyListView listview = (MyListView) view.findViewById(R.id.listview);
                        listCategories.clear();
                        Category category = new Category();
                        // Code -1 marks the 'all' entry; getList turns it into an empty
                        // goodsCategory.
                        category.setBaseCode(-1);
                        category.setBaseValue("全部");
                        listCategories.add(category);
                        for (Category categoryI : listCategory) {
                            listCategories.add(categoryI);
                        }
                        final CategoryAdapter adapter = new CategoryAdapter(activity, listCategories);
                        listview.setAdapter(adapter);
                        adapter.changeSelected(index);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The chosen row's code is stored as text (code 12 gives "12"),
                                // its name is shown in tv_1, and the list reloads from page one.
                                goodsCategory = listCategories.get(position).getBaseCode() + "";
                                index=position;
                                tv_1.setText(listCategories.get(position).getBaseValue());
                                allPageNumber = 0;
                                pageNo = 1;
                                getList(1);
                                dialog.dismiss();
                            }
                        });
                        // Taps on the dialog's root view, outside the list rows, close it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }

                });
                break;
            case R.id.ll_2:
                UIHelper.collectEventLog(activity,AnalyticsEvent.Product_Sort,AnalyticsEvent.Product_SortRemark,"");
                // Switches to sort type "1", highlights tv_2 and reloads from page one; ll_3 does
                // the same for type "2".
                type = "1";
                tv_2.setTextColor(Color.parseColor("#28B8A1"));
                tv_3.setTextColor(Color.parseColor("#232323"));
                allPageNumber = 0;
                pageNo = 1;
                getList(1);
                break;
            case R.id.ll_3:
                UIHelper.collectEventLog(activity,AnalyticsEvent.Product_Sort,AnalyticsEvent.Product_SortRemark,"");
                type = "2";
                tv_3.setTextColor(Color.parseColor("#28B8A1"));
                tv_2.setTextColor(Color.parseColor("#232323"));
                allPageNumber = 0;
                pageNo = 1;
                getList(1);
                break;
            default:
                break;
        }
    }
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    @Override
    protected void lazyLoad() {
        // Proceeds only once the view is bound, the fragment is visible and no earlier load has
        // run.
        if(!isPrepared || !isVisible || mHasLoadedOnce) {
            return ;
         }
        mHasLoadedOnce = true;
        getCategory();

    }

    /**
     * Requests one page of 20 goods for the current category, sort type and pageNo. tag 1 replaces
     * the list and tag 2 appends to it; both refresh indicators are stopped on every response.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        if ("-1".equals(goodsCategory)) {
            map.put("goodsCategory", "");
        } else {
            map.put("goodsCategory", goodsCategory);
        }
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Page size 20; a first page shorter than this disables load-more.
        map.put("length", "20");
        map.put("page", pageNo + "");
        map.put("type", type + "");
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findGoodsByCategory(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Both indicators are finished whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                listView.setVisibility(View.VISIBLE);

                if (response.body() == null) {
                    // With no body, a load-more step is undone and the shown list is cleared.
                    if (tag == 2) pageNo--;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                String errorStr = null;
                try {
                    String value = response.body().string();
                    L.e(value);
                    JSONObject object = JSON.parseObject(value);
                    if (object.getInteger("code").intValue() == 200) {
                        if (tag == 1) {
                            List<Map<String, String>> object1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // On the first page, an empty result clears the list and disables
                            // load-more. For example, 13 rows fill the list and also disable
                            // load-more, because 13 < 20, while exactly 20 rows keep it on.
                            if (null == object1 || object1.isEmpty()) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                                list.clear();
                                list.addAll(object1);
                                adapter.notifyDataSetChanged();
                                if (object1.size()<20) refreshLayout.setEnableLoadMore(false);
                            }
                        } else if (tag == 2) {
                            List<Map<String, String>> object1 = JSON.parseObject(object.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A later page with rows is appended. An empty page disables load-more
                            // but leaves pageNo advanced.
                            if (null!=object1 && !object1.isEmpty()) {
                                list.addAll(object1);
                                adapter.notifyDataSetChanged();
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }

                        }
                    } else {
                        // Error text is read from 'msg' here, while getCategory reads 'message'.
                        errorStr = object.getString("msg");
                        if (tag == 2) pageNo--;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNo--;
                    errorStr = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(activity, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                // For example, a network failure while loading page 3 sets pageNo back to 2, so
                // the next load-more asks for page 3 again.
                if (tag == 2) pageNo--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Public reload of the first page, with the same steps as pull-to-refresh.
     */
    public void onRefresh() {
        allPageNumber = 0;
        pageNo = 1;
        getList(1);
    }
    /**
     * Last first-visible row seen by the scroll listener; starts at 0.
     */
    private int firstVisibleItem=0;
}
