/*
 * Lists order frequency codes. NotLoggedIn maps to NL, and the other entries map to single
 * letters.
 */
package com.Bralenor.nextGenCart.util

enum class OrderFrequency(val value: String) {
    NotLoggedIn("NL"),
    N("N"),
    S("S"),
    M("M"),
    L("L"),
    H("H")
}
