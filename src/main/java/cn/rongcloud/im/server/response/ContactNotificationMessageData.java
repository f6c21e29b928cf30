/*
 * A mutable bean with one property, read and written through its getter and setter, so
 * accessor-based JSON binders can fill it.
 */
package cn.rongcloud.im.server.response;

/**
 * The extra data of a contact notification (a friend request or its acceptance): the nickname of the
 * user it comes from.
 */
public class ContactNotificationMessageData {
    private String sourceUserNickname;

    public String getSourceUserNickname() {
        return sourceUserNickname;
    }

    public void setSourceUserNickname(String sourceUserNickname) {
        this.sourceUserNickname = sourceUserNickname;
    }
}
