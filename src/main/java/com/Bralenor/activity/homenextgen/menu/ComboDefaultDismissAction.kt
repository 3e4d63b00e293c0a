/*
 * Function object that, when called, sends one combo-selection event to ComboAnalytics carrying
 * the definition, the selection's menu items, the model's product name and the default-dismiss
 * label.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.bralenor.srilanka.R

/**
 * Tracks the repeat-combo prompt being dismissed by default.
 */
internal class ComboDefaultDismissAction(
    private val definition: ComboDefinition?,
    private val selection: Pair<ArrayList<MenuItemModel>, ArrayList<Int>>,
    private val model: RepeatComboModel
) : () -> Unit {
    override fun invoke() {
        // The call matches the cross-tap action except for the last label; the integer list in the
        // selection pair is not used here.
        ComboAnalytics.trackComboSelection(
            definition,
            selection.first,
            MyApplication.getInstance().resources.getString(R.string.seperate_menu),
            model.productName,
            MyApplication.getInstance().resources.getString(R.string.default_dismiss)
        )
    }
}
