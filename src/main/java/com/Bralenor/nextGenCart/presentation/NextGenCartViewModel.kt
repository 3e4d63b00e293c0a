/*
 * Drives the cart screen: it turns widget actions and screen events into repository and use case
 * calls, prices the cart, and publishes the result as CartUIState and PaymentUIState flows,
 * one-off CartUIEvent emissions and a few LiveData fields. Loading starts in fetchCartCMSModules,
 * which builds the widget list cmsModules and then calls updateCartState. That method runs one
 * call at a time under the pricing mutex, fetches the priced cart (or a pending reorder) and hands
 * it to showCartResponse, which writes the response into the modules and rebuilds
 * cartResponseInfo. cmsModules is one list mutated in place and republished on each redraw, while
 * cartResponse and cartResponseInfo are read afterwards by the payment, checkout and analytics
 * code. The quantity handlers for deals and combos first run DeleteOldItemsAndRepopulateDb, and
 * many entry points launch their work in viewModelScope and return at once.
 */
package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartTipsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartOutOfStockModule
import com.Bralenor.nextGenCart.data.models.cmsModels.MODULE_CART_SINGLE_ITEM_WIDGET
import com.Bralenor.nextGenCart.data.models.cmsModels.MODULE_CART_EDV_ITEMS_WIDGET
import com.Bralenor.nextGenCart.data.models.cmsModels.MODULE_CART_EDV_SINGLE_ITEM_WIDGET
import com.Bralenor.nextGenCart.data.models.cmsModels.MODULE_CART_DYNAMIC_COMBO
import com.Bralenor.nextGenCart.data.models.cmsModels.CartEDVItemsListModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartEDVItemModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartDynamicComboModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.domain.CartResponseInfo
import com.Bralenor.nextGenCart.domain.SetDeliveryGuaranteeBottomSheetUseCase
import com.Bralenor.nextGenCart.domain.StringProvider
import com.Bralenor.nextGenCart.domain.OfferRepository
import com.Bralenor.nextGenCart.domain.SetDeliveryTimeAddressWidgetUseCase
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.repository.OrderContextRepository
import com.Bralenor.rest.ResourceStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.Bralenor.nextGenCart.data.models.LoyaltyNudgeUseCaseData
import com.Bralenor.nextGenCart.data.models.PayCtaCashHandlingChargeData
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCouponsAndSavingsModule
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.util.getLineItemId
import com.Bralenor.utils.extension.getGrandTotal
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.getStrikeGrandTotal
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartStickyBottomModule
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.stripHtml
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.getCalculation
import com.bralenor.srilanka.R
import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.events.CartAnalyticsEvent
import com.Bralenor.utils.extension.capitalizeFirst
import com.Bralenor.utils.extension.isNotNullOrBlank
import com.Bralenor.models.CrustModel
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.events.AddSource
import com.Bralenor.nextGenCart.events.AddedItemType
import com.Bralenor.nextGenCart.events.AddressEvent
import com.Bralenor.nextGenCart.events.CartItemEvent
import com.Bralenor.nextGenCart.events.ItemAddedEvent
import com.Bralenor.nextGenCart.events.SubCategoryType
import com.Bralenor.nextGenCart.events.VegType
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.events.CartEventGroupA.CartEventGroupAVariant1
import com.Bralenor.nextGenCart.events.CartEventGroupA.CartEventGroupAVariant3
import com.Bralenor.nextGenCart.events.CartEventGroupD.CartEventGroupDVariant2
import com.Bralenor.nextGenCart.events.CartEventGroupF.CartEventGroupFVariant2
import com.Bralenor.nextGenCart.events.OfferEventCategory
import com.Bralenor.nextGenCart.events.OfferEventType
import com.Bralenor.nextGenCart.events.OfferValidity
import com.Bralenor.rest.Resource
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.events.CartEventGroupA
import com.Bralenor.models.MenuItemModel
import com.Bralenor.nexgencoupons.domain.usecase.CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.domain.GetEdvItemsBySkuIdChecksumUseCase
import com.Bralenor.nextGenCart.domain.PromoBannerMapper
import com.Bralenor.nextGenCart.domain.PrepareCartModulesUseCase
import com.Bralenor.nextGenCart.domain.PrepareCrossSellItemsUseCase
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenCart.domain.CartBasedUseCase
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.domain.CartItemsProcessor
import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase
import com.Bralenor.nextGenCart.domain.SetAddressDataUseCase
import com.Bralenor.nextGenCart.domain.InsertCartItemInDbUsingCartResponseUseCase
import com.Bralenor.nextGenCart.domain.FindDynamicComboUseCase
import com.Bralenor.nextGenCart.domain.CartRepositoryHolder
import com.Bralenor.nextGenCart.domain.PrepareDataForNewCashLoaderUseCase
import com.Bralenor.nextGenCart.domain.CrossSellUseCase
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCMSModulesResponse
import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem
import com.Bralenor.nextGenCart.domain.useCases.PizzaUpgradeUseCase
import com.Bralenor.nextGenCart.events.SubSectionType
import com.Bralenor.nextGenCart.events.SummarySection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.nextGenCart.events.AddressAction
import com.Bralenor.nextGenCart.events.CartEventLabels
import com.Bralenor.nextGenCart.events.CartEventType

/**
 * Each constructor dependency is a public val. The coroutines below run in viewModelScope, so
 * pending work is cancelled when the view model is cleared.
 */
class NextGenCartViewModel(
    val cartRepository: CartRepository,
    val loyaltyRepository: PotpEnrollmentRepository,
    val cartBasedUseCase: CartBasedUseCase,
    val prepareCartItemsRequestUseCase: PrepareCartItemsRequestUseCase,
    val cartItemsProcessor: CartItemsProcessor,
    val getNonEdvCartItemUseCase: GetNONEDVCartItemBySkuIdChecksumUseCase,
    val edvItemsUseCase: GetEdvItemsBySkuIdChecksumUseCase,
    val setAddressDataUseCase: SetAddressDataUseCase,
    val orderContextRepository: OrderContextRepository,
    val setDeliveryTimeAddressWidgetUseCase: SetDeliveryTimeAddressWidgetUseCase,
    val deliveryGuaranteeBottomSheetUseCase: SetDeliveryGuaranteeBottomSheetUseCase,
    val advanceOrderUseCase: AdvanceOrderUseCase,
    val bannerMapper: PromoBannerMapper,
    val offerRepository: OfferRepository,
    val insertCartItemInDbUsingCartResponseUseCase: InsertCartItemInDbUsingCartResponseUseCase,
    val nextGenCartEventsManager: NextGenCartEventsManager,
    val findDynamicComboUseCase: FindDynamicComboUseCase,
    val cartRepositoryHolder: CartRepositoryHolder,
    val pizzaUpgradeUseCase: PizzaUpgradeUseCase,
    val resourceProvider: StringProvider,
    val loyaltyNudgeUseCase: CheckIfLoyaltyNudgeAllowedAtCheckoutUseCase,
    val prepareDataForNewCashLoaderUseCase: PrepareDataForNewCashLoaderUseCase,
    val crossSellUseCase: CrossSellUseCase,
) : ViewModel() {

    internal val modulesList = ArrayList<Module>()
    internal val uiState = MutableStateFlow(CartUIState())
    private val uiEvent = MutableSharedFlow<CartUIEvent>()
    /**
     * Passed to setDeliveryTimeAddressWidgetUseCase together with the delivery time response; it
     * holds the empty string until some caller assigns it.
     */
    internal var cartId: String = ""

    /**
     * Maps a widget's ModuleAction to its handler. Most branches launch a coroutine and return at
     * once, so the handler's work, including any repricing, finishes after this call has returned.
     * Actions with no branch fall to else and are ignored.
     */
    fun handleModuleEvents(action: ModuleAction) {
        when (action) {
            is ModuleAction.OnDecreaseItemQuantityClicked -> viewModelScope.launch {
                // decreaseItemQuantity may show a confirmation sheet instead of changing the
                // quantity, when this is the last unit of a customised, non-free pizza.
                decreaseItemQuantity(action.validItem, action.isLoyaltyItem, action.validItem.getLineItemId())
            }
            is ModuleAction.OnIncreaseItemQuantityClicked -> viewModelScope.launch {
                singleItemIncreaseSuspend(action.validItem)
            }
            ModuleAction.OnOffersClick -> viewAllOffers()
            // This action fetches the store's delivery time and shows the delivery guarantee
            // sheet; the offers page itself opens from OnOffersClick.
            ModuleAction.OpenOffers -> getDeliveryGuaranteeAddressBottomSheet()
            ModuleAction.ShowCouponApplicableItems -> viewModelScope.launch { showCouponApplicableItems() }
            is ModuleAction.RemoveOffer -> viewModelScope.launch { removeOfferAndTrack(action) }
            is ModuleAction.CouponTimerExpired -> viewModelScope.launch {
                refreshSavingsWidgetAfterCouponTimeout()
            }
            is ModuleAction.OnDynamicComboQuantityIncreased -> viewModelScope.launch {
                // The combo row is found from the ValidItem after the local cart has been rebuilt
                // inside handleDynamicComboQuantityIncreased.
                handleDynamicComboQuantityIncreased(action.validItem, action.validItem.getLineItemId())
            }
            is ModuleAction.OnDynamicComboQuantityDecreased -> viewModelScope.launch {
                // Runs before the quantity check, so the combo row looked up by
                // decreaseDynamicComboQuantity comes from the freshly written local cart. That
                // holds both now and after the confirmation sheet sends RemoveLastDynamicCombo,
                // whose path does not rebuild it again.
                DeleteOldItemsAndRepopulateDb(this@NextGenCartViewModel)()
                // The last one asks first; the sheet's remove sends RemoveLastDynamicCombo.
                if (action.validItem.quantity == 1) {
                    // The type tag "DYNAMIC_COMBO" is the same menu type string that
                    // showCartResponse uses to give a line a combo card.
                    _cartUiEvents.emit(CartUIEvent.ShowRemoveLastItemConfirmationBottomSheetForDynamicCombo(action.validItem, "DYNAMIC_COMBO"))
                } else decreaseDynamicComboQuantity(action.validItem)
            }
            is ModuleAction.OnEDVItemQuantityIncreasedClicked ->
                onEDVItemQuantityIncreased(action.validItem, action.topBannerTitle, action.bottomBannerTitle, null)
            is ModuleAction.OnEDVItemQuantityDecreasedClicked -> onEDVItemQuantityDecreased(action.validItem)
            is ModuleAction.DeleteItem -> viewModelScope.launch {
                // The row is removed by line item id before onItemDeleted reprices, so the priced
                // cart no longer has the line. The delete analytics go out only after that pricing
                // has finished.
                cartRepository.removeItemByIdentifier(action.validItem.getLineItemId())
                onItemDeleted(action.validItem.getLineItemId())
                nextGenCartEventsManager.sendDeleteItemEvent(false, action.position, action.validItem)
            }

            is ModuleAction.OnPizzaUpgradeSelected -> viewModelScope.launch {
                // Recorded before the upgrade starts, under the line item id that getLineItemId
                // gives for the upgrade's skuId, so a delete of that line in the meantime clears
                // it in onItemDeleted.
                pendingPizzaUpgrade = Triple(
                    action.validItem.getLineItemId(action.pizzaUpgradeItem.skuId),
                    action.pizzaUpgradeItem,
                    action.position
                )
                // Repricing comes from the callback that upgradePizza hands to the use case, not
                // from this branch.
                upgradePizza(action.pizzaUpgradeItem, action.validItem)
            }

            is ModuleAction.OnScheduleOrderCTAClickAction -> viewModelScope.launch {
                // The sheet gets the address last stored by updateSelectedAddress, or the state's
                // default when none was set.
                _cartUiEvents.emit(CartUIEvent.OpenAdvanceOrderBottomSheet(
                    _cartUiState.value.selectedAddress, action.moduleProps, action.orderFulfilmentTime, action.properties))
            }

            is ModuleAction.ModuleEvent -> viewModelScope.launch {
                // Tracks through a newly created NextGenCartEventsManager instance, not the
                // injected nextGenCartEventsManager.
                NextGenCartEventsManager().trackModuleEvent(action.eventName, action.eventValue)
            }

            is ModuleAction.OnRemoveTip -> {
                viewModelScope.launch {
                    // A removed tip makes updateCartState store an empty tip before pricing.
                    updateCartState(isTipRemoved = action.isTipRemoved)
                }
            }

            is ModuleAction.SelectedTipAmount -> {
                viewModelScope.launch {
                    // The chosen amount is stored as the cart's tip and also goes into the pricing
                    // request.
                    updateCartState(tips = action.tips)
                }
            }

            is ModuleAction.OnCrossSellAddAction -> {
                viewModelScope.launch {
                    val product = action.product
                    // A product without a parent SKU cannot be attached as a child, so nothing is
                    // added, shown or tracked.
                    val parentSkuId = product.productMetadata?.parentSkuId ?: return@launch
                    // Shows the progress indicator over the current modules while the add and the
                    // repricing run. doCartItemsPostApiCall clears showProgress when pricing ends,
                    // whether it succeeded or not.
                    _cartUiState.value = _cartUiState.value.copy(modulesList = cmsModules, showProgress = true)
                    cartRepository.addChildProduct(parentSkuId, product)
                    updateCartState()
                    // The added-item analytics go out only after the cart has been priced with the
                    // new product.
                    handleCrossSellAdd(
                        crossSellProduct = product,
                        action = action,
                        positionForEvent = action.positionForEvent
                    )
                }
            }

            else -> Unit
        }
    }

    /** The applied coupon's share of the cart's items, from the cart's discount allocation, in its sheet. */
    private suspend fun showCouponApplicableItems() {
        val promo = offerRepository.getAppliedPromo()
        // Returns without a sheet when the discount fetch has no data, or when no promo in it
        // carries the applied promo code; the first matching promo is the one shown.
        val allocation = cartRepository.getDiscountAllocationForItems().data?.promos?.firstOrNull { it.promoCode == promo } ?: return
        _cartUiEvents.emit(CartUIEvent.ShowCouponApplicableItemsBottomSheet(allocation))
    }

    private suspend fun refreshSavingsWidgetAfterCouponTimeout() {
    }

    private suspend fun refreshBillingDetailsAndPayButtonUi() {
    }

    private suspend fun refreshDeliveryTimeAddressWidget(refreshUi: Boolean) {
        // setDataForAddressWidget receives the flag; getDeliveryTimeAddressWidgetData passes false
        // before its fetch and true after it.
        setDataForAddressWidget(refreshUi)
    }

    private suspend fun handleCartInfo(cartResponse: CartResponseInfo?) {
    }

    private suspend fun decreaseItemQuantity(overComCombo: ValidItem, isGoldenCashOfferApplied: Boolean, itemId: String) {
        // With no stored non-EDV row for this line, nothing changes and the cart is not repriced.
        val cartItem = getNonEdvCartItemUseCase(overComCombo) ?: return
        // Taking away the last one of a customised pizza (not a free one) asks first; the sheet's
        // confirmation sends RemoveCustomizedSingleItem.
        if (cartItem.qty == 1 && cartItem.menuItemModel?.isPizzaCustomized == true && cartItem.menuItemModel?.potpFreeItem != true) {
            _cartUiEvents.emit(CartUIEvent.ShowRemoveLastItemConfirmationBottomSheetForSingleItem(cartItem, overComCombo, overComCombo.productMetadata?.type))
        } else changeItemQuantity(overComCombo, increase = false)
    }

    /** One more or one less of the stored cart row the item stands for, then the cart priced again. */
    private suspend fun changeItemQuantity(validItem: ValidItem, increase: Boolean) {
        // Looks up the stored row again rather than reusing one found by the caller; with no row,
        // neither the quantity nor the pricing changes.
        val cartItem = getNonEdvCartItemUseCase(validItem) ?: return
        // Exactly one of the two flags is true, so each call is a single step up or down.
        cartRepository.updateSingleItemQuantity(cartItem, isQuantityIncreased = increase, isQuantityDecreased = !increase)
        updateCartState()
    }

    /** One more of the combo the line stands for (its row found once the local cart holds the priced lines), then the cart priced again. */
    private suspend fun handleDynamicComboQuantityIncreased(overComCombo: ValidItem, appCartBrain: String) {
        DeleteOldItemsAndRepopulateDb(this)()
        // Returns without repricing when findDynamicComboUseCase finds no combo for the line.
        val combo = findDynamicComboUseCase(overComCombo) ?: return
        cartRepository.updateDynamicComboQuantity(combo, isQuantityIncreased = true)
        updateCartState()
    }

    private suspend fun decreaseDynamicComboQuantity(validItem: ValidItem) {
        // Called both for a quantity above one and, after the confirmation sheet, for the last
        // unit; with no matching combo nothing is changed or repriced.
        val combo = findDynamicComboUseCase(validItem) ?: return
        cartRepository.updateDynamicComboQuantity(combo, isQuantityDecreased = true)
        updateCartState()
    }

    /** What the last processed cart response tells about the cart. */
    var cartResponseInfo = CartResponseInfo()

    /**
     * Returns the current cartResponseInfo. The property itself is never null, so callers'
     * fallbacks such as ?: false only cover the fields they read.
     */
    private fun cartInfo(): CartResponseInfo? {
        return cartResponseInfo
    }

    private fun setMessageCodeFor45MinMessaging(messageCode: String) {
    }

    /**
     * Fills the delivery guarantee details into cmsModules from the store's delivery time and
     * shows the returned message in a sheet. Failure records the error text, no network sets the
     * flag, and any other status changes nothing.
     */
    fun getDeliveryGuaranteeAddressBottomSheet() {
        viewModelScope.launch {
            val response = orderContextRepository.fetchDeliveryTimeForStore()
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val data = response.data ?: return@launch
                    val eventMsg = deliveryGuaranteeBottomSheetUseCase.applyDeliveryGuaranteeDetails(cmsModules, data)
                    _cartUiState.value = _cartUiState.value.copy(isLoading = false)
                    _cartUiEvents.emit(CartUIEvent.ShowDeliveryGuaranteeBottomSheet(eventMsg))
                }
                ResourceStatus.FAILURE -> {
                    _cartUiState.value = _cartUiState.value.copy(isLoading = false, errorReason = response.error?.displayMsg)
                }
                ResourceStatus.NO_NETWORK -> {
                    _cartUiState.value = _cartUiState.value.copy(isLoading = false, noNetworkAvailable = true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Starts the address shimmer, then fetches the delivery time, as an advance order fetch only
     * when an address module is shown and an advance time is set. On success
     * setDeliveryTimeAddressWidgetUseCase writes the time into cmsModules and the widget is
     * redrawn. Failure records the error and still redraws, while no network only sets the flag.
     */
    fun getDeliveryTimeAddressWidgetData(currentOrder: Boolean) {
        viewModelScope.launch {
            _cartUiEvents.emit(CartUIEvent.SetVisibilityOfAddressShimmer(true))

            // The advance order time only matters when the cart shows an address module
            val addressModules = cmsModules.filterIsInstance<CartAddressModule>()
            val isAdvanceOrder = if (addressModules.isNotEmpty()) {
                // getAdvanceOrderTime gives 0 when no advance time is chosen, so any other value
                // makes this an advance order fetch.
                advanceOrderUseCase.getAdvanceOrderTime() != 0L
            } else false

            if (currentOrder) {
                // With currentOrder, the widget is first set without a redraw, from the data held
                // before this fetch.
                refreshDeliveryTimeAddressWidget(false)
            }

            val response = orderContextRepository.fetchDeliveryTime(isAdvanceOrder)
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    val data = response.data!!
                    val formattedMsg = setDeliveryTimeAddressWidgetUseCase(cmsModules, data, cartId)
                    // A missing message code is passed on as the empty string.
                    setMessageCodeFor45MinMessaging(formattedMsg.messageCodeFor45MinMessaging ?: "")
                    refreshDeliveryTimeAddressWidget(true)
                }
                ResourceStatus.FAILURE -> {
                    _cartUiState.value = _cartUiState.value.copy(errorReason = response.error?.displayMsg)
                    refreshDeliveryTimeAddressWidget(true)
                    return@launch
                }
                ResourceStatus.NO_NETWORK -> {
                    _cartUiState.value = _cartUiState.value.copy(noNetworkAvailable = true)
                    return@launch
                }
                else -> return@launch
            }

            // Reached only after a successful fetch; every other status has already returned.
            handleCartInfo(cartInfo())
        }
    }

    /**
     * Does nothing when the page has no tips module. Flipping toRefresh marks the module for a
     * redraw, and its tip animation is switched off.
     */
    fun refreshTipSection() {
        cmsModules.filterIsInstance<CartTipsModule>().firstOrNull()?.let { module ->
            viewModelScope.launch {
                module.toRefresh = !module.toRefresh
                module.showTipAnimation = false
                // The same cmsModules list goes into the state, so flipping refreshList is what
                // makes the new CartUIState unequal to the old one; StateFlow drops a value equal
                // to the current one.
                _cartUiState.value = _cartUiState.value.copy(
                    modulesList = cmsModules,
                    isLoading = false,
                    refreshList = !_cartUiState.value.refreshList,
                    showFullScreenLoader = false
                )
            }
        }
    }

    /**
     * Set only by showCartResponse, to the last successfully priced cart. It stays null until the
     * first pricing succeeds, and until then the checkout branch calls refreshCart instead.
     */
    var cartResponse: CartItemsResponse? = null
        private set
    /**
     * Set once the horizontal coupon carousel demo has played, so the demo plays at most once for
     * this view model.
     */
    private var isDemoAnimationShown: Boolean = false

    /**
     * Both preparers are created here rather than injected. prepareModules builds cmsModules, and
     * prepareCrossSellModule fills the cross-sell widget.
     */
    private val prepareCartModulesUseCase = PrepareCartModulesUseCase()
    private val prepareCrossSellItemsUseCase = PrepareCrossSellItemsUseCase()

    /** The cross-sell widget's items as last fetched (fetchCrossSellItemsCoroutine), and its products by parent SKU. */
    internal var crossSellResponse: CrossSellResponse? = null
    internal val crossSellProductsByParent = HashMap<String, Product>()

    /** Combo definitions fetched for reordered combos, keyed as the cart's menu item lookups are. */
    val comboDefinitionMap = HashMap<MenuTypeAndSkuId, MenuItemModel>()

    /** The upgrade being applied: its line item id, the chosen upgrade and its position. */
    private var pendingPizzaUpgrade: Triple<String, PizzaUpgradeItem, Int>? = null

    /** Keys of the optional charges the user has selected. */
    private var couponCodes: List<String> = emptyList()

    /** The order the cart was opened to reorder (SetReorderId); the next pricing fetches its items instead. */
    private var reorderId: String? = null

    /** One pricing at a time, so a later one sends the local cart only once the reorder's lines are in it. */
    private val pricing = Mutex()

    /**
     * One list instance for the whole lifetime. processCartCmsModules clears and refills it,
     * standAloneBannerUpdate replaces elements in place, and each state copy that sets modulesList
     * passes this same instance.
     */
    var cmsModules = mutableListOf<Module>()
        private set
    /**
     * Read by the loyalty nudge check under the key "CART_LOYALTY"; a missing key gives the use
     * case null props.
     */
    var modulePropsByName = mutableMapOf<String, ModuleProps?>()
        private set

    /**
     * Internal, so other code in the module can update it. Every write in this class builds the
     * new value with copy from the current one.
     */
    internal val _cartUiState = MutableStateFlow(value = CartUIState())
    val cartUiState = _cartUiState.asStateFlow()

    private val _paymentUiState = MutableStateFlow(value = PaymentUIState())
    val paymentUiState = _paymentUiState.asStateFlow()

    /**
     * With replay 0 and no buffer, an event emitted while nothing collects is lost, and emit
     * suspends until every active collector has taken it.
     */
    internal val _cartUiEvents = MutableSharedFlow<CartUIEvent>(replay = 0)
    val cartUiEvents = _cartUiEvents.asSharedFlow()

    /**
     * Handles the actions reported by the cart screen and its sheets. Most branches launch a
     * coroutine, SetReorderId only stores the id, and unknown events are ignored.
     */
    fun handleCartActionEvent(event: CartActionEvent) {
        when (event) {
            is CartActionEvent.ListScrollFirstCompletelyVisibleItemPositionChanged -> viewModelScope.launch {
                val position = event.position
                if (position >= 0) {
                    // At most one module can match: the one at the first completely visible
                    // position, and only if it is the coupons and savings module.
                    val couponModules = cmsModules.filterIndexed { index, module ->
                        index == position && module is CartCouponsAndSavingsModule
                    }
                    if (couponModules.isNotEmpty()) {
                        val module = couponModules[0] as CartCouponsAndSavingsModule
                        // The horizontal coupon carousel demo animation is shown only once
                        if (!module.showDemoAnimationForHorizontalCouponCarousel && !isDemoAnimationShown) {
                            // Null props count as horizontal, so only a module explicitly marked
                            // vertical is skipped.
                            if (module.moduleProps?.isVerticalOrientationType != true) {
                                module.showDemoAnimationForHorizontalCouponCarousel = true
                                setDemoAnimationShown(true)
                                // The state update runs in a further coroutine. Flipping
                                // demoAnimationToggle makes the copy differ from the current
                                // state, so it is emitted.
                                viewModelScope.launch {
                                    _cartUiState.value = _cartUiState.value.copy(
                                        modulesList = cmsModules,
                                        demoAnimationToggle = !cartUiState.value.demoAnimationToggle
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // All five events reload through refreshCart, which refetches the CMS modules and so
            // reprices the cart; the call returns before that load finishes.
            CartActionEvent.RefreshCart, CartActionEvent.Reload, CartActionEvent.RefreshAfterRequest,
            CartActionEvent.RefreshCartForAdvanceOrder, CartActionEvent.AdvanceOrderTimeSelected ->
                viewModelScope.launch { refreshCart() }

            is CartActionEvent.CheckIfLoyaltyNudgeAllowedAtCheckout -> viewModelScope.launch {
                val response = cartResponse
                // With no priced cart yet there is nothing to check out, so the cart is reloaded
                // instead.
                if (response == null) {
                    refreshCart()
                    return@launch
                }
                // Cash handling amounts are built only while the split COD buttons are visible.
                // They cover the place order price for the stored provider, the grand total, the
                // strike total and the two button texts.
                val cashHandlingChargeData = if (paymentUiState.value.showCODHandlingPayButtonsView) {
                    PayCtaCashHandlingChargeData(
                        cartResponse?.getPlaceOrderPrice(paymentUiState.value.paymentProviderModel),
                        cartResponse.getGrandTotal(),
                        cartResponse?.getStrikeGrandTotal(),
                        paymentUiState.value.payOnDeliveryText,
                        paymentUiState.value.payOnlineText
                    )
                } else {
                    null
                }
                // The MOV flag falls back to false when cart info has no value, and the loyalty
                // props come from modulePropsByName.
                val loyaltyNudgeData: LoyaltyNudgeUseCaseData = loyaltyNudgeUseCase(
                    response,
                    paymentUiState.value.isPayButtonEnabled,
                    cartInfo()?.isMovReachedForLoyaltyNudgeAtCheckout ?: false,
                    modulePropsByName["CART_LOYALTY"],
                    cashHandlingChargeData
                )
                // The nudge sheet opens only when the use case allows it and supplied both the
                // cross-sell data and the sheet data; otherwise checkout goes ahead directly.
                if (loyaltyNudgeData.showLoyaltyNudgeAtCheckout &&
                    loyaltyNudgeData.crossSellResponse?.data != null &&
                    loyaltyNudgeData.crossSellBottomSheetData != null
                ) {
                    _cartUiEvents.emit(
                        CartUIEvent.OpenLoyaltyNudgeBottomSheet(
                            loyaltyNudgeData,
                            paymentUiState.value.showCODHandlingPayButtonsView,
                            event.isOpenedThroughCashSelectedPayCta
                        )
                    )
                } else {
                    // The first flag is true only for the COD buttons view without the pay-online
                    // CTA. With the buttons shown, a pay-online tap gives (false, true) and any
                    // other tap gives (true, false).
                    _cartUiEvents.emit(
                        CartUIEvent.PerformCheckoutAction(
                            paymentUiState.value.showCODHandlingPayButtonsView && !event.isViaPayOnlineCta,
                            event.isViaPayOnlineCta
                        )
                    )
                }
                // Both loaders are cleared and the cart is reloaded after either event has been
                // emitted.
                _cartUiState.value = _cartUiState.value.copy(showLoader = false, showPayCtaLoader = false)
                refreshCart()
            }

            is CartActionEvent.SetReorderId -> reorderId = event.reorderId

            is CartActionEvent.AddCustomizedItemToCart -> addCustomizedItemToCart(event.cartItemModel, event.validItem)
            is CartActionEvent.RemoveLastEDVCombo -> viewModelScope.launch { decreaseQuantityOfEDVCombo(event.validItem, confirmed = true) }
            is CartActionEvent.RemoveLastDynamicCombo -> viewModelScope.launch { decreaseDynamicComboQuantity(event.validItem) }

            is CartActionEvent.RemoveCustomizedSingleItem -> viewModelScope.launch {
                // The event carries the stored row itself, so it is decreased directly without a
                // lookup, and then the cart is repriced.
                cartRepository.updateSingleItemQuantity(event.cartItemModel, isQuantityDecreased = true)
                updateCartState()
            }

            is CartActionEvent.OpenNextPaymentPage -> viewModelScope.launch {
                // The cash loader rows are built only for a chosen payment provider.
                val provider = paymentUiState.value.paymentProviderModel
                val response = cartResponse
                val cashLoaderData = if (provider != null && response != null) {
                    prepareDataForNewCashLoaderUseCase.buildCashPaymentLoaderData(response, provider, cmsModules)
                } else {
                    null
                }
                _cartUiEvents.emit(
                    CartUIEvent.OpenNextGenPaymentPage(event.placeOrder, event.isActionViaPayOnlineButton, cashLoaderData)
                )
            }

            CartActionEvent.AddNewAddress -> viewModelScope.launch { emitAddNewAddressEvent() }
            CartActionEvent.SetLocationAddAddress -> viewModelScope.launch { emitSetLocationAndAddNewAddressEvent() }

            else -> Unit
        }
    }

    /**
     * Entry point for the screen and bottom-sheet events the cart screen reports. The payment-mode
     * change and crust-upgrade snackbar close go to their handlers below; the customization sheet
     * close/touch-outside events are tracked as bottom-sheet closes, the touch-outside one forced.
     * Any other event is not tracked here.
     */
    fun onCartAnalyticEvent(cartScreenEvent: CartScreenEvent) {
        viewModelScope.launch {
            when (cartScreenEvent) {
                is CartScreenEvent.SendChangePaymentModeEvent -> sendAnalyticEvent(cartScreenEvent)
                is CartScreenEvent.SendCrustUpgradeSnackBarCloseEvent -> analyticEventReporter(cartScreenEvent)
                is CartScreenEvent.CloseRepeatCustomizationBottomSheet ->
                    nextGenCartEventsManager.trackBottomSheetCloseEvent(
                        okClickedFrom = cartScreenEvent.itemType,
                        forcefullyTrigger = false
                    )
                // Each of the three address events is tracked as an AddressDetails event, labelled
                // by CartEventLabels.addressActionName for its AddressAction.
                CartScreenEvent.AddAddressEvent -> trackAddressAction(AddressAction.AddAddress)
                CartScreenEvent.SetLocationAddAddressEvent -> trackAddressAction(AddressAction.SetLocationAndAddAddress)
                CartScreenEvent.AddNewAddressEvent -> trackAddressAction(AddressAction.AddSelectAddress)
                is CartScreenEvent.TouchOutsideCustomizationBottomSheet ->
                    nextGenCartEventsManager.trackBottomSheetCloseEvent(
                        okClickedFrom = cartScreenEvent.itemType,
                        forcefullyTrigger = true
                    )
                else -> Unit
            }
        }
    }

    private fun trackAddressAction(action: AddressAction) {
        nextGenCartEventsManager.trackEvent(CartEventType.AddressDetails, CartEventLabels.addressActionName(action))
    }

    /** Sticky address bar, address prompt, toolbar, PNR and curbside data the cart screen observes. */
    val addressLiveData = MutableLiveData<UserAddressState>()
    val toolbarStateLiveData = MutableLiveData<ToolbarState>()
    val pnrStatusLiveData = MutableLiveData<PnrResponse>()
    val stickyAddressState = MutableLiveData<StickyAddressState>()
    val curbSideStoreList = MutableLiveData<CurbSideStoreListUseCase>()

    private var isDeliveryGuaranteeShown = false

    /** The sticky address bar's texts from the address module, once its delivery time is in. */
    internal fun setDataForStickyWidget(module: CartAddressModule, isApiCallCompleted: Boolean) {
        // Until the delivery time call has completed, the sticky bar keeps its previous state.
        if (!isApiCallCompleted) return
        // The time shown is the advance order time when set, else displayETA, else
        // orderFulfilmentTime. With advanceDateTime blank, displayETA null and orderFulfilmentTime
        // "30 mins", the bar shows "30 mins" and isAdvanceOrder is false.
        stickyAddressState.value = StickyAddressState(
            addressType = module.addressTag,
            address = module.address,
            deliveryTime = module.advanceDateTime.ifBlank { module.displayETA ?: module.orderFulfilmentTime },
            isTimeServiceGuarantee = module.serviceGuaranteeEnable,
            isDeliverySelected = module.isSelectAddress,
            isAdvanceOrder = module.advanceDateTime.isNotBlank()
        )
    }

    fun updateSelectedAddress(address: MyAddress) {
        // The stored address is what the schedule order sheet receives in handleModuleEvents.
        _cartUiState.value = _cartUiState.value.copy(selectedAddress = address)
    }

    /** Recomputes the pay texts, charges and flags for the current payment option and cart. */
    fun refreshPaymentState() {
        viewModelScope.launch {
            // Passes the payment option already held in the state, so only the derived texts and
            // charges change, not the selection.
            updateUiForPaymentOption(
                _paymentUiState.value.lastPaymentData,
                cmsModules.filterIsInstance<CartStickyBottomModule>().firstOrNull()?.moduleProps
            )
        }
    }

    /** Keeps the chosen advance order day and time ("" for now) on the address module. */
    fun setAdvanceOrderTime(advanceDayTime: String) {
        // Only the first address module is changed, and nothing happens when there is none. The
        // sticky bar and the address analytics read this value.
        cmsModules.filterIsInstance<CartAddressModule>().firstOrNull()?.advanceDateTime = advanceDayTime
    }

    /**
     * Same test as the delivery time fetch: any advance order time other than 0 counts.
     */
    fun isAdvanceOrder(): Boolean = advanceOrderUseCase.getAdvanceOrderTime() != 0L

    fun fetchDuplicateOrder(): LiveData<DuplicateOrderResponse> = liveData {
        // When the repository returns null, the LiveData built here emits nothing.
        cartRepository.getDuplicateOrderLiveData()?.let { emitSource(it) }
    }

    fun setDeliveryGuaranteeShown(shown: Boolean) {
        isDeliveryGuaranteeShown = shown
    }

    /** Train delivery: checks the PNR of the order; the result arrives on [pnrStatusLiveData]. */
    fun onTrainDeliveryAddressClick() {
        viewModelScope.launch { checkPnrStatus() }
    }

    private fun setDemoAnimationShown(isShown: Boolean) {
        isDemoAnimationShown = isShown
    }

    private suspend fun updateUiForPaymentOption(paymentOptions: PaymentOptions?, moduleProps: ModuleProps?) {
        // Decides whether the strip's Lottie URL is passed on below.
        val isPixelReduction = NextGenCartVwoUtils.isPixelReductionVariant()
        val payOnlineBtnTextForCODHandlingExp: String?
        val payOnDeliveryBtnTextForCODHandlingExp: String?
        cmsModules.filterIsInstance<CartStickyBottomModule>().let {
            // Button texts come from the first sticky bottom module, each falling back to its
            // string resource; with no such module, both stay null.
            if (it.isNotEmpty()) {
                payOnlineBtnTextForCODHandlingExp = it[0].moduleProps?.payOnlineBtnTextForCODHandlingExp
                    ?: resourceProvider.provideStringResource(
                        R.string.pay_online
                    )
                payOnDeliveryBtnTextForCODHandlingExp =
                    it[0].moduleProps?.payOnDeliveryBtnTextForCODHandlingExp
                        ?: resourceProvider.provideStringResource(
                            R.string.pay_on_delivery
                        )
            } else {
                payOnlineBtnTextForCODHandlingExp = null
                payOnDeliveryBtnTextForCODHandlingExp = null
            }
        }
        // "CASH" is the COD mode when the cart names none.
        val paymentMode = cartResponseInfo.cashPaymentMethodName ?: "CASH"
        // All five conditions must hold for the split COD buttons: multi payment CTA enabled, the
        // option's mode equal to the cash mode, base calculations present, auto tip on, and a
        // place order price that differs from the grand total. That price uses the provider stored
        // by the previous update. For example, mode "CASH" with no name from the cart, auto tip on
        // and 520 against 500 shows the buttons, while equal amounts hide them. No cart or no
        // controls gives false.
        val isCODPartialPayVisible: Boolean = cartResponse?.let { cartItemsResponse ->
            cartItemsResponse.controls?.let { controls ->
                controls.enableMultiPaymentCTA && paymentOptions?.paymentMode == paymentMode
                        && cartResponse?.paymentModeBaseCalculationsMap != null
                        && cartRepository.getAutoTip() == true
                        && cartResponse.getPlaceOrderPrice(_paymentUiState.value.paymentProviderModel) != cartResponse.getGrandTotal()

            } ?: false
        } ?: false

        // The provider derived from the new option is the one used for every amount below.
        val paymentProvider = PaymentProviderMapper.convertPaymentOptionToProviderOption(paymentOptions)
        val payableAmount =
            cartResponse?.getPlaceOrderPrice(paymentProvider)
        val strikedAmount =
            cartResponse.getStrikeGrandTotal(paymentProvider)

        // copy() arguments are read before the new state is assigned, so the charges below use
        // paymentProvider rather than _paymentUiState.value.paymentProviderModel, which still holds
        // the provider from the previous update.
        _paymentUiState.value = _paymentUiState.value.copy(
            lastPaymentData = paymentOptions,
            cartResponse = cartResponse,
            animationUrl = moduleProps?.offerAppliedAnimation,
            savingStripTitle = moduleProps?.savingStripTitle,
            savingStripIcon = moduleProps?.savingStripIcon,
            savingStripBackgroundColor = moduleProps?.bottomStripBackgroundColor,
            savingStripIconLottieUrl = if (isPixelReduction && moduleProps != null) {
                moduleProps.bottomStripIconLottieUrl
            } else {
                null
            },
            isPixelReductionVariant = isPixelReduction,
            showCODHandlingPayButtonsView = isCODPartialPayVisible,
            paymentProviderModel = paymentProvider,
            payOnlineText = payOnlineBtnTextForCODHandlingExp,
            payOnDeliveryText =
            payOnDeliveryBtnTextForCODHandlingExp,
            onlinePaymentCharge = resourceProvider.provideStringResource(R.string.rupees) +
                    cartResponse?.getPlaceOrderPrice(paymentProvider),
            cashPaymentCharge = resourceProvider.provideStringResource(R.string.rupees) +
                    cartResponse?.getGrandTotal(),
            cashPaymentStrikeThroughPrice = if (strikedAmount != payableAmount) {
                // Reached only when the strike amount differs from the payable amount; equal
                // amounts leave no strike price.
                resourceProvider.provideStringResource(R.string.rupees) +
                        strikedAmount
            } else null,
        )
        //Update codHandlingCharges
        val paymentCalculationTypeToBeConsidered = cartResponseInfo.codChargesIdentifierFromModuleProps ?: "charge_S"
        // A missing amount becomes "0.0", and an amount of 25 becomes "25.0". The same string goes
        // to the cart info and to the cart response so both agree.
        cartResponse?.getCalculation(paymentProvider, paymentCalculationTypeToBeConsidered)?.let { obj ->
            (obj.amount?.toDouble() ?: 0.0).toString().let {
                // The calculation is found by provider and by the identifier from module props, or
                // by "charge_S" when cart info names none.
                cartResponseInfo.codHandlingCharges = it
                cartResponse?.codHandlingCharges = it
            }
        }
        // Only a provider with a method code can have an extra charges message. The key is
        // "extra_charges_" plus the lowercased code, so code "COD" looks up "extra_charges_cod".
        if (paymentProvider?.methodCode.isNullOrEmpty().not()) {
            "extra_charges_${paymentProvider?.methodCode?.lowercase()}".let { key ->
                if (cartResponse?.cartMessagesMap?.get(key)?.message
                        .isNullOrEmpty().not()
                ) {
                    cartResponse?.let {
                        if (it.controls?.enableMultiPaymentCTA == true) {
                            // The HTML-free message is stored only when the multi payment CTA is
                            // enabled; otherwise any earlier value stays.
                            cartResponseInfo.codHandlingMessageWithoutHtml =
                                stripHtml(cartResponse!!.cartMessagesMap?.get(key)
                                    ?.message!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the payment option the cart starts with, from the last successful payment response and
     * the option saved in the repository; isCached matters only when there is no response.
     * setPaymentOption saves an option only when it is both non-null and selected.
     */
    suspend fun handleLastPaymentData(
        lastSuccessfulPaymentApiResponse: LastSuccessfulPaymentApiResponse?,
        isCached: Boolean
    ) {
        if (lastSuccessfulPaymentApiResponse != null) {
            if (lastSuccessfulPaymentApiResponse.paymentOption != null &&
                lastSuccessfulPaymentApiResponse.lastUsedCardDetails != null
            ) {
                // The last used card is attached first, so when this option ends up selected the
                // saved JSON includes the card.
                lastSuccessfulPaymentApiResponse.paymentOption.card =
                    lastSuccessfulPaymentApiResponse.lastUsedCardDetails
            }
            // With no saved payment option there is nothing to compare, so only the blocked flag
            // decides.
            if (StringUtils.isEmpty(cartRepository.getPaymentOption())) {
                // With nothing saved, a blocked last option leaves no selection, and an unblocked
                // one, possibly null, is applied as selected.
                if (lastSuccessfulPaymentApiResponse.isPaymentOptionBlocked) {
                    setPaymentOption(null, false)
                } else {
                    setPaymentOption(lastSuccessfulPaymentApiResponse.paymentOption, true)
                }
            } else {
                // The saved payment option is parsed as PaymentOptions JSON. A blocked last
                // option is dropped only when its paymentId matches the stored one, ignoring case.
                if (lastSuccessfulPaymentApiResponse.paymentOption != null && !StringUtils.isEmpty(
                        lastSuccessfulPaymentApiResponse.paymentOption.paymentId
                    ) && lastSuccessfulPaymentApiResponse.paymentOption.paymentId.equals(
                        Util.createGson().fromJson(
                            cartRepository.getPaymentOption(),
                            PaymentOptions::class.java
                        ).paymentId, true
                    ) && lastSuccessfulPaymentApiResponse.isPaymentOptionBlocked
                ) {
                    setPaymentOption(null, false)
                } else if (lastSuccessfulPaymentApiResponse.paymentOption != null) {
                    // The last successful option wins only if it has a paymentId and
                    // canApplyLastPaymentOption() allows it. Otherwise the saved option is
                    // restored unselected.
                    if (!StringUtils.isEmpty(lastSuccessfulPaymentApiResponse.paymentOption.paymentId) &&
                        canApplyLastPaymentOption()
                    ) {
                        setPaymentOption(
                            lastSuccessfulPaymentApiResponse.paymentOption,
                            true
                        )
                    } else {
                        setPaymentOption(
                            Util.createGson().fromJson(
                                cartRepository.getPaymentOption(),
                                PaymentOptions::class.java
                            ), false
                        )
                    }
                } else {
                    // With no last option in the response, nothing is selected, and the saved
                    // option is cleared when the cart is valid.
                    setPaymentOption(null, true)
                    if (cartRepository.isCartValid() == true) {
                        cartRepository.setPaymentOption("")
                    }
                }
            }
        } else if (isCached && cartRepository.isCartValid() == true) {
            // A cached call with no response clears the saved option for a valid cart.
            setPaymentOption(null, false)
            cartRepository.setPaymentOption("")
        } else if (StringUtils.isEmpty(cartRepository.getPaymentOption())) {
            // No response and nothing saved: no selection.
            setPaymentOption(null, false)
        } else {
            // No response but an option saved: it is restored from JSON, unselected.
            setPaymentOption(
                Util.createGson().fromJson(
                    cartRepository.getPaymentOption(),
                    PaymentOptions::class.java
                ), false
            )
        }
    }

    fun onAnalyticEvent() {
        viewModelScope.launch {
            // Sends the cart event with the repository's pending upgrade state and isNextGenCart
            // set to false.
            nextGenCartEventsManager.sendCartEvent(hasPendingUpgrade = cartRepository.hasPendingUpgrade(), isNextGenCart = false)
        }
    }

    fun addNewNonCustomizedPizzaToCart(cartItemModel: CartItemModel, validItem: ValidItem?) {
        // Without a ValidItem, nothing is added or tracked.
        validItem ?: return

        viewModelScope.launch {
            // Works on the repository's stored row for the model. The default crust name comes
            // from the crust whose id matches defaultselectedCrustId, and is null when none
            // matches.
            val cartItemModelYourCart: CartItemModel = cartRepository.getCartItem(cartItemModel)
            var crustData: CrustModel? =
                cartItemModelYourCart.menuItemModel.crust.find { crustModel -> crustModel.crustId == cartItemModelYourCart.menuItemModel.defaultselectedCrustId }
            // Repricing finishes before the add is tracked.
            updateCartState()
            nextGenCartEventsManager.addCartEvent(
                CartItemEvent.ItemAdded,
                cartItemModelYourCart,
                validItem,
                null,
                false,
                AddSource.Cart,
                crustData?.name,
                false,
                AddedItemType.NonCustomizedPizza
            )
            cartItemModelYourCart.menuItemModel?.let {
                // The tracked type falls back to the application's default item type when the line
                // has none.
                val appsFlyerPayload = UtilKt.localizeFormat(it)
                UtilKt.trackCartValueAdded(appsFlyerPayload,validItem.productMetadata?.type ?: MyApplication.getInstance().defaultItemType, "items added card")
            }
        }
    }

    fun addCustomizedItemToCart(cartItemModel: CartItemModel, validItem: ValidItem?) {
        // A null ValidItem skips both the add and the events.
        validItem ?: return
        viewModelScope.launch {
            // add items to cart
            cartRepository.updateSingleItemQuantity(
                cartItemModel,
                isQuantityIncreased = true
            )
            // The row's quantity is raised before tracking, and the cart is repriced only after
            // both events have been sent.
            nextGenCartEventsManager.addCartEvent(
                CartItemEvent.ItemAdded,
                cartItemModel,
                validItem,
                null,
                false,
                AddSource.Cart,
                itemType = AddedItemType.CustomizedItem
            )

            val toppingList = arrayListOf<String>().apply {
                validItem.productMetadata?.name?.let { add(it) }
            }

            // Only isNonVeg == false counts as veg; true or null is tracked as non-veg.
            val vegType = if (validItem.isNonVeg == false) {
                VegType.VegOnly
            } else {
                VegType.NonVegType
            }

            // Quantity falls back to "1", and position is one-based, so index 0 is sent as 1.
            nextGenCartEventsManager.sendItemAddedEvent(
                ItemAddedEvent.CustomizedItemAdded,
                AddSource.Cart,
                validItem.quantity?.toString() ?: "1",
                validItem.productMetadata?.type,
                toppingList,
                vegType,
                isUpsellItem = false,
                isCustomized = true,
                position = validItem.index + 1,
                isBuildLayer = false,
                isRecommended = false,
                subCategoryType = SubCategoryType.RepeatSubCategory
            )
            updateCartState()
        }
    }

    fun analyticAddressEventNoDetail() {
        viewModelScope.launch {
            val cartAddressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
            nextGenCartEventsManager.sendAddressEvent(
                AddressEvent.NoDetail,
                true
            )
        }
    }

    fun analyticAddressFulfilmentEvent() {
        viewModelScope.launch {
            val cartAddressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
            // Requires a CartAddressModule in cmsModules, because a null from firstOrNull fails
            // the cast. A non-blank advanceDateTime wins, with each literal "/n" turned into a
            // space, so "Tomorrow/n7 PM" becomes "Tomorrow 7 PM".
            nextGenCartEventsManager.sendAddressEvent(
                AddressEvent.WithFulfilmentTime,
                true,
                orderFulfilmentTime = if (cartAddressModule.advanceDateTime.isNotBlankString()) cartAddressModule.advanceDateTime.replace(
                    "/n",
                    " "
                ) else cartAddressModule.orderFulfilmentTime
            )
        }
    }
    internal suspend fun sendAnalyticEvent(event: CartScreenEvent){
        // Called only from onCartAnalyticEvent for SendChangePaymentModeEvent, so the cast holds.
        // The event's earlier option is compared with the option and provider now in the payment
        // state.
        with(event as CartScreenEvent.SendChangePaymentModeEvent){
            nextGenCartEventsManager.changePaymentMode(lastPaymentData,paymentUiState.value.lastPaymentData,paymentUiState.value.paymentProviderModel)
        }
    }

    /**
     * Makes [paymentOption] the cart's payment option; a selected one is also saved for the cart.
     */
    private suspend fun setPaymentOption(paymentOption: PaymentOptions?, isSelected: Boolean) {
        // isSelected is set on the passed object before it is serialised, so the saved JSON
        // carries it; a null option skips both steps.
        paymentOption?.isSelected = isSelected
        if (isSelected && paymentOption != null) {
            cartRepository.setPaymentOption(Util.createGson().toJson(paymentOption))
        }
        // The texts and charges are then rebuilt for this option, including when it is null.
        updateUiForPaymentOption(
            paymentOption,
            cmsModules.filterIsInstance<CartStickyBottomModule>().firstOrNull()?.moduleProps
        )
    }

    /** A selected payment offer keeps its payment option; the last successful one does not replace it. */
    private suspend fun canApplyLastPaymentOption(): Boolean = !offerRepository.isPaymentOfferSelected()

    private suspend fun upgradePizza(upgradeItem: PizzaUpgradeItem, validItem: ValidItem) {
        // The callback launches a new coroutine for updateCartState, so it returns at once, and
        // that pricing waits its turn on the mutex instead of running inside the use case's call.
        pizzaUpgradeUseCase(upgradeItem, validItem) { viewModelScope.launch { updateCartState() } }
    }

    private suspend fun onItemDeleted(lineItemId: String) {
        // A deleted line can no longer be the one being upgraded.
        if (pendingPizzaUpgrade?.first == lineItemId) pendingPizzaUpgrade = null
        // Repricing follows whether or not a pending upgrade was cleared.
        updateCartState()
    }

    private fun handleCrossSellAdd(
        crossSellProduct: Product,
        action: ModuleAction.OnCrossSellAddAction,
        positionForEvent: Int
    ) {
        // Tracked as a recommended upsell with no toppings and no subcategory. The position is
        // one-based, so positionForEvent 2 is sent as 3.
        nextGenCartEventsManager.sendItemAddedEvent(
            ItemAddedEvent.CustomizedItemAdded,
            AddSource.Cart,
            crossSellProduct.quantity.toString(),
            crossSellProduct.productMetadata?.type,
            arrayListOf(),
            if (action.isVeg) VegType.VegOnly else VegType.NonVegType,
            isUpsellItem = true,
            isCustomized = crossSellProduct.isCustomised,
            position = positionForEvent + 1,
            isBuildLayer = false,
            isRecommended = true,
            subCategoryType = null
        )
    }

    private suspend fun processCartCmsModules(response: CartCMSModulesResponse) {
        // Order matters here: the response is saved, cmsModules is rebuilt in place from it and
        // published with loading off and errors cleared, the delivery time fetch is started, and
        // then the cart is priced into the new modules.
        cartRepository.updateCmsModules(response)
        cmsModules.clear()
        cmsModules.addAll(prepareCartModulesUseCase.prepareModules(response))
        _cartUiState.value = _cartUiState.value.copy(modulesList = cmsModules, isLoading = false, errorReason = null)
        // Launches its own coroutine, so the delivery time fetch runs alongside the pricing below
        // rather than before it.
        getDeliveryTimeAddressWidgetData(true)
        updateCartState()
        // Cross-sell items are fetched only for a page that has a cross-sell module, and only
        // after pricing has finished.
        if (cmsModules.any { it is CartItemsCrossSellModule }) fetchCrossSellItemsCoroutine()
    }

    /** Puts the priced cart into the page's widgets: the item rows, the applied coupon and the bill. */
    private suspend fun showCartResponse(response: CartItemsResponse) {
        // Checkout, payment and banner code read this last successful response.
        cartResponse = response
        // Only the first discount allocation decides the coupon state below.
        val discount = response.discountAllocations?.firstOrNull()
        // The item list module is rebuilt from validItems on every pricing. A line whose menuType
        // is "EDV" becomes a deal card with one child module per child line, "DYNAMIC_COMBO"
        // becomes a combo card, and any other or missing type becomes a single item card. Three
        // lines, one of them an EDV with two children, give three modules with two nested.
        for (module in cmsModules) {
            when (module) {
                is CartListItemsModule -> module.listValidModules = response.validItems.orEmpty().map {
                    // A deal's line shows its pizzas in the deal's card, a built combo's in the combo's card.
                    when (it.productMetadata?.productMenuMetadata?.menuType) {
                        "EDV" -> CartEDVItemsListModule(it.productMetadata?.name.orEmpty(), it.productMetadata?.description.orEmpty(), it,
                            it.childLineItems.orEmpty().mapIndexed { index, child ->
                                val metadata = child.productMetadata
                                // A missing price becomes the empty string, and the customised
                                // flag is true only for isCustomised == true. Each child keeps its
                                // parent line and its index in the deal.
                                CartEDVItemModule(metadata?.name.orEmpty(), metadata?.description.orEmpty(), metadata?.currentPrice?.toString().orEmpty(),
                                    metadata?.regularPrice?.toString().orEmpty(), metadata?.properties, child.isCustomised == true, child, it, null, index)
                                    .apply { moduleProps = ModuleProps(type = MODULE_CART_EDV_SINGLE_ITEM_WIDGET) }
                            }).apply { moduleProps = ModuleProps(type = MODULE_CART_EDV_ITEMS_WIDGET) }
                        "DYNAMIC_COMBO" -> CartDynamicComboModule(it).apply { moduleProps = ModuleProps(type = MODULE_CART_DYNAMIC_COMBO) }
                        else -> CartItemModule(it).apply { moduleProps = ModuleProps(type = MODULE_CART_SINGLE_ITEM_WIDGET) }
                    }
                }
                is CartOutOfStockModule -> module.listInvalidCartItems = response.inValidItems
                is CartCouponsAndSavingsModule -> {
                    // The coupon counts as applied when the first allocation exists with no
                    // errors, and its first error's message, if any, is shown. The item count is
                    // the number of lines with any discount allocation, so four lines with two
                    // discounted give 2.
                    module.appliedPromo = offerRepository.getAppliedPromo()
                    module.isCouponAppliedSuccessfully = discount != null && discount.errors.isNullOrEmpty()
                    module.couponErrorMessage = discount?.errors?.firstOrNull()?.displayMessage
                    module.itemCountWhereCouponApplied = response.validItems.orEmpty().count { !it.discountAllocations.isNullOrEmpty() }
                }
                is CartCalculationModule -> {
                    module.cartCalculation = response.calculations
                    module.total = response.getGrandTotal()
                    // A strike total of "0" shows no strike value.
                    module.cartTotalStrikeValue = response.getStrikeGrandTotal().takeIf { it != "0" }
                }
                is CartItemsCrossSellModule -> crossSellResponse?.let {
                    // Filled only once cross-sell items have been fetched; the priced response and
                    // the last selected category are passed along.
                    prepareCrossSellItemsUseCase.prepareCrossSellModule(cmsModules, it, module.lastSelectedCategoryLabel, response)
                }
                else -> Unit
            }
        }
        // cartResponseInfo is rebuilt only after every module has been updated, from the filled
        // modules, the response and the stored cart items.
        cartResponseInfo = cartItemsProcessor.process(cmsModules, response, cartRepository.getCartItems(), null)
        // Flipping refreshList makes the state differ even though the module list instance is the
        // same.
        _cartUiState.value = _cartUiState.value.copy(modulesList = cmsModules, refreshList = !_cartUiState.value.refreshList)
    }

    /** The fetched cross-sell items put into the page's widget, less what the priced cart holds. */
    internal suspend fun refreshCartModules() {
        // Replays showCartResponse on the last priced cart without a new request; nothing happens
        // before the first successful pricing. This path does not take the pricing mutex.
        cartResponse?.let { showCartResponse(it) }
    }

    private suspend fun handleCmsFailure(resource: Resource<CartCMSModulesResponse>, isRetry: Boolean?) {
        // A failed retry ends the loading; the first failure also shows the error sheet.
        _cartUiState.value = _cartUiState.value.copy(isLoading = false, errorReason = resource.error?.message)
        if (isRetry != true) {
            _cartUiEvents.emit(CartUIEvent.ShowErrorBottomSheet(message = resource.error?.message))
        }
    }

    private suspend fun increaseEdvItemQuantity(
        items: List<CartItemModel>,
        validItem: ValidItem,
        cartEventGroup: CartEventGroupA?
    ) {
        // IncreaseEdvQuantityCoroutine runs before tracking. A null event group, as passed from
        // handleModuleEvents, skips the tracking.
        IncreaseEdvQuantityCoroutine(items, this).run()
        cartEventGroup?.let {
            // hasAdvanceOrder is true for any advance order time other than 0, and the SKU goes as
            // additional info.
            nextGenCartEventsManager.trackCartEvent(
                eventGroupF = CartEventGroupFVariant2,
                eventGroupD = CartEventGroupDVariant2,
                eventGroupA = it,
                cartItemsExistsAtCartScreen = true,
                hasAdvanceOrder = orderContextRepository.getAdvanceOrderTime() != 0,
                additionalInfo = validItem.skuId
            )
        }
    }

    internal fun resetState() {
        // Republishes the same module list; flipping stateChange makes the copy differ, so
        // collectors get a new value.
        _cartUiState.value = _cartUiState.value.copy(
            modulesList = cmsModules,
            stateChange = !_cartUiState.value.stateChange
        )
    }

    private suspend fun cartRefresh() {
        // Delegates to cartRepository.resetCart without repricing or touching cmsModules.
        cartRepository.resetCart()
    }

    private suspend fun invalidItemsAnalytics() {
        // Prices first, so the invalid item check reads the response from this pricing when it
        // succeeds.
        updateCartState(isFetchCoupons = true)
        with(cartResponse) {
            if ((this?.inValidItems?.isNotEmpty() == true)) {
                // The label is "IN-" followed by the invalid SKU ids with no separator, skipping
                // null ones: SKUs "12" and "40" give "IN-1240".
                StringBuilder().run {
                    append("IN-")
                    this@with?.inValidItems?.forEach {
                        append(it.skuId ?: return@forEach)
                    }
                    nextGenCartEventsManager.sendInValidItems(toString())
                }
            }
        }
        // The payment event is sent only when isPaymentPending returns false, not when it returns
        // null or true.
        if (cartRepository.isPaymentPending() == false) {
            nextGenCartEventsManager.sendPaymentEvent(cartRepository.getCartToken(), cartRepository.getOrderId())
        }
    }

    private suspend fun standAloneBannerUpdate(module: Module) {
        // Fetches the banner widget from the module's API URL, which must be set. Any status other
        // than success leaves the modules and the state unchanged.
        val response = cartRepository.fetchBannerWidget(module.apiUrl!!)
        val promoModuleIndex = cmsModules.indexOfFirst { it is CartPromoBannerModule }
        var enabled = false
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                // With a top banner, the promo module at its index is replaced by the bound banner
                // and the pay button is enabled. If the page has no promo module, nothing is
                // replaced and the button stays disabled.
                if (response.data?.topbanner != null) {
                    if (cmsModules.size > 0 && promoModuleIndex >= 0) {
                        val promoBanner = bannerMapper.bindPromoBanner(
                            promoBannerModule = cmsModules[promoModuleIndex] as CartPromoBannerModule,
                            widgetDataResponse = response.data,
                            cartItemsResponse = cartResponse,
                            moduleList = cmsModules,
                            paymentProviderModel = paymentUiState.value.paymentProviderModel
                        )
                        enabled = true
                        cmsModules[promoModuleIndex] = promoBanner
                    }
                } else {
                    // Flip the flag so the existing banner module gets redrawn
                    (cmsModules[promoModuleIndex] as CartPromoBannerModule).apply {
                        toggleToRefresh = !toggleToRefresh
                    }
                }
                // The offer is applied to the coupons module only when there is at least one apply
                // offer and the mapper finds the first one visible for the current cart.
                if (response.data?.applyOffer != null && (response.data?.applyOffer?.size
                        ?: 1) != 0 && bannerMapper.isBannerVisible(
                        props = response.data?.applyOffer?.get(0)?.props,
                        cartItemsResponse = cartResponse
                    )
                ) {
                    // LastCouponsModuleIndexProvider is called again for the write, and the
                    // returned module replaces the one read here.
                    val couponModule =
                        cmsModules[LastCouponsModuleIndexProvider(this@NextGenCartViewModel)()] as CartCouponsAndSavingsModule
                    val applyCouponModule = bannerMapper.applyOfferToCoupon(
                        couponModule = couponModule,
                        applyOffer = response.data?.applyOffer!![0],
                        cartItemsResponse = cartResponse,
                        paymentProviderModel = paymentUiState.value.paymentProviderModel
                    )

                    cmsModules[LastCouponsModuleIndexProvider(this@NextGenCartViewModel)()] = applyCouponModule
                }
                // Published on any success. showShimmerProgress is the inverse of the current
                // stateChange flag, and isPayButtonEnable is true only when a top banner was
                // bound.
                _cartUiState.value = _cartUiState.value.copy(
                    modulesList = cmsModules,
                    showShimmerProgress = !_cartUiState.value.stateChange,
                    isLoading = false,
                    isPayButtonEnable = enabled
                )
            }
            else -> {}
        }
    }

    private suspend fun couponToggle(event: ModuleAction) {
        // The event reports whether the key was already selected before this toggle. The method
        // requires the action to be OptionalChargesClickApiCall.
        nextGenCartEventsManager.sendOptionalCharges(
            true,
            if (couponCodes.isEmpty()) {
                false
            } else {
                couponCodes.contains((event as ModuleAction.OptionalChargesClickApiCall).optionalCalculation.key)
            },
            label = (event as ModuleAction.OptionalChargesClickApiCall).optionalCalculation.label,
            amount = event.optionalCalculation.value
        )
        val keyList = mutableListOf<String>()

        // Toggles the key: a selected one is removed, any other is added, and a null key leaves
        // the list as it was. With ["a"], key "a" gives [] and key "b" gives ["a", "b"].
        if (couponCodes.contains(event.optionalCalculation.key)) {
            keyList.addAll(couponCodes)
            keyList.remove(event.optionalCalculation.key)
        } else {
            keyList.addAll(couponCodes)
            event.optionalCalculation.key?.let { keyList.add(it) }
        }
        // updateCartState stores the new list in couponCodes and the repository before pricing.
        updateCartState(
            couponCodes = keyList,
            refreshAbstractPricing = event.refreshAbstractPricing
        )
    }

    private suspend fun analyticEventReporter(event: CartScreenEvent){
        // Reached only for SendCrustUpgradeSnackBarCloseEvent, so the cast holds; the event is
        // tracked through a new NextGenCartEventsManager instance.
        with(event as CartScreenEvent.SendCrustUpgradeSnackBarCloseEvent){
            NextGenCartEventsManager().sendCrustUpgradeSnackBarClose(true, nudgeText, validItem)
        }
    }
        private suspend fun onAnalyticEventSend() {
            // Same as onAnalyticEventFallback except for event group A, which is variant 3 here.
            // Cart items are reported as present unless the order is curbside.
            nextGenCartEventsManager.trackCartEvent(
                eventGroupF = CartEventGroupFVariant2,
                eventGroupD = CartEventGroupDVariant2,
                eventGroupA = CartEventGroupAVariant3,
                cartItemsExistsAtCartScreen =
                    orderContextRepository.isCurbsideOrder().not(),
                hasAdvanceOrder = orderContextRepository.getAdvanceOrderTime() != 0,
                additionalInfo = null
            )
        }

        private suspend fun onAnalyticEventFallback() {
            // Differs from onAnalyticEventSend only in using event group A variant 1.
            nextGenCartEventsManager.trackCartEvent(
                eventGroupF = CartEventGroupFVariant2,
                eventGroupD = CartEventGroupDVariant2,
                eventGroupA = CartEventGroupAVariant1,
                cartItemsExistsAtCartScreen =
                    orderContextRepository.isCurbsideOrder().not(),
                hasAdvanceOrder = orderContextRepository.getAdvanceOrderTime() != 0,
                additionalInfo = null,
            )
        }

        private suspend fun removeOfferAndTrack(action: ModuleAction.RemoveOffer) {
            // The promo data and coupon figures are read before removal, because the repricing
            // below replaces cartResponseInfo.
            val removedOffer = offerRepository.getAppliedPromoData()
            val couponValidBeforeRemoval = cartInfo()?.couponValid
            val couponAppliedBeforeRemoval = cartInfo()?.couponApplied
            val couponSavingsBeforeRemoval = cartInfo()?.savingsFromCoupon?.toString()
            // An implicit offer is removed and also disabled locally, and pricing then runs with
            // pickUpMode set.
            if (action.couponType == "IMPLICIT") {
                // Remove the offer and disable the implicit offer locally
                offerRepository.removeOffer()
                offerRepository.disableImplicitOfferLocally()
                updateCartState(pickUpMode = true)
            } else {
                offerRepository.removeOffer()
                updateCartState()
            }
            // Validity is ValidState only when couponValid was true; false or null report
            // InvalidState.
            nextGenCartEventsManager.trackOfferEvent(
                offerEventCategory = OfferEventCategory.Primary,
                offerEventType = OfferEventType.Primary,
                offerValidity = if (couponValidBeforeRemoval == true) OfferValidity.ValidState else OfferValidity.InvalidState,
                couponCode = couponAppliedBeforeRemoval,
                couponTitle = removedOffer?.title,
                couponCategory = removedOffer?.labelType,
                couponDescription = removedOffer?.description,
                couponInvalidReason = action.invalidReason,
                couponSavings = couponSavingsBeforeRemoval
            )
        }

    private suspend fun doCartItemsPostApiCall(
        cartItemsApiData: Resource<CartItemsResponse?>,
        isSilent: Boolean,
    ) {
        // Ends both progress indicators after every pricing and sets errorReason to the resource's
        // error message, which is null when there is none.
        _cartUiState.value = _cartUiState.value.copy(
            showProgress = false,
            errorReason = cartItemsApiData.error?.message,
            showShimmerProgress = false
        )
        // RefreshCart is emitted only for silent calls. Non-silent calls update the state alone.
        if (isSilent) {
            _cartUiEvents.emit(CartUIEvent.RefreshCart)
        }

    }

    /**
     * Runs the whole pricing under the pricing mutex, one call at a time. The mutex is not
     * reentrant, so calling updateCartState from code already running inside it, such as
     * showCartResponse, would wait forever. Callbacks that need a repricing therefore launch a new
     * coroutine instead.
     */
    internal suspend fun updateCartState(
        pickUpMode: Boolean = false,
        control: Boolean = false,
        forMandatoryOffer: Boolean = false,
        undoImplicitDialog: Boolean? = null,
        implicitOfferDisabled: Boolean? = false,
        discountChangedFeedBack: Boolean? = null,
        miniCart: Boolean? = true,
        isNormal: Boolean? = false,
        refreshModuleDefaultAddCartButtonUiState: Boolean? = null,
        refreshModuleDefaultOrderTimeUiState: Boolean? = null,
        refreshModulePickUpCarSelectionUiState: Boolean? = null,
        refreshModulePreSelectEcouponUiState: Boolean = false,
        shouldAutoApplyFirstEcoupon: Boolean = false,
        isTipRemoved: Boolean? = null,
        tips: String? = null,
        couponCodes: List<String>? = null,
        refreshAbstractPricing: Boolean = false,
        isFetchCoupons: Boolean = false
    ) = pricing.withLock {
        // Removal is written first and an amount after it, so if both are passed the amount is
        // kept: isTipRemoved true with tips "20" stores "20".
        if (isTipRemoved == true) cartRepository.setTips("")
        tips?.let { cartRepository.setTips(it) }
        // A null list leaves the stored keys as they are, while an empty list clears them.
        couponCodes?.let {
            this.couponCodes = it
            cartRepository.setOptionalCharges(it.toMutableList())
        }
        // The id is taken and cleared in one step, so only this pricing fetches the reorder, even
        // if that fetch fails.
        val reorder = reorderId.also { reorderId = null }
        val resource = if (reorder != null) {
            // The reorder response's nested cart becomes the resource data, keeping the response's
            // status and error.
            cartRepository.fetchReorderDetails(reorder).let { Resource(it.status, it.data?.data?.cart, it.error) }
        } else cartRepository.fetchCartItems(
            prepareCartItemsRequestUseCase(tipAmount = tips, isTipRemoved = isTipRemoved, optionalChargesKeys = couponCodes)
        )
        if (reorder != null && resource.status == ResourceStatus.SUCCESS) {
            // The reordered lines become the local cart, which every later pricing sends.
            cartRepository.clearCart()
            // Valid and invalid lines are both written, and combos resolve only against
            // definitions already in comboDefinitionMap from
            // fetchComboDefinitionsForReorderCombos.
            insertCartItemInDbUsingCartResponseUseCase(resource.data?.validItems, comboDefinitionMap, null, hashMapOf())
            insertCartItemInDbUsingCartResponseUseCase(resource.data?.inValidItems, comboDefinitionMap, null, hashMapOf())
        }
        // Only a successful response with data reaches the modules; on failure the page keeps what
        // it showed.
        if (resource.status == ResourceStatus.SUCCESS) resource.data?.let { showCartResponse(it) }
        // Always called, even on failure, and never as silent here, so no RefreshCart event is
        // emitted.
        doCartItemsPostApiCall(resource, isSilent = false)
    }

    fun fetchCartCMSModules(isRetry: Boolean? = false) {
        viewModelScope.launch {
            // Loads the page's modules; a success without data is handled like a failure.
            val resource = cartRepository.fetchCartCmsModules()
            when (resource.status) {
                ResourceStatus.SUCCESS -> resource.data?.let { processCartCmsModules(it) } ?: handleCmsFailure(resource, isRetry)
                ResourceStatus.FAILURE -> handleCmsFailure(resource, isRetry)
                ResourceStatus.NO_NETWORK -> {
                    // Waits 300 ms before showing the no-network sheet; the loading state is not
                    // changed on this path.
                    delay(300)
                    _cartUiEvents.emit(CartUIEvent.ShowErrorBottomSheet(isNoNetworkError = true))
                }
            }
        }
    }

    fun onEDVItemQuantityDecreased(item: ValidItem) {
        viewModelScope.launch {
            // The deal's rows are looked up by its line's identifier, which the rebuilt local cart carries.
            DeleteOldItemsAndRepopulateDb(this@NextGenCartViewModel)()
            decreaseQuantityOfEDVCombo(item)
        }
    }

    /**
     * Handles the action to view all offers and triggers the event emission
     */
    fun viewAllOffers() {
        viewModelScope.launch {
            // The offers page event is emitted before the interaction is tracked.
            _cartUiEvents.emit(CartUIEvent.OpenOffersPage)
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
        topBannerTitle: String?,
        bottomBannerTitle: String?,
        cartEventGroup: CartEventGroupA?
    ) {
        viewModelScope.launch {
            // The local cart is rewritten before edvItemsUseCase fetches the deal's rows.
            DeleteOldItemsAndRepopulateDb(this@NextGenCartViewModel)()
            val response = edvItemsUseCase(validItem)
            // A deal with no customisable child is increased directly. Otherwise the repeat
            // customisation sheet is shown with the rows and the combo's server data, and no
            // quantity changes here.
            if (!CartUtil.hasCustomizableChild(validItem.childLineItems)) {
                increaseEdvItemQuantity(response, validItem, cartEventGroup)
            } else {
                val serverData = CartUtil.getCartServerItemDataForCombo(validItem)
                _cartUiEvents.emit(
                    CartUIEvent.ShowRepeatCustomizationBottomSheetForCombo(
                        listComboItems = response,
                        cartServerItemDataForCombo = serverData,
                        topBannerTitle = topBannerTitle,
                        bottomBannerTitle = bottomBannerTitle,
                        validItem = validItem,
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
        // Each definition with a skuId that UtilKt.toMenuItemModel converts is stored under
        // MenuTypeAndSkuId("DYNAMIC_COMBO", skuId), the same menu type string the priced cart uses
        // for combos. Other definitions are skipped, and an empty list adds nothing.
        val resource = cartRepository.fetchComboDefinitions(skuIds)
        when (resource.status) {
            ResourceStatus.SUCCESS -> resource.data?.let { response ->
                if (!response.comboDefinitions.isNullOrEmpty()) {
                    response.comboDefinitions?.forEach { comboDef ->
                        comboDef.skuId?.let { skuId ->
                            UtilKt.toMenuItemModel(comboDef)?.let {
                                comboDefinitionMap[MenuTypeAndSkuId("DYNAMIC_COMBO", skuId)] = it
                            }
                        }
                    }
                }
            }
            ResourceStatus.FAILURE -> {
                // Failure shows the error sheet first; then a separately launched coroutine ends
                // loading and refreshing and records the error.
                _cartUiEvents.emit(CartUIEvent.ShowErrorBottomSheet(message = resource.error?.message))
                viewModelScope.launch {
                    _cartUiState.value = _cartUiState.value.copy(
                        isLoading = false,
                        errorReason = resource.error?.message,
                        isRefreshing = false
                    )
                }
            }
            // No network shows the sheet only, with no state change.
            ResourceStatus.NO_NETWORK -> _cartUiEvents.emit(CartUIEvent.ShowErrorBottomSheet(isNoNetworkError = true))
        }
    }

// Inside NextGenCartViewModel class
private suspend fun emitUiEvent() {
    _cartUiEvents.emit(CartUIEvent.ModuleEvent)
}

// Inside NextGenCartViewModel class
private suspend fun walletCheckUpdate(){
    // Wallet usage is updated first. The first wallet module's checkbox then mirrors
    // isPaymentPending, and the page is redrawn through resetState; without a wallet module, only
    // the redraw happens.
    cartRepository.updateWalletUsage()
    val walletModule = cmsModules.firstOrNull { it is CartWalletModule }
    if (walletModule != null) {
        (walletModule as CartWalletModule).isWalletChecked = cartRepository.isPaymentPending()
    }
    resetState()
}

// Inside NextGenCartViewModel class
private suspend fun emitModuleAction(action: ModuleAction) {
    // Only the all-loyalty-items-redeemed action becomes a toast event, carrying its reward count
    // and flag; other actions are ignored.
    when (action) {
        is ModuleAction.ShowAllLoyaltyItemsRedeemedMessage -> {
            _cartUiEvents.emit(
                CartUIEvent.ShowAllItemsRedeemedForLoyaltyToast(action.rewardCount, action.allItemsRedeemed)
            )
        }
        else -> {}
    }
}

// Inside NextGenCartViewModel class
private suspend fun initializeCartData() {
    // Syncs the cart only when the repository reports that it is not loaded yet.
    if (!cartRepository.isCartLoaded()) {
        cartRepository.syncCart()
    }
}

internal suspend fun refreshCart() {
    // fetchCartCMSModules launches its own coroutine, so this returns before the reload and
    // pricing are done, and callers such as the checkout branch do not wait for them.
    fetchCartCMSModules()
}

// Inside NextGenCartViewModel class, onAnalyticEventEmpty method
private suspend fun onAnalyticEventEmpty() {
    val addressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
    // Posts AddressEmpty with addressSelected set to true.
    nextGenCartEventsManager.postEvent(
        CartAnalyticsEvent.AddressEmpty,
        addressSelected = true
    )
}

private suspend fun onAnalyticAddressSend() {
    val addressModule = cmsModules.firstOrNull { it is CartAddressModule } as CartAddressModule
    // With an advance time set, the label is the delivery string, a space and the advance time
    // with "/n" turned into spaces. Otherwise it is the deliveryIn string, a space and
    // orderFulfilmentTime.
    nextGenCartEventsManager.postEvent(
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
    // addressSelected and placeHolderEntered are both true only for an advance order. The
    // fulfilment time has its first letter capitalised, and advanceOrder carries
    // serviceGuaranteeEnable.
    nextGenCartEventsManager.postEvent(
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
}
