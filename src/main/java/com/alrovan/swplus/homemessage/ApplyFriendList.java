/*
 * Shows two request pages as tabs of a ViewPager tied to a TabLayout: an ApplyFg1 and an AppFg2,
 * each created with index "1". The back button finishes the activity.
 */
package com.alrovan.swplus.homemessage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;

public class ApplyFriendList extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @Override
    protected void initDate() {
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
        adapter.addFragment(ApplyFg1.newInstance("1"), "待处理请求");
        adapter.addFragment(AppFg2.newInstance("1"), "已发出请求");
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // With two pages, an offscreen limit of 1 keeps both fragments attached, so swiping
        // between them does not recreate either.
        viewpager.setOffscreenPageLimit(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.apply_friend);
    }

    @OnClick({ R.id.back})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
