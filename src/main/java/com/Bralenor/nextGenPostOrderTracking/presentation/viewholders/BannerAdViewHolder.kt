/*
 * Binds one banner ad into a pager cell and reports taps on it. bind wraps the adapter position
 * onto the items list and sizes the card from the item's props against the RecyclerView width. It
 * then loads the image with a placeholder and wires a click that sends AdBannerClick with the
 * wrapped index and item.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AdPagerItemBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.applyAdLayoutFromProps
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class BannerAdViewHolder(
    private val context: Context,
    private val binding: AdPagerItemBinding,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val items: List<BannerWidgetItem>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {

        // Wrapping lets the adapter expose more positions than there are items; with 3 items,
        // position 7 maps to index 1. An empty list makes the modulo throw ArithmeticException.
        val index = position % items.size
        val item = items[index]

        // Width is 0 before layout, so the screen width is used instead.
        val parentWidthPx = recyclerView.width.takeIf { it > 0 }
            ?: context.resources.displayMetrics.widthPixels

        binding.mcvAd.applyAdLayoutFromProps(
            context,
            item.props,
            parentWidth = parentWidthPx
        )

        ViewUtils.loadImageUrl(
            binding.ivAd, item.image1Url, R.drawable.place_holder_image_ngh_vector
        )
        binding.root.setHoldClickAlphaFeedback()

        ViewUtils.setSafeClickListener(binding.mcvAd, 500) {
            AppLogger.logDebug("Clicked Ad Item: $index")
            onClick(
                OrderTrackingClickActions.AdBannerClick(
                    index,
                    item
                )
            )
        }
    }
}
