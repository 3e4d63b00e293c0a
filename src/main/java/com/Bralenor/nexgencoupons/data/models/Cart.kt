/*
 * Cart holding only an optional call-to-action map, which is null by default.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class Cart(
    var ctaMap: CTAMap? = null
) : Serializable
