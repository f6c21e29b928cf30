/*
 * Inflates the tag-cloud test layout, with its TagCloudView field bound by id; initDate sets up
 * nothing further.
 */
package com.alrovan.swplus.mine;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.widget.tagcloud.TagCloudView;

import butterknife.BindView;

/**
 * Test screen for the 3D tag cloud.
 */
public class MineTest2Aty extends BaseActivity {
    @BindView(R.id.tagview)
    TagCloudView mTagCloudView;

    @Override
    public void setView() {
        setContentView(R.layout.mine_test2_aty);
    }

    @Override
    protected void initDate() {
    }
}
