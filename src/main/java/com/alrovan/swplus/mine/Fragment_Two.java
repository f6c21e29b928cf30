/*
 * Shows one user's posts as a paged list in a RecyclerView. The first page loads when the fragment
 * is first visible, and later pages are appended through load-more. personalPage fetches the page
 * in pageNum into the shared list, which the DongtaiAdapter draws; load-more raises pageNum first,
 * and a failed request steps it back. Tapping a row opens the detail screen for a post, an
 * activity or a business chance. The row's menu sheet lets the profile's owner pin or unpin a post
 * through fitStick, which clears the list and reloads from page 1, or delete it through del, which
 * removes the row in place; any other viewer gets only a complaint option.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DongtaiAdapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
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

public class Fragment_Two extends BaseFragment {

    /**
     * Argument key under which newInstance stores the profile user's id and from which onCreate
     * reads it back into profileUserId.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View mFragmentView;
    /**
     * Set by lazyLoad just before the first request, so later lazyLoad calls never trigger another
     * first-page load; after that, pages come only through load-more or a reload from fitStick.
     */
    private boolean mHasLoadedOnce;
    /**
     * Becomes true only at the end of onCreateView, once views are bound and the adapter exists;
     * lazyLoad checks it so no request runs before the callbacks' refreshLayout and adapter are
     * set.
     */
    private boolean isPrepared;
    /**
     * Set in onAttach and used as the context for the adapter, dialogs, toasts and intents
     * throughout.
     */
    Activity activity;
    DongtaiAdapter adapter = null;
    /**
     * Row data as string maps, handed to the adapter by reference, so rows appended here appear
     * after a notify call; click positions index this list, and rows are read by the keys id,
     * index, activityParam and chanceParam.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Per-row flags handed to the adapter through setList; del removes the same position from this
     * list and from list so both shift together.
     */
    private List<Boolean> list1 = new ArrayList<>();
    /**
     * Viewed user's id, read from the arguments; it is sent as toUserId and compared with the
     * stored userId to choose the owner or visitor menu, and stays null if the fragment has no
     * arguments.
     */
    String profileUserId;
    /**
     * The page number sent as "page" starts at 1 and is reset to 1 only after a pin change.
     */
    int pageNum = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Passes the profile user's id through the arguments Bundle, which Android keeps when it
     * recreates the fragment, rather than through a constructor.
     */
    public static Fragment_Two newInstance(String resouces) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, resouces);
        Fragment_Two fragment = new Fragment_Two();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was created without newInstance, leaving
        // profileUserId null.
        if (getArguments() != null) {
            profileUserId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and then reused; everything after this block
        // still runs on each call, creating a new adapter and setting the listeners again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.two_fragment, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // Pull-to-refresh is off, so the bottom load-more is the only gesture that requests data.
        refreshLayout.setEnableRefresh(false);
        // The adapter gets the same list instance that personalPage, fitStick and del change.
        adapter = new DongtaiAdapter(activity, list);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request. After the first page-1 load, the first
                // load-more asks for page 2. A failed request steps pageNum back.
                pageNum++;
                personalPage();
            }
        });
        //设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemclickListener(new DongtaiAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int position) {
                // Opens the post detail screen with the row's "id".
                activity.startActivity(new Intent(activity, DynamicdetailAty.class)
                        .putExtra("id", list.get(position).get("id")));
            }

            @Override
            public void onHdItemClick(View view, int position) {
                // A row's activityParam holds a JSON string; its activityId is what the activity
                // detail screen receives.
                JSONObject obj = JSON.parseObject(list.get(position).get("activityParam"));
                startActivity(new Intent(activity, HuodongDetail.class)
                        .putExtra("id", obj.getString("activityId")));
            }

            @Override
            public void onBusiItemClick(View view, int position) {
                // Same pattern as above: chanceParam is JSON and its chanceId goes to the business
                // detail screen.
                JSONObject obj = JSON.parseObject(list.get(position).get("chanceParam"));
                startActivity(new Intent(activity, BusinessDetail.class)
                        .putExtra("id", obj.getString("chanceId")));
            }
        });
        adapter.setOnItemDingclickListener(new DongtaiAdapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View v, int position) {
                // The sheet depends on ownership. If the viewed user in profileUserId is the stored
                // userId, it offers pin or unpin and delete. Otherwise it offers only a complaint.
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    // The row's "index" marks pin state: "1" means pinned and gets an unpin
                    // option, any other non-empty value gets pin, and a missing or empty value
                    // falls to the outer else, which also offers pin.
                    if (StringUtils.isNotEmpty(list.get(position).get("index"))) {
                        if ("1".equals(list.get(position).get("index"))) {
                            //取消置顶
                            DialogFactory.showAllDialog1(activity, R.layout.dialog_item, R.style.CustomDialog
                                    , 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                        // dialog_item has two text views: tv_1 is relabelled for
                                        // the pin action, tv_2 starts a delete, and a tap anywhere
                                        // else on the sheet's root view dismisses it.
                                        @Override
                                        public void OnInitViewListener(View v, final Dialog dialog) {
                                            TextView tv_1 = v.findViewById(R.id.tv_1);
                                            TextView tv_2 = v.findViewById(R.id.tv_2);
                                            tv_1.setText("取消置顶");
                                            tv_1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The loading dialog shown here is closed in
                                                    // fitStick's callbacks; type "0" asks the server to
                                                    // unpin.
                                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                                    fitStick(list.get(position).get("id"), "0");
                                                    dialog.dismiss();
                                                }
                                            });
                                            tv_2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //删除
                                                    new ConfimDialog(activity).builder().setMessage("您确定要删除吗？").setPositiveButton(new DialogInterface.OnClickListener() {
                                                        // Only the confirm button reaches del; it passes the
                                                        // row position so a successful delete can remove
                                                        // that row locally.
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            LoadingDialog.getInstance(activity).showLoadDialog("");
                                                            del(list.get(position).get("id"), position);
                                                            dialog.dismiss();
                                                        }
                                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                                    // The sheet closes as soon as the confirm dialog is
                                                    // shown; the confirm dialog then stays up on its
                                                    // own.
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
                                    }
                            );
                        } else {
                            //置顶
                            DialogFactory.showAllDialog1(activity, R.layout.dialog_item, R.style.CustomDialog
                                    , 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View v, final Dialog dialog) {
                                            TextView tv_1 = v.findViewById(R.id.tv_1);
                                            TextView tv_2 = v.findViewById(R.id.tv_2);
                                            tv_1.setText("置顶");
                                            tv_1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                                    // Type "1" asks the server to pin this post.
                                                    fitStick(list.get(position).get("id"), "1");
                                                    dialog.dismiss();
                                                }
                                            });
                                            tv_2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // This delete confirmation is a support AlertDialog,
                                                    // and unlike the other two paths it calls del
                                                    // without showing the loading dialog first.
                                                    new AlertDialog.Builder(activity)
                                                            .setMessage("删除后将不可恢复，是否继续？")
                                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    del(list.get(position).get("id"), position);
                                                                    dialog.dismiss();
                                                                }
                                                            })
                                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).show();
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
                                    }
                            );
                        }
                    } else {
                        //置顶
                        DialogFactory.showAllDialog1(activity, R.layout.dialog_item, R.style.CustomDialog
                                , 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View v, final Dialog dialog) {
                                        TextView tv_1 = v.findViewById(R.id.tv_1);
                                        TextView tv_2 = v.findViewById(R.id.tv_2);
                                        // A row with no "index" value is treated like an unpinned
                                        // one.
                                        tv_1.setText("置顶");
                                        tv_1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                LoadingDialog.getInstance(activity).showLoadDialog("");
                                                fitStick(list.get(position).get("id"), "1");
                                                dialog.dismiss();
                                            }
                                        });
                                        tv_2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //删除
                                                new ConfimDialog(activity).builder().setMessage("您确定要删除吗？").setPositiveButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        LoadingDialog.getInstance(activity).showLoadDialog("");
                                                        del(list.get(position).get("id"), position);
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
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
                                }
                        );
                    }
                } else {
                    //举报
                    DialogFactory.showAllDialog1(activity, R.layout.dialog_item, R.style.CustomDialog
                            , 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View v, final Dialog dialog) {
                                    TextView tv_1 = v.findViewById(R.id.tv_1);
                                    TextView tv_2 = v.findViewById(R.id.tv_2);
                                    tv_1.setText("投诉");
                                    // Hiding tv_2 leaves the complaint as the sheet's only option
                                    // for a viewer who is not the owner.
                                    tv_2.setVisibility(View.GONE);
                                    tv_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The complaint only shows a toast; no request is
                                            // sent.
                                            UIHelper.showToast(activity, "已反馈成功");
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
                            }
                    );

                }
            }
        });

        isPrepared = true;
        // 只有Fragment onCreateView好了，set isPrepared = true，才能去调用lazyLoad()的懒加载逻辑
        lazyLoad();
        // Returns the cached view, which is the same object on every call after the first.
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        //要确保isPrepared为true, 并且是第一次加载
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            // The flag is set before the request, so even if the first load fails, lazyLoad does
            // not retry it; only load-more can ask again.
            mHasLoadedOnce = true;
            personalPage();
        }
    }

    /**
     * Requests page pageNum of profileUserId's posts as seen by the stored user, 20 per page with
     * dataType "1". The results are appended to list.
     */
    public void personalPage() {
        // The request names the viewer (fromUserId, the stored user) and the profile shown
        // (toUserId); the server's code field and "list" array are read back in onResponse.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", profileUserId);
        map.put("dataType", "1");
        map.put("length", "20");
        map.put("page", pageNum + "");
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        service.myInfopublishList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both the loading dialog and the load-more spinner are closed on every response,
                // including a failed one.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for an unsuccessful HTTP status; stepping pageNum
                // back, but never below 1, makes the next load-more ask for the same page again.
                if (response.body() == null) {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(result);
                    // Any code other than 200 shows the server's message and rolls the page back,
                    // as for a null body.
                    if (object.getInteger("code") != 200) {
                        message = object.getString("message");
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    } else {
                        // The server's "list" field is parsed into string maps; this local list1
                        // hides the field, which is reached below as Fragment_Two.this.list1.
                        List<Map<String, String>> list1 = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 != null && list1.size() > 0) {
                            list.addAll(list1);
                            for (int i = 0; i < list.size(); i++) {
                                Fragment_Two.this.list1.add(false);
                            }
                            // The flags are handed over before notifyDataSetChanged redraws all
                            // rows, including the newly appended ones.
                            adapter.setList(Fragment_Two.this.list1);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty or missing page turns load-more off until a reload. Only on page
                            // 1 is the adapter also told to show its empty state.
                            if (pageNum == 1) {
                                adapter.setEmpty(true);
                            }
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                } catch (IOException e) {
                    // Reading the body failed: the page is rolled back and a fixed message is
                    // shown.
                    e.printStackTrace();
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    message = "服务器返回数据失败!";
                }
                // message stays empty on success, so a toast appears only for a server error
                // message or a read failure.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                // No connection or other transport failure: roll the page back so the next
                // load-more repeats it.
                if (pageNum > 1) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Pins (type "1") or unpins (type "0") post id for the stored user. On success it clears list
     * and reloads from page 1 through personalPage().
     */
    public void fitStick(String id, String type) {
        // Unlike personalPage, this sends the stored user as userId; infoId names the post and
        // type is "1" to pin or "0" to unpin.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("infoId", id);
        map.put("type", type);
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        service.fitStick(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body returns silently, with no toast, after the loading dialog has
                // already been closed.
                if (response.body() == null) {
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(result);
                    if (object.getInteger("code") != 200) {
                        message = object.getString("message");
                    } else {
                        // On success, both lists are cleared and the adapter is notified so old
                        // rows disappear. pageNum is reset to 1 and load-more is turned back on,
                        // since an earlier empty page may have disabled it. The reload then shows
                        // the server's new pin order.
                        list.clear();
                        list1.clear();
                        adapter.notifyDataSetChanged();
                        pageNum = 1;
                        refreshLayout.setEnableLoadMore(true);
                        personalPage();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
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
     * Deletes post infoId for the stored user; on success it removes the row at position locally
     * instead of reloading, so other rows and pageNum are untouched.
     */
    private void del(String infoId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", infoId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        service.delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    // Unlike the other two callbacks, a null body here shows a toast.
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(result);
                    if (object.getInteger("code") != 200) {
                        message = object.getString("message");
                    } else {
                        UIHelper.showToast(activity, "删除成功");
                        // A position of -1 deletes on the server but leaves the local lists alone.
                        if (position != -1) {
                            list.remove(position);
                            list1.remove(position);
                            // notifyItemRemoved animates the removal; notifyItemRangeChanged from
                            // position rebinds the rows that moved up, so a row that was at
                            // position 3 is bound again as position 2.
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, list.size());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
