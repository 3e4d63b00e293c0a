package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

/**
 * Immutable Serializable group of NextGenOffersData: displayLabel is required, the visibility flag
 * defaults to true, and image and params default to null.
 */
data class GenericOfferModuleData(
    val list: List<NextGenOffersData>,
    val displayLabel: String,
    val displayLabelVisible:Boolean=true,
    val displayImageUrl: String? =null,
    val nextGenCouponsParams: NextGenCouponsParams?= null,
) : Serializable
