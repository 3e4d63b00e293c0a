/*
 * Runs the cart screen. It renders cart modules built by NextGenCartViewModel in a RecyclerView
 * and turns the view model's output into views, bottom sheets, dialogs and launches of other
 * screens. Output flows one way: cartUiEvents go through CartUiEventCollector while the activity
 * is started, cartUiState goes to handleCartUIState, and LiveData observers drive the address,
 * sticky address, curbside, toolbar and PNR views. User input flows back to the same view model as
 * CartActionEvent, ModuleAction and CartScreenEvent calls. onCreate must inflate binding and
 * assign cartViewModel before observers are attached, and launched screens report back through
 * four result launchers.
 */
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
import com.moengage.core.internal.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import android.animation.Animator
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.activity.fragment.curbside.AddVehicleDetailsFragment
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.potp.PotpEnrollBottomSheet
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.databinding.ActivityNextGenCartBinding
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.jfllocation.JflLocationManagerImpl
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderViewModel
import com.Bralenor.nextGenCart.presentation.CouponState
import com.Bralenor.nextGenCart.presentation.CurbSideStoreListUseCase
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.PaymentUIState
import com.Bralenor.nextGenCart.presentation.StickyAddressState
import com.Bralenor.nextGenCart.presentation.ToolbarState
import com.Bralenor.nextGenCart.presentation.UserAddressState
import com.Bralenor.nextGenCart.util.applyOrderTextStyle
import com.Bralenor.nextGenCart.util.truncateWith
import com.Bralenor.nextGenCart.util.formatPriceString
import com.Bralenor.nextGenCart.util.loadImage
import com.Bralenor.nextGenCart.util.resetOrderTextStyle
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getPayableAmount
import com.Bralenor.utils.extension.toDisplayText
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.jfllocation.LocationStatus
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleDiffCallback
import com.Bralenor.nextGenCart.util.copyModulesInto
import com.Bralenor.nextGenCart.util.setRoundedBackground
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.util.formatNumber
import com.Bralenor.nextGenCart.util.formatNumberString
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.getCardHolderName
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.isMethodEnabled
import com.Bralenor.utils.extension.setStrikeThrough
import com.Bralenor.models.DeliveryType
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.util.SavingsSectionType
import com.Bralenor.nextGenCart.util.applyCardStyle
import com.Bralenor.nextGenCart.util.applyShimmerTint
import com.Bralenor.nextGenCart.util.loadImageWithFallback
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.airbnb.lottie.LottieCompositionFactory
import javax.inject.Inject
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import com.Bralenor.activity.fragment.SelectAnAddressBottomSheet
import com.Bralenor.activity.location.FindStoreMapActivity
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.nextGenCart.data.models.Properties
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.features.advanceOrder.AdvanceOrderContract
import com.Bralenor.nextGenCart.features.advanceOrder.NextGenAdvanceOrderBottomSheet
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.bottomSheet.AbstractPricingBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.CalculationListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.os.Parcelable
import com.Bralenor.activity.MenuDetailActivity
import com.Bralenor.activity.fragment.next_gen_home.offers.MilestoneOfferBottomSheet
import com.Bralenor.activity.irctc.ChooseStationActivity
import com.Bralenor.activity.location.presentation.activities.ManualLocationSearchActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.domain.PromoDiscountAllocationItem
import com.Bralenor.nextGenCart.presentation.CartUiController
import com.Bralenor.nextGenCart.presentation.bottomSheet.CartErrorBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.IrctcTnCBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenDuplicateOrderBottomSheet
import com.Bralenor.nextGenCart.util.getDuplicateOrderMessage
import com.Bralenor.nextGenCart.util.getLastOrderDeliveryType
import com.Bralenor.nextGenCart.util.getLastOrderId
import com.Bralenor.nextGenCart.util.getNetPriceString
import com.Bralenor.nextGenCart.util.getTotalQuantity
import android.app.Activity
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.location.PickUpLocationActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.CalculationDescriptionDialogBinding
import com.Bralenor.databinding.Level2BillingDetailsBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.nextGenCart.presentation.adapter.ChildCalculationAdapter
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationBottomSheet
import com.Bralenor.nextGenCart.presentation.dialog.DialogFullScreenProgress
import com.Bralenor.nextGenCart.util.OverlapItemDecoration
import com.Bralenor.nextGenCart.util.getPriceRawValue
import com.Bralenor.nextGenCart.util.setTextOrHide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.animation.AnimatorListenerAdapter
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity
import com.Bralenor.nextGenCart.domain.CartServerItemDataForCombo
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.presentation.bottomSheet.DuplicateOrderListener
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForEDV
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForNonEDVItem
import com.Bralenor.nextGenCart.util.fadeOutThenRun
import com.Bralenor.nextGenCart.util.percentageToDp
import com.Bralenor.nextGenCart.util.setStrokedRoundedBackground
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.Bralenor.models.IpLocationModel
import com.Bralenor.nextGenCart.data.models.cmsModels.PreloadCartResources
import com.Bralenor.nextGenCart.util.playLottieAnimationThroughUrl
import com.Bralenor.utils.LocationUtil
import com.google.android.gms.location.LocationResult

/**
 * Hilt injects this activity. It is its own click listener for the views registered in
 * setupPlaceOrderButton, which onClick routes by id. It is also the animator listener for the
 * bottom Lottie view wired in setupViews. The location, permission and GPS callbacks near the end
 * override members inherited from its base class.
 */
@AndroidEntryPoint
class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {

    /**
     * Translates one CartUIEvent into activity calls. setupObservers creates a fresh instance for
     * every collected event, so it keeps no state beyond the activity reference, and all the work
     * happens in handleEvent.
     */
    private class CartUiEventCollector(
        private val activity: NextGenCartActivity
    ) {

        /**
         * Dispatches on the event's concrete type; subtypes with no branch fall to else and do
         * nothing. The function is suspend only because its last step collects the advance-order
         * state flow. The caller uses collectLatest, so the next event cancels that collection,
         * along with anything else still running for the previous event, and the next call starts
         * a new one.
         */
        suspend fun handleEvent(b1: CartUIEvent) {
            when (b1) {
                is ShowToast -> showToast(activity, b1.message)
                is ShowErrorBottomSheet -> {
                    // Clears the loading state first. updateLoadingState(false, false) stops both
                    // shimmer animations and hides the progress bar, so the error sheet is not
                    // drawn over a loading screen.
                    activity.updateLoadingState(false, false)
                    // A null title becomes an empty string here. A null or empty message is passed
                    // through, and showCartError replaces it with the no-internet or
                    // could-not-load text.
                    activity.showCartError(b1.title.orEmpty(), b1.message, b1.isNoNetworkError)
                }

                // CloseCartScreen opens home instead when the cart is the task root.
                is CloseCartScreen -> activity.openHomeIfTaskRoot(FinishActivityAction(activity))
                is ShowLoader -> activity.showFullScreenProgress()
                is DismissLoader -> activity.dismissProgressDialog()
                is ShowShimmer -> activity.updateLoadingState(false, true)
                is ShowNonEDVRepeatItemCustomizationBottomSheet -> activity.showRepeatCustomizationNonEdv(
                    b1.cartItemInDb, b1.cartServerItemData, b1.validItem
                )
                is ShowRepeatCustomizationBottomSheetForCombo -> activity.showRepeatCustomizationEdv(
                    b1.listComboItems, b1.cartServerItemDataForCombo, b1.topBannerTitle.orEmpty(),
                    b1.bottomBannerTitle.orEmpty(), b1.validItem
                )
                is ShowMenuDetailPage -> activity.openCustomization(b1.cartItemInDb)
                is ShowMenuDetailPageForEDVItems -> activity.openMenuDetailForEdv(b1.edvItemsInDb, b1.position, b1.isSameItem)
                is ShowDeliveryGuaranteeBottomSheet -> b1.module?.let { activity.showDeliveryGuarantee(it) }
                is ShowRemoveLastItemConfirmationBottomSheetForSingleItem ->
                    activity.showRemoveCartItemSheet(b1.cartItemInDb, b1.validItem, b1.itemType.orEmpty())
                is ShowRemoveLastItemConfirmationBottomSheetForDynamicCombo ->
                    activity.showRemoveItemSheetForProduct(b1.validItem, b1.itemType.orEmpty())
                is ShowRemoveLastItemConfirmationBottomSheetForEDV ->
                    activity.showRemoveItemSheet(b1.validItem, b1.productType.orEmpty())
                is PerformNavActionForHorizontalVerticalCoupon -> {
                    // The event's flag picks the destination: true opens the menu, and false opens
                    // the offers screen with no source label.
                    if (b1.openMenuPage) activity.openMenuFromCart() else activity.openNextGenOffers()
                }
                is OpenMenuPage -> activity.openMenuFromCart()
                is OpenOffersPage -> activity.openNextGenOffers()
                is PerformBannerNavigation -> activity.handleCouponAction(b1.navAction, b1.eventLabel)
                is OnClickOfAddNewAddress -> activity.resolveLocation(
                    b1.isLocationFromIP, b1.currentLatitude, b1.currentLongitude, b1.address
                )
                is OnClickOfSetLocationAndAddNewAddress -> activity.openFindStoreMap(
                    b1.currentLatitude, b1.currentLongitude, true, b1.address
                )
                is OpenAddNewAddressScreen -> activity.openFindStoreMap(
                    b1.currentLatitude, b1.currentLongitude, false, b1.address
                )
                is OpenAddressesOnViewMoreIconFromSticky -> activity.handleDeliveryTypeChange(
                    b1.isDelivery, b1.selectedPickUpStoreData.orEmpty(), b1.orderType
                )
                is UpdateAbstractPricingBottomSheetData -> activity.showPricingBottomSheet(b1.calculationModule)
                is OpenAdvanceOrderBottomSheet -> activity.showAdvanceOrderSheet(b1.moduleProps, b1.orderFulfilmentTime, b1.properties)
                is HideStickyAddressWidget -> {
                    // The checkout layout and the sticky address layout are shown one at a time.
                    // The boolean tells the toolbar which of the two modes it is in.
                    ViewUtils.showView(activity.binding.bottomCheckoutLayout.root)
                    ViewUtils.hide(activity.binding.stickyAddressLayout.root)
                    // Passing true lets updateCouponToolbar show the coupon button, unless train
                    // delivery is on.
                    activity.updateCouponToolbar(b1.toolbarState, true)
                }

                is ShowStickyAddressWidget -> {
                    ViewUtils.hide(activity.binding.bottomCheckoutLayout.root)
                    ViewUtils.showView(activity.binding.stickyAddressLayout.root)
                    // Passing false makes updateCouponToolbar hide the coupon button and render
                    // the toolbar text as HTML instead.
                    activity.updateCouponToolbar(b1.toolbarState, false)
                }

                is ShowAllItemsRedeemedForLoyaltyToast -> {
                    // The reward count from the event fills the placeholder of the loyalty string
                    // resource. The same text is used for the toast and for the message sent back
                    // below.
                    val msg = String.format(activity.getString(R.string.loyalty_all_pizza_redeemed), b1.rewardCount)
                    showToast(activity, msg)

                    // The toast shows in every case, but only an all-items-redeemed event is
                    // reported back to the view model, with the exact text that was shown.
                    if (b1.allItemsRedeemed) {
                        activity.cartViewModel.handleCartActionEvent(CartActionEvent.ShownAllPizzaRedeemedMessage(message = msg))
                    }
                }

                is ShowLoyaltyBottomSheet -> EnrollNowRewardBottomSheet.newInstance().show(activity.supportFragmentManager, "EnrollNowRewardBottomSheet")
                is ScrollToAModule -> activity.binding.rvCart.smoothScrollToPosition(b1.index)
                is OpenCouponsPage -> activity.openNextGenOffers("apply_offer_cart_widget")
                is ShowCouponAppliedConfettiAnimation -> activity.showCouponConfetti(b1.confettiMessage, b1.promoCode, b1.cartSavings)
                is ShowCouponApplicableItemsBottomSheet -> activity.showCouponApplicableItems(b1.promoDiscountAllocationItem)
                is ShowAbstractPricingBottomSheet -> {
                    // Showing the pricing sheet also reports a level-1 state as opened.
                    activity.showPricingSheet(b1.cartCalculationModule)
                    activity.cartViewModel.onCartAnalyticEvent(
                        cartScreenEvent = CartScreenEvent.SendLevel1StateEvent(
                            isOpened = true
                        )
                    )
                }

                is ShowAppliedOfferDetails -> activity.showMilestoneOffer(b1.offersResponseData, b1.invalidReason.orEmpty())
                is ShowStickyPromoBanner -> activity.updatePromoBanner()
                // This event is matched without is, so it is a single object rather than a class.
                // Only the sticky promo banner view is hidden; the banner module in the list
                // stays.
                HideStickyPromoBanner -> ViewUtils.hide(activity.binding.stickyTop.promoBanner.root)
                is EditActionOnDynamicCombo -> {
                    // Reopens the combo builder in update mode with the event's combo definition.
                    // The result returns through activityResultLauncher. Unless the returned data
                    // carries REQUEST_CODE_FROM_NEXT_GEN_CART, that callback takes its default
                    // branch and sends RefreshAfterRequest for request_code 13, or RefreshCart
                    // otherwise.
                    val intent = Intent(activity, NextGenDynamicComboBuilderActivity::class.java)
                    intent.putExtra("EXTRA_COMBO_DEFINITION", b1.comboDefinition)
                    intent.putExtra("EXTRA_IS_COMBO_UPDATE", true)
                    activity.activityResultLauncher.launch(intent)
                }

                is ShowCrustUpgradeSnackBar -> {
                    // A null crust name shows nothing. Otherwise the name fills the string
                    // resource's placeholder and the snackbar stays for 5000 ms. Its close
                    // callback reports the same message together with the event's item.
                    val crustName = b1.upgradedCrust
                    if (crustName != null) {
                        val combinedCrustMsg = String.format(ContextCompat.getString(activity, R.string.crust_upgrade_snackbar_text), crustName)
                        showCustomSnackbar(
                            context = activity,
                            view = activity.binding.flContainerCart,
                            message = combinedCrustMsg,
                            snackbarDurationInMillis = 5000,
                            snackBarClosedCallback = { activity.cartViewModel.onCartAnalyticEvent(cartScreenEvent = CartScreenEvent.SendCrustUpgradeSnackBarCloseEvent(b1.validItem, combinedCrustMsg)) }
                        )
                    }
                }

                is UpdateLoyaltyNudgeBottomSheetData -> {
                    // Only a loyalty nudge sheet that is already attached under its tag and
                    // currently visible gets the new data. If the sheet is absent or hidden, the
                    // update is dropped.
                    val sheet = activity.supportFragmentManager.findFragmentByTag(LoyaltyNudgeAtCheckoutBottomSheet.TAG) as? LoyaltyNudgeAtCheckoutBottomSheet
                    if (sheet != null && sheet.isVisible) {
                        sheet.updateCrossSellBottomSheetData(b1.crossSellBottomSheetData)
                    }
                }
                is PerformCheckoutAction -> {
                    // The flag picks the next-gen payment page through the view model. Otherwise
                    // checkout goes through the network and duplicate-order checks.
                    if (b1.openNextGenPaymentPage) {
                        // Handled by the view model. isViaPayOnlineCTA records whether the
                        // pay-online button started this checkout.
                        activity.cartViewModel.handleCartActionEvent(
                            event = CartActionEvent.OpenNextPaymentPage(
                                isActionViaPayOnlineButton = b1.isViaPayOnlineCTA
                            )
                        )
                    } else {
                        // showCartErrorIfNeeded shows the no-internet error when offline.
                        // Otherwise it runs the duplicate-order check, which either shows the
                        // duplicate sheet or opens the payment page.
                        activity.showCartErrorIfNeeded(placeOrder = true)
                    }
                }

                is OpenLoyaltyNudgeBottomSheet -> {
                    val model = b1.loyaltyNudgeUseCaseData.crossSellBottomSheetData
                    // Both the sheet data and the response's data list must be present. If either
                    // is null, the event is ignored and checkout does not continue from here. The
                    // non-null assertion below relies on this check.
                    if (model != null && b1.loyaltyNudgeUseCaseData.crossSellResponse?.data != null) {
                        activity.showLoyaltyNudge(
                            uiData = model,
                            crossSellResponse = b1.loyaltyNudgeUseCaseData.crossSellResponse!!,
                            cashHandlingChargeFlag = b1.isThroughCodHandlingUi,
                            currentCartScreenSituatedPaymentPage = b1.isOpenedThroughCashSelectedPayCta
                        )
                    }
                }

                is OpenNextGenPaymentPage -> activity.launchPlaceOrder(
                    placeOrder = b1.placeOrder,
                    isActionViaPayOnlineButton = b1.isActionViaPayOnlineButton,
                    cashPaymentLoaderData = b1.cashPaymentLoaderData
                )

                is PreLoadImages -> {
                    // A null list preloads nothing. Each icon URL is fetched into Glide's cache
                    // using the application context, so the loads are not tied to this activity's
                    // lifecycle.
                    b1.list?.let { list ->
                        list.forEach { item ->
                            Glide.with(MyApplication.getInstance().applicationContext)
                                .load(item.iconUrl)
                                .preload()
                        }
                    }
                }

                is PreLoadResourcesOnCmsResponse -> {
                    // Sets up the offer Lottie from the CMS URL; playOfferAnimation falls back to
                    // a bundled asset when that fails.
                    activity.playOfferAnimation(b1.preloadCartResources)
                }

                // The refresh, home, login, location-settings, track-order, generic navigation,
                // animation and address-shimmer events have no handler on this screen.
                else -> Unit
            }

            // Once the event is handled, keep observing the advance order state
            activity.advanceOrderViewModel.getUiStateFlow().collect(AdvanceOrderStateCollector(activity))
        }
    }

    /**
     * A plain function object that finishes the activity. CloseCartScreen hands it to
     * openHomeIfTaskRoot, so it only runs when the cart is not the task's root; otherwise home is
     * started instead.
     */
    private class FinishActivityAction(
        private val activity: NextGenCartActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * A suspend function object taking a CoroutineScope, which it ignores. Invoking it sends
     * RefreshCart to the view model.
     */
    internal class RefreshCartSuspendAction(
        private val activity: NextGenCartActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity.cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
        }
    }

    /**
     * Collects the advance-order UI state. Each emission with refreshCart set sends one
     * RefreshCartForAdvanceOrder, and every other emission is ignored.
     */
    private class AdvanceOrderStateCollector(
        private val activity: NextGenCartActivity
    ) : FlowCollector<AdvanceOrderUiState> {

        override suspend fun emit(value: AdvanceOrderUiState) {
            if (value.refreshCart) {
                activity.cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCartForAdvanceOrder)
            }
        }
    }

    companion object

    /**
     * True from the moment updateLoadingState starts the shimmer until it stops it.
     */
    private var bannerFlag: Boolean = false

    /**
     * The payment option currently shown in the pay bar. updatePaymentView sets it to null when
     * the payment mode is blank or the option's app is not installed. onClick reads it to block
     * the PIGGYBANK id and to decide when to report a missing payment mode.
     */
    internal var paymentOptions: PaymentOptions? = null

    /**
     * Last known coordinates from onLastLocationUpdate and onLocationCallBackResult. Both stay
     * null until the first fix arrives, and only non-null locations overwrite them.
     */
    internal var latitude: Double? = null
    internal var longitude: Double? = null
    /**
     * Created in onPermissionGranted to post the 3000 ms location timeout. It is reset to null
     * when the timeout fires or when a location callback arrives first.
     */
    private var handler: Handler? = null
    private var isPlaceOrderClicked: Boolean = false
    private var selectedStationPosition: Int = 0
    /**
     * Set by updateUserAddressUi. It is true when the address state allows paying and the pay
     * buttons are shown, and false when an address prompt replaces them.
     */
    internal var isCartLoaded: Boolean = false
    /**
     * Curbside stations from the latest CurbSideStoreListUseCase. When the user proceeds, the
     * vehicle details fragment reports a position into this list.
     */
    private var pickUpStations: ArrayList<PickUpStation>? = null
    private var isCartRefreshPending: Boolean = false

    /**
     * Inflated in onCreate before any view is touched. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityNextGenCartBinding

    // The screen's view model under its second name; cartViewModel is the one onCreate assigns.
    val viewModel: NextGenCartViewModel
        get() = cartViewModel

    /**
     * Result of the duplicate-order lookup. checkDuplicateOrderAndProceed goes straight to the
     * payment page while it is null, reports no duplicate possibility or has an empty message.
     * showDuplicateOrderSheet builds no sheet while it is null.
     */
    internal var duplicateOrderResponse: DuplicateOrderResponse? = null
    private var addVehicleDetailsFragment: AddVehicleDetailsFragment? = null
    /**
     * The coupon state last drawn in the toolbar. updateCouponToolbar compares by identity, so
     * only a different state instance causes a redraw; the same instance just restores visibility.
     */
    private var cartNavigator: CouponState? = null

    /**
     * Created once by the first non-shimmer updateModules call; later calls diff into this
     * existing adapter instead.
     */
    private var cartAdapter: ModuleAdapter? = null

    /**
     * An activity-scoped view model from the viewModels delegate, so it survives configuration
     * changes. Its state flow is collected at the end of each handled event.
     */
    internal val advanceOrderViewModel: NextGenAdvanceOrderViewModel by viewModels()

    private val potpEnrollSheet: PotpEnrollBottomSheet by lazy { PotpEnrollBottomSheet() }
    /**
     * Starts as an empty MyAddress. It is replaced by an address chosen in the select-address
     * sheet or returned with request code 1.
     */
    internal var selectedAddress: MyAddress = MyAddress()

    // Backing list of the cart adapter, also used for DiffUtil comparison
    private var modules: ArrayList<Module> = ArrayList<Module>()
    /**
     * Read lazily from the launching intent's reorderid extra. onCreate reads it once and forwards
     * it as SetReorderId when present.
     */
    private val reorderId: String? by lazy { intent?.getStringExtra("reorderid") }
    /**
     * Registered while the activity is constructed, because the Activity Result API requires
     * registration before the activity is started. Results go to handleActivityResult, which
     * switches on the request_code extra of the returned data. The menu and customization screens
     * are launched through it.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Drives the IP-location flow in resolveLocation and receives permission results forwarded
     * from onRequestPermissionsResult.
     */
    private val jflLocationManager: JflLocationManager = JflLocationManagerImpl()

    // Observers for the cart screen state
    private val curbSideStoreList = Observer<CurbSideStoreListUseCase> { onCurbSideStoreListLoaded(it) }
    /**
     * Toolbar updates from LiveData always ask for the coupon button; only ShowStickyAddressWidget
     * passes false.
     */
    private val toolbarStateLiveData = Observer<ToolbarState> { updateCouponToolbar(it, true) }
    private val pnrLiveData = Observer<PnrResponse> { onPnrResponse(it) }

    // Observers for the address UI
    private val userAddressState = Observer<UserAddressState> { updateUserAddressUi(it) }
    private val stickyAddressState = Observer<StickyAddressState> { updateStickyAddress(it) }

    /**
     * A second launcher with the same result handler. The map and manual location search screens
     * use it, so their results are also decoded by request_code.
     */
    private var addressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    // Stops pending location callbacks and releases the location manager
    private var locationTimeoutRunnable: Runnable? = object : Runnable {
        // Removes itself from the handler before dropping the handler reference, then drops the
        // location manager reference.
        override fun run() {
            if (handler != null) {
                handler!!.removeCallbacks(this)
                handler = null
            }
            if (mLocationManager != null) {
                mLocationManager = null
            }
        }
    }

    // Opens the home screen instead when the cart is the only activity of the task
    private fun openHomeIfTaskRoot(callback: () -> Unit) {
        // When the cart is the root of its task, home is started, the cart is finished and the
        // callback is skipped. Otherwise the callback alone decides what happens, for example
        // FinishActivityAction or the default back handling.
        if (isTaskRoot) {
            startActivity(Intent(this, NextGenHomeActivity::class.java))
            finish()
            return
        }
        callback()
    }

    /**
     * Runs after a result with request_code 4. It flags the home screen for refresh, marks the
     * store online and clears the location_from_ip preference. Then it asks the view model to
     * refresh the cart and refetch the CMS modules.
     */
    private fun onCurrentLocationSelected() {
        NextGenHomeViewModel.setHomeRefreshNeeded(true)
        StoreMessageStatus.getInstance().setStoreOnline()
        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
        viewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
        viewModel.fetchCartCMSModules()
    }

    /**
     * Does the same resets as onCurrentLocationSelected, and also persists the chosen address id
     * under address_id. The view model gets AddressChanged, then the address itself, and only then
     * RefreshCart and the CMS refetch, so the refresh is requested after the new address is in
     * place.
     */
    private fun onAddressSelected(mSelectedAddress: MyAddress) {
        NextGenHomeViewModel.setHomeRefreshNeeded(true)
        StoreMessageStatus.getInstance().setStoreOnline()
        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
        PrefUtil.putString(MyApplication.getInstance(), "address_id", mSelectedAddress.address_id)
        viewModel.handleCartActionEvent(CartActionEvent.AddressChanged)
        viewModel.updateSelectedAddress(mSelectedAddress)
        viewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
        viewModel.fetchCartCMSModules()
    }

    /**
     * Draws the toolbar in one of two modes: the coupon button when showCoupon is true and train
     * delivery is off, or the HTML toolbar text in every other case.
     */
    private fun updateCouponToolbar(toolbarState: ToolbarState, showCoupon: Boolean) {
        val isDeliverOnTrain = DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)

        if (showCoupon && !isDeliverOnTrain) {
            // Identity comparison. When the same state instance was already drawn, only the coupon
            // button and text visibility are restored; icon, text, alpha and clickability are left
            // untouched.
            if (cartNavigator === toolbarState.couponState) {
                ViewUtils.show(binding.toolbarLayout.llCoupon)
                ViewUtils.hide(binding.toolbarLayout.tvOrderText)
                return
            }
            // Remembers the new state before drawing. The text colour and order-text style are
            // reset first, so every branch starts from the same base and only Idle changes the
            // colour.
            cartNavigator = toolbarState.couponState
            binding.toolbarLayout.tvCoupon.setTextColor(
                ContextCompat.getColor(this,
                    com.bralenor.srilanka.R.color.slate_gray)
            )
            binding.toolbarLayout.tvOrderText.resetOrderTextStyle()
            when (toolbarState.couponState) {
                // Coupon applied: fixed applied text, a check icon, full alpha, and not clickable.
                CouponState.Idle -> {
                    binding.toolbarLayout.tvCoupon.setTextColor(
                        ContextCompat.getColor(this,
                            com.bralenor.srilanka.R.color.green_offer)
                    )
                    binding.toolbarLayout.tvCoupon.text = getString(com.bralenor.srilanka.R.string.text_coupon_applied)
                    Util.loadDrawable(com.bralenor.srilanka.R.drawable.ic_check, binding.toolbarLayout.ivIcon)
                    binding.toolbarLayout.llCoupon.alpha = 1f
                    binding.toolbarLayout.llCoupon.isClickable = false
                }
                // While coupons load, the CMS text or the default coupons text is shortened by
                // truncateWith(15). The CMS icon loads and is shown once ready, and the button is
                // dimmed to 0.7 alpha and not clickable.
                CouponState.Loading -> {
                    binding.toolbarLayout.tvCoupon.text =
                        (toolbarState.themeCouponCtaText ?: getString(com.bralenor.srilanka.R.string.text_coupons)).truncateWith(
                        15)
                    binding.toolbarLayout.ivIcon.loadImage(
                        toolbarState.themeCouponCtaIconUrl
                    ) { ViewUtils.show(binding.toolbarLayout.ivIcon) }
                    binding.toolbarLayout.llCoupon.alpha = 0.7f
                    binding.toolbarLayout.llCoupon.isClickable = false
                }
                // A failed or missing state draws the same text and icon as loading, but at full
                // alpha and clickable, so onClick can open the offers screen from it.
                CouponState.Failed, null -> {
                    binding.toolbarLayout.tvCoupon.text =
                        (toolbarState.themeCouponCtaText ?: getString(com.bralenor.srilanka.R.string.text_coupons)).truncateWith(
                        15)
                    binding.toolbarLayout.ivIcon.loadImage(
                        toolbarState.themeCouponCtaIconUrl
                    ) { ViewUtils.show(binding.toolbarLayout.ivIcon) }
                    binding.toolbarLayout.llCoupon.alpha = 1f
                    binding.toolbarLayout.llCoupon.isClickable = true
                }
            }

            ViewUtils.show(binding.toolbarLayout.llCoupon)
            ViewUtils.hide(binding.toolbarLayout.tvOrderText)

        } else {

            // Order-text mode: the coupon button is hidden and the toolbar text is rendered from
            // HTML with the order-text style.
            ViewUtils.hide(binding.toolbarLayout.llCoupon)
            val couponsText = binding.toolbarLayout.tvOrderText
            couponsText.applyOrderTextStyle()
            couponsText.text = UtilKt.toSpannedHtml(toolbarState.toolbarText)
            ViewUtils.show(binding.toolbarLayout.tvOrderText)
        }
    }

    /**
     * Chooses the bottom area from the address count. All three prompt layouts are hidden first,
     * so each branch only shows what it needs. A count of 0 asks for an address, -1 shows the pay
     * buttons, and any other count shows a location prompt or the pay buttons depending on the
     * location flags.
     */
    private fun updateUserAddressUi(show: UserAddressState) {
        ViewUtils.hide(binding.bottomLayout.newLocationLayout.root)
        ViewUtils.hide(binding.bottomLayout.addressActionLayout.selectOrAddAddressBtn)
        ViewUtils.hide(binding.bottomLayout.addressActionLayout.root)
        when (show.addressCount) {
            0 -> {
                // No saved address but an IP location: only the set-location button shows. The
                // payment layout, the pay buttons and isCartLoaded keep their previous state.
                if (show.isUserLocationFoundFromIP) {
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.setLocationAddAddressBtn)
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.addAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.root)
                } else {
                    // No saved address and no IP location: the add-address button replaces the
                    // payment layout, the pay buttons are hidden, and the cart counts as not
                    // loaded.
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.setLocationAddAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.addAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.root)
                    ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
                    updatePayButtons(false, viewModel.paymentUiState.value)
                    isCartLoaded = false
                }
            }
            -1 -> {
                // A count of -1 hides the prompts, marks the cart loaded and shows the pay buttons
                // for the current payment state.
                ViewUtils.hide(binding.bottomLayout.newLocationLayout.root)
                ViewUtils.hide(binding.bottomLayout.addressActionLayout.root)
                isCartLoaded = true
                updatePayButtons(true, viewModel.paymentUiState.value)
            }
            else -> {
                if (show.isUserLocationFoundFromIP) {
                    // With saved addresses and an IP location, the unknown-location prompt shows
                    // with the count; for example, a count of 3 fills the select_address string
                    // with "3".
                    showUnknownLocation()
                    binding.bottomLayout.newLocationLayout.tvSelectAddress.text =
                        getString(com.bralenor.srilanka.R.string.select_address, "${show.addressCount}")

                } else if (show.isUserNewLocationFoundUsingPermission) {
                    // A new location found with permission shows its address text and blocks
                    // paying until an address is chosen.
                    showNewLocationAddress()
                    val address = show.locationFoundUsingPermission
                    binding.bottomLayout.newLocationLayout.tvAddress.text = address.toDisplayText()
                    binding.bottomLayout.newLocationLayout.tvSelectAddress.text = getString(com.bralenor.srilanka.R.string.select_address,
                        "${show.addressCount}")
                    isCartLoaded = false
                    updatePayButtons(false, viewModel.paymentUiState.value)
                } else if (show.locationManuallySelectedByUser || show.isAddressAlreadySelected) {
                    // A manually set location or an already selected address shows the
                    // select-or-add button in place of the payment layout, and paying is blocked.
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.root)
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.setLocationAddAddressBtn)
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.addAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.selectOrAddAddressBtn)
                    ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
                    isCartLoaded = false
                    updatePayButtons(false, viewModel.paymentUiState.value)
                } else {
                    // No location flag is set, so the cart is ready to pay and the pay buttons are
                    // shown.
                    isCartLoaded = true
                    updatePayButtons(true, viewModel.paymentUiState.value)
                }
            }
        }
    }

    /**
     * Prompt for an IP-only location. The title and body come from the unknown-location strings,
     * the new-location icon is hidden, and the payment layout is hidden.
     */
    private fun showUnknownLocation() {
        ViewUtils.show(binding.bottomLayout.newLocationLayout.root)
        binding.bottomLayout.newLocationLayout.tvTitle.text =
            getString(com.bralenor.srilanka.R.string.we_dont_have_your_exact_location)
        binding.bottomLayout.newLocationLayout.tvAddress.text =
            getString(com.bralenor.srilanka.R.string.you_may_select_your_delivery_location)
        binding.bottomLayout.newLocationLayout.btnAddNewAddress.text =  getString(com.bralenor.srilanka.R.string.add_new_address)
        ViewUtils.hide(binding.bottomLayout.newLocationLayout.ivNewLocationIcon)

        ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
    }

    /**
     * Prompt for a new device location. The title is set and the icon shown, the caller fills the
     * address text, and the payment layout is hidden.
     */
    private fun showNewLocationAddress() {
        ViewUtils.show(binding.bottomLayout.newLocationLayout.root)
        binding.bottomLayout.newLocationLayout.tvTitle.text = getString(com.bralenor.srilanka.R.string.you_are_at_new_location)
        ViewUtils.show(binding.bottomLayout.newLocationLayout.ivNewLocationIcon)
        binding.bottomLayout.newLocationLayout.btnAddNewAddress.text = getString(com.bralenor.srilanka.R.string.add_new_address)
        ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
    }

    /**
     * Runs only while a wallet is linked. The shortfall is the payable amount for the last payment
     * mode minus the wallet balance. For example, a payable 450.00 with a balance of 300 gives
     * 150.0, so the balance turns the expiry colour and the insufficient-balance line asks for
     * 150.0 formatted. Zero, a negative result or an unparsable amount shows the balance in grey
     * and hides that line; any exception is only logged.
     */
    private fun updateWalletBalance(
        cartResponse: CartItemsResponse?,
    ) {
        if (LocalStorageAccessor.isWalletLinked()) {
            try {
                ViewUtils.show(binding.bottomLayout.paymentLayout.paymentModeDetail)
                val walletBalance = LocalStorageAccessor.getWalletBalance()
                val amountToBeAdded: Double? =
                    cartResponse?.getPayableAmount(viewModel.paymentUiState.value.lastPaymentData?.paymentMode)
                        ?.toDoubleOrNull()?.minus(walletBalance.toDouble())
                if (amountToBeAdded != null && amountToBeAdded > 0.0) {
                    binding.bottomLayout.paymentLayout.paymentModeDetail.text = getString(com.bralenor.srilanka.R.string.balance_rupees,
                        walletBalance.formatPriceString())
                    binding.bottomLayout.paymentLayout.paymentModeDetail.setTextColor(
                        ContextCompat.getColor(
                            this@NextGenCartActivity, com.bralenor.srilanka.R.color.dom_expiry_txt_color
                        )
                    )
                    ViewUtils.show(binding.bottomLayout.paymentLayout.insufficientBalanceLayout.root)
                    binding.bottomLayout.paymentLayout.insufficientBalanceLayout.tvInsufficientBalance.text =
                        getString(com.bralenor.srilanka.R.string.text_insufficient_balance_add_to_complete_payment,
                            amountToBeAdded.toString().formatPriceString())
                } else {
                    binding.bottomLayout.paymentLayout.paymentModeDetail.text =
                        getString(com.bralenor.srilanka.R.string.balance_rupees, walletBalance.formatPriceString())
                    binding.bottomLayout.paymentLayout.paymentModeDetail.setTextColor(
                        ContextCompat.getColor(
                            this@NextGenCartActivity, com.bralenor.srilanka.R.color.slate_grey
                        )
                    )
                    ViewUtils.hide(binding.bottomLayout.paymentLayout.insufficientBalanceLayout.root)
                }
            } catch (e: Exception) {
                DominosLog.log("NEXT_GEN_CART_ACTIVITY", e.message)
            }
        }
    }

    internal var hasPendingUpdate = false

    // Net vertical scroll of the cart list, in pixels, since the scroll listener was added
    private var pageIndex: Int = 0

    private fun setupPlaceOrderButton() {
        // Registers this activity as the click listener for the listed bottom bar, header, sticky
        // and container views, so onClick can route them by id.
        Util.setClickListeners(
            this, binding.bottomLayout.detailsLayout.detailsHeader,
            binding.bottomLayout.detailsLayout.detailsToggle,
            binding.headerLayout.root,
            binding.bottomLayout.placeOrderView.paymentOptionLayout,
            binding.bottomLayout.feesLayout.feesRow,
            binding.bottomLayout.feesLayout.feesInfo,
            binding.bottomLayout.feesLayout.feesRow,
            binding.stickyTop.content.root,
            binding.stickyToolbar.content,
            binding.cartContainer,
            binding.stickyToolbar.content,
            binding.bottomLayout.feesLayout.feesTitle,
            binding.bottomLayout.infoLayout,
            binding.bottomLayout.promoLayout.promoTitle,
            binding.bottomLayout.promoLayout.promoAction
        )
        // The place order button instead uses ViewUtils.setSafeClickListener with 2000 ms. It
        // reports EditAddressEvent and calls proceedToPayment with false, meaning the
        // cash-selected pay button did not start the checkout.
        ViewUtils.setSafeClickListener(binding.bottomLayout.placeOrderView.btPlaceOrder, 2000) {
            viewModel.onCartAnalyticEvent(CartScreenEvent.EditAddressEvent)
            proceedToPayment(false)
        }
    }

    /**
     * Writes the name into the application's selectedOutletName. It is called with "Cart Screen"
     * on resume, on back, and on every return through activityResultLauncher.
     */
    private fun setCartName(name: String) {
        MyApplication.getInstance().selectedOutletName = name
    }

    /**
     * With an IP-derived location, device location tracking starts first and the first final
     * status picks the screen; otherwise the map opens at once. The observer is tied to this
     * activity's lifecycle, and every final status calls stopObserving.
     */
    private fun resolveLocation(isLocationFromIp: Boolean , latitude: Double, longitude: Double, address: String) {
        if (isLocationFromIp) {
            val locationData: LiveData<JflLocationData> = jflLocationManager.startLocationTracking(this , this)
            locationData.observe(this) {
                when (it.status) {
                    // A fix was found. The map screen opens with the latitude and longitude passed
                    // into this method.
                    LocationStatus.LOCATION_FOUND -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        openFindStoreMap(latitude, longitude, false, address)
                    }
                    LocationStatus.NO_LOCATION_FOUND -> {
                        // No fix, denied permission, denied GPS, permanent denial and unknown
                        // errors all end the same way. The loader closes, tracking stops, and
                        // manual search opens with the passed coordinates and address.
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        openManualLocationSearch(latitude, longitude, address)
                    }
                    LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION ,
                    LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION ,
                    LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        openManualLocationSearch(latitude, longitude, address)
                    }
                    LocationStatus.UNKNOWN_ERROR -> {
                        DialogUtil.dismissLoading()
                        jflLocationManager.stopObserving()
                        openManualLocationSearch(latitude, longitude, address)
                    }
                    LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> {
                        // Intermediate status: only the loading dialog is shown, and it stays
                        // until a final status dismisses it.
                        DialogUtil.showLoading(this, false)
                    }
                    else -> {
                        // Do nothing for other cases
                    }
                }
            }
        } else {
            openFindStoreMap(latitude, longitude, false , address)
        }
    }

    /**
     * Renders a new module list unless the shimmer is on, in which case the call does nothing. The
     * first call copies the list into modules, which the adapter keeps as its backing list, and
     * turns off change animations so updated rows rebind without a crossfade. Later calls diff a
     * snapshot of the old list against the new one, refill the same backing list and dispatch the
     * updates. Only these later calls may add the top strip in the pixel-reduction variant.
     */
    internal fun updateModules(modules: List<Module>, showShimmerProgress: Boolean, isPromoBannerVisible: Boolean) {
        if (!showShimmerProgress) {
            if (cartAdapter == null) {
                modules.copyModulesInto(this.modules)
                // Every ModuleAction raised by a row is sent unchanged to the view model's
                // handleModuleEvents.
                cartAdapter = ModuleAdapter(this.modules) { action ->
                    // forward every module action to the view model
                    viewModel.handleModuleEvents(action)
                }
                binding.recyclerView.adapter = cartAdapter
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            } else {
                // Both lists are copied so the diff compares stable snapshots. The diff is
                // computed before modules is cleared and refilled, and dispatched afterwards, so
                // the adapter sees the new contents when it rebinds.
                val finalModules: ArrayList<Module> = ArrayList<Module>(modules)
                val oldModules: ArrayList<Module> = ArrayList<Module>(this.modules)

                val diffCallback = ModuleDiffCallback(oldModules, finalModules)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                this.modules.clear()
                modules.copyModulesInto(this.modules)
                binding.recyclerView.adapter?.let { diffResult.dispatchUpdatesTo(it) }
                if (NextGenCartVwoUtils.isPixelReductionVariant()) {
                    showTopStrip(isPromoBannerVisible)
                }
            }
        }
    }

    /**
     * Switches the pay button between a stacked and an inline layout for the strike-through price.
     * The stacked layout is used only when the amount is non-blank and longer than 7 characters,
     * no wallet is used, and the payment option row is visible. For example, "1,299.00" (8
     * characters) stacks while "499.00" (6) stays inline. Stacked means a 52dp button with the
     * strike text below the pay text.
     */
    internal fun updatePayStrikeLayout(payStrikeAmount: String?, isWalletUsed: Boolean) {
        if (payStrikeAmount.isNotBlankString()) {
            // Long strike amount with visible payment options: use the taller button layout
            if (payStrikeAmount!!.length > 7 && !isWalletUsed && binding.bottomLayout.placeOrderView.paymentOptionLayout.visibility == View.VISIBLE) {
                val inlineHeight = 52f.dpToPx()
                binding.bottomLayout.placeOrderView.btPlaceOrder.layoutParams.apply {
                    height = inlineHeight
                    binding.bottomLayout.placeOrderView.btPlaceOrder.layoutParams = this
                }

                (binding.bottomLayout.placeOrderView.pay.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = binding.bottomLayout.placeOrderView.payStrikeThrough.id
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    binding.bottomLayout.placeOrderView.pay.layoutParams = this
                }

                (binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    startToEnd = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = binding.bottomLayout.placeOrderView.pay.id
                    binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams = this
                }

                binding.bottomLayout.placeOrderView.payStrikeThrough.setPadding(0, 0, 0, 0)
                (binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // A -2dp top margin pulls the strike text up against the pay text.
                    topMargin = (-2f).dpToPx()
                    binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams = this
                }
                return
            }
        }
        // Every other case restores the inline layout: a 40dp button, the strike text to the right
        // of the pay text, 4dp start padding and no top margin. Each constraint the stacked branch
        // sets is reset here, so switching back and forth leaves no stale anchors.
        binding.bottomLayout.placeOrderView.btPlaceOrder.layoutParams.apply {
            height = 40f.dpToPx()
            binding.bottomLayout.placeOrderView.btPlaceOrder.layoutParams = this
        }

        (binding.bottomLayout.placeOrderView.pay.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomToTop = ConstraintLayout.LayoutParams.UNSET
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.bottomLayout.placeOrderView.pay.layoutParams = this
        }

        (binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.UNSET
            startToEnd = binding.bottomLayout.placeOrderView.pay.id
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams = this
        }

        binding.bottomLayout.placeOrderView.payStrikeThrough.setPadding(4f.dpToPx(), 0, 0, 0)
        (binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = 0f.dpToPx()
            binding.bottomLayout.placeOrderView.payStrikeThrough.layoutParams = this
        }
    }

    internal fun updatePlaceOrderButtonState(isEnabled: Boolean?, payButtonDisabledMessage: String?) {
        // Only an explicit false disables the button; null counts as enabled. Disabling greys the
        // button, shows the reason text (empty when null), and hides the strike price, the payment
        // option row and the extra info. The enabled branch shows none of them again, so callers
        // that enable the button must restore them.
        if (isEnabled == false) {
            binding.bottomLayout.placeOrderView.btPlaceOrder.isEnabled = false
            binding.bottomLayout.placeOrderView.btPlaceOrder.setRoundedBackground(ContextCompat.getColor(this, R.color.dom_silver), cornerRadius = 6f.dpToPx())
            ViewUtils.showView(binding.bottomLayout.disabledMessageLayout.root)
            binding.bottomLayout.disabledMessageLayout.messageText.text = payButtonDisabledMessage ?: ""
            ViewUtils.hide(binding.bottomLayout.placeOrderView.payStrikeThrough)
            ViewUtils.hide(binding.bottomLayout.placeOrderView.paymentOptionLayout)
            ViewUtils.hide(binding.bottomLayout.placeOrderView.extraInfoLayout.root)
        } else {
            binding.bottomLayout.placeOrderView.btPlaceOrder.isEnabled = true
            binding.bottomLayout.placeOrderView.btPlaceOrder.setRoundedBackground(ContextCompat.getColor(this, R.color.dominos_red), cornerRadius = 6f.dpToPx())
            ViewUtils.hide(binding.bottomLayout.disabledMessageLayout.root)
        }
    }

    private fun setupScrollListener() {
        // Both callbacks cast to LinearLayoutManager, which setupViews installs. When scrolling
        // settles, the first fully visible position is reported, except for -1, which means no row
        // is fully visible.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager != null) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstCompletelyVisibleItemPosition >= 0) {
                            viewModel.handleCartActionEvent(
                                CartActionEvent.ListScrollFirstCompletelyVisibleItemPositionChanged(
                                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                )
                            )
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager != null) {
                    val linearLayoutManager = layoutManager as LinearLayoutManager

                    val fvi = linearLayoutManager.findFirstVisibleItemPosition()

                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount

                    // A scroll counts as reaching the end when the first fully visible position
                    // plus the number of attached children reaches the item count. For example,
                    // position 5 with 4 children and 9 items gives 9 >= 9, so ListScrolledToEnd is
                    // sent. It is sent again on each scroll callback while that holds.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + visibleItemCount >= totalItemCount) {
                        viewModel.handleCartActionEvent(CartActionEvent.ListScrolledToEnd)
                    }

                    // pageIndex adds each vertical delta, so scrolling down 20px and back up 20px
                    // returns it to 0. Above 4dp the toolbar gets 4dp elevation; otherwise it gets
                    // none.
                    pageIndex += dy
                    if (pageIndex > 4f.dpToPx()) {
                        binding.toolbar.elevation = 4f.dpToPx().toFloat()
                    } else {
                        binding.toolbar.elevation = 0f.dpToPx().toFloat()
                    }

                    // The first visible position, even if only partly visible, is reported on
                    // every scroll callback.
                    viewModel.handleCartActionEvent(CartActionEvent.ListScrollFirstVisibleItemPositionChanged(fvi))
                }
            }
        })
    }

    /**
     * Fills the pay bar for the chosen payment option. Every path ends with exactly one
     * cartViewModel.refreshPaymentState call: the card and PIGGYBANK branches call it before
     * returning early, and all others reach the call at the end.
     */
    internal fun updatePaymentView(paymentOptions: PaymentOptions?, cartItemsResponse: CartItemsResponse?) {// responsible for updating the ui according to the selected payment
        with(ViewUtils) {
            val payment = binding.bottomLayout.payment
            hide(payment.payProgress)
            hide(payment.cardBalance)
            showView(payment.payTitle)
            // A blank payment mode counts as no option at all, which leads to the plain balance
            // text further down.
            this@NextGenCartActivity.paymentOptions = if (StringUtils.isNullOrEmpty(paymentOptions?.paymentMode)) null else paymentOptions
            showView(payment.paymentOptionLayout)

            // An option tied to an app package is dropped when CartUtil reports the app missing,
            // so the pay bar falls back to the plain balance text. The non-null assertion relies
            // on the package-name check made by hasAndroidPackageName just before.
            if (this@NextGenCartActivity.hasAndroidPackageName(this@NextGenCartActivity.paymentOptions)) {
                val isInstalled = this@NextGenCartActivity.paymentOptions?.packageName?.android?.let {
                    CartUtil.isUpiAppInstalled(it)
                }
                if (!isInstalled!!) {
                    this@NextGenCartActivity.paymentOptions = null
                }
            }

            // The insufficient-balance line starts hidden on every update, and only the wallet
            // branch can show it again.
            if (isVisible(binding.bottomLayout.payment.insufficientLayout.root)) { // hide insufficient balance text view by default
                hide(binding.bottomLayout.payment.insufficientLayout.root)
            }

            if (this@NextGenCartActivity.paymentOptions != null) {
                val response = Util.getCachedConfigResponse(this@NextGenCartActivity) // get saved card feature flag
                // Saved cards are drawn only when the cached config is present, the saved-card
                // feature is not disabled, and the payment id is one of the five card ids,
                // compared ignoring case. A card id without card data falls through to the generic
                // branches below.
                if (response != null && !response.isSavedCardFeatureDisabled && ("CC".equals(
                        this@NextGenCartActivity.paymentOptions?.paymentId, ignoreCase = true
                    ) || "DC".equals(
                        this@NextGenCartActivity.paymentOptions?.paymentId, ignoreCase = true
                    ) || "SODEXO".equals(
                        this@NextGenCartActivity.paymentOptions?.paymentId, ignoreCase = true
                    ) || "CARD".equals(
                        this@NextGenCartActivity.paymentOptions?.paymentId, ignoreCase = true
                    ) || "MEAL_CARD".equals(
                        this@NextGenCartActivity.paymentOptions?.paymentId, ignoreCase = true
                    ))
                ) {
                    if (this@NextGenCartActivity.paymentOptions?.card != null) {
                        payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.card!!.getCardHolderName())
                        val cardNum = this@NextGenCartActivity.paymentOptions?.card?.cardNumber
                        if (!StringUtils.isNullOrEmpty(cardNum)) {
                            showView(payment.paymentModeDetail)
                            // Keeps the last 8 characters of the stored number; for a 16-character
                            // number, the first 8 are dropped before grouping in fours.
                            val finalCardNumber = cardNum?.substring(cardNum.length - 8)
                            payment.paymentModeDetail.text = Util.formatInGroupsOfFour(finalCardNumber)
                        } else {
                            hide(payment.paymentModeDetail)
                        }
                        showView(payment.ivDownArrow)
                        payment.placeOrderText.text = getString(
                            R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                                this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                            )
                        )
                        // The icon follows the brand name derived from the card scheme. An unknown
                        // brand, a null brand or a blank scheme all use the generic card icon.
                        if (!StringUtils.isNullOrEmpty(this@NextGenCartActivity.paymentOptions?.card?.cardScheme)) {
                            val brand = Util.getCardBrandName(this@NextGenCartActivity.paymentOptions?.card?.cardScheme)
                            if (brand != null) {
                                when (brand) {
                                    "AmEx" -> payment.paymentIcon.setImageResource(R.drawable.amex_nexgen_ic)
                                    "MasterCard" -> payment.paymentIcon.setImageResource(R.drawable.mastercard_nexgen_ic)
                                    "Rupay" -> payment.paymentIcon.setImageResource(R.drawable.rupay_nexgen_ic)
                                    "SODEXO" -> payment.paymentIcon.setImageResource(R.drawable.pluxee_nexgen_ic)
                                    "Visa" -> payment.paymentIcon.setImageResource(R.drawable.visa_nexgen_ic)
                                    "MAESTRO" -> payment.paymentIcon.setImageResource(R.drawable.maestro_nexgen_ic)
                                    "DINERS" -> payment.paymentIcon.setImageResource(R.drawable.diners_nexgen_ic)
                                    else -> payment.paymentIcon.setImageResource(R.drawable.credit_card_color)
                                }
                            } else {
                                payment.paymentIcon.setImageResource(R.drawable.credit_card_color)
                            }
                        } else {
                            payment.paymentIcon.setImageResource(R.drawable.credit_card_color)
                        }
                        // The card balance appears only when the card method is enabled and the
                        // balance text is not blank.
                        if (this@NextGenCartActivity.paymentOptions?.card?.isMethodEnabled() == true && isNotBlankString(
                                this@NextGenCartActivity.paymentOptions?.card!!.cardBalance
                            )
                        ) {
                            showView(payment.cardBalance)
                            payment.cardBalance.text = getString(R.string.bal_rupees, this@NextGenCartActivity.paymentOptions?.card!!.cardBalance)
                        } else {
                            hide(payment.cardBalance)
                        }
                        this@NextGenCartActivity.cartViewModel.refreshPaymentState()
                        return
                    }
                }
                // With no image URL and the PIGGYBANK mode, the option row and pay title are
                // hidden and the button just says place order.
                if (StringUtils.isNullOrEmpty(this@NextGenCartActivity.paymentOptions?.img_url)) {
                    if (!StringUtils.isNullOrEmpty(this@NextGenCartActivity.paymentOptions?.paymentMode)) {
                        if (this@NextGenCartActivity.paymentOptions?.paymentMode == "PIGGYBANK") {
                            hide(payment.paymentOptionLayout)
                            payment.placeOrderText.text = getString(
                                R.string.btn_place_order
                            )
                            hide(payment.payTitle)
                            this@NextGenCartActivity.cartViewModel.refreshPaymentState()
                            return
                        }
                    }
                }

                // During train delivery the down arrow is hidden.
                if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                    hide(payment.ivDownArrow)
                } else {
                    showView(payment.ivDownArrow)
                }
                // This wallet's balance and shortfall come from updateWalletPayment, which falls
                // back to the plain balance text when the wallet account is not usable.
                if ("PAYTM_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {   // PAYTM WALLET
                    updateWalletPayment(cartItemsResponse)
                } else if ("AMZPAY_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {  // AMAZON
                    // Glide does not start loads for a destroyed activity, so this branch skips
                    // the icon once the activity is finishing.
                    if (!this@NextGenCartActivity.isFinishing()) {
                        Glide.with(this@NextGenCartActivity)
                            .load(
                                Util.resolveCdnUrl(
                                    this@NextGenCartActivity.paymentOptions?.img_url, this@NextGenCartActivity
                                )
                            )
                            .into(payment.paymentIcon)
                    }
                    payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.label)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance,
                        cartItemsResponse?.getPlaceOrderPrice(this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel)
                    )
                    hide(payment.paymentModeDetail)

                    // This wallet's balance check reads LocalStorageAccessor and writes to the
                    // paymentLayout views, a different set of views from the payment binding used
                    // above.
                    updateWalletBalance(cartItemsResponse)
                } else if ("UPI_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {
                    Glide.with(this@NextGenCartActivity)
                        .load(
                            Util.resolveCdnUrl(
                                this@NextGenCartActivity.paymentOptions?.img_url, this@NextGenCartActivity
                            )
                        )
                        .into(payment.paymentIcon)
                    payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.label)
                    hide(payment.paymentModeDetail)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                            this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                        )
                    )
                } else if ("PAYTM_UPI_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {  // Paytm UPI
                    Glide.with(this@NextGenCartActivity)
                        .load(
                            Util.resolveCdnUrl(
                                this@NextGenCartActivity.paymentOptions?.img_url, this@NextGenCartActivity
                            )
                        )
                        .into(payment.paymentIcon)
                    payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.label)
                    hide(payment.paymentModeDetail)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                            this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                        )
                    )
                } else if ("GOOGLE_UPI_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {  // Google Pay
                    Glide.with(this@NextGenCartActivity)
                        .load(
                            Util.resolveCdnUrl(
                                this@NextGenCartActivity.paymentOptions?.img_url, this@NextGenCartActivity
                            )
                        )
                        .into(payment.paymentIcon)
                    payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.label)
                    showView(payment.paymentModeDetail)
                    // This branch shows a UPI caption under the label; the two UPI branches above
                    // hide the caption.
                    payment.paymentModeDetail.text = getString(R.string.upi)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                            this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                        )
                    )
                } else if ("NB" == this@NextGenCartActivity.paymentOptions?.paymentMode) {
                    // Net banking is matched on paymentMode rather than paymentId, and it shows a
                    // net banking caption.
                    Glide.with(this@NextGenCartActivity)
                        .load(
                            Util.resolveCdnUrl(
                                this@NextGenCartActivity.paymentOptions?.img_url, this@NextGenCartActivity
                            )
                        )
                        .into(payment.paymentIcon)
                    payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.label)
                    showView(payment.paymentModeDetail)
                    payment.paymentModeDetail.text = getString(R.string.net_banking)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                            this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                        )
                    )
                } else {
                    // Any other option shows its CDN icon, translated label and price, with the
                    // caption hidden.
                    Glide.with(this@NextGenCartActivity)
                        .load(
                            Util.resolveCdnUrl(
                                this@NextGenCartActivity.paymentOptions?.img_url, this@NextGenCartActivity
                            )
                        )
                        .into(payment.paymentIcon)
                    payment.cardName.text = Util.translateIfPresent(this@NextGenCartActivity.paymentOptions?.label)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                            this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                        )
                    )
                    hide(payment.paymentModeDetail)
                }
            } else {
                // No usable option: only the price is shown, or a progress spinner while the price
                // is unknown.
                updateBalanceText(cartItemsResponse)
            }
            cartViewModel.refreshPaymentState()
        }
    }

    internal fun updateStrikeThroughPrice(
        strikeThroughPrice: String?, isWallet: Boolean
    ) { //responsible for showing strikethrough price of the payment

        // Shown only for a non-blank price when no wallet is used. The rupee string is prefixed
        // directly, so "599" displays as that string followed by 599.
        if (isNotBlankString(strikeThroughPrice) && !isWallet) {
            with(ViewUtils) {
                showView(binding.bottomLayout.payment.payStrikeThrough)
                binding.bottomLayout.payment.payStrikeThrough.text = getString(R.string.rupees) + strikeThroughPrice
                setStrikeThrough(binding.bottomLayout.payment.payStrikeThrough)
            }
        } else {
            ViewUtils.hide(binding.bottomLayout.payment.payStrikeThrough)
        }
    }

    private fun updateWalletPayment(cartItemsResponse: CartItemsResponse?) { // respnsible for Updating wallet balance
        // Requires a logged-in, enabled wallet account; otherwise only the plain balance text is
        // shown. The shortfall is the place-order price minus the wallet balance. A price of 520
        // with a balance of 400 gives 120, which turns the balance the expiry colour and shows the
        // insufficient-balance line with 120 formatted.
        if (LocalStorageAccessor.isPaytmLoggedIn() && !LocalStorageAccessor.isPaytmDisabled()) {
            if (!isFinishing()) {
                Glide.with(this)
                    .load(
                        Util.resolveCdnUrl(
                            paymentOptions?.img_url, this@NextGenCartActivity
                        )
                    )
                    .into(binding.bottomLayout.payment.paymentIcon)
            }
            binding.bottomLayout.payment.cardName.text = Util.translateIfPresent(paymentOptions?.label)
            binding.bottomLayout.payment.placeOrderText.text = getString(
                R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                    cartViewModel.paymentUiState.value.paymentProviderModel
                )
            )
            with(ViewUtils) {
                showView(binding.bottomLayout.payment.paymentModeDetail)

                val paymentAmount = cartItemsResponse?.getPlaceOrderPrice(
                    this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                )?.toDoubleOrNull()?.minus(LocalStorageAccessor.paytmWalletBalance.toDouble())

                if (paymentAmount != null && paymentAmount > 0.0) {
                    val formattedBalance = LocalStorageAccessor.paytmWalletBalance.formatNumberString()
                    binding.bottomLayout.payment.paymentModeDetail.text = getString(R.string.balance_rupees, formattedBalance)
                    binding.bottomLayout.payment.paymentModeDetail.setTextColor(
                        ContextCompat.getColor(
                            this@NextGenCartActivity, R.color.dom_expiry_txt_color
                        ),
                    )
                    showView(binding.bottomLayout.payment.insufficientLayout.root)
                    binding.bottomLayout.payment.insufficientLayout.insufficientBalanceText.text = getString(
                        R.string.text_insufficient_balance_add_to_complete_payment, paymentAmount.formatNumber()
                    )
                } else {
                    val formattedBalance = LocalStorageAccessor.paytmWalletBalance.formatNumberString()
                    binding.bottomLayout.payment.paymentModeDetail.text = getString(R.string.balance_rupees, formattedBalance)
                    binding.bottomLayout.payment.paymentModeDetail.setTextColor(
                        ContextCompat.getColor(
                            this@NextGenCartActivity, R.color.slate_grey
                        ),
                    )
                    hide(binding.bottomLayout.payment.insufficientLayout.root)
                }
            }
        } else {
            updateBalanceText(cartItemsResponse)
        }
    }

    private fun updateBalanceText(cartItemsResponse: CartItemsResponse?) { // update balance text on payment screen
        // Hides the option row. A null price leaves the text empty and shows the progress spinner;
        // updatePaymentView hides that spinner again at its start.
        binding.bottomLayout.payment.paymentOptionLayout.visibility = View.GONE
        val balance = cartItemsResponse?.getPlaceOrderPrice(
            cartViewModel.paymentUiState.value.paymentProviderModel
        )
        if (balance != null) {
            binding.bottomLayout.payment.placeOrderText.text = getString(R.string.rupees_balance, balance)
        } else {
            binding.bottomLayout.payment.placeOrderText.text = ""
            ViewUtils.showView(binding.bottomLayout.payment.payProgress)
        }
    }

    internal fun setStoredName(name: String?) {
        // Writes into the application's selectedAddressID; every call in this class passes "Cart
        // Screen".
        MyApplication.getInstance().selectedAddressID = name
    }

    private fun loadLottieAnimation(animationUrl: String) {
        try {
            // The composition loads asynchronously from the URL. On success it is set on the main
            // Lottie view with an end listener that hides the confetti overlay; on failure the
            // view is hidden. Only exceptions thrown while starting the load reach the catch.
            LottieCompositionFactory
                .fromUrl(this, animationUrl).addListener { composition ->
                    binding.lottieAnimation.setComposition(
                        composition
                    )
                    binding.lottieAnimation.addAnimatorListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                hideLoadingOverlay()
                            }
                        }
                    )
                }.addFailureListener {
                    ViewUtils.hide(binding.lottieAnimation)
                }
        } catch (e: Exception) {
            DominosLog.logError("Cart Screen", e.message)
        }
    }

    // Tints the shimmer placeholders shown while the cart is loading.
    private fun applyShimmerColors() {
        // Tints each placeholder bar with one colour; the two widget containers get -1 instead.
        val shimmerColor = resources.getColor(R.color.shimmer_color_cart)
        binding.shimmerLayout.shimmerTimeSelection.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerAddressName.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerAddress.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerItemName1.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerItemSubtitle.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerPrice1.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerItemName2.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerItemSubtitle2.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerPrice2.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerItemName3.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerItemSubtitle3.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerPrice3.applyShimmerTint(shimmerColor)
        binding.shimmerLayout.shimmerAddressWidget.applyShimmerTint(-1)
        binding.shimmerLayout.shimmerCartWidget.applyShimmerTint(-1)
        binding.shimmerLayout.shimmerSection1.applyShimmerTint(shimmerColor)
        binding.bottomLayout.bottomBarShimmer.viewAmount.applyShimmerTint(shimmerColor)
        binding.bottomLayout.bottomBarShimmer.viewAmountSubtitle.applyShimmerTint(shimmerColor)
        binding.bottomLayout.bottomBarShimmer.viewSubmit.applyShimmerTint(shimmerColor)
    }

    private fun updateStickyIcon(orderType: String) {
        // Shows the sticky icon and hides the time and "to" texts. Dine-in, curbside and pickup
        // all use the same drawable, and other types keep the current image. orderType must be a
        // DeliveryType constant name, since valueOf throws IllegalArgumentException for anything
        // else.
        binding.cartAddressState.apply {
            ViewUtils.showView(ivStickyIcon)
            ViewUtils.hide(tvDeliveryTime)
            ViewUtils.hide(tvDeliveryTo)
            when (DeliveryType.valueOf(orderType)) {
                DeliveryType.DINEIN -> {
                    ivStickyIcon.setImageResource(R.drawable.ic_next_gen_cart_dominos_icon)
                }

                DeliveryType.CURBSIDE -> {
                    ivStickyIcon.setImageResource(R.drawable.ic_next_gen_cart_dominos_icon)
                }

                DeliveryType.P -> {
                    ivStickyIcon.setImageResource(R.drawable.ic_next_gen_cart_dominos_icon)
                }

                else -> {}
            }
        }
    }

    private fun updatePromoBanner() {
        // Reads the first promo banner module from the adapter's list. Icons and background are
        // set only while the banner text is still empty, that is, on first fill, while the title
        // and nav icon are refreshed every time. The banner is visible only when the module both
        // shows a banner and is sticky; with no module it is hidden.
        try {
            val moduleList = modules.filterIsInstance<CartPromoBannerModule>()
            val promoModule = moduleList.firstOrNull()

            if (promoModule != null) {
                if (promoModule.showBanner) {
                    val currentText = binding.stickyTop.promoBanner.bannerText.text
                    if (currentText.isNullOrEmpty()) {
                        Util.loadImageNoAnimate(promoModule.iconUrl, binding.stickyTop.promoBanner.bannerIcon)
                        Util.loadImageNoAnimate(promoModule.navCTAIcon, binding.stickyTop.promoBanner.ivNav)
                        binding.stickyTop.promoBanner.root.background = promoModule.stickyWidgetBackground
                    }
                    binding.stickyTop.promoBanner.bannerText.text = UtilKt.toSpannedHtml(promoModule.title)
                    ViewUtils.setVisibleOrGone(binding.stickyTop.promoBanner.ivNav, promoModule.navAction.isNotBlankString())
                }
                val banner = binding.stickyTop.promoBanner.root
                ViewUtils.setVisibleOrGone(banner, promoModule.showBanner && promoModule.isSticky)

            } else {
                val banner = binding.stickyTop.promoBanner.root
                ViewUtils.hide(banner)
            }
        } catch (e: Exception) {
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.localizedMessage)
        }
    }

    private fun handleCouponAction(action: String, eventLabel: String) {
        // The click is always reported first. An action that is a substring of "deals", ignoring
        // case, such as "Deals" or "deal", also reports a cart-to-coupon event and opens offers.
        // Anything else, such as "deals_page", is handed to CouponUtils.launchLink.
        cartViewModel.handleCartActionEvent(CartActionEvent.SendPromoBannerClickEvent(eventLabel))
        when {
            "deals".contains(action, ignoreCase = true) -> {
                cartViewModel.handleCartActionEvent(CartActionEvent.SendCartToCouponEvent(eventLabel))
                openNextGenOffers()
            }

            else -> CouponUtils.launchLink(this, action)
        }
    }

    /**
     * Sets up the savings strip UI and shows it if the cart response has a savings strip message.
     *
     * - If a savings strip title is given, it is shown (or hidden in the pixel reduction variant)
     *   and the savings text alignment is adjusted accordingly; otherwise the strip root is hidden.
     * - Styles the savings bar with [backGroundColor] in the pixel reduction variant, or with default values.
     * - Loads and plays a Lottie animation if [animationUrl] is given.
     *
     * @param cartResponse The cart response containing savings messages.
     * @param backGroundColor Optional background color from CMS, used in the pixel reduction variant.
     * @param savingsIconUrl URL of the offer icon to display.
     */
    internal fun updateSavingsStrip(
        cartResponse: CartItemsResponse?,
        animationUrl: String?,
        savingsIconUrl: String?,
        backGroundColor: String?,
        savingStripIconLottieUrl: String?,
        isPixelReductionVariant: Boolean,
        savingStripTitle: String?
    ) {
        val cartMessagesMap = cartResponse?.cartMessagesMap
        // Without a savings strip entry in the cart messages, only savingLayout is hidden and
        // nothing else changes.
        if (cartMessagesMap.isNullOrEmpty() || cartMessagesMap[SavingsSectionType.SavingsStrip.value] == null) {
            ViewUtils.hide(binding.bottomLayout.savingsSection.savingLayout)
            return
        }

        // Pixel-reduction variant with a title: the title view is hidden, and the saved text is
        // anchored to the end of the Lottie icon when a Lottie URL exists, or to the offer icon
        // otherwise. It is centred vertically with an 8dp start margin, and the separator is
        // hidden.
        if (isPixelReductionVariant && !savingStripTitle.isNullOrEmpty()) {
            ViewUtils.hide(binding.bottomLayout.savingsSection.woohoo)
            val anchorId = binding.bottomLayout.savingsSection.let { binding ->
                if (savingStripIconLottieUrl != null) {
                    binding.lottieBottomStripIcon.id
                } else {
                    binding.ivOffer.id
                }
            }

            (binding.bottomLayout.savingsSection.youSaved.layoutParams as
                    ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = anchorId
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 8f.dpToPx()
            }.also { params ->
                binding.bottomLayout.savingsSection.youSaved.layoutParams = params
            }
            ViewUtils.hide(binding.bottomLayout.savingsSection.viewSeparator)
        } else if (!isPixelReductionVariant && !savingStripTitle.isNullOrEmpty()) {
            // Default variant with a title: the title is shown, the saved text sits under it and
            // is aligned to its start, and the separator is shown.
            binding.bottomLayout.savingsSection.woohoo.text = savingStripTitle
            ViewUtils.showView(binding.bottomLayout.savingsSection.woohoo)
            (binding.bottomLayout.savingsSection.youSaved.layoutParams as
                    ConstraintLayout.LayoutParams).apply {
                topToBottom = binding.bottomLayout.savingsSection.woohoo.id
                startToStart = binding.bottomLayout.savingsSection.woohoo.id
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                setMargins(0f.dpToPx(), 1f.dpToPx(), 16f.dpToPx(), 0)
            }.also { LottieCompositionFactory ->
                binding.bottomLayout.savingsSection.youSaved.layoutParams = LottieCompositionFactory
            }
            ViewUtils.showView(binding.bottomLayout.savingsSection.viewSeparator)
        } else {
            // No title: the whole section root is hidden, although savingLayout is still filled
            // and shown below.
            ViewUtils.hide(binding.bottomLayout.savingsSection.root)
        }
        /**
         * LOTTIE ICONS HAS HIGHEST PRIORITY IF PIXEL REDUCTION VARIANT IS ON.
         *
         * This block handles displaying savings strip icons with priority handling:
         * 1. If Lottie animation URL is provided and pixel reduction variant is active:
         *    - Shows Lottie icon, clears the regular offer icon and loads it only if the Lottie fails
         * 2. If only regular icon URL is provided:
         *    - Shows regular offer icon
         * 3. If neither icon URL is provided:
         *    - Hides both icons
         */
        if (savingStripIconLottieUrl != null && isPixelReductionVariant) {
            // Lottie icon path: the offer image stays visible but is cleared, and it loads the
            // static icon only if the Lottie fails. If that load also fails, the image is hidden.
            binding.bottomLayout.savingsSection.ivOffer.visibility = View.VISIBLE
            ViewUtils.showView(binding.bottomLayout.savingsSection.lottieBottomStripIcon)
            binding.bottomLayout.savingsSection.ivOffer.setImageDrawable(null)
            playLottieAnimationThroughUrl(
                view = binding.bottomLayout.savingsSection.lottieBottomStripIcon,
                url = savingStripIconLottieUrl,
                onFailCallback = {
                    binding.bottomLayout.savingsSection.ivOffer.loadImageWithFallback(
                        imageUrl = savingsIconUrl,
                        loadFailCallback = {
                            ViewUtils.hide(binding.bottomLayout.savingsSection.ivOffer)
                        }
                    )
                }
            )
        } else if (savingsIconUrl != null) {
            ViewUtils.hide(binding.bottomLayout.savingsSection.lottieBottomStripIcon)
            ViewUtils.showView(binding.bottomLayout.savingsSection.ivOffer)
            binding.bottomLayout.savingsSection.ivOffer.loadImageWithFallback(
                imageUrl = savingsIconUrl,
                loadFailCallback = {
                    ViewUtils.hide(binding.bottomLayout.savingsSection.ivOffer)
                }
            )
        } else {
            ViewUtils.hide(binding.bottomLayout.savingsSection.lottieBottomStripIcon)
            ViewUtils.hide(binding.bottomLayout.savingsSection.ivOffer)
        }
        // The variant's styling takes the CMS colour for both background and stroke, falling back
        // to #E8F7EB. The default look passes no colours and uses a white fallback.
        if (isPixelReductionVariant) {
            binding.bottomLayout.savingsSection.root.applyCardStyle(
                backgroundColor = backGroundColor,
                strokeColor = backGroundColor,
                strokeWidth = 8,
                defaultBg = "#E8F7EB"
            )
        } else {
            binding.bottomLayout.savingsSection.root.applyCardStyle(
                backgroundColor = null,
                strokeColor = null,
                strokeWidth = 8,
                defaultBg = "#FFFFFF"
            )
        }

        ViewUtils.showView(binding.bottomLayout.savingsSection.savingLayout)
        // The savings message is rendered from HTML; a missing display message leaves the text
        // null.
        binding.bottomLayout.savingsSection.youSaved.text =
            cartMessagesMap[SavingsSectionType.SavingsStrip.value]?.displayMessage?.let { UtilKt.toSpannedHtml(it) }
        // The celebration animation loads only when a URL is given; see loadLottieAnimation.
        if (animationUrl != null) {
            loadLottieAnimation(animationUrl)
        }
    }
    /**
     * Assigned in onCreate through ViewModelProvider with this activity as owner, so it lives as
     * long as the activity's view model store. The viewModel getter returns this same instance.
     */
    lateinit var cartViewModel: NextGenCartViewModel

    private var isCartUpdate = false


    private fun showAddVehicleFragment() {
        try {
            // The vehicle details fragment is built only when curbside stations are loaded. With a
            // null list, the listener and the transaction are both skipped.
            addVehicleDetailsFragment = pickUpStations?.let {
                AddVehicleDetailsFragment.newInstance(
                    it, "cart"
                )
            }
            // Done refreshes after a no-payload event, and waiting hides the container. Cancel
            // opens the loyalty page through the module handler, and proceed loads the chosen
            // station before refreshing.
            addVehicleDetailsFragment?.setResultListener { action ->
                when (action) {
                    is CurbsideAction.CurbsideDone -> {
                        cartViewModel.handleCartActionEvent(CartActionEvent.NoPayloadEvent)
                        cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
                    }
                    is CurbsideAction.CurbsideWaiting -> ViewUtils.hide(binding.flContainerCart)
                    is CurbsideAction.CurbsideCancel -> cartViewModel.handleModuleEvents(ModuleAction.OpenLoyaltyPage)
                    is CurbsideAction.CurbsideProceed -> {
                        // The position reported by the fragment indexes the station list held at
                        // that moment.
                        val list = pickUpStations!!
                        val pickUpStation = list[action.curbsideStorePos]
                        cartViewModel.handleCartActionEvent(CartActionEvent.GetCurbsideStationList(pickUpStation))
                        cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
                    }
                }
            }

            addVehicleDetailsFragment.let {
                if (it != null) {
                    // Replaces the container content with animated transitions and adds the
                    // fragment to the back stack, so back or closeCartScreen pops it. The
                    // container is then made visible.
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right,
                        )
                        .replace(R.id.fl_container_cart, it, it.tag).addToBackStack(null).commit()
                    ViewUtils.showView(binding.flContainerCart)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("NEXT_GEN_CART_ACTIVITY", exception = e)
        }
    }

    /**
     * Navigate to select address sheet
     */
    private fun showSelectAddressSheet() {
        // A new sheet is created for each call. Dismissing it tells the view model, and asking for
        // a new address sends AddNewAddress.
        val deliveryBottomSheet = SelectAnAddressBottomSheet()
        deliveryBottomSheet.setAddressSelectionListener(object : SelectAnAddressBottomSheet.AddressSelectionListener {
            override fun onSavedAddressesDismissed() {

            }

            override fun onSheetDismissed() {
                cartViewModel.handleCartActionEvent(CartActionEvent.AddressSheetDismissed)
            }

            override fun onAddressSelected(myAddress: MyAddress?) {
                // A null selection keeps the previously stored address, which is still applied
                // through onAddressSelected.
                if (myAddress != null) {
                    selectedAddress = myAddress
                }
                this@NextGenCartActivity.onAddressSelected(selectedAddress!!)
            }

            override fun onAddNewAddressRequested() {
                cartViewModel.handleCartActionEvent(CartActionEvent.AddNewAddress)
            }
        })
        deliveryBottomSheet.show(supportFragmentManager, deliveryBottomSheet.tag)
    }

    private fun setupViews() {
        // The scroll listener casts to LinearLayoutManager, so this manager must stay linear.
        binding.recyclerView.layoutManager = LinearLayoutManager(this@NextGenCartActivity)
        binding.backButton.setOnClickListener {
            // openHomeIfTaskRoot returns normally even when it finishes the activity, so the
            // stored name and the analytics event below run on both paths.
            openHomeIfTaskRoot { finish() }
            setStoredName("Cart Screen")
            cartViewModel.onCartAnalyticEvent(CartScreenEvent.OpenPaymentOptionsEvent)
        }
        // The activity's onAnimationEnd hides the savings Lottie once this animation ends.
        binding.bottomLayout.animationLayout.lottieView.addAnimatorListener(this@NextGenCartActivity)
    }

    private fun openFindStoreMap(
        latitude: Double,
        longitude: Double,
        requestLocationPermissionFirst: Boolean,
        address: String,
    ) {
        // Opens the map screen in add-address mode with the given coordinates and fixed titles.
        // Its result returns through addressLauncher to handleActivityResult.
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
        val intent = Intent(this, FindStoreMapActivity::class.java)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        if (!StringUtils.c(address)) {
            intent.putExtra("location_name", address)
        }
        intent.putExtra("from", "cart")
        intent.putExtra("action_type", "add_address_action")
        intent.putExtra("confirm_button_title", "Save Address & Continue")
        intent.putExtra("address_toolbar_title", "Add Delivery Address")
        intent.putExtra(
            "request_location_permission_first", requestLocationPermissionFirst
        )
        intent.putExtra("require_save_store_and_address", true)
        addressLauncher.launch(intent)
    }

    private fun handleDeliveryTypeChange(
        isDeliverySelected: Boolean,
        pickupStoreData: String,
        orderType: String,
    ) {
        // Delivery opens the saved-address sheet. Other types need pickup store data, and then
        // pickup, dine-in and curbside all open the pickup location screen. orderType must be a
        // DeliveryType constant name, since valueOf throws otherwise.
        if (isDeliverySelected) {
            showSelectAddressSheet()
            return
        }
        if (!StringUtils.c(pickupStoreData)) {
            val selectedDeliveryType = DeliveryType.valueOf(orderType)
            when (selectedDeliveryType) {
                DeliveryType.P, DeliveryType.DINEIN -> {
                    openPickUpLocation()
                }

                DeliveryType.CURBSIDE -> {
                    openPickUpLocation()
                }

                else -> Unit
            }
        }
    }

    internal fun updateLoadingState(progress: Boolean, showShimmer: Boolean) {
        // The shimmer wins: when it is requested, the progress flag is ignored. Turning the
        // shimmer off stops both animations before hiding them, and then shows or hides the
        // progress bar.
        if (showShimmer) {
            bannerFlag = true
            ViewUtils.showView(binding.shimmerLayout.root)
            binding.shimmerLayout.root.startShimmerAnimation()

            ViewUtils.showView(binding.bottomLayout.bottomShimmerLayout.root)
            binding.bottomLayout.bottomShimmerLayout.root.startShimmerAnimation()
            applyShimmerColors()
        } else {
            binding.shimmerLayout.root.stopShimmerAnimation()
            binding.bottomLayout.bottomShimmerLayout.root.stopShimmerAnimation()
            ViewUtils.hide(binding.shimmerLayout.root)
            ViewUtils.hide(binding.bottomLayout.bottomShimmerLayout.root)
            bannerFlag = false

            if (progress) {
                ViewUtils.showView(binding.progressBar)
            } else {
                ViewUtils.hide(binding.progressBar)
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun showAdvanceOrderSheet(
        moduleProps: ModuleProps?,
        orderFulfilmentTime: String?,
        properties: Properties?,
        isNavigatedThroughErrorScreen: Boolean? = false,
    ) {
        val bottomSheet =
            NextGenAdvanceOrderBottomSheet.newInstance(moduleProps, orderFulfilmentTime, properties, isNavigatedThroughErrorScreen)
        // commitAllowingStateLoss adds the sheet even after the state is saved, where a plain
        // commit would throw. The commit runs later, so the callbacks set below are in place
        // before the sheet is created.
        supportFragmentManager.beginTransaction().add(bottomSheet, "NextGenAdvanceOrderBottomSheet")
            .commitAllowingStateLoss()
        // The chosen time is stored before AdvanceOrderTimeSelected is sent, so the view model can
        // read it while handling the event. Whether proceed was clicked is ignored.
        bottomSheet.setConfirmCallback { advanceDayTime, isProceedClicked ->
            cartViewModel.setAdvanceOrderTime(advanceDayTime)
            cartViewModel.handleCartActionEvent(CartActionEvent.AdvanceOrderTimeSelected)
        }
        bottomSheet.setAdvanceOrderRadioButtonClickListener(object : AdvanceOrderContract {

        })
    }

    private fun setupObservers() {
        // UI events are collected only while the activity is at least started. collectLatest
        // cancels the handling of an event, including its advance-order collection, as soon as the
        // next event arrives.
        lifecycleScope.launchWhenStarted {
            cartViewModel.cartUiEvents.collectLatest { event ->
                CartUiEventCollector(this@NextGenCartActivity).handleEvent(event)
            }
        }

        // Unlike the UI events, the state is collected for the whole life of
        // lifecycleScope, including while the activity is stopped.
        lifecycleScope.launch {
            // handleCartUIState receives each state; collectLatest cancels the handling of a state
            // when a newer one arrives.
            cartViewModel.cartUiState.collectLatest { state ->
                handleCartUIState(this@NextGenCartActivity, state)
            }
        }

        // These LiveData observers are lifecycle-aware and deliver only while the activity is
        // started.
        cartViewModel.addressLiveData.observe(this, userAddressState)
        cartViewModel.stickyAddressState.observe(this, stickyAddressState)
        cartViewModel.curbSideStoreList.observe(this, curbSideStoreList)
        cartViewModel.toolbarStateLiveData.observe(this, toolbarStateLiveData)
        cartViewModel.pnrStatusLiveData.observe(this, pnrLiveData)
    }

    private fun showPricingSheet(cartCalculationModule: CartCalculationModule) {
        // Shows the level-1 pricing sheet and wires its callbacks. Keep and dismiss both report
        // the level-1 state as closed, dismiss also as cancelled, and dropdown changes are
        // reported with their calculation.
        val bottomSheet =
            AbstractPricingBottomSheet.newInstance(
                cartCalculationModule
            )

        bottomSheet.setActionListener(object : CalculationListener {
            override fun onKeepSelected() {
                cartViewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendLevel1StateEvent(false)
                )
            }

            override fun onCalculationUpdated(isOpened: Boolean, calculation: Calculation) {
                cartViewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendCalculationDropdownEvent(isOpened, calculation)
                )
            }

            override fun onDismissed() {
                cartViewModel.onCartAnalyticEvent(
                    CartScreenEvent.SendLevel1StateEvent(
                        false,
                        isCancelled = true
                    )
                )
            }

            override fun onBaseCalculated(calculation: Calculation) {
                // A calculation with children opens the breakdown dialog; one with a null or empty
                // child list opens the description dialog.
                val childCalculationList = calculation.childCalculationList
                if (!childCalculationList.isNullOrEmpty()) {
                    showChildCalculationDialog(calculation)
                } else {
                    showAbstractPricingDialog(calculation)
                }
            }

            override fun onOptionalCalculationChanged(optionalCalculation: Calculation) {
                // Toggling an optional charge calls the API through the module handler and shows
                // the full-screen progress. showPricingBottomSheet dismisses that progress once
                // the updated calculation arrives.
                cartViewModel.handleModuleEvents(
                    ModuleAction
                        .OptionalChargesClickApiCall(
                            optionalCalculation,
                            true
                        )
                )
                showFullScreenProgress()
            }
        })

        bottomSheet.show(supportFragmentManager, "AbstractPricingBottomSheet")
    }
    private var isScreenResumed = false

    private var cartUiController: CartUiController? = null
    private var moduleAdapter: ModuleAdapter? = null

    /**
     * Results from the EDV menu detail screen are ignored.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private fun openStationChooserWithPnr(pnrResponse: PnrResponse?) {
        try {
            // The last PNR is read from preferences, and apply runs whenever the result is
            // non-null, passing it as the pnr extra. The response must be Parcelable; otherwise
            // the cast throws and the error is only logged.
            DominosPreferences.getInstance().getString("pref_last_pnr", "")
                ?.apply {
                    val intent = Intent(this@NextGenCartActivity, ChooseStationActivity::class.java)
                    intent.putExtra("extra_data", pnrResponse as Parcelable)
                    intent.putExtra("pnr", this)
                    startActivity(intent)
                }
        } catch (e: Exception) {
            AppLogger.logError(
                "NEXT_GEN_CART_ACTIVITY", null, e
            )
        }
    }

    private fun showMilestoneOffer(offerData: OffersResponseData, invalidReason: String) {
        // The offer sheet is created with fixed source and position arguments. Dismissal tells the
        // view model, and confirming or removing an offer reports analytics with the invalid
        // reason.
        val bottomSheet = MilestoneOfferBottomSheet().create(
            offerData,
            "AppliedCouponFlow",
            "yes",
            "offer popup",
            "-1",
            "-1",
            "nextgen home screen",
            false,
            true,
            false
        )
        bottomSheet.setSheetDismissedListener {
            viewModel.handleCartActionEvent(CartActionEvent.OnMilestoneOfferDismissed)
        }
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        bottomSheet.setOfferRemovedListener(object : MilestoneOfferBottomSheet.OfferRemovedListener {
            override fun onConfirmed() {
                viewModel.onCartAnalyticEvent(CartScreenEvent.SendOfferDetailsBottomSheetCloseEvent(invalidReason))
            }

            override fun onOfferRemoved(offer: String?) {
                viewModel.onCartAnalyticEvent(
                    CartScreenEvent.OnOfferRemovedFromMoreDetailsBottomSheet(
                        offer, invalidReason
                    )
                )
            }
        })
    }

    private fun openNextGenOffers(ngcSource: String? = null) {
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
        // Opens offers with the cart response and payment provider. The result returns through
        // activityResultLauncher, where data with REQUEST_CODE_FROM_NEXT_GEN_CART 13, or with only
        // request_code 13, leads to RefreshAfterRequest.
        val intent = Intent(this, NextGenOffersActivity::class.java)
        intent.putExtra("next_gen_cart_response", viewModel.cartResponse)
        intent.putExtra("is_from_cart", true)
        intent.putExtra("ngc_source", ngcSource)
        intent.putExtra("request_code", 13)
        intent.putExtra("PAYMENT_PROVIDER", viewModel.paymentUiState.value.paymentProviderModel)

        activityResultLauncher.launch(intent)
        setStoredName("Cart Screen")
    }

    private fun showCouponConfetti(
        confettiMessageFromBackend: String?, promoApplied: String, couponSavings: Double
    ) {
        // Shows the confetti overlay and plays both Lottie views. The savings line is the backend
        // message, or else the savings value through Double.toString, so 100.0 reads "100.0" and
        // 120.5 reads "120.5". When the discount animation ends or the overlay is tapped, the
        // overlay goes away and the cart root is shown.
        ViewUtils.showView(binding.offerConfettiView.root)

        ViewUtils.showView(binding.offerConfettiView.lottieOffer)
        ViewUtils.showView(binding.offerConfettiView.lottieOfferdiscount)

        binding.offerConfettiView.lottieOffer.playAnimation()
        binding.offerConfettiView.lottieOfferdiscount.playAnimation()
        val offerAppliedNew = getString(R.string.offer_applied_new)
        val offerApplied = offerAppliedNew.format(promoApplied)
        val description =
            confettiMessageFromBackend ?: getString(R.string.you_saved_x_with_this_coupon).format(
                couponSavings.toString()
            )

        binding.offerConfettiView.couponCode.text = offerApplied
        binding.offerConfettiView.couponCodeDescription.text = description

        ViewUtils.showView(binding.offerConfettiView.couponCodeDescription)
        ViewUtils.showView(binding.offerConfettiView.couponCode)
        binding.offerConfettiView.root.alpha = 1f
        binding.offerConfettiView.lottieOfferdiscount.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                //no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.hide(binding.offerConfettiView.root)
                binding.lottieAnimation.cancelAnimation()
                ViewUtils.showView(binding.clRoot)
            }

            override fun onAnimationCancel(animation: Animator) {
                //no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                //no-op
            }

        })
        binding.offerConfettiView.root.setOnClickListener {
            hideLoadingOverlay()
        }
        // The analytics event carries exactly the two texts shown.
        viewModel.onCartAnalyticEvent(CartScreenEvent.SendOfferConfettiEvent(offerApplied, description))
    }

    private fun showIrctcTnC() {
        try {
            val irctcTnCBottomSheet = IrctcTnCBottomSheet()
            irctcTnCBottomSheet.show(supportFragmentManager, IrctcTnCBottomSheet.getTag())
        } catch (e: Exception) {
            DominosLog.logError(
                "NEXT_GEN_CART_ACTIVITY", e.message
            )
        }
    }

    private fun showCouponApplicableItems(promoDiscountAllocationItem: PromoDiscountAllocationItem) {
        // A sheet already added under this tag blocks a second one.
        if (supportFragmentManager.findFragmentByTag("CouponApplicableItemsBottomSheet") != null) {
            return
        }

        val sheet = CouponApplicableItemsBottomSheet.newInstance(promoDiscountAllocationItem)
        sheet.show(supportFragmentManager, "CouponApplicableItemsBottomSheet")
    }

    private fun showLoyaltyNudge(
        uiData: CrossSellBottomSheetData,
        crossSellResponse: CrossSellResponse,
        cashHandlingChargeFlag: Boolean,
        currentCartScreenSituatedPaymentPage: Boolean,
    ) {
        try {
            // Uses the first entry of the response data, and an empty list throws here. Like any
            // failure while building or showing the sheet, it is logged and checkout goes on
            // through checkDuplicateOrderAndProceed(true), as if the nudge had been closed.
            val secondaryData = crossSellResponse.data[0]
            val loyaltyNudgeSheet = LoyaltyNudgeAtCheckoutBottomSheet.newInstance(
                uiData,
                secondaryData,
                cashHandlingChargeFlag,
                currentCartScreenSituatedPaymentPage
            )
            loyaltyNudgeSheet.setLoyaltyNudgeBottomSheetListener(object : LoyaltyNudgeAtCheckoutBottomSheet.BottomSheetListener {
                override fun onClose() {
                    viewModel.onCartAnalyticEvent(CartScreenEvent.EditAddressEvent)
                    // With a cash handling charge, when the cart is not already on the payment
                    // page, closing the nudge opens the next payment page without placing the
                    // order. In every other case it places the order directly.
                    if (cashHandlingChargeFlag && !currentCartScreenSituatedPaymentPage) viewModel.handleCartActionEvent(
                        CartActionEvent.OpenNextPaymentPage(
                            placeOrder = false
                        )
                    )
                    else {
                        checkDuplicateOrderAndProceed(true)
                    }
                }

                override fun onProductSelected(
                    product: Product, positionForEvent: Int, isVeg: Boolean, saving: String?
                ) {
                    // Adding a product calls updatePayCtaUi(true) on the sheet and sends the
                    // cross-sell add with its last flag set to true.
                    loyaltyNudgeSheet.updatePayCtaUi(true)
                    viewModel.handleModuleEvents(
                        ModuleAction.OnCrossSellAddAction(
                            product, positionForEvent, isVeg, saving, true
                        )
                    )
                }
            })
            loyaltyNudgeSheet.show(supportFragmentManager, LoyaltyNudgeAtCheckoutBottomSheet.TAG)
        } catch (e: Exception) {
            DominosLog.logError(
                "NEXT_GEN_CART_ACTIVITY", e.message
            )
            checkDuplicateOrderAndProceed(true)
        }
    }

    private fun showDeliveryGuarantee(it: List<Module>) {
        // The list must contain a CartAddressModule; otherwise firstOrNull returns null and the
        // cast to a non-null type throws.
        val cartAddressModule = it.firstOrNull { it is CartAddressModule } as CartAddressModule
        val orderFulfilmentTime = cartAddressModule.orderFulfilmentTime
        val cookingTitle = cartAddressModule.cookingTitle
        val minTimeCooking = cartAddressModule.minTimeCooking
        val maxTimeCooking = cartAddressModule.maxTimeCooking
        val deliveryGuaranteeBenefitTitle = cartAddressModule.deliveryGuaranteeBenefitTitle
        val deliveryGuaranteeBenefitMessage = cartAddressModule.deliveryGuaranteeBenefitMessage
        val deliveryGuaranteeFeaturesImage =
            cartAddressModule.moduleProps?.deliveryGuaranteeFeaturesImage
        val maxTimeDelivery = cartAddressModule.maxTimeDelivery
        val bottomSheet = DeliveryGuaranteeBottomSheet.newInstance(
            orderFulfilmentTime,
            cookingTitle,
            minTimeCooking,
            maxTimeCooking,
            cartAddressModule.minTimeDelivery,
            maxTimeDelivery,
            cartAddressModule.deliveryTitle,
            deliveryGuaranteeBenefitTitle,
            deliveryGuaranteeBenefitMessage,
            deliveryGuaranteeFeaturesImage,
            cartAddressModule.timeServiceGuaranteeAmount
        )
        bottomSheet.show(supportFragmentManager, "CartDeliveryGuaranteeBottomSheet")
        viewModel.setDeliveryGuaranteeShown(false)
        // Both actions report an analytics event and close the sheet; neither changes the cart.
        bottomSheet.setActionListener(object : DeliveryGuaranteeBottomSheet.ActionListener {
            override fun onPrimaryAction() {
                viewModel.onCartAnalyticEvent(CartScreenEvent.ShowCouponsEvent)
                bottomSheet.dismiss()
            }

            override fun onSecondaryAction() {
                viewModel.onCartAnalyticEvent(CartScreenEvent.DismissCrossSellEvent)
                bottomSheet.dismiss()
            }
        })
    }

    private fun openManualLocationSearch(latitude: Double, longitude: Double, area: String) {
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
        // Opens manual search at the given coordinates, adding the area only when it is not empty.
        // The result comes back through addressLauncher.
        val intent = Intent(this, ManualLocationSearchActivity::class.java)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        if (!StringUtils.isEmpty(area)) intent.putExtra("location_name", area)
        intent.putExtra("from", "cart")
        addressLauncher.launch(intent)
    }

    private fun showDuplicateOrderSheet(payNowEnabled: Boolean) {
        // The time stamp is written first, so checkDuplicateOrderAndProceed measures the minutes
        // since the sheet was last requested. It is written even when no sheet can be built.
        PrefUtil.setLong(
            this,
            "pref_duplicate_order_time_stamp",
            System.currentTimeMillis(),
        )
        // The price for the current provider shows as "0" when unknown. Valid item quantities are
        // summed with null counted as 0, so 2, null and 1 give 3, and a missing cart gives 0.
        val orderPrice = viewModel.cartResponse?.getPlaceOrderPrice(viewModel.paymentUiState.value.paymentProviderModel)

        // Calculate total quantity from validItems
        val quantity = viewModel.cartResponse?.validItems?.sumOf { it.quantity ?: 0 } ?: 0

        // Without a duplicate response no sheet is built, and the show call below does nothing.
        val bottomSheet = duplicateOrderResponse?.let {
            NextGenDuplicateOrderBottomSheet().newInstance(
                it.getDuplicateOrderMessage(),
                it.getLastOrderId(),
                it.getLastOrderDeliveryType(),
                it.getNetPriceString(),
                it.getTotalQuantity(),
                orderPrice ?: "0",
                quantity.toString()
            )
        }

        bottomSheet?.apply {
            setCallback(object : NextGenDuplicateOrderBottomSheet.DuplicateOrderCallback {
                override fun onTrackLastOrder() {
                    // Tracking opens only when the last order has a non-empty id.
                    if (this@NextGenCartActivity.duplicateOrderResponse?.lastOrderDetails != null) {
                        if (!StringUtils.isEmpty(this@NextGenCartActivity.duplicateOrderResponse!!.lastOrderDetails.id)) {
                            this@NextGenCartActivity.startActivity(
                                Intent(this@NextGenCartActivity, TrackOrderActivity::class.java).putExtra(
                                    "key_track_id", this@NextGenCartActivity.duplicateOrderResponse!!.lastOrderDetails.id
                                )
                            )
                        }
                    }
                }

                override fun placeOrder() {
                    // Continuing passes payNowEnabled, the caller's placeOrder flag, as the
                    // positional first argument of OpenNextPaymentPage.
                    viewModel.handleCartActionEvent(
                        CartActionEvent.OpenNextPaymentPage(
                            payNowEnabled
                        )
                    )
                }
            })
        }
        bottomSheet?.show(supportFragmentManager, bottomSheet.tag)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCartError(title: String, message: String?, noInternet: Boolean) {
        // The module list is emptied and the adapter is told, so no stale rows stay under the
        // error sheet.
        modules.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // An empty or null message falls back to the no-internet or could-not-load text.
        val finalMessage = if (message.isNullOrEmpty()) {
            if (noInternet) getString(R.string.no_internet_connection)
            else getString(R.string.error_msg_could_not_load_cart)
        } else message

        val bottomSheet = CartErrorBottomSheet.newInstance(noInternet)
        bottomSheet.show(supportFragmentManager, "CartErrorBottomSheet")
        bottomSheet.setActionListener(object : CartErrorBottomSheet.ActionListener {
            override fun onRetry() {
                // With no internet, the primary action reloads the cart through the view model.
                // Other errors retry it as a retry.
                if (noInternet) viewModel.fetchCartCMSModules()
                else viewModel.fetchCartCMSModules(isRetry = true)
                bottomSheet.dismiss()
            }

            override fun onClose() {
                // Closing finishes the screen when offline. For other errors, it reports the
                // back-to-menu choice and opens the menu detail screen without finishing the cart.
                if (noInternet) finish()
                else {
                    viewModel.onCartAnalyticEvent(
                        CartScreenEvent.SendErrorDialogEvent(
                            "error bottom sheet",
                            finalMessage,
                            "Back to Menu",
                            "Retry"
                        )
                    );
                    startActivity(Intent(applicationContext, MenuDetailActivity::class.java));
                }
            }

        })

        // The error is reported as soon as it is shown, with the caller's title and the final
        // message.
        viewModel.onCartAnalyticEvent(
            CartScreenEvent.SendErrorDialogEvent(
                title, finalMessage, getString(R.string.text_reload), getString(R.string.text_back)
            )
        )
    }

    private fun openMenuDetailForEdv(
        listMatchingEDVItems: ArrayList<CartItemModel>, position: Int, sameEviItemsCount: Boolean
    ) {
        // An empty list opens nothing. The first item's menu model seeds the detail screen, the
        // whole list travels along, and resultLauncher ignores the result.
        if (listMatchingEDVItems.size > 0) {
            val menuItemModelFromAPI = listMatchingEDVItems[0].menuItemModel;
             val intent = Intent(this, MenuDetailActivity::class.java)
                 .putExtra("extra_data", menuItemModelFromAPI)
            intent.putExtra("is_from_next_gen_cart", true)
            intent.putExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 102)
            intent.putExtra("EDV_ITEMS_MATCHING_WITH_SELECTED_CHILD_EDV_ITEM",listMatchingEDVItems)
            intent.putExtra("EDV_ITEMS_ARE_SAME",sameEviItemsCount)

            resultLauncher.launch(intent)
        }
    }

    private suspend fun checkDuplicateOrder() {
        try {
            // Runs only when the cached config asks for duplicate checks and the user is logged
            // in. Each value from fetchDuplicateOrder's LiveData goes to DuplicateOrderHandler
            // while this activity is started. Only exceptions thrown while setting this up are
            // logged.
            val appCachedConfigResponse = Util.getCachedConfigResponse(this@NextGenCartActivity)
            if (appCachedConfigResponse?.isDuplicateOrderRequired == true) {
                if (PrefUtil.getBoolean(this@NextGenCartActivity, "is_login", false)) {
                    cartViewModel.fetchDuplicateOrder().observe(this@NextGenCartActivity) { response ->
                        DuplicateOrderHandler(this@NextGenCartActivity).invoke(response)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message)
        }
    }

    private fun proceedToPayment(isOpenedThroughCashSelectedPayCta: Boolean, openPaymentPageViaPayOnlineButton: Boolean = false) {
        // The CART_LOYALTY props decide whether the nudge check runs. Only an explicit false
        // switch skips it: the pay-online button then opens the payment page directly, and
        // anything else goes through showCartErrorIfNeeded. Missing props or a null switch compare
        // unequal to false, so the view model checks whether the nudge is allowed.
        val cartLoyaltyModuleProp =
            cartViewModel.modulePropsByName["CART_LOYALTY"]
        if (cartLoyaltyModuleProp?.loyaltyNudgeFeatureSwitch == false) {
            if (openPaymentPageViaPayOnlineButton) {
                cartViewModel.handleCartActionEvent(
                    CartActionEvent.OpenNextPaymentPage(
                        isActionViaPayOnlineButton = openPaymentPageViaPayOnlineButton
                    )
                )
            } else {
                showCartErrorIfNeeded(placeOrder = true)
            }
        } else {
            cartViewModel.handleCartActionEvent(
                CartActionEvent.CheckIfLoyaltyNudgeAllowedAtCheckout(
                    isOpenedThroughCashSelectedPayCta,
                    openPaymentPageViaPayOnlineButton
                )
            )
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Cancelled results and results without data are ignored.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return
        }

        val data = result.data!!
        // request_code picks the follow-up; unknown or missing codes do nothing.
        val requestCode = data.getIntExtra("request_code", -1)
        when (requestCode) {
            1 -> {
                // The returned address must be a serializable MyAddress; a missing extra makes the
                // cast throw.
                val selectedAddress = data.getSerializableExtra(
                    "selected_address"
                ) as MyAddress
                // Kept in the field before onAddressSelected runs, so later steps can read the
                // chosen address.
                this.selectedAddress = selectedAddress
                onAddressSelected(selectedAddress)
            }

            25, 12 -> {
                // Codes 25 and 12 record a cart screen view and then refresh the cart.
                JFlEvents.getInstance().screenViewEvents.screenView("Cart Screen")
                    .sendEvent()
                cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
            }

            4 -> {
                onCurrentLocationSelected()
            }

            10 -> {
                // Code 10 reopens manual search with the returned coordinates, or 0.0 when
                // missing, and the returned address text.
                openManualLocationSearch(
                    latitude = data.getDoubleExtra("lat", 0.0),
                    longitude = data.getDoubleExtra("long", 0.0),
                    area = data.getStringExtra("address").orEmpty()
                )


            }

            11 -> {
                showSelectAddressSheet()

            }
        }
    }

    private fun openMenuFromCart() {
        setStoredName("Cart Screen")
        val intent: Intent
        // The menu screen opens when the next-gen menu is enabled, and home opens otherwise.
        // Either way the result returns through activityLauncher to handleActivityResult.
        if (UtilKt.isNextGenMenuEnabled()) {
            intent = Intent(this, NextGenMenuActivity::class.java)
        } else {
            intent = Intent(this, NextGenHomeActivity::class.java)
        }
        intent.putExtra("is_from_next_gen_cart", true)
        intent.putExtra(
            "REQUEST_CODE_FROM_NEXT_GEN_CART",
            101
        )
        activityLauncher.launch(intent)
    }

    private fun launchPlaceOrder(
        placeOrder: Boolean,
        isActionViaPayOnlineButton: Boolean,
        cashPaymentLoaderData: CashPaymentLoaderData?,
    ) {
        // The coroutine runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            openNexGenPaymentCoroutine(
                this@NextGenCartActivity, isActionViaPayOnlineButton,
                placeOrder, cashPaymentLoaderData,
            )
        }
    }

    private fun showFullScreenProgress() {
        // Each call shows a new dialog under the same tag, and dismissProgressDialog looks it up
        // by that tag.
        val dialog = DialogFullScreenProgress()
        dialog.show(supportFragmentManager, "DialogFullScreenProgress")
    }

    private fun openCustomization(cartItemInDb: CartItemModel) {
        // Opens customization with the cart item's menu model and quantity; the result returns
        // through activityLauncher.
        val intent = NextGenCustomizationActivity.create(
            this,
            cartItemInDb.menuItemModel,
            true,
            "",
            "",
            cartItemInDb.qty,
            "",
            "NEXT_GEN_CART_ACTIVITY",
            "",
            ""
        )
        intent.putExtra(
            "REQUEST_CODE_FROM_NEXT_GEN_CART",
            102
        )
        activityLauncher.launch(intent)
        setStoredName("Cart Screen")
    }

    // --- Dialog Logic Functions ---

    private fun showChildCalculationDialog(mainCalculation: Calculation) {
        // Returns without a dialog when there are no children. The dialog is shown before its
        // views are filled, and the list is looked up through the dialog after show, once its
        // content view is attached.
        val subCalculations = mainCalculation.childCalculationList ?: return
        val adapter = ChildCalculationAdapter(subCalculations)

        val dialogBinding =
            Level2BillingDetailsBinding.inflate(LayoutInflater.from(this@NextGenCartActivity))
        val dialog = MaterialAlertDialogBuilder(this@NextGenCartActivity, R.style.RoundedMaterialAlertDialogTheme)
            .create()
        dialog.setView(dialogBinding.root)
        dialog.window?.setDimAmount(0.8f)
        dialog.setOnCancelListener { dialogInterface ->
            cartViewModel.onCartAnalyticEvent(
                CartScreenEvent.SendCalculationDropdownEvent(
                    false,
                    mainCalculation
                )
            )
        }
        dialog.show()

        dialogBinding.tvParentCalculationLabel.text = mainCalculation.label
        val totalAmountText = getString(R.string.rs_symbol_prefix).format(mainCalculation.value)
        dialogBinding.tvParentCalculationFinalPrice.text = totalAmountText

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewChildDetails)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    private fun openPickUpLocation() {
        // The result returns through activityResultLauncher, where data carrying
        // REQUEST_CODE_FROM_NEXT_GEN_CART 104 refreshes the address.
        val intent = Intent(this, PickUpLocationActivity::class.java).putExtra("from", "cart")
            .putExtra("REQUEST_CODE_CHANGE_CART_PICKUP_STORE", 104)
        MyApplication.getInstance().sourceScreenName = "Cart Screen"
        activityResultLauncher.launch(intent)
        setStoredName("Cart Screen")
    }

    private fun showAbstractPricingDialog(mainCalculation: Calculation) {
        val binding =
            CalculationDescriptionDialogBinding.inflate(LayoutInflater.from(this@NextGenCartActivity))
        val dialog = MaterialAlertDialogBuilder(this, R.style.RoundedMaterialAlertDialogTheme).create()
        dialog.setView(binding.root)
        dialog.window?.setDimAmount(0.8f)
        dialog.setOnCancelListener { dialogInterface ->
            cartViewModel.onCartAnalyticEvent(
                CartScreenEvent.SendCalculationDropdownEvent(
                    false,
                    mainCalculation
                )
            )
        }
        dialog.show()

        setTextOrHide(binding.tvAbstractPricingDialogLabel, mainCalculation.label)

        // Only an explicit false shows a plain amount; true or null puts the minus string in
        // front.
        val valueText = if (mainCalculation.deductible == false) {
            getString(R.string.rs_symbol_prefix).format(mainCalculation.value)
        } else {
            val minus = getString(R.string.minus)
            val value = getString(R.string.rs_symbol_prefix).format(mainCalculation.value)
            minus + value
        }
        binding.valueText.text = valueText

        val isFree = mainCalculation.isEffectivelyFree ?: false
        // An effectively free charge replaces the amount with the free text in green.
        if (isFree) {
            binding.valueText.setTextColor(ContextCompat.getColor(binding.root.context,R.color.green_offer ))
            binding.valueText.setText(R.string.free)
        }


        val originalPrice = mainCalculation.getPriceRawValue()


        // The struck-out original price appears only when both a deducted amount and a raw price
        // exist.
        if (mainCalculation.deductedAmount != null && originalPrice != null) {
            binding.tvAbstractPricingDialogStrikeValue.text =
                getString(R.string.rs_symbol_prefix).format(originalPrice)
            ViewUtils.showView(binding.tvAbstractPricingDialogStrikeValue)
            binding.tvAbstractPricingDialogStrikeValue.setStrikeThrough()
        } else {
            ViewUtils.hide(binding.tvAbstractPricingDialogStrikeValue)
        }

        if (mainCalculation.properties?.description.isNotBlankString()) {
            ViewUtils.showView(binding.grpCalculationDescription)
            binding.messageText.text = mainCalculation.properties?.description
        } else {
            // Without a description the group is hidden, and the padding becomes 16dp at the sides
            // with 8 and 16 raw pixels at the top and bottom.
            ViewUtils.hide(binding.grpCalculationDescription)
            binding.descriptionLayout.setPadding(
                16f.dpToPx(), 8, 16f.dpToPx(), 16
            )
        }
    }

    private fun showCartErrorIfNeeded(
        placeOrder: Boolean,
    ) {
        // A missing payment option is reported before the network check. When offline, the
        // no-internet error is shown instead of continuing.
        if ((paymentOptions == null)) {
            cartViewModel.onCartAnalyticEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
        }
        if (Util.isNetworkAvailable(this)) {
            checkDuplicateOrderAndProceed(placeOrder)
        } else {
            showCartError("", "", true)
        }
    }

    /**
     * Shows the remove-last-item confirmation sheet; when its listener fires,
     * it sends the RemoveLastEDVCombo action for [validItem].
     */
    private fun showRemoveItemSheet(validItem: ValidItem, productType: String) {
        // All three removal sheets share one tag. The listener is set after show, whose commit
        // runs later, so it is in place before the sheet appears.
        val sheet = RemoveLastItemConfirmationBottomSheet.newInstance(productType)
        sheet.show(
            supportFragmentManager,
            "RemoveLastItemConfirmationBottomSheet"
        )
        sheet.setListener(object : RemoveLastItemConfirmationBottomSheet.RemoveItemListener {
            override fun onKeepItem() {
                cartViewModel.handleCartActionEvent(
                    CartActionEvent.RemoveLastEDVCombo(
                        validItem = validItem
                    )
                )
            }
        })
    }

    /**
     * Shows the remove-last-item confirmation sheet; when its listener fires,
     * it sends the RemoveLastDynamicCombo action for [validItem].
     */
    private fun showRemoveItemSheetForProduct(validItem: ValidItem, productType: String) {
        val sheet = RemoveLastItemConfirmationBottomSheet.newInstance(productType)
        sheet.show(
            supportFragmentManager,
            "RemoveLastItemConfirmationBottomSheet"
        )
        sheet.setListener(object : RemoveLastItemConfirmationBottomSheet.RemoveItemListener {
            override fun onKeepItem() {
                cartViewModel.handleCartActionEvent(
                    CartActionEvent.RemoveLastDynamicCombo(
                        validItem = validItem
                    )
                )
            }
        })
    }

    /**
     * Shows the remove-last-item confirmation sheet; when its listener fires,
     * it sends the RemoveCustomizedSingleItem action for the given cart item.
     */
    private fun showRemoveCartItemSheet(cartItemModel: CartItemModel, validItem: ValidItem, itemType: String) {
        val sheet = RemoveLastItemConfirmationBottomSheet.newInstance(itemType)
        sheet.show(
            supportFragmentManager,
            "RemoveLastItemConfirmationBottomSheet"
        )
        sheet.setListener(object : RemoveLastItemConfirmationBottomSheet.RemoveItemListener {
            override fun onKeepItem() {
                cartViewModel.handleCartActionEvent(
                    CartActionEvent.RemoveCustomizedSingleItem(
                        cartItemModel = cartItemModel,
                        validItem = validItem
                    )
                )
            }
        })
    }

    private fun showTopStrip(isPromoBannerVisible: Boolean) {
        // The decoration is added at most once, since any existing decoration skips it; nothing
        // here removes it.
        if (isPromoBannerVisible && binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                OverlapItemDecoration(
                    8f.dpToPx(),
                    4
                )
            )
        }

    }

    /**
     * Opens the advance order flow for the cart address module when the screen
     * was started with the "advanceOrder" CTA action, once: the action is then taken off the intent.
     */
    internal fun handleAdvanceOrderCtaAction() {
        val ctaAction = intent.getStringExtra("CTA_ACTION")
        if (ctaAction != null && ctaAction == "advanceOrder") {
            // The extra is removed only once a CartAddressModule is in the list, so a call made
            // before the modules arrive leaves the extra in place for a later call.
            val moduleIndex = modules.indexOfFirst { it is CartAddressModule }.takeIf { it >= 0 }
            if (moduleIndex != null) {
                val module = modules[moduleIndex] as CartAddressModule
                showAdvanceOrderSheet(
                    module.moduleProps,
                    module.orderFulfilmentTime,
                    module.properties,
                    true
                )
                intent.removeExtra("CTA_ACTION")
            }
        }
    }

    /**
     *   Update Pay Online and Cash on Delivery button on the CartScreen.
     *
     *   Shows the COD/online pay buttons when the state asks for them and both charges are known,
     *   otherwise the single pay button.
     *
     *   @param showPayButton: Whether the button area should be visible at all.
     *   @param paymentUIState: The full derived payment UI state from ViewModel.
     */
    internal fun updatePayButtons(
        showPayButton: Boolean,
        paymentUIState: PaymentUIState
    ) {
        val showCODHandlingPayButtonsView = paymentUIState.showCODHandlingPayButtonsView
        val payOnlineText = paymentUIState.payOnlineText
        val payOnDeliveryText = paymentUIState.payOnDeliveryText
        val codCharge = paymentUIState.cashPaymentCharge
        val onlineCharge = paymentUIState.onlinePaymentCharge
        val codGross = paymentUIState.cashPaymentStrikeThroughPrice

        if (showPayButton) {
            // The two-button view needs the flag and both charges; if either charge is null, the
            // single button shows instead.
            if (showCODHandlingPayButtonsView && codCharge != null && onlineCharge != null) {
                ViewUtils.hide(binding.bottomLayout.singlePayButtonView.root)
                ViewUtils.showView(binding.bottomLayout.codHandlingPayButtonsView.root)
                val bottomLayout = binding.bottomLayout.codHandlingPayButtonsView
                // The message shape gets a corner value that percentageToDp computes from 80.
                val bottomEnableRound = percentageToDp(80f, false)
                bottomLayout.layoutMessageShape.messageShapedMaskedView.updateShape(bottomEnableRound)
                ViewUtils.showView(bottomLayout.tvPayWithStrikeThrough)
                bottomLayout.tvPayWithStrikeThrough.setStrikeThrough()

                bottomLayout.clPayOnCOD.setStrokedRoundedBackground(
                    ContextCompat.getColor(
                        this,
                        R.color.charcoal_grey
                    ), 6f.dpToPx().toFloat(), 2f.dpToPx().toFloat()
                )
                bottomLayout.clPayOnline.setRoundedBackground(
                    ContextCompat.getColor(
                        this,
                        R.color.dominos_red
                    ), cornerRadius = 6f.dpToPx()
                )

                // Texts are replaced only when present, so a null keeps whatever the layout
                // already shows.
                if (payOnDeliveryText != null) {
                    bottomLayout.tvPayOnDelivery.text = payOnDeliveryText
                }
                if (payOnlineText != null) {
                    bottomLayout.tvPayOnline.text = payOnlineText
                }
                bottomLayout.tvCodCharge.text = codCharge
                bottomLayout.tvOnlineCharge.text = onlineCharge
                if (codGross != null) {
                    bottomLayout.tvPayWithStrikeThrough.text = codGross
                }
            } else {
                ViewUtils.showView(binding.bottomLayout.singlePayButtonView.root)

                ViewUtils.hide(binding.bottomLayout.codHandlingPayButtonsView.root)
            }
        } else {
            ViewUtils.hide(binding.bottomLayout.singlePayButtonView.root)
            ViewUtils.hide(binding.bottomLayout.codHandlingPayButtonsView.root)
        }
    }

    /**
     * Shows the duplicate order sheet when a possible duplicate was reported and no order was
     * placed within the configured time, otherwise moves on to the payment page.
     */
    private fun checkDuplicateOrderAndProceed(placeOrder: Boolean) {
        val configResponse = Util.getCachedConfigResponse(this)

        // Goes straight to the payment page when duplicate checks are off or the response reports
        // no duplicate. Otherwise the saved time stamp decides: 0 means the sheet was never shown,
        // so it shows now. A positive stamp's age in whole minutes is compared with the configured
        // limit; with a limit of 5, a stamp 10 minutes old shows the sheet again and one 3 minutes
        // old proceeds. A negative stamp proceeds, and every path tracks the same two experiment
        // goals.
        if (configResponse == null || !configResponse.isDuplicateOrderRequired || duplicateOrderResponse == null ||
            !duplicateOrderResponse!!.duplicatePossibility || StringUtils.isEmpty(duplicateOrderResponse!!.duplicateOrderMessage)
        ) {
            viewModel.handleCartActionEvent(CartActionEvent.OpenNextPaymentPage(placeOrder = placeOrder))
            VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
            VwoImplementation.getInstance().trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
        } else {
            if (PrefUtil.getLong2(
                    this@NextGenCartActivity,
                    "pref_duplicate_order_time_stamp", 0
                ) == 0L
            ) {
                showDuplicateOrderSheet(placeOrder)
                VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                VwoImplementation.getInstance().trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
            } else if (PrefUtil.getLong2(
                    this@NextGenCartActivity,
                    "pref_duplicate_order_time_stamp", 0
                ) > 0
            ) {
                val timeDifference: Long = System.currentTimeMillis() - PrefUtil.getLong2(
                    this@NextGenCartActivity,
                    "pref_duplicate_order_time_stamp", 0
                )
                // toMinutes truncates, so 5 minutes 59 seconds counts as 5 and does not exceed a
                // limit of 5.
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeDifference)

                if (minutes > configResponse.duplicateOrderTimeInMin) {
                    showDuplicateOrderSheet(placeOrder)
                    VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                    VwoImplementation.getInstance()
                        .trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
                } else {
                    viewModel.handleCartActionEvent(CartActionEvent.OpenNextPaymentPage(placeOrder = placeOrder))
                    VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                    VwoImplementation.getInstance()
                        .trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
                }
            } else {
                viewModel.handleCartActionEvent(CartActionEvent.OpenNextPaymentPage(placeOrder = placeOrder))
                VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                VwoImplementation.getInstance().trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
            }
        }
    }

    private fun onCurbSideStoreListLoaded(useCase: CurbSideStoreListUseCase) {
        // Each new station list replaces the old one and shows the vehicle details fragment again.
        pickUpStations = useCase.curbsideStoreList
        showAddVehicleFragment()
    }

    private fun showRepeatCustomizationEdv(
        b: List<CartItemModel>,
        comboServerData: CartServerItemDataForCombo,
        topBannerTitle: String,
        bottomBannerTitle: String,
        c: ValidItem
    ) {

        // The list must be an ArrayList, since it is cast before being passed on. The primary
        // action sends AddEDVItemsToCart with the list. The secondary action reports analytics and
        // opens the EDV screen through activityResultLauncher.
        val repeatCustomizationSheetForEDV =
            RepeatCustomizationBottomSheetForEDV.newInstance(b as ArrayList<CartItemModel>, comboServerData, topBannerTitle, bottomBannerTitle)
        repeatCustomizationSheetForEDV.show(
            supportFragmentManager,
            "RepeatCustomizationSheetForEDV"
        )
        repeatCustomizationSheetForEDV.setRepeatCustomizationListener(object : DuplicateOrderListener {
            override fun onPrimaryAction() {
                viewModel.handleCartActionEvent(CartActionEvent.AddEDVItemsToCart(b,c))
            }

            override fun onSecondaryAction() {
                val i = Intent(this@NextGenCartActivity,NextGenEdvActivity::class.java)
                viewModel.onCartAnalyticEvent(CartScreenEvent.AddNewCustomizationForEdvItem(b as ArrayList<CartItemModel>,c))
                activityResultLauncher.launch(i)
                setStoredName("Cart Screen")
            }

        })
    }

    private fun hasAndroidPackageName(paymentOption: PaymentOptions?): Boolean {
        // True only for an option whose package name holds a non-empty Android entry.
        if (paymentOption?.packageName != null) {
            if (!StringUtils.isEmpty(paymentOption.packageName?.android)) {
                return true
            }
        }
        return false
    }

    private fun showRepeatCustomizationNonEdv(
        b: CartItemModel,
        cartServerItemData: CartServerItemForSingleItem,
        c: ValidItem
    ) {


        val repeatCustomizationSheetForNONEDVItem =
            RepeatCustomizationBottomSheetForNonEDVItem.newInstance(
                b,
                cartServerItemData
            )
        // The primary action sends AddCustomizedItemToCart. The secondary action sends
        // AddNewPizzaWithoutCustomization and reports it. Here the listener is set before the
        // sheet is shown.
        repeatCustomizationSheetForNONEDVItem.setListener(object : DuplicateOrderListener {
            override fun onPrimaryAction() {
                viewModel.handleCartActionEvent(CartActionEvent.AddCustomizedItemToCart(b,c))

            }

            override fun onSecondaryAction() {
                viewModel.handleCartActionEvent(CartActionEvent.AddNewPizzaWithoutCustomization(b,c))
                setStoredName("Cart Screen")
                viewModel.onCartAnalyticEvent(CartScreenEvent.AddNewCustomizationForSingleItem(b,c))
            }

        })
        repeatCustomizationSheetForNONEDVItem.show(
            supportFragmentManager,
            "RepeatCustomizationSheetForNonEDVITem"
        )
    }

    /**
     * Fades out the confetti overlay, then hides it, stops the Lottie animation
     * and shows the cart content again.
     */
    private fun hideLoadingOverlay() {
        // Clearing the click listener first stops repeated taps from starting another fade.
        binding.offerConfettiView.root.setOnClickListener(null)
        val root = binding.offerConfettiView.root

        fadeOutThenRun(root) {
            ViewUtils.hide(binding.offerConfettiView.root)
            binding.lottieAnimation.cancelAnimation()
            ViewUtils.showView(binding.clRoot)
        }
    }

    private fun showSnackbar(text: String) {
        val snackbar = Util.makeSnackbar(this, binding.coordinatorLayout, text, Snackbar.LENGTH_SHORT)
        snackbar.show()
        snackbar.setAction(R.string.close) {
            snackbar.dismiss()
            snackbar.view.elevation = 50f
            snackbar.show()
        }
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.dom_silver))
    }

    private fun dismissPricingBottomSheet() {
        // Must only be called while the sheet is attached; otherwise the cast of null throws.
        val abstractPricingBottomSheet = supportFragmentManager.findFragmentByTag("AbstractPricingBottomSheet")
        (abstractPricingBottomSheet as AbstractPricingBottomSheet).dismiss()
    }

    private fun dismissLoyaltyNudge() {
        // Dismisses only a visible nudge sheet; an absent or hidden sheet is left alone.
        LoyaltyNudgeAtCheckoutBottomSheet.TAG.let { tag ->
            supportFragmentManager.findFragmentByTag(tag)
                .let { fragment -> (if (fragment is LoyaltyNudgeAtCheckoutBottomSheet) fragment else null)
                    ?.takeIf { it.isVisible }
                    ?.safeDismiss()
                }
        }
    }

    private fun onPnrResponse(response: PnrResponse?) {
        // A null PNR response is ignored. Otherwise a screen view is logged and the station
        // chooser opens.
        if (response != null) {
            JFlEvents.getInstance().screenViewEvents.screenView("Cart Screen").sendEvent()
            openStationChooserWithPnr(response)
        }
    }

    /**
     * Fills the sticky address bar for train delivery, delivery or pickup,
     * and hides it when there is no address to show.
     */
    private fun updateStickyAddress(stickyAddressState: StickyAddressState) {
        val binding = binding.cartAddressState

        // Train delivery with an address type shows the type and the station prefix and hides the
        // time. The address text view is shown but keeps its previous text.
        if (!stickyAddressState.addressType.isNullOrEmpty()
            && DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)
        ) {
            ViewUtils.showView(binding.tvCartAddress)
            ViewUtils.showView(binding.tvAddressSticky)
            binding.tvCartAddress.text = stickyAddressState.addressType
            binding.tvDeliveryTo.text = getString(R.string.station_dash)
            ViewUtils.hide(binding.tvDeliveryTime)
        }
        else if (!stickyAddressState.addressType.isNullOrEmpty()
            && !stickyAddressState.address.isNullOrEmpty()
        ) {
            ViewUtils.showView(binding.tvCartAddress)
            ViewUtils.showView(binding.tvAddressSticky)

            binding.tvCartAddress.text = stickyAddressState.addressType
            // The address follows a "| " separator; for example, Work with "12 Main St" shows Work
            // next to "| 12 Main St".
            binding.tvAddressSticky.text = "| " + (stickyAddressState.address)

            if (stickyAddressState.isDeliverySelected) {
                // A time-service guarantee shows the lightning icon (hidden if it fails to load),
                // the delivery time, the "to" text and the guarantee HTML; otherwise all four are
                // hidden.
                if (stickyAddressState.isTimeServiceGuarantee) {
                    binding.ivStickyIcon.loadImageWithFallback(stickyAddressState.lightingBoltIcon) {
                        ViewUtils.hide(binding.ivStickyIcon)
                    }
                    ViewUtils.showView(binding.ivStickyIcon)
                    ViewUtils.showView(binding.tvDeliveryTime)
                    binding.tvDeliveryTime.text = stickyAddressState.deliveryTime
                    ViewUtils.showView(binding.tvDeliveryTo)
                    binding.tvOrderText.text =
                        UtilKt.toSpannedHtml(stickyAddressState.deliveryGuaranteeText)

                    ViewUtils.showView(binding.tvOrderText)
                } else {
                    ViewUtils.hide(binding.ivStickyIcon)
                    ViewUtils.hide(binding.tvDeliveryTime)
                    ViewUtils.hide(binding.tvDeliveryTo)
                    ViewUtils.hide(binding.tvOrderText)
                }
                if (stickyAddressState.isAdvanceOrder) {
                    ViewUtils.showView(binding.tvDeliveryTime)
                    // In this delivery branch the separator is always "to", so a time of "30 mins"
                    // reads "30 mins to ".
                    val to = if (stickyAddressState.isDeliverySelected) "to" else "|"
                    binding.tvDeliveryTime.text =
                        "${stickyAddressState.deliveryTime} $to "
                }

            } else {
                if (!StringUtils.isEmpty(stickyAddressState.selectedStoreData)) {
                    // orderType must be set whenever store data is present, and it must also pass
                    // DeliveryType.valueOf in updateStickyIcon.
                    updateStickyIcon(stickyAddressState.orderType!!)
                }

                if (stickyAddressState.isAdvanceOrder) {
                    ViewUtils.showView(binding.tvDeliveryTime)
                    // In this pickup branch the separator is always "|", so "30 mins" reads "30
                    // mins | ".
                    val to = if (stickyAddressState.isDeliverySelected) "to" else "|"
                    binding.tvDeliveryTime.text =
                        "${stickyAddressState.deliveryTime?.let { "$it " }}$to "

                }
            }
        }
        else {
            // With no address type or no address, the whole sticky bar is hidden; nothing in this
            // method shows its root again.
            ViewUtils.hide(binding.root)
        }
    }
    private var gpsEnabled: Boolean = false

    var itemPosition = 0

    // Refreshes the cart according to the request code returned by the launched screen
    var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setCartName("Cart Screen")
            // setCartName runs first, then the refresh follows REQUEST_CODE_FROM_NEXT_GEN_CART:
            // 101 and 104 refresh the address, 13 refreshes after the request, and 102 does
            // nothing. Anything else, including a result with no data where the code reads as
            // null, checks request_code for 13 and otherwise refreshes the cart. For example, a
            // cancelled result with no data ends in RefreshCart.
            when (result.data?.getIntExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 0)) {
                101 -> cartViewModel.handleCartActionEvent(CartActionEvent.RefreshAddress)
                13 -> cartViewModel.handleCartActionEvent(CartActionEvent.RefreshAfterRequest)
                102 -> {}
                104 -> cartViewModel.handleCartActionEvent(CartActionEvent.RefreshAddress)
                else -> {
                    if (result.data?.getIntExtra("request_code", 0) == 13) {
                        cartViewModel.handleCartActionEvent(CartActionEvent.RefreshAfterRequest)
                    } else {
                        cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
                    }
                }
            }
        }
        /**
         * Only this class can replace the launcher.
         */
        private set

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded after the base handling so the location manager receives the permission
        // results for resolveLocation's tracking.
        jflLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun dismissProgressDialog() {
        (supportFragmentManager.findFragmentByTag("DialogFullScreenProgress") as? DialogFullScreenProgress)?.dismiss()
    }

    fun showCartScreen(){
        val deeplink = "Cart Screen"
        val source: Uri? = null
        val closeOtherCartScreen = false
        val showTipDialog = false
        try {
            // Hands a fixed deeplink name to Util.handleDeeplink with no source URI and both flags
            // off; failures are only logged.
            Util.handleDeeplink(this, deeplink, source, closeOtherCartScreen, showTipDialog)
        } catch (e: Exception) {
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message)
        }

    }

    private var jflRequireCentralisedLocationManagerTimeout: Runnable? = Runnable {
        // Posted with a 3000 ms delay in onPermissionGranted; if no location callback arrives
        // first, it drops the handler.
        if (handler != null) {
            handler = null
        }
    }

    override fun gpsStatus(status: Boolean) {
        // The status is only stored.
        gpsEnabled = status
    }

    public override fun onBackPressed() {
        // The cart name is set just before the default back handling, and only if
        // openHomeIfTaskRoot runs the callback.
        openHomeIfTaskRoot { setCartName("Cart Screen"); super.onBackPressed() }
        // The analytics event is sent even when the activity goes home or finishes.
        cartViewModel.onCartAnalyticEvent(CartScreenEvent.ProceedToCheckoutEvent)

    }

    override fun onProviderDisabled(type: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: binding comes before setupViews and the button setup, the view model
        // before the CMS fetch, the reorder id and the duplicate check, and the observers come
        // last.
        binding = ActivityNextGenCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupPlaceOrderButton()
        // Same owner as the viewModel getter, so both names reach one activity-scoped instance.
        cartViewModel = ViewModelProvider(this)[NextGenCartViewModel::class.java]

        cartViewModel.fetchCartCMSModules()

        val reorderId = this.reorderId
        // A reorder id from the intent is passed to the view model once, right after the first
        // fetch is requested.
        if (reorderId != null) cartViewModel.handleCartActionEvent(CartActionEvent.SetReorderId(reorderId))

        // Advance-order slots are fetched only when the view model reports an advance order.
        if(cartViewModel.isAdvanceOrder()) advanceOrderViewModel.fetchAdvanceOrderTimeSlots(isFromCart = true)

        lifecycleScope.launch {
            // Runs in lifecycleScope and attaches the duplicate-order LiveData observer.
            checkDuplicateOrder()
        }

        setupObservers()
        // The scroll listener is attached last, after setupViews has installed the linear layout
        // manager.
        setupScrollListener()
    }

    private fun requestLocationUpdates() {
        // Asks LocationUtil to check the location settings, passing the inherited location manager
        // and this activity as context and callback.
        LocationUtil.checkLocationSettings(3, mLocationManager, this, this, false)
    }

    override fun onResume() {
        super.onResume()
        setCartName("Cart Screen")
        // Location updates are requested on each resume only when both the delivery and the train
        // delivery preferences are false.
        if (!PrefUtil.getBoolean2(this, "pref_is_delivery", false) && !PrefUtil.getBoolean2(this, "isDeliverOnTrain", false)) {
            requestLocationUpdates()
        }
        changeHomeStatusBar()
    }

    override fun onLastLocationUpdate(location: Location?) {
        // A null location leaves the last coordinates unchanged.
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
    }

    override fun onLocationCallBackResult(locationResult: LocationResult?, type: Int) {
        // The first callback cancels the pending 3000 ms timeout and drops the handler. A result
        // without a last location keeps the old coordinates.
        if (handler != null && jflRequireCentralisedLocationManagerTimeout != null) {
            handler!!.removeCallbacks(jflRequireCentralisedLocationManagerTimeout!!)
            handler = null
        }
        if (locationResult != null && locationResult.lastLocation != null) {
            latitude = locationResult.lastLocation!!.latitude
            longitude = locationResult.lastLocation!!.longitude
        }
    }

    override fun onPermissionDenied(type: Int) {
    }

    override fun onPermissionGranted(type: Int) {
        // A new Handler is created on the calling thread's looper for each grant, and any earlier
        // handler is simply replaced.
        handler = Handler()
        jflRequireCentralisedLocationManagerTimeout?.let {
            handler!!.postDelayed(it, 3000L)
        }
    }

    override fun onLocationUpdateViaIp(locationModel: IpLocationModel.LocationModel?) {
    }

    override fun onLocationError() {}

    private fun closeCartScreen() {

        // Pops the top back-stack entry at once, which is the vehicle details fragment when
        // present, and hides the keyboard.
        supportFragmentManager.popBackStackImmediate()
        Util.hideKeyboard(this)
    }

    private fun showPricingBottomSheet(calculationModule: CartCalculationModule) {
        // The pricing sheet must already be attached, since the cast throws on null. After the
        // sheet is updated, the progress shown for an optional-charge change is dismissed.
        val pricingBottomSheet = (supportFragmentManager.findFragmentByTag("AbstractPricingBottomSheet") as AbstractPricingBottomSheet)
        pricingBottomSheet.updateCalculation(calculationModule)
        dismissProgressDialog()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Hides the savings Lottie once the animation in the bottom animation layout ends.
        ViewUtils.hide(binding.bottomLayout.savingsLayout.savingLottieAnimation)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onClick(view: View?) {
        val viewId = view?.id
        // Routes clicks by view id; ids without a branch are ignored.
        when (viewId) {
            R.id.select_address_btn -> {
                // The two select-address buttons open the same saved-address sheet.
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.ShowDeliveryInfoEvent)
                showSelectAddressSheet()
            }
            R.id.add_address_btn -> {
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.AddAddressEvent)
                cartViewModel.handleCartActionEvent(CartActionEvent.AddNewAddress)
            }
            R.id.set_location_add_address_btn -> {
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.SetLocationAddAddressEvent)
                cartViewModel.handleCartActionEvent(CartActionEvent.SetLocationAddAddress)
            }
            R.id.selectOrAddAddressBtn -> {
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.ShowDeliveryInfoEvent)
                showSelectAddressSheet()
            }
            R.id.add_new_address_btn -> {
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.AddNewAddressEvent)
                cartViewModel.handleCartActionEvent(CartActionEvent.AddNewAddress)
            }
            R.id.cartToolbarAddressState -> {
                // In train delivery, the address tap reports analytics and hands off to the view
                // model's train delivery address flow; otherwise the view model handles it as a
                // toolbar address click.
                if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                    cartViewModel.onCartAnalyticEvent(CartScreenEvent.OpenOfferDetailsEvent)
                    cartViewModel.onTrainDeliveryAddressClick()
                } else {
                    cartViewModel.handleCartActionEvent(CartActionEvent.ToolbarAddressClicked)
                }
            }
            R.id.btPlaceOrder -> {
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.EditAddressEvent)
                // When offline, place order shows the no-internet error; when online, it runs the
                // duplicate check with placeOrder true.
                if (Util.isNetworkAvailable(this)) {
                    checkDuplicateOrderAndProceed(true)
                } else {
                    showCartError("", "", true)
                }
               // The elvis operator runs the analytics call only when paymentOptions is null.
               paymentOptions?:cartViewModel.onCartAnalyticEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
            }
            R.id.paymentOptionLayout -> {
                // During train delivery the option row does nothing. Otherwise the change is
                // reported, PIGGYBANK shows a toast, and any other option opens the payment page.
                if (!DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                    cartViewModel.onCartAnalyticEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
                    if (Util.isNetworkAvailable(this)) {
                        if(paymentOptions!=null && "PIGGYBANK".equals(paymentOptions?.paymentId, ignoreCase = true))
                        {
                            Toast.makeText(
                                this,
                                getString(R.string.text_uncheck_dominos_wallet_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        else cartViewModel.handleCartActionEvent(CartActionEvent.OpenNextPaymentPage())
                    } else {
                        showCartError("", "", true)
                    }
                }
            }
            // Cash on delivery goes through the loyalty nudge logic with the cash flag set.
            R.id.clPayOnCOD -> proceedToPayment(true)
            R.id.clPayOnline -> {
                // Pay online mirrors the option row: it reports the change, checks the network,
                // blocks PIGGYBANK with a toast, and then calls proceedToPayment with the
                // pay-online flag.
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
                if (Util.isNetworkAvailable(this)) {
                    if(paymentOptions!=null && "PIGGYBANK".equals(paymentOptions?.paymentId, ignoreCase = true))
                    {
                        Toast.makeText(
                            this,
                            getString(R.string.text_uncheck_dominos_wallet_message),
                            Toast.LENGTH_LONG
                        ).show()
                     }
                    else proceedToPayment(false,true)
                } else{
                    showCartError("", "", true)
                }
            }
            R.id.llCoupon -> {
                openNextGenOffers()
                cartViewModel.onCartAnalyticEvent(CartScreenEvent.ReturnToCartEvent)
            }
            R.id.promoSticky -> {
                // Uses the first promo banner module. Without one, or without a nav action,
                // nothing happens, and exceptions are logged.
                try {
                    // Extract CartPromoBanner from modules list if it exists
                    val module = modules
                        .filterIsInstance<CartPromoBannerModule>()
                        .firstOrNull()

                    // If navAction is found, handle it
                    module?.navAction?.let { action ->
                        handleCouponAction(action, module.title)
                    }
                } catch (e: Exception) {
                    println(DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message))
                }
            }
            R.id.fl_container_cart -> {
                // Tapping the fragment container pops the vehicle details fragment.
                closeCartScreen()
            }

            else -> {}
        }
    }

    private fun playOfferAnimation(preloadCartResources : PreloadCartResources){
        // If the CMS Lottie fails, the bundled asset offerconfettisample.json is used instead.
        playLottieAnimationThroughUrl(binding.offerConfettiView.lottieOffer, preloadCartResources.offerLottieAnimationUrl, false) {
            binding.offerConfettiView.lottieOffer.clearAnimation()
            binding.offerConfettiView.lottieOffer.setAnimation("offerconfettisample.json")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        setStoredName("Cart Screen")
        // The view model is told after the base teardown.
        cartViewModel.handleCartActionEvent(CartActionEvent.OnScreenDestroyed)
    }

    override fun onStop() {
        super.onStop()
        setStoredName("Cart Screen")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Every new intent refreshes the cart. setIntent is not called, so getIntent keeps
        // returning the original intent and handleAdvanceOrderCtaAction does not see a CTA_ACTION
        // from the new one.
        cartViewModel.handleCartActionEvent(CartActionEvent.RefreshCart)
    }
}
