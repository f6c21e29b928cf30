/*
 * Shows the user's questions in two swipeable tabs, each a QuestionMineFg1. initDate sets the
 * title and builds the pager adapter with the "1" page first and the "2" page second. It then
 * links the tab strip to the pager and starts on the first page.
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

public class QuestionMineAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @Override
    protected void initDate() {
        title.setText("我的提问");
        Adapter_Page adp = new Adapter_Page(getSupportFragmentManager());
        adp.addFragment(QuestionMineFg1.newInstance("1"), "别人问我的");
        adp.addFragment(QuestionMineFg1.newInstance("2"), "我问别人的");
        viewpager.setAdapter(adp);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // A limit of one keeps the neighbouring page alive, so with only two pages neither is
        // destroyed when switching tabs.
        viewpager.setOffscreenPageLimit(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.question_mine_aty);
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
