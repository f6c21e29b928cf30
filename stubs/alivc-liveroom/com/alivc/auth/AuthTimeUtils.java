// Stand-in for the Alivc live-room SDK's AuthTimeUtils (SDK not served by any registry here): expiry
// times are UTC in ISO 8601 form, e.g. 2026-01-01T08:00:00Z; anything else gives null.
package com.alivc.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AuthTimeUtils {

    public static Date parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
