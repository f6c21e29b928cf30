/*
 * A plain holder for a shared business chance. Only setters are shown; each stores its argument
 * unchanged, nothing is checked, and fields never set stay null.
 */
package com.alrovan.swplus.message;

import io.rong.imlib.model.MessageContent;

/**
 * The chat message that shares a business chance into a group: its id (sid), title, text, detail,
 * picture and extra data.
 */
public class BusiMessage extends MessageContent {
    private String sid;
    private String title;
    private String content;
    private String shareDetail;
    private String imgUrl;
    /**
     * extra is kept as a single string; this class gives it no format.
     */
    private String extra;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareDetail(String shareDetail) {
        this.shareDetail = shareDetail;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
