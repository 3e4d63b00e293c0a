/*
 * Sends the delivery guarantee cross-tap analytics: it passes the DeliveryGuaranteeCrossTap event
 * to the events manager with an empty screen name. It then sends a cross-tap event built from the
 * address module's times and stored store time preferences.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.events.CartEventGroupL
import com.Bralenor.utils.DominosPreferences
import com.bralenor.srilanka.R

class TimeDistanceAnalyticsCoroutine(private val viewModel: NextGenCartViewModel) {

    fun run() {
        val addressModule =
            viewModel.modules.find { it is CartAddressModule } as CartAddressModule
        viewModel.eventsManager.w(
            CartEventGroupL.DeliveryGuaranteeCrossTap,
            loggedInScreenScreenName = ""
        )
        // Ranges are truncated to whole numbers, so minTimeDelivery 20.0 and maxTimeDelivery 30.9
        // give "20-30", and a null bound prints as "null". h_est_time keeps only the text before
        // "mins", so "25 mins" becomes "25 ".
        viewModel.eventsManager.sendCrossTapEvent(
            "cross tap",
            tapName = addressModule.orderFulfilmentTime.plus(
                " " + MyApplication.getAppContext()
                    .getString(R.string.delivery_guarantee_txt)
            ),
            txt = "${addressModule.minTimeDelivery?.toInt()}-${addressModule?.maxTimeDelivery?.toInt()}",
            level2 = "${addressModule.timeServiceGuaranteeAmount}",
            cookingTime = "${addressModule.minTimeCooking?.toInt()}-${addressModule?.maxTimeCooking?.toInt()}",
            h_time = DominosPreferences.getInstance().getString(
                "pref_store_time_distance", ""
            ),
            h_est_time = DominosPreferences.getInstance().getString(
                    "pref_store_time_est_distance", ""
                )?.substringBefore("mins")
        )
    }
}
