// Stand-in for Aliyun one-click login's AuthRegisterXmlConfig (sign-in service, not served by any
// registry here): a layout of the app's for the login page, with its view delegate. The page never
// opens here, so the settings are not kept.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {

    public static class Builder {

        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
