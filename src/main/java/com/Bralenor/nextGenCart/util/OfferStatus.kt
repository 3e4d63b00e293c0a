/*
 * Lists the three offer states with their uppercase string codes.
 */
package com.Bralenor.nextGenCart.util

enum class OfferStatus(val value: String) {
    Applicable("APPLICABLE"),
    NonApplicable("NON_APPLICABLE"),
    Applied("APPLIED")
}
