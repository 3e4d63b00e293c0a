/*
 * Builds one "Click" analytics event for a cart navigation action from the action's section,
 * position and menu item. It adds the item's current quantity from the application-wide
 * productQuantities map. Any exception while building or firing is logged under the view model's
 * TAG, not thrown.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import java.util.Locale

internal fun NextGenMenuViewModel.pushRemoveFromCartPopUpAmpEvent(action: HomePageAction.NavToCartActivity) {
    try {
        // sectionName may be null and is then passed on as a null location. A null quantities map
        // or a missing item id reports quantity "0".
        JFlEvents.getInstance().generalEvents.setUserAction("Click")
            .setLocation(action.sectionName?.lowercase(Locale.ROOT))
            .setPosition(action.position.toString())
            .setAction(action.menuItem.name.lowercase(Locale.ROOT))
            .setLabel("add-")
            .setQuantity((MyApplication.getInstance().productQuantities?.get(action.menuItem.id) ?: 0).toString())
            .setAddedToCart("yes")
            .setCurrentScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .setCustomizable(if (action.menuItem.isCustomizable) "Yes" else "No")
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.TAG, ex.message)
    }
}
