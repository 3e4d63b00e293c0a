/*
 * Binds one row of the payment screen, the row whose module in nexGenPaymentData.modulesList is a
 * PaymentProviderWidgetData. It fills in the title, the header strip and an optional themed
 * sub-label. It then attaches a nested PaymentProviderWidgetAdapter that lists the module's
 * providers and forwards their clicks to the same onClick callback. Rows holding any other module
 * type are hidden and lose their nested adapter.
 */
package com.Bralenor.paymentnexgen.adapter.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OtherPaymentOptionWidgetBinding
import com.Bralenor.paymentnexgen.adapter.PaymentProviderWidgetAdapter
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData
import com.Bralenor.paymentnexgen.util.NexGenPaymentClickAction
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString

class PaymentProviderTypeWidgetVH(
    val context: Context,
    val nexGenPaymentParam: NexGenPaymentParam,
    private val nexGenPaymentData: NexGenPaymentData,
    val binding: OtherPaymentOptionWidgetBinding,
    private var onClick: (NexGenPaymentClickAction) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    private fun getMyViewHolderData(position: Int): PaymentProviderWidgetData {
        val paymentModule = nexGenPaymentData.modulesList[position]
        return paymentModule.module as PaymentProviderWidgetData
    }

    /**
     * bind checks this first because getMyViewHolderData's as cast throws for any other module
     * type.
     */
    private fun isMyViewHolderData(position: Int): Boolean {
        val paymentModule = nexGenPaymentData.modulesList[position]
        return paymentModule.module is PaymentProviderWidgetData
    }

    fun bind(position: Int) {
        if (isMyViewHolderData(position)) {
            val myViewHolderData = getMyViewHolderData(position)
            ViewUtils.showView(binding.root)
            binding.title.text = myViewHolderData.title
            // The header strip's visibility follows the module's allowedCardsForSrilankaStrip
            // flag.
            ViewUtils.setVisibleOrGone(binding.header.main, myViewHolderData.allowedCardsForSrilankaStrip)
            if (myViewHolderData.subLabel.isNotBlankString()) {
                ViewUtils.showView(binding.tvSubLabel)
                binding.tvSubLabel.setLabel(myViewHolderData.subLabel!!, myViewHolderData.subLabelTheme)
            } else {
                ViewUtils.hide(binding.tvSubLabel)
            }
            // A new PaymentProviderWidgetAdapter is built on every bind and receives this holder's
            // onClick, so clicks inside the nested list reach the same handler as the outer list.
            binding.rvList.adapter = PaymentProviderWidgetAdapter(context, binding.rvList, nexGenPaymentParam, myViewHolderData, onClick)

        } else {
            ViewUtils.hide(binding.root)
            // Clearing the adapter keeps a hidden, recycled holder from holding a previous
            // module's provider list.
            binding.rvList.adapter = null
        }
    }
}
