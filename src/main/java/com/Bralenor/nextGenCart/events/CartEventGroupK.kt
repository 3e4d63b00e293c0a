/*
 * Closes CartEventGroupK to six object subtypes; each is one shared instance, so using a variant
 * never allocates.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupK {
    object CartEventGroupKVariant1 : CartEventGroupK()
    object CartEventGroupKVariant2 : CartEventGroupK()
    object CartEventGroupKVariant3 : CartEventGroupK()
    object CartEventGroupKVariant4 : CartEventGroupK()
    object CartEventGroupKVariant5 : CartEventGroupK()
    object CartEventGroupKVariant6 : CartEventGroupK()
}
