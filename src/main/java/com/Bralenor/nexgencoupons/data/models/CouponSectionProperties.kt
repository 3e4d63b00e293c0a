/*
 * Carries an optional icon URL for a coupon section, null by default.
 */
package com.Bralenor.nexgencoupons.data.models

data class CouponSectionProperties(val iconUrl: String? = null)
