/*
 * Refreshes a changed item after an add or edit action completes, then updates the cart in both
 * branches.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import kotlin.jvm.internal.Lambda

internal class ItemChangeCallback(
    private val fragment: NextGenMenuFragment,
    private val action: HomePageAction.NavToAddEditFragment
) : Lambda<Unit>(2), (Int, Int) -> Unit {

    fun handleResult(resultCode: Int, changedItemIndex: Int) {
        // A value of -1 marks a top-level row, which is redrawn before cross-sell is requested
        // with the menu item and position stored in action. Any other value is treated as the
        // parent position of a nested child.
        if (resultCode == -1) {
            fragment.requireMenuAdapter().notifyItemChanged(changedItemIndex)
            fragment.handleCrossSell(
                action.menuItem.id,
                action.menuItem.code,
                action.itemPosition,
                action.menuItem.categoryName
            )
        } else {
            fragment.requireMenuAdapter().notifyChildChanged(resultCode, changedItemIndex)
        }
        fragment.updateCart()
    }

    override fun invoke(p1: Int, p2: Int) {
        handleResult(p1, p2)
    }

}
