/*
 * One callback that hands over the tapped row's list position together with its device entry.
 */
package com.alrovan.swplus.util;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Told which cast device was tapped in the device list (BrowseAdapter).
 */
public interface OnItemClickListener {
    void onClick(int position, LelinkServiceInfo info);
}
