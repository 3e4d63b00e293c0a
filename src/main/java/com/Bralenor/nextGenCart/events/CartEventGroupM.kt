/*
 * Defines eight stateless singleton variants of CartEventGroupM; because the hierarchy is sealed,
 * a when listing all eight is exhaustive, and any new variant forces each such when to change.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupM {
    object CartEventGroupMVariant1 : CartEventGroupM()
    object CartEventGroupMVariant2 : CartEventGroupM()
    object CartEventGroupMVariant3 : CartEventGroupM()
    object CartEventGroupMVariant4 : CartEventGroupM()
    object CartEventGroupMVariant5 : CartEventGroupM()
    object CartEventGroupMVariant6 : CartEventGroupM()
    object CartEventGroupMVariant7 : CartEventGroupM()
    object CartEventGroupMVariant8 : CartEventGroupM()
}
