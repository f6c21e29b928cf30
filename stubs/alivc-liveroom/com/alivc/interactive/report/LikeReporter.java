// Stand-in for the Alivc live-room SDK's LikeReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.interactive.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class LikeReporter {
    public static class LikeReportResult {
        public boolean success;
        public String requestId;
    }

    public static void reportLikeCount(AlivcEventReportPublicParam p, boolean success, long likeCount, String requestId) {
    }

    public static void reportLikeSend(AlivcEventReportPublicParam p, LikeReportResult result) {
    }
}
