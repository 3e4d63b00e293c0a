// Stand-in for the Amazon Pay hardened SDK (not published to any registry served here): the
// authorization and charge intents open AmazonPayStandInActivity, which answers at once that the
// customer cancelled (no account is linked and nothing is paid).
package com.amazon.apay.hardened.external;

import android.content.Intent;

import com.amazon.apay.hardened.external.model.APayRequestContext;

public final class AmazonPayManager {
    static final String EXTRA_OPERATION = "com.amazon.apay.OPERATION";
    static final String EXTRA_MERCHANT_ID = "com.amazon.apay.MERCHANT_ID";
    static final String EXTRA_VALUE = "com.amazon.apay.VALUE";

    private AmazonPayManager() {
    }

    public static Intent getAuthorizationIntent(APayRequestContext context, String codeChallenge) {
        return intent(context, "AUTHORIZE", codeChallenge);
    }

    public static Intent getChargeIntent(APayRequestContext context, String payUrl) {
        return intent(context, "CHARGE", payUrl);
    }

    private static Intent intent(APayRequestContext context, String operation, String value) {
        return new Intent(context.getContext(), AmazonPayStandInActivity.class)
                .putExtra(EXTRA_OPERATION, operation)
                .putExtra(EXTRA_MERCHANT_ID, context.getMerchantId())
                .putExtra(EXTRA_VALUE, value);
    }
}
