/*
 * Binds an order's bill summary card from a PaymentSummary: the formatted grand total, its
 * heading, a nested list of calculation lines, the bill title and an optional savings message.
 * bind casts the incoming summary and runs the steps in a fixed order, because the amount row uses
 * the total text that the totals step builds. Any exception stops the remaining steps and is
 * logged, which leaves the card partly bound. This covers a summary that is not a PaymentSummary
 * and an amount that does not parse.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOrderBillSummaryBinding
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PaymentSummary
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderBillAdapter
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil.formatNumber
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class PaymentSummaryViewHolder constructor(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: NextGenOrderBillSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These are fields so that bindPaymentTotals can pass the formatted total to bindAmountRow
     * within one bind; they keep their last values between binds.
     */
    private var label: String = ""
    private var grandTotalText = ""
    companion object {
        private val TAG: String = PaymentSummaryViewHolder::class.java.simpleName
    }

    private fun bindPaymentTotals(paymentSummary: PaymentSummary) {
        // The amount goes through float before formatting, so 1250 reaches the currency formatter
        // as "1250.0"; a null total keeps the previous text.
        paymentSummary.grandTotal?.let { grandTotalText = Util.getFormattedPriceWithCurrencySymbol(it.toFloat().toString()) }
        paymentSummary.grandTotalLabel?.let {  binding.grandTotalHeadingTxt.text = it }
        // The calculation list is shown and given a new adapter only when lines exist; otherwise
        // its visibility stays as it was.
        paymentSummary.paymentCalculation?.let {
            ViewUtils.showView(binding.rvCalculation12)
            binding.rvCalculation12.adapter = PostOrderBillAdapter(it, null, null)
        }
    }

    private fun bindDiscount(paymentSummary: PaymentSummary) {
        // A null discount leaves the saving view untouched; zero or a negative value hides it.
        paymentSummary.discount?.toFloat()?.let { discountAmt ->
            if (discountAmt > 0.0F) {
                binding.saving.visibility = View.VISIBLE
                // "$%&" in the saving message is the placeholder for the discount amount
                paymentSummary.moduleProps?.savingMsg?.let {
                    // For example, the message "You save $%&" with discount 150 gives the rupee
                    // string, then "You save ", then 150.0 formatted by formatNumber. A message
                    // without the token is shown as is, with no currency prefix.
                    binding.saving.text = if (it.contains("\$%&")) {
                        MyApplication.getInstance()
                            .getString(R.string.rupees) + it.replace("\$%&",
                            discountAmt.toDouble().formatNumber(), true)
                    } else {
                        it
                    }
                }
            } else {
                binding.saving.visibility = View.GONE
            }
        }
    }

    private fun bindAmountRow(name: String?, price: String) {
        name?.let { binding.grandTotalValueTxt1.text = it }
        binding.grandTotalValueTxt1.text = price
    }

    private fun bindBillTitle(paymentSummary: PaymentSummary) {
        paymentSummary.moduleProps?.let { binding.billTitle.text = it.billTitle }
    }

    fun bind(data: OrderSummary) {
        try {
            (data as PaymentSummary).apply {
                bindPaymentTotals(this)
                bindBillTitle(this)
                bindAmountRow(label, grandTotalText)
                bindDiscount(this)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(exception = e)
        }
    }
}
