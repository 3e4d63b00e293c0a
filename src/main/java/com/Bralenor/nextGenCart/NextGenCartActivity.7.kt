package com.Bralenor.nextGenCart

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.x
import com.Bralenor.MyApplication
import com.Bralenor.activity.MenuDetailActivity
import com.Bralenor.activity.fragment.next_gen_home.offers.MilestoneOfferBottomSheet
import com.Bralenor.activity.irctc.ChooseStationActivity
import com.Bralenor.activity.location.presentation.activities.ManualLocationSearchActivity
import com.Bralenor.activity.trackorder.TrackOrderActivity
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.CrossSellResponse
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.domain.PromoDiscountAllocationItem
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.CartUiController
import com.Bralenor.nextGenCart.presentation.CurbSideStoreListUseCase
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.presentation.bottomSheet.CartErrorBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.CouponApplicableItemsBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.DeliveryGuaranteeBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.IrctcTnCBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet
import com.Bralenor.nextGenCart.presentation.bottomSheet.NextGenDuplicateOrderBottomSheet
import com.Bralenor.nextGenCart.util.getDuplicateOrderMessage
import com.Bralenor.nextGenCart.util.getLastOrderDeliveryType
import com.Bralenor.nextGenCart.util.getLastOrderId
import com.Bralenor.nextGenCart.util.getNetPriceString
import com.Bralenor.nextGenCart.util.getTotalQuantity
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {

    private var latitude: Double? = null
    private var longitude: Double? = null
    private var handler: Handler? = null
    private var isScreenResumed = false
    private var pickUpStations: ArrayList<PickUpStation>? = null
    private var isCartLoaded = false

    lateinit var viewModel: NextGenCartViewModel

    var duplicateOrderResponse: DuplicateOrderResponse? = null

    private var cartUiController: CartUiController? = null
    private var moduleAdapter: ModuleAdapter? = null
    private var modules: ArrayList<Module> = ArrayList()

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val jflLocationManager: JflLocationManager = JflLocationManager(this)

    private val curbSideStoreList: x<CurbSideStoreListUseCase> = x()

    private lateinit var addressLauncher: ActivityResultLauncher<Intent>

    private var locationTimeoutRunnable: Runnable? = null

    companion object

    /**
     * Any failure here is logged and swallowed, so the station chooser simply does not open. A
     * null pnrResponse fails the Parcelable cast and ends up in the catch block. The block under
     * apply runs only when the stored PNR string is non-null.
     */
    private fun openStationChooserWithPnr(pnrResponse: PnrResponse?) {
        try {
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
            // Dismissing the sheet in any way reports OnMilestoneOfferDismissed. Confirming or
            // removing the offer also sends its own event, carrying invalidReason.
            viewModel.sendActionEvent(CartActionEvent.OnMilestoneOfferDismissed)
        }
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
        bottomSheet.setOfferRemovedListener(object : MilestoneOfferBottomSheet.OfferRemovedListener {
            override fun onConfirmed() {
                viewModel.sendScreenEvent(CartScreenEvent.SendOfferDetailsBottomSheetCloseEvent(invalidReason))
            }

            override fun onOfferRemoved(offer: String) {
                viewModel.sendScreenEvent(
                    CartScreenEvent.OnOfferRemovedFromMoreDetailsBottomSheet(
                        offer, invalidReason
                    )
                )
            }
        })
    }

    private fun openNextGenOffers(ngcSource: String? = null) {
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
        val intent = Intent(this, NextGenOffersActivity::class.java)
        intent.putExtra("next_gen_cart_response", viewModel.cartResponse)
        intent.putExtra("is_from_cart", true)
        intent.putExtra("ngc_source", ngcSource)
        // Request code 13 travels as an extra, because the launcher carries no request code of its
        // own.
        intent.putExtra("request_code", 13)
        intent.putExtra("PAYMENT_PROVIDER", viewModel.paymentUiState.value.paymentProviderModel)

        resultLauncher.launch(intent)
        setStoredName("Cart Screen")
    }

    private fun showCouponConfetti(
        confettiMessageFromBackend: String?, promoApplied: String, couponSavings: Double
    ) {
        ViewUtils.showView(binding.offerConfettiView.root)

        ViewUtils.showView(binding.offerConfettiView.lottieOffer)
        ViewUtils.showView(binding.offerConfettiView.lottieOfferdiscount)

        binding.offerConfettiView.lottieOffer.playAnimation()
        binding.offerConfettiView.lottieOfferdiscount.playAnimation()
        val offerAppliedNew = getString(R.string.offer_applied_new)
        // The coupon code fills the single placeholder of the offer-applied string.
        val offerApplied = offerAppliedNew.format(promoApplied)
        // A backend message takes priority. Without one, the savings are formatted with
        // Double.toString, so 50 shows as "50.0".
        val description =
            confettiMessageFromBackend ?: getString(R.string.you_saved_x_with_this_coupon).format(
                couponSavings.toString()
            )

        binding.offerConfettiView.couponCode.text = offerApplied
        binding.offerConfettiView.couponCodeDescription.text = description

        ViewUtils.showView(binding.offerConfettiView.couponCodeDescription)
        ViewUtils.showView(binding.offerConfettiView.couponCode)
        binding.offerConfettiView.root.alpha = 1f
        // When the discount animation ends, the overlay is hidden and the main content is shown
        // again.
        binding.offerConfettiView.lottieOfferdiscount.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                //no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.hide(binding.offerConfettiView.root)
                binding.lottieAnimation.m()
                ViewUtils.showView(binding.clRoot)
            }

            override fun onAnimationCancel(animation: Animator) {
                //no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                //no-op
            }

        })
        // Tapping the overlay lets the user leave before the animation finishes.
        binding.offerConfettiView.root.setOnClickListener {
            hideLoadingOverlay()
        }
        viewModel.sendScreenEvent(CartScreenEvent.SendOfferConfettiEvent(offerApplied, description))
    }

    private fun showIrctcTnC() {
        try {
            val irctcTnCBottomSheet = IrctcTnCBottomSheet()
            irctcTnCBottomSheet.show(supportFragmentManager, IrctcTnCBottomSheet.TAG)
        } catch (e: Exception) {
            DominosLog.logError(
                "NEXT_GEN_CART_ACTIVITY", e.message
            )
        }
    }

    private fun showCouponApplicableItems(promoDiscountAllocationItem: PromoDiscountAllocationItem) {
        // The tag lookup stops repeated taps from stacking a second copy of the sheet while one is
        // already attached.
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
            // data[0] throws on an empty list. The catch block then logs it and goes straight to
            // proceedToOrder(true), so checkout continues without the nudge.
            val secondaryData = crossSellResponse.data[0]
            val loyaltyNudgeSheet = LoyaltyNudgeAtCheckoutBottomSheet.newInstance(
                uiData,
                secondaryData,
                cashHandlingChargeFlag,
                currentCartScreenSituatedPaymentPage
            )
            loyaltyNudgeSheet.setListener(object : LoyaltyNudgeAtCheckoutBottomSheet.BottomSheetListener {
                override fun onClose() {
                    viewModel.sendScreenEvent(CartScreenEvent.EditAddressEvent)
                    // With a cash handling charge, when the cart is not already on the payment
                    // page, closing the nudge opens the next payment page with ucSubDelivery. In
                    // every other case it places the order directly.
                    if (cashHandlingChargeFlag && !currentCartScreenSituatedPaymentPage) viewModel.sendActionEvent(
                        CartActionEvent.OpenNextPaymentPage(
                            ucSubDelivery = true
                        )
                    )
                    else {
                        onPlaceOrderRequested(true)
                    }
                }

                override fun onProductSelected(
                    product: Product, positionForEvent: Int, isVeg: Boolean, saving: String
                ) {
                    // The pay CTA is updated first, then the cross-sell product is added, with
                    // true marking the add as coming from this sheet.
                    loyaltyNudgeSheet.updatePayCtaUi(true)
                    viewModel.sendModuleAction(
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
            proceedToOrder(true)
        }
    }

    private fun showDeliveryGuarantee(it: List<Module>) {
        // firstOrNull gives null when the list has no CartAddressModule, and the non-null cast
        // then throws. Callers must pass modules that contain one.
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
        // The view model's delivery-guarantee flag is set to false as soon as the sheet is shown.
        viewModel.setDeliveryGuaranteeShown(false)
        bottomSheet.setActionListener(object : DeliveryGuaranteeBottomSheet.ActionListener {
            override fun onPrimaryAction() {
                viewModel.sendScreenEvent(CartScreenEvent.ShowCouponsEvent)
                // Both actions send their event before dismissing the sheet.
                bottomSheet.dismiss()
            }

            override fun onSecondaryAction() {
                viewModel.sendScreenEvent(CartScreenEvent.DismissCrossSellEvent)
                bottomSheet.dismiss()
            }
        })
    }

    private fun openManualLocationSearch(latitude: Double, longitude: Double, area: String) {
        MyApplication.getInstance().selectedAddressId = "Cart Screen"
        val intent = Intent(this, ManualLocationSearchActivity::class.java)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        // location_name is sent only for a non-empty area.
        if (!StringUtils.isEmpty(area)) intent.putExtra("location_name", area)
        intent.putExtra("from", "cart")
        addressLauncher.launch(intent)
    }

    private fun showDuplicateOrderSheet(payNowEnabled: Boolean) {
        // The timestamp is stored as soon as the sheet is requested, before the duplicate order
        // response is checked.
        PrefUtil.setLong(
            this,
            "pref_duplicate_order_time_stamp",
            System.currentTimeMillis(),
        )
        val orderPrice = viewModel.cartResponse?.getPlaceOrderPrice(viewModel.paymentUiState.value.paymentProviderModel)

        // Calculate total quantity from validItems
        val quantity = viewModel.cartResponse?.validItems?.sumOf { it.quantity ?: 0 } ?: 0

        // No sheet is built when duplicateOrderResponse is null. The apply and show calls below
        // are null-safe, so nothing is displayed in that case.
        val bottomSheet = duplicateOrderResponse?.let {
            NextGenDuplicateOrderBottomSheet().newInstance(
                getDuplicateOrderMessage(it),
                getLastOrderId(it),
                getLastOrderDeliveryType(it),
                getNetPriceString(it),
                getTotalQuantity(it),
                orderPrice ?: "0",
                quantity.toString()
            )
        }

        bottomSheet?.apply {
            setCallback(object : NextGenDuplicateOrderBottomSheet.DuplicateOrderCallback {
                override fun onTrackLastOrder() {
                    // Tracking opens only when the last order has a non-empty id. Otherwise the
                    // tap does nothing.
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
                    viewModel.sendActionEvent(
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
        // The modules are cleared and the whole list is redrawn, so stale cart rows do not stay
        // visible behind the error sheet.
        modules.clear()
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // An empty or null message falls back to a local string, chosen by whether the failure is
        // a lack of connectivity.
        val finalMessage = if (message.isNullOrEmpty()) {
            if (noInternet) getString(R.string.no_internet_connection)
            else getString(R.string.error_msg_could_not_load_cart)
        } else message

        val bottomSheet = CartErrorBottomSheet.newInstance(noInternet)
        bottomSheet.show(supportFragmentManager, "CartErrorBottomSheet")
        bottomSheet.setActionListener(object : CartErrorBottomSheet.ActionListener {
            override fun onPrimaryAction() {
                // With no internet, the primary action reloads the cart through the view model.
                // Other errors go through retryCartApi.
                if (noInternet) viewModel.nextGenCartApi()
                else retryCartApi()
                bottomSheet.dismiss()
            }

            override fun onSecondaryAction() {
                // With no internet, the secondary action closes the cart. Otherwise it records the
                // back-to-menu choice and opens the menu screen.
                if (noInternet) finish()
                else {
                    viewModel.sendScreenEvent(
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

        // This event records that the error sheet was shown. The events sent from the listeners
        // above record only the user's later choice.
        viewModel.sendScreenEvent(
            CartScreenEvent.SendErrorDialogEvent(
                title, finalMessage, getString(R.string.text_reload), getString(R.string.text_back)
            )
        )
    }

    private fun openMenuDetailForEdv(
        listMatchingEDVItems: ArrayList<CartItemModel>, position: Int, sameEviItemsCount: Boolean
    ) {
        // An empty list opens nothing. The first item's menu model seeds the detail screen, and
        // the whole matching list goes along with it.
        if (listMatchingEDVItems.size > 0) {
            val menuItemModelFromAPI = listMatchingEDVItems[0].menuItemModel;
             val intent = Intent(this, MenuDetailActivity::class.java)
                 .putExtra("extra_data", menuItemModelFromAPI)
            intent.putExtra("is_from_next_gen_cart", true)
            // The launcher carries no request code, so 102 travels as an extra for the detail
            // screen to read.
            intent.putExtra("REQUEST_CODE_FROM_NEXT_GEN_CART", 102)
            intent.putExtra("EDV_ITEMS_MATCHING_WITH_SELECTED_CHILD_EDV_ITEM",listMatchingEDVItems)
            intent.putExtra("EDV_ITEMS_ARE_SAME",sameEviItemsCount)

            resultLauncher.launch(intent)
        }
    }
}
