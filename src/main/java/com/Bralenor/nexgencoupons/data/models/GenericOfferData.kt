/*
 * Immutable, Serializable bundle of OffersResponseData under a key, with optional label and image;
 * the label flag defaults to true.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.OffersResponseData
import java.io.Serializable

data class GenericOfferData(
    val key: String,
    val displayLabel: String?,
    val displayImageUrl: String?,
    val displayLabelVisible: Boolean = true,
    val list: List<OffersResponseData>,
) : Serializable
