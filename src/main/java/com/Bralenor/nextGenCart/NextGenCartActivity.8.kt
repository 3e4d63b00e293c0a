package com.Bralenor.nextGenCart

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.location.presentation.activities.PickUpLocationActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.CalculationDescriptionDialogBinding
import com.Bralenor.databinding.Level2BillingDetailsBinding
import com.Bralenor.models.MyAddress
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.adapter.ChildCalculationAdapter
import com.Bralenor.nextGenCart.presentation.bottomSheet.RemoveLastItemConfirmationBottomSheet
import com.Bralenor.nextGenCart.presentation.dialog.DialogFullScreenProgress
import com.Bralenor.nextGenCart.util.OverlapItemDecoration
import com.Bralenor.nextGenCart.util.getPriceRawValue
import com.Bralenor.nextGenCart.util.setTextOrHide
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.setStrikeThrough
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/*
 * This file holds part 7 of 9 of the NextGenCartActivity class. This part covers the
 * cart's item and calculation dialogs, the sheets for removing items, the payment and
 * order flow, the activity-result handling and the duplicate order check.
 * Members used here that are declared in other parts:
 *   private fun clearLocationAndRefresh()
 *   private fun selectSavedAddress(mSelectedAddress: MyAddress)
 *   private fun setStoredName(name: String)
 *   private fun showSelectAddressSheet()
 *   private fun openManualLocationSearch(latitude: Double, longitude: Double, address: String)
 *   private fun showCartError(title: String, message: String, isNoNetworkError: Boolean)
 *   private fun checkDuplicateOrderAndProceed(placeOrder: Boolean)
 *   fun handleDuplicateOrderResponse(response: DuplicateOrderResponse)
 *   val binding: CartActivityBinding
 *   val cartViewModel: NextGenCartViewModel
 */
class NextGenCartActivity : Hilt_NextGenCartActivity(),
    View.OnClickListener, Animator.AnimatorListener {

    private var paymentOptions: PaymentOptions? = null
    private var selectedAddress: MyAddress? = null
    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, as
     * the result API requires. Every screen launched from here reports back through
     * handleActivityResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Runs only when the cached config asks for the check and the user is logged in. A null config
     * skips it. Any exception is logged and swallowed, so checkout is never blocked by it.
     */
    private suspend fun checkDuplicateOrder() {
        try {
            val appCachedConfigResponse = Util.getCachedConfigResponse(this@NextGenCartActivity)
            if (appCachedConfigResponse?.isDuplicateOrderRequired == true) {
                if (PrefUtil.getBoolean(this@NextGenCartActivity, "is_login", false)) {
                    // Bound to this activity's lifecycle, so responses stop arriving once it is
                    // destroyed.
                    cartViewModel.fetchDuplicateOrder().observe(this) { response ->
                        handleDuplicateOrderResponse(response)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message)
        }
    }

    /**
     * The nudge is skipped only when the CART_LOYALTY props exist and the switch is explicitly
     * false. If those props are missing, the loyalty check event is still sent.
     */
    private fun proceedToPayment(isOpenedThroughCashSelectedPayCta: Boolean, openPaymentPageViaPayOnlineButton: Boolean = false) {
        val cartLoyaltyModuleProp =
            cartViewModel.modulePropsMap["CART_LOYALTY"] as ModuleProps?
        if (cartLoyaltyModuleProp?.loyaltyNudgeFeatureSwitch == false) {
            if (openPaymentPageViaPayOnlineButton) {
                // Reached only when openPaymentPageViaPayOnlineButton is true, so
                // isLastPaymentUsed is always true here.
                cartViewModel.sendCartActionEvent(
                    CartActionEvent.OpenNextPaymentPage(
                        isLastPaymentUsed = openPaymentPageViaPayOnlineButton
                    )
                )
            } else {
                showCartErrorIfNeeded(placeOrder = true)
            }
        } else {
            cartViewModel.sendCartActionEvent(
                CartActionEvent.CheckIfLoyaltyNudgeAllowedAtCheckout(
                    isOpenedThroughCashSelectedPayCta,
                    openPaymentPageViaPayOnlineButton
                )
            )
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Cancelled results and results with no data are dropped without refreshing the cart.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return
        }

        val data = result.data!!
        // The branch comes from the "request_code" extra in the returned data, not from any code
        // put on the launch intent. A missing extra reads as -1, which matches no branch, so the
        // result is ignored.
        val requestCode = data.getIntExtra("request_code", -1)
        when (requestCode) {
            1 -> {
                // Non-null cast: a code 1 result must carry a MyAddress under "selected_address",
                // or the cast throws.
                val selectedAddress = data.getSerializableExtra(
                    "selected_address"
                ) as MyAddress
                // Kept in the field before selectSavedAddress runs, so later steps can read the
                // chosen address.
                this.selectedAddress = selectedAddress
                selectSavedAddress(selectedAddress)
            }

            // Both codes log a cart screen view and then reload the cart.
            25, 12 -> {
                JFlEvents.getInstance().screenViewEvents.screenView("Cart Screen")
                    .sendEvent()
                cartViewModel.sendCartActionEvent(CartActionEvent.RefreshCart)
            }

            4 -> {
                clearLocationAndRefresh()
            }

            // A missing coordinate falls back to 0.0.
            10 -> {
                openManualLocationSearch(
                    latitude = data.getDoubleExtra("lat", 0.0),
                    longitude = data.getDoubleExtra("long", 0.0),
                    address = data.getStringExtra("address")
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
        if (UtilKt.isNextGenMenuEnabled()) {
            intent = Intent(this, NextGenMenuActivity::class.java)
        } else {
            intent = Intent(this, NextGenHomeActivity::class.java)
        }
        // Tells the menu or home screen it was opened from the cart, with 101 as the cart's code
        // for this launch.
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
        // Runs in lifecycleScope, so the payment coroutine is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            openNexGenPaymentCoroutine(
                isActionViaPayOnlineButton, this@NextGenCartActivity,
                placeOrder, cashPaymentLoaderData,
            )
        }
    }

    private fun showFullScreenProgress() {
        // A new progress dialog on each call. Repeated calls stack dialogs under the same tag.
        val dialog = DialogFullScreenProgress()
        dialog.show(supportFragmentManager, "DialogFullScreenProgress")
    }

    private fun openCustomization(cartItemInDb: CartItemModel) {
        val intent = NextGenCustomizationActivity.createIntent(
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
        // 102 marks a customization opened from the cart. The item's current quantity is passed so
        // the screen starts from it.
        intent.putExtra(
            "REQUEST_CODE_FROM_NEXT_GEN_CART",
            102
        )
        activityLauncher.launch(intent)
        // Stored after the launch is queued. The next screen starts later, so it still sees this
        // name.
        setStoredName("Cart Screen")
    }

    // --- Dialog Logic Functions ---

    private fun showChildCalculationDialog(mainCalculation: Calculation) {
        // Without child calculations no dialog is shown.
        val subCalculations = mainCalculation.childCalculationList ?: return
        val adapter = ChildCalculationAdapter(subCalculations)

        val dialogBinding =
            Level2BillingDetailsBinding.inflate(LayoutInflater.from(this@NextGenCartActivity))
        val dialog = MaterialAlertDialogBuilder(this@NextGenCartActivity, R.style.RoundedMaterialAlertDialogTheme)
            .create()
        dialog.setView(dialogBinding.root)
        dialog.window?.setDimAmount(0.8f)
        // Only cancel (back or tap outside) reports the dropdown as closed. A plain dismiss does
        // not fire this.
        dialog.setOnCancelListener { dialogInterface ->
            cartViewModel.sendScreenEvent(
                CartScreenEvent.SendCalculationDropdownEvent(
                    false,
                    mainCalculation
                )
            )
        }
        // Shown before binding data. The views already exist in dialogBinding, so setting them
        // afterwards is still reflected.
        dialog.show()

        dialogBinding.tvParentCalculationLabel.text = mainCalculation.label
        val totalAmountText = getString(R.string.rs_symbol_prefix).format(mainCalculation.value)
        dialogBinding.tvParentCalculationFinalPrice.text = totalAmountText

        // Looked up after show(), because the dialog's views are only attached then. If the view
        // is absent, the list stays empty.
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewChildDetails)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    private fun openPickUpLocation() {
        val intent = Intent(this, PickUpLocationActivity::class.java).putExtra("from", "cart")
            .putExtra("REQUEST_CODE_CHANGE_CART_PICKUP_STORE", 104)
        // Marks the cart as the source for the pickup screen before it starts.
        MyApplication.getInstance().sourceScreenName = "Cart Screen"
        activityLauncher.launch(intent)
        setStoredName("Cart Screen")
    }

    private fun showAbstractPricingDialog(mainCalculation: Calculation) {
        val binding =
            CalculationDescriptionDialogBinding.inflate(LayoutInflater.from(this@NextGenCartActivity))
        val dialog = MaterialAlertDialogBuilder(this, R.style.RoundedMaterialAlertDialogTheme).create()
        dialog.setView(binding.root)
        dialog.window?.setDimAmount(0.8f)
        dialog.setOnCancelListener { dialogInterface ->
            cartViewModel.sendScreenEvent(
                CartScreenEvent.SendCalculationDropdownEvent(
                    false,
                    mainCalculation
                )
            )
        }
        dialog.show()

        binding.tvAbstractPricingDialogLabel.setTextOrHide(mainCalculation.label)

        // Only an explicit false is treated as an addition. A null deductible gets the minus sign,
        // e.g. the minus string plus the formatted value 40.
        val valueText = if (mainCalculation.deductible == false) {
            getString(R.string.rs_symbol_prefix).format(mainCalculation.value)
        } else {
            val minus = getString(R.string.minus)
            val value = getString(R.string.rs_symbol_prefix).format(mainCalculation.value)
            minus + value
        }
        binding.valueText.text = valueText

        val isFree = mainCalculation.isEffectivelyFree ?: false
        // Free overrides the amount just set, replacing it with the free label in green.
        if (isFree) {
            binding.valueText.setTextColor(ContextCompat.getColor(binding.root.context,R.color.green_offer ))
            binding.valueText.setText(R.string.free)
        }


        val originalPrice = mainCalculation.getPriceRawValue()


        // The struck-through original price needs both a deducted amount and a raw price.
        // Otherwise it is hidden.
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
            ViewUtils.hide(binding.grpCalculationDescription)
            // The side padding is converted from dp, while top 8 and bottom 16 are passed as raw
            // pixels.
            binding.descriptionLayout.setPadding(
                16f.dpToPx(), 8, 16f.dpToPx(), 16
            )
        }
    }

    private fun showCartErrorIfNeeded(
        placeOrder: Boolean,
    ) {
        // With no payment option chosen, a change-payment-mode event is sent with null. The flow
        // then continues without waiting.
        if ((paymentOptions == null)) {
            cartViewModel.sendScreenEvent(CartScreenEvent.SendChangePaymentModeEvent(paymentOptions))
        }
        if (Util.isNetworkAvailable(this)) {
            checkDuplicateOrderAndProceed(placeOrder)
        } else {
            // Offline: no title or message, and the no-network flag picks the error shown.
            showCartError("", "", true)
        }
    }


    /**
     * Shows the remove-last-item confirmation sheet; when its listener fires,
     * it sends the RemoveLastEDVCombo action for [validItem].
     */
    private fun showRemoveItemSheet(validItem: ValidItem, productType: String) {
        val sheet = RemoveLastItemConfirmationBottomSheet.newInstance(productType)
        sheet.show(
            supportFragmentManager,
            "RemoveLastItemConfirmationBottomSheet"
        )
        // Set right after show(). The sheet is added asynchronously, so the listener is in place
        // before the user can tap. The keep callback is what sends the removal.
        sheet.setListener(object : RemoveLastItemConfirmationBottomSheet.RemoveItemListener {
            override fun onKeepItem() {
                cartViewModel.sendCartActionEvent(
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
                cartViewModel.sendCartActionEvent(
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
                cartViewModel.sendCartActionEvent(
                    CartActionEvent.RemoveCustomizedSingleItem(
                        cartItemModel = cartItemModel,
                        validItem = validItem
                    )
                )
            }
        })
    }

    private fun showTopStrip(isPromoBannerVisible: Boolean) {
        // The zero-count check adds the overlap decoration only once. Hiding the banner later does
        // not remove it.
        if (isPromoBannerVisible && binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                OverlapItemDecoration(
                    8f.dpToPx(),
                    4
                )
            )
        }

    }

}
