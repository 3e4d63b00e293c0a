/*
 * Binds a delivery-address row from a PostOrderDeliveryTo: the title goes through the HTML weight
 * helper, the subtitle is capped at addressLines lines, the icon is loaded from a URL or set to
 * the local location drawable, and an optional modify button is shown. The button's listener is an
 * inner class, so on each click it reads the holder's current absoluteAdapterPosition and passes
 * it with the item to onClick.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.DeliveryToRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class DeliveryToViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: DeliveryToRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null or any other item type leaves the row unchanged; exceptions are logged, not rethrown.
     */
    fun bind(item: Any?) {
        try {
            if(item is PostOrderDeliveryTo) {
                // A null title makes text1 invisible, so it keeps its space in the layout rather
                // than collapsing.
                item.title?.let {
                    binding.text1.setFontWeightWithHtml(it)
                    binding.text1.visibility = View.VISIBLE
                } ?: run {
                    ViewUtils.makeInvisible(binding.text1)
                }
                ViewUtils.setText(binding.text2, item.subTitle)
                binding.text2.maxLines = item.addressLines
                //set icon
                if (item.moduleProps?.icon.isNotBlankString()) {
                    ViewUtils.loadImageUrl(
                        binding.image,
                        item.moduleProps?.icon,
                        R.drawable.ic_location_ngot
                    )
                } else {
                    binding.image.setImageResource(R.drawable.ic_location_ngot)
                }
                ViewUtils.setVisibleOrGone(binding.button, item.showButton)
                // The listener is attached whether or not showButton made the button visible, with
                // 1000 as the interval argument.
                ViewUtils.setSafeClickListener(binding.button, 1000, ModifyAddressClickListener(item))
            }
        } catch (e: Exception) {
            AppLogger.logError(e = e)
        }
    }
    /**
     * Inner so it can reach the enclosing holder's onClick and absoluteAdapterPosition.
     */
    private inner class ModifyAddressClickListener(private val item: Any) : (View) -> Unit {
        override fun invoke(view: View) {
            onClick(
                OrderTrackingClickActions.ModifyAddress(
                    absoluteAdapterPosition,
                    item
                )
            )
        }
    }
}
