// Stand-in for Umeng share's UMWeb (Umeng share SDK not served by any registry here): a web page to share; its
// address goes into the text of Android's share.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    public void putInto(Context context, Intent send, StringBuilder text) {
        super.putInto(context, send, text);
        line(text, url);
    }
}
