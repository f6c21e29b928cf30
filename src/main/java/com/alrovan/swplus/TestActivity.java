/*
 * Shows activity_test through data binding: setView inflates the layout, gets its binding object
 * and hands it a Bindtest whose name the layout can show, while initDate and onDestroy add nothing
 * of their own.
 */
package com.alrovan.swplus;

import android.databinding.DataBindingUtil;

import com.alrovan.swplus.bean.Bindtest;
import com.alrovan.swplus.databinding.ActivityTestBinding;

//DataBindeing   view与model相互绑定
public class TestActivity extends Base1Activity {

    @Override
    public void setView() {
        ActivityTestBinding mBinding = DataBindingUtil.setContentView(this,R.layout.activity_test);
        Bindtest bindtest = new Bindtest();
        bindtest.setName("2132131231");
        mBinding.setTest(bindtest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initDate() {

    }
}
