/*
 * A two-tab host for posting to a planet, with a "动态" tab backed by PlanetDtFbFg and a "问答" tab
 * backed by PlanetWdfbFg. initDate reads the planet id and title from the intent, creates both
 * fragments and wires them to the pager and tab bar. The publish button is hidden on the second
 * tab. While the first fragment reports itself visible, a tap on the button calls its send().
 * Picker results that reach this activity are passed on to that same fragment.
 */
package com.alrovan.swplus.homemessage;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class PlanetFabuAty extends BaseActivity {
    /**
     * Receives the fragment and title lists, which are filled in the same order.
     */
    Adapter_Page myFragmentPagerAdapter;
    PlanetDtFbFg planetDtFbFg;
    PlanetWdfbFg planetWdfbFg;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager view_pager;
    @BindView(R.id.tv_fabu)
    TextView tv_fabu;
    List<Fragment> mFragments = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    String title,id;
    @Override
    public void setView() {
        setContentView(R.layout.planet_fabu_aty);
    }

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // These literals are also compared in onTabSelected, so a title changed here must be
        // changed there too.
        dataList.add("动态");
        dataList.add("问答");
        // The post fragment receives the planet id and title, while the question fragment receives
        // only the id.
        planetDtFbFg = PlanetDtFbFg.newInstance(id,title);
        planetWdfbFg = PlanetWdfbFg.newInstance(id);
        mFragments.add(planetDtFbFg);
        mFragments.add(planetWdfbFg);
        myFragmentPagerAdapter = new Adapter_Page(getSupportFragmentManager(), mFragments, dataList);
        view_pager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(view_pager);
        // With two pages the limit is 1, so the page that is not shown stays created while the
        // other is on screen.
        view_pager.setOffscreenPageLimit(mFragments.size() - 1);
        view_pager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener only fires when the tab changes, so the button starts in its layout
                // state on the first tab.
                if(tab.getText().equals("动态")){
                    tv_fabu.setVisibility(View.VISIBLE);
                }else {
                    tv_fabu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @OnClick({R.id.tv_quxiao, R.id.tv_fabu})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_fabu:
                // The call is skipped when the post fragment is missing or does not report itself
                // visible.
                if(planetDtFbFg!=null&&planetDtFbFg.getUserVisibleHint()){
                    planetDtFbFg.send();
                }else {
                    UIHelper.showToast("请选择提问对象");
                }
                break;
            case R.id.tv_quxiao:
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    L.e("213213213123");
                    if(planetDtFbFg!=null){
                        // The same request code, result and data are forwarded so the fragment can
                        // read the selected pictures.
                        planetDtFbFg.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }
}
