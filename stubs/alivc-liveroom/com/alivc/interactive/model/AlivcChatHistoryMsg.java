// Stand-in for the Alivc live-room SDK's AlivcChatHistoryMsg (SDK not served by any registry here): one
// chat message of the room's history, which the absent service would send.
package com.alivc.interactive.model;

public class AlivcChatHistoryMsg {
}
