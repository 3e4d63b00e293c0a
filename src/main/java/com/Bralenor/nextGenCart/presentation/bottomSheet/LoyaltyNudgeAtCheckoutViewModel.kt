/*
 * Drives a loyalty nudge bottom sheet at checkout. bindCrossSellData seeds uiState from the sheet
 * data with the product shimmer on, then fetchCrossSellData loads cross-sell items on a background
 * coroutine and holds the result until at least 1200ms have passed before swapping the shimmer for
 * products, an empty flag or failure UI. onCartAnalyticEvent maps each CartScreenEvent variant to
 * a NextGenCartEventsManager call off the main thread, and sends each item impression at most once
 * per line item id for the ViewModel's lifetime. The remaining methods warm the Glide cache for
 * two progress icons and record a preference flag.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.LoyaltyNudgeUIState
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.util.getLineItemId
import com.Bralenor.nextGenCart.util.toCrossSellProperties
import com.Bralenor.nextGenCart.util.toValidItem
import com.Bralenor.nextGenCart.util.truncateToTwoDecimals
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.PrefUtil
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoyaltyNudgeAtCheckoutViewModel(
    val nextGenCartEventsManager: NextGenCartEventsManager,
    val cartRepository: CartRepository,
) : ViewModel() {
    /**
     * Set from a Default-dispatcher coroutine each time a fetch succeeds; it is not cleared on
     * failure.
     */
    private var crossSellResponse: CrossSellResponse? = null

    /**
     * Public and writable; uiStateFlow exposes the same state read-only for collectors.
     */
    val uiState = MutableStateFlow(LoyaltyNudgeUIState())
    val uiStateFlow = uiState.asStateFlow()

    // Keys of items whose impression event has already been sent
    private val trackedEventKeys = ArrayList<String>()


    /**
     * Fetches cross-sell data using the provided [orderText].
     *
     * This function launches a coroutine and waits at least 1200ms before emitting
     * cross-sell UI state (either success or failure).
     */
    fun fetchCrossSellData(orderText: String?) {
        // Runs on Dispatchers.Default, so uiState is written from a background thread;
        // MutableStateFlow value writes are thread-safe.
        viewModelScope.launch(Dispatchers.Default) {
            val apiHitTimeStamp = System.currentTimeMillis()
            // orderText is the deficit amount passed by bindCrossSellData.
            val response = cartRepository.getCrossSellItems(orderText, "coupon")
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    crossSellResponse = response.data
                    // The wait keeps the shimmer on screen for a minimum time, e.g. a reply after
                    // 300ms waits another 900ms, while one after 1500ms is emitted at once.
                    waitRemainingTime(apiHitTimeStamp)
                    // Only the first data entry's products are shown. An empty list gives products
                    // null and noProductAvailable true. A null data list also gives products null,
                    // but noProductAvailable stays false because null isEmpty() is not true.
                    uiState.value = uiState.value.copy(
                        products = if (response.data?.data?.isEmpty() == true) null else response.data?.data?.get(0)?.products,
                        showProductsShimmer = false,
                        doShowApiFailedUI = false,
                        noProductAvailable = response.data?.data?.isEmpty() == true
                    )
                }

                // refreshUi is flipped so that a repeated failure still yields a state unequal to
                // the previous one and collectors see a new emission. Any other status leaves the
                // state untouched, so the shimmer keeps showing.
                ResourceStatus.FAILURE, ResourceStatus.NO_NETWORK -> {
                    waitRemainingTime(apiHitTimeStamp)
                    uiState.value = uiState.value.copy(
                        products = null,
                        showProductsShimmer = false,
                        doShowApiFailedUI = true,
                        refreshUi = !uiState.value.refreshUi
                    )
                }

                else -> {}
            }
        }
    }

    fun onCartAnalyticEvent(cartAnalyticsEvent: CartScreenEvent) {
        viewModelScope.launch(Dispatchers.Default) {
            when (cartAnalyticsEvent) {
                is CartScreenEvent.SendLoyaltyNudgeCrossSellImpressionEvent -> {
                    nextGenCartEventsManager.sendLoyaltyNudgeCrossSellImpressionEvent(
                        isRefreshed = cartAnalyticsEvent.isRefreshed,
                        deficitValue = cartAnalyticsEvent.crossSellBottomSheetData.deficitAmount,
                        noOfItemsAdded = cartAnalyticsEvent.size,
                        cartTotal = cartAnalyticsEvent.crossSellBottomSheetData.cartTotal,
                        rewardType = cartAnalyticsEvent.rewardMessage
                    )
                }

                is CartScreenEvent.SendCrossSellNudgeExpandCollapseEvent -> {
                    nextGenCartEventsManager.sendCrossSellNudgeExpandCollapseEvent(
                        isExpanded = cartAnalyticsEvent.isOpening,
                        deficitValue = cartAnalyticsEvent.crossSellBottomSheetData?.deficitAmount,
                        rewardType = cartAnalyticsEvent.rewardMessage,
                        cartTotal = cartAnalyticsEvent.crossSellBottomSheetData?.cartTotal

                    )
                }

                is CartScreenEvent.SendLoyaltyNudgeCloseDismissEvent -> {
                    // Aggregates the added products into a count, comma-separated names and a
                    // price sum.
                    var totalAmountOfProductAdded = 0.0
                    val productMetadata = StringBuilder()
                    var noOfProductsAdded = 0
                    // A comma follows every name except the last, e.g. names A and B give "A,B". A
                    // null name is appended as the text "null".
                    cartAnalyticsEvent.productsAdded.forEachIndexed { index, product ->
                        if (index != cartAnalyticsEvent.productsAdded.size - 1) {
                            productMetadata.append(product.productMetadata?.name).append(",")
                        } else {
                            productMetadata.append(product.productMetadata?.name)
                        }
                        noOfProductsAdded += 1
                        // A current price that is missing or not numeric adds 0, e.g. prices
                        // "12.5" and "abc" sum to 12.5.
                        totalAmountOfProductAdded += product.toCrossSellProperties().currentPrice?.toDoubleOrNull()
                            ?: 0.0
                    }
                    nextGenCartEventsManager.sendLoyaltyNudgeCloseDismissEvent(
                        isCloseButtonPressed = cartAnalyticsEvent.isCloseButtonPressed,
                        deficitValue = cartAnalyticsEvent.deficitAmount,
                        noOfItemsAvailable = cartAnalyticsEvent.noOfItemsAvailable,
                        rewardType = cartAnalyticsEvent.rewardMessage,
                        noOfProductsAdded = noOfProductsAdded,
                        addedProductsMetaData = productMetadata.toString(),
                        addedProductsTotalAmount = totalAmountOfProductAdded.truncateToTwoDecimals()
                    )
                }

                is CartScreenEvent.SendLoyaltyNudgeCrossSellReachedEndEvent -> {
                    nextGenCartEventsManager.sendLoyaltyNudgeCrossSellReachedEndEvent(
                        deficitValue = cartAnalyticsEvent.deficitAmount,
                        rewardType = cartAnalyticsEvent.rewardMessage,
                        noOfItemsAvailable = cartAnalyticsEvent.noOfItemsAvailable
                    )
                }

                is CartScreenEvent.SendLoyaltyAppliedSuccessfullyEvent -> {
                    // Same aggregation as the dismiss case: noOfProductsAdded always ends equal to
                    // the list size.
                    var totalAmountOfProductAdded = 0.0
                    val productMetadata = StringBuilder()
                    var noOfProductsAdded = 0
                    cartAnalyticsEvent.productsAdded.forEachIndexed { index, product ->
                        if (index != cartAnalyticsEvent.productsAdded.size - 1) {
                            productMetadata.append(product.productMetadata?.name).append(",")
                        } else {
                            productMetadata.append(product.productMetadata?.name)
                        }
                        noOfProductsAdded += 1
                        totalAmountOfProductAdded += product.toCrossSellProperties().currentPrice?.toDoubleOrNull()
                            ?: 0.0
                    }
                    nextGenCartEventsManager.sendLoyaltyAppliedSuccessfullyEvent(
                        rewardType = cartAnalyticsEvent.rewardMessage,
                        deficitValue = cartAnalyticsEvent.crossSellBottomSheetData?.deficitAmount,
                        cartTotal = cartAnalyticsEvent.crossSellBottomSheetData?.cartTotal,
                        noOfProductsAdded = noOfProductsAdded,
                        addedProductsMetaData = productMetadata.toString(),
                        addedProductsTotalAmount = totalAmountOfProductAdded.truncateToTwoDecimals()

                    )
                }

                is CartScreenEvent.SendAddLoyaltyNudgeAddItemsEvent -> {
                    nextGenCartEventsManager.sendAddLoyaltyNudgeAddItemsEvent(
                        deficitValue = cartAnalyticsEvent.deficitAmount,
                        rewardType = cartAnalyticsEvent.rewardMessage,
                        itemPosition = cartAnalyticsEvent.position,
                        noOfItemsAvailable = cartAnalyticsEvent.noOfItemsAvailable,
                        product = cartAnalyticsEvent.product,
                    )
                }

                is CartScreenEvent.SendAddLoyaltyNudgeItemImpressionEvent -> {
                    // The line item id is the deduplication key, so two events for the same item
                    // share one key even at different positions.
                    val key = cartAnalyticsEvent.product.toValidItem().getLineItemId()
                    // The check and the add sit in one synchronized block because each event runs
                    // in its own coroutine on a multi-threaded dispatcher. A separate
                    // contains-then-add could let two threads both see the key missing and send
                    // the impression twice. The list is never cleared, so a repeat impression is
                    // dropped for as long as this ViewModel lives.
                    if (synchronized(trackedEventKeys) { !trackedEventKeys.contains(key) && trackedEventKeys.add(key) }) {
                        nextGenCartEventsManager.sendAddLoyaltyNudgeItemImpressionEvent(
                            deficitValue = cartAnalyticsEvent.deficitAmount,
                            noOfItemsAvailable = cartAnalyticsEvent.noOfItemsAvailable,
                            product = cartAnalyticsEvent.product,
                            itemPosition = cartAnalyticsEvent.position,
                            rewardType = cartAnalyticsEvent.rewardMessage
                        )

                    }
                }

                else -> {}
            }

        }

    }

    // Suspends until at least 1200ms have passed since apiHitTimeStamp
    private suspend fun waitRemainingTime(apiHitTimeStamp: Long) {
        // Assumes apiHitTimeStamp was taken from the same clock before the request.
        val elapsedTime = System.currentTimeMillis() - apiHitTimeStamp
        // For example, 400ms elapsed gives a delay of 800ms; exactly 1200ms elapsed gives 0; more
        // than 1200ms also gives 0, never a negative delay.
        delay(if (elapsedTime > 1200L) 0L else 1200L - elapsedTime)
    }

    fun preLoadImageUrls(moduleProps: ModuleProps?) {
        // Uses the application context, so the preload is not tied to any Activity lifecycle.
        viewModelScope.launch(Dispatchers.Main) {
            // Each URL is checked separately; a null moduleProps or a null URL just skips that
            // preload.
            if (moduleProps?.loyaltyStateProgressIconUrl != null) {
                Glide.with(MyApplication.getInstance().applicationContext)
                    .load(moduleProps.loyaltyStateProgressIconUrl).preload()
            }
            if (moduleProps?.loyaltyPreMovProgressIconUrl != null) {
                Glide.with(MyApplication.getInstance().applicationContext)
                    .load(moduleProps.loyaltyPreMovProgressIconUrl).preload()
            }

        }

    }

    fun setLoyaltyNudgeOpenedPrefTrue() {
        viewModelScope.launch(Dispatchers.Main) {
            // Written under this literal key; readers must use the same string.
            PrefUtil.setBoolean(
                MyApplication.getInstance().applicationContext,
                "PREF_NG_CART_LOYALTY_NUDGE_BOTTOMSHEET_OPENED",
                true
            )

        }
    }

    fun bindCrossSellData(crossSellBottomSheetData: CrossSellBottomSheetData) {
        // This local val shadows the uiState property, which is why the assignment below needs the
        // qualified this reference.
        val uiState = uiState.value.copy(
            showCtaLoader = false,
            cartTotal = crossSellBottomSheetData.cartTotal,
            showProductsShimmer = true,
            strikeCartTotal = crossSellBottomSheetData.strikeCartTotal,
            earnMov = crossSellBottomSheetData.earnMov,
            isMovReached = crossSellBottomSheetData.isMovReached

        )
        // The state is published before the fetch starts, so the shimmer is on until
        // fetchCrossSellData clears it after its minimum wait.
        this@LoyaltyNudgeAtCheckoutViewModel.uiState.value = uiState
        // Each call starts a new fetch without cancelling an earlier one, so overlapping calls can
        // finish in either order and the last to finish wins.
        fetchCrossSellData(orderText = crossSellBottomSheetData.deficitAmount)

    }
}
