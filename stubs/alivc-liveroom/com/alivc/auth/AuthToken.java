// Stand-in for the Alivc live-room SDK's AuthToken (SDK not served by any registry here): a security
// token, its expiry time and the id of the request that issued it.
package com.alivc.auth;

public class AuthToken {
    private String authSecurityToken;
    private String authExpireTime;
    private String requestId;

    public String getAuthSecurityToken() {
        return authSecurityToken;
    }

    public void setAuthSecurityToken(String authSecurityToken) {
        this.authSecurityToken = authSecurityToken;
    }

    public String getAuthExpireTime() {
        return authExpireTime;
    }

    public void setAuthExpireTime(String authExpireTime) {
        this.authExpireTime = authExpireTime;
    }

    public String getRequestId() {
        return requestId;
    }
}
