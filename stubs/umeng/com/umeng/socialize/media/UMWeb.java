// Stand-in for Umeng share's UMWeb (Umeng share SDK not served by any registry here): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
