// Stand-in for the Singular attribution SDK (not served by the registry): nothing is sent; the
// calls are accepted and dropped, as the app never reads anything back from Singular.
package com.singular.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public final class Singular {
    private Singular() {
    }

    public static void init(Context context, SingularConfig config) {
    }

    public static void setFCMDeviceToken(String token) {
    }

    public static void setCustomUserId(String customUserId) {
    }

    public static void setDeviceCustomUserId(String customUserId) {
    }

    public static void eventJSON(String name, JSONObject args) {
    }

    public static void customRevenue(String eventName, String currency, double amount, Map<String, Object> attributes) {
    }
}
