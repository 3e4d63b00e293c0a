/*
 * Gives each cart summary row kind its string key. DeliveryCharges uses the same charge_D code as
 * CartChargeType.
 */
package com.Bralenor.nextGenCart.util

enum class CartSummaryItemType(val value: String) {
    Discount("discount"),
    TaxesAndCharges("tax_and_charges"),
    DeliveryCharges("charge_D")
}
