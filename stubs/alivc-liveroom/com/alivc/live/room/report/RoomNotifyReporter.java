// Stand-in for the Alivc live-room SDK's RoomNotifyReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class RoomNotifyReporter {
    public static void reportForbidStream(AlivcEventReportPublicParam p) {
    }

    public static void reportKickedOut(AlivcEventReportPublicParam p, String appUid) {
    }

    public static void reportMicStateChange(AlivcEventReportPublicParam p, int state) {
    }
}
