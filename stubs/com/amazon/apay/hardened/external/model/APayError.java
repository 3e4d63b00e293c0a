// Stand-in for the Amazon Pay hardened SDK (not published to any registry served here): an error
// carried in a result intent's "APAY_ERROR_CODE" extra; none when the extra is absent.
package com.amazon.apay.hardened.external.model;

import android.content.Intent;

public final class APayError {
    private static final String EXTRA_CODE = "APAY_ERROR_CODE";

    private final String code;

    private APayError(String code) {
        this.code = code;
    }

    public static APayError fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
            return null;
        }
        return new APayError(intent.getStringExtra(EXTRA_CODE));
    }

    public String getCode() {
        return code;
    }
}
