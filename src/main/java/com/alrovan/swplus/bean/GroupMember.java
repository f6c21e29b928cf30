/*
 * Stores one group member as plain fields and extends SortModel so the letters side-bar list can
 * take it as an entry. It has the same shape ChatBean uses for friends, but its id and name fields
 * carry no friend prefix.
 */
package com.alrovan.swplus.bean;

import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * A member of a chat group (api-u/group/findMemberByGId): the user's id, names, portrait and
 * RongCloud id, filed under its index letter for the side bar.
 */
public class GroupMember extends SortModel {
    /**
     * The member's numeric user id; the string rongUserId below is a separate id, and nothing here
     * links the two.
     */
    private int id;
    private String nickname;
    private String cnname;
    private String headImgUrl;
    private String rongUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getRongUserId() {
        return rongUserId;
    }

    public void setRongUserId(String rongUserId) {
        this.rongUserId = rongUserId;
    }
}
