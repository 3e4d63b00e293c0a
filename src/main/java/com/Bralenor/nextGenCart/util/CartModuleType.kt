/*
 * Names cart modules by their string key; it has a single entry, cart themification.
 */
package com.Bralenor.nextGenCart.util

enum class CartModuleType(val value: String) {
    ModuleCartThemification("CART_THEMIFICATION")
}
