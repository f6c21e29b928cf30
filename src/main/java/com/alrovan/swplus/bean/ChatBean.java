/*
 * Holds one friend's data as plain fields with getters and setters, and extends SortModel so the
 * letters side-bar list can take it as an entry.
 */
package com.alrovan.swplus.bean;

import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * A friend as the friend list replies give it (api-u/friend/findMyFriends): the friend's user
 * id, names, portrait and RongCloud id, filed under its index letter.
 */
public class ChatBean extends SortModel {
    /**
     * The friend's numeric user id in this app, kept apart from the string id the chat service
     * uses.
     */
    private int friendId;
    private String friendNickname;
    private String friendCnname;
    private String friendHeadUrl;
    /**
     * Kept as text, unlike friendId; the two ids are stored independently and nothing here keeps
     * them in step.
     */
    private String rongUserId;

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getFriendNickname() {
        return friendNickname;
    }

    public void setFriendNickname(String friendNickname) {
        this.friendNickname = friendNickname;
    }

    public String getFriendCnname() {
        return friendCnname;
    }

    public void setFriendCnname(String friendCnname) {
        this.friendCnname = friendCnname;
    }

    public String getFriendHeadUrl() {
        return friendHeadUrl;
    }

    public void setFriendHeadUrl(String friendHeadUrl) {
        this.friendHeadUrl = friendHeadUrl;
    }

    public String getRongUserId() {
        return rongUserId;
    }

    public void setRongUserId(String rongUserId) {
        this.rongUserId = rongUserId;
    }
}
