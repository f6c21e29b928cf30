// Stand-in for the Alivc live-room SDK's RoomEventReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class RoomEventReporter {
    public static void reportTokenRefresh(AlivcEventReportPublicParam p, String token, String expireTime) {
    }

    public static void reportTokenExpired(AlivcEventReportPublicParam p, String expireTime) {
    }

    public static void reportTokenCloseExpired(AlivcEventReportPublicParam p, String expireTime) {
    }

    public static void reportStsExpired(AlivcEventReportPublicParam p, String expireTime) {
    }

    public static void reportStsCloseExpired(AlivcEventReportPublicParam p, String expireTime) {
    }

    public static void reportStsRefresh(AlivcEventReportPublicParam p, String expireTime) {
    }
}
