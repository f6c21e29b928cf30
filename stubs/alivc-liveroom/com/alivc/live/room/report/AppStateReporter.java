// Stand-in for the Alivc live-room SDK's AppStateReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class AppStateReporter {
    public static void reportEnterBackground(AlivcEventReportPublicParam p) {
    }
}
