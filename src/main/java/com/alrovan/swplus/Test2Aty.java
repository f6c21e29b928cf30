/*
 * Screen built on BaseActivity: setView supplies the layout, and initDate gives the bound video
 * list a vertical layout manager. No adapter is attached here.
 */
package com.alrovan.swplus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

/**
 * Test screen for a video list: a vertical list, with a container above it for a video shown full
 * screen.
 */
public class Test2Aty extends BaseActivity {
    @BindView(R.id.list_item_recycler)
    RecyclerView listItemRecycler;
    @BindView(R.id.video_full_container)
    FrameLayout videoFullContainer;

    @Override
    public void setView() {
        setContentView(R.layout.test2_aty);
    }

    @Override
    protected void initDate() {
        // A RecyclerView lays out no rows until it has a layout manager.
        listItemRecycler.setLayoutManager(new LinearLayoutManager(this));
    }
}
