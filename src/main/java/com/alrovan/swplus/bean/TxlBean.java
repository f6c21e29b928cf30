package com.alrovan.swplus.bean;

import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * An entry of the contact book (通讯录): a friend's user id, names, portrait, RongCloud id and
 * membership type (tempType 0 shows the member badge), filed under its index letter.
 */
public class TxlBean extends SortModel {
    private int id;
    private String nickname;
    private String cnname;
    private String headImgUrl;
    private String rongUserId;
    private int tempType = -1;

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

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }
}
