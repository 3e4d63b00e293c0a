/*
 * Sends a detailed "Click" event with the "view more" label for a menu item. It includes badge and
 * product tag, section position, toppings, in-cart quantity, customisability and rating. Any
 * exception is caught and logged under the view model's TAG.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.booleanToYesNo
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.toCardName
import com.bralenor.srilanka.R
import java.util.Locale

internal fun NextGenMenuViewModel.pushViewMoreEvent(action: HomePageAction.ActionViewMore) {
    try {
        // The badge formats the trending label string with the item's category name only for
        // bestsellers, and is otherwise "na". It is lowercased when sent.
        val badge = if(action.menuItem.isBestSeller)
            String.format(MyApplication.getInstance().applicationContext.getString(R.string.lbl_trending_item), action.menuItem.categoryName) else "na"
        // A previous order takes precedence: an item that is both previously ordered and a
        // bestseller is tagged "previously ordered".
        val productTag = if(action.menuItem.isPreviousOrder) "previously ordered" else if (action.menuItem.isBestSeller) "bestseller" else "na"
        // Recommended items carry their own position; others are looked up in the menu
        val sectionPosWithIn: Pair<String, String> = if (action.sectionName.equals("Recommended", ignoreCase = true)) action.sectionPos to action.posWithinSection else findMenuItemPosition(action.menuItem).let { it.first.toString() to it.second.toString() }
        // toppingNames may be null, and both topping fields are then sent as null.
        val toppingNames = UtilKt.getToppingNamesByType(action.menuItem)
        JFlEvents.getInstance().generalEvents.setUserAction("Click")
            .setHeroToppings(UtilKt.getHeroToppingNames(action.menuItem))
            .setToppingNamesFirst(toppingNames?.first)
            .setToppingNamesSecond(toppingNames?.second)
            .setAction(action.menuItem.name.lowercase(Locale.ROOT))
            .setCurrentScreenName("nextgen menu screen")
            .setLocation(action.sectionName.toCardName())
            .setPosition(sectionPosWithIn.first)
            .setPositionWithinSection(sectionPosWithIn.second)
            .setLabel("view more")
            .setBadge(badge.lowercase(Locale.ROOT))
            .setProductTag(productTag)
            .setQuantity((MyApplication.getInstance().productQuantities?.get(action.menuItem.id) ?: 0).toString())
            .setCustomizable(action.menuItem.isCustomizable.booleanToYesNo())
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .setRating(action.menuItem.productRating.nonBlankOrEmpty())
            .setRatingType(arrayListOf(action.menuItem.productRatingType.nonBlankOrEmpty()))
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.TAG, ex.message)
    }
}
