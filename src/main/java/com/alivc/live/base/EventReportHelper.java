/*
 * Static bridge between the public-parameter maps and the AlivcEventReport singleton. startReport2
 * starts reporting with the process uuid as both the device uuid and the session id. reportEvent
 * and sendEvent2 fill a parameter map with an event code and arguments and pass it on, and
 * stopReport2 ends reporting.
 */
package com.alivc.live.base;

import android.text.TextUtils;

import com.alivc.eventreport.AlivcEventReport;
import com.alivc.eventreport.AlivcEventReportConfig;

import java.util.Map;

public class EventReportHelper {

    protected static Map<String, String> getReportParams(AlivcEventReportPublicParam publicParam) {
        // Falls back to the static map when no instance is given; both paths return a fresh map
        // that the caller may modify.
        if (publicParam == null || publicParam.getParamsMap() == null) {
            return AlivcEventReportPublicParam.getStaticParamsMap();
        } else {
           return publicParam.getParamsMap();
        }
    }

    public static void startReport2() {
        AlivcEventReportConfig config = new AlivcEventReportConfig();
        config.setUuid(AlivcEventReportPublicParam.uuid);
        config.setDeviceModel(android.os.Build.MODEL);
        config.setAppVersion(SdkVersion.getVersion());
        config.setSessionId(AlivcEventReportPublicParam.uuid);

        AlivcEventReport.getInstance().startReport(config);
    }

    public static void refreshSession(String sessionId) {
        AlivcEventReport.getInstance().refreshSessionId(sessionId);
    }

    /**
     * Modifies the passed map in place, so args "a,b,c" is sent as "a;b;c". A null map is dropped
     * without any report.
     */
    protected static void sendEvent2(Map<String, String> params) {

        if (params == null) {
            return;
        }

        if (params.containsKey("args")) {
            String tempArgs = params.get("args");
            if (!TextUtils.isEmpty(tempArgs)) {
                //传参并不统一，这里全部替换为分号
                tempArgs = tempArgs.replaceAll(",", ";");
                params.put("args", tempArgs);
            }
        }

        //上报埋点
        AlivcEventReport.getInstance().sendEvent(params);
    }

    public static String passThrough(String msg) {
        return msg;
    }

    public static void stopReport2() {
        AlivcEventReport.getInstance().stopReport();
    }


    /**
     * A null or empty event sends nothing; otherwise args is set to an empty string.
     */
    protected static void reportEvent(AlivcEventReportPublicParam publicParam, String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Map<String, String> reportParams = getReportParams(publicParam);
        reportParams.put("args", "");
        reportParams.put("e", event);
        sendEvent2(reportParams);
    }

}
