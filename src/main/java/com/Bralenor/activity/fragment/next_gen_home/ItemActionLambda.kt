/*
 * Handles a menu item update. With a known child position it refreshes that cell directly;
 * otherwise it asks the view model to find the item's positions and finishes in
 * ItemActionCallback.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import kotlin.jvm.functions.Function0

class ItemActionLambda(
    private val action: HomePageAction.UpdateMenuItem,
    private val fragment: NextGenHomeFragment
) : Function0<Unit> {

    override fun invoke() {
        // A childPosition of -1 means the item's place is unknown and must be looked up.
        if (action.childPosition != -1) {
            NextGenHomeFragment.getHomeAdapter(fragment).refreshItem(action.position, action.childPosition)
            NextGenHomeFragment.setFetchingLocation(fragment)
        } else {
            NextGenHomeFragment.getViewModel(fragment).findProductPositions(
                action.menuItem.id,
                ItemActionCallback(fragment, action)
            )
        }
    }
}
