/*
 * Runs the work-bench screen: a TabLayout over a three-page ViewPager holding a task page, the
 * notice page and a member page. The unread-notice count arrives as the "num" intent extra and is
 * passed to the notice page. It also appears as a "+n" badge on the middle tab's custom view. Each
 * time the notice page marks a notice read it calls update(), which lowers the count and redraws
 * the badge. Back closes the screen; the right-hand text opens task creation.
 */
package com.alrovan.swplus.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的工作台
 */
public class WorkbenchAty extends BaseActivity implements WorkmsgFg.UpdatenumListener {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    private TextView tv_tab_title, tv_tab_msg;
    private List<Fragment> mFragments = new ArrayList<>();
    MypagerAdapter mypagerAdapter;
    /**
     * Unread count behind the badge; 0 when the "num" extra is absent.
     */
    int num;

    @Override
    protected void initDate() {
        num = getIntent().getIntExtra("num", 0);
        mFragments.add(WorktaskFg.newInstance(""));
        mFragments.add(WorkmsgFg.newInstance(num));
        mFragments.add(WorkvipFg.newInstance(""));
        mypagerAdapter = new MypagerAdapter(getSupportFragmentManager(), WorkbenchAty.this, mFragments);
        view_pager.setAdapter(mypagerAdapter);
        // Three pages and a limit of 3 keep every page alive once created, so tab switches do not
        // rebuild the lists.
        view_pager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(view_pager);
        // setupWithViewPager links tab taps to pages and adds default tabs; those are removed and
        // replaced by three tabs built here in mFragments order, so tab i still opens page i.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText("任务"));
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(R.layout.tab_tip_view);
        tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
        tv_tab_msg = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_msg);
        tabLayout.addTab(tab);
        tabLayout.addTab(tabLayout.newTab().setText("我的会员"));
        // Example: num = 3 shows "+3"; num = 0 hides the badge with GONE so it takes no space.
        if(num>0){
            tv_tab_msg.setVisibility(View.VISIBLE);
            tv_tab_msg.setText("+"+num);
        }else{
            tv_tab_msg.setVisibility(View.GONE);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the middle tab has a custom view, so only its selection changes the title
                // colour: darker when selected, lighter when not.
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void setView() {
        setContentView(R.layout.wordbench_aty);
    }

    @Override
    public void update() {
        // Called once per notice marked read. Example: from 2 the badge reads "+1"; from 1 the
        // count reaches 0 and the badge is hidden.
        num--;
        if(num>0){
            tv_tab_msg.setVisibility(View.VISIBLE);
            tv_tab_msg.setText("+"+num);
        }else{
            tv_tab_msg.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(WorkbenchAty.this, WorktaskAddAty.class));
                break;
        }
    }

    class MypagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList;
        private Context context;

        public MypagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
