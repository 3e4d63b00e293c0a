package com.Bralenor.nextGenCart

import android.animation.Animator
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.Bralenor.MyApplication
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
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CouponState
import com.Bralenor.nextGenCart.presentation.CurbSideStoreListUseCase
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.PaymentUIState
import com.Bralenor.nextGenCart.presentation.StickyAddressState
import com.Bralenor.nextGenCart.presentation.ToolbarState
import com.Bralenor.nextGenCart.presentation.UserAddressState
import com.Bralenor.nextGenCart.presentation.adapter.NextGenCartAdapter
import com.Bralenor.nextGenCart.util.applyOrderTextStyle
import com.Bralenor.nextGenCart.util.ellipsize
import com.Bralenor.nextGenCart.util.formatPrice
import com.Bralenor.nextGenCart.util.loadImage
import com.Bralenor.nextGenCart.util.resetOrderTextStyle
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getPayableAmount
import com.Bralenor.utils.extension.toDisplayText

class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener,
    Animator.AnimatorListener {

    companion object

    private var bannerFlag: Boolean = false

    private var paymentOptions: PaymentOptions? = null

    private var latitude: Double? = null
    private var longitude: Double? = null
    private var handler: Handler? = null
    private var isPlaceOrderClicked: Boolean = false
    private var selectedStationPosition: Int = 0
    private var isCartLoaded: Boolean = false
    private var pickUpStations: ArrayList<PickUpStation>? = null
    private var isCartRefreshPending: Boolean = false

    lateinit var binding: ActivityNextGenCartBinding
    lateinit var viewModel: NextGenCartViewModel

    private var duplicateOrderResponse: DuplicateOrderResponse? = null
    private var addVehicleDetailsFragment: AddVehicleDetailsFragment? = null
    private var cartNavigator: CouponState? = null
    private var cartAdapter: NextGenCartAdapter? = null

    private val advanceOrderViewModel: NextGenAdvanceOrderViewModel by viewModels()

    /**
     * A single bottom sheet instance is created on first use and reused afterwards.
     */
    private val potpEnrollSheet: PotpEnrollBottomSheet by lazy { PotpEnrollBottomSheet() }
    private var selectedAddress: MyAddress = MyAddress()
    private var modules = ArrayList<Module>()
    /**
     * The extra is read once, on first access, and is null when the intent has no "reorderid"
     * extra.
     */
    private val reorderId: String? by lazy { intent?.getStringExtra("reorderid") }


    /**
     * Registered as a property so it exists before the activity starts, as result launchers
     * require.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult2(result)
    }

    private val jflLocationManager: JflLocationManager = JflLocationManagerImpl()

    // Observers for the cart screen state
    private val curbSideStoreList = Observer<CurbSideStoreListUseCase> { onCurbSideStoresLoaded(it) }
    private val toolbarStateLiveData = Observer<ToolbarState> { onToolbarStateChanged(it) }
    private val pnrLiveData = Observer<PnrResponse> { handlePnrResponse(it) }

    // Observers for the address UI
    private val userAddressState = Observer<UserAddressState> { updateUserAddressUi(it) }
    private val stickyAddressState = Observer<StickyAddressState> { onStickyAddressChanged(it) }

    /**
     * Registered at construction for the same reason as activityLauncher.
     */
    private var addressLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    // Stops pending location callbacks and releases the location manager
    private var locationTimeoutRunnable: Runnable? = object : Runnable {
        override fun run() {
            // removeCallbacks(this) drops any queued runs of this runnable before the handler
            // reference is released.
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
        // As task root, the callback never runs. Home is opened, and this activity finishes
        // instead.
        if (isTaskRoot) {
            startActivity(Intent(this, NextGenHomeActivity::class.java))
            finish()
            return
        }
        callback()
    }

    private fun onCurrentLocationSelected() {
        NextGenHomeViewModel.setLocationChanged(true)
        StoreMessageStatus.getInstance().clear()
        // Marks the location as chosen by the user rather than taken from IP.
        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
        viewModel.sendEvent(CartActionEvent.RefreshCart)
        reloadCart()
    }

    private fun onAddressSelected(mSelectedAddress: MyAddress) {
        NextGenHomeViewModel.setLocationChanged(true)
        StoreMessageStatus.getInstance().clear()
        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
        // The chosen address id is persisted to preferences before any cart events are sent.
        PrefUtil.putString(MyApplication.getInstance(), "address_id", mSelectedAddress.address_id)
        viewModel.sendEvent(CartActionEvent.AddressChanged)
        viewModel.updateSelectedAddress(mSelectedAddress)
        // RefreshCart is sent only after updateSelectedAddress, so the refresh is requested once
        // the new address is set.
        viewModel.sendEvent(CartActionEvent.RefreshCart)
        reloadCart()
    }

    private fun updateCouponToolbar(toolbarState: ToolbarState, showCoupon: Boolean) {
        val isDeliverOnTrain = DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)

        // The coupon chip is never shown for train delivery. The formatted order text takes its
        // place.
        if (showCoupon && !isDeliverOnTrain) {
            // The identity check skips re-rendering when this coupon state object is the one
            // already shown. Only visibility is restored, and the text, icon, alpha and click
            // state set earlier stay as they are.
            if (cartNavigator === toolbarState.couponState) {
                ViewUtils.show(binding.toolbarLayout.llCoupon)
                ViewUtils.hide(binding.toolbarLayout.tvOrderText)
                return
            }
            // The state is remembered before the views change, so the next call with the same
            // state takes the short path above.
            cartNavigator = toolbarState.couponState
            binding.toolbarLayout.tvCoupon.setTextColor(
                ContextCompat.getColor(this,
                    com.bralenor.srilanka.R.color.slate_gray)
            )
            binding.toolbarLayout.tvOrderText.resetOrderTextStyle()
            when (toolbarState.couponState) {
                CouponState.Idle -> {
                    binding.toolbarLayout.tvCoupon.setTextColor(
                        ContextCompat.getColor(this,
                            com.bralenor.srilanka.R.color.green_offer)
                    )
                    binding.toolbarLayout.tvCoupon.text = getString(com.bralenor.srilanka.R.string.text_coupon_applied)
                    Util.loadDrawable(com.bralenor.srilanka.R.drawable.ic_check, binding.toolbarLayout.ivIcon)
                    binding.toolbarLayout.llCoupon.alpha = 1f
                    // Once a coupon is applied, the chip stops being tappable.
                    binding.toolbarLayout.llCoupon.isClickable = false
                }
                CouponState.Loading -> {
                    // The label falls back to the default coupons string and is cut to 15
                    // characters by ellipsize.
                    binding.toolbarLayout.tvCoupon.text =
                        (toolbarState.couponText ?: getString(com.bralenor.srilanka.R.string.text_coupons)).ellipsize(
                        15)
                    binding.toolbarLayout.ivIcon.loadImage(
                        toolbarState.couponIconUrl
                    ) { ViewUtils.show(binding.toolbarLayout.ivIcon) }
                    // Dimmed to 0.7 and not tappable while the coupon is loading.
                    binding.toolbarLayout.llCoupon.alpha = 0.7f
                    binding.toolbarLayout.llCoupon.isClickable = false
                }
                // A null coupon state is treated like Failed, so the chip stays tappable.
                CouponState.Failed, null -> {
                    binding.toolbarLayout.tvCoupon.text =
                        (toolbarState.couponText ?: getString(com.bralenor.srilanka.R.string.text_coupons)).ellipsize(
                        15)
                    binding.toolbarLayout.ivIcon.loadImage(
                        toolbarState.couponIconUrl
                    ) { ViewUtils.show(binding.toolbarLayout.ivIcon) }
                    binding.toolbarLayout.llCoupon.alpha = 1f
                    binding.toolbarLayout.llCoupon.isClickable = true
                }
            }

            ViewUtils.show(binding.toolbarLayout.llCoupon)
            ViewUtils.hide(binding.toolbarLayout.tvOrderText)

        } else {

            ViewUtils.hide(binding.toolbarLayout.llCoupon)
            val couponsText = binding.toolbarLayout.tvOrderText
            couponsText.applyOrderTextStyle()
            // Order details replace the coupon chip whenever the coupon is hidden or train
            // delivery is on.
            couponsText.text = UtilKt.formatOrderText(toolbarState.orderDetails)
            ViewUtils.show(binding.toolbarLayout.tvOrderText)
        }
    }

    private fun updateUserAddressUi(show: UserAddressState) {
        // Everything is hidden first, so each branch below only shows the views it needs.
        ViewUtils.hide(binding.bottomLayout.newLocationLayout.root)
        ViewUtils.hide(binding.bottomLayout.addressActionLayout.selectOrAddAddressBtn)
        ViewUtils.hide(binding.bottomLayout.addressActionLayout.root)
        // A count of -1 skips every address prompt and treats the cart as ready to pay. A count of
        // 0, or a positive count, shows a prompt, and only some of those paths enable payment.
        when (show.savedAddressCount) {
            0 -> {
                if (show.isLocationUnknown) {
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.setLocationAddAddressBtn)
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.addAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.root)
                } else {
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.setLocationAddAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.addAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.root)
                    ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
                    updatePayButtons(false, viewModel.paymentUiState.value)
                    // In each branch, isCartLoaded is set to the same value passed to
                    // updatePayButtons.
                    isCartLoaded = false
                }
            }
            -1 -> {
                ViewUtils.hide(binding.bottomLayout.newLocationLayout.root)
                ViewUtils.hide(binding.bottomLayout.addressActionLayout.root)
                isCartLoaded = true
                updatePayButtons(true, viewModel.paymentUiState.value)
            }
            else -> {
                // Unlike the other branches, this one leaves isCartLoaded and the pay buttons as
                // they were.
                if (show.isLocationUnknown) {
                    showUnknownLocation()
                    binding.bottomLayout.newLocationLayout.tvSelectAddress.text =
                        getString(com.bralenor.srilanka.R.string.select_address, "${show.savedAddressCount}")

                } else if (show.isNewLocation) {
                    showNewLocationAddress()
                    val address = show.address
                    binding.bottomLayout.newLocationLayout.tvAddress.text = address.toDisplayText()
                    binding.bottomLayout.newLocationLayout.tvSelectAddress.text = getString(com.bralenor.srilanka.R.string.select_address,
                        "${show.savedAddressCount}")
                    // A new location disables payment until an address is chosen.
                    isCartLoaded = false
                    updatePayButtons(false, viewModel.paymentUiState.value)
                } else if (show.showSelectAddress) {
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.root)
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.setLocationAddAddressBtn)
                    ViewUtils.hide(binding.bottomLayout.addressActionLayout.addAddressBtn)
                    ViewUtils.show(binding.bottomLayout.addressActionLayout.selectOrAddAddressBtn)
                    ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
                    isCartLoaded = false
                    updatePayButtons(false, viewModel.paymentUiState.value)
                } else {
                    isCartLoaded = true
                    updatePayButtons(true, viewModel.paymentUiState.value)
                }
            }
        }
    }

    private fun showUnknownLocation() {
        ViewUtils.show(binding.bottomLayout.newLocationLayout.root)
        binding.bottomLayout.newLocationLayout.tvTitle.text =
            getString(com.bralenor.srilanka.R.string.we_dont_have_your_exact_location)
        binding.bottomLayout.newLocationLayout.tvAddress.text =
            getString(com.bralenor.srilanka.R.string.you_may_select_your_delivery_location)
        binding.bottomLayout.newLocationLayout.btnAddNewAddress.text =  getString(com.bralenor.srilanka.R.string.add_new_address)
        ViewUtils.hide(binding.bottomLayout.newLocationLayout.ivNewLocationIcon)

        // Payment stays hidden while the location is unknown.
        ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
    }

    private fun showNewLocationAddress() {
        ViewUtils.show(binding.bottomLayout.newLocationLayout.root)
        binding.bottomLayout.newLocationLayout.tvTitle.text = getString(com.bralenor.srilanka.R.string.you_are_at_new_location)
        ViewUtils.show(binding.bottomLayout.newLocationLayout.ivNewLocationIcon)
        binding.bottomLayout.newLocationLayout.btnAddNewAddress.text = getString(com.bralenor.srilanka.R.string.add_new_address)
        ViewUtils.hide(binding.bottomLayout.paymentLayout.root)
    }

    private fun updateWalletBalance(
        cartResponse: CartItemsResponse?,
    ) {
        // With no wallet linked, the payment detail is left untouched.
        if (LocalStorageAccessor.isWalletLinked()) {
            try {
                ViewUtils.show(binding.bottomLayout.paymentLayout.paymentModeDetail)
                val walletBalance = LocalStorageAccessor.getWalletBalance()
                // The shortfall is the payable amount minus the wallet balance. For example, a
                // payable of "500" with a balance of 320 gives 180 to add. A payable that does not
                // parse as a number gives null, which takes the sufficient-balance branch.
                val amountToBeAdded: Double? =
                    cartResponse?.getPayableAmount(viewModel.paymentUiState.value.paymentMode)
                        ?.toDoubleOrNull()?.minus(walletBalance.toDouble())
                // A shortfall of exactly zero counts as enough balance.
                if (amountToBeAdded != null && amountToBeAdded > 0.0) {
                    binding.bottomLayout.paymentLayout.paymentModeDetail.text = getString(com.bralenor.srilanka.R.string.balance_rupees,
                        walletBalance.formatPrice())
                    binding.bottomLayout.paymentLayout.paymentModeDetail.setTextColor(
                        ContextCompat.getColor(
                            this@NextGenCartActivity, com.bralenor.srilanka.R.color.dom_expiry_txt_color
                        )
                    )
                    ViewUtils.show(binding.bottomLayout.paymentLayout.insufficientBalanceLayout.root)
                    binding.bottomLayout.paymentLayout.insufficientBalanceLayout.tvInsufficientBalance.text =
                        getString(com.bralenor.srilanka.R.string.text_insufficient_balance_add_to_complete_payment,
                            amountToBeAdded.toString().formatPrice())
                } else {
                    binding.bottomLayout.paymentLayout.paymentModeDetail.text =
                        getString(com.bralenor.srilanka.R.string.balance_rupees, walletBalance.formatPrice())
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

}
