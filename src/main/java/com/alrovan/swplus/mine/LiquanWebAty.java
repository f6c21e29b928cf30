package com.alrovan.swplus.mine;

import com.alrovan.swplus.learn.WebActivity;

/**
 * 领券: the coupon page of the "url" extra, in the app's web container with its JS bridge.
 */
public class LiquanWebAty extends WebActivity {
}
