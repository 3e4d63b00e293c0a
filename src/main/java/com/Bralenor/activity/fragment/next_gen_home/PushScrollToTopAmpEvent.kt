/*
 * Sends a click event for scrolling up on the next-gen home screen in which only the previous
 * screen name is read at run time. Setters chain through reassigned GeneralEvents values, and any
 * exception is logged rather than thrown.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

/**
* Pushes an event to AMP when the user scrolls to the top in the Next Gen Home flow.
*/
class PushScrollToTopAmpEvent {
    fun run(){
        try {
            var generalEventsPushEventBuilder:GeneralEvents =  JFlEvents.getInstance().generalEvents
                .setEventAction("Click")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionName("bottom menu")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setScrollDirection("up")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setScreenName("nextgen home screen")
            // The section position is always the literal "-1" here, the same value the bottom-menu
            // category click sends.
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionPosition("-1")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            generalEventsPushEventBuilder.pushEvent("Click")
        }catch (ex:Exception){
            DominosLog.logError(NextGenHomeViewModel.TAG,ex.message)
        }
    }
}
