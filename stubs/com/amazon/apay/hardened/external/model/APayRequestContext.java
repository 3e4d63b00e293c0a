// Stand-in for the Amazon Pay hardened SDK (not published to any registry served here): the
// context of one Amazon Pay request (calling screen, merchant id, custom tab look).
package com.amazon.apay.hardened.external.model;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsIntent;

public final class APayRequestContext {
    private final Context context;
    private final String merchantId;
    private final CustomTabsIntent customTabsIntent;

    private APayRequestContext(Context context, String merchantId, CustomTabsIntent customTabsIntent) {
        this.context = context;
        this.merchantId = merchantId;
        this.customTabsIntent = customTabsIntent;
    }

    public static APayRequestContext create(Context context, String merchantId, CustomTabsIntent customTabsIntent) {
        return new APayRequestContext(context, merchantId, customTabsIntent);
    }

    public Context getContext() {
        return context;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
