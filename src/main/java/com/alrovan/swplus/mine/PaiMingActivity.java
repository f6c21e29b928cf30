/*
 * Shows the study-index ranking as two tabs in a ViewPager. Both tabs use the same fragment class,
 * differing only in a "type" argument of "0" or "1". MyAdapter serves pages from the fragment list
 * and labels from the titles array by the same index, so both must keep the same order and length.
 * The back view finishes the activity.
 */
package com.alrovan.swplus.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;

//排名
public class PaiMingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Index 0 labels the fragment with type "0" and index 1 the one with type "1", matching the
     * order the fragments are added to list.
     */
    private String[] titles = new String[]{"全网排名", "分会排名"};
    List<Fragment> list;
    MyAdapter adapter;

    @Override
    public void setView() {
        setContentView(R.layout.activity_pai_ming);
    }


    @Override
    protected void initDate() {
        title.setText("学习指数排名");
        list = new ArrayList<>();
        PiaMingFragment f1 = new PiaMingFragment();
        Bundle args = new Bundle();
        // PiaMingFragment reads this "type" string from its arguments to tell the two rankings
        // apart.
        args.putString("type", "0");
        f1.setArguments(args);
        PiaMingFragment f2 = new PiaMingFragment();
        Bundle args2 = new Bundle();
        args2.putString("type", "1");
        f2.setArguments(args2);
        list.add(f1);
        list.add(f2);
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab labels come from MyAdapter.getPageTitle, so the titles array supplies the text.
        tabs.setupWithViewPager(viewPager);
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initDate rather than creating new ones, so each page
            // keeps its own arguments.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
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
