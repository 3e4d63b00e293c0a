package com.Bralenor;

/**
 * Build-time facts of this app flavour that the older screens branch on.
 */
public final class AppConfig {
    /** This build is the Sri Lanka app (9-digit mobile numbers, local cash-on-delivery text). */
    public static final boolean isSriLanka = true;
    /**
     * A cash-on-delivery-only flavour starts card payments directly, without the card details
     * screen or the wallet balance checks; this app takes cards and wallets too.
     */
    public static final boolean isCodFlavor = false;

    private AppConfig() {
    }
}
