// Stand-in for Umeng share's media base class (Umeng share SDK not served by any registry here): what a shared
// image, web page or mini program carries; it puts its title and description into the text of Android's share.
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;

public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The thumbnail is kept but never added to the share intent, where Umeng sends it as the
     * card's picture.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Adds this content to an ACTION_SEND intent: text lines go into {@code text}. */
    public void putInto(Context context, Intent send, StringBuilder text) {
        line(text, title);
        line(text, description);
    }

    static void line(StringBuilder text, String value) {
        if (value != null && !value.isEmpty()) text.append('\n').append(value);
    }
}
