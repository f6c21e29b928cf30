/*
 * Shows two CoachallFg pages, created with the arguments "1" and "2", in a tabbed ViewPager titled
 * "全部教练". It opens on the page named by the "index" intent extra, or 0 when the extra is absent.
 * Tab titles in dataList and fragments in mFragments are added in the same order, so position 0
 * pairs "创业教练" with page "1".
 */
package com.alrovan.swplus.learn;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;

import java.util.ArrayList;
import java.util.List;

public class CoachAllAty extends BaseActivity {

    private List<String> dataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    Adapter_Page myFragmentPagerAdapter;

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.title)
    TextView title;

    int index;

    @Override
    protected void initDate() {
        title.setText("全部教练");
        index = getIntent().getIntExtra("index", 0);
        dataList.add("创业教练");
        dataList.add("私董教练");

        mFragments.add(CoachallFg.newInstance("1"));
        mFragments.add(CoachallFg.newInstance("2"));

        myFragmentPagerAdapter = new Adapter_Page(getSupportFragmentManager(), mFragments, dataList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(view_pager);
        // With two fragments the limit is 1, so both pages stay alive while the other one is
        // shown.
        view_pager.setOffscreenPageLimit(mFragments.size() - 1);
        // ViewPager clamps an index above 1 to the last page.
        view_pager.setCurrentItem(index);

    }


    @Override
    public void setView() {
        setContentView(R.layout.coach_all_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId() == R.id.back) finish();
    }
}
