// Stand-in for Login with Amazon (not published to any registry served here): holds the shared
// token vendor.
package com.amazon.identity.auth.device.authorization;

import com.amazon.identity.auth.device.endpoint.TokenVendor;

public final class TokenHelper {
    public static final TokenVendor TOKEN_VENDOR = new TokenVendor();

    private TokenHelper() {
    }
}
