// Stand-in for the Alivc live-room SDK's CameraReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;

public class CameraReporter {
    public static void reportFocus(AlivcEventReportPublicParam p, boolean autoFocus, float x, float y) {
    }

    public static void reportCameraType(AlivcEventReportPublicParam p, int cameraType) {
    }

    public static void reportCurrentExposure(AlivcEventReportPublicParam p, int exposure) {
    }

    public static void reportCurrentZoom(AlivcEventReportPublicParam p, int zoom) {
    }

    public static void reportMaxZoom(AlivcEventReportPublicParam p, int zoom) {
    }

    public static void reportMaxExposure(AlivcEventReportPublicParam p, int exposure) {
    }

    public static void reportMinExposure(AlivcEventReportPublicParam p, int exposure) {
    }

    public static void reportAutoFocus(AlivcEventReportPublicParam p, boolean autoFocus) {
    }

    public static void reportSetExposure(AlivcEventReportPublicParam p, int exposure) {
    }

    public static void reportFlash(AlivcEventReportPublicParam p, boolean on) {
    }

    public static void reportZoom(AlivcEventReportPublicParam p, int zoom) {
    }

    public static void reportSwitchCamera(AlivcEventReportPublicParam p) {
    }
}
