// Stand-in for the VWO A/B-testing SDK (not served by the registry): launching cannot reach VWO,
// so the status listener is told at once that loading failed.
package com.vwo.mobile;

import android.content.Context;

import com.vwo.mobile.events.VWOStatusListener;

public class Initializer {
    private final Context context;
    private final String apiKey;

    Initializer(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    public void launch(VWOStatusListener listener) {
        if (listener != null) {
            listener.onVWOLoadFailure("VWO servers are not reachable");
        }
    }
}
