package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CartDomainUtils
import com.Bralenor.nextGenCart.events.CartEventGroup
import com.Bralenor.nextGenCart.events.SubSectionType
import com.Bralenor.nextGenCart.events.SummarySection
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.rest.ResourceStatus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NextGenCartViewModel : ViewModel() {

    fun fetchCartCMSModules(isRetry: Boolean? = false) {
        viewModelScope.launch {
            val resource = cartRepository.fetchCartCmsModules()
            when (resource.status) {
                // A successful response with null data is handled the same as a failure, and
                // isRetry is passed on unchanged.
                ResourceStatus.SUCCESS -> resource.data?.let { processCartCmsModules(it) } ?: handleCmsFailure(resource, isRetry)
                ResourceStatus.FAILURE -> handleCmsFailure(resource, isRetry)
                ResourceStatus.NO_NETWORK -> {
                    // The no-internet sheet is emitted 300 ms after the result arrives, not at
                    // once.
                    delay(300)
                    _cartUIEvent.emit(CartUIEvent.ShowErrorBottomSheet(isNoInternet = true))
                }
            }
        }
    }

    fun handleModuleEvents(moduleAction: ModuleAction) {
        when (moduleAction) {
            is ModuleAction.UpdateParentSku -> viewModelScope.launch {
                updateParentSku(moduleAction.newParentSkuId, moduleAction.oldParentSkuId, moduleAction.portionIndex)
            }
        }
    }

    fun onEDVItemQuantityDecreased(item: ValidItem) {
        viewModelScope.launch {
            decreaseEdvItemQuantity(item)
        }
    }

    /**
     * Handles the action to view all offers and triggers the event emission
     */
    fun viewAllOffers() {
        viewModelScope.launch {
            _cartUIEvent.emit(CartUIEvent.ShowAllOffers)
            nextGenCartEventsManager.trackCartInteraction(
                cartsSection = SummarySection.SavingsAndRewardsSection,
                subSectionType = SubSectionType.BestOfferOnCart,
                interactionTxt = "View all offers",
                screenName = true,
                isInteraction = true
            )
        }
    }

    fun onEDVItemQuantityIncreased(
        validItem: ValidItem,
        oldSkuId: String,
        oldVariantProductId: String,
        cartEventGroup: CartEventGroup?
    ) {
        viewModelScope.launch {
            // The menu items are fetched before branching because both paths need them.
            val response = edvItemsUseCase.getEdvItemsBySkuIdChecksum(validItem)
            // Items with no customizable child are increased directly. Otherwise the user is
            // offered the repeat-customization sheet, built from the fetched items.
            if (!CartDomainUtils.hasCustomizableChild(validItem.getChildLineItems())) {
                increaseEdvItemQuantity(response, validItem, cartEventGroup)
            } else {
                val serverData = CartDomainUtils.getCartServerItemData(validItem)
                _cartUIEvent.emit(
                    CartUIEvent.ShowRepeatCustomizationBottomSheetForCombo(
                        menuItemsList = response,
                        cartServerItemData = serverData,
                        oldSkuId = oldSkuId,
                        oldVariantProductId = oldVariantProductId,
                        edvItem = validItem,
                    )
                )
            }
        }
    }

    /**
     * Fetches combo definitions for the given reorder combo sku ids.
     * Each definition in the response is added to [comboDefinitionMap], keyed by its [skuId].
     */
    suspend fun fetchComboDefinitionsForReorderCombos(skuIds: ArrayList<String>) = coroutineScope {
        val resource = cartRepository.fetchComboDefinitions(skuIds)
        when (resource.status) {
            ResourceStatus.SUCCESS -> resource.data?.let { response ->
                if (!response.comboDefinitions.isNullOrEmpty()) {
                    response.comboDefinitions?.forEach { comboDef ->
                        comboDef.skuId?.let { skuId ->
                            comboDefinitionMap[MenuTypeAndSkuId("DYNAMIC_COMBO", skuId)] =
                                buildComboDefinition(comboDef)
                        }
                    }
                }
            }
            ResourceStatus.FAILURE -> {
                // The error sheet is emitted first. The state reset then runs in its own
                // viewModelScope job, and this function does not wait for it.
                _cartUIEvent.emit(CartUIEvent.ShowErrorBottomSheet(errorMessage = resource.error?.message))
                viewModelScope.launch {
                    _cartState.value = _cartState.value.copy(
                        isLoading = false,
                        errorReason = resource.error?.message,
                        isRefreshing = false
                    )
                }
            }
            ResourceStatus.NO_NETWORK -> _cartUIEvent.emit(CartUIEvent.ShowErrorBottomSheet(isNoInternet = true))
        }
    }
}
