/*
 * Activity that inflates the group_detail1 layout; its initDate hook does nothing.
 */
package com.alrovan.swplus.shangbang;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

public class GroupDetail1 extends BaseActivity{
    @Override
    public void setView() {
        setContentView(R.layout.group_detail1);
    }

    @Override
    protected void initDate() {

    }

}
