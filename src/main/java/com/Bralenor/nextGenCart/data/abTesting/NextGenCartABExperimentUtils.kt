/*
 * Turns A/B experiment assignments from the XLabs and VWO clients into the flags and values the
 * cart checks. Each member reads the current variant from the client singleton at call time, so
 * results follow whatever assignment the client holds at that moment; nothing is cached here.
 */
package com.Bralenor.nextGenCart.data.abTesting

import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.ab.VwoState.CouponCarouselParam
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.ab.XLabsState.CancelVariant
import com.Bralenor.ab.XLabsState.EtaVariant
import com.Bralenor.ab.XLabsState.LoyaltyCheckoutVariant
import com.Bralenor.nextGenCart.domain.CashLoaderDurationAB
import com.Bralenor.utils.Util

object NextGenCartABExperimentUtils {
    /**
     * True for either conciliatory ETA variant and for the first non-conciliatory one;
     * is45MinMessagingOfConciliatoryMessageType covers only the two conciliatory ones.
     */
    fun isDeliveryETAABVariantOfRangeBasedETA(): Boolean {
        val variant = XLabsImplementation.getInstance().etaVariant
        return ((variant == EtaVariant.VARIANT_ETA1_CONCILIATORY ||
                variant == EtaVariant.VARIANT_ETA2_CONCILIATORY ||
                variant == EtaVariant.VARIANT_ETA_1_NON_CONCILIATORY))
    }

    /**
     * An NA assignment is reported as CONTROL, so callers never receive NA from this property.
     */
    val couponCarouselViewParamForCart: CouponCarouselParam
        get() = if (VwoImplementation.getInstance().horizontalCarouselV2Variant == CouponCarouselParam.NA) {
            CouponCarouselParam.CONTROL
        } else {
            VwoImplementation.getInstance().horizontalCarouselV2Variant
        }

    /**
     * Uses the same check as isNewCashLoaderVariant: true only for the 5 and 7 new-cancel
     * variants.
     */
    fun doPrepareDataForNewCashLoader(): Boolean {
        val variant = XLabsImplementation.getInstance().codLoaderVariant
        //IF ITS CASH LOADER THEN UPDATE DATA ACCORDINGLY
        return variant == CancelVariant.VARIANT_NEW_CANCEL_5 || variant == CancelVariant.VARIANT_NEW_CANCEL_7
    }

    fun isExclusiveCouponVariant(): Boolean {
        val config = Util.loadConfigResponse()
        // The config flag picks which client decides; a missing config, or a flag that is not
        // true, falls back to XLabs.
        return if (config?.disableXlabsExclCouponCart == true) {
            VwoImplementation.getInstance().exclusiveCouponVariant == VwoState.ExclusiveCouponVariant.VARIANT_EXCLUSIVE_COUPON
        } else {
            XLabsImplementation.getInstance().exclusiveCouponVariant == XLabsState.ExclusiveCouponVariant.VARIANT_EXCLUSIVE_COUPON
        }
    }

    val isRecentlyOrderedTabVariant: Boolean
        get() = XLabsImplementation.getInstance().recentlyOrderedVariant == XLabsState.RecentlyOrderedVariant.VARIANT_RECENTLY_ORDERED

    fun getLoaderDurationFromCashLoaderAB(): CashLoaderDurationAB {
        // Reads three variables of the ngc_cod_loader experiment and passes them positionally in
        // delivery, pickup, dine-in order.
        return CashLoaderDurationAB(
            XLabsImplementation.getInstance().getVariableValue("ngc_cod_loader", "delivery_duration"),
            XLabsImplementation.getInstance().getVariableValue("ngc_cod_loader", "pickup_duration"),
            XLabsImplementation.getInstance().getVariableValue("ngc_cod_loader", "dinein_duration")
        )
    }

    fun isNewCashLoaderVariant(): Boolean {
        val variant = XLabsImplementation.getInstance().codLoaderVariant
        return variant == CancelVariant.VARIANT_NEW_CANCEL_5 || variant == CancelVariant.VARIANT_NEW_CANCEL_7
    }

    fun isLoyaltyNudgeOnCheckoutVariant(): Boolean {
        val variant = XLabsImplementation.getInstance().loyaltyVariant
        return variant == LoyaltyCheckoutVariant.VARIANT_LOYALTY_CHECKOUT
    }

    fun is45MinMessagingOfConciliatoryMessageType(): Boolean {
        val variant = XLabsImplementation.getInstance().etaVariant
        return (variant == EtaVariant.VARIANT_ETA1_CONCILIATORY ||
                variant == EtaVariant.VARIANT_ETA2_CONCILIATORY)
    }
}
