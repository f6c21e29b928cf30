/*
 * The empty initStatusBar skips BaseActivity's ImmersionBar setup.
 */
package com.alrovan.swplus;

/**
 * 基类: a {@link BaseActivity} that keeps the system's own status bar.
 */
public abstract class Base2Activity extends BaseActivity {

    @Override
    protected void initStatusBar() {
    }
}
