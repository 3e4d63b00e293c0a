/*
 * Cart loyalty state as a Module; points and message default to null, while multiplier and
 * enrolled users default to empty strings.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class CartLoyaltyModule(
    var loyaltyPoints: String? = null,
    var loyaltyInfoMsg: String? = null,
    var rewardMultiplier: String?="",
    var isUserEnrolled: Boolean = false,
    var showAddItems: Boolean = false,
    var enrolledUsers: String?=""
) : Module()
