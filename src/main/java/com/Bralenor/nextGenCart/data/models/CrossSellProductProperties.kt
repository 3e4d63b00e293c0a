/*
 * Mutable pricing data for a cross-sell product; amounts are strings and the discount percentage
 * is a BigDecimal.
 */
package com.Bralenor.nextGenCart.data.models

import java.math.BigDecimal

data class CrossSellProductProperties(
        var currentPrice:String? = null,
        var regularPrice:String? = null,
        var savings:String?=null,
        var discount:String? = null,
        var isPopular:Boolean = false,
        var discountPercentage:BigDecimal? = null
)
