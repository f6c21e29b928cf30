/*
 * Compares cast device entries by identity first and then by name.
 */
package com.alrovan.swplus.util;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Helpers of the casting screens.
 */
public class Utils {

    /** True when info is the selected cast device (the same entry, or one with the same name). */
    public static boolean isContains(LelinkServiceInfo selectInfo, LelinkServiceInfo info) {
        if (selectInfo == null || info == null) {
            return false;
        }
        // TextUtils.equals treats two null names as equal, so two different entries that both lack
        // a name still match.
        return selectInfo == info || TextUtils.equals(selectInfo.getName(), info.getName());
    }
}
