package com.Bralenor.nextGenCart.presentation

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.events.CartAnalyticsEvent
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.extension.capitalizeFirst
import com.Bralenor.utils.extension.isNotNullOrBlank
import com.bralenor.srilanka.R

// Inside NextGenCartViewModel class
private suspend fun emitUiEvent() {
    _uiEventsFlow.emit(CartUIEvent.ModuleEvent)
}

// Inside NextGenCartViewModel class
private suspend fun walletCheckUpdate(){
    // Wallet usage is updated first so that isPaymentPending below reads the updated state.
    cartRepository.updateWalletUsage()
    val walletModule = cmsModules.firstOrNull { it is CartWalletModule }
    // With no wallet module there is nothing to mark, but the state is still reset.
    if (walletModule != null) {
        (walletModule as CartWalletModule).walletChecked = cartRepository.isPaymentPending()
    }
    resetState()
}

// Inside NextGenCartViewModel class
private suspend fun emitModuleAction(action: ModuleAction) {
    // Only the loyalty toast action becomes a UI event. Every other action is ignored here.
    when (action) {
        is ModuleAction.ShowAllItemsRedeemedForLoyaltyToast -> {
            _uiEventsFlow.emit(
                CartUIEvent.ShowAllItemsRedeemedForLoyaltyToast(action.message, action.loyaltyItems)
            )
        }
        else -> {}
    }
}

// Inside NextGenCartViewModel class
private suspend fun initializeCartData() {
    // Initialization runs only when the repository reports it is not yet initialized, so repeated
    // calls do not initialize it again.
    if (!nextGenCartRepository.isInitialized()) {
        nextGenCartRepository.initialize()
    }
}

private suspend fun refreshCart() {
    loadCartModules()
}

// Inside NextGenCartViewModel class, onAnalyticEventEmpty method
private suspend fun onAnalyticEventEmpty() {
    val addressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
    eventManager.postEvent(
        CartAnalyticsEvent.AddressEmpty,
        addressSelected = true
    )
}

private suspend fun onAnalyticAddressSend() {
    // The cast needs an address module in cmsModules. With none, it throws and no event is posted.
    val addressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
    // With an advance date/time set, the label is the delivery string plus that value. Otherwise
    // it is the delivery-in string plus the fulfilment time.
    eventManager.postEvent(
        CartAnalyticsEvent.AddressSend,
        addressSelected = true,
        cartActive = if (addressModule.advanceDateTime.isNotNullOrBlank()) MyApplication.getInstance()
            .getString(R.string.delivery) + " " + addressModule.advanceDateTime?.replace(
            "/n",
            " "
        ) else MyApplication.getInstance()
            .getString(R.string.deliveryIn) + " " + addressModule.orderFulfilmentTime
    )
}

private suspend fun onAnalyticAddressDelivery() {
    val addressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
    eventManager.postEvent(
        CartAnalyticsEvent.AddressDelivery,
        addressSelected = addressModule.advanceDateTime.isNotNullOrBlank(),
        placeHolderEntered = addressModule.advanceDateTime.isNotNullOrBlank(),
        textSearched = true,
        cartActive = if (addressModule.advanceDateTime.isNotNullOrBlank()) MyApplication.getInstance()
            .getString(R.string.delivery) + " " + addressModule.advanceDateTime?.replace(
            "/n",
            " "
        ) else MyApplication.getInstance()
            .getString(R.string.deliveryIn) + " " + addressModule.orderFulfilmentTime?.capitalizeFirst(),
        advanceOrder = addressModule.serviceGuaranteeEnable
    )
}
