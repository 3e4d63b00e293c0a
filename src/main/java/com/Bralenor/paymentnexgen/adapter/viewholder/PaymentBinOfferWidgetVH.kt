/*
 * Binds one row of the payment screen, the row whose module in nexGenPaymentData.modulesList is a
 * BinOfferWidgetData. The row shows a coupon restriction message built from the module's promo
 * code and its default label. When the module has saved cards, they appear in a nested
 * SavedCardBinOfferAdapter list; otherwise the offer widget is shown instead. The helpers for both
 * bind and the button clicks index the shared modulesList by adapter position. Each button press
 * becomes a NexGenPaymentClickAction that is passed to the onClick callback.
 */
package com.Bralenor.paymentnexgen.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PaymentBinOfferWidgetRowBinding
import com.Bralenor.paymentnexgen.adapter.SavedCardBinOfferAdapter
import com.Bralenor.paymentnexgen.data.BinOfferWidgetData
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.paymentnexgen.util.getAddCardPaymentOptionInCaseOfBin
import com.Bralenor.paymentnexgen.util.getBinExplicitPromoDefaultLabel
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class PaymentBinOfferWidgetVH(
    val context: Context,
    val nexGenPaymentParam: NexGenPaymentParam,
    private val nexGenPaymentData: NexGenPaymentData,
    val binding: PaymentBinOfferWidgetRowBinding,
    private var onClick: (NexGenPaymentClickAction) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    companion object {
        val TAG: String = PaymentBinOfferWidgetVH::class.java.simpleName
    }

    init {
        // Both the add-card button and the pay-with-other-mode button are routed to onClick below.
        Util.setClickListeners(this, binding.addCardBtn, binding.payUsingOtherPaymentModeBtn)
    }

    private fun getMyViewHolderData(position: Int): BinOfferWidgetData {
        val paymentModule = nexGenPaymentData.modulesList[position]
        return paymentModule.module as BinOfferWidgetData
    }

    /**
     * bind checks this first because getMyViewHolderData casts with as, which throws
     * ClassCastException for any other module type.
     */
    private fun isMyViewHolderData(position: Int): Boolean {
        val paymentModule = nexGenPaymentData.modulesList[position]
        return paymentModule.module is BinOfferWidgetData
    }

    fun bind(position: Int) {
        if (isMyViewHolderData(position)) {
            val myViewHolderData = getMyViewHolderData(position)
            ViewUtils.showView(binding.root)
            binding.payUsingOtherPaymentModeLayoutErrorText.text =
                context.resources.getString(
                    R.string.coupon_is_only_applicable,
                    myViewHolderData.paymentParam.getExplicitPromoCode(),
                    myViewHolderData.paymentParam.getBinExplicitPromoDefaultLabel())

            // With saved cards, a SavedCardBinOfferAdapter lists them and receives the same
            // onClick callback. Otherwise the offer widget shows the promo, and the list's adapter
            // is cleared so a recycled holder keeps no old cards.
            if(myViewHolderData.savedCards.isNullOrEmpty().not()){
                ViewUtils.showView(binding.rvCardsList)
                binding.rvCardsList.adapter = SavedCardBinOfferAdapter(context, binding.rvCardsList, nexGenPaymentParam, myViewHolderData,onClick)
                ViewUtils.hide(binding.offerWidget)

            }else{
                ViewUtils.showView(binding.offerWidget)
                binding.offerWidget.setBinApplicableOffer(
                    myViewHolderData.paymentParam.getExplicitPromoCode(), myViewHolderData.paymentParam.getBinExplicitPromoDefaultLabel())
                ViewUtils.hide(binding.rvCardsList)
                binding.rvCardsList.adapter = null
            }


        } else {
            // A module of any other type hides the whole row and drops any adapter left from an
            // earlier bind.
            ViewUtils.hide(binding.root)
            binding.rvCardsList.adapter = null
        }
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.add_card_btn -> {
                val itemData = getMyViewHolderData(absoluteAdapterPosition)

                onClick.invoke(
                    NexGenPaymentClickAction.AddCardInCaseOffBinClick(
                        itemData,
                        itemData.paymentParam.getAddCardPaymentOptionInCaseOfBin(),
                        context.getString(R.string.add_credit_debit_card),
                        ((itemData.savedCards?.size ?: -1) + 1)
                    )
                )
            }

            R.id.payUsingOtherPaymentModeBtn -> {
                val itemData = getMyViewHolderData(absoluteAdapterPosition)
                // Sends the selectedPaymentProvider held on NexGenPaymentViewModel, then this
                // row's adapter position plus one, then the position itself; for a row at position
                // 4 that is 5 and then 4.
                onClick.invoke(
                    NexGenPaymentClickAction.BinOfferPayUsingOtherPaymentMode(
                        itemData,
                        NexGenPaymentViewModel.selectedPaymentProvider,
                        context.getString(R.string.text_pay_using_other_payment_mode),
                        absoluteAdapterPosition + 1,
                        absoluteAdapterPosition
                    )
                )
            }
        }
    }
}
