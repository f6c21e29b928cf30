/*
 * Customer service screen. After setView inflates the layout, initDate wires the back arrow to
 * close the screen and the chat entry to open a Rong IM private chat titled 客服.
 */
package com.alrovan.swplus.mine;

import android.view.View;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;

import io.rong.imkit.RongIM;

/**
 * 客服: customer service. "在线客服" opens the IM chat with the service account, the one the
 * trading screen's complaint entry (JiaoyiAty) talks to.
 */
public class KefuAty extends BaseActivity {

    @Override
    public void setView() {
        setContentView(R.layout.kefu_aty);
    }

    @Override
    protected void initDate() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target id is one fixed account, so every user reaches the same conversation
                // from here.
                RongIM.getInstance().startPrivateChat(KefuAty.this, "2020000000000000000U00000", "客服");
            }
        });
    }
}
