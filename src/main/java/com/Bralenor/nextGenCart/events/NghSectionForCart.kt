package com.Bralenor.nextGenCart.events

/**
 * Sections of the cart for next gen cart events (CartEventLabels.nghSectionName).
 */
sealed class NghSectionForCart {
    object Cart : NghSectionForCart()
    object CrossSellCart : NghSectionForCart()
}
