package com.alrovan.swplus.mine;

import com.alrovan.swplus.learn.WebActivity;

/**
 * 会员: the membership page of the "url" extra (type 0/1/2 picks the membership kind), with the
 * app's JS bridge, whose pay action opens OpenVipAty. It is shown as WebActivity shows a page.
 */
public class VipWebAty extends WebActivity {
}
