// Stand-in for Umeng share's UMShareConfig (Umeng share SDK not served by any registry here): share settings.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        // Only stored; nothing in this stub reads it.
        needAuthOnGetUserInfo = need;
        return this;
    }
}
