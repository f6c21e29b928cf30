// Stand-in for Aliyun one-click login's CustomInterface (sign-in service, not served by any
// registry here): a click on a view the app adds to the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {

    void onClick(Context context);
}
