// Stand-in for Aliyun one-click login's AbstractPnsViewDelegate (sign-in service, not served by any
// registry here): the app's code for its own layout on the login page. The page never opens here,
// so onViewCreated is never called and there is no layout to look in.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
