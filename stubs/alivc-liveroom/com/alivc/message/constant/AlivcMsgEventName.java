// Stand-in for the Alivc live-room SDK's AlivcMsgEventName (SDK not served by any registry here): the
// event names of room messages.
package com.alivc.message.constant;

public enum AlivcMsgEventName {
    MSG_LIKE("like"),
    MSG_COMMON_CHAT("commonChat"),
    MSG_ALLOW_USER_SEND_MSG("allowUserSendMsg"),
    MSG_FORBID_USER_SEND_MSG("forbidUserSendMsg"),
    MSG_CUSTOM("custom"),
    MSG_MIC_LIST_CHANGE("micListChange"),
    MSG_MIC_CHANGE("micChange"),
    MSG_ROOM_USER_FORBID_LIVE("roomUserForbidLive"),
    MSG_ROOM_USER_KICKOUT("roomUserKickout"),
    MSG_STREAM_STATE_CHANGE("streamStateChange");

    private final String msgEventName;

    AlivcMsgEventName(String msgEventName) {
        this.msgEventName = msgEventName;
    }

    public String getMsgEventName() {
        return msgEventName;
    }
}
