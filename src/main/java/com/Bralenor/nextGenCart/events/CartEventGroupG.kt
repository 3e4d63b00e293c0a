/*
 * Closes CartEventGroupG to four stateless object variants that an exhaustive when can cover.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupG{
    object CartEventGroupGVariant1:CartEventGroupG()
    object CartEventGroupGVariant2: CartEventGroupG()
    object CartEventGroupGVariant3: CartEventGroupG()
    object CartEventGroupGVariant4: CartEventGroupG()
}
