/*
 * Titles the screen "约教练" and shows one Expert1Fragment, created with an empty argument, in
 * fl_content. The back view finishes the activity.
 */
package com.alrovan.swplus.learn;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

//约教练
public class CoachAty extends BaseActivity {

    Expert1Fragment expert1Fragment;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        title.setText("约教练");
        FragmentManager fmanager = getSupportFragmentManager();
        // The fragment is tagged with its class name, so after the activity is recreated the
        // restored instance is found here and a second copy is not added.
        expert1Fragment = (Expert1Fragment) fmanager.findFragmentByTag(Expert1Fragment.class.getName());
        if (expert1Fragment == null) {
            expert1Fragment =Expert1Fragment.newInstance("");
            FragmentTransaction fTransaction = fmanager.beginTransaction();
            fTransaction.add(R.id.fl_content, expert1Fragment, expert1Fragment.getClass().getName());
            fTransaction.commit();
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.coach_aty);
    }

    @OnClick({R.id.back})
    public void Onclick() {
        finish();
    }

}
