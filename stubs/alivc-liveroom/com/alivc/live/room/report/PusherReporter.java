// Stand-in for the Alivc live-room SDK's PusherReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class PusherReporter {
    public static class StartPushArgs {
        public String url;
        public String resolution;
    }

    public static void reportStartPush(AlivcEventReportPublicParam p, StartPushArgs args) {
    }

    public static void reportStartPushSuccess(AlivcEventReportPublicParam p, long costTime) {
    }

    public static void reportStopPush(AlivcEventReportPublicParam p) {
    }

    public static void reportPushStarted(AlivcEventReportPublicParam p) {
    }

    public static void reportPushPaused(AlivcEventReportPublicParam p) {
    }

    public static void reportPushResumed(AlivcEventReportPublicParam p) {
    }

    public static void reportPushStopped(AlivcEventReportPublicParam p) {
    }

    public static void reportResolutionChange(AlivcEventReportPublicParam p, String resolution) {
    }

    public static void reportMute(AlivcEventReportPublicParam p, boolean mute) {
    }

    public static void reportConnectionLost(AlivcEventReportPublicParam p) {
    }

    public static void reportNetworkPoor(AlivcEventReportPublicParam p) {
    }

    public static void reportNetworkRecovery(AlivcEventReportPublicParam p) {
    }
}
