// Stand-in for the Alivc live-room SDK's BeautyReporter (the event-report service is not served by
// anything here): its reports are dropped.
package com.alivc.live.room.report;

import com.alivc.live.base.AlivcEventReportPublicParam;
import com.alivc.live.room.model.AlivcBeautyParams;

public class BeautyReporter {
    public static void reportBeautyParams(AlivcEventReportPublicParam p, AlivcBeautyParams params) {
    }

    public static void reportBeautyOn(AlivcEventReportPublicParam p, boolean on) {
    }

    public static void reportCustomFilter(AlivcEventReportPublicParam p) {
    }
}
