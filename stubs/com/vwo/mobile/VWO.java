// Stand-in for the VWO A/B-testing SDK (not served by the registry): no VWO server is reachable,
// so launching reports a load failure, no test has a variation (null), every variable answers the
// caller's default, and goals and custom variables are accepted and dropped.
package com.vwo.mobile;

import android.content.Context;

public final class VWO {
    private VWO() {
    }

    public static Initializer with(Context context, String apiKey) {
        return new Initializer(context, apiKey);
    }

    public static String getVariationNameForTestKey(String testKey) {
        return null;
    }

    public static String getStringForKey(String testKey, String variableKey, String defaultValue) {
        return defaultValue;
    }

    public static int getIntegerForKey(String testKey, String variableKey, int defaultValue) {
        return defaultValue;
    }

    public static boolean getBooleanForKey(String testKey, String variableKey, boolean defaultValue) {
        return defaultValue;
    }

    public static double getDoubleForKey(String testKey, String variableKey, double defaultValue) {
        return defaultValue;
    }

    public static void trackConversion(String goalIdentifier) {
    }

    public static void setCustomVariable(String key, double value) {
    }

    public static void setCustomVariable(String key, String value) {
    }
}
