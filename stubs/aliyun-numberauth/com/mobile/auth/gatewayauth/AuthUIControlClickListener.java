// Stand-in for Aliyun one-click login's AuthUIControlClickListener (sign-in service, not served by
// any registry here): clicks on the login page's own controls, with a code and a JSON detail.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonObj);
}
