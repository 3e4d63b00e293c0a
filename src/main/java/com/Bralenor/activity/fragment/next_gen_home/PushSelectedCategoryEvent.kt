/*
 * Reports a category selection in two independent steps: a named "Menu" event carrying the
 * category name and a menu deeplink, then, only when a position is given, a bottom-menu click
 * event. Each step has its own try/catch, so a failure in the first step still lets the click
 * event be pushed.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.event.EventBuilder

/**
 * Pushes an event to AMP when a category is selected in the Next Gen Home flow.
 */
class PushSelectedCategoryEvent(private val categoryName: String, private val categoryId: String, private val position: Int) {
    fun run(){
        try {
            EventBuilder.createNamed("Menu")
                .withObjectAttribute("Category Selected",categoryName)
                .withObjectAttribute("Deeplink",  "shopapp://menu?cat_id=" + categoryId)
                .build()
        }
        catch (ex:Exception){
            DominosLog.logError(NextGenHomeViewModel.TAG,ex.message)
        }

        // A position of -1 means no category position is known, so no click event is sent
        if (position != -1){
            try {
                var generalEventsPushEventBuilder:GeneralEvents =  JFlEvents.getInstance().generalEvents
                    .setEventAction("Click")
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionName("bottom menu")
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionPosition("-1")
                // The position is reported one-based: position 0 becomes "1" and 4 becomes "5".
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPositionInSection((position + 1).toString())
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemName("menu")
                // The click text is the category name as given, not lowercased.
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setClickText(categoryName)
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setScreenName("nextgen home screen")
                generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                generalEventsPushEventBuilder.pushEvent("Click")
            }catch (ex:Exception){
                DominosLog.logError(NextGenHomeViewModel.TAG,ex.message)
            }
        }
    }
}
