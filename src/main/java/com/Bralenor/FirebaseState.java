package com.Bralenor;

/**
 * Values of the Firebase Remote Config experiments the app reads.
 */
public final class FirebaseState {

    private FirebaseState() {
    }

    /**
     * Menu upsell popup variants (which item the popup offers).
     */
    public enum UpsellType {
        EXTRA_CHEESE,
        GB_PEPSI_CORE_PIZZA
    }

    /**
     * Coupon/offer visibility experiment on the home screen; the comment letters are the cd168
     * labels AnalyticsTracker.getOfferVariant reports.
     */
    public enum CouponVisibilityState {
        CONTROL,                                                  // Control
        SHOW_GENERIC_OFFER_ONLY,                                  // A
        SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM,                      // C
        SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE,          // D
        SHOW_SAME_LIKE_CONTROL,                                   // E
        SHOW_SAME_LIKE_GENERIC_OFFER_ONLY,                        // F
        SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE,// G
        SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM,            // H
        NOT_ELIGIBLE;

        /** The same experiment value as the home screen's display mode. */
        public OfferDisplayMode toDisplayMode() {
            return OfferDisplayMode.valueOf(name());
        }
    }

    /**
     * How the home screen lays out the offers; one value per {@link CouponVisibilityState}.
     */
    public enum OfferDisplayMode {
        CONTROL,
        SHOW_GENERIC_OFFER_ONLY,
        SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM,
        SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE,
        SHOW_SAME_LIKE_CONTROL,
        SHOW_SAME_LIKE_GENERIC_OFFER_ONLY,
        SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE,
        SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM,
        NOT_ELIGIBLE
    }
}
