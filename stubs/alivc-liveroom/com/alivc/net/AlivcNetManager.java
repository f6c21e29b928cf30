// Stand-in for the Alivc live-room SDK's AlivcNetManager (the live-room and interaction services are
// not served by anything here): every request fails on the main looper as a request error, the way
// the SDK reports a service it cannot reach.
package com.alivc.net;

import android.os.Handler;
import android.os.Looper;

import com.alivc.auth.AlivcSts;
import com.alivc.live.base.AlivcCommonError;
import com.alivc.live.base.IAlivcCallback;

import java.util.Map;

public class AlivcNetManager {
    private static final AlivcNetManager INSTANCE = new AlivcNetManager();
    private static boolean sDailyMode = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AlivcNetManager getInstance() {
        return INSTANCE;
    }

    /** Test environments (daily, pre) are served by the same absent service. */
    public static void setDailyMode(boolean dailyMode) {
        sDailyMode = dailyMode;
    }

    /**
     * The params, STS credentials and resultType are ignored in this stub; the SDK sends the
     * request with them and turns the answer into resultType.
     */
    public <T> void sendRequest(final String action, Map<String, String> params, AlivcSts sts, Class<T> resultType,
                                final IAlivcCallback<T, AlivcCommonError> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(new AlivcCommonError(AlivcCommonError.ALIVC_ERROR_REQUEST_ERROR,
                            action + ": live-room service not reachable"));
                }
            }
        });
    }
}
