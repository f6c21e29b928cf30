/*
 * Shows the order screen as five tabs, each a CoachorderFg created with a status index from "0" to
 * "4" and the isUser extra from the launching Intent. The fragments report counts back through the
 * UpdateNum callback, and update rewrites the first three tab titles through the pager adapter.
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

public class CoachorderAty extends BaseActivity implements CoachorderFg.UpdateNum {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    private List<String> dataList = new ArrayList<String>();
    private List<Fragment> mFragments = new ArrayList<Fragment>();


    Adapter_Page myFragmentPagerAdapter;
    String isUser;
    @Override
    protected void initDate() {

        title.setText("全部订单");
        isUser=getIntent().getStringExtra("isUser");
        dataList.add("待接单");
        dataList.add("进行中");
        dataList.add("待评价");
        dataList.add("已完成");
        dataList.add("已失效");
        // Fragment order must match dataList, because the adapter pairs each fragment with the
        // title at the same index.
        mFragments.add(CoachorderFg.newInstance("0",isUser));
        mFragments.add(CoachorderFg.newInstance("1",isUser));
        mFragments.add(CoachorderFg.newInstance("2",isUser));
        mFragments.add(CoachorderFg.newInstance("3",isUser));
        mFragments.add(CoachorderFg.newInstance("4",isUser));
        myFragmentPagerAdapter = new Adapter_Page(getSupportFragmentManager(), mFragments, dataList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(view_pager);
        // A limit of size minus one, here 4, keeps all five fragments alive while the user
        // switches tabs, so none has its view destroyed and rebuilt.
        view_pager.setOffscreenPageLimit(mFragments.size() - 1);
        view_pager.setCurrentItem(0);


    }

    @Override
    public void setView() {
        setContentView(R.layout.coach_all_aty);
    }
    @OnClick({R.id.back})
    public void Onclick(View view) {
        if (view.getId()==R.id.back){
            finish();
        }
    }

    /** The first three tabs show how many orders wait, are going on and are to be rated. */
    @Override
    public void update(int count, int count1, int count2) {
        String[] labels = {"待接单", "进行中", "待评价"};
        int[] counts = {count, count1, count2};
        for (int i = 0; i < labels.length; i++) {
            // A count of zero restores the bare label; for example, a count of 3 at index 0 gives
            // the first label followed by " 3".
            myFragmentPagerAdapter.setTitle(counts[i] > 0 ? labels[i] + " " + counts[i] : labels[i], i);
        }
    }
}
