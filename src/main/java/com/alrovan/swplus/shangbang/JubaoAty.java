/*
 * Report screen that sets its title; the submit button shows a success toast and closes, and back
 * also closes.
 */
package com.alrovan.swplus.shangbang;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.UIHelper;

/**
 * 举报
 */
public class JubaoAty extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        title.setText("举报");

    }

    @Override
    public void setView() {

        setContentView(R.layout.jubao_aty);
    }


    /**
     * Both views are wired to this method by JubaoAty_ViewBinding.
     */
    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.btn:


                UIHelper.showToast("举报成功");

                finish();

                break;

        }
    }

}
