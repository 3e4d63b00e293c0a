/*
 * Gives each savings section kind the lowercase string key that identifies it.
 */
package com.Bralenor.nextGenCart.util

enum class SavingsSectionType(val value: String) {
    SavingsLabel("savings_label"),
    TotalSavings("total_savings"),
    SavingsStrip("savings_strip"),
    DeliveryDiscount("delivery_discount"),
    CartSavings("cart_savings"),
    SavingsList("savings_list")
}
