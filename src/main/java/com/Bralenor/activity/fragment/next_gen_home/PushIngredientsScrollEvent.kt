/*
 * Fires an "nghCardScroll" analytics event for a card scrolled on the home page. It takes the
 * card's category, lowercased name, position, scroll section and screen from the action, and it
 * logs failures without rethrowing them.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.toCardName

fun pushIngredientsScrollEvent(
    action: HomePageAction.ActionIngredientsScroll, viewModel: NextGenHomeViewModel
) {
    try {
        val sectionNameByScreenName = action.scrollSection
        // For the Recommended section, or for reorder and top10 widgets, the scroll type is the
        // action's own in-section position; all names are compared case-insensitively. Any other
        // case uses the first value from countVisibleModules as a string. For example, section
        // "recommended" with posWithinSection "3" gives "3".
        val itemSectionPos =
            if (action.sectionName.equals("Recommended", true)) action.posWithinSection
            else if (action.actionWidgetType.isNotEmpty() && (action.actionWidgetType.equals(
                    "reorder", true
                ) || action.actionWidgetType.equals("top10", true))
            ) action.posWithinSection
            else viewModel.countVisibleModules(action.menuItem).first.toString()

        val item = action.menuItem

        JFlEvents.getInstance().generalEvents.setUserAction("nghCardScroll")
            .withItemCategory(item?.categoryName.toCardName()).withItemName(
                item?.name?.lowercase()
            ).withPos(action.pos.toString()).withScrollType(itemSectionPos)
            .withScrollSection(sectionNameByScreenName).setScreenName(action.currentScreenName)
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("nghCardScroll")
    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }

}
