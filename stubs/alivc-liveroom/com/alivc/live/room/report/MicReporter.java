// Stand-in for the Alivc live-room SDK's MicReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class MicReporter {
    public static class UpMicArgs {
        public boolean sucessed;
        public String requestId;
    }

    public static void reportUpMic(AlivcEventReportPublicParam p, UpMicArgs args) {
    }

    public static void reportDownMic(AlivcEventReportPublicParam p, UpMicArgs args) {
    }
}
