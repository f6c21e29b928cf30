/*
 * A fragment with two tabs over a ViewPager: page 0 holds MsgFragment and page 1 holds QuanziFg.
 * Tabs change either by swiping, handled in onPageSelected, or by tapping a header in Onclick,
 * which styles the headers and then calls setCurrentItem. Index 0 pairs with tv_1 and cursor1, and
 * index 1 with tv_3 and cursor3. The selected header gets the darker colour, bold text and a
 * visible cursor, while the other gets the lighter grey, normal text and a hidden cursor. The
 * content is pushed below the host's bar using its barHeight.
 */
package com.alrovan.swplus.shangbang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;

import java.util.ArrayList;
import java.util.List;

public class QuanziActivity extends Fragment {

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.cursor1)
    ImageView cursor1;
    @BindView(R.id.cursor3)
    ImageView cursor3;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_learn_content)
    LinearLayout linearLayout;

    /**
     * Host activity, captured in onAttach.
     */
    Activity activity;
    MsgFragment msgFragment;
    QuanziFg quanziFg;


    /**
     * Child fragments in page order; the adapter is given this list, so index n here is page n.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    MyFragmentPagerAdapter adapter;

    /**
     * Precondition: the host must be MainActivity, or this cast throws when onCreateView runs.
     */
    protected int topHeight() {
        return ((MainActivity) getActivity()).barHeight;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.quanzi_activity, container, false);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this, v);
        // The top padding equals the host bar's height, so the tabs and pages start below the bar.
        linearLayout.setPadding(0, topHeight(), 0, 0);
        msgFragment = MsgFragment.newInstance("");
        quanziFg = QuanziFg.newInstance("");
        fragmentList.add(msgFragment);//消息
        fragmentList.add(quanziFg);

        // The child fragment manager is used because these pages are nested inside this fragment.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The initial styling is set for page 0 directly, because the listener added below only
        // reacts to later page changes.
        tv_1.setTextColor(Color.parseColor("#ff232323"));
        tv_3.setTextColor(Color.parseColor("#ff585858"));

        tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        cursor1.setVisibility(View.VISIBLE);
        cursor3.setVisibility(View.INVISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the headers in step with swipes, using the same styling as the header
                // taps.
                switch (position) {
                    case 0: {
                        tv_1.setTextColor(Color.parseColor("#ff232323"));
                        tv_3.setTextColor(Color.parseColor("#ff585858"));
                        tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        cursor1.setVisibility(View.VISIBLE);
                        cursor3.setVisibility(View.INVISIBLE);
                    }
                    break;
                    case 1: {
                        tv_1.setTextColor(Color.parseColor("#ff585858"));
                        tv_3.setTextColor(Color.parseColor("#ff232323"));
                        tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tv_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        cursor1.setVisibility(View.INVISIBLE);
                        cursor3.setVisibility(View.VISIBLE);
                    }
                    break;
                    default: {
                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return v;
    }

    /**
     * Tapping ll_1 or ll_3 styles that tab and moves the pager to its page.
     */
    @OnClick({R.id.ll_1, R.id.ll_3, R.id.iv_music, R.id.ll_search})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_1: {
                tv_1.setTextColor(Color.parseColor("#ff232323"));
                tv_3.setTextColor(Color.parseColor("#ff585858"));
                tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                cursor1.setVisibility(View.VISIBLE);
                cursor3.setVisibility(View.INVISIBLE);
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same styling again.
                viewPager.setCurrentItem(0);
            }
            break;
            case R.id.ll_3: {
                tv_3.setTextColor(Color.parseColor("#ff232323"));
                tv_1.setTextColor(Color.parseColor("#ff585858"));
                tv_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                cursor3.setVisibility(View.VISIBLE);
                cursor1.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Returns the prebuilt fragments by position. FragmentPagerAdapter keeps the fragments it has
     * added in the child manager and reuses them, so getItem is only consulted for a page the
     * manager does not yet hold.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Defers to the base class, which detaches rather than removes the fragment, so its
         * instance is kept for when the page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }
}
