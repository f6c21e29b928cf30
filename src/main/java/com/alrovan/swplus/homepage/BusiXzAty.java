/*
 * Shows a notice screen that records the busiExplain preference as true in initDate. It leaves for
 * BusinessAty either through the enter button or the back key, and finishes itself so that going
 * back does not return here.
 */
package com.alrovan.swplus.homepage;

import android.content.Intent;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.SharedPreferencesUtils;

public class BusiXzAty extends BaseActivity {

    @Override
    protected void initDate() {
        SharedPreferencesUtils.commitBoolean("busiExplain",true);
    }

    @Override
    public void setView() {
        setContentView(R.layout.busi_xz_aty);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the same forward navigation as the enter button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent inxz=new Intent(this,BusinessAty.class);
            startActivity(inxz);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick(R.id.tv_enter) public void Onclick() {
        Intent inxz=new Intent(this,BusinessAty.class);
        startActivity(inxz);
        finish();
    }
}
