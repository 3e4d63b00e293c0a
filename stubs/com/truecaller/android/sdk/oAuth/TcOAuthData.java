// Stand-in for the Truecaller OAuth SDK (not served by the registry): a successful authorization's
// result.
package com.truecaller.android.sdk.oAuth;

public final class TcOAuthData {
    private final String authorizationCode;

    public TcOAuthData(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
