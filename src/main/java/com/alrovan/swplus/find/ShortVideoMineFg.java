/*
 * Builds a profile header over three tab fragments that all receive the same userId. The header
 * counts, avatar and name are filled only when a caller passes JSON to update, which needs
 * onCreateView to have run first, since the adapter and views are set up there. When the fragment
 * is shown again, onHiddenChanged refreshes the tabs, the first two only when flags on
 * ShortVideo1Aty are set. An app-bar listener fades in the toolbar and title as the header
 * collapses.
 */
package com.alrovan.swplus.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.mine.FensiActivity;
import com.alrovan.swplus.mine.GuanzhuAty;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

/**
 * Profile screen: a header with counts, avatar and name above a pager with three tabs. userId is
 * passed unchanged to each tab and, as "id", to the activities opened from the header.
 */
public class ShortVideoMineFg extends Fragment {
    private static final String FRAGMENT_INDEX = "fragment_index";
    private View mFragmentView;
    Activity activity;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    Adapter_Page adapter;
    private boolean mHasLoadedOnce;
    private AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zannum)
    TextView tv_zannum;
    @BindView(R.id.tv_guannum)
    TextView tv_guannum;
    @BindView(R.id.tv_fennum)
    TextView tv_fennum;
    @BindView(R.id.tv_zhuye)
    TextView tv_zhuye;
    String userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static ShortVideoMineFg newInstance(String res) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        ShortVideoMineFg fragment = new ShortVideoMineFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so inflating and binding happen once; the listener and pager setup
        // below run on every call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.mine_shortvideo_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        appbar = (AppBarLayout) mFragmentView.findViewById(R.id.appbar);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset<=0
                float abs = (Math.abs(verticalOffset) * 1.0f) / (appBarLayout.getTotalScrollRange() * 1.0f);

                if (abs == 1) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
                // The toolbar's alpha follows that fraction, so a fully expanded header gives a
                // transparent toolbar and a fully collapsed one an opaque black bar.
                toolbar.setAlpha(abs);
                toolbar.setBackgroundResource(R.color.black);
            }
        });
        mHasLoadedOnce = true;
        initViewPager();
        return mFragmentView;
    }

    private void initViewPager() {
        adapter = new Adapter_Page(getChildFragmentManager());
        // Each tab is created with the same userId, so all three show data for one user.
        fragment_one = Svmine1Fg.newInstance(userId);
        fragment_two = Svmine2Fg.newInstance(userId);
        fragment_three = Svmine3Fg.newInstance(userId);
        adapter.addFragment(fragment_one, "作品");
        adapter.addFragment(fragment_two, "我的喜欢");
        adapter.addFragment(fragment_three, "我的消息");
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // With three tabs, a limit of 2 keeps both other tabs alive from any selected tab, so the
        // references below stay valid while switching.
        viewpager.setOffscreenPageLimit(2);
    }

    /**
     * Kept so onHiddenChanged can ask each tab to refresh without looking it up again.
     */
    Svmine1Fg fragment_one;
    Svmine2Fg fragment_two;
    Svmine3Fg fragment_three;

    /**
     * One handler for the three header views. Each opens an activity with userId under "id".
     */
    @OnClick({R.id.tv_guannum, R.id.tv_fennum, R.id.tv_zhuye,})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_guannum:    //关注
                startActivity(new Intent(activity, GuanzhuAty.class).putExtra("id", userId));
                break;
            case R.id.tv_fennum:    //粉丝
                startActivity(new Intent(activity, FensiActivity.class).putExtra("id", userId));
                break;
            case R.id.tv_zhuye:    //主页
                startActivity(new Intent(activity, PersonHomepageAty.class).putExtra("id", userId));
                break;
        }
    }


    public void update(String jsondata) {
        // Empty or null JSON leaves the header unchanged. Each count falls back to 0 when its
        // field is missing or empty, so {"videoLikeNum":"12"} shows 12 likes and 0 for both
        // follower counts.
        if (StringUtils.isNotEmpty(jsondata)) {
            JSONObject jsonObject = JSONObject.parseObject(jsondata);
            if (StringUtils.isNotEmpty(jsonObject.getString("videoLikeNum"))) {
                tv_zannum.setText(jsonObject.getIntValue("videoLikeNum") + " 获赞");
            } else {
                tv_zannum.setText(0 + " 获赞");
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("beAttentionNum"))) {
                tv_fennum.setText(jsonObject.getIntValue("beAttentionNum") + " 粉丝");
            } else {
                tv_fennum.setText(0 + " 粉丝");
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("myAttentionNum"))) {
                tv_guannum.setText(jsonObject.getIntValue("myAttentionNum") + " 关注");
            } else {
                tv_guannum.setText(0 + " 关注");
            }
            String videoNum = StringUtils.isNotEmpty(jsonObject.getString("videoNum")) ? jsonObject.getString("videoNum") : 0 + "";
            // The work count is shown in the first tab's title; videoNum is used as the raw
            // string, defaulting to "0".
            adapter.setTitle("作品 " + videoNum, 0);


            // The avatar and nickname are read from the nested userVo object, and the nickname is
            // shown both in the header and in the collapsed title.
            JSONObject userVo = jsonObject.getJSONObject("userVo");
            GlideUtils.into(userVo.getString("headImgUrl"), iv_head);
            tv_name.setText("@" + userVo.getString("nickname"));
            title.setText("@" + userVo.getString("nickname"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.e("hidden" + hidden);
        // Refreshes happen only when the fragment becomes visible, and only for tabs that report
        // they have loaded once.
        if (!hidden) {
            if (activity != null) {
                if (fragment_one != null && fragment_one.mHasLoadedOnce) {
                    // The works and likes tabs refresh only when ShortVideo1Aty's flags are set;
                    // the messages tab refreshes every time the fragment is shown.
                    if (ShortVideo1Aty.zuopinFlag) {
                        fragment_one.update();
                    }
                }
                if (fragment_two != null && fragment_two.mHasLoadedOnce) {
                    if (ShortVideo1Aty.likeFlag) {
                        fragment_two.update();
                    }
                }
                if (fragment_three != null && fragment_three.mHasLoadedOnce) {
                    fragment_three.update();
                }
            }

        }
    }

}
