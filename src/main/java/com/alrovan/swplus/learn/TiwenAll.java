/*
 * Shows two tabs of questions linked to the current user, each backed by its own fragment, and
 * handles the search and back buttons. initDate fills the tab titles and fragments in matching
 * order and passes both lists to the inner pager adapter. It then links the TabLayout to the
 * ViewPager, so the tab labels come from the adapter's page titles. Search opens the question
 * search screen only for user types 1 and 5; any other user sees a dialog instead.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class TiwenAll extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * fragments and titles are parallel lists: entry i of each describes page i, and the adapter
     * reads both by position.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Not assigned anywhere in this class, so both fragments receive an empty string.
     */
    String id = "";
    MypagerAdapter adapter;
    Activity activity;

    @Override
    public void setView() {
        setContentView(R.layout.tiwem_all);
    }

    @Override
    protected void initDate() {
        activity = this;
        title.setText("与我相关的问题");

        titles.add("我的提问");
        titles.add("我的答复");
        // Tab order follows insertion order: the asked-questions fragment is page 0 and the
        // replies fragment is page 1.
        mytiwen1Fg = TiwenAll1Fg.newInstance(id);
        mytiwen2Fg = TiwenAll2Fg.newInstance(id);
        fragments.add(mytiwen1Fg);
        fragments.add(mytiwen2Fg);
        adapter = new MypagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's page count and titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    TiwenAll1Fg mytiwen1Fg;
    TiwenAll2Fg mytiwen2Fg;

    /**
     * Serves fragments and tab titles by position from the list references it is given.
     */
    class MypagerAdapter extends FragmentPagerAdapter {
        private List<String> titles1;
        private Context context;
        private List<Fragment> fragmentList;

        public MypagerAdapter(FragmentManager fm, Context mContext, List<Fragment> list, List<String> titles1) {
            super(fm);
            context = mContext;
            fragmentList = list;
            this.titles1 = titles1;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles1 must have at least as many entries as fragmentList, or looking up a tab
            // title throws an IndexOutOfBoundsException.
            return titles1.get(position);
        }
    }

    @OnClick({R.id.ll_search, R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_search://搜索
                // userType is read with an empty default, so a user with no stored type goes to
                // the non-member branch.
                if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                    startActivity(new Intent(activity, TiwenSearch.class));
                } else {
                    // Both buttons only dismiss the dialog and take no further action.
                    ConfimDialog confimDialog = new ConfimDialog(activity).builder()
                            .setMessage("您不是会员，请联系管理员")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    confimDialog.show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
