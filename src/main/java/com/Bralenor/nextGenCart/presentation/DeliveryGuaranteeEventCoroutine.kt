/*
 * Reports that the delivery guarantee was shown: it passes the DeliveryGuaranteeShown event to the
 * events manager with the address module's fulfilment time, then flushes the events manager.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.events.CartEventGroupL
import com.bralenor.srilanka.R

class DeliveryGuaranteeEventCoroutine(val viewModel: NextGenCartViewModel) {

    fun run() {

        val addressModule =
            viewModel.modules.find { it is CartAddressModule } as CartAddressModule
        // The screen-name argument is the fulfilment time with the localized guarantee text
        // appended directly, with no separator.
        viewModel.eventsManager.w(
            CartEventGroupL.DeliveryGuaranteeShown,
            isDeliveryGuaranteeVariant = true,
            loggedInScreenScreenName = addressModule.orderFulfilmentTime.plus(
                MyApplication.getAppContext()
                    .getString(R.string.delivery_guarantee_for_your_order)
            ),
            deviceId = addressModule.orderFulfilmentTime,
            isTsgVisible = true,
        )
        viewModel.eventsManager.flushEvents()
    }
}
