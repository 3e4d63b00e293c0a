package com.Bralenor.nextGenCart

import android.content.Intent

import androidx.core.content.ContextCompat

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.reward.EnrollNowRewardBottomSheet
import com.Bralenor.activity.reward.FreePizzaActivity
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.cmsModels.CartListItemsModule
import com.Bralenor.nextGenCart.features.advanceOrder.AdvanceOrderUiState
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.CartUIEvent
import com.Bralenor.nextGenCart.presentation.CartUIEvent.*
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet
import com.Bralenor.nextGenCart.util.showCustomSnackbar
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.ViewUtils
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import com.moengage.core.internal.utils.P

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NextGenCartActivity {

    private class CartUiEventCollector(
        private val activity: NextGenCartActivity
    ) {

        /**
         * Dispatches one UI event to the activity. After the when block it collects
         * advanceOrderUiState, so this call returns only once that flow completes.
         */
        suspend fun handleEvent(b1: CartUIEvent) {
            when (b1) {
                is ShowToast -> P.M1(activity, b1.message)
                is ShowErrorBottomSheet -> {
                    activity.hideProgressLoader()
                    activity.showCartError(b1.title, b1.message, b1.errorType)
                }

                is UpdateModules -> b1.modules?.let { activity.applyModules(it) }
                is HandleCartAction -> activity.handleCartAction()
                is CartRefresh -> activity.onCartRefresh()
                is FinishAndRefresh -> {
                    // finish() only schedules the activity to close, so the refresh below still
                    // runs.
                    activity.finish()
                    activity.onCartRefresh()
                }

                is CartItemError -> activity.updateCartItemError(b1.itemId, b1.errorMessage, b1.position)
                is CartItemsUpdate -> activity.forwardCartItemsUpdate(b1.productId, b1.position, b1.quantity, b1.cartItems, b1.source)
                is CartItemUpdated -> activity.onCartItemUpdated(b1.cartItem)
                is MatchingEdvItems -> activity.onMatchingEdvItems(b1.cartItems as ArrayList<CartItemModel>, b1.edvId, b1.source)
                is ProductSelected -> activity.onProductSelected(b1.product, b1.source, b1.position)
                is ItemAction -> activity.onItemAction(b1.item, b1.action)
                is OpenFreePizza -> {
                    // The title is reset before FreePizzaActivity opens. Its result returns
                    // through activityResultLauncher.
                    activity.updateCartTitle("Cart Screen")
                    val intent = Intent(activity, FreePizzaActivity::class.java)
                    activity.activityResultLauncher.launch(intent)
                }

                is RefreshRequested -> activity.onRefreshRequested()
                is ReloadCart -> activity.cartViewModel.reloadCart()
                is RefreshCartState -> activity.refreshCartState()
                is LocationSelected -> activity.onLocationSelected(b1.latitude, b1.longitude, false, b1.source)
                is ForwardLocation -> activity.forwardLocation(b1.locationName, b1.latitude, b1.longitude, b1.source)
                is FetchCurrentLocation -> {
                    // When the denial flag is set, the coordinates carried by the event are used.
                    // Otherwise the stored IP coordinates are used, and they read as 0.0 if they
                    // were never saved.
                    if (DominosPreferences.getInstance().getBoolean("is_location_permission_deny", false)) {
                        activity.updateLocationAddress(b1.latitude, b1.longitude, b1.source)
                    } else {
                        activity.onLocationSelected(
                            PrefUtil.getDouble(activity, "ip_latitude", 0.0),
                            PrefUtil.getDouble(activity, "ip_longitude", 0.0),
                            true,
                            b1.source
                        )
                    }
                }

                is HandleSource -> activity.handleSourceEvent(b1.type, b1.data, b1.source)
                is ShowAdvanceOrderSheet -> activity.showAdvanceOrderSheet(b1.storeId, b1.selectedSlot, b1.source)
                is ShowCheckoutWidget -> {
                    // The checkout layout and the sticky address layout are shown one at a time.
                    // The boolean tells the widget which of the two modes it is in.
                    ViewUtils.showView(activity.binding.bottomCheckoutLayout.root)
                    ViewUtils.hide(activity.binding.stickyAddressLayout.root)
                    activity.showStickyAddressWidget(b1.address, false)
                }

                is ShowStickyAddressWidget -> {
                    ViewUtils.hide(activity.binding.bottomCheckoutLayout.root)
                    ViewUtils.showView(activity.binding.stickyAddressLayout.root)
                    activity.showStickyAddressWidget(b1.address, true)
                }

                is AllPizzaRedeemed -> {
                    val msg = String.format(activity.getString(R.string.loyalty_all_pizza_redeemed), b1.pizzaCount)
                    activity.showToastMessage(msg)

                    // The toast always shows. The view model hears about it only when the event
                    // asks for it.
                    if (b1.notifyViewModel) {
                        activity.cartViewModel.handleActionEvent(CartActionEvent.ShownAllPizzaRedeemedMessage(message = msg))
                    }
                }

                is ShowPotpEnrollSheet -> {
                    // FragmentManager can throw when showing after state is saved. The failure is
                    // logged and the sheet is not shown.
                    try {
                        if (activity.isNotFinishing) {
                            activity.getPotpEnrollSheet().show(activity.supportFragmentManager, "PotpEnrollBottomSheet")
                        }
                    } catch (e: Exception) {
                        AppLogger.logError("NEXT_GEN_CART_ACTIVITY", throwable = e)
                    }
                }

                is DismissPotpEnrollSheet -> activity.getPotpEnrollSheet().dismissSheet()
                is ShowEnrollNowReward -> EnrollNowRewardBottomSheet.newInstance().show(activity.supportFragmentManager, "EnrollNowRewardBottomSheet")
                is ScrollToPosition -> activity.binding.rvCart.v1(b1.position)
                is OpenCouponWidget -> activity.openCouponWidget("apply_offer_cart_widget")
                is ShowCouponConfetti -> activity.showCouponAppliedConfetti(b1.couponCode, b1.message, b1.source)
                is ShowCouponApplicableItems -> activity.showCouponApplicableItems(b1.items)
                is ShowPricingSheet -> {
                    // Showing the pricing sheet also reports a level-1 state with fromLocation =
                    // true.
                    activity.showPricingSheet(b1.pricing)
                    activity.cartViewModel.handleScreenEvent(
                        cartScreenEvent = CartScreenEvent.SendLevel1StateEvent(
                            fromLocation = true
                        )
                    )
                }

                is ShowGenericError -> {
                    val errorMsg = activity.getString(R.string.generic_error)
                    activity.showToastMessage(errorMsg)
                }

                is ResetCart -> {
                    // Clears both the activity's adapter and the RecyclerView's adapter, so no
                    // stale list stays bound.
                    activity.resetCartAdapters(false)
                    activity.setAdapter(null)
                    activity.binding.rvCart.setAdapter(null)
                }

                is ShowAppliedOffer -> activity.showAppliedOfferDetails(b1.couponCode, b1.offerDetails)
                is ShowStickyPromoBanner -> activity.refreshPromoBanner()
                // This event is matched by equality, not by type.
                HideStickyPromoBanner -> ViewUtils.hide(activity.binding.stickyBannerContainer.stickyPromoBanner.root)
                is TrackAction -> activity.trackAction(b1.label, b1.action)
                is CartWidgetEvent -> activity.onCartWidgetEvent(b1.data)
                is NoAction -> {
                    // Do Nothing
                }

                is DeliveryOptionSelected -> activity.onDeliveryOptionSelected(b1.source, b1.deliveryOption)
                is EditCombo -> {
                    val intent = Intent(activity, NextGenDynamicComboBuilderActivity::class.java)
                    // Marks the builder launch as an update of an existing combo rather than a new
                    // one.
                    intent.putExtra("EXTRA_COMBO_DEFINITION", b1.comboDefinition)
                    intent.putExtra("EXTRA_IS_COMBO_UPDATE", true)
                    activity.activityResultLauncher.launch(intent)
                }

                is ShowAbstractPricing -> activity.showAbstractPricing(b1.pricing)
                is DismissPricingSheet -> {
                    // The loading overlay is hidden together with the sheet, so it does not linger
                    // after dismissal.
                    activity.dismissPricingBottomSheet()
                    activity.hideLoadingOverlay()
                }

                is ScrollToCartItems -> {
                    if (b1.refreshCart) {
                        activity.onCartRefresh()
                    } else {
                        val lastIndexCMS = activity.modules
                            .filterIndexed { _, module -> module is CartListItemsModule }
                            .lastIndex
                        // lastIndex is -1 when no module is a CartListItemsModule, which the range
                        // excludes, so nothing scrolls. For example, with 5 modules of which 2
                        // match, lastIndexCMS is 1, the range is 0..3, and the list scrolls to 1.
                        // A value of size - 1 also falls outside the range and is skipped.
                        if (lastIndexCMS in 0..(activity.modules.size - 2)) {
                            activity.binding.rvCart.v1(lastIndexCMS)
                        }
                    }
                }

                is ShowCrustUpgradeSnackbar -> {
                    val crustName = b1.crustName
                    // With no crust name, no snackbar appears and no close event is sent.
                    if (crustName != null) {
                        val combinedCrustMsg = String.format(ContextCompat.getString(activity, R.string.crust_upgrade_snackbar_text), crustName)
                        activity.showCustomSnackbar(
                            view = activity.binding.flContainerCart,
                            message = combinedCrustMsg,
                            duration = 5000,
                            onDismissed = { activity.cartViewModel.handleScreenEvent(cartScreenEvent = CartScreenEvent.SendCrustUpgradeSnackBarCloseEvent(b1.cartItemId, combinedCrustMsg)) }
                        )
                    }
                }

                is UpdateLoyaltyNudgeCrossSell -> {
                    val sheet = activity.supportFragmentManager.findFragmentByTag(LoyaltyNudgeAtCheckoutBottomSheet.TAG) as? LoyaltyNudgeAtCheckoutBottomSheet
                    // Data arriving while the sheet is absent or hidden is dropped, not queued.
                    if (sheet != null && sheet.isVisible) {
                        sheet.setCrossSellData(b1.crossSellData)
                    }
                }
                is OpenPaymentPage -> {
                    // The flag picks the next-gen payment page through the view model. Otherwise
                    // checkout proceeds as a smart cart.
                    if (b1.isOpenNextGenPaymentPage) {
                        activity.cartViewModel.handleActionEvent(
                            cartActionEvent = CartActionEvent.OpenNextPaymentPage(
                                openViaCta = b1.isViaPayOnlineCta
                            )
                        )
                    } else {
                        activity.proceedToCheckout(isSmartCart = true)
                    }
                }

                is ShowCrossSellBottomSheet -> {
                    val model = b1.crossSellData.crossSellBottomSheetData
                    // Both the sheet model and the response data must be present. The !! below
                    // relies on this check.
                    if (model != null && b1.crossSellData.crossSellResponse?.data != null) {
                        activity.showCrossSell(
                            model = model,
                            crossSellResponse = b1.crossSellData.crossSellResponse!!,
                            cartTotalWithTax = b1.cartTotalWithTax,
                            modifiedAdvanceOrder = b1.modifiedAdvanceOrder
                        )
                    }
                }

                is OpenNextGenPaymentPage -> activity.openNextGenPaymentPage(
                    fromDeepLink = b1.fromDeepLink,
                    storeId = b1.storeId,
                    errorHeader = b1.errorHeader
                )

                is PreloadCashLoaderImages -> {
                    // Uses the application context, so the preloads are not tied to this activity.
                    // A null list preloads nothing.
                    b1.loaderItems?.let { list ->
                        list.forEach { item ->
                            Glide.with(MyApplication.getInstance().applicationContext)
                                .load(item.iconUrl)
                                .preload()
                        }
                    }
                }

                is PreloadResources -> {
                    activity.onPreloadResources(b1.resources)
                }
            }

            // Once the event is handled, keep observing the advance order state
            activity.advanceOrderViewModel.advanceOrderUiState.collect(AdvanceOrderStateCollector(activity))
        }
    }

    /**
     * Wraps finish() as a plain () -> Unit callback.
     */
    private class FinishActivityAction(
        private val activity: NextGenCartActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * The supplied scope is not used. The action only calls refreshCart().
     */
    private class RefreshCartSuspendAction(
        private val activity: NextGenCartActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity.refreshCart()
        }
    }

    /**
     * Only states with refreshCart set trigger a cart refresh. All other emissions are ignored.
     */
    private class AdvanceOrderStateCollector(
        private val activity: NextGenCartActivity
    ) : FlowCollector<AdvanceOrderUiState> {

        override suspend fun emit(value: AdvanceOrderUiState) {
            if (value.refreshCart) {
                activity.cartViewModel.handleActionEvent(CartActionEvent.RefreshCartForAdvanceOrder)
            }
        }
    }

}
