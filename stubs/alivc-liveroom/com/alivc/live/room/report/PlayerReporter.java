// Stand-in for the Alivc live-room SDK's PlayerReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class PlayerReporter {
    public static class StartPlayArgs {
        public String url;
    }

    public static void reportStartPlay(AlivcEventReportPublicParam p, StartPlayArgs args) {
    }

    public static void reportStartPlaySuccess(AlivcEventReportPublicParam p, long costTime) {
    }

    public static void reportStopPlay(AlivcEventReportPublicParam p) {
    }

    public static void reportScalingMode(AlivcEventReportPublicParam p, int mode) {
    }

    public static void reportPlayerStarted(AlivcEventReportPublicParam p) {
    }

    public static void reportPlayerStopped(AlivcEventReportPublicParam p) {
    }

    public static void reportBufferingStart(AlivcEventReportPublicParam p) {
    }

    public static void reportBufferingEnd(AlivcEventReportPublicParam p) {
    }
}
