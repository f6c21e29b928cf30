// Stand-in for the Alivc live-room SDK's ErrorReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.AlivcEventReportPublicParam;
import com.alivc.live.base.AlivcModule;

public class ErrorReporter {
    public static class ErrorInfo {
        public String message;
        public String module;
        public String code;
    }

    public static void reportError(AlivcEventReportPublicParam p, AlivcCommonError error, AlivcModule module, String code) {
    }

    public static void reportErrorInfo(AlivcEventReportPublicParam p, ErrorInfo info) {
    }
}
