/*
 * Sorts the current connection into one of three int codes by asking the system
 * ConnectivityManager for the active network; it needs a Context only to reach that service.
 */
package com.alrovan.swplus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the phone is on, so a live push can reconnect when it changes.
 */
public class NetWorkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** 0: no network, 1: Wi-Fi, 2: mobile data (or any other connected network). */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated like having no active network, so the method returns
        // NETWORK_NONE rather than throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only TYPE_WIFI maps to NETWORK_WIFI; every other connected type, such as ethernet,
        // counts as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
