/*
 * Restricts CartEventGroupB to five object variants; each exists as a single instance, so == and
 * identity checks give the same result.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupB {
    object CartEventGroupBVariant1 : CartEventGroupB()
    object CartEventGroupBVariant2 : CartEventGroupB()
    object CartEventGroupBVariant3 : CartEventGroupB()
    object CartEventGroupBVariant4 : CartEventGroupB()
    object CartEventGroupBVariant5 : CartEventGroupB()
}
