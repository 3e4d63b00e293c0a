/*
 * Zero-argument callback that reports a combo selection to analytics, labelled as a cross tap, for
 * the product of a RepeatComboModel.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.bralenor.srilanka.R
import kotlin.jvm.functions.Function0

class CrossTapComboAction(
    private val definition: ComboDefinition?,
    private val selection: Pair<ArrayList<MenuItemModel>, ArrayList<Int>>,
    private val model: RepeatComboModel
) : Function0<Unit> {
    override fun invoke() {
        // Sends the selected items from selection.first, the value combos label and the product
        // name; only the last label, from R.string.cross_tap, separates this event from the
        // default dismiss one.
        ComboAnalytics.trackComboSelection(
            definition,
            selection.first,
            MyApplication.getInstance().resources.getString(R.string.value_combos),
            model.productName,
            MyApplication.getInstance().resources.getString(R.string.cross_tap)
        )
    }
}
