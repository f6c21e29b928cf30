/*
 * Sets the screen title and shows the iv_fabu icon only when the stored tempType is 0 or 2. In
 * those cases a tips dialog is shown until the user taps it once, which stores shopTip as 1.
 * Onclick handles the bound ids: back closes the screen, iv_fabu and most rows start other
 * activities, and one row opens a RongIM private chat. BaseActivity calls setView and initDate;
 * setView supplies the layout that the bound views come from.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.find.ShopfabuAty;
import com.alrovan.swplus.util.SharedPreferencesUtils;

import io.rong.imkit.RongIM;

public class JiaoyiAty extends BaseActivity {

    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        title.setText("我的交易");
        // tempType reads as -1 when it was never stored, so an unset value falls through to the
        // branch that hides the icon.
        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
            iv_fabu.setVisibility(View.VISIBLE);

            // shopTip reads as 0 until the tips dialog is tapped once, so the dialog shows on each
            // visit until then.
            if (SharedPreferencesUtils.getInt("shopTip", 0) == 0) {
                DialogFactory.showAllDialog1(JiaoyiAty.this, R.layout.dialog_tips, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog1) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Tapping anywhere in the dialog's root view stores 1, so later
                                // checks skip the dialog, and then dismisses it.
                                SharedPreferencesUtils.commitInt("shopTip", 1);

                                dialog1.dismiss();
                            }
                        });
                    }
                });
            }
        } else if (2 == SharedPreferencesUtils.getInt("tempType", -1)) {
            // The tempType 2 branch does the same as the tempType 0 branch.
            iv_fabu.setVisibility(View.VISIBLE);

            if (SharedPreferencesUtils.getInt("shopTip", 0) == 0) {
                DialogFactory.showAllDialog1(JiaoyiAty.this, R.layout.dialog_tips, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog1) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SharedPreferencesUtils.commitInt("shopTip", 1);

                                dialog1.dismiss();
                            }
                        });
                    }
                });
            }
        } else {
            // For every other tempType the icon stays hidden, so its click case in Onclick cannot
            // be reached.
            iv_fabu.setVisibility(View.GONE);
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.jiaoyi_aty);
    }

    /**
     * Each id listed here gets a debounced listener in JiaoyiAty_ViewBinding; an id added here but
     * left out of the switch would be clicked and do nothing.
     */
    @OnClick({R.id.back, R.id.ll_fabu, R.id.ll_sc, R.id.ll_dizhi, R.id.ll_jiaoyi, R.id.ll_tousu, R.id.ll_follow, R.id.iv_fabu})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_fabu:
                // The extra "type" is set to "7" for ShopfabuAty.
                startActivity(new Intent(this, ShopfabuAty.class).putExtra("type", "7"));
                break;


            case R.id.ll_fabu:
                startActivity(new Intent(this, MyfabuAty.class));
                break;

            case R.id.ll_sc:
                startActivity(new Intent(this, MyscAty.class));
                break;

            case R.id.ll_dizhi:
                startActivity(new Intent(this, MydizhiAty.class));
                break;

            case R.id.ll_jiaoyi:
                startActivity(new Intent(this, MyjiaoyiAty.class));
                break;

            case R.id.ll_tousu:
                // Opens a RongIM private chat with a fixed target id and title rather than
                // starting an activity of this app.
                RongIM.getInstance().startPrivateChat(this, "2020000000000000000U00000", "客服");
                break;

            case R.id.ll_follow:
                startActivity(new Intent(this, HuiDouList.class));
                break;

        }
    }
}
