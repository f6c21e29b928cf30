/*
 * Hosts the marketplace screen. initDate sets the title and places a new Ziyuan1Fg, created with
 * an empty argument, into the fr_contain container. The back button finishes the activity.
 */
package com.alrovan.swplus.mine;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.find.Ziyuan1Fg;

/**
 * 交易商城页面
 */

public class ShangchengAty extends BaseActivity {


    Ziyuan1Fg tuijian2Fg;
    @BindView(R.id.title)
    TextView title;
    @Override
    protected void initDate() {
        title.setText("交易商城");
        tuijian2Fg = Ziyuan1Fg.newInstance("");
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        // This uses add, not replace, so each run of initDate puts one more fragment into
        // fr_contain. commit only schedules the transaction, which runs later on the main thread.
        transaction.add(R.id.fr_contain, tuijian2Fg);
        transaction.commit();
    }

    @Override
    public void setView() {
        setContentView(R.layout.shangcheng_aty);
    }


    @OnClick({R.id.back})
    public void Onclick(View v){
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
