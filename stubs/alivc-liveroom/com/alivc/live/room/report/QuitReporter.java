// Stand-in for the Alivc live-room SDK's QuitReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class QuitReporter {
    public static class QuitArgs {
        public boolean sucessed;
        public String requestId;
    }

    public static void reportQuitStart(AlivcEventReportPublicParam p) {
    }

    public static void reportQuit(AlivcEventReportPublicParam p, QuitArgs args) {
    }
}
