// Stand-in for the Alivc live-room SDK's log (SDK not served by any registry here): lines at or above the set level go to the
// platform log.
package com.alivc.log;

import android.util.Log;

public class AlivcLog {
    private static final AlivcLog INSTANCE = new AlivcLog();
    private AlivcLogLevel level = AlivcLogLevel.AlivcLogLevelDebug;

    public static AlivcLog getInstance() {
        return INSTANCE;
    }

    public void setLevel(AlivcLogLevel level) {
        if (level != null) {
            this.level = level;
        }
    }

    private static boolean shows(AlivcLogLevel lineLevel) {
        return lineLevel.ordinal() >= INSTANCE.level.ordinal();
    }

    public static void d(String tag, String msg) {
        if (shows(AlivcLogLevel.AlivcLogLevelDebug)) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (shows(AlivcLogLevel.AlivcLogLevelWarn)) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (shows(AlivcLogLevel.AlivcLogLevelError)) Log.e(tag, msg);
    }
}
