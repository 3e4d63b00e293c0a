/*
 * Builds a "Page scrolled" event whose attributes depend on whether the menu is visible. Any
 * exception while building is logged under the view model's tag rather than thrown.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder

/**
 * UseCase for dispatching the "Page scrolled" event on the home tab
 */
class PushPageScrolledEvent(
    private val menuVisible: Boolean,
    private val menuName: String,
    private var catId: String, ) {

    suspend operator fun invoke(){
        try {
            val event = EventBuilder.createNamed("Page scrolled")

            if(menuVisible) {
                event.withObjectAttribute("Menu Visible", menuVisible)
                event.withObjectAttribute("Menu Name", menuName)
                event.withObjectAttribute(
                    "Deeplink",
                    if (catId.isEmpty()) "JBL://menu" else "JBL://menu?cat_id=$catId"
                )
            } else{
                event.withObjectAttribute("Menu Visible", menuVisible)
            }

            event.build()
        } catch (e : Exception){
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }
}
