/*
 * Static helpers that read device facts. One finds a local IPv4 address by scanning the network
 * interfaces; the other decides whether the device is a tablet from the configuration's
 * screen-size bits.
 */
package com.alivc.live.base;

import android.content.Context;
import android.content.res.Configuration;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for the report parameters.
 */
public class AlivcEventUtils {

    /**
     * The first IPv4 address of an active, non-loopback interface, or null when there is none.
     */
    public static String getIp(Context context) {
        // Any exception while listing interfaces or addresses ends in null rather than reaching
        // the caller.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are passed over, and the first IPv4 address found ends the
                    // scan.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** A tablet has a large or extra-large screen. */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits. LARGE (3) and XLARGE (4) pass the test, while NORMAL
        // (2) and SMALL (1) do not.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
