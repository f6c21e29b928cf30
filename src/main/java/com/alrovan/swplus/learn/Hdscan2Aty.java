/*
 * Shows two HdsignFg pages under tabs, both built for the activity id taken from the launching
 * intent, above three counter labels drawn in a font loaded from assets. The fragments report
 * counts back through the UpdateInfo callback, which writes them into the labels. The title bar is
 * pushed down by barHeight. The right-hand title action opens HdscansearchAty for the same id.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.util.UIHelper;

public class Hdscan2Aty extends Base4Activity implements HdsignFg.UpdateInfo {

    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    /**
     * Activity id read from the "id" extra. It is passed to both fragments and forwarded to the
     * search screen, and it stays null if the extra is absent.
     */
    String id;

    HdsignFg hdsignFg1;
    HdsignFg hdsignFg2;


    @Override
    protected void initDate() {
        // Uses the bound views below, so this must run after the layout from setView has been
        // bound.
        id = getIntent().getStringExtra("id");

        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        this.tv_num1.setTypeface(typeFace);
        this.tv_num2.setTypeface(typeFace);
        this.tv_num3.setTypeface(typeFace);

        initViewPager();
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(Hdscan2Aty.this, HdscansearchAty.class).putExtra("id", id));
                break;
        }
    }

    private void initViewPager() {

        Adapter_Page pageAdapter = new Adapter_Page(getSupportFragmentManager());

        hdsignFg1 = HdsignFg.newInstance(id, "1");
        hdsignFg2 = HdsignFg.newInstance(id, "0");
        pageAdapter.addFragment(hdsignFg1, "已签到");
        pageAdapter.addFragment(hdsignFg2, "未签到");

        viewpager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);//设置当前显示标签页为第一页
        // There are only two pages, so a limit of 2 keeps both fragments alive and either can keep
        // reporting counts while the other tab is shown.
        viewpager.setOffscreenPageLimit(2);//至少预加载（保留）左右的页面数

    }


    @Override
    public void setView() {
        setContentView(R.layout.hd_scan2_aty);

    }

    @Override
    public void update(int type, int num1, int num2) {
        // The null checks cover calls that arrive after unbind has cleared the bound labels. Each
        // value is shown as decimal text, e.g. num1 = 12 puts "12" into tv_num2.
        if (tv_num1 != null) {
            tv_num1.setText("" + type);
        }
        if (tv_num2 != null) {
            tv_num2.setText("" + num1);
        }
        if (tv_num3 != null) {
            tv_num3.setText("" + num2);
        }
    }
}
