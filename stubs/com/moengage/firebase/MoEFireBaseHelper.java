// Stand-in for the MoEngage FCM module (not served by the registry): receives the push payloads
// and tokens the app hands over. No MoEngage campaign exists here, so no notification is drawn
// and the token goes nowhere.
package com.moengage.firebase;

import android.content.Context;

import java.util.Map;

public final class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
    }

    public void passPushToken(Context context, String token) {
    }
}
