/*
 * Shows a list of payment options in a RecyclerView, where each PaymentProviderModel that carries
 * a card becomes a saved-card row and every other model becomes a provider row with an optional
 * wallet balance. Both row holders rebuild their whole state on each bind from three sources: the
 * selection held in NexGenPaymentViewModel.selectedPaymentProvider, the wallet login, balance and
 * disable flags in LocalStorageAccessor, and the payable amount from NexGenPaymentParam. Taps
 * never change the selection here; each becomes a NexGenRetryPaymentClickAction passed to onClick.
 * A row therefore only shows a new choice after refreshModules or refreshModulesWithDelayForClick
 * rebinds it. Typed CVVs are the one piece of state the adapter writes back, into the card of the
 * matching list model.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OtherPaymentOptionNestedRowBinding
import com.Bralenor.databinding.PaymentSavedCardListItemBinding
import com.Bralenor.localstorage.LocalStorageAccessor
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.util.formatPriceString
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isEVoucherPaymentModeSelected
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.NexGenRetryPaymentClickAction
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getOfferTitle
import com.Bralenor.paymentnexgen.util.hasCardDetails
import com.Bralenor.paymentnexgen.util.hasOffer
import com.Bralenor.paymentnexgen.util.isAmazonWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.isPayByAnyUpiPaymentMode
import com.Bralenor.paymentnexgen.util.isPaymentMethodEnabled
import com.Bralenor.paymentnexgen.util.isPaymentOptionSelected
import com.Bralenor.paymentnexgen.util.isPaymentProviderDisabled
import com.Bralenor.paymentnexgen.util.isPaytmWalletPaymentIdMode
import com.Bralenor.paymentnexgen.util.getCvvClickMessage
import com.Bralenor.paymentnexgen.util.isValidCvv
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.paymentnexgen.widget.NexGenInLineOfferWidget
import com.Bralenor.utils.CvvTextWatcher
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.containsDiscountPromo
import com.Bralenor.utils.extension.containsExplicitPromo
import com.Bralenor.utils.extension.getCardIssuerName
import com.Bralenor.utils.extension.getCardSchemeIcon
import com.Bralenor.utils.extension.getCvvLength
import com.Bralenor.utils.extension.getCvvLengthOrThree
import com.Bralenor.utils.extension.getDiscountValue
import com.Bralenor.utils.extension.getExplicitPromoCode
import com.Bralenor.utils.extension.getMaskedCardNumber
import com.Bralenor.utils.extension.isCvvOptionalCard
import com.Bralenor.utils.extension.isMethodEnabled
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSavedCardSelected
import com.Bralenor.utils.extension.setRadioImage
import com.Bralenor.utils.extension.setUpArrowImage
import com.Bralenor.utils.extension.toDoubleOrZero
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R

/**
 * paymentProviderList is indexed directly by adapter position in every bind and click handler, so
 * its order and size must match what the adapter was last notified about.
 */
class NexGenRetryPaymentAdapter(
    val context: Context,
    val nexGenPaymentParam: NexGenPaymentParam,
    var paymentProviderList: ArrayList<PaymentProviderModel>,
    private var onClick: ((NexGenRetryPaymentClickAction) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG = NexGenRetryPaymentAdapter::class.java.simpleName

        /**
         * These are the only two values getItemViewType returns, and they key both holder creation
         * and binding.
         */
        const val PAYMENT_PROVIDER_TYPE = 0
        const val SAVED_CARD_TYPE = 1
    }

    /**
     * Each holder owns its own CvvTextWatcher from onCreateViewHolder, so edits in one recycled
     * row cannot report into another row's callback.
     */
    inner class SavedCardsVH(
        val binding: PaymentSavedCardListItemBinding,
        private val cvvTextWatcher: CvvTextWatcher,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener,
        NexGenInLineOfferWidget.OnClick {

        /**
         * The watcher is attached here once, but bind detaches and reattaches it around its own
         * setText calls.
         */
        init {
            Util.setClickListeners(
                this,
                binding.paymentSavedCardLayout,
                binding.placeOrderBtn,
            )
            binding.etEnterCvv.addTextChangedListener(cvvTextWatcher)
            binding.offerWidget.setListener(this@SavedCardsVH)
        }

        /**
         * Swaps the CVV field background and shows or hides the error label together, so the two
         * cannot disagree.
         */
        private fun enableDisableCvvErrorState(enableError: Boolean) {
            binding.etEnterCvv.background =
                ContextCompat.getDrawable(
                    context,
                    if (enableError) R.drawable.cvv_bg_error
                    else R.drawable.cvv_bg
                )
            ViewUtils.setVisibleOrGone(binding.cvvError, enableError)
        }

        /**
         * Rebinds every view of the row, because a recycled holder still carries the previous
         * card's text, listeners and visibility. The card is present here, since getItemViewType
         * only picks this holder when card is non-null.
         */
        fun bind(holder: SavedCardsVH, position: Int) {
            binding.let {
                val card: Cards = paymentProviderList[position].card!!
                // This minimum length gates the pay button both at bind time and inside the
                // watcher callback captured below.
                val cvvValidationLength = card.getCvvLengthOrThree()
                // The watcher is detached before the setText calls below so that filling in the
                // field from the model does not fire the callback, which would write back into the
                // card and reset the button state. It is reattached further down, once the field
                // holds its final text.
                binding.etEnterCvv.removeTextChangedListener(holder.cvvTextWatcher)
                if (card.isCvvOptionalCard()) {
                    ViewUtils.showView(binding.tvCvvNotRequired)
                    binding.tvCvvNotRequired.text = getCvvClickMessage()
                } else {
                    ViewUtils.hide(binding.tvCvvNotRequired)
                }
                // Only the selected card shows its CVV field and pay button, and its CVV is read
                // from the selected provider's card rather than from this list entry.
                if (card.isSavedCardSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                    val cvv =
                        NexGenPaymentViewModel.selectedPaymentProvider!!.card!!.cvv ?: ""
                    binding.etEnterCvv.setText(cvv)
                    binding.rbSavedCard.setRadioImage(true)
                    if (card.isCvvRequired) {
                        ViewUtils.showView(binding.etEnterCvv)
                        // With a validation length of 3, a stored "12" leaves the button disabled
                        // and "123" enables it.
                        binding.placeOrderBtn.isEnabled =
                            cvv.length >= cvvValidationLength
                    } else {
                        // Cards that do not need a CVV skip the field entirely, so the button is
                        // enabled without any input.
                        ViewUtils.hide(binding.etEnterCvv)
                        ViewUtils.hide(binding.cvvError)
                        binding.placeOrderBtn.isEnabled = true
                    }
                    ViewUtils.showView(binding.placeOrderBtn)
                } else {
                    // Unselected rows are cleared so that a recycled holder never shows another
                    // card's CVV.
                    binding.etEnterCvv.setText("")
                    binding.rbSavedCard.setRadioImage(false)
                    ViewUtils.hide(binding.etEnterCvv)
                    ViewUtils.hide(binding.placeOrderBtn)

                }
                // The field's maximum length comes from getCvvLength, while the bind-time check
                // above uses getCvvLengthOrThree.
                binding.etEnterCvv.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(card.getCvvLength()))

                // A card whose method is not enabled is faded and its layout stops taking taps;
                // its message turns red to explain why.
                if (card.isMethodEnabled()) {
                    enableDisableViewForSavedCard(true, binding)
                    binding.tvCardMessage.setTextColor(
                        ContextCompat.getColor(context, R.color.slate_gray)
                    )
                } else {
                    enableDisableViewForSavedCard(false, binding)
                    binding.tvCardMessage.setTextColor(
                        ContextCompat.getColor(context, R.color.red_color_dark)
                    )
                }

                if (card.message.isNotBlankString()) {
                    ViewUtils.showView(binding.tvCardMessage)
                    ViewUtils.showView(binding.lineDivider)
                    binding.tvCardMessage.text = card.message
                } else {
                    ViewUtils.hide(binding.tvCardMessage)
                    ViewUtils.hide(binding.lineDivider)
                }

                // Any error look left over from the previous card on this recycled holder is
                // cleared here.
                enableDisableCvvErrorState(false)
                // The position is handed to the watcher so its callback writes the CVV into the
                // right list entry even though the same watcher instance serves whatever row the
                // holder currently shows.
                holder.cvvTextWatcher.setPosition(position)
                // Each edit clears the error look, stores the typed CVV on the list model's card
                // (which later binds and PlaceOrderClick then see) and re-evaluates the pay
                // button.
                holder.cvvTextWatcher.setCallback { cvv, pos ->
                    enableDisableCvvErrorState(false)
                    paymentProviderList[pos].card!!.cvv = cvv
                    binding.placeOrderBtn.isEnabled = cvv.isValidCvv(cvvValidationLength)
                }
                binding.etEnterCvv.addTextChangedListener(holder.cvvTextWatcher)
                binding.tvCardHint.text = card.getMaskedCardNumber(context)
                binding.ivCardIcon.setImageResource(card.getCardSchemeIcon())
                binding.tvSavedCardName.text = card.getCardIssuerName()

                // A card offer widget appears only when the card lists at least one promo. Which
                // cart model is consulted depends on nexGenPaymentParam.isNexGenCart, and the
                // matching cart data must be present for that mode.
                if (card?.promos != null && card?.promos!!.isNotEmpty()) {
                    if (nexGenPaymentParam.isNexGenCart) {
                        val nexGenCartData: CartItemsResponse = nexGenPaymentParam.nexGenCartData!!
                        // When the cart already carries one of the card's promos, an applied
                        // message is shown with the cart's discount value; otherwise the first
                        // promo is offered with an apply button.
                        if (nexGenCartData.containsDiscountPromo(card.promos)) {
                            ViewUtils.showView(binding.offerWidget)
                            val msg = context.resources.getString(
                                R.string.promo_applied,
                                nexGenCartData.getDiscountValue()
                            )
                            binding.offerWidget.setOfferApplied(msg)
                        } else {
                            ViewUtils.showView(binding.offerWidget)
                            val msg = card?.promos!![0].description
                            val promoCode = card?.promos!![0].promoCode
                            binding.offerWidget.setOfferWithApplyButton(msg, promoCode)
                        }
                    } else {
                        val cartData: ServerCartItem = nexGenPaymentParam.cartData!!
                        // In the other cart mode the applied message shows the cart's explicit
                        // promo code instead of a discount value.
                        if (cartData.containsExplicitPromo(card.promos)) {
                            ViewUtils.showView(binding.offerWidget)
                            val msg = context.resources.getString(
                                R.string.promo_applied,
                                cartData.getExplicitPromoCode()
                            )
                            binding.offerWidget.setOfferApplied(msg)
                        } else {
                            ViewUtils.showView(binding.offerWidget)
                            val msg = card?.promos!![0].description
                            val promoCode = card?.promos!![0].promoCode
                            binding.offerWidget.setOfferWithApplyButton(
                                msg,
                                promoCode
                            )
                        }
                    }
                } else {
                    ViewUtils.hide(binding.offerWidget)
                }
                // The button label is the amount getPlaceOrderPrice derives for this model, with
                // the rupee symbol added, so it can differ from card to card.
                binding.placeOrderBtn.text =
                    context.getString(
                        R.string.pay_amount,
                        Util.withRupeeSymbol(
                            nexGenPaymentParam.getPlaceOrderPrice(
                                paymentProviderList[position]
                            )
                        )
                    )
            }
        }

        /**
         * The apply button reports the promo code together with the row's model and position;
         * nothing is applied here.
         */
        override fun onApplyOfferClick(promoCode: String) {
            // A holder that is being removed or not yet laid out reports a position of -1
            // (NO_POSITION), and indexing the list with it would throw.
            if (absoluteAdapterPosition > -1) {
                val model = paymentProviderList[absoluteAdapterPosition]
                onClick(
                    NexGenRetryPaymentClickAction.ApplyPromoCodeClick(
                        promoCode,
                        model,
                        absoluteAdapterPosition
                    )
                )
            }
        }

        /**
         * A single listener serves both the row and its pay button, and the two are told apart by
         * view id.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.parent -> {
                    if (absoluteAdapterPosition > -1) {
                        val model: PaymentProviderModel =
                            paymentProviderList[absoluteAdapterPosition]

                        // Tapping a card that is already selected does nothing. Tapping another
                        // card first clears the CVV stored on it, so the newly chosen card starts
                        // with an empty field when the rows are rebound.
                        if (model.hasCardDetails()) {
                            if (!model.card!!.isSavedCardSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                                model.card!!.cvv = ""
                                onClick(
                                    NexGenRetryPaymentClickAction.SavedCardClick(
                                        model,
                                        absoluteAdapterPosition
                                    )
                                )
                            }
                        }

                    }
                }

                // Place order sends the model as it stands, including any CVV the watcher has
                // written onto its card.
                R.id.place_order_btn -> {
                    if (absoluteAdapterPosition > -1) {
                        val model: PaymentProviderModel =
                            paymentProviderList[absoluteAdapterPosition]
                        onClick(
                            NexGenRetryPaymentClickAction.PlaceOrderClick(
                                model,
                                absoluteAdapterPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Serves every row without a card: plain providers and wallets that show a balance or a link
     * button.
     */
    inner class PaymentProviderVH(val binding: OtherPaymentOptionNestedRowBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // The row, the view-all area and the pay button all route to onClick below.
            Util.setClickListeners(this, binding.parent, binding.viewAllClick, binding.placeOrderBtn)
        }

        /**
         * Like the saved-card bind, this sets every view on each call so that recycled holders
         * start from a known state. The early return in the Paytm-disabled case depends on the
         * rest of the method running afterwards for all other rows.
         */
        fun bind(position: Int) {
            val model = paymentProviderList[position]
            binding.titleText.text = model.providerName
            if (model.providerImgUrl.isNotBlankString()) {
                // The image URL is resolved through Util.resolveCdnUrl before Glide loads it; rows
                // without a URL hide the icon.
                Glide.with(context)
                    .load(Util.resolveCdnUrl(model.providerImgUrl, context))
                    .into(binding.icImage)
                ViewUtils.showView(binding.icImage)
            } else {
                ViewUtils.hide(binding.icImage)
            }
            ViewUtils.hide(binding.viewAll)
            // This default pay label is overwritten further down for a selected wallet whose
            // balance is too low.
            binding.placeOrderBtn.text =
                context.getString(
                    R.string.pay_amount,
                    Util.withRupeeSymbol(
                        nexGenPaymentParam.getPlaceOrderPrice(
                            model
                        )
                    )
                )
            // A wallet row behaves in one of two ways. If the wallet is linked, it shows the
            // selection radio and the stored balance; if not, it shows only the link button.
            if (model.isAmazonWalletPaymentIdMode()) {
                if (LocalStorageAccessor.isAmazonPayLoggedIn()) {
                    ViewUtils.hide(binding.linkBtn)
                    ViewUtils.showView(binding.indicator)
                    // The balance is kept as a formatted price string for the labels and parsed
                    // back to a number for the comparison with priceToPay.
                    val balance =
                        LocalStorageAccessor.getAmazonPayBalance().formatPriceString()
                    val priceToPay = nexGenPaymentParam.getPlaceOrderPrice(model).toDoubleOrZero()
                    // For the selected wallet the pay button is shown only when the method is
                    // enabled. If the balance does not cover the price, the button switches to
                    // asking the user to add the shortfall: a price of 500 with a balance of 320
                    // yields an amount of 180.
                    if (model.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                        binding.indicator.setRadioImage(true)
                        ViewUtils.setVisibleOrGone(
                            binding.placeOrderBtn,
                            model.isPaymentMethodEnabled()
                        )
                        ViewUtils.showView(binding.walletText)
                        ViewUtils.hide(binding.walletAdditional)
                        if (balance.toDouble() >= priceToPay) {
                            binding.walletText.text =
                                NexGenPaymentUtil.getBalanceLabel(
                                    context,
                                    balance
                                )
                        } else {
                            binding.walletText.text =
                                NexGenPaymentUtil.getLowBalanceLabel(context, balance)
                            val price =
                                (priceToPay - balance.toDouble()).toString().formatPriceString()
                            binding.placeOrderBtn.text =
                                context.getString(
                                    R.string.proceed_to_add,
                                    Util.withRupeeSymbol(price)
                                )
                        }
                    } else {
                        // An unselected wallet never shows a pay button. When its balance is
                        // short, the extra line states how much would need to be added, using the
                        // same price minus balance difference.
                        binding.indicator.setRadioImage(false)
                        ViewUtils.hide(binding.placeOrderBtn)
                        ViewUtils.showView(binding.walletText)
                        if (balance.toDouble() >= priceToPay) {
                            binding.walletText.text =
                                NexGenPaymentUtil.getBalanceLabel(
                                    context,
                                    balance
                                )
                            ViewUtils.hide(binding.walletAdditional)
                        } else {
                            binding.walletText.text =
                                NexGenPaymentUtil.getLowBalanceLabel(context, balance)
                            if (!LocalStorageAccessor.isPaytmDisabled()) {
                                val price =
                                    (priceToPay - balance.toDouble()).toString().formatPriceString()
                                ViewUtils.showView(binding.walletAdditional)
                                binding.walletAdditional.text =
                                    NexGenPaymentUtil.getAddBalanceLabel(context, price)
                            } else {
                                ViewUtils.hide(binding.walletAdditional)
                            }
                        }
                    }
                } else {
                    // When the wallet is not linked, the link button replaces the radio, balance
                    // and pay button; a tap on the row then asks for linking (see onClick).
                    ViewUtils.hide(binding.placeOrderBtn)
                    ViewUtils.hide(binding.walletText)
                    ViewUtils.hide(binding.walletAdditional)
                    ViewUtils.showView(binding.linkBtn)
                    ViewUtils.hide(binding.indicator)
                }
            } else if (model.isPaytmWalletPaymentIdMode()) {
                // This mirrors the Amazon wallet branch, except that the selected row's pay button
                // also stays hidden while Paytm is disabled in local storage.
                if (LocalStorageAccessor.isPaytmLoggedIn()) {
                    ViewUtils.hide(binding.linkBtn)
                    ViewUtils.showView(binding.indicator)
                    val balance =
                        LocalStorageAccessor.getPaytmWalletBalance().formatPriceString()
                    val priceToPay = nexGenPaymentParam.getPlaceOrderPrice(model).toDoubleOrZero()
                    if (model.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                        binding.indicator.setRadioImage(true)
                        ViewUtils.setVisibleOrGone(
                            binding.placeOrderBtn,
                            !LocalStorageAccessor.isPaytmDisabled() && model.isPaymentMethodEnabled()
                        )
                        ViewUtils.showView(binding.walletText)
                        ViewUtils.hide(binding.walletAdditional)
                        if (balance.toDouble() >= priceToPay) {
                            binding.walletText.text =
                                NexGenPaymentUtil.getBalanceLabel(
                                    context,
                                    balance
                                )
                        } else {
                            binding.walletText.text =
                                NexGenPaymentUtil.getLowBalanceLabel(context, balance)
                            val price =
                                (priceToPay - balance.toDouble()).toString().formatPriceString()
                            binding.placeOrderBtn.text =
                                context.getString(
                                    R.string.proceed_to_add,
                                    Util.withRupeeSymbol(price)
                                )
                        }
                    } else {
                        binding.indicator.setRadioImage(false)
                        ViewUtils.hide(binding.placeOrderBtn)
                        ViewUtils.showView(binding.walletText)
                        if (balance.toDouble() >= priceToPay) {
                            binding.walletText.text =
                                NexGenPaymentUtil.getBalanceLabel(
                                    context,
                                    balance
                                )
                            ViewUtils.hide(binding.walletAdditional)
                        } else {
                            binding.walletText.text =
                                NexGenPaymentUtil.getLowBalanceLabel(context, balance)
                            if (!LocalStorageAccessor.isPaytmDisabled()) {
                                ViewUtils.showView(binding.walletAdditional)
                                val price =
                                    (priceToPay - balance.toDouble()).toString().formatPriceString()
                                binding.walletAdditional.text =
                                    NexGenPaymentUtil.getAddBalanceLabel(context, price)
                            } else {
                                ViewUtils.hide(binding.walletAdditional)
                            }
                        }
                    }
                } else {
                    ViewUtils.hide(binding.placeOrderBtn)
                    ViewUtils.hide(binding.walletText)
                    ViewUtils.hide(binding.walletAdditional)
                    ViewUtils.showView(binding.linkBtn)
                    ViewUtils.hide(binding.indicator)
                }
            } else {

                // Non-wallet rows never show wallet texts or a link button.
                ViewUtils.hide(binding.walletText)
                ViewUtils.hide(binding.walletAdditional)
                ViewUtils.hide(binding.linkBtn)
                ViewUtils.showView(binding.indicator)
                // E-voucher and pay-by-any-UPI rows are checked before selection, so they always
                // show an up arrow and never show a pay button, even when selected.
                if (model.isEVoucherPaymentModeSelected() || model.isPayByAnyUpiPaymentMode()) {
                    binding.indicator.setUpArrowImage()
                    ViewUtils.hide(binding.placeOrderBtn)
                } else if (model.isPaymentOptionSelected(NexGenPaymentViewModel.selectedPaymentProvider)) {
                    binding.indicator.setRadioImage(true)
                    ViewUtils.setVisibleOrGone(
                        binding.placeOrderBtn,
                        model.isPaymentMethodEnabled()
                    )
                } else {
                    binding.indicator.setRadioImage(false)
                    ViewUtils.hide(binding.placeOrderBtn)

                }
            }

            // The provider's own offer title is shown when hasOffer reports one, independent of
            // the card promo logic in the saved-card rows.
            if (model.hasOffer()) {
                ViewUtils.showView(binding.offerWidget)
                binding.offerWidget.setPaymentOffer(model.getOfferTitle())
            } else {
                ViewUtils.hide(binding.offerWidget)
            }

            // A disabled Paytm row is faded and its row and pay button are disabled. The
            // local-storage disable message takes priority over the model's clickMsg.
            if (model.isPaytmWalletPaymentIdMode()) {
                if (LocalStorageAccessor.isPaytmDisabled()) {
                    enableDisableView(false, binding)
                    if (LocalStorageAccessor.getPaytmDisableMessage().isNotBlankString()) {
                        ViewUtils.showView(binding.tvDesc)
                        binding.tvDesc.text =
                            NexGenPaymentUtil.getPaymentOptionMessage(
                                context,
                                LocalStorageAccessor.getPaytmDisableMessage(),
                                R.color.red_color_dark
                            )
                    } else if (model?.clickMsg.isNotBlankString()) {
                        ViewUtils.showView(binding.tvDesc)
                        binding.tvDesc.text =
                            NexGenPaymentUtil.getPaymentOptionMessage(
                                context,
                                model.clickMsg!!,
                                R.color.red_color_dark
                            )
                    } else {
                        ViewUtils.hide(binding.tvDesc)
                    }
                    // Returning here keeps the later provider check from calling
                    // enableDisableView(true) and undoing the disabled look.
                    return
                }
            }

            // A provider that reports itself disabled is faded with its message in red. Any other
            // provider is explicitly re-enabled, because a recycled holder may still be disabled
            // from an earlier row, and its message is shown in slate gray.
            if (model?.isPaymentProviderDisabled() == true) {
                enableDisableView(false, binding)
                if (model?.clickMsg.isNotBlankString()) {
                    ViewUtils.showView(binding.tvDesc)
                    binding.tvDesc.text =
                        NexGenPaymentUtil.getPaymentOptionMessage(
                            context,
                            model?.clickMsg!!,
                            R.color.red_color_dark
                        )
                } else {
                    ViewUtils.hide(binding.tvDesc)
                }
            } else {
                enableDisableView(true, binding)
                if (model?.clickMsg.isNotBlankString()) {
                    ViewUtils.showView(binding.tvDesc)
                    binding.tvDesc.text =
                        NexGenPaymentUtil.getPaymentOptionMessage(
                            context,
                            model?.clickMsg!!,
                            R.color.slate_gray
                        )
                } else {
                    ViewUtils.hide(binding.tvDesc)
                }
            }

        }

        /**
         * Taps are ignored while the holder has no position. A disabled parent or pay button
         * receives no taps at all, which is how disabled rows stay inert.
         */
        override fun onClick(view: View) {
            if (absoluteAdapterPosition > -1) {
                val model = paymentProviderList[absoluteAdapterPosition]
                when (view.id) {
                    R.id.parent -> {
                        // The cases are tried in order, so an unlinked Amazon or Paytm wallet
                        // always asks for linking before any selection action, and cash is
                        // reported on its own before the UPI and generic provider cases.
                        when {
                            model.isAmazonWalletPaymentIdMode() && !LocalStorageAccessor.isAmazonPayLoggedIn() -> {
                                onClick(
                                    NexGenRetryPaymentClickAction.LinkAmazonProviderClick(
                                        model,
                                        absoluteAdapterPosition
                                    )
                                )
                            }

                            model.isPaytmWalletPaymentIdMode() && !LocalStorageAccessor.isPaytmLoggedIn() -> {
                                onClick(
                                    NexGenRetryPaymentClickAction.LinkPaytmProviderClick(
                                        model,
                                        absoluteAdapterPosition
                                    )
                                )
                            }

                            model.isCashPaymentModeSelected() -> {
                                onClick(
                                    NexGenRetryPaymentClickAction.CashProviderClick(
                                        model,
                                        absoluteAdapterPosition
                                    )
                                )
                            }

                            else -> {
                                if (model.isPayByAnyUpiPaymentMode()) {
                                    onClick(
                                        NexGenRetryPaymentClickAction.PayByAnyUpiClickAction(
                                            model,
                                            absoluteAdapterPosition
                                        )
                                    )
                                } else {
                                    onClick(
                                        NexGenRetryPaymentClickAction.PaymentProviderClick(
                                            model,
                                            absoluteAdapterPosition
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Unlike the saved-card row, there is no CVV or selection check before
                    // reporting place order.
                    R.id.place_order_btn -> {
                        onClick(
                            NexGenRetryPaymentClickAction.PlaceOrderClick(
                                model,
                                absoluteAdapterPosition
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only paymentSavedCardLayout stops taking taps, and the views fade to 0.4 alpha. The place-order
     * button's enabled state is left to bind.
     */
    private fun enableDisableViewForSavedCard(
        enable: Boolean,
        binding: PaymentSavedCardListItemBinding,
    ) {
        // The place-order button keeps whatever enabled state bind computed from the CVV, so a
        // disabled card can still show an enabled button if it is selected.
        binding.paymentSavedCardLayout.isEnabled = enable
        Util.setViewsAlpha(
            if (enable) 1.0f else 0.4f,
            binding.rbSavedCard,
            binding.etEnterCvv,
            binding.ivCardIcon,
            binding.tvSavedCardName,
            binding.tvCardHint,
            binding.tvCardMessage,
            binding.offerWidget,
            binding.cvvError,
            binding.tvCvvNotRequired,
            binding.lineDivider
        )
    }

    /**
     * Disables both the row and its pay button and fades the row's visible parts to 0.4 alpha, or
     * restores full opacity. bind calls it with an explicit value for every row that reaches the
     * disable checks.
     */
    fun enableDisableView(
        enable: Boolean,
        binding: OtherPaymentOptionNestedRowBinding,
    ) {
        binding.parent.isEnabled = enable
        binding.placeOrderBtn.isEnabled = enable
        Util.setViewsAlpha(
            if (enable) 1.0f else 0.4f,
            binding.icImage,
            binding.titleText,
            binding.indicator,
            binding.linkBtn,
            binding.walletText,
            binding.walletAdditional,
            binding.offerWidget,
            binding.tvDesc,
        )
    }

    override fun getItemCount(): Int {
        return paymentProviderList.size
    }

    /**
     * A non-null card is the only test, so a model with card details always uses the saved-card
     * layout whatever its other fields say.
     */
    override fun getItemViewType(position: Int): Int {
        return if (paymentProviderList[position].card != null) SAVED_CARD_TYPE
        else PAYMENT_PROVIDER_TYPE
    }

    /**
     * The cast in each branch matches the holder onCreateViewHolder built for the same type. The
     * else branch cannot be reached through getItemViewType, which only returns the two constants.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PAYMENT_PROVIDER_TYPE -> {
                val vh = holder as PaymentProviderVH
                vh.bind(position)
            }

            SAVED_CARD_TYPE -> {
                val vh = holder as SavedCardsVH
                // The holder is passed to its own bind so that bind can reach the private watcher
                // on that instance.
                vh.bind(vh, position)
            }

            else -> {
                val vh = holder as PaymentProviderVH
                vh.bind(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PAYMENT_PROVIDER_TYPE -> {
                val binding =
                    OtherPaymentOptionNestedRowBinding.inflate(inflater, parent, false)
                PaymentProviderVH(binding)
            }

            // A fresh CvvTextWatcher is created for each saved-card holder and stays with it
            // across recycling; bind only retargets its position and callback.
            SAVED_CARD_TYPE -> {
                val binding = PaymentSavedCardListItemBinding.inflate(inflater, parent, false)
                val cvvTextWatcher = CvvTextWatcher()
                SavedCardsVH(binding, cvvTextWatcher)
            }

            else -> {
                val binding =
                    OtherPaymentOptionNestedRowBinding.inflate(inflater, parent, false)
                PaymentProviderVH(binding)
            }
        }
    }

    /**
     * Marks every row as changed so that each one re-reads the current selection and local
     * storage. A payload is passed, but the three-argument onBindViewHolder is not overridden, so
     * the full two-argument bind still runs for each row.
     */
    fun refreshModules() {
        notifyItemRangeChanged(0, itemCount, paymentProviderList)
    }

    /**
     * Runs the same full refresh 150 ms later on the main thread, so it happens after the current
     * tap has finished being handled rather than during it.
     */
    fun refreshModulesWithDelayForClick() {
        Handler(Looper.getMainLooper()).postDelayed({
            refreshModules()
        }, 150)
    }
}
