/*
 * Fixes CartEventGroupC at six singleton variants with no fields, so callers branch on which
 * object they hold rather than on any carried data.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEventGroupC {
    object CartEventGroupCVariant1 : CartEventGroupC()
    object CartEventGroupCVariant2 : CartEventGroupC()
    object CartEventGroupCVariant3 : CartEventGroupC()
    object CartEventGroupCVariant4 : CartEventGroupC()
    object CartEventGroupCVariant5 : CartEventGroupC()
    object CartEventGroupCVariant6 : CartEventGroupC()

}
