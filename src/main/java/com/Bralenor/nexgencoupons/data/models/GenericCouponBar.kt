/*
 * Describes a generic coupon bar with required bottom text, an optional CTA title and a mutable
 * hideAddItems flag that defaults to false.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class GenericCouponBar(val bottomText: String, var hideAddItems: Boolean = false, val ctaTitle: String? = null) : Serializable
