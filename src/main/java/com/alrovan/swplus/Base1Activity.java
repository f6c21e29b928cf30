package com.alrovan.swplus;

/**
 * 基类: screens with a white status bar and dark status-bar text, used by the login and publishing
 * screens; the same as {@link BaseActivity}.
 */
public abstract class Base1Activity extends BaseActivity {
}
