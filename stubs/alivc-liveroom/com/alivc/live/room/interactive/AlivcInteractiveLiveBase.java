// Stand-in for the Alivc live-room SDK's AlivcInteractiveLiveBase (SDK not served by any registry here):
// the current user's role and id, and the log switch, for the whole process.
package com.alivc.live.room.interactive;

import com.alivc.live.room.constants.AlivcLiveRole;
import com.alivc.log.AlivcLog;
import com.alivc.log.AlivcLogLevel;

public class AlivcInteractiveLiveBase {
    private static AlivcLiveRole sRole = AlivcLiveRole.ROLE_NONE;
    private static String sUserId;

    public static void setAlivcLiveRole(AlivcLiveRole role) {
        sRole = role;
    }

    public static void setAlivcUserInfo(String userId) {
        sUserId = userId;
    }

    /** Off leaves only errors in the log. */
    public static void setLogEnable(boolean enable) {
        AlivcLog.getInstance().setLevel(enable ? AlivcLogLevel.AlivcLogLevelDebug : AlivcLogLevel.AlivcLogLevelError);
    }
}
