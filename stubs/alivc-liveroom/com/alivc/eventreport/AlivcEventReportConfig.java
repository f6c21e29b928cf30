// Stand-in for the Alivc live-room SDK's event-report settings (the report service is not served): nothing
// is sent, so nothing is kept.
package com.alivc.eventreport;

public class AlivcEventReportConfig {
    public void setUuid(String uuid) {
    }

    public void setDeviceModel(String deviceModel) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void setSessionId(String sessionId) {
    }
}
