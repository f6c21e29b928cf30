/*
 * Shows one user's image wall as a three-column grid, with an optional video header above it.
 * Images are fetched 20 per page: tag 1 reloads page 1 and replaces the list, and tag 2 appends
 * the next page. The refresh and load-more listeners change `pageNum` before calling `getList`.
 * The callbacks step `pageNum` back when a load-more fails, so it stays on the last page that
 * arrived. The shared `list` backs both the grid and the full-screen preview opened by tapping a
 * cell.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PhotoAdaper1;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Photo1Activity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * User whose images are listed, read from the "id" extra and sent as `userId`.
     */
    String id;
    /**
     * Every image URL loaded so far, in page order. The same instance is given to the adapter and
     * to the preview, so a tapped position indexes the same URL in both.
     */
    List<String> list = new ArrayList<>();
    PhotoAdaper1 adapter;
    Activity activity;
    /**
     * 1-based page number sent to the server. It is advanced before a load-more request and undone
     * on any failure.
     */
    int pageNum = 1;

    RoundedImageView iv_video;
    TextView tv_sp;
    /**
     * `myvideo` (the "url" extra) decides whether the header shows and is passed to
     * `PersonVideoAty`; `myvideoUrl` (the "url1" extra) is the image loaded into `iv_video`.
     */
    String myvideo,myvideoUrl;

    RelativeLayout rl_video;

    @Override
    public void setView() {
        setContentView(R.layout.photo1_activity);
    }

    @Override
    protected void initDate() {
        activity = this;

        title.setText("个人展示区");
        id = getIntent().getStringExtra("id");
        myvideo = getIntent().getStringExtra("url");
        myvideoUrl = getIntent().getStringExtra("url1");
        adapter = new PhotoAdaper1();


        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItem1Decoration(3, 15,false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Inflated against the recycler's parent only to get layout params, without attaching it;
        // the adapter then holds it as a header above the grid.
        View headView = getLayoutInflater().inflate(R.layout.head_video, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headView);

        tv_sp = headView.findViewById(R.id.tv_sp);
        rl_video = headView.findViewById(R.id.rl_video);

        iv_video = headView.findViewById(R.id.iv_video);

        // The cast requires `rl_video`'s parent in `head_video` to be a `LinearLayout`. The box is
        // device width minus 30 px, with height at 16:9. For a 1080 px screen, the width is 1050
        // and the height is 1050*9/16 = 590 after integer division.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams)rl_video.getLayoutParams();
        linearParams1.width = UIHelper.getDeviceWidth()-30;
        linearParams1.height = (UIHelper.getDeviceWidth()-30)*9/16;
        rl_video.setLayoutParams(linearParams1);

        // The header text and video box appear only when the "url" extra is non-empty.
        if (StringUtils.isNotEmpty(myvideo)) {
            tv_sp.setVisibility(View.VISIBLE);
            rl_video.setVisibility(View.VISIBLE);
            GlideUtils.into169Course(myvideoUrl,iv_video);
        } else {
            tv_sp.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
        }

        // This is set even when the box is hidden; a GONE view gets no clicks, so it only fires
        // when a video exists.
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity,PersonVideoAty.class)
                        .putExtra("url",myvideo));
            }
        });

        // First load; it runs before the listeners exist, so it is a plain page-1 replace.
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
                // The page is advanced before the request; each failure path in `getList`
                // decrements it again when `tag` is 2.
                pageNum++;
                getList(2);

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the preview over the whole loaded list, starting at the tapped position,
                // and lets a drag close it.
                ImagePreview.getInstance()
                        .setContext(Photo1Activity.this)
                        .setIndex(position)
                        .setImageList(list)
                        .setEnableDragClose(true)
                        .start();
            }
        });
    }

    @OnClick(R.id.back)
    public void Onclick() {
        finish();
    }

    //获取相片
    public void getList(final int tag) {
        // The page size of "20" must match the `< 20` check below, which decides when to stop
        // offering load-more.
        Map<String, String> maps = new HashMap<>();
        maps.put("length", "20");
        maps.put("page", pageNum + "");
        maps.put("access_token", SharedPreferencesUtils.getString("token",""));
        maps.put("userId", id);
        L.e(maps.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userImgsWall(maps).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are stopped, because either a refresh or a load-more may have
                // started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String errMsg = "";
                // With no body, the cached list is kept, a load-more page is stepped back and a
                // retry toast is shown.
                if (response.body() == null) {
                    // A failed load-more steps back the page; a failed refresh leaves it at 1.
                    if (tag == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(Photo1Activity.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String resultJson = response.body().string();
                    L.e(resultJson);
                    JSONObject jsonObject = JSON.parseObject(resultJson);
                    // A non-200 `code` shows the server's `message` and keeps the current list
                    // unchanged.
                    if (jsonObject.getInteger("code") != 200) {
                        errMsg = jsonObject.getString("message");
                        if (tag == 2) {
                            pageNum--;
                        }
                    } else {
                        // `imgList` is read as a JSON array of URL strings.
                        List<String> imgList = JSON.parseObject(jsonObject.getString("imgList"), new TypeReference<List<String>>() {
                        });
                        if (imgList != null && !imgList.isEmpty()) {
                            L.e(imgList.size());

                            // Re-enabled on each non-empty page, because an earlier short or empty
                            // page may have turned load-more off.
                            refreshLayout.setEnableLoadMore(true);

                            // Tag 1 replaces the list with page 1; tag 2 appends the new page to
                            // what is already shown.
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(imgList);
                                    adapter.setNewData(list);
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
                                        adapter.setNewData(list);
                                    }
                                    break;

                            }
                        } else {
                            // An empty or missing page keeps the current list and turns load-more
                            // off. For example, an empty page 3 leaves `pageNum` at 3, and only a
                            // refresh (which resets it to 1) brings load-more back.
                            adapter.setNewData(list);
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
                // The one place where parse and server errors become a toast; success leaves
                // `errMsg` empty.
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(Photo1Activity.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure stops both indicators and undoes a load-more's page step
                // before telling the user.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(Photo1Activity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
