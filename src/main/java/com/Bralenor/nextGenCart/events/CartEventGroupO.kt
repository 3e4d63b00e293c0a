/*
 * Allows CartEventGroupO only two object variants, neither carrying data.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupO{
    object CartEventGroupOVariant1 : CartEventGroupO()
    object CartEventGroupOVariant2: CartEventGroupO()
}
