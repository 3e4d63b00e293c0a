/*
 * Fills the order-failed card with the heading and retry message from module props. A bottom
 * section's refund line depends on the refund amount and on isCod. Only OrderFailed summaries are
 * bound, and each such bind also shows the refund-days text. Any exception thrown while binding is
 * logged through AppLogger and swallowed, which can leave the card only partly filled.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOrderFailedBinding
import com.Bralenor.nextGenPostOrderTracking.data.OrderFailed
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class OrderFailedViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: NextGenOrderFailedBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val TAG: String = OrderFailedViewHolder::class.java.simpleName
    }

    fun bind(data: OrderSummary) {
        try {
            if (data is OrderFailed) {
                binding.apply {
                    orderFailedHeading.text = data.moduleProps?.failedTitle
                    orderRetryMessage.text = data.moduleProps?.failedMessage
                    val paymentDetails = data.failedData?.orderFailure
                    // Branch order matters. A refund of exactly 0 is checked before isCod and
                    // shows the bottom view only when isCod is false. Otherwise isCod true hides
                    // the whole bottom view. Otherwise the bottom view is shown and the refund
                    // line depends on the amount.
                    when {
                        // A null paymentDetails or null totalRefund makes this comparison false,
                        // so such orders fall through to the isCod or else branch.
                        paymentDetails?.totalRefund == 0f -> {
                            hide(refundAmountDescription)
                            setVisibleOrGone(llBottomView, data.isCod.not())
                        }

                        data.isCod -> {
                            hide(llBottomView)
                        }

                        else -> {
                            showView(llBottomView)
                            showView(refundAmountDescription)
                            // Only a null refund can make this true, because 0 was taken by the
                            // first branch. A null refund hides the description but keeps the
                            // bottom view visible.
                            if (paymentDetails?.totalRefund == 0f || paymentDetails?.totalRefund == null) {
                                hide(refundAmountDescription)
                            } else {
                                // Replaces "#$%" case-insensitively with the rupee string plus the
                                // plain amount without trailing zeros, e.g. 250f gives rupees + "250".
                                refundAmountDescription.text =
                                    data.moduleProps?.failedRefundMessage1?.replace(
                                        "#\$%",
                                        MyApplication.getInstance()
                                            .getString(R.string.rupees) + paymentDetails?.totalRefund.toString()
                                            .toBigDecimal().stripTrailingZeros().toPlainString(),
                                        true
                                    )
                            }
                        }
                    }
                    // This runs for every OrderFailed bind, whichever branch was taken above,
                    // including when isCod hid the bottom view.
                    showView(refundDaysDescription)
                    refundDaysDescription.text = data.moduleProps?.failedRefundMessage2
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }
}
