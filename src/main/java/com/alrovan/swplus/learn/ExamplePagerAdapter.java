/*
 * Pager adapter that shows each string of the given list as one centered, black TextView page of
 * text size 24 (scaled pixels), titled with the same string. The list passed in is kept as given,
 * not copied. instantiateItem adds a page and destroyItem removes it, and each page's view is its
 * own key object.
 */
package com.alrovan.swplus.learn;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter{
    private List<String> mDataList;

    public ExamplePagerAdapter(List<String> data){
        this.mDataList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView mCurrentView;

        mCurrentView = new TextView(container.getContext());
        mCurrentView.setText(mDataList.get(position));
        mCurrentView.setGravity(Gravity.CENTER);
        mCurrentView.setTextColor(Color.BLACK);
        mCurrentView.setTextSize(24f);

        container.addView(mCurrentView);
        return mCurrentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

    /**
     * Runs after notifyDataSetChanged and finds the page's text in the current list. A found index
     * keeps or moves the page to that position, while a missing text returns POSITION_NONE so the
     * pager discards the view. Duplicate strings all resolve to their first index.
     */
    @Override
    public int getItemPosition(Object object) {
        //when notifyDataSetChanged
        String tag = ((TextView) object).getText().toString();
        int index = mDataList.indexOf(tag);
        if (index >= 0) {
            return index;
        }

        return POSITION_NONE;
    }
}
