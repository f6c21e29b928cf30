// Stand-in for the Alivc live-room SDK's ChatHistoryResult (SDK not served by any registry here): the
// room's chat history and the id of its request.
package com.alivc.interactive.model;

import java.util.List;

public class ChatHistoryResult {
    public List<AlivcChatHistoryMsg> messages;
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
