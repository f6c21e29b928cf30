// Stand-in for the Alivc live-room SDK's InteractiveEventReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.interactive.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class InteractiveEventReporter {
    public static class ChatSendResult {
        public int result;
        public String requestId;
    }

    public static void reportAnchorChatMessage(AlivcEventReportPublicParam p, String messageId) {
    }

    public static void reportCustomMessageRender(AlivcEventReportPublicParam p, String messageId) {
    }

    public static void reportRefreshToken(AlivcEventReportPublicParam p, boolean success, String requestId) {
    }

    public static void reportChatSend(AlivcEventReportPublicParam p, ChatSendResult result) {
    }

    public static void reportHistoryChatMessage(AlivcEventReportPublicParam p, boolean success, String requestId) {
    }
}
