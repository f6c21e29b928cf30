// Stand-in for Umeng share's ShareAction (Umeng share SDK not served by any registry here). WeChat can't be reached
// from this machine, so a share hands its content to Android's own share (ACTION_SEND, through the chooser) and then
// reports onResult on the main thread; open() shares to the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private BaseMediaObject media;
    private String text;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        send(platform);
    }

    public void open() {
        send(displayList != null && displayList.length > 0 ? displayList[0] : platform);
    }

    private void send(final SHARE_MEDIA target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart(target);
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
                StringBuilder content = new StringBuilder(text == null ? "" : text);
                if (media != null) media.putInto(activity, send, content);
                send.putExtra(Intent.EXTRA_TEXT, content.toString().trim());
                activity.startActivity(Intent.createChooser(send, null));
                // Calls onResult as soon as the chooser starts, whether or not anything is shared,
                // and never calls onError or onCancel. Umeng reports the outcome the platform
                // gives back.
                if (listener != null) listener.onResult(target);
            }
        });
    }
}
