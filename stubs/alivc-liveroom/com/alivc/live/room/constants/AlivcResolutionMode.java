// Stand-in for the Alivc live-room SDK's AlivcResolutionMode (SDK not served by any registry here): a
// stream resolution, by the name the service gives it.
package com.alivc.live.room.constants;

public enum AlivcResolutionMode {
    RESOLUTION_540P("540P");

    public final String mResolutionDesp;

    AlivcResolutionMode(String resolutionDesp) {
        mResolutionDesp = resolutionDesp;
    }
}
