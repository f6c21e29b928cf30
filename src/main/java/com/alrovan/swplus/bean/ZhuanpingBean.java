/*
 * Holds one expert comment as shown in the comment list, as a plain bean without logic.
 */
package com.alrovan.swplus.bean;

/**
 * A comment on an expert (findExpertComment): who wrote it, when, what, and its likes.
 * likeState 1 means the current user liked it.
 */
public class ZhuanpingBean {

    /**
     * Integer rather than int, so a comment without an id stays null instead of becoming 0.
     */
    private Integer id;
    private String nickname;
    /**
     * Kept as ready text for display; this class does no date handling.
     */
    private String createDateLabel;
    private String headImgUrl;
    private String content;
    /**
     * Like counter; starts at 0, and nothing here keeps it in step with likeState.
     */
    private int likecount;
    /**
     * Starts at 0, which reads as not liked by the current user.
     */
    private int likeState;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateDateLabel() {
        return createDateLabel;
    }

    public void setCreateDateLabel(String createDateLabel) {
        this.createDateLabel = createDateLabel;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }
}
