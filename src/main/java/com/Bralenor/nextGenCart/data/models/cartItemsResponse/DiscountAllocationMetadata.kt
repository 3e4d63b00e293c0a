/*
 * Carries discount allocation details as nullable strings plus three optional nested objects from
 * the coupons models package.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import com.Bralenor.nexgencoupons.data.models.ExpiryTimer
import com.Bralenor.nexgencoupons.data.models.OfferData
import java.io.Serializable

/**
 * The seven strings have no defaults and must be passed, even as null; the last three may be
 * omitted.
 */
data class DiscountAllocationMetadata(
    val description: String?,
    val expiry: String?,
    val key: String?,
    val message: String?,
    val title: String?,
    val value: String?,
    val type: String?,
    val binDetails: BinDetails? = null,
    val reserveOffer: OfferData? = null,
    val expiryTimer: ExpiryTimer? = null,
) : Serializable
