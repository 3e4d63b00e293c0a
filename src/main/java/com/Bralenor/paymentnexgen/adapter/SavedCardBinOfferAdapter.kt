/*
 * Shows the saved cards of a bin offer widget as RecyclerView rows, each with a radio image, an
 * optional CVV field and a pay button. A row is expanded with CVV entry and the pay button only
 * when its card matches the shared static NexGenPaymentViewModel.selectedPaymentProvider; every
 * other row is collapsed. Row taps, pay taps and CVV typing are passed out through the onClick
 * lambda as NexGenPaymentClickAction values. Typed CVVs are also written back into
 * widgetData.savedCards. On each bind the holder's CVV watcher is detached before text is set and
 * reattached at the end, so text set in code does not reach the callback.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PaymentSavedCardListItemBinding
import com.Bralenor.paymentnexgen.data.BinOfferWidgetData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getPlaceOrderPrice
import com.Bralenor.paymentnexgen.util.getCvvClickMessage
import com.Bralenor.paymentnexgen.util.hasCardDetails
import com.Bralenor.paymentnexgen.util.isValidCvv
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.CvvTextWatcher
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getCardIssuerName
import com.Bralenor.utils.extension.getCardSchemeIcon
import com.Bralenor.utils.extension.getCvvLength
import com.Bralenor.utils.extension.getCvvLengthOrThree
import com.Bralenor.utils.extension.getMaskedCardNumber
import com.Bralenor.utils.extension.isCvvOptionalCard
import com.Bralenor.utils.extension.isMethodEnabled
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSavedCardSelected
import com.Bralenor.utils.extension.setRadioImage
import com.Bralenor.utils.extension.toPaymentProviderWithSave
import com.bralenor.srilanka.R

/**
 * getItemCount treats a null savedCards as zero rows, so the non-null assertions in bind and click
 * code only run when the list exists.
 */
class SavedCardBinOfferAdapter(
    val context: Context,
    val rvList: RecyclerView,
    val nexGenPaymentParam: NexGenPaymentParam,
    val widgetData: BinOfferWidgetData,
    private var onClick: (NexGenPaymentClickAction) -> Unit
) : RecyclerView.Adapter<SavedCardBinOfferAdapter.SavedCardsVH>() {

    /**
     * Each holder keeps one CvvTextWatcher for its whole life; the watcher's position and callback
     * are replaced on every bind, so it always reports for the card currently shown.
     */
    inner class SavedCardsVH(
        val binding: PaymentSavedCardListItemBinding,
         val cvvTextWatcher: CvvTextWatcher,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Sends taps on the card layout and on the pay button to this holder's onClick.
            Util.setClickListeners(
                this,
                binding.paymentSavedCardLayout,
                binding.placeOrderBtn
            )
            binding.etEnterCvv.addTextChangedListener(cvvTextWatcher)
        }

        /**
         * Swaps the CVV field between its error and normal backgrounds and shows or hides the
         * error text to match.
         */
        fun enableDisableCvvErrorState(enableError: Boolean) {
            binding.etEnterCvv.background = ContextCompat.getDrawable(
                context,
                if (enableError) R.drawable.cvv_bg_error else R.drawable.cvv_bg
            )
            ViewUtils.setVisibleOrGone(binding.cvvError, enableError)
        }

        override fun onClick(view: View) {
            when (view.id) {
                // A tap on the view with id parent asks for this card to be selected.
                R.id.parent -> {
                    // absoluteAdapterPosition is -1 while the holder has no bound position, so the
                    // guard keeps the list lookup from going out of range.
                    if (absoluteAdapterPosition > -1) {
                        val clickedSavedCard = widgetData.savedCards!![absoluteAdapterPosition].toPaymentProviderWithSave()
                        if (clickedSavedCard.hasCardDetails()) {
                            // Nothing is reported when this card is already the selected one, so
                            // tapping the open row again keeps its typed CVV.
                            if (!clickedSavedCard.card!!.isSavedCardSelected(
                                    NexGenPaymentViewModel.selectedPaymentProvider
                                )
                            ) {
                                // The CVV is emptied on the provider passed out, so a card that
                                // has just been picked starts without a CVV.
                                clickedSavedCard.card!!.cvv = ""
                                onClick(
                                    NexGenPaymentClickAction.BinSavedCardClick(
                                        widgetData, clickedSavedCard, absoluteAdapterPosition
                                    )
                                )
                            }
                        }
                    }
                }

                // The pay tap is reported without a card-details check; whether the button can be
                // tapped at all is set in onBindViewHolder.
                R.id.place_order_btn -> {
                    if (absoluteAdapterPosition > -1) {
                        val clickedSavedCard = widgetData.savedCards!![absoluteAdapterPosition].toPaymentProviderWithSave()
                        onClick(
                            NexGenPaymentClickAction.BinCardPlaceOrderClick(
                                widgetData, clickedSavedCard, absoluteAdapterPosition
                            )
                        )
                    }
                }
            }
        }


        /**
         * Puts the given text in the error label and turns the red error state on.
         */
        fun showCvvError(message: String) {
            binding.cvvError.text = message
            enableDisableCvvErrorState(true)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCardsVH {
        val binding = PaymentSavedCardListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val cvvTextWatcher = CvvTextWatcher()
        return SavedCardsVH(binding, cvvTextWatcher)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows rather than a crash.
        return widgetData.savedCards?.size ?: 0
    }

    override fun onBindViewHolder(holder: SavedCardsVH, position: Int) {
        val card = widgetData.savedCards!![position]
        // The watcher is detached first so that the setText calls below do not fire the CVV
        // callback.
        holder.binding.etEnterCvv.removeTextChangedListener(holder.cvvTextWatcher)
        // This length gates the pay button. With 3, "12" leaves it disabled and "123" enables it.
        val cvvValidationLength = card.getCvvLengthOrThree()
        if (card.isCvvOptionalCard()) {
            ViewUtils.showView(holder.binding.tvCvvNotRequired)
            holder.binding.tvCvvNotRequired.text = getCvvClickMessage()
        } else {
            ViewUtils.hide(holder.binding.tvCvvNotRequired)
        }
        val isSelectedSavedCard = card.isSavedCardSelected(NexGenPaymentViewModel.selectedPaymentProvider)
        if (isSelectedSavedCard) {
            // The CVV comes from the shared selected provider, not the list entry, so a rebound
            // selected row shows what was typed before.
            val selectedCvv = NexGenPaymentViewModel.selectedPaymentProvider!!.card!!.cvv ?: ""
            holder.binding.etEnterCvv.setText(selectedCvv)
            holder.binding.rbSavedCard.setRadioImage(true)
            // A card that needs no CVV gets an enabled pay button at once, and its CVV field and
            // error are hidden.
            if (card.isCvvRequired) {
                ViewUtils.showView(holder.binding.etEnterCvv)
                holder.binding.placeOrderBtn.isEnabled =
                    selectedCvv.length >= cvvValidationLength
            } else {
                ViewUtils.hide(holder.binding.etEnterCvv)
                ViewUtils.hide(holder.binding.cvvError)
                holder.binding.placeOrderBtn.isEnabled = true
            }
            ViewUtils.showView(holder.binding.placeOrderBtn)
        } else {
            // Unselected rows lose any CVV text and collapse to the card summary.
            holder.binding.etEnterCvv.setText("")
            holder.binding.rbSavedCard.setRadioImage(false)
            ViewUtils.hide(holder.binding.etEnterCvv)
            ViewUtils.hide(holder.binding.placeOrderBtn)
        }
        // The maximum input length comes from getCvvLength, which is separate from the validation
        // length taken from getCvvLengthOrThree.
        holder.binding.etEnterCvv.filters = arrayOf(InputFilter.LengthFilter(card.getCvvLength()))

        // A disabled method dims the row and blocks taps on its layout, and its message is shown
        // in red instead of slate gray.
        if (card.isMethodEnabled()) {
            enableDisableViewForSavedCard(true, holder.binding)
            holder.binding.tvCardMessage.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
        } else {
            enableDisableViewForSavedCard(false, holder.binding)
            holder.binding.tvCardMessage.setTextColor(ContextCompat.getColor(context, R.color.red_color_dark))
        }

        if (isNotBlankString(card.message)) {
            ViewUtils.showView(holder.binding.tvCardMessage)
            ViewUtils.showView(holder.binding.lineDivider)
            holder.binding.tvCardMessage.text = card.message
        } else {
            ViewUtils.hide(holder.binding.tvCardMessage)
            ViewUtils.hide(holder.binding.lineDivider)
        }
        // The error state is cleared on every bind so a recycled holder does not carry an error
        // over from another card.
        holder.enableDisableCvvErrorState(false)
        // The bind position is stored in the watcher and returned to the callback as adapterPos.
        holder.cvvTextWatcher.setPosition(position)
        // Stores the typed CVV on the card and enables the pay button once it is valid
        holder.cvvTextWatcher.setCallback { cvv, adapterPos  ->
            holder.enableDisableCvvErrorState(false)
            // The CVV is written to the list entry before the conversion below, so the provider
            // passed out is built from the updated entry.
            widgetData.savedCards!![adapterPos].cvv = cvv
            // Each keystroke clears the error, then enables the pay button only while isValidCvv
            // passes for the validation length.
            holder.binding.placeOrderBtn.isEnabled = cvv.isValidCvv(cvvValidationLength)
            val clickedCard = widgetData.savedCards!![adapterPos].toPaymentProviderWithSave()
            onClick(
                NexGenPaymentClickAction.SavedCardCvvInput(clickedCard, adapterPos)
            )
        }
        // The watcher is reattached only after all text has been set in code for this bind.
        holder.binding.etEnterCvv.addTextChangedListener(holder.cvvTextWatcher)

        holder.binding.tvCardHint.text = card.getMaskedCardNumber(context)
        holder.binding.ivCardIcon.setImageResource(card.getCardSchemeIcon())
        holder.binding.tvSavedCardName.text = card.getCardIssuerName()
        if (!card.promos.isNullOrEmpty()) {
            ViewUtils.showView(holder.binding.offerWidget)
            // The promo label uses the explicit promo code from widgetData.paymentParam, while the
            // pay amount below uses the adapter's nexGenPaymentParam.
            holder.binding.offerWidget.setOfferApplied(context.resources.getString(R.string.promo_applied, widgetData.paymentParam.getExplicitPromoCode()))
        } else {
            ViewUtils.hide(holder.binding.offerWidget)
        }
        // The pay label shows the place-order price for this card, with the rupee symbol added.
        holder.binding.placeOrderBtn.text = context.getString(
            R.string.pay_amount,
            Util.withRupeeSymbol(nexGenPaymentParam.getPlaceOrderPrice(widgetData.savedCards!![position].toPaymentProviderWithSave()))
        )

    }

    /**
     * Only the card layout loses clickability. The listed views fade to 0.4 alpha, and the pay
     * button keeps full opacity.
     */
    private fun enableDisableViewForSavedCard(enable: Boolean, binding: PaymentSavedCardListItemBinding) {
        binding.paymentSavedCardLayout.isEnabled = enable
        Util.setViewsAlpha(
            if (enable) 1F else 0.4F,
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
}
