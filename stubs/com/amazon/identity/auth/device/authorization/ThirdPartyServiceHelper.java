// Stand-in for Login with Amazon (not published to any registry served here): no authorization
// service is ever bound or cached here, so clearing the cache has nothing to drop.
package com.amazon.identity.auth.device.authorization;

import android.content.Context;

public final class ThirdPartyServiceHelper {
    private ThirdPartyServiceHelper() {
    }

    public static void clearCachedService(Context context) {
    }
}
