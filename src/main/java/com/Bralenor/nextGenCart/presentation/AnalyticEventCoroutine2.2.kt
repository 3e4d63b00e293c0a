package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import ma.AddressEventType

suspend fun NextGenCartViewModel.analyticEventCoroutine2() {
    // Throws when no CartAddressModule is present, because the null result is cast to a non-null
    // type.
    val addressModule = addressModules().firstOrNull { it is CartAddressModule } as CartAddressModule
    eventsManager().trackAddressEvent(
        AddressEventType.AddressWidget,
        flow = true
    )
}
