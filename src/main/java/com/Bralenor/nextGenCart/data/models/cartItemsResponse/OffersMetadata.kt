/*
 * Pairs a required coupon count with optional offer-application status.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class OffersMetadata(
    val totalCoupons: Int,
    val offerApplication: OfferApplication?
) : Serializable
