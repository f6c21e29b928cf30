// Stand-in for the Alivc live-room SDK's LiveStateReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class LiveStateReporter {
    public static void reportPause(AlivcEventReportPublicParam p) {
    }

    public static void reportResume(AlivcEventReportPublicParam p) {
    }

    public static void reportReconnect(AlivcEventReportPublicParam p) {
    }

    public static void reportReconnectStart(AlivcEventReportPublicParam p) {
    }

    public static void reportReconnectSucceed(AlivcEventReportPublicParam p) {
    }

    public static void reportReconnectFail(AlivcEventReportPublicParam p) {
    }
}
