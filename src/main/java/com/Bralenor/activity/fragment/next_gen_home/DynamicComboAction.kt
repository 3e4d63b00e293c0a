/*
 * Handles the yes repeat answer for a dynamic combo. It logs add-to-cart and item analytics, adds
 * the combo to the cart through the fragment's dynamic combo view model, records the popup answer,
 * and then saves a section identifier for the pizza category.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R
import kotlin.jvm.functions.Function0

class DynamicComboAction(private val selection: Pair<ArrayList<MenuItemModel>, ArrayList<Int>>,
                         private val definition: ComboDefinition?, private val fragment: NextGenHomeFragment, private val model: RepeatComboModel) : Function0<Unit> {
    override fun invoke() {
        ComboAnalytics.trackComboAddToCart(selection.first, definition, selection.second, MyApplication.getInstance().resources.getString(R.string.value_combos))
        ComboAnalytics.trackComboItemsAdded(selection.first, selection.second, definition)
        // requireContext throws IllegalStateException if the fragment is detached, so this must
        // run while it is attached; store id, delivery type, cart id and address are read fresh
        // from the fragment's view model on each call.
        NextGenHomeFragment.getDynamicComboViewModel(fragment).addRemoveComboItemFromCart(
            fragment.requireContext(), true, definition, NextGenHomeFragment.getViewModel(fragment).storeId, NextGenHomeFragment.getViewModel(fragment).deliveryType, NextGenHomeFragment.getViewModel(
                fragment
            ).cartId, NextGenHomeFragment.getViewModel(fragment).userAddress, "nextgen home screen")
        ComboAnalytics.trackRepeatComboPopupAction(definition, selection.second, MyApplication.getInstance().resources.getString(R.string.value_combos), model.productName, MyApplication.getInstance().resources.getString(R.string.yes_repeat))
        // The section key is built from the definition's skuId, which is null when there is no
        // definition, and from the selected Int list in selection.second.
        UtilKt.savePizzaCategorySection(UtilKt.getSectionNameIdentifierDC(definition?.skuId, selection.second), "dynamic combos", "value combos")
    }
}
