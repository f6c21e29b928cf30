// Stand-in for the Alivc live-room SDK's event report (the report service is not served by anything here):
// events are dropped.
package com.alivc.eventreport;

import java.util.Map;

public class AlivcEventReport {
    private static final AlivcEventReport INSTANCE = new AlivcEventReport();

    public static AlivcEventReport getInstance() {
        return INSTANCE;
    }

    public void startReport(AlivcEventReportConfig config) {
    }

    public void refreshSessionId(String sessionId) {
    }

    public void sendEvent(Map<String, String> params) {
    }

    public void stopReport() {
    }
}
