/*
 * Shows a four-tab ranking screen. Each tab is a PaimingFg page in a ViewPager, and the tabs tv_1
 * to tv_4 form a header row above it. Swiping the pager and tapping a tab both apply the same
 * highlight pattern and change the label in tv_zonghe, so the header always shows the visible
 * page. The fragments push the current user's row back through update, which fills the profile
 * area above the tabs. webSet is a helper that sets up a WebView and drives a ProgressBar from its
 * load progress.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.Base3Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaimingFg.UpdateInfo so each fragment can hand the activity a JSON row and a head
 * count to show in the shared profile header.
 */
public class PaimingAty extends Base3Activity implements PaimingFg.UpdateInfo {
    /**
     * Holds the four pages in page order, so index i is both pager page i and tab tv_(i+1). The
     * adapter gets this same list, not a copy.
     */
    List<PaimingFg> paimingFgs = new ArrayList<>();
    @BindView(R.id.tv_num) TextView tv_num;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_xuehao) TextView tv_xuehao;
    @BindView(R.id.tv_paihang) TextView tv_paihang;
    @BindView(R.id.tv_zonghe) TextView tv_zonghe;
    @BindView(R.id.tv_1) TextView tv_1;
    @BindView(R.id.tv_2) TextView tv_2;
    @BindView(R.id.tv_3) TextView tv_3;
    @BindView(R.id.tv_4) TextView tv_4;
    @BindView(R.id.img) RoundedImageView img;
    @BindView(R.id.viewpager) ViewPager viewPager;
    ViewPagerFragmentAdapter mViewPagerFragmentAdapter;
    @Override
    protected void initDate() {
        // Styles the header for page 0 by hand. The page listener is added only after
        // setCurrentItem(0), so it never reports this first page.
        tv_1.setBackgroundResource(R.drawable.ll_left_30_bg);
        tv_1.setTextColor(Color.parseColor("#28B8A1"));
        tv_2.setBackground(null);
        tv_2.setTextColor(Color.parseColor("#ffffff"));
        tv_3.setBackground(null);
        tv_3.setTextColor(Color.parseColor("#ffffff"));
        tv_4.setBackground(null);
        tv_4.setTextColor(Color.parseColor("#ffffff"));
        tv_zonghe.setText("综合指数：");
        // The argument strings "1" to "4" go to PaimingFg in page order. The order of these adds
        // sets which page each tab shows.
        paimingFgs.add(PaimingFg.newInstance("1"));
        paimingFgs.add(PaimingFg.newInstance("2"));
        paimingFgs.add(PaimingFg.newInstance("3"));
        paimingFgs.add(PaimingFg.newInstance("4"));
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), paimingFgs);
        viewPager.setAdapter(mViewPagerFragmentAdapter);
        viewPager.setCurrentItem(0);
        // Keeps the tabs in step with swipes. Tab clicks also end up here when they change the
        // page, which applies the same styling a second time with the same result.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                viewPager.setCurrentItem(i);
                // The end tabs use the rounded left and right drawables, and the middle tabs use a
                // plain white fill. The selected tab gets teal text (#28B8A1) and the others get
                // white text with no background. For example, i = 2 highlights tv_3 and clears
                // tv_1, tv_2 and tv_4.
                if (i == 0) {
                    tv_1.setBackgroundResource(R.drawable.ll_left_30_bg);
                    tv_1.setTextColor(Color.parseColor("#28B8A1"));
                    tv_2.setBackground(null);
                    tv_2.setTextColor(Color.parseColor("#ffffff"));
                    tv_3.setBackground(null);
                    tv_3.setTextColor(Color.parseColor("#ffffff"));
                    tv_4.setBackground(null);
                    tv_4.setTextColor(Color.parseColor("#ffffff"));
                    tv_zonghe.setText("综合指数：");
                }else if (i == 1) {
                    tv_1.setBackground(null);
                    tv_1.setTextColor(Color.parseColor("#ffffff"));
                    tv_2.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_2.setTextColor(Color.parseColor("#28B8A1"));
                    tv_3.setBackground(null);
                    tv_3.setTextColor(Color.parseColor("#ffffff"));
                    tv_4.setBackground(null);
                    tv_4.setTextColor(Color.parseColor("#ffffff"));
                    tv_zonghe.setText("商业指数：");
                }else if (i == 2) {
                    tv_1.setBackground(null);
                    tv_1.setTextColor(Color.parseColor("#ffffff"));
                    tv_3.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv_3.setTextColor(Color.parseColor("#28B8A1"));
                    tv_2.setBackground(null);
                    tv_2.setTextColor(Color.parseColor("#ffffff"));
                    tv_4.setBackground(null);
                    tv_4.setTextColor(Color.parseColor("#ffffff"));
                    tv_zonghe.setText("学习指数：");
                }else if (i == 3) {
                    tv_1.setBackground(null);
                    tv_1.setTextColor(Color.parseColor("#ffffff"));
                    tv_2.setBackground(null);
                    tv_2.setTextColor(Color.parseColor("#ffffff"));
                    tv_3.setBackground(null);
                    tv_3.setTextColor(Color.parseColor("#ffffff"));
                    tv_4.setBackgroundResource(R.drawable.ll_right_30_bg);
                    tv_4.setTextColor(Color.parseColor("#28B8A1"));
                    tv_zonghe.setText("影响力指数：");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setView() {
        // Supplies the layout whose ids the view binding looks up, so each bound id must exist in
        // paiming_activity1.
        setContentView(R.layout.paiming_activity1);
    }
    /**
     * Turns on JavaScript, file access, zoom, wide viewport, DOM storage and automatic window
     * opening, and turns the cache off. It then ties page progress to myProgressBar.
     */
    private void webSet(WebView webView, ProgressBar myProgressBar) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true); //DOM Storage
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar once loading reaches 100. Below 100 it shows the bar again only if
                // it is INVISIBLE, then sets the progress.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
                // Grants location access to origin s without asking the user. The final false
                // means the grant is not remembered.
                callback.invoke(s, true, false);
                super.onGeolocationPermissionsShowPrompt(s, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                StringUtils.isNotEmpty(title);
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return false;
            }
        });
    }
    @OnClick({R.id.back, R.id.tv_1 ,R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.iv_shuoming})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_shuoming:
                startActivity(new Intent(PaimingAty.this, WebActivity.class).putExtra("url" ,"https://app.example/page/indexExplain.html"));
                break;
            case R.id.tv_1:
                tv_1.setBackgroundResource(R.drawable.ll_left_30_bg);
                tv_1.setTextColor(Color.parseColor("#28B8A1"));
                tv_2.setBackground(null);
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                tv_3.setBackground(null);
                tv_3.setTextColor(Color.parseColor("#ffffff"));
                tv_4.setBackground(null);
                tv_4.setTextColor(Color.parseColor("#ffffff"));
                // If the pager was on another page, this triggers onPageSelected(0). If it was
                // already on page 0, only the styling above applies.
                viewPager.setCurrentItem(0);
                tv_zonghe.setText("综合指数：");
                break;
            case R.id.tv_2:
                tv_1.setBackground(null);
                tv_1.setTextColor(Color.parseColor("#ffffff"));
                tv_2.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_2.setTextColor(Color.parseColor("#28B8A1"));
                tv_3.setBackground(null);
                tv_3.setTextColor(Color.parseColor("#ffffff"));
                tv_4.setBackground(null);
                tv_4.setTextColor(Color.parseColor("#ffffff"));
                viewPager.setCurrentItem(1);
                tv_zonghe.setText("商业指数：");
                break;
            case R.id.tv_3:
                tv_1.setBackground(null);
                tv_1.setTextColor(Color.parseColor("#ffffff"));
                tv_3.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_3.setTextColor(Color.parseColor("#28B8A1"));
                tv_2.setBackground(null);
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                tv_4.setBackground(null);
                tv_4.setTextColor(Color.parseColor("#ffffff"));
                viewPager.setCurrentItem(2);
                tv_zonghe.setText("学习指数：");
                break;
            case R.id.tv_4:
                tv_1.setBackground(null);
                tv_1.setTextColor(Color.parseColor("#ffffff"));
                tv_2.setBackground(null);
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                tv_3.setBackground(null);
                tv_3.setTextColor(Color.parseColor("#ffffff"));
                tv_4.setBackgroundResource(R.drawable.ll_right_30_bg);
                tv_4.setTextColor(Color.parseColor("#28B8A1"));
                viewPager.setCurrentItem(3);
                tv_zonghe.setText("影响力指数：");
                break;
        }
    }

    @Override
    public void update(String count, int num) {
        if (StringUtils.isNotEmpty(count)) {
            String[] strings = count.split("\\|");
            JSONObject jsonObject = JSON.parseObject(count);
            // Shows the total head count even when the JSON has no ranking. For example, num = 37
            // shows 共37人.
            tv_num.setText("共" + num + "人");
            GlideUtils.into(jsonObject.getString("headImgUrl"), img);
            // Uses nickname when it is set and falls back to cnname otherwise. If both are absent,
            // the name view shows no text.
            if (StringUtils.isNotEmpty(jsonObject.getString("nickname"))) {
                tv_name.setText(jsonObject.getString("nickname"));
            }else {
                tv_name.setText(jsonObject.getString("cnname"));
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("userCode"))) {
                tv_xuehao.setText(jsonObject.getString("userCode"));
            }else {
                tv_xuehao.setText("");
            }
            // When ranking is present it is shown after the 排行： prefix; otherwise a no-ranking
            // message is shown.
            if (StringUtils.isNotEmpty(jsonObject.getString("ranking"))) {
                tv_paihang.setText("排行：" + jsonObject.getString("ranking"));
            }else {
                tv_paihang.setText("暂无排名");
            }
            // tv_zonghe1 shows the value next to the tv_zonghe label. It is blanked when
            // compositeIndex is absent, so a value from an earlier update does not stay on screen.
            if (StringUtils.isNotEmpty(jsonObject.getString("compositeIndex"))) {
                tv_zonghe1.setText(jsonObject.getString("compositeIndex"));
            }else {
                tv_zonghe1.setText("");
            }
        }
    }
    /**
     * Bound like the other view fields even though it is declared after the methods.
     */
    @BindView(R.id.tv_zonghe1) TextView tv_zonghe1;
    /**
     * Serves pages straight from the shared list. FragmentPagerAdapter calls getItem only when the
     * fragment manager holds no fragment for that position yet.
     */
    class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        private List<PaimingFg> mList = new ArrayList<>();

        public ViewPagerFragmentAdapter(FragmentManager fm, List<PaimingFg> mList) {
            super(fm);
            // Replaces the empty default list with the caller's list, so the adapter and the
            // activity share one list.
            this.mList = mList;
        }

        @Override
        public Fragment getItem(int i) {
            return mList.get(i);
        }


        @Override
        public int getCount() {
            // The page count follows the list size, which is 4 after initDate.
            return mList.size();
        }
    }
}
