/*
 * Gives CartEventGroupL four field-free singleton variants that a when can cover completely.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupL {
    object CartEventGroupLVariant1 : CartEventGroupL()
    object CartEventGroupLVariant2 : CartEventGroupL()
    object CartEventGroupLVariant3 : CartEventGroupL()
    object CartEventGroupLVariant4 : CartEventGroupL()
}
