// Stand-in for the Alivc live-room SDK's AlivcAuthTokenListener (SDK not served by any registry here):
// a watched token has expired, or will within the warning time.
package com.alivc.auth;

public interface AlivcAuthTokenListener<T extends AuthToken> {
    void onAuthTokenExpired(T token);

    void onAuthTokenCloseExpired(T token, long remainSecond);
}
