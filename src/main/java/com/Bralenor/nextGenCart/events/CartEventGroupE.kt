/*
 * Restricts CartEventGroupE to four singleton variants that carry no data, only their identity.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupE {
    object CartEventGroupEVariant1 : CartEventGroupE()
    object CartEventGroupEVariant2 : CartEventGroupE()
    object CartEventGroupEVariant3 : CartEventGroupE()
    object CartEventGroupEVariant4 : CartEventGroupE()

}
