// Stand-in for the MoEngage SDK (not served by the registry): ends the user's MoEngage session on
// logout. The stand-in keeps no user data, so there is nothing to clear.
package com.moengage.core;

import android.content.Context;

public final class MoECoreHelper {
    public static final MoECoreHelper INSTANCE = new MoECoreHelper();

    private MoECoreHelper() {
    }

    public void logoutUser(Context context) {
    }
}
