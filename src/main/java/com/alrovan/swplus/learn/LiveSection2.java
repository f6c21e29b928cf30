/*
 * Holds one live replay entry as plain bean properties and reports a fixed item type. A
 * BaseRecyclerViewAdapterHelper multi-item adapter can then choose this entry's row layout by that
 * type.
 */
package com.alrovan.swplus.learn;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A replay inside a live category section (playbackList of a sortList entry).
 */
public class LiveSection2 implements MultiItemEntity {
    /**
     * The numeric fields are primitives, so any left unset read back as 0, while unset strings
     * read back as null; code that formats them must allow for both.
     */
    private long id;
    /**
     * Kept apart from id; nothing here links the two, so each must be set on its own.
     */
    private long liveId;
    private String title;
    private String titleRemark;
    private int liveType;
    private String pictureUrl;
    /**
     * num is stored as given, with no range check.
     */
    private int num;
    private String videoUrl;
    private String headImgUrl;
    private String nickname;
    private String publishUserId;
    private String posterShareUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleRemark() {
        return titleRemark;
    }

    public void setTitleRemark(String titleRemark) {
        this.titleRemark = titleRemark;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public String getPosterShareUrl() {
        return posterShareUrl;
    }

    public void setPosterShareUrl(String posterShareUrl) {
        this.posterShareUrl = posterShareUrl;
    }

    /**
     * Always 1 for every instance, whatever liveType holds. An adapter that maps type 1 to a
     * layout will show every LiveSection2 with that layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
