// Stand-in for the MoEngage in-app module (not served by the registry): no in-app campaign or
// nudge exists here, so asking to show one shows nothing.
package com.moengage.inapp;

import android.content.Context;

public final class MoEInAppHelper {
    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void showInApp(Context context) {
    }

    public void showNudge(Context context) {
    }
}
