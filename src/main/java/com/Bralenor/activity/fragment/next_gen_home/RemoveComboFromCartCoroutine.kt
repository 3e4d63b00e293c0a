/*
 * Builds cart items for a combo from the view model's product definitions, add-on groups, add-ons
 * and attributes, then reports the combo's removal using both parts of the resulting pair.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.lifecycleScope
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.utils.UtilKt

class RemoveComboFromCartCoroutine(private val fragment: NextGenHomeFragment, private val definition: ComboDefinition) {
    suspend fun run() {
        val addToCartPayload =
            UtilKt.buildComboCartItems(fragment.lifecycleScope, definition, fragment.viewModel.productDefinitions,fragment.viewModel.addOnGroups,fragment.viewModel.addons,fragment.viewModel.attributes)
        ComboAnalytics.trackComboRemoval(definition,addToCartPayload.first, addToCartPayload.second)
    }
}
