/*
 * Binds the order summary row from a PostOrderDeliveryOrderSummary: a title and a subtitle
 * rendered through setFontWeightWithHtml, plus an icon. Taps on either the whole row or its button
 * send the same OrderSummary action, carrying the bound object, to the onClick callback. Any other
 * kind of input leaves the row unchanged.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderSummaryBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class PostOrderSummaryViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: ((OrderTrackingClickActions) -> Unit),
    private val binding: RowOrderSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: Any?) {
        try {
            if (data is PostOrderDeliveryOrderSummary) {
                // Visibility is set back to VISIBLE on each non-null value because a recycled
                // holder may have had this view made invisible by an earlier bind with a null
                // title.
                data.title?.let { binding.text1.visibility = View.VISIBLE; binding.text1.setFontWeightWithHtml(it) }
                    ?: run { makeInvisible(binding.text1) }

                data.subTitle?.let { binding.text2.visibility = View.VISIBLE; binding.text2.setFontWeightWithHtml(it) }
                    ?: run { makeInvisible(binding.text2) }

                // A blank or missing icon URL falls back to the local order drawable, which is
                // also the placeholder passed to loadImageUrl.
                if (data.moduleProps?.icon.isNotBlankString())
                    binding.image.loadImageUrl(data.moduleProps?.icon, R.drawable.ic_orders_ngot)
                else
                    binding.image.setImageResource(R.drawable.ic_orders_ngot)
                binding.button.setHoldClickAlphaFeedback()

                // Both listeners capture the data from this bind, and each new bind replaces them,
                // so a tap reports the item that is currently bound.
                binding.root.setSafeClickListener(500) {
                    onClick(
                        OrderTrackingClickActions.OrderSummary(
                            absoluteAdapterPosition, data
                        )
                    )
                }

                binding.button.setSafeClickListener(500) {
                    onClick(
                        OrderTrackingClickActions.OrderSummary(
                            absoluteAdapterPosition, data
                        )
                    )
                }
            }
        } catch (ex: Exception) {
            // Exceptions are logged and not rethrown, so a failed bind can leave the row partly
            // updated.
            AppLogger.logError(exception = ex)
        }
    }
}
