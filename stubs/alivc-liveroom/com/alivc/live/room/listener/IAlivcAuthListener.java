// Stand-in for the Alivc live-room SDK's IAlivcAuthListener (SDK not served by any registry here): the
// app's STS credentials have expired, or soon will; the app answers with refreshSts.
package com.alivc.live.room.listener;

import com.alivc.auth.AlivcSts;

public interface IAlivcAuthListener {
    void onSTSTokenExpired(Object room, AlivcSts sts);

    void onStsTokenCloseExpire(Object room, AlivcSts sts);
}
