/*
 * Gives CartEventGroupD six stateless object subtypes; a when covering all six needs no else
 * branch and stops compiling if one is added.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupD {
    object CartEventGroupDVariant1 : CartEventGroupD()
    object CartEventGroupDVariant2 : CartEventGroupD()
    object CartEventGroupDVariant3 : CartEventGroupD()
    object CartEventGroupDVariant4 : CartEventGroupD()
    object CartEventGroupDVariant5 : CartEventGroupD()
    object CartEventGroupDVariant6 : CartEventGroupD()
}
