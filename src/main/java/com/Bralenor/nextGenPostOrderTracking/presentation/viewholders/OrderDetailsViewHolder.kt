/*
 * Fills the order details card from an OrderSummary that must actually be an OrderDetail. bind
 * casts the item, sets the title when it is not blank, then shows and fills the delivery-from,
 * delivery-for, payment and order-placed rows, taking their labels from moduleProps. The payment
 * text is built in two steps that share the paymentSummary field: loadPaymentLabels joins the
 * payment labels into it, and bindPayment then prints it after "Paid via ". Exceptions, including
 * a failed cast, are logged rather than thrown.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenOrderDetailsBinding
import com.Bralenor.nextGenPostOrderTracking.data.OrderDetail
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.extension.isNotBlankString

class OrderDetailsViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: NextGenOrderDetailsBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        private val TAG = OrderDetailsViewHolder::class.java.simpleName
    }

    /**
     * Cleared on each bind. If paymentResponse is null, "Paid via " is shown.
     */
    private var paymentSummary: String = ""

    private fun bindDeliveryFor(orderDetail: OrderDetail) {
        binding.deliveryFor.setVisibility(View.VISIBLE)
        binding.deliveryForTitle.setVisibility(View.VISIBLE)
        binding.deliveryForTitle.setText(orderDetail.moduleProps?.deliveryForLabel)
        binding.deliveryFor.setText(orderDetail.deliveryFor)
    }

    private fun bindDeliveryFrom(orderDetail: OrderDetail) {
        binding.orderDetailsDeliveryFrom.setVisibility(View.VISIBLE)
        binding.deliveryFromTitle.setVisibility(View.VISIBLE)
        binding.deliveryFromTitle.setText(orderDetail.moduleProps?.deliveryFromLabel)
        binding.orderDetailsDeliveryFrom.setText(orderDetail.deliveryFrom)
    }

    private fun bindOrderPlaced(data: OrderDetail) {
        binding.orderPlaced.setVisibility(View.VISIBLE)
        binding.orderPlacedTitle.setVisibility(View.VISIBLE)
        binding.orderPlacedTitle.setText(data.moduleProps?.orderPlacedLabel)
        // A null orderTimeStamp passes null to setText, which leaves the value empty. Otherwise
        // the timestamp is converted to a Long and formatted by DateUtil.formatDateTime24h.
        binding.orderPlaced.setText(data.orderTimeStamp?.let { DateUtil.formatDateTime24h(it.toLong()) })
    }

    private fun bindPayment(orderDetail: OrderDetail) {
        binding.orderDetailsPayment.setVisibility(View.VISIBLE)
        binding.paymentTitle.setVisibility(View.VISIBLE)
        binding.paymentTitle.setText(orderDetail.moduleProps?.paymentLabel)
        binding.orderDetailsPayment.setText("Paid via $paymentSummary")

    }

    /**
     * For Ex - [name1 & name2]
     * */
    private fun loadPaymentLabels(data: OrderDetail) {
        val mappedList: MutableList<String?> = ArrayList()
        // It is reset first so that a holder reused for an order without paymentResponse does not
        // keep the previous order's payment methods.
        paymentSummary = ""
        data.paymentResponse?.let { paymentMap ->
            for (key in paymentMap.keys) {
                mappedList.add(paymentMap[key]?.paymentLabel)
            }
            // Labels are joined with " & " in the map's key iteration order. For example, entries
            // labelled Card and Wallet give "Card & Wallet", which is displayed as "Paid via Card
            // & Wallet".
            paymentSummary = TextUtils.join(" & ", mappedList)
        }
    }

    fun bind(data: OrderSummary) {
        try {
            // The cast throws for any other OrderSummary subtype, and the catch then logs it so no
            // row is bound. After the cast, data is smart-cast to OrderDetail for the calls below.
            data as OrderDetail
            // A blank or null title keeps whatever text orderDetailsTitle already had.
            if (data.moduleProps?.orderTitle.isNotBlankString())
                binding.orderDetailsTitle.text = data.moduleProps?.orderTitle
            bindDeliveryFrom(data)
            bindDeliveryFor(data)
            // This must run before bindPayment, which reads the paymentSummary that this call
            // writes.
            loadPaymentLabels(data)
            bindPayment(data)
            bindOrderPlaced(data)

        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
        }
    }
}
