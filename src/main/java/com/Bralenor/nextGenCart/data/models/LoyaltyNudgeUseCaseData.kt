/*
 * Mutable holder for a cross-sell response and its bottom-sheet data, plus a checkout
 * loyalty-nudge flag that defaults to false.
 */
package com.Bralenor.nextGenCart.data.models

data class LoyaltyNudgeUseCaseData(
    var crossSellResponse: CrossSellResponse? = null,
    var showLoyaltyNudgeAtCheckout: Boolean = false,
    var crossSellBottomSheetData: CrossSellBottomSheetData? = null,
)
