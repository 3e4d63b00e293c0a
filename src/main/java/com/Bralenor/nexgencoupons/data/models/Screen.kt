/*
 * Pairs two optional Cart values, cart and coupon, both null by default.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class Screen(
    var cart: Cart? = null,
    var coupon: Cart? = null,
) : Serializable
