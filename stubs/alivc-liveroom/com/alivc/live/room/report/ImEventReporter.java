// Stand-in for the Alivc live-room SDK's ImEventReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class ImEventReporter {
    public static void reportConnectionLost(AlivcEventReportPublicParam p) {
    }

    public static void reportConnected(AlivcEventReportPublicParam p, boolean success, String host, String server) {
    }
}
