// Stand-in for the Alivc live-room SDK's AlivcSts (SDK not served by any registry here): the app's STS
// credentials. Its security token and expiry are those of the token it extends.
package com.alivc.auth;

public class AlivcSts extends AuthToken {
    private final String stsAccessKey;
    private final String stsSecretKey;

    public AlivcSts(String accessKey, String secretKey, String securityToken, String expireTime) {
        stsAccessKey = accessKey;
        stsSecretKey = secretKey;
        setAuthSecurityToken(securityToken);
        setAuthExpireTime(expireTime);
    }

    public String getStsAccessKey() {
        return stsAccessKey;
    }

    public String getStsSecretKey() {
        return stsSecretKey;
    }

    public String getStsSecurityToken() {
        return getAuthSecurityToken();
    }

    public String getStsExpireTime() {
        return getAuthExpireTime();
    }
}
