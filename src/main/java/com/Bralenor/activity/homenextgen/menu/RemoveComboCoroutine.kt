/*
 * Builds the combo's cart items from the menu view model's product definitions, add-on groups,
 * add-ons and attributes, then reports the combo's removal to analytics.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.lifecycle.lifecycleScope
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.utils.UtilKt

fun removeComboCoroutine(fragment: NextGenMenuFragment, definition: ComboDefinition?) {
    val cartItems = UtilKt.buildComboMenuItems(
        fragment.lifecycleScope,
        definition,
        fragment.menuViewModel.productDefinitions,
        fragment.menuViewModel.addOnGroups,
        fragment.menuViewModel.getAddons(),
        fragment.menuViewModel.getAttributes(),
    )

    // Passes the first and second parts of the pair built above as separate arguments, along with
    // the possibly null definition.
    ComboAnalytics
        .trackComboRemoval(
            definition,
            cartItems.first,
            cartItems.second
        )
}
