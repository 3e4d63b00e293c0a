/*
 * Enumerates fifteen singleton variants of CartEventGroupH, the largest of these closed sets; none
 * holds state, so a value of this type tells only which variant it is.
 */
package com.Bralenor.nextGenCart.events

/**
 * Adding a sixteenth variant makes every exhaustive when over this type fail to compile until it
 * handles the new case, which marks each place to update.
 */
sealed class CartEventGroupH {
    object CartEventGroupHVariant1 : CartEventGroupH()
    object CartEventGroupHVariant2 : CartEventGroupH()
    object CartEventGroupHVariant3 : CartEventGroupH()
    object CartEventGroupHVariant4 : CartEventGroupH()
    object CartEventGroupHVariant5 : CartEventGroupH()
    object CartEventGroupHVariant6 : CartEventGroupH()
    object CartEventGroupHVariant7 : CartEventGroupH()
    object CartEventGroupHVariant8 : CartEventGroupH()
    object CartEventGroupHVariant9 : CartEventGroupH()
    object CartEventGroupHVariant10 : CartEventGroupH()
    object CartEventGroupHVariant11 : CartEventGroupH()
    object CartEventGroupHVariant12 : CartEventGroupH()
    object CartEventGroupHVariant13 : CartEventGroupH()
    object CartEventGroupHVariant14 : CartEventGroupH()
    object CartEventGroupHVariant15 : CartEventGroupH()
}
