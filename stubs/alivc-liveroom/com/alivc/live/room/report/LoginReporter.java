// Stand-in for the Alivc live-room SDK's LoginReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class LoginReporter {
    public static void reportLogin(AlivcEventReportPublicParam p, String stsExpireTime) {
    }

    public static void reportLogout(AlivcEventReportPublicParam p) {
    }
}
