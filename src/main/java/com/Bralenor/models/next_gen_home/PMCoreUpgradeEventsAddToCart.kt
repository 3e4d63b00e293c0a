/*
 * Carries the coupon and pizza upgrade figures for an add-to-cart event as read-only values.
 */
package com.Bralenor.models.next_gen_home

/**
 * All eleven arguments are required, though each may be null.
 */
class PMCoreUpgradeEventsAddToCart(val couponTitle: String?, val couponValue: Int?,
                                   val couponCode: String?, val couponDescription: String?,
                                   val couponType: String?, val basePizzaName: String?,
                                   val finalPizzaName: String?, val originalPrice: Int?,
                                   val finalPrice: Int?, val upgradePrice: Int?, val savings: Int?)
