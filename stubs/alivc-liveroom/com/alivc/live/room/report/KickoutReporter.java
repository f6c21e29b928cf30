// Stand-in for the Alivc live-room SDK's KickoutReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class KickoutReporter {
    public static class KickoutArgs {
        public boolean sucessed;
        public String requestId;
        public String kickOutAppUid;
    }

    public static void reportKickout(AlivcEventReportPublicParam p, KickoutArgs args) {
    }

    public static void reportCancelKickout(AlivcEventReportPublicParam p, boolean success, String appUid, String requestId) {
    }
}
