/*
 * Binds one delivery-origin row in a RecyclerView. bind accepts any item but fills views only when
 * it is a PostOrderDeliveryFrom: title, subtitle, an optional button and a store image. Button
 * taps reach the onClick callback as an OpenMapClick carrying the adapter position and the item.
 * Any exception raised while binding is logged and not rethrown.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowNGOrderTrackingDeliveryFromBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFrom
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.Bralenor.utils.ViewUtils.setHtml
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class DeliveryFromViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (action: OrderTrackingClickActions) -> Unit,
    private val binding: RowNGOrderTrackingDeliveryFromBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any?) {
        try {
            if (item is PostOrderDeliveryFrom) {
                // A non-null title is set and text1 shown; a null one makes text1 invisible, so a
                // recycled row does not keep an earlier title.
                item.title?.let { binding.text1.setFontWeightWithHtml(it); binding.text1.showView() } ?: binding.text1.makeInvisible()
                binding.text2.setHtml(item.subTitle)

                binding.button.setVisibleOrGone(item.showButton)
                // The button title is written only when showButton is true.
                if (item.showButton)
                    binding.button.setHtml(item.buttonTitle)
                // A non-blank icon URL is loaded with ic_store_ngot as the fallback; a blank or
                // null icon sets that drawable directly.
                if (item.moduleProps?.icon.isNotBlankString()) {
                    binding.image.loadImageUrl(item.moduleProps?.icon, R.drawable.ic_store_ngot)
                } else {
                    binding.image.setImageResource(R.drawable.ic_store_ngot)
                }
                binding.button.setHoldClickAlphaFeedback()
                binding.button.setSafeClickListener(1000) {
                    // absoluteAdapterPosition is read when the tap happens, not when bind runs.
                    onClick.invoke(OrderTrackingClickActions.OpenMapClick(absoluteAdapterPosition, item))
                }
            }
        } catch (ex: Exception) {
            AppLogger.instance.logError(e = ex)
        }
    }
}
