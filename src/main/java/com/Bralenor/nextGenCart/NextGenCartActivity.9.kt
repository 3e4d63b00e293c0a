package com.Bralenor.nextGenCart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.x
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.domain.CartServerItemDataForCombo
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.CurbSideStoreListUseCase
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.PaymentUIState
import com.Bralenor.nextGenCart.presentation.StickyAddressState
import com.Bralenor.nextGenCart.presentation.UserAddressState
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.bottomSheet.AbstractPricingBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.DuplicateOrderListener
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForEDV
import com.Bralenor.nextGenCart.presentation.bottomSheet.RepeatCustomizationBottomSheetForNonEDVItem
import com.Bralenor.nextGenCart.util.ImageRequestListener
import com.Bralenor.nextGenCart.util.fadeOutThenRun
import com.Bralenor.nextGenCart.util.loadImageWithFallback
import com.Bralenor.nextGenCart.util.percentageToDp
import com.Bralenor.nextGenCart.util.setFilledRoundedBackground
import com.Bralenor.nextGenCart.util.setStrokedRoundedBackground
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewVisibilityHelper
import com.Bralenor.utils.extension.setStrikeThrough
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.airbnb.lottie.p
import com.bralenor.srilanka.R
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit

class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {
    lateinit var viewModel: NextGenCartViewModel

    private lateinit var modules: ArrayList<Module>
    private lateinit var cartAdapter: ModuleAdapter
    private lateinit var userAddressState: x<UserAddressState>
    private lateinit var stickyAddressState: x<StickyAddressState>
    private var pickUpStations: ArrayList<PickUpStation>? = null
    private var selectedAddress : MyAddress? = null
    private var duplicateOrderResponse: DuplicateOrderResponse? = null
    private var hasPendingUpdate = false

    /**
     * Opens the advance order flow for the cart address module when the screen
     * was started with the "advanceOrder" CTA action.
     */
    private fun handleAdvanceOrderCtaAction() {
        val ctaAction = intent.getStringExtra("CTA_ACTION")
        if (ctaAction != null && ctaAction == "advanceOrder") {
            val moduleIndex = viewModel.getModuleIndex("CART_ADDRESS")
            if (moduleIndex != null) {
                // This assumes the module at the "CART_ADDRESS" index is a CartAddressModule; any
                // other module type makes the cast throw. A null index means no such module, and
                // nothing opens.
                val module = modules[moduleIndex] as CartAddressModule
                openAdvanceOrderTimeSelection(
                    module.moduleProps,
                    module.orderFulfilmentTime,
                    module.properties,
                    true
                )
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
    private fun updatePayButtons(
        showPayButton: Boolean,
        paymentUIState: PaymentUIState
    ) {
        val showCODHandlingPayButtonsView = paymentUIState.isShowCODHandlingPayButtonsView
        val payOnlineText = paymentUIState.payOnlineText
        val payOnDeliveryText = paymentUIState.payOnDeliveryText
        val codCharge = paymentUIState.cashPaymentCharge
        val onlineCharge = paymentUIState.onlinePaymentCharge
        val codGross = paymentUIState.cashPaymentStrikeThroughPrice

        if (showPayButton) {
            // Both charges must be non-null for the split COD/online buttons. Otherwise the single
            // pay button is shown even when the state asks for the split view.
            if (showCODHandlingPayButtonsView && codCharge != null && onlineCharge != null) {
                ViewVisibilityHelper.hide(binding.bottomLayout.singlePayButtonView.root)
                ViewVisibilityHelper.showView(binding.bottomLayout.codHandlingPayButtonsView.root)
                val bottomLayout = binding.bottomLayout.codHandlingPayButtonsView
                val bottomEnableRound = percentageToDp(80f, false)
                bottomLayout.layoutMessageShape.messageShapedMaskedView.updateShape(bottomEnableRound)
                ViewVisibilityHelper.showView(bottomLayout.tvPayWithStrikeThrough)
                bottomLayout.tvPayWithStrikeThrough.setStrikeThrough()

                bottomLayout.clPayOnCOD.setStrokedRoundedBackground(
                    ContextCompat.getColor(
                        this,
                        R.color.charcoal_grey
                    ), dpToPx(6f), dpToPx(2f)
                )
                bottomLayout.clPayOnline.setFilledRoundedBackground(
                    ContextCompat.getColor(
                        this,
                        R.color.dominos_red
                    ), cornerRadius = dpToPx(6f)
                )

                // Labels and the struck-through price are only overwritten when a value is
                // present, so a null keeps whatever text the view already shows.
                if (payOnDeliveryText != null) {
                    bottomLayout.tvPayOnDelivery.text = payOnDeliveryText
                }
                if (payOnlineText != null) {
                    bottomLayout.tvPayOnline.text = payOnlineText
                }
                // These cannot be null here because the condition above checked both charges.
                bottomLayout.tvCodCharge.text = codCharge
                bottomLayout.tvOnlineCharge.text = onlineCharge
                if (codGross != null) {
                    bottomLayout.tvPayWithStrikeThrough.text = codGross
                }
            } else {
                ViewVisibilityHelper.showView(binding.bottomLayout.singlePayButtonView.root)

                ViewVisibilityHelper.hide(binding.bottomLayout.codHandlingPayButtonsView.root)
            }
        } else {
            ViewVisibilityHelper.hide(binding.bottomLayout.singlePayButtonView.root)
            ViewVisibilityHelper.hide(binding.bottomLayout.codHandlingPayButtonsView.root)
        }
    }

    /**
     * Shows the duplicate order sheet when a possible duplicate was reported and no order was
     * placed within the configured time, otherwise moves on to the payment page.
     */
    private fun checkDuplicateOrderAndProceed(placeOrder: Boolean) {
        val configResponse = Util.getCachedConfigResponse(this)

        // Any of these skips the duplicate check: missing config, the feature flag off, no
        // duplicate response, no duplicate possibility, or an empty message. Every path, whether
        // it shows the sheet or opens payment, tracks the same two checkout goals.
        if (configResponse == null || !configResponse.isDuplicateOrderRequired || duplicateOrderResponse == null ||
            !duplicateOrderResponse!!.duplicatePossibility || StringUtils.isEmpty(duplicateOrderResponse!!.duplicateOrderMessage)
        ) {
            viewModel.onCartAction(CartActionEvent.OpenNextPaymentPage(placeOrder = placeOrder))
            VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
            VwoImplementation.getInstance().trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
        } else {
            // A stored timestamp of 0 means no order time was recorded, so the duplicate sheet is
            // always shown. A negative value reaches the last branch and goes straight to payment.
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
                // The elapsed time since the stored timestamp is truncated to whole minutes. For
                // example, 1,859,000 ms is 30 minutes 59 seconds, which becomes 30 minutes. With
                // duplicateOrderTimeInMin set to 30, that goes straight to payment, because the
                // sheet needs strictly more than the configured minutes.
                val timeDifference: Long = System.currentTimeMillis() - PrefUtil.getLong2(
                    this@NextGenCartActivity,
                    "pref_duplicate_order_time_stamp", 0
                )
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(timeDifference)

                if (minutes > configResponse.duplicateOrderTimeInMin) {
                    showDuplicateOrderSheet(placeOrder)
                    VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                    VwoImplementation.getInstance()
                        .trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
                } else {
                    viewModel.onCartAction(CartActionEvent.OpenNextPaymentPage(placeOrder = placeOrder))
                    VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                    VwoImplementation.getInstance()
                        .trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
                }
            } else {
                viewModel.onCartAction(CartActionEvent.OpenNextPaymentPage(placeOrder = placeOrder))
                VwoImplementation.getInstance().trackGoal("BEGINCHECKOUT")
                VwoImplementation.getInstance().trackGoal("CarttoBeginCheckoutNextGenCouponsmsgv1")
            }
        }
    }

    private fun onCurbSideStoreListLoaded(useCase: CurbSideStoreListUseCase) {
        // The stations are kept in a field so the list shown next, and any later display of it,
        // read the same data.
        pickUpStations = useCase.pickUpStations
        showCurbSideStoreList()
    }

    private fun showRepeatCustomizationEdv(
        b: List<CartItemModel>,
        comboServerData: CartServerItemDataForCombo,
        topBannerTitle: String,
        bottomBannerTitle: String,
        c: ValidItem
    ) {

        // The sheet takes an ArrayList, so the list passed in must be an ArrayList at runtime, or
        // the cast throws.
        val repeatCustomizationSheetForEDV =
            RepeatCustomizationBottomSheetForEDV.newInstance(b as ArrayList<CartItemModel>, comboServerData, topBannerTitle, bottomBannerTitle)
        repeatCustomizationSheetForEDV.show(
            supportFragmentManager,
            "RepeatCustomizationSheetForEDV"
        )
        repeatCustomizationSheetForEDV.setRepeatCustomizationListener(object : DuplicateOrderListener {
            override fun onPrimaryAction() {
                viewModel.onCartAction(CartActionEvent.AddEDVItemsToCart(b,c))
            }

            override fun onSecondaryAction() {
                val i = Intent(this@NextGenCartActivity,NextGenEdvActivity::class.java)
                // The new-customization event is sent to the view model before the EDV screen is
                // launched, so the pending combo data is recorded before that screen starts.
                viewModel.onCartScreenEvent(CartScreenEvent.AddNewCustomizationForEdvItem(b as ArrayList<CartItemModel>,c))
                activityResultLauncher.launch(i)
                updateCartTitle("Cart Screen")
            }

        })
    }

    /**
     * This is true only when the package name object exists and its android value is non-empty.
     */
    private fun hasAndroidPackageName(paymentOption: PaymentOptions?): Boolean {
        if (paymentOption?.packageName != null) {
            if (!StringUtils.isEmpty(paymentOption.packageName?.android)) {
                return true
            }
        }
        return false
    }

    private fun loadLottieAnimation(animationUrl: String) {
        try {
            p
                .A(this, animationUrl).d { composition ->
                    binding.lottieAnimation.setComposition(
                        composition
                    )
                    binding.lottieAnimation.i(
                        object : AnimatorListenerAdapter() {
                            // The loading overlay is dismissed only once the animation finishes
                            // playing.
                            override fun onAnimationEnd(animation: Animator) {
                                hideLoadingOverlay()
                            }
                        }
                    )
                }.c {
                    ViewVisibilityHelper.hide(binding.lottieAnimation)
                }
        } catch (e: Exception) {
            // Any exception while loading the animation is logged and otherwise ignored, leaving
            // the overlay as it is.
            DominosLog.logError("Cart Screen", e.message)
        }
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
        repeatCustomizationSheetForNONEDVItem.setRepeatCustomizationListener(object : DuplicateOrderListener {
            override fun onPrimaryAction() {
                viewModel.onCartAction(CartActionEvent.AddCustomizedItemToCart(b,c))

            }

            override fun onSecondaryAction() {
                // The item is added without customization, the title is reset, and then the
                // customization event is raised, in that order.
                viewModel.onCartAction(CartActionEvent.AddNewPizzaWithoutCustomization(b,c))
                updateCartTitle("Cart Screen")
                viewModel.onCartScreenEvent(CartScreenEvent.AddNewCustomizationForSingleItem(b,c))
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
        // The click listener is removed before fading so taps during the fade do not trigger the
        // overlay again.
        binding.offerConfettiView.root.setOnClickListener(null)
        val root = binding.offerConfettiView.root

        // Hiding the overlay, stopping the animation and showing the cart all wait until the fade
        // has finished.
        fadeOutThenRun(root) {
            ViewVisibilityHelper.hide(binding.offerConfettiView.root)
            binding.lottieAnimation.m()
            ViewVisibilityHelper.showView(binding.clRoot)
        }
    }

    private fun showSnackbar(text: String) {
        val snackbar = Util.makeSnackbar(this, binding.coordinatorLayout, text, Snackbar.LENGTH_SHORT)
        snackbar.S()
        snackbar.e0(R.string.close) {
            snackbar.v()
            snackbar.F().elevation = 50f
            snackbar.S()
        }
        snackbar.g0(ContextCompat.getColor(this, R.color.dom_silver))
    }

    private fun dismissPricingBottomSheet() {
        // Only call this while a pricing sheet is attached under this tag; the cast does not
        // accept a null result.
        val abstractPricingBottomSheet = supportFragmentManager.m0("AbstractPricingBottomSheet")
        (abstractPricingBottomSheet as AbstractPricingBottomSheet).dismiss()
    }

    private fun dismissLoyaltyNudge() {
        // This does nothing unless a fragment under the tag exists, is a
        // LoyaltyNudgeAtCheckoutBottomSheet and is currently visible.
        LoyaltyNudgeAtCheckoutBottomSheet.getSheetTag().let { tag ->
            supportFragmentManager.m0(tag)
                .let { fragment -> (if (fragment is LoyaltyNudgeAtCheckoutBottomSheet) fragment else null)
                    ?.takeIf { it.isVisible }
                    ?.safeDismiss()
                }
        }
    }

    private fun onPnrResponse(response: PnrResponse?) {
        // A null response is ignored: no screen tracking and no handling.
        if (response != null) {
            trackScreen("Cart Screen")
            handlePnrResponse(response)
        }
    }

    /**
     * Fills the sticky address bar for train delivery, delivery or pickup,
     * and hides it when there is no address to show.
     */
    private fun updateStickyAddress(stickyAddressState: StickyAddressState) {
        val binding = binding.cartAddressState

        // The train-delivery case is checked first and needs only addressType, not an address. It
        // shows the station label and hides the delivery time.
        if (!stickyAddressState.addressType.isNullOrEmpty()
            && DominosPreferences.getInstance6().getBoolean("isDeliverOnTrain", false)
        ) {
            ViewVisibilityHelper.showView(binding.tvCartAddress)
            ViewVisibilityHelper.showView(binding.tvAddressSticky)
            binding.tvCartAddress.text = stickyAddressState.addressType
            binding.tvDeliveryTo.text = getString(R.string.station_dash)
            ViewVisibilityHelper.hide(binding.tvDeliveryTime)
        }
        else if (!stickyAddressState.addressType.isNullOrEmpty()
            && !stickyAddressState.address.isNullOrEmpty()
        ) {
            ViewVisibilityHelper.showView(binding.tvCartAddress)
            ViewVisibilityHelper.showView(binding.tvAddressSticky)

            binding.tvCartAddress.text = stickyAddressState.addressType
            // The leading "| " separates the address from the address type shown before it.
            binding.tvAddressSticky.text = "| " + (stickyAddressState.address)

            if (stickyAddressState.isDeliverySelected) {
                if (stickyAddressState.isTimeServiceGuarantee) {
                    binding.ivStickyIcon.loadImageWithFallback(
                        stickyAddressState.lightingBoltIcon,
                        object : ImageRequestListener {
                            override fun onSuccess() {
                                ViewVisibilityHelper.showView(binding.ivStickyIcon)
                            }

                            override fun onFailure() {
                                ViewVisibilityHelper.hide(binding.ivStickyIcon)
                            }
                        }
                    )
                    // The icon is shown right away. The image callback hides it again if loading
                    // fails.
                    ViewVisibilityHelper.showView(binding.ivStickyIcon)
                    ViewVisibilityHelper.showView(binding.tvDeliveryTime)
                    binding.tvDeliveryTime.text = stickyAddressState.deliveryTime
                    ViewVisibilityHelper.showView(binding.tvDeliveryTo)
                    binding.tvOrderText.text =
                        UtilKt.toSpannedHtml(stickyAddressState.deliveryGuaranteeText)

                    ViewVisibilityHelper.showView(binding.tvOrderText)
                } else {
                    ViewVisibilityHelper.hide(binding.ivStickyIcon)
                    ViewVisibilityHelper.hide(binding.tvDeliveryTime)
                    ViewVisibilityHelper.hide(binding.tvDeliveryTo)
                    ViewVisibilityHelper.hide(binding.tvOrderText)
                }
                if (stickyAddressState.isAdvanceOrder) {
                    ViewVisibilityHelper.showView(binding.tvDeliveryTime)
                    // Inside this delivery branch isDeliverySelected is always true, so the suffix
                    // is always "to". For example, a deliveryTime of "7:30 PM" gives "7:30 PM to
                    // ". This replaces the text set a few lines above.
                    val to = if (stickyAddressState.isDeliverySelected) "to" else "|"
                    binding.tvDeliveryTime.text =
                        "${stickyAddressState.deliveryTime} $to "
                }

            } else {
                if (!StringUtils.isEmpty(stickyAddressState.selectedStoreData)) {
                    // orderType must be non-null whenever selectedStoreData is non-empty, or the
                    // non-null assertion throws.
                    updateStickyIcon(stickyAddressState.orderType!!)
                }

                if (stickyAddressState.isAdvanceOrder) {
                    ViewVisibilityHelper.showView(binding.tvDeliveryTime)
                    // This branch runs only when delivery is not selected, so the suffix is always
                    // "|". For example, "7:30 PM" gives "7:30 PM | ".
                    val to = if (stickyAddressState.isDeliverySelected) "to" else "|"
                    binding.tvDeliveryTime.text =
                        "${stickyAddressState.deliveryTime?.let { "$it " }}$to "

                }
            }
        }
        else {
            // With no address type or address, the whole sticky bar is hidden rather than left
            // with stale text.
            ViewVisibilityHelper.hide(binding.root)
        }
    }

    companion object
}
