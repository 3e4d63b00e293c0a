/*
 * Turns each row of widgetData.paymentProviderList into one of three row kinds: a general payment
 * provider, a saved card, or an add-card entry. getItemViewType picks the kind for each position,
 * and a matching inner view holder binds it. Each holder reads its provider from the shared list
 * by position. It sets visibility, radio state, price text and the enabled look from that
 * provider, from the selected provider held on NexGenPaymentViewModel, and from wallet login state
 * and balances in LocalStorageAccessor. No tap is acted on here: each holder wraps it in a
 * NexGenPaymentClickAction and hands it to the onClick callback, so radio and button state change
 * on screen only when rows are bound again.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AddCardBinding
import com.Bralenor.databinding.OtherPaymentOptionNestedRowBinding
import com.Bralenor.databinding.PaymentSavedCardListItemBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.util.formatPriceString
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.isAnyBinCouponCodeApplied
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getAddCardTitle
import com.Bralenor.paymentnexgen.util.isPaymentProviderIsCCDC
import com.Bralenor.paymentnexgen.util.isPaymentProviderIsMealCard
import com.Bralenor.paymentnexgen.util.getChildProvider
import com.Bralenor.paymentnexgen.util.getProviderDisplayMessage
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPaytmWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPaymentOptionSelected
import com.Bralenor.paymentnexgen.util.isPaymentMethodEnabled
import com.Bralenor.paymentnexgen.util.hasOffer
import com.Bralenor.paymentnexgen.util.getOfferTitle
import com.Bralenor.paymentnexgen.util.isPaymentProviderDisabled
import com.Bralenor.paymentnexgen.util.isWalletMode
import com.Bralenor.paymentnexgen.util.isNetBankingMode
import com.Bralenor.paymentnexgen.util.isCCAndDCSelectedForBD
import com.Bralenor.paymentnexgen.util.isValidCvv
import com.Bralenor.paymentnexgen.util.hasCardDetails
import com.Bralenor.paymentnexgen.util.isPayByAnyUpiPaymentMode
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.paymentnexgen.widget.NexGenInLineOfferWidget
import com.Bralenor.utils.CvvTextWatcher
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setHtml
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toDoubleOrZero
import com.Bralenor.utils.extension.setRadioImage
import com.Bralenor.utils.extension.setUpArrowImage
import com.Bralenor.utils.extension.getMaskedCardNumber
import com.Bralenor.utils.extension.getCardSchemeIcon
import com.Bralenor.utils.extension.getCvvLength
import com.Bralenor.utils.extension.getCvvLengthOrThree
import com.Bralenor.utils.extension.isMethodEnabled
import com.Bralenor.utils.extension.isSavedCardSelected
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * nexGenPaymentParam supplies the order price shown on every pay button. widgetData supplies the
 * provider list, the visible row count and the view-all flag. onClick receives every action any
 * row raises, including CVV typing and promo taps.
 */
class PaymentProviderWidgetAdapter(
    val context: Context,
    val rvList: RecyclerView,
    val nexGenPaymentParam: NexGenPaymentParam,
    val widgetData: PaymentProviderWidgetData,
    private var onClick: (NexGenPaymentClickAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Greys out or restores the add-card row. The container's enabled flag follows enable, and the
     * icon, title, indicator and sub-heading get alpha 1.0 when enabled or 0.4 when not.
     * AddCardsVH.bind always passes true, so a recycled row comes back at full alpha.
     */
    private fun enableDisableViewForAddCard(enable: Boolean, addCardBinding: AddCardBinding) {
        addCardBinding.container.isEnabled = enable
        Util.setViewsAlpha(
            if (enable) 1.0f else 0.4f,
            addCardBinding.icAdd,
            addCardBinding.addNewCardText,
            addCardBinding.indicator,
            addCardBinding.tvSubHeading,
        )
    }

    /**
     * Same dimming rule for a saved-card row: the outer layout's enabled flag, plus alpha 1.0 or
     * 0.4 on the radio, CVV field, card texts, offer widget, CVV error and divider. bind calls it
     * on every pass with the card's isMethodEnabled result, so a recycled row never keeps the
     * previous card's dimming.
     */
    private fun enableDisableViewForSavedCard(enable: Boolean, paymentBinding: PaymentSavedCardListItemBinding) {
        paymentBinding.paymentSavedCardLayout.isEnabled = enable
        Util.setViewsAlpha(
            if (enable) 1.0f else 0.4f,
            paymentBinding.rbSavedCard,
            paymentBinding.etEnterCvv,
            paymentBinding.ivCardIcon,
            paymentBinding.tvSavedCardName,
            paymentBinding.tvCardHint,
            paymentBinding.tvCardMessage,
            paymentBinding.offerWidget,
            paymentBinding.cvvError,
            paymentBinding.tvCvvNotRequired,
            paymentBinding.lineDivider
        )
    }

    /**
     * Unlike the two helpers above, this also toggles the place-order button's enabled flag, so a
     * disabled provider's button cannot be pressed even while visible. The group path in bind
     * passes true. Each single-provider bind calls it exactly once, from whichever branch of the
     * final when matches, so stale dimming from a recycled row is always overwritten.
     */
    fun enableDisableView(enable: Boolean, bindView: OtherPaymentOptionNestedRowBinding) {
        bindView.parent.isEnabled = enable
        bindView.placeOrderBtn.isEnabled = enable
        Util.setViewsAlpha(
            if (enable) 1.0f else 0.4f,
            bindView.icImage,
            bindView.titleText,
            bindView.indicator,
            bindView.linkBtn,
            bindView.walletText,
            bindView.walletAdditional,
            bindView.offerWidget,
            bindView.tvDesc
        )
    }

    companion object {
        val TAG: String = PaymentProviderWidgetAdapter::class.java.simpleName
        /**
         * These three values are the view types returned by getItemViewType and switched on in
         * onCreateViewHolder and onBindViewHolder.
         */
        const val PAYMENT_PROVIDER_TYPE = 0
        const val SAVED_CARD_TYPE = 1
        const val ADD_CARD_TYPE = 2
    }

    /**
     * Check order matters. A row with a card object is a saved card even if it is also CC/DC or
     * meal-card; only card-less CC/DC or meal-card providers become the add-card entry. Example:
     * card == null with isPaymentProviderIsMealCard() true returns ADD_CARD_TYPE (2); anything
     * else without a card returns PAYMENT_PROVIDER_TYPE (0).
     */
    override fun getItemViewType(position: Int): Int {
        if (widgetData.paymentProviderList[position].card != null) {
            return SAVED_CARD_TYPE
        } else if (widgetData.paymentProviderList[position].isPaymentProviderIsCCDC() || widgetData.paymentProviderList[position].isPaymentProviderIsMealCard()) {
            return ADD_CARD_TYPE
        }
        return PAYMENT_PROVIDER_TYPE
    }

    /**
     * Shows only the first visibleItemCount entries, not the whole list. The list must hold at
     * least that many entries, or the indexing in getItemViewType and the binds goes out of
     * bounds. With showViewAll set, the last of these rows carries the view-all link.
     */
    override fun getItemCount(): Int = widgetData.visibleItemCount

    /**
     * The view type is recomputed from the position rather than read from holder.itemViewType. The
     * cast therefore holds only while the row at a position keeps its kind between create and
     * bind. getItemViewType only returns the three named types, so the else branch is not reached.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PAYMENT_PROVIDER_TYPE -> {
                (holder as PaymentProviderVH).bind(position)
            }

            SAVED_CARD_TYPE -> {
                (holder as SavedCardsVH).bind(holder, position)
            }

            ADD_CARD_TYPE -> {
                (holder as AddCardsVH).bind(position)
            }

            else -> {
                (holder as PaymentProviderVH).bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each binding below is inflated with attachToParent false, as RecyclerView requires. The
        // parent is still passed so that the row's layout params come from it.
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            PAYMENT_PROVIDER_TYPE -> {
                val binding = OtherPaymentOptionNestedRowBinding.inflate(layoutInflater, parent, false)
                return PaymentProviderVH(binding)
            }

            SAVED_CARD_TYPE -> {
                val binding =
                    PaymentSavedCardListItemBinding.inflate(layoutInflater, parent, false)
                // Each saved-card holder gets its own CvvTextWatcher, created once here and kept
                // for the holder's life; bind only repoints it at a new position and callback.
                val cvvTextWatcher = CvvTextWatcher()
                return SavedCardsVH(binding, cvvTextWatcher)
            }

            ADD_CARD_TYPE -> {
                val addCardBinding = AddCardBinding.inflate(layoutInflater, parent, false)
                return AddCardsVH(addCardBinding)
            }
            else -> {
                val binding = OtherPaymentOptionNestedRowBinding.inflate(layoutInflater, parent, false)
                return PaymentProviderVH(binding)
            }
        }
    }

    /**
     * Row that starts the add-card flow for a CC/DC or meal-card provider without a saved card. It
     * has no selection state: a tap goes straight to placing the order.
     */
    inner class AddCardsVH(val binding: AddCardBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Hands this holder, as the View.OnClickListener, to Util.setClickListeners with the
            // container; onClick then switches on the tapped view's id.
            Util.setClickListeners(this, binding.container)
        }

        fun bind(position: Int) {
            val provider = widgetData.paymentProviderList[position]
            binding.addNewCardText.text = provider.getAddCardTitle()
            // A blank methodImgUrl falls back to the bundled add-card drawable, so the icon is
            // visible in both branches.
            if (provider.methodImgUrl.isNotBlankString()) {
                Glide.with(context).load(Util.resolveCdnUrl(provider.methodImgUrl, context))
                    .into(binding.icAdd)
                binding.icAdd.showView()
            } else {
                binding.icAdd.setImageResource(R.drawable.addcards_nexgen_ic)
                binding.icAdd.showView()
            }

            enableDisableViewForAddCard(true, binding)
            // clickMsg wins over subHeading. With both blank the line is hidden, so a recycled row
            // never shows stale text.
            if (provider.clickMsg.isNotBlankString()) {
                binding.tvSubHeading.showView()
                binding.tvSubHeading.text = provider.clickMsg
            } else if (provider.subHeading.isNotBlankString()) {
                binding.tvSubHeading.showView()
                binding.tvSubHeading.text = provider.subHeading
            } else {
                binding.tvSubHeading.hide()
            }
        }

        /**
         * absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is detached or
         * being removed. The check keeps such taps from indexing the list with -1.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.parent -> {
                    if (absoluteAdapterPosition > -1) {
                        val selectedProvider =
                            widgetData.paymentProviderList[absoluteAdapterPosition]

                        // Sends the provider's getChildProvider() result, not the row's own
                        // provider, as the provider to pay with.
                        onClick.invoke(
                            NexGenPaymentClickAction.PlaceOrderClick(
                                widgetData,
                                selectedProvider.getChildProvider(),
                                absoluteAdapterPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Covers three cases: multi-provider groups, the two linkable wallet modes, and all other
     * single providers. Taps on the row, the view-all link and the pay button each map to
     * different actions in onClick.
     */
    inner class PaymentProviderVH(val binding: OtherPaymentOptionNestedRowBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            Util.setClickListeners(this, binding.parent, binding.viewAllClick, binding.placeOrderBtn)
        }

        fun bind(position: Int) {
            val paymentProvider = widgetData.paymentProviderList[position]
            // Group row: method name and an up arrow are shown, while wallet, offer, view-all, pay
            // and link views are all hidden. The early return below means the wallet and
            // disabled-state logic never runs for groups.
            if (paymentProvider.hasMultipleProvider) {
                binding.titleText.text = paymentProvider.methodName
                binding.walletText.hide()
                binding.walletAdditional.hide()
                binding.offerWidget.hide()
                binding.indicator.showView()
                binding.indicator.setUpArrowImage()
                binding.viewAll.hide()
                binding.placeOrderBtn.hide()
                binding.linkBtn.hide()
                if (paymentProvider.methodImgUrl.isNotBlankString()) {
                    Glide.with(context).load(Util.resolveCdnUrl(paymentProvider.methodImgUrl, context)).into(binding.icImage)
                    binding.icImage.showView()
                } else {
                    binding.icImage.hide()
                    binding.icImage.setImageResource(R.drawable.ic_gift_card_nexgen)
                }

                enableDisableView(true, binding)
                // The description uses slate gray, the same colour as the enabled single-provider
                // path; a blank message hides the line.
                if (paymentProvider.getProviderDisplayMessage().isNotBlankString()) {
                    binding.tvDesc.showView()
                    val paymentSpannable: SpannableStringBuilder = NexGenPaymentUtil.getPaymentOptionMessage(context, paymentProvider.getProviderDisplayMessage()!!, R.color.slate_gray)
                    binding.tvDesc.text = paymentSpannable
                } else {
                    binding.tvDesc.hide()
                }

                // Everything after this point applies to single providers only.
                return

            } else {
                // Single providers take their title and icon from the provider fields, not the
                // method fields used for groups.
                binding.titleText.text = paymentProvider.providerName
                if (paymentProvider.providerImgUrl.isNotBlankString()) {
                    Glide.with(context).load(Util.resolveCdnUrl(paymentProvider.providerImgUrl, context)).into(binding.icImage)
                    binding.icImage.showView()
                } else {
                    binding.icImage.hide()
                }

                // View-all appears only on the last visible row, and only when
                // widgetData.showViewAll is set. Example: visibleItemCount 4 puts it at position
                // 3, and positions 0 to 2 hide it.
                if (widgetData.showViewAll && position == widgetData.visibleItemCount.minus(1)) {
                    binding.viewAll.showView()
                } else {
                    binding.viewAll.hide()
                }

                // This is the default pay-button text; the wallet branches below replace it with a
                // proceed_to_add label when the balance is short and the row is selected.
                binding.placeOrderBtn.text = context.getString(R.string.pay_amount, Util.withRupeeSymbol(nexGenPaymentParam.getPlaceOrderPrice(paymentProvider)))
                // when takes the first match, so the checks run in this order:
                // isAmazonWalletPaymentIdMode, then isPaytmWalletPaymentIdMode, then every other
                // provider.
                when {
                    paymentProvider.isAmazonWalletPaymentIdMode() -> {
                        // Linked wallet: the link button is hidden and the radio shown. The stored
                        // balance and the order price are compared as doubles to decide between
                        // the balance label and the low-balance label.
                        if (LocalStorageAccessor.isAmazonPayLoggedIn()) {

                            binding.linkBtn.hide()
                            binding.indicator.showView()
                            val amazonPayBalance = LocalStorageAccessor.getAmazonPayBalance().formatPriceString()
                            val orderAmount = nexGenPaymentParam.getPlaceOrderPrice(paymentProvider).toDoubleOrZero()

                            // Selected and linked: the radio is on, and the pay button shows only
                            // if the method is enabled. walletAdditional stays hidden because any
                            // shortfall is shown on the button instead.
                            if (paymentProvider.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                                binding.indicator.setRadioImage(true)
                                binding.placeOrderBtn.setVisibleOrGone(paymentProvider.isPaymentMethodEnabled())
                                binding.walletText.showView()
                                binding.walletAdditional.hide()
                                // Enough balance keeps the default pay text. A short balance swaps
                                // it for proceed_to_add with the gap: order 500.0 and balance
                                // 320.0 give 180.0, which is turned into a string and passed
                                // through formatPriceString.
                                if (amazonPayBalance.toDouble() >= orderAmount) {
                                    binding.walletText.text = NexGenPaymentUtil.getBalanceLabel(context, amazonPayBalance)
                                } else {
                                    binding.walletText.text = NexGenPaymentUtil.getLowBalanceLabel(context, amazonPayBalance)
                                    val remainingAmount = (orderAmount.minus(amazonPayBalance.toDouble())).toString().formatPriceString()
                                    binding.placeOrderBtn.text = context.getString(R.string.proceed_to_add, Util.withRupeeSymbol(remainingAmount))
                                }
                            } else {
                                // Not selected: no pay button. A shortfall moves from the button
                                // to walletAdditional, using the same order-minus-balance
                                // arithmetic.
                                binding.indicator.setRadioImage(false)
                                binding.placeOrderBtn.hide()
                                binding.walletText.showView()
                                if (amazonPayBalance.toDouble() >= orderAmount) {
                                    binding.walletText.text = NexGenPaymentUtil.getBalanceLabel(context, amazonPayBalance)
                                    binding.walletAdditional.hide()
                                } else {
                                    binding.walletText.text = NexGenPaymentUtil.getLowBalanceLabel(context, amazonPayBalance)
                                    // The add-balance line appears only while
                                    // LocalStorageAccessor.isPaytmDisabled() is false; otherwise
                                    // walletAdditional stays hidden.
                                    if (!LocalStorageAccessor.isPaytmDisabled()) {
                                        val remainingAmount = (orderAmount.minus(amazonPayBalance.toDouble())).toString().formatPriceString()
                                        binding.walletAdditional.showView()
                                        binding.walletAdditional.text = NexGenPaymentUtil.getAddBalanceLabel(context, remainingAmount)
                                    } else {
                                        binding.walletAdditional.hide()
                                    }
                                }
                            }
                        } else {
                            // Not linked: only the link button shows, with radio, balances and pay
                            // button hidden. onClick turns a tap on this row into
                            // LinkAmazonProviderClick.
                            binding.placeOrderBtn.hide()
                            binding.walletText.hide()
                            binding.walletAdditional.hide()
                            binding.linkBtn.showView()
                            binding.indicator.hide()
                        }

                    }

                    // Mirrors the branch above for the second wallet, with the same selected and
                    // unselected layouts and the same shortfall arithmetic.
                    paymentProvider.isPaytmWalletPaymentIdMode() -> {
                        if (LocalStorageAccessor.isPaytmLoggedIn()) {
                            binding.linkBtn.hide()
                            binding.indicator.showView()
                            val paytmWalletBalance = LocalStorageAccessor.getPaytmWalletBalance().formatPriceString()
                            val orderAmount = nexGenPaymentParam.getPlaceOrderPrice(paymentProvider).toDoubleOrZero()

                            if (paymentProvider.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                                binding.indicator.setRadioImage(true)

                                // Besides needing an enabled method, the selected row's pay button
                                // stays hidden while this wallet is disabled. The disabled look
                                // itself is applied further down by enableDisableView(false).
                                binding.placeOrderBtn.setVisibleOrGone(!LocalStorageAccessor.isPaytmDisabled() && paymentProvider.isPaymentMethodEnabled())
                                binding.walletText.showView()
                                binding.walletAdditional.hide()

                                if (paytmWalletBalance.toDouble() >= orderAmount) {
                                    binding.walletText.text = NexGenPaymentUtil.getBalanceLabel(context, paytmWalletBalance)
                                } else {
                                    binding.walletText.text = NexGenPaymentUtil.getLowBalanceLabel(context, paytmWalletBalance)

                                    // Shortfall is the order price minus the wallet balance, shown
                                    // on the pay button as in the first wallet branch.
                                    val remainingAmount = (orderAmount.minus(paytmWalletBalance.toDouble())).toString().formatPriceString()

                                    binding.placeOrderBtn.text = context.getString(R.string.proceed_to_add, Util.withRupeeSymbol(remainingAmount))

                                }

                            } else {
                                binding.indicator.setRadioImage(false)
                                binding.placeOrderBtn.hide()
                                binding.walletText.showView()
                                if (paytmWalletBalance.toDouble() >= orderAmount) {
                                    binding.walletText.text = NexGenPaymentUtil.getBalanceLabel(context, paytmWalletBalance)
                                    binding.walletAdditional.hide()
                                } else {
                                    binding.walletText.text = NexGenPaymentUtil.getLowBalanceLabel(context, paytmWalletBalance)
                                    if (!LocalStorageAccessor.isPaytmDisabled()) {
                                        binding.walletAdditional.showView()
                                        val remainingAmount = (orderAmount.minus(paytmWalletBalance.toDouble())).toString().formatPriceString()
                                        binding.walletAdditional.text = NexGenPaymentUtil.getAddBalanceLabel(context, remainingAmount)
                                    } else {
                                        binding.walletAdditional.hide()
                                    }
                                }
                            }
                        } else {
                            // Not linked: only the link button shows, and onClick sends
                            // LinkPaytmProviderClick for this case.
                            binding.placeOrderBtn.hide()
                            binding.walletText.hide()
                            binding.walletAdditional.hide()
                            binding.linkBtn.showView()
                            binding.indicator.hide()
                        }
                    }

                    else -> {
                        // Other single providers have no wallet views or link button.
                        binding.walletText.hide()
                        binding.walletAdditional.hide()
                        binding.linkBtn.hide()
                        binding.indicator.showView()
                        // E-voucher and pay-by-any-UPI rows show an arrow instead of a radio and
                        // never a pay button. Their taps go out as EVoucherProviderClick and
                        // PayByAnyUpiClickAction instead of selecting the row.
                        if (paymentProvider.isEVoucherPaymentModeSelected() || paymentProvider.isPayByAnyUpiPaymentMode()) {
                            binding.indicator.setUpArrowImage()
                            binding.placeOrderBtn.hide()
                        } else {
                            // The radio reflects NexGenPaymentViewModel.selectedPaymentProvider at
                            // bind time. The pay button appears only for the selected provider
                            // whose method is enabled.
                            if (paymentProvider.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                                binding.indicator.setRadioImage(true)
                                binding.placeOrderBtn.setVisibleOrGone(paymentProvider.isPaymentMethodEnabled())

                            } else {
                                binding.indicator.setRadioImage(false)
                                binding.placeOrderBtn.hide()
                            }
                        }

                    }
                }

                // An offer banner shows the provider's offer title; it is hidden otherwise so a
                // recycled row shows no stale offer.
                if (paymentProvider.hasOffer()) {
                    binding.offerWidget.showView()
                    binding.offerWidget.setPaymentOffer(paymentProvider.getOfferTitle())
                } else {
                    binding.offerWidget.hide()
                }

                when {
                    // Disabled-state pass, run after the layout above. A disabled second wallet
                    // takes priority over isPaymentProviderDisabled. Its message comes first from
                    // LocalStorageAccessor.getPaytmDisableMessage, then from the provider's
                    // display message, shown in dark red.
                    paymentProvider.isPaytmWalletPaymentIdMode() && LocalStorageAccessor.isPaytmDisabled() -> {
                        enableDisableView(false, binding)

                        if (LocalStorageAccessor.getPaytmDisableMessage().isNotBlankString()) {

                            binding.tvDesc.showView()
                            binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(context, LocalStorageAccessor.getPaytmDisableMessage(), R.color.red_color_dark)
                        } else if (paymentProvider.getProviderDisplayMessage().isNotBlankString()) {

                            binding.tvDesc.showView()
                            binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(context, paymentProvider.getProviderDisplayMessage()!!, R.color.red_color_dark)
                        } else {
                            binding.tvDesc.hide()
                        }
                    }

                    // Any other disabled provider is dimmed, and its display message, if any, is
                    // shown in dark red.
                    paymentProvider.isPaymentProviderDisabled() -> {
                        enableDisableView(false, binding)

                        if (paymentProvider.getProviderDisplayMessage().isNotBlankString()) {
                            binding.tvDesc.showView()
                            binding.tvDesc.text = NexGenPaymentUtil.getPaymentOptionMessage(context, paymentProvider.getProviderDisplayMessage()!!, R.color.red_color_dark)
                        } else {
                            binding.tvDesc.hide()
                        }
                    }

                    else -> {
                        // Enabled provider: full alpha and a slate-gray description.
                        enableDisableView(true, binding)
                        if (paymentProvider.getProviderDisplayMessage().isNotBlankString()) {
                            binding.tvDesc.showView()
                            val paymentSpannable: SpannableStringBuilder = NexGenPaymentUtil.getPaymentOptionMessage(context, paymentProvider.getProviderDisplayMessage()!!, R.color.slate_gray)
                            // Cash rows pass the spannable's plain toString() to setHtml, so spans
                            // set by getPaymentOptionMessage are dropped and the text goes through
                            // setHtml instead.
                            if (paymentProvider.isCashPaymentModeSelected()) {
                                binding.tvDesc.setHtml(paymentSpannable.toString())
                            } else {
                                binding.tvDesc.text = paymentSpannable
                            }
                        } else {
                            binding.tvDesc.hide()
                        }
                    }
                }
            }
        }

        /**
         * The action chosen depends on the tapped view id and the provider's kind. The position
         * check blocks NO_POSITION (-1) before the list is indexed.
         */
        override fun onClick(view: View) {
            if (absoluteAdapterPosition > -1) {
                val selectedProvider = widgetData.paymentProviderList[absoluteAdapterPosition]

                when (view.id) {
                    R.id.parent -> {
                        // Groups: net banking raises NetBankingClick, and isCCAndDCSelectedForBD
                        // groups reuse WalletViewAllClick. Any other group places the order with
                        // getChildProvider().
                        if (selectedProvider.hasMultipleProvider) {
                            when {
                                selectedProvider.isNetBankingMode() -> onClick.invoke(
                                    NexGenPaymentClickAction.NetBankingClick(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )

                                selectedProvider.isCCAndDCSelectedForBD() -> {
                                    onClick.invoke(
                                        NexGenPaymentClickAction.WalletViewAllClick(
                                            widgetData, absoluteAdapterPosition, selectedProvider
                                        )
                                    )
                                }

                                else -> onClick.invoke(
                                    NexGenPaymentClickAction.PlaceOrderClick(
                                        widgetData,
                                        selectedProvider.getChildProvider(),
                                        absoluteAdapterPosition
                                    )
                                )
                            }

                        } else {
                            // Check order matters. An unlinked wallet always asks for linking
                            // before any other kind is considered. A linked wallet falls through
                            // the remaining checks like any ordinary provider.
                            if (selectedProvider.isAmazonWalletPaymentIdMode() && !LocalStorageAccessor.isAmazonPayLoggedIn()) {
                                onClick.invoke(
                                    NexGenPaymentClickAction.LinkAmazonProviderClick(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )
                            } else if (selectedProvider.isPaytmWalletPaymentIdMode() && !LocalStorageAccessor.isPaytmLoggedIn()) {
                                onClick.invoke(
                                    NexGenPaymentClickAction.LinkPaytmProviderClick(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )
                            } else if (selectedProvider.isEVoucherPaymentModeSelected()) {
                                onClick.invoke(
                                    NexGenPaymentClickAction.EVoucherProviderClick(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )
                            } else if (selectedProvider.isCashPaymentModeSelected()) {
                                onClick.invoke(
                                    NexGenPaymentClickAction.CashProviderClick(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )
                            }else if (selectedProvider.isPayByAnyUpiPaymentMode()) {
                                onClick.invoke(
                                    NexGenPaymentClickAction.PayByAnyUpiClickAction(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )
                            } else {
                                onClick.invoke(
                                    NexGenPaymentClickAction.PaymentProviderClick(
                                        widgetData, selectedProvider, absoluteAdapterPosition
                                    )
                                )
                            }
                        }
                    }

                    // Sends the row's own provider; unlike the group path, no child provider is
                    // resolved. bind only shows this button for the selected, enabled provider.
                    R.id.place_order_btn -> {
                        onClick.invoke(
                            NexGenPaymentClickAction.PlaceOrderClick(
                                widgetData, selectedProvider, absoluteAdapterPosition
                            )
                        )

                    }
                    // View-all raises an action only for wallet providers; for any other provider
                    // the tap does nothing.
                    R.id.view_all_click -> {
                        if (selectedProvider.isWalletMode()) {
                            onClick.invoke(
                                NexGenPaymentClickAction.WalletViewAllClick(
                                    widgetData, absoluteAdapterPosition, selectedProvider
                                )
                            )

                        }
                    }
                }

            }
        }
    }

    /**
     * Saved-card row showing the radio, CVV entry, masked number, scheme icon, delete link, promo
     * widget and pay button. It reacts to taps on the row, pay button and delete link, to CVV
     * typing through its watcher, and to apply-offer taps from the inline offer widget.
     */
    inner class SavedCardsVH(val binding: PaymentSavedCardListItemBinding, private val cvvTextWatcher: CvvTextWatcher) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener, NexGenInLineOfferWidget.OnClick {

        init {
            Util.setClickListeners(this, binding.paymentSavedCardLayout, binding.placeOrderBtn, binding.tvDeleteCard)
            // The watcher is attached once for the holder's life, and apply-offer taps from the
            // offer widget come back through onApplyOfferClick.
            binding.etEnterCvv.addTextChangedListener(cvvTextWatcher)
            binding.offerWidget.setListener(this)
        }

        /**
         * Switches the CVV field between the error and normal backgrounds and shows or hides the
         * error text with it, so the two always agree. bind and every CVV keystroke reset it to
         * false; only showCvvError turns it on.
         */
        fun enableDisableCvvErrorState(enableError: Boolean) {
            binding.etEnterCvv.background = ContextCompat.getDrawable(context, if (enableError) R.drawable.cvv_bg_error else R.drawable.cvv_bg)
            binding.cvvError.setVisibleOrGone(enableError)
        }

        fun bind(holder: SavedCardsVH, position: Int) {
            // The !! holds because getItemViewType routes only rows with a non-null card to this
            // holder.
            val savedCard = widgetData.paymentProviderList[position].card!!
            val cvvValidationLength = savedCard.getCvvLengthOrThree()
            binding.tvCvvNotRequired.hide()
            // Detached before setText so that restoring or clearing the CVV does not run the
            // watcher callback. That callback would write into a card and raise SavedCardCvvInput.
            binding.etEnterCvv.removeTextChangedListener(cvvTextWatcher)
            val providerForPayment = NexGenPaymentViewModel.selectedPaymentProvider
            // Selected card: the CVV stored on the selected provider's card is restored, so a
            // rebound row shows what was typed. The pay button is enabled once the CVV reaches
            // cvvValidationLength: with 3, "12" leaves it disabled and "123" enables it. Cards
            // that do not require a CVV hide the field and enable the button at once.
            if (savedCard.isSavedCardSelected(providerForPayment)) {
                val cvv = NexGenPaymentViewModel.selectedPaymentProvider!!.card!!.cvv ?: ""
                binding.etEnterCvv.setText(cvv)
                binding.rbSavedCard.setRadioImage(true)
                if (savedCard.isCvvRequired) {
                    binding.etEnterCvv.showView()
                    binding.placeOrderBtn.isEnabled = cvv.length >= cvvValidationLength
                } else {
                    binding.etEnterCvv.hide()
                    binding.cvvError.hide()
                    binding.placeOrderBtn.isEnabled = true
                }
                binding.placeOrderBtn.showView()
            } else {
                // dont show placeOrder btn if card is not selected
                binding.etEnterCvv.setText("")
                binding.rbSavedCard.setRadioImage(false)
                binding.etEnterCvv.hide()
                binding.placeOrderBtn.hide()
            }
            binding.etEnterCvv.addTextChangedListener(cvvTextWatcher)
            binding.tvDeleteCard.setVisibleOrGone(savedCard.canDeleteCard)
            // Caps typing at the card's CVV length. It is set on every bind because a recycled
            // field may have last held a card with a different length.
            binding.etEnterCvv.filters = arrayOf(InputFilter.LengthFilter(savedCard.getCvvLength()))


            // Disabled cards are dimmed and their message turns dark red; enabled cards use slate
            // gray.
            if (savedCard.isMethodEnabled()){
                enableDisableViewForSavedCard(true, binding)
                binding.tvCardMessage.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
            }else{
                enableDisableViewForSavedCard(false, binding)
                binding.tvCardMessage.setTextColor(ContextCompat.getColor(context, R.color.red_color_dark))
            }

            // The message and divider show or hide together.
            if(savedCard.message.isNotBlankString()) {
                binding.tvCardMessage.showView()
                binding.lineDivider.showView()
                binding.tvCardMessage.text = savedCard.message
            }else {
                binding.tvCardMessage.hide()
                binding.lineDivider.hide()
            }

            // Clears any error that showCvvError left on the card this view showed before.
            enableDisableCvvErrorState(false)
            holder.cvvTextWatcher.setPosition(position)
            // The watcher is created once per holder and detached only while the text is set, so
            // rebinding only swaps its position and callback here instead of stacking new listeners.
            // The callback reads the row by the position captured at bind time and writes the typed
            // CVV into that row's card, so the stored CVV follows the card rather than the recycled
            // view.
            holder.cvvTextWatcher.setCallback { cvv, _position ->
                enableDisableCvvErrorState(false)
                val selectedPayment = widgetData.paymentProviderList[_position].card!!
                selectedPayment.cvv = cvv
                // The pay button is re-evaluated on every keystroke through isValidCvv, with the
                // same length limit bind used.
                binding.placeOrderBtn.isEnabled = cvv.isValidCvv(cvvValidationLength)
                // The action carries absoluteAdapterPosition as of the keystroke, while the card
                // lookup above uses the position captured at bind.
                onClick.invoke(NexGenPaymentClickAction.SavedCardCvvInput(widgetData.paymentProviderList[_position], absoluteAdapterPosition))
            }
            binding.tvCardHint.text = savedCard.getMaskedCardNumber(context)
            binding.ivCardIcon.setImageResource(savedCard.getCardSchemeIcon())
            binding.tvSavedCardName.text = savedCard.cardHolderName

            // With promos: if isAnyBinCouponCodeApplied is true for this card's promos, the
            // applied state shows the explicit promo code. Otherwise only the first promo is
            // offered, with an apply button. With no promos the widget is hidden.
            if (!savedCard.promos.isNullOrEmpty()) {
                if (widgetData.paymentParam.isAnyBinCouponCodeApplied(savedCard.promos)) {
                    binding.offerWidget.showView()
                    binding.offerWidget.setOfferApplied(context.resources.getString(R.string.promo_applied, widgetData.paymentParam.getExplicitPromoCode()))
                } else {
                    binding.offerWidget.showView()
                    binding.offerWidget.setOfferWithApplyButton(savedCard.promos[0].description, savedCard.promos[0].promoCode)
                }
            } else {
                binding.offerWidget.hide()
            }

            // The price is computed from this row's own provider, so each card's pay button is
            // priced separately.
            binding.placeOrderBtn.text = context.getString(R.string.pay_amount, Util.withRupeeSymbol(nexGenPaymentParam.getPlaceOrderPrice(widgetData.paymentProviderList[position])))

        }

        /**
         * Apply taps become ApplyPromoCodeClick for this row's provider, guarded against
         * NO_POSITION.
         */
        override fun onApplyOfferClick(promoCode: String) {
            if (absoluteAdapterPosition > -1) {
                val selectedCard = widgetData.paymentProviderList[absoluteAdapterPosition]
                onClick.invoke(NexGenPaymentClickAction.ApplyPromoCodeClick(promoCode, widgetData, selectedCard, absoluteAdapterPosition))
            }
        }

        /**
         * A row tap selects the card only if it has card details and is not already selected. Its
         * CVV is cleared first so the new selection starts empty. Tapping the selected card again
         * raises nothing.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.parent -> {
                    if (absoluteAdapterPosition > -1) {
                        val selectedCard = widgetData.paymentProviderList[absoluteAdapterPosition]

                        if (selectedCard.hasCardDetails() && !selectedCard.card!!.isSavedCardSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                            selectedCard.card!!.cvv = ""
                            onClick.invoke(NexGenPaymentClickAction.SavedCardClick(widgetData, selectedCard, absoluteAdapterPosition))
                        }
                    }
                }

                // The pay and delete taps both send the row's provider and position; the callback
                // owner carries out the order or the deletion.
                R.id.place_order_btn -> {
                    if (absoluteAdapterPosition > -1) {
                        val selectedCard = widgetData.paymentProviderList[absoluteAdapterPosition]
                        onClick.invoke(NexGenPaymentClickAction.PlaceOrderClick(widgetData, selectedCard, absoluteAdapterPosition))
                    }
                }

                R.id.tv_delete_card -> {
                    if (absoluteAdapterPosition > -1) {
                        val selectedCard = widgetData.paymentProviderList[absoluteAdapterPosition]
                        onClick.invoke(NexGenPaymentClickAction.DeleteSavedCardClick(widgetData, selectedCard, absoluteAdapterPosition))
                    }
                }
            }

        }

        /**
         * Shows the given message as the CVV error; the next bind or CVV keystroke clears it
         * through enableDisableCvvErrorState(false).
         */
        fun showCvvError(message: String) {
            binding.cvvError.text = message
            enableDisableCvvErrorState(true)
        }
    }

}
