/*
 * Declares six singleton subtypes of CartEventGroupF; as objects, each exists once and can be
 * compared with == or matched with is.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupF {
    object CartEventGroupFVariant1 : CartEventGroupF()
    object CartEventGroupFVariant2 : CartEventGroupF()
    object CartEventGroupFVariant3 : CartEventGroupF()
    object CartEventGroupFVariant4 : CartEventGroupF()
    object CartEventGroupFVariant5 : CartEventGroupF()
    object CartEventGroupFVariant6 : CartEventGroupF()

}
