/*
 * Screen titled "my questions" with three tabs over one ViewPager, labelled all, replied and
 * unreplied questions and backed by Mytiwen1Fg, Mytiwen2Fg and Mytiwen3Fg. Each fragment is built
 * from the "id" extra of the launching intent. initDate adds the titles and the fragments in the
 * same order, so tab i shows titles.get(i) over fragments.get(i). Back finishes the screen, and
 * the search area opens TiwenSearch with the same id.
 */
package com.alrovan.swplus.learn;

import android.content.Context;
import android.content.Intent;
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

public class MytiwenActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    String id="";
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    Mytiwen1Fg mytiwen1Fg;
    Mytiwen2Fg mytiwen2Fg;
    Mytiwen3Fg mytiwen3Fg;
    MypagerAdapter adapter;
    @Override
    protected void initDate() {
        title.setText("我的提问");
        // Null if the intent has no "id" extra; the fragments build expertId with id+"", so they
        // would then send the text "null".
        id = getIntent().getStringExtra("id");
        titles.add("所有的提问");
        titles.add("已回复的提问");
        titles.add("未回复的提问");
        mytiwen1Fg = Mytiwen1Fg.newInstance(id);
        mytiwen2Fg = Mytiwen2Fg.newInstance(id);
        mytiwen3Fg = Mytiwen3Fg.newInstance(id);
        fragments.add(mytiwen1Fg);
        fragments.add(mytiwen2Fg);
        fragments.add(mytiwen3Fg);
        // getItem returns these pre-built instances; FragmentPagerAdapter calls it only for
        // positions that have no attached fragment yet.
        adapter = new MypagerAdapter(getSupportFragmentManager(),this,fragments,titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setView() {
        setContentView(R.layout.my_tiwen);
    }

    /**
     * Serves fixed lists by index; titles1 must be at least as long as fragmentList, or
     * getPageTitle throws.
     */
    class MypagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<Fragment> fragmentList;    //存放Fragment
        private List<String> titles1;
        public MypagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titles1) {
            super(fm);
            this.context = context;
            this.fragmentList = fragmentList;
            this.titles1 = titles1;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles1.get(position);
        }

    }
    @OnClick({R.id.back, R.id.ll_search})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this,TiwenSearch.class).putExtra("id",id));
                break;
        }

    }
}
