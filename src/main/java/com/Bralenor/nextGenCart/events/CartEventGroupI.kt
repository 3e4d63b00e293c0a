/*
 * Limits CartEventGroupI to three data-free singletons for exhaustive matching.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupI {
    object CartEventGroupIVariant1 : CartEventGroupI()
    object CartEventGroupIVariant2 : CartEventGroupI()
    object CartEventGroupIVariant3 : CartEventGroupI()
}
