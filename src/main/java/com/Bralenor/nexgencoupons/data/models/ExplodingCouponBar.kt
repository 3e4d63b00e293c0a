/*
 * Describes an exploding coupon bar with optional bottom text and GIF URL and a required
 * ExpiryTimer.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class ExplodingCouponBar(val bottomText: String? = null, val expireTime: ExpiryTimer, val gifURL: String? = null)
    : Serializable
