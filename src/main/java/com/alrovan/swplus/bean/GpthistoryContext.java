/*
 * Carries one question-and-answer pair as plain fields and implements MultiItemEntity so the
 * expandable history adapter can tell its rows apart. Every instance reports TYPE_LEVEL_1, which
 * makes it a child row beneath a GpthistoryDate header, and that header reports TYPE_LEVEL_0.
 */
package com.alrovan.swplus.bean;

import com.alrovan.swplus.adapter.GpthistoryAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One question to the AI assistant and its answer, as the history list shows it under its date.
 */
public class GpthistoryContext implements MultiItemEntity {

    /**
     * A string id, not a number, so it is compared and passed on as text.
     */
    private String id;
    /**
     * The asker side carries content and a portrait; the reply side has the same two and adds a
     * replier name.
     */
    private String askContent;
    private String askHeadImgUrl;
    private String replyContent;
    private String replyName;
    private String replyHeadImgUrl;
    /**
     * isShare and isPublish are ints rather than booleans, kept exactly as received; nothing here
     * restricts their values.
     */
    private int isShare;
    private int isPublish;

    @Override
    public int getItemType() {
        return GpthistoryAdapter.TYPE_LEVEL_1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAskContent() {
        return askContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public String getAskHeadImgUrl() {
        return askHeadImgUrl;
    }

    public void setAskHeadImgUrl(String askHeadImgUrl) {
        this.askHeadImgUrl = askHeadImgUrl;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyHeadImgUrl() {
        return replyHeadImgUrl;
    }

    public void setReplyHeadImgUrl(String replyHeadImgUrl) {
        this.replyHeadImgUrl = replyHeadImgUrl;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(int isPublish) {
        this.isPublish = isPublish;
    }
}
