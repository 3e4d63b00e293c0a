/*
 * Builds one click analytics event for the remove-from-cart pop-up from the cart-navigation action
 * and app-wide state, then pushes it. The builder starts from the shared JFlEvents instance, and
 * each setter's returned GeneralEvents is kept and used for the next call. Any exception along the
 * way is logged under the view model's tag instead of being thrown.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.GeneralEvents
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

/**
* Pushes an AMP click event for the remove-from-cart pop-up in the Next Gen Home flow.
*/
class PushRemoveFromCartAmpEvent(private val action: HomePageAction.NavToCartActivity) {
    fun run(){
        try {
            var generalEventsPushEventBuilder:GeneralEvents =  JFlEvents.getInstance().generalEvents
                .setEventAction("Click")
            // A null section name stays null rather than being lowercased.
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionName(action.sectionName?.lowercase())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setSectionPosition(action.position.toString())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemName(action.menuItem.name.lowercase())
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setClickText("add-")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setItemQuantity(
                MyApplication.getInstance().productQuantities?.get(action.menuItem.id)?.toString() ?: "0"
            )
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setIsPopup("yes")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setScreenName("nextgen home screen")
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            // The customizable flag is sent as capitalized "Yes" or "No".
            generalEventsPushEventBuilder = generalEventsPushEventBuilder.setIsCustomizable(if (action.menuItem.isCustomizable) "Yes" else "No")
            generalEventsPushEventBuilder.pushEvent("Click")
        }catch (ex:Exception){
            DominosLog.logError(NextGenHomeViewModel.TAG,ex.message)
        }
    }
}
