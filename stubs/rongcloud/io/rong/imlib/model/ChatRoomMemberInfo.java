// Stand-in for RongCloud IMLib's ChatRoomMemberInfo (SDK not served by any registry here): one member of a chat room.
package io.rong.imlib.model;

public class ChatRoomMemberInfo {
    private String userId;

    public ChatRoomMemberInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
