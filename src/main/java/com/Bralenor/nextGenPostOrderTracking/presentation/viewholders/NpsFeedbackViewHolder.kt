/*
 * Binds a feedback row in a RecyclerView. It shows or hides the title text and attaches a listener
 * to an emoji rating bar. The listener turns each rating change into a numeric score and sends it,
 * with the order id, to the onClick callback.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderNpsFeedbackBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderNpsFeedback
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.bralenor.EmojiRatingBar
import com.bralenor.RateStatus

class NpsFeedbackViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: OrderNpsFeedbackBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PostOrderModule?) {
        // Null or any module other than PostOrderNpsFeedback returns without touching the views,
        // so a recycled holder keeps the previous row's title and listener.
        if (data is PostOrderNpsFeedback) {
            if (data.title != null) {
                binding.tvRate.visibility = View.VISIBLE
                binding.tvRate.setFontWeightWithHtml(data.title!!)
            } else {
                makeInvisible(binding.tvRate)
            }
            // The listener captures this bind's data, so every later rating change on this bar
            // reports this row's orderId until another bind sets a new listener.
            binding.emojiRatingBar.setRateChangeListener(object : EmojiRatingBar.RateStatusListener {
                override fun onRateChanged(rateStatus: RateStatus) {
                    // Ratings map to scores 1 (VERY_BAD) through 5 (AWESOME), and EMPTY sends 0.
                    // For example, picking GOOD sends RateYourOrderViewClick(4, orderId).
                    when (rateStatus) {
                        RateStatus.VERY_BAD -> {
                            onClick(OrderTrackingClickActions.RateYourOrderViewClick(1, data.orderId))
                        }

                        RateStatus.BAD -> {
                            onClick(OrderTrackingClickActions.RateYourOrderViewClick(2, data.orderId))
                        }

                        RateStatus.AVERAGE -> {
                            onClick(OrderTrackingClickActions.RateYourOrderViewClick(3, data.orderId))
                        }

                        RateStatus.GOOD -> {
                            onClick(OrderTrackingClickActions.RateYourOrderViewClick(4, data.orderId))
                        }

                        RateStatus.AWESOME -> {
                            onClick(OrderTrackingClickActions.RateYourOrderViewClick(5, data.orderId))
                        }

                        RateStatus.EMPTY -> {
                            onClick(OrderTrackingClickActions.RateYourOrderViewClick(0, data.orderId))
                        }

                        else -> {}
                    }
                }
            })
        }
    }
}
