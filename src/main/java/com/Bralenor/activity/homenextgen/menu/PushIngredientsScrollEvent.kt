/*
 * Sends one analytics event when a user scrolls an ingredients card. The card details come from
 * the scroll action, and the position comes either from that action or from the view model's menu
 * lookup. Any exception while building or firing the event is caught and logged rather than
 * propagated.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.toCardName

internal class PushIngredientsScrollEvent(private val section: HomePageAction.ActionIngredientsScroll, private val model: NextGenMenuViewModel) {

    /**
     * Nothing fires when the object is constructed; the event is sent only when this is called.
     */
    fun run() {
        try {
            // The recommended section reports its own position; other sections look it up in the menu
            val position = when {
                // The name match ignores case, so "recommended" also qualifies. For other
                // sections, only the first element of the lookup's pair is used, converted to Int
                // and then to String.
                section.sectionName.equals("Recommended", true) -> section.posWithinSection
                else -> model.findMenuItemPosition(section.menuItem).first.toInt().toString()
            }

            JFlEvents.get().generalEvents
                .setUserAction("nghCardScroll")
                .setCategory(section.menuItem?.categoryName.toCardName())
                .setItemName(section.menuItem?.name?.lowercase())
                .setPosIndex(section.pos.toString())
                .setPosition(position)
                .setScrollSection(section.scrollSection)
                .setScreenName(section.currentScreenName)
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("nghCardScroll")
        } catch (e: Exception) {
            // On failure the event is dropped and only the exception message is logged, under the
            // menu view model's tag.
            DominosLog.logError(NextGenMenuViewModel.TAG, e.message)
        }
    }
}
