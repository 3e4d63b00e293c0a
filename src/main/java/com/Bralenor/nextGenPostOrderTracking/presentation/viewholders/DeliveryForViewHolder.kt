/*
 * Fills one delivery row from a PostOrderDeliveryFor: the title, the main number, an icon, and
 * either an add-alternate button or the alternate contact with a change button. Both buttons
 * report through onClick with the row's adapter position. Input of any other type leaves the views
 * as they were, and any exception is logged instead of thrown.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderTrackingDeliveryRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class DeliveryForViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: OrderTrackingDeliveryRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Takes Any? so the adapter can pass mixed row data, and only PostOrderDeliveryFor is
     * rendered.
     */
    fun bind(data: Any?) {
        try {
            if (data is PostOrderDeliveryFor) {

                // A null title makes text1 invisible, which keeps its space instead of collapsing
                // it.
                data.title?.let { binding.text1.setFontWeightWithHtml(it) }
                    ?: ViewUtils.makeInvisible(binding.text1)
                ViewUtils.setText(binding.text2, data.mainNumber)
                ViewUtils.setVisibleOrGone(binding.button, data.showAddButton)
                // Alternate views start hidden so a recycled row never keeps them, and they are
                // shown again only when showAddButton and altVisibility are both true.
                ViewUtils.hide(binding.text3)
                ViewUtils.hide(binding.text4)
                ViewUtils.hide(binding.button2)
                val icon = data.moduleProps?.icon
                // A null or blank icon sets the phone drawable directly, while any other value is
                // loaded with that drawable passed as the fallback.
                if (isNotBlankString(icon)) {
                    ViewUtils.loadImageUrl(binding.image, data.moduleProps?.icon, R.drawable.ic_phone_ngot)
                } else {
                    binding.image.setImageResource(R.drawable.ic_phone_ngot)
                }
                if (data.showAddButton) {
                    // With showAddButton true, altVisibility false shows the add button, and true
                    // hides it in favour of the change button.
                    ViewUtils.setVisibleOrGone(binding.button, !data.altVisibility)
                    ViewUtils.setText(binding.button, data.mainButtonTitle)
                    ViewUtils.setSafeClickListener(binding.button, 1000, (
                            {
                                // The position is read when the click happens, and the add action
                                // carries null while the change action carries the row data.
                                onClick(
                                    OrderTrackingClickActions.AddAlternateNumberClick(
                                        absoluteAdapterPosition,
                                        null
                                    )
                                )
                            }
                            ))

                    ViewUtils.setVisibleOrGone(binding.button, !data.altVisibility)
                    ViewUtils.setVisibleOrGone(binding.button2, data.altVisibility)
                    ViewUtils.setVisibleOrGone(binding.text3, data.altVisibility)
                    ViewUtils.setVisibleOrGone(binding.text4, data.altVisibility)
                    if (data.altVisibility) {
                        ViewUtils.setText(binding.text3, data.altTitle)
                        // For example, altName "Ann" and altNumber "0771" give "Ann | 0771".
                        ViewUtils.setText(binding.text4, data.altName + " | " + data.altNumber)
                        ViewUtils.setSafeClickListener(binding.button2, 1000, (
                                {
                                    onClick(
                                        OrderTrackingClickActions.ChangeAlternateNumberClick(
                                            absoluteAdapterPosition,
                                            data
                                        )
                                    )
                                }
                                ))
                    }
                }

            }
        } catch (e: Exception) {
            // The exception is swallowed, so the row can be left partly bound.
            AppLogger.logError(e = e)
        }
    }
}
