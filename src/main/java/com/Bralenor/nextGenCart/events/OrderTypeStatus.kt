/*
 * The objects hold no strings or state, so each one compares by identity and can be matched in a
 * when by type alone.
 */
package com.Bralenor.nextGenCart.events

/**
 * Order types named in analytics by CartEventLabels.orderTypeStatusName.
 */
sealed class OrderTypeStatus {
    object SavedAddress : OrderTypeStatus()
    object NotAvailable : OrderTypeStatus()
    object DineIn : OrderTypeStatus()
    object Takeaway : OrderTypeStatus()
    object TakeawayCurbside : OrderTypeStatus()
    object Irctc : OrderTypeStatus()
}
