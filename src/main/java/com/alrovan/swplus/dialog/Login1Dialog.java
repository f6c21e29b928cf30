/*
 * The same dialog as LoginDialog, but builder() fills in a fixed members-only message once the
 * parent has created its views, so mMessage is set only after super.builder() returns.
 */
package com.alrovan.swplus.dialog;

import android.content.Context;

/**
 * Shown to a user who is not a member yet when they open members' content: it asks them to
 * join, with the button texts the caller sets. Call builder() first; the listeners dismiss it.
 */
public class Login1Dialog extends LoginDialog {

    public Login1Dialog(Context context) {
        super(context);
    }

    @Override
    public Login1Dialog builder() {
        super.builder();
        mMessage.setText("该内容仅对会员开放，加入我们即可查看");
        return this;
    }
}
