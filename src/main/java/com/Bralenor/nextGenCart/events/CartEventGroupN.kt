/*
 * Restricts CartEventGroupN to exactly two stateless singleton cases.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupN{
    object CartEventGroupNVariant1 : CartEventGroupN()
    object CartEventGroupNVariant2: CartEventGroupN()
}
