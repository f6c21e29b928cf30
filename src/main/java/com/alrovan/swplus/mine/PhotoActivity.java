/*
 * Lists a user's image wall as a three-column grid, paged 20 images at a time with pull-to-refresh
 * and load-more. When the listed user is the logged-in user, it also offers an edit mode for
 * deleting images. In edit mode, each tapped delete moves a URL from `list` (what is shown) to
 * `list1` (pending deletions). Confirming sends `list1` to the server in one request, and a
 * successful reply clears it and leaves edit mode. `pageNum` is advanced before a load-more and
 * stepped back on any failure, as in the plain viewer.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridImage3Adapter;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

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

public class PhotoActivity extends Base1Activity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    GridImage3Adapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * User whose images are shown, read from the "id" extra; it must be present, because it is
     * dereferenced in the owner check.
     */
    String id;
    @BindView(R.id.right_text)
    TextView right_text;

    @Override
    public void setView() {
        setContentView(R.layout.photo_activity);
    }

    int pageNum = 1;
    /**
     * URLs currently shown, in page order; it is also the list handed to the full-screen viewer.
     */
    List<String> list = new ArrayList<>();
    /**
     * URLs removed in edit mode but not yet deleted on the server. It is emptied only by a
     * successful delete reply.
     */
    List<String> list1 = new ArrayList<>();

    @Override
    protected void initDate() {
        title.setText("照片");
        id = getIntent().getStringExtra("id");
        // The edit button is shown only when this page belongs to the stored logged-in user.
        if (id.equals(SharedPreferencesUtils.getString("userId", ""))) {
            right_text.setText("编辑");
            right_text.setVisibility(View.VISIBLE);
        } else {
            right_text.setText("编辑");
            right_text.setVisibility(View.GONE);
        }
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setLayoutManager(manager);
        // The adapter is constructed here; it receives data via `setList` and exposes open/closed
        // edit state through `setOpen`.
        adapter = new GridImage3Adapter(this);


        recyclerView.setAdapter(adapter);

        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);

            }
        });

        adapter.setOnItemclickListener(new GridImage3Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int position) {
                Intent intent = new Intent(PhotoActivity.this, ImageshowActivity.class);
                // The cast holds because `list` is created as an `ArrayList`; the viewer gets
                // every loaded URL plus the tapped index.
                intent.putStringArrayListExtra("pic", (ArrayList<String>) list);
                intent.putExtra("position", position);
                startActivity(intent);
                // Passing 0, 0 suppresses the transition animation.
                overridePendingTransition(0, 0);
            }
        });

        adapter.setOnItemdeleteListener(new GridImage3Adapter.OnItemdeleteListener() {
            @Override
            public void onItemdelete(View v, int position) {
                // A position of -1 is ignored, so no list entry is touched.
                if (position == -1) {
                    return;
                }
                // The URL is copied to the pending list before removal, because removal shifts
                // later entries. With 5 items and position 1 deleted, `list1` gets the old item 1,
                // and items 2–4 move to 1–3. The range notify from 1 then rebinds them with their
                // new positions.
                list1.add(list.get(position));
                list.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, list.size());
            }
        });
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The label selects the action. The edit label opens delete mode; otherwise the
                // tap confirms, either closing locally when nothing was removed or sending the
                // pending deletions with a loading dialog.
                if ("编辑".equals(right_text.getText().toString())) {
                    adapter.setOpen(true);
                    adapter.notifyDataSetChanged();
                    right_text.setText("确定");
                } else {
                    if (list1.isEmpty()) {
                        adapter.setOpen(false);
                        adapter.notifyDataSetChanged();
                        right_text.setText("编辑");
                    } else {
                        // The dialog is closed by both `deleteImgsWall` callbacks.
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        deleteImgsWall();
                    }
                }
                break;
        }
    }

    /**
     * Loads one page into `list`: tag 1 replaces it with page 1, and tag 2 appends the next page.
     * Any failure during a tag 2 load decrements `pageNum` again.
     */
    public void getList(final int tag) {
        Map<String, String> maps = new HashMap<>();
        // The page size of "20" is what the `< 20` check below relies on to detect the last page.
        maps.put("length", "20");
        maps.put("page", pageNum + "");
        maps.put("access_token", SharedPreferencesUtils.getString("token", ""));
        maps.put("userId", id);
        L.e(maps.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userImgsWall(maps).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped, since either a refresh or a load-more may have
                // started this call.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String errMsg = "";
                if (response.body() == null) {
                    if (tag == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(PhotoActivity.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String resultJson = response.body().string();
                    L.e(resultJson);
                    JSONObject jsonObject = JSON.parseObject(resultJson);
                    // A non-200 `code` shows the server `message` and leaves the shown list
                    // unchanged.
                    if (jsonObject.getInteger("code") != 200) {
                        errMsg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        List<String> imgList = JSON.parseObject(jsonObject.getString("imgList"), new TypeReference<List<String>>() {
                        });
                        if (imgList != null && !imgList.isEmpty()) {
                            L.e(imgList.size());

                            // Re-enabled on each non-empty page, since an earlier short or empty
                            // page may have turned it off.
                            refreshLayout.setEnableLoadMore(true);

                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(imgList);
                                    // The adapter is given the same list instance and then fully
                                    // redrawn.
                                    adapter.setList(list);
                                    adapter.notifyDataSetChanged();

                                    //根据数据数量判断可否加载更多
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (imgList.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    } else {
                                        list.addAll(imgList);
                                        adapter.setList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;

                            }
                        } else {
                            // An empty or missing page redraws the current list and stops further
                            // load-more until a refresh.
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                    if (tag == 2) {
                        pageNum--;
                    }
                }
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(PhotoActivity.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops both indicators and steps back a load-more before the
                // toast.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(PhotoActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //    删除图片
    private void deleteImgsWall() {
        JSONObject jsonObject = new JSONObject();
        // The request body carries the pending URLs as `imgsArray` and the logged-in user's id;
        // the token travels as a separate argument.
        jsonObject.put("imgsArray", list1);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsonObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteImgsWall(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first so that every exit below leaves it dismissed.
                LoadingDialog.closeLoadDialog();
                String errMsg = "";
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PhotoActivity.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String resultJson = response.body().string();
                    L.e(resultJson);
                    JSONObject jsonObject = JSON.parseObject(resultJson);
                    // On a server error, `list1` and edit mode are kept, so confirming again
                    // resends the same URLs. The removed images stay off the displayed list.
                    if (jsonObject.getInteger("code") != 200) {
                        errMsg = jsonObject.getString("message");
                    } else {
                        // On success, the pending set is emptied and the grid leaves edit mode
                        // with the button label reset.
                        list1.clear();
                        UIHelper.showToast(PhotoActivity.this, "删除成功");
                        adapter.setOpen(false);
                        adapter.notifyDataSetChanged();
                        right_text.setText("编辑");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(PhotoActivity.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Pending deletions and edit mode survive a network failure, so the user can
                // confirm again.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PhotoActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
