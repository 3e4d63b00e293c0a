/*
 * On invoke, sends three analytics events, adds the combo to the cart through the fragment's
 * dynamic-combo view model, and saves a section entry keyed by the combo's SKU and items. All
 * inputs come from the constructor, so one instance always replays the same selection.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.viewmodel.NextGenDynamicComboViewModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

/**
 * Repeats the last combo when the user confirms, tracking the choice.
 */
internal class ComboRepeatAction(
    private val selection: Pair<ArrayList<MenuItemModel>, ArrayList<Int>>,
    private val definition: ComboDefinition?,
    private val fragment: NextGenMenuFragment,
    private val model: RepeatComboModel,
    private val props: ModuleProps?
) : () -> Unit {
    override fun invoke() {
        // The integer list from the selection pair comes first in both tracking calls, and the
        // menu item list follows.
        ComboAnalytics.trackRepeatLastCombo(
            selection.second,
            definition,
            selection.first,
            MyApplication.getInstance().resources.getString(R.string.seperate_menu)
        )
        ComboAnalytics.trackAddToCartWithOptions(
            selection.second,
            selection.first,
            definition
        )
        // requireContext throws if the fragment is not attached, so this must run while it is; the
        // literal true is passed for the view model's boolean argument.
        fragment.dynamicComboViewModel.addRemoveComboItemFromCart(
            fragment.requireContext(),
            true,
            definition,
            fragment.menuViewModel.productDefinitions,
            fragment.menuViewModel.addOnGroups,
            fragment.menuViewModel.getAddons(),
            fragment.menuViewModel.getAttributes(),
            "nextgen combo listing screen"
        )
        ComboAnalytics.trackComboSelection(
            definition,
            selection.first,
            MyApplication.getInstance().resources.getString(R.string.seperate_menu),
            model.productName,
            MyApplication.getInstance().resources.getString(R.string.yes_repeat)
        )
        // A null definition gives a null SKU id to the key builder.
        val comboKey = UtilKt.getSectionNameIdentifierDC(
            definition?.skuId,
            selection.first
        )
        // A missing props object or title is saved as an empty string.
        UtilKt.savePizzaCategorySection(comboKey, "dynamic combos", props?.title ?: "")
    }
}
