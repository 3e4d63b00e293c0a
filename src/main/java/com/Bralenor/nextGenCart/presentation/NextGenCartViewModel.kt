package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.domain.CartResponseInfo
import com.Bralenor.nextGenCart.domain.DeliveryGuaranteeBottomSheetUseCase
import com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.repository.OrderContextRepository
import com.Bralenor.rest.ResourceStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class NextGenCartViewModel(
    private val orderContextRepository: OrderContextRepository,
    private val setDeliveryTimeAddressWidgetUseCase: SetDeliveryTimeAddressWidgetUseCase,
    private val deliveryGuaranteeBottomSheetUseCase: DeliveryGuaranteeBottomSheetUseCase,
    private val advanceOrderUseCase: AdvanceOrderUseCase
) : ViewModel() {

    private val modulesList = ArrayList<Module>()
    private val uiState = MutableStateFlow(CartUIState())
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val uiEvent = MutableSharedFlow<CartUIEvent>()
    private var cartId: String = ""

    fun handleModuleEvents(action: ModuleAction) {
        // Each handled action runs in its own coroutine, so work from quick successive actions may
        // overlap; other actions are ignored.
        when (action) {
            is ModuleAction.ItemQuantityDecreased -> viewModelScope.launch {
                decreaseItemQuantity(action.overCom, action.isGoldenCashOfferApplied, action.appCartBrain)
            }
            is ModuleAction.CouponTimerExpired -> viewModelScope.launch {
                refreshSavingsWidgetAfterCouponTimeout()
            }
            is ModuleAction.DynamicComboQuantityIncreased -> viewModelScope.launch {
                handleDynamicComboQuantityIncreased(action.overCom, action.appCartBrain)
            }
            else -> Unit
        }
    }

    private suspend fun refreshSavingsWidgetAfterCouponTimeout() {
    }

    private suspend fun refreshBillingDetailsAndPayButtonUi() {
    }

    private suspend fun refreshDeliveryTimeAddressWidget(refreshUi: Boolean) {
    }

    private suspend fun handleCartInfo(cartResponse: CartResponseInfo?) {
    }

    private fun decreaseItemQuantity(overComCombo: ValidItem, isGoldenCashOfferApplied: Boolean, itemId: String) {
    }

    private suspend fun handleDynamicComboQuantityIncreased(overComCombo: ValidItem, appCartBrain: String) {
    }

    private fun cartInfo(): CartResponseInfo? {
        return null
    }

    private fun setMessageCodeFor45MinMessaging(messageCode: String) {
    }

    fun getDeliveryGuaranteeAddressBottomSheet() {
        viewModelScope.launch {
            val response = orderContextRepository.fetchDeliveryTimeForStore()
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    // A success with no data returns here and leaves uiState and uiEvent
                    // unchanged.
                    val data = response.data ?: return@launch
                    val eventMsg = deliveryGuaranteeBottomSheetUseCase.buildSlotsByDay(modulesList, data)
                    uiState.value = uiState.value.copy(isLoading = false)
                    uiEvent.emit(CartUIEvent.ShowDeliveryGuaranteeBottomSheet(eventMsg))
                }
                ResourceStatus.FAILURE -> {
                    uiState.value = uiState.value.copy(isLoading = false, errorReason = response.error?.displayMsg)
                }
                ResourceStatus.NO_NETWORK -> {
                    uiState.value = uiState.value.copy(isLoading = false, noNetworkAvailable = true)
                }
                else -> Unit
            }
        }
    }

    fun getDeliveryTimeAddressWidgetData(currentOrder: Boolean) {
        viewModelScope.launch {
            uiEvent.emit(CartUIEvent.AddressWidgetLoading(true))

            // The advance order time only matters when the cart shows an address module
            val addressModules = modulesList.filterIsInstance<CartAddressModule>()
            // Without an address module this is always false, whatever the advance order time is.
            val isAdvanceOrder = if (addressModules.isNotEmpty()) {
                advanceOrderUseCase.getAdvanceOrderTime().isNotEmpty()
            } else false

            // For the current order the widget is refreshed without a UI update before the fetch,
            // then refreshed with one once the result is in.
            if (currentOrder) {
                refreshDeliveryTimeAddressWidget(false)
            }

            val response = orderContextRepository.fetchDeliveryTime(isAdvanceOrder)
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val data = response.data!!
                    val formattedMsg = setDeliveryTimeAddressWidgetUseCase.formatSgEventMessage(modulesList, data, cartId)
                    // A missing message code is passed on as an empty string.
                    setMessageCodeFor45MinMessaging(formattedMsg.messageCodeFor45MinMessaging ?: "")
                    refreshDeliveryTimeAddressWidget(true)
                }
                ResourceStatus.FAILURE -> {
                    uiState.value = uiState.value.copy(errorReason = response.error?.displayMsg)
                    // A failure still refreshes the widget, but no network does not, leaving it as
                    // the loading event set it.
                    refreshDeliveryTimeAddressWidget(true)
                    return@launch
                }
                ResourceStatus.NO_NETWORK -> {
                    uiState.value = uiState.value.copy(noNetworkAvailable = true)
                    return@launch
                }
                else -> return@launch
            }

            handleCartInfo(cartInfo())
        }
    }

    fun refreshTipSection() {
        // Does nothing when the cart has no tips module; only the first one is refreshed.
        modulesList.filterIsInstance<CartTipsModule>().firstOrNull()?.let { module ->
            viewModelScope.launch {
                module.toRefresh = !module.toRefresh
                module.showTipAnimation = false
                // The list reference never changes, and StateFlow drops a value equal to the
                // current one, so flipping refreshList is what makes this update reach collectors.
                uiState.value = uiState.value.copy(
                    modulesList = modulesList,
                    isLoading = false,
                    refreshList = !uiState.value.refreshList,
                    showFullScreenLoader = false
                )
            }
        }
    }
}
