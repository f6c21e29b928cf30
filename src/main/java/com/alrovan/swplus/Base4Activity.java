/*
 * BaseActivity.onCreate calls initStatusBar before setView, so barHeight is already set when
 * initDate lays out the top views.
 */
package com.alrovan.swplus;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 基类: a {@link BaseActivity} drawn under a transparent status bar; {@link #barHeight} is the
 * bar's height, by which the screens move their top views down.
 */
public abstract class Base4Activity extends BaseActivity {

    /** Height of the status bar, in pixels. */
    public int barHeight;

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        barHeight = ImmersionBar.getStatusBarHeight(this);
    }
}
