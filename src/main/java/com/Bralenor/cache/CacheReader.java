package com.Bralenor.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last answer of a URL kept on the device (WebViewLauncher keeps the payment options), so a
 * screen can show it when there is no network. Both readers return null for a URL never kept.
 */
public final class CacheReader {
    private static final String PREFS = "response_cache";

    private CacheReader() {
    }

    public static void save(Context context, String url, String json) {
        if (context == null || url == null) return;
        prefs(context).edit().putString(url, json).apply();
    }

    public static String read(Context context, String url) {
        if (context == null || url == null) return null;
        return prefs(context).getString(url, null);
    }

    public static String getCachedResponse(Context context, String url) {
        return read(context, url);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
