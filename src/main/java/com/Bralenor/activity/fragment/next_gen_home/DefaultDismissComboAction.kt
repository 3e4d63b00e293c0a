/*
 * Zero-argument callback that logs a combo selection to analytics, labelled as a default dismiss,
 * for the product of a RepeatComboModel.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.bralenor.srilanka.R
import kotlin.jvm.functions.Function0

class DefaultDismissComboAction(
    private val definition: ComboDefinition?,
    private val selection: Pair<ArrayList<MenuItemModel>, ArrayList<Int>>,
    private val model: RepeatComboModel
) : Function0<Unit> {
    override fun invoke() {
        // Same arguments as the cross tap action except the last label, taken from
        // R.string.default_dismiss, so both outcomes share one tracking call and differ only by
        // that string.
        ComboAnalytics.trackComboSelection(
            definition,
            selection.first,
            MyApplication.getInstance().resources.getString(R.string.value_combos),
            model.productName,
            MyApplication.getInstance().resources.getString(R.string.default_dismiss)
        )
    }
}
