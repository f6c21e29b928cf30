// Stand-in for RongCloud IMLib's ChatRoomInfo (SDK not served by any registry here): a chat room's member count and
// the members asked for.
package io.rong.imlib.model;

import java.util.List;

public class ChatRoomInfo {
    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC, RC_CHAT_ROOM_MEMBER_DESC
    }

    private int totalMemberCount;
    private List<ChatRoomMemberInfo> memberInfo;

    public ChatRoomInfo(int totalMemberCount, List<ChatRoomMemberInfo> memberInfo) {
        this.totalMemberCount = totalMemberCount;
        this.memberInfo = memberInfo;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public List<ChatRoomMemberInfo> getMemberInfo() {
        return memberInfo;
    }
}
