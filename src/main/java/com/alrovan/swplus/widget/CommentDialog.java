/*
 * Shows the comments of one short video in a bottom sheet, loads them from the server 30 rows per
 * page as the user scrolls, and lets the user post a new comment or delete one through a confirm
 * dialog. The video id is put into the arguments by newInstance and read back in onCreate, and
 * every request sends it. onCreateView binds the views and asks for page 1. The getList callbacks
 * share pageNum and list: rows from each page are appended to list, and pageNum is stepped back
 * when a page fails. A new comment is inserted at the top of the adapter, and a deleted one is
 * removed by its adapter position.
 */
package com.alrovan.swplus.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Comment1Adapter;
import com.alrovan.swplus.dialog.Comment2Dialog;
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

public class CommentDialog extends BaseBottomSheetDialog {

    /**
     * Text is replaced with the server's commentCount after each successful page load.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Hidden as soon as the view is created, and stopped and hidden again when every page request
     * ends.
     */
    @BindView(R.id.dy_loading)
    DYLoadingView loadingView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Given to the adapter so it has a layout to show when there are no rows.
     */
    View emptyView;
    private Comment1Adapter commentAdapter;
    /**
     * Holds the rows of every page loaded so far and is passed to the adapter after each non-empty
     * page.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Set in onAttach and used as the context for dialogs, menus and toasts.
     */
    Activity activity;
    private View view;
    /**
     * Optional counter owned by the caller and set through setTextView. Its text must parse as an
     * int, or posting a comment throws NumberFormatException.
     */
    TextView commentCountView;
    /**
     * 1-based page number sent by getList. Load-more raises it before the request, and each
     * failure path lowers it again but never below 1.
     */
    int pageNum = 1;

    String shortVideoId;
    /**
     * The close icon dismisses the sheet. The comment button opens an input dialog, and its commit
     * callback sends the text as typed with no length check, then closes that dialog.
     */
    @OnClick({R.id.iv_cuowu, R.id.tv_comment})
    public void Onclick(View view) {
        switch (view.getId()){
            case R.id.iv_cuowu:
                dismiss();
                break;
            case R.id.tv_comment:
                Comment2Dialog dialog = new Comment2Dialog(activity,"说点什么吧");
                dialog.setOnCommitListener(new Comment2Dialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        UIHelper.displaykeyboard1(activity, editText);
                        sendComment(editText.getText().toString(),shortVideoId);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 获取弹窗应显示高度, 弹窗高度不超过屏幕高,减去一个距离
     *
     * @return height  弹窗高度
     */
    @Override
    protected int getHeight() {
        // Pixels, not dp. For example, a 1920 px tall screen gives 1920 - 600 = 1320 px.
        return getResources().getDisplayMetrics().heightPixels - 600;
    }

    /**
     * The id goes into the Fragment arguments, which survive recreation, under the key that
     * onCreate reads.
     */
    public static CommentDialog newInstance(String shortVideoId) {
        Bundle args = new Bundle();
        // 传递数据
        args.putString("fragment_index", shortVideoId);
        CommentDialog fragment = new CommentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取数据
        if (getArguments() != null) {
            shortVideoId = getArguments().getString("fragment_index");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be inflated and bound before any bound field is used below.
        view = inflater.inflate(R.layout.dialog_comment, container);
        ButterKnife.bind(this,view);
        commentAdapter = new Comment1Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(commentAdapter);
        // Pull-to-refresh is off, so the only way to load more rows is load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        loadingView.setVisibility(View.GONE);
        emptyView = inflater.inflate(R.layout.empty_layout, container);
        commentAdapter.setEmptyView(emptyView);
        // Only the delete icon inside a row reacts. It opens a popup with the complain item
        // hidden, and choosing delete asks for confirmation before deleteComment runs.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                L.e("i"+position);
                if (view.getId() == R.id.iv_delete){
                    PopupMenu menu = new PopupMenu(activity, view);
                    menu.getMenuInflater().inflate(R.menu.delete_menu, menu.getMenu());
                    menu.getMenu().findItem(R.id.complain).setVisible(false);
                    menu.show();
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (menuItem.getItemId() == R.id.delete){
                                new AlertDialog.Builder(activity)
                                        .setMessage("删除评论后将不可恢复，是否继续？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Uses the position captured at click time and reads
                                                // that row's id from the adapter's current data when
                                                // the user confirms.
                                                deleteComment(commentAdapter.getData().get(position).get("id"),position);
                                                dialogInterface.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                            return true;
                        }
                    });

                }
            }
        });
        // Set to 1 before the first request so a newly created view always starts from the first
        // page.
        pageNum = 1;
        getList();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request. The getList failure paths lower it again so the same
                // page is asked for on the next try.
                pageNum++;
                getList();
            }
        });
        return view;
    }

    /**
     * Sends the page number and page size as form parameters and handles the reply on Retrofit's
     * callback. A successful page appends its rows, an empty page turns off load-more, and any
     * failure rolls back pageNum and shows a toast.
     */
    public void getList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("length", "30");
        params.put("page", pageNum+"");
        params.put("shortVideoId", shortVideoId);
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 日志中不输出 token
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("access_token");
        L.e(loggedParams.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoComment(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Ends the load-more animation first, so it stops whatever the outcome.
                refreshLayout.finishLoadMore();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                // Retrofit gives a null body for non-2xx responses; the accumulated rows are
                // dropped, the page counter is stepped back and a retry toast is shown.
                if (response.body() == null) {
                    if (pageNum > 1) pageNum--;
                    list.clear();
                    commentAdapter.notifyDataSetChanged();
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }

                // Stays empty on success. Any non-empty value triggers the shared rollback and
                // toast at the end.
                String errorStr = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jo = JSON.parseObject(str);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        errorStr = jo.getString("message");
                    } else {
                        List<Map<String, String>> activities = JSON.parseObject(jo.getString("list"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        // A missing or empty list means there are no more pages, so load-more is
                        // turned off for the rest of this dialog.
                        if (activities == null || activities.isEmpty()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            list.addAll(activities);
                            // For example, after page 1 with 30 rows, a page 2 with 12 rows makes
                            // list hold 42 rows.
                            commentAdapter.setNewData(list);
                        }
                        tv_title.setText(jo.getString("commentCount")+"条评论");
                        errorStr = "";
                    }
                } catch (IOException e) {
                    // Only reading the body can throw IOException. It is reported with a generic
                    // read-failure message.
                    errorStr = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(errorStr)) {
                    // For example, if page 3 fails, pageNum goes back to 2, so the next load-more
                    // asks for page 3 again.
                    if (pageNum > 1) pageNum--;
                    UIHelper.showToast(activity, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishLoadMore();
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Posts a JSON body with the video id, text and userId, and passes the token as a separate
     * call argument. On code 200 it adds one to the caller's counter and inserts a new row at
     * index 0. That row is built from the server's returned data and from the name and avatar
     * saved in preferences, with a fixed "just now" date label.
     */
    private void sendComment(String comment,String videoId) {
        JSONObject params = new JSONObject();
        params.put("shortVideoId", videoId);
        params.put("comment", comment);
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).svaddComment(body,
                SharedPreferencesUtils.getString("token", ""));
        L.e(params.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Returns without touching any UI when the sheet is no longer attached.
                if (activity==null){
                    return;
                }
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }

                String errorStr = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jo = JSON.parseObject(str);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        errorStr = jo.getString("message");
                    } else {
                        if (commentCountView!=null){
                            // For example, a counter showing "12" becomes "13".
                            int count = Integer.parseInt(commentCountView.getText().toString());
                            commentCountView.setText((count+1)+"");
                        }
                        UIHelper.showToast(activity,"评论成功");
                        JSONObject json = jo.getJSONObject("data");
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("headImgUrl", SharedPreferencesUtils.getString("headImgUrl",""));
                        map.put("nickname", SharedPreferencesUtils.getString("nickname",""));
                        map.put("createDateLabel", "刚刚");
                        map.put("comment", json.getString("comment"));
                        map.put("id", json.getString("id"));
                        map.put("userId", json.getString("userId"));
                        map.put("shortVideoId", json.getString("shortVideoId"));
                        commentAdapter.addData(0,map);
                        L.e("aa"+list.size());
                    }
                } catch (IOException e) {
                    errorStr = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(activity, errorStr);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (activity==null){
                    return;
                }
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");

            }
        });
    }
    /*删除评论*/
    public void deleteComment(String commentId,final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        params.put("commentId", commentId);
        params.put("shortVideoId", shortVideoId);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).shortVideoDeleteComment(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body ends here with no toast.
                if (response.body() == null) {
                    return;
                }
                String errorStr = "";
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject jo = JSON.parseObject(str);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        errorStr = jo.getString("msg");
                    } else {
                        UIHelper.showToast("删除成功");
                        // Relies on position still pointing to the same row as when the menu was
                        // opened.
                        commentAdapter.remove(position);
                        L.e("bb"+list.size());
                    }
                } catch (IOException e) {
                    errorStr = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(errorStr)) {
                    UIHelper.showToast(activity, errorStr);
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
     * The view given here is incremented after each comment is posted successfully, so its text
     * must be an integer.
     */
    public void setTextView(TextView textView){
        commentCountView = textView;
    }
}
