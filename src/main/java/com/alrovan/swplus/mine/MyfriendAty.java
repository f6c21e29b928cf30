/*
 * Activity that only sets the myfrient_aty layout; its initDate does nothing.
 */
package com.alrovan.swplus.mine;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

//我的朋友
public class MyfriendAty extends BaseActivity{
    @Override
    public void setView() {
        setContentView(R.layout.myfrient_aty);
    }

    @Override
    protected void initDate() {

    }
}
