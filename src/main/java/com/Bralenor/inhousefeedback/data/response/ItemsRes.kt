/*
 * Serializable data class describing one item, with no nullable fields.
 */
package com.Bralenor.inhousefeedback.data.response

import java.io.Serializable

/**
 * quantity is held as a String, and ratings keys each RatingsRes by an Int.
 */
data class ItemsRes(
    var itemId: String,
    var product: ProductRes,
    var productType: String,
    var quantity: String,
    var taxPercentage: Double,
    var totalDiscount: Double,
    var foodType: String,
    var ratings: Map<Int, RatingsRes>,
) : Serializable
