/*
 * Mutable, serializable record of one applied coupon; every property is optional, and all except
 * freeItem, which starts as a new FreeItem, default to null.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

/**
 * Generated equals, hashCode and copy cover all sixteen properties, so changing a var after using
 * the object as a map key breaks lookup.
 */
data class Application(
    var requestedCouponCode: String? = null,
    var baseCouponCode: String? = null,
    var basePromoType: String? = null,
    var campaignId: String? = null,
    var personalizedCouponCode: String? = null,
    var campaignType: String? = null,
    var freeItem: FreeItem? = FreeItem(),
    var discountAmount: Double? = null,
    var actionEffect: String? = null,
    var freeItemCount: Int? = null,
    var description: String? = null,
    var templateTypes:String ? = null,
    var totalSteps:String? = null,
    var currentStep:String? = null,
    var usageCount:Int? = null,
    var lastUsageDate:String? = null

): Serializable
