// Stand-in for Umeng share's UMMin (Umeng share SDK not served by any registry here): a WeChat mini program to
// share; outside WeChat it is shared as its web address.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;

public class UMMin extends BaseMediaObject {
    private final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    /**
     * Path and user name are stored but never shared, where Umeng uses them to name the mini
     * program and page that WeChat opens.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void putInto(Context context, Intent send, StringBuilder text) {
        super.putInto(context, send, text);
        line(text, url);
    }
}
