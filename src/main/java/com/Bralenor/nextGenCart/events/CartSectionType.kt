/*
 * The objects hold no text of their own, so the name sent for each depends wholly on
 * CartEventLabels.cartSectionName.
 */
package com.Bralenor.nextGenCart.events

/**
 * Cart sections named in analytics by CartEventLabels.cartSectionName.
 */
sealed class CartSectionType {
    object ItemsAdded : CartSectionType()
    object ItemsAddedExtension : CartSectionType()
    object CrossSell : CartSectionType()
    object RepeatLast : CartSectionType()
    object Remove : CartSectionType()
    object AddNew : CartSectionType()
}
