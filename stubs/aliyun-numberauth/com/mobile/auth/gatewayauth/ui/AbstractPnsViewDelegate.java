// Stand-in for Aliyun one-click login's AbstractPnsViewDelegate (sign-in service, not served by any
// registry here): the app's code for its own layout on the login page, which never opens here.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
