package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.data.models.LoyaltyNudgeUseCaseData
import com.Bralenor.nextGenCart.data.models.PayCtaCashHandlingChargeData
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.repository.CartRepositoryContract
import com.Bralenor.nextGenCart.util.buildItemKey
import com.Bralenor.utils.extension.getGrandTotal
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.getStrikeGrandTotal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NextGenCartViewModel : ViewModel() {

    var cartResponse: CartItemsResponse? = null
        private set
    /**
     * This flag covers every coupon module. Once one horizontal carousel has played the demo, no
     * other plays it for the life of this ViewModel.
     */
    private var isDemoAnimationShown: Boolean = false

    @Inject
    lateinit var cartRepository: CartRepositoryContract

    private val nextGenCartEventsManager: NextGenCartEventsManager = NextGenCartEventsManager()
    private var cmsModules = mutableListOf<Module>()
    var modulePropsByName = mutableMapOf<String, ModuleProps?>()
        private set

    private val _cartUiState = MutableStateFlow(value = CartUIState())
    val cartUiState = _cartUiState.asStateFlow()

    private val _paymentUiState = MutableStateFlow(value = PaymentUIState())
    val paymentUiState = _paymentUiState.asStateFlow()

    /**
     * With replay 0 and no buffer, an event emitted while nothing collects is lost, and emit
     * suspends until current collectors take it.
     */
    private val _cartUiEvents = MutableSharedFlow<CartUIEvent>(replay = 0)

    fun handleCartActionEvent(event: CartActionEvent) {
        when (event) {
            is CartActionEvent.ValidItemEvent -> viewModelScope.launch {
                processValidItemEvent(event.validItem)
            }

            is CartActionEvent.ModuleVisible -> viewModelScope.launch {
                val position = event.position
                if (position >= 0) {
                    // Only the index equal to position can match, so this yields at most one
                    // module. It is empty when the position is out of range or holds another
                    // module type.
                    val couponModules = cmsModules.filterIndexed { index, module ->
                        index == position && module is CartCouponsAndSavingsModule
                    }
                    if (couponModules.isNotEmpty()) {
                        val module = couponModules[0] as CartCouponsAndSavingsModule
                        // The horizontal coupon carousel demo animation is shown only once
                        if (!module.showDemoAnimationForHorizontalCouponCarousel && !isDemoAnimationShown) {
                            // A null moduleProps counts as horizontal, so the demo still plays.
                            if (module.moduleProps?.isVerticalOrientationType != true) {
                                module.showDemoAnimationForHorizontalCouponCarousel = true
                                setDemoAnimationShown(true)
                                // Flipping demoAnimationToggle makes the new state unequal to the
                                // old one. The modules list is the same instance, changed in
                                // place, and StateFlow drops values equal to the current one, so
                                // without the flip nothing would be emitted.
                                viewModelScope.launch {
                                    _cartUiState.value = _cartUiState.value.copy(
                                        modules = cmsModules,
                                        demoAnimationToggle = !cartUiState.value.demoAnimationToggle
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is CartActionEvent.PayClick -> viewModelScope.launch {
                // Reading the property into a local lets the null check smart-cast for the calls
                // below.
                val response = cartResponse
                // With no cart loaded, a refresh runs and no payment event is sent.
                if (response == null) {
                    refreshCart(cartDataManager, isSilentRefresh = true)
                    return@launch
                }
                // Cash handling data is built only for cash on delivery; every other mode passes
                // null.
                val cashHandlingChargeData = if (paymentUiState.value.isCashOnDelivery) {
                    PayCtaCashHandlingChargeData(
                        cartResponse?.getPlaceOrderPrice(paymentUiState.value.selectedPaymentMode),
                        cartResponse.getGrandTotal(paymentUiState.value.selectedPaymentMode),
                        cartResponse?.getStrikeGrandTotal(),
                        paymentUiState.value.cashHandlingCharge,
                        paymentUiState.value.cashHandlingChargeText
                    )
                } else {
                    null
                }
                val loyaltyNudgeData: LoyaltyNudgeUseCaseData = loyaltyNudgeUseCase.getLoyaltyNudgeData(
                    response,
                    cartDataManager.isLoyaltyOptedIn,
                    cartDataManager.isLoyaltyMember,
                    modulePropsByName["CART_LOYALTY"],
                    cashHandlingChargeData
                )
                // The nudge is shown only when the flag, the cross-sell data and the bottom sheet
                // data are all present; otherwise checkout proceeds.
                if (loyaltyNudgeData.showLoyaltyNudgeAtCheckout &&
                    loyaltyNudgeData.crossSellResponse?.data != null &&
                    loyaltyNudgeData.crossSellBottomSheetData != null
                ) {
                    _cartUiEvents.emit(
                        CartUIEvent.ShowLoyaltyNudge(
                            loyaltyNudgeData,
                            paymentUiState.value.isCashOnDelivery,
                            event.isDirectPay
                        )
                    )
                } else {
                    _cartUiEvents.emit(
                        CartUIEvent.ProceedToPayment(
                            paymentUiState.value.isCashOnDelivery && !event.isDirectPay,
                            event.paymentData
                        )
                    )
                }
                // Loaders are cleared only after the event has been handed to collectors, on both
                // paths.
                _cartUiState.value = _cartUiState.value.copy(showLoader = false, showPayCtaLoader = false)
                refreshCart(cartDataManager, isSilentRefresh = true)
            }

            else -> Unit
        }
    }

    fun handleModuleEvents(action: ModuleAction) {
        when (action) {
            is ModuleAction.DeleteItem -> viewModelScope.launch {
                cartRepository.deleteCartItem(action.validItem.buildItemKey())
                onItemDeleted(action.validItem.buildItemKey())
                nextGenCartEventsManager.sendDeleteItemEvent(false, action.position, action.validItem)
            }

            is ModuleAction.UpgradePizza -> viewModelScope.launch {
                // The pending upgrade is keyed by the upgrade item's code and stored before
                // upgradePizza runs.
                pendingPizzaUpgrade = Triple(
                    action.validItem.buildItemKey(action.upgradeItem.itemCode),
                    action.upgradeItem,
                    action.position
                )
                upgradePizza(action.upgradeItem, action.validItem)
            }

            is ModuleAction.ModuleEvent -> viewModelScope.launch {
                NextGenCartEventsManager().trackModuleEvent(action.eventName, action.eventValue)
            }

            else -> Unit
        }
    }

    private fun setDemoAnimationShown(isShown: Boolean) {
        isDemoAnimationShown = isShown
    }

}
