/*
 * Fills a canceled-order card from an OrderSummary. bind passes only OrderCanceled instances to
 * bindCanceled, which copies the heading and message from moduleProps and then decides whether the
 * refund line appears. The refund line shows only when totalRefund is non-blank and isCod is
 * false.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOrderCanceledBinding
import com.Bralenor.nextGenPostOrderTracking.data.OrderCanceled
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

internal class CanceledOrderViewHolder(private val context: Context, private val recyclerView: RecyclerView, private val binding: NextGenOrderCanceledBinding) : RecyclerView.ViewHolder(binding.root) {


companion object {
    private val TAG: String = CanceledOrderViewHolder::class.java.simpleName
}

fun bind(data: OrderSummary) {
    // Any other OrderSummary subtype leaves the views exactly as the previous bind left them,
    // because nothing is reset here.
    if (data is OrderCanceled) {
        bindCanceled(data)
    }
}


private fun bindCanceled(orderCanceled: OrderCanceled) {
    binding.orderCanceledHeading.text = orderCanceled.moduleProps?.canceledTitle
    binding.canceledOrderMsg.text = orderCanceled.moduleProps?.cancelledMessage
    // Example: totalRefund "250" with isCod false shows the line, with the placeholder replaced
    // (ignoring case) by the rupees string followed by "250". If canceledRefundMessage is null,
    // the text is set to null.
    if (orderCanceled.totalRefund.isNotBlankString()) {
        if (orderCanceled.isCod) {
            ViewUtils.hide(binding.refundDescription)
        } else {
            ViewUtils.showView(binding.refundDescription)
            // "#$%" in the message is the placeholder for the refund amount
            binding.refundDescription.text =
                orderCanceled.moduleProps?.canceledRefundMessage?.replace(
                    "#$%",
                    MyApplication.getInstance().getString(R.string.rupees) + orderCanceled.totalRefund,
                    true
                )
        }
    } else {
        ViewUtils.hide(binding.refundDescription)
    }

}

}
