package com.Bralenor.nextGenCart

import android.animation.Animator
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.util.formatNumber
import com.Bralenor.nextGenCart.util.formatNumberString
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getCardHolderName
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.isMethodEnabled
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.setStrikeThrough
import com.bralenor.srilanka.R
import com.bumptech.glide.Glide

class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {

    /**
     * Holds the accepted selection. It is null when the mode was blank or the required UPI app is
     * missing.
     */
    private var paymentOptions: PaymentOptions? = null

    private var handler: Handler? = null

    /**
     * Renders the bottom payment row for the current selection. Every path ends by refreshing the
     * view model's payment state, either at the end or just before an early return.
     */
    private fun updatePaymentView(paymentOptions: PaymentOptions?, cartItemsResponse: CartItemsResponse?) {// responsible for updating the ui according to the selected payment
        with(ViewUtils) {
            val payment = binding.bottomLayout.payment
            hide(payment.payProgress)
            hide(payment.cardBalance)
            showView(payment.payTitle)
            // A blank paymentMode counts as no selection, which leads to updateBalanceText at the
            // end.
            this@NextGenCartActivity.paymentOptions = if (StringUtils.isNullOrEmpty(paymentOptions?.paymentMode)) null else paymentOptions
            showView(payment.paymentOptionLayout)

            // A selection that needs an Android package is dropped when that app is not installed,
            // so the screen falls through to the plain total instead of offering an app that
            // cannot be opened.
            if (this@NextGenCartActivity.hasAndroidPackageName(this@NextGenCartActivity.paymentOptions)) {
                val isInstalled = this@NextGenCartActivity.paymentOptions?.packageName?.android?.let {
                    CartUtil.isUpiAppInstalled(it)
                }
                if (!isInstalled!!) {
                    this@NextGenCartActivity.paymentOptions = null
                }
            }

            // The insufficient-balance notice is reset on every update. Only the Paytm wallet path
            // turns it back on.
            if (isVisible(binding.bottomLayout.payment.insufficientLayout.root)) { // hide insufficient balance text view by default
                hide(binding.bottomLayout.payment.insufficientLayout.root)
            }

            if (this@NextGenCartActivity.paymentOptions != null) {
                val response = Util.getCachedConfigResponse(this@NextGenCartActivity) // get saved card feature flag
                // The saved-card layout is used only when a cached config exists, its saved-card
                // flag is not disabled, and paymentId is one of these card types, matched
                // case-insensitively. With no card attached, control falls through to the generic
                // handling below.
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
                            // Keeps the last 8 characters of the stored number. A 16-character
                            // value keeps characters 9 to 16, which are then grouped for display.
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
                        if (!StringUtils.isNullOrEmpty(this@NextGenCartActivity.paymentOptions?.card?.cardScheme)) {
                            val brand = Util.getCardBrandName(this@NextGenCartActivity.paymentOptions?.card?.cardScheme)
                            if (brand != null) {
                                // Brand names are matched exactly. Any unmatched or null brand
                                // falls back to the generic card icon.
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
                        // The card balance is shown only when the card's method is enabled and its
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
                        // Returns early, so the refresh at the end is not run a second time and
                        // the down-arrow preference check below is skipped for saved cards.
                        this@NextGenCartActivity.cartViewModel.refreshPaymentState()
                        return
                    }
                }
                // PIGGYBANK is only recognised when no image URL is set. It hides the whole option
                // row and title and shows a plain place-order label with no amount.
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

                // The arrow is hidden while the stored isDeliverOnTrain flag is true. The flag
                // defaults to false when it is unset.
                if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                    hide(payment.ivDownArrow)
                } else {
                    showView(payment.ivDownArrow)
                }
                // From here on, paymentId is compared case-sensitively, unlike the card check
                // above.
                if ("PAYTM_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {   // PAYTM WALLET
                    updateWalletPayment(cartItemsResponse)
                } else if ("AMZPAY_WALLET" == this@NextGenCartActivity.paymentOptions?.paymentId) {  // AMAZON
                    // Glide.with fails on a destroyed activity, so loading is skipped once the
                    // activity is finishing.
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
                    payment.paymentModeDetail.text = getString(R.string.upi)
                    payment.placeOrderText.text = getString(
                        R.string.rupees_balance, cartItemsResponse?.getPlaceOrderPrice(
                            this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                        )
                    )
                } else if ("NB" == this@NextGenCartActivity.paymentOptions?.paymentMode) {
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
                    // Fallback for any other payment type: icon from its image URL, its label, the
                    // total, and no detail line.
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
                updateBalanceText(cartItemsResponse)
            }
            cartViewModel.refreshPaymentState()
        }
    }

    private fun updateStrikeThroughPrice(
        strikeThroughPrice: String?, isWallet: Boolean
    ) { //responsible for showing strikethrough price of the payment

        // Wallet payments never show a struck-through price, even when one is supplied.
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

    /**
     * Wallet details are shown only while Paytm is logged in and not disabled. Otherwise only the
     * bare order total is shown.
     */
    private fun updateWalletPayment(cartItemsResponse: CartItemsResponse?) { // respnsible for Updating wallet balance
        if (LocalStorageAccessor.isPaytmLoggedIn && !LocalStorageAccessor.isPaytmDisabled) {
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

                // Shortfall is the order price minus the stored Paytm balance. For example, a
                // price of "500" with a balance of 350 gives 150 still to pay. A price that does
                // not parse gives null, which is treated like a covered amount.
                val paymentAmount = cartItemsResponse?.getPlaceOrderPrice(
                    this@NextGenCartActivity.cartViewModel.paymentUiState.value.paymentProviderModel
                )?.toDoubleOrNull()?.minus(LocalStorageAccessor.paytmWalletBalance.toDouble())

                // Only a positive shortfall counts as insufficient. Zero or a negative value means
                // the balance covers the order and takes the grey balance branch.
                if (paymentAmount != null && paymentAmount > 0.0) {
                    val formattedBalance = formatNumberString(LocalStorageAccessor.paytmWalletBalance)
                    binding.bottomLayout.payment.paymentModeDetail.text = getString(R.string.balance_rupees, formattedBalance)
                    binding.bottomLayout.payment.paymentModeDetail.setTextColor(
                        ContextCompat.getColor(
                            this@NextGenCartActivity, R.color.dom_expiry_txt_color
                        ),
                    )
                    showView(binding.bottomLayout.payment.insufficientLayout.root)
                    binding.bottomLayout.payment.insufficientLayout.insufficientBalanceText.text = getString(
                        R.string.text_insufficient_balance_add_to_complete_payment, formatNumber(paymentAmount)
                    )
                } else {
                    val formattedBalance = formatNumberString(LocalStorageAccessor.paytmWalletBalance)
                    binding.bottomLayout.payment.paymentModeDetail.text = getString(R.string.rupees_balance, formattedBalance)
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
        // With no usable payment selection, the option row is hidden and only the total remains.
        binding.bottomLayout.payment.paymentOptionLayout.visibility = View.GONE
        val balance = cartItemsResponse?.getPlaceOrderPrice(
            cartViewModel.paymentUiState.value.paymentProviderModel
        )
        // A null price means the total is not available yet, so the label is cleared and the
        // progress indicator stands in for it.
        if (balance != null) {
            binding.bottomLayout.payment.placeOrderText.text = getString(R.string.rupees_balance, balance)
        } else {
            binding.bottomLayout.payment.placeOrderText.text = ""
            ViewUtils.showView(binding.bottomLayout.payment.payProgress)
        }
    }

    /**
     * The value is kept on the application instance, so it outlives this activity and is visible
     * app-wide.
     */
    private fun setStoredName(name: String?) {
        MyApplication.getInstance().selectedAddressID = name
    }

}
