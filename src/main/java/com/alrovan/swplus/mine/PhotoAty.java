/*
 * Shows a three-column grid of the image paths passed in the 'pic' intent extra, reveals them 13
 * at a time as the user loads more, and opens a full-screen preview of the tapped image. initDate
 * sets up the grid, adapter and refresh listeners and loads the first page. Refresh and load-more
 * both go through getData, which copies the next slice of imgList into list and hands it to the
 * adapter. pageNum is the shared cursor: refresh resets it to 1, and load-more increments it
 * before calling getData.
 */
package com.alrovan.swplus.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.widget.GridImage3Adapter;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PhotoAty extends Base1Activity {

    int pageNum = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Full set of paths from the intent; list holds only the prefix shown so far.
     */
    ArrayList<String> imgList = new ArrayList<>();
    List<String> list = new ArrayList<>();
    GridImage3Adapter adapter;

    @Override
    public void setView() {
        setContentView(R.layout.photo_activity);
    }

    @Override
    protected void initDate() {
        title.setText("照片");
        right_text.setVisibility(View.GONE);
        imgList = getIntent().getStringArrayListExtra("pic");
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        recyclerView.setLayoutManager(manager);
        adapter = new GridImage3Adapter(this);
        recyclerView.setAdapter(adapter);
        pageNum = 1;
        getData(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Re-enabled because getData turns load-more off once the last page is reached.
                refreshLayout.setEnableLoadMore(true);
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getData(2);
            }
        });
        adapter.setOnItemclickListener(new GridImage3Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // list is filled from imgList in order starting at index 0, so the adapter
                // position is also the index into the full imgList.
                ImagePreview.getInstance()
                        .setContext(PhotoAty.this)
                        .setIndex(position)
                        .setImageList(imgList)
                        .setEnableDragClose(true)
                        .start();
            }
        });
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    /**
     * type 1 starts from an empty list; any other value appends. Example with 30 images: page 1
     * adds indexes 0-12, page 2 adds 13-25, and page 3 sees only 4 left, adds 26-29 and disables
     * load-more.
     */
    private void getData(int type) {
        if (type == 1) {
            list.clear();
        }
        refreshLayout.finishRefresh(1500);
        refreshLayout.finishLoadMore(1500);
        // pages of 13 images taken from the local list
        for (int i = (pageNum - 1) * 13; i < (imgList.size() - (pageNum - 1) * 13 > 13 ? pageNum * 13 : imgList.size()); i++) {
            list.add(imgList.get(i));
        }
        // With exactly 26 images, page 2 leaves 13 remaining, which is not below 13, so load-more
        // stays on until page 3 adds nothing and turns it off.
        if (imgList.size() - (pageNum - 1) * 13 < 13) {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();

    }
}
