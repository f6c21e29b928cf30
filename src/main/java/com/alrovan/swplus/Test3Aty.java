/*
 * Screen on BaseActivity that loads its layout in setView and, in initDate, gives the bound list a
 * vertical linear layout manager without attaching any adapter.
 */
package com.alrovan.swplus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

/**
 * Test screen for a vertical list of videos.
 */
public class Test3Aty extends BaseActivity {
    @BindView(R.id.list_item_recycler)
    RecyclerView videoList;

    @Override
    public void setView() {
        setContentView(R.layout.test3_aty);
    }

    @Override
    protected void initDate() {
        videoList.setLayoutManager(new LinearLayoutManager(this));
    }
}
