/*
 * Limits CartEventGroupA to three stateless singletons, so a when over it can be exhaustive.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupA {
    object CartEventGroupAVariant1 : CartEventGroupA()
    object CartEventGroupAVariant2 : CartEventGroupA()
    object CartEventGroupAVariant3 : CartEventGroupA()
}
