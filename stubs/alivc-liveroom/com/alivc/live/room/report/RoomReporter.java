// Stand-in for the Alivc live-room SDK's RoomReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class RoomReporter {
    public static class EnterArgs {
        public long costTime;
        public String requestId;
        public String region;
        public boolean sucessed;
        public String role;
    }

    public static void reportEnterStart(AlivcEventReportPublicParam p) {
    }

    public static void reportEnter(AlivcEventReportPublicParam p, EnterArgs args) {
    }

    public static void reportStartPreview(AlivcEventReportPublicParam p, boolean success) {
    }

    public static void reportStopPreview(AlivcEventReportPublicParam p, boolean success) {
    }

    public static void reportSetLocalView(AlivcEventReportPublicParam p, boolean success) {
    }

    public static void reportSetRemoteView(AlivcEventReportPublicParam p, String appUid, boolean success) {
    }
}
