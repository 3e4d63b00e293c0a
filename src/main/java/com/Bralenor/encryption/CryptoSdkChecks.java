/*
 * Captures the SDK level once at class load and answers the API-level checks the crypto classes
 * branch on.
 */
package com.Bralenor.encryption;

import android.os.Build;

final class CryptoSdkChecks {
    static final int sdkInt = Build.VERSION.SDK_INT;
    static String logTag = "Scytale";

    static boolean isBelowApi18() {
        return sdkInt < 18;
    }

    static boolean isApi18() {
        return sdkInt == 18;
    }

    static boolean isBelowApi23() {
        return sdkInt < 23;
    }
}
