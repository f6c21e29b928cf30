/*
 * Shows the user's business listings as three swipeable tabs (我发布的, 我感兴趣的, 我介绍的), each a fragment,
 * with the back button closing the screen.
 */
package com.alrovan.swplus.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.homepage.BusiFabuFg;
import com.alrovan.swplus.homepage.BusiFabuFg2;
import com.alrovan.swplus.homepage.BusiFabuFg3;

public class BusiMineAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    int flag=0;

    @Override
    protected void initDate() {
        title.setText("我的生意");
        // The "flag" extra picks the starting tab: 0 (the default) to 2 match the pages in the
        // order added.
        flag = getIntent().getIntExtra("flag",0);
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
        adapter.addFragment(BusiFabuFg.newInstance(""),"我发布的");
        adapter.addFragment(BusiFabuFg2.newInstance(""),"我感兴趣的");
        adapter.addFragment(BusiFabuFg3.newInstance(""),"我介绍的");
        viewpager.setAdapter(adapter);
        // Tab titles come from the adapter, so the fragments are added before this call.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(flag);
        // With three pages and a limit of 2, all three stay alive whichever page is shown.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void setView() {
        setContentView(R.layout.busi_mine_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
