/*
 * Sends an address-details cart analytics event from the cart's address module, choosing the
 * delivery text by whether an advance date-time is set.
 */
package com.Bralenor.nextGenCart.presentation

import analytics.CartEventType

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.bralenor.srilanka.R

import com.Bralenor.utils.extension.isNotNullOrEmpty
import extensions.toDisplayTime

import kotlinx.coroutines.CoroutineScope

class AddressAnalyticEventCoroutine(private val viewModel: NextGenCartViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The modules list must hold a CartAddressModule; with none, find returns null and the
        // cast throws.
        val addressModule = viewModel.modules.find { it is CartAddressModule } as CartAddressModule
        // For advanceDateTime "Mon/n10:00", the delivery string is followed by "Mon 10:00"; when
        // it is empty, the deliveryIn string and the formatted fulfilment time are used.
        viewModel.eventsManager.sendCartEvent(CartEventType.AddressDetails,
            addressModule.advanceDateTime.isNotNullOrEmpty(),
            prodAvailability = true,
            advanceDateTime = (if (addressModule.advanceDateTime.isNotNullOrEmpty()) MyApplication.getInstance().getString(R.string.delivery) + " " + addressModule.advanceDateTime.replace("/n", " ") else MyApplication.getInstance().getString(R.string.deliveryIn) + ' ' + addressModule.orderFulfilmentTime?.toDisplayTime()),
            prodAvailabilityMsg = addressModule.serviceGuaranteeEnable,
            servicesAvailabilityMsg = addressModule.advanceDateTime.isNotNullOrEmpty())
    }
}
