/*
 * Binds one selectable delivery-instruction chip: it shows the title, styles the row as selected
 * or unselected, and reports clicks with the item's id through onClick. Data that is not
 * DeliveryInstructionData leaves the row untouched, and any exception during binding is logged
 * instead of thrown.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.DeliveryInstructionsRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.startWaveAnimation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.setBoldStyle
import com.Bralenor.utils.ViewUtils.setTextOrHtml
import com.Bralenor.utils.ViewUtils.setRegularStyle
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.bralenor.srilanka.R

internal class DeliveryInstructionViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: DeliveryInstructionsRowBinding,
    val onClick: (OrderTrackingClickActions) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data : Any?)
    {
        try {
            if (data is DeliveryInstructionData)
            {
                binding.text.setTextOrHtml(data.title, null)

                // Both branches set the background and text style because holders are reused; a
                // row bound as selected must be reset when it next shows an unselected item.
                if (data.isSelected)
                {
                    binding.root.background = AppCompatResources.getDrawable(context, R.drawable.red_box_outlined)
                    binding.text.setBoldStyle()
                    binding.root.startWaveAnimation()
                }
                else{
                    binding.root.background = AppCompatResources.getDrawable(context, R.drawable.grey_box_outlined)
                    binding.text.setRegularStyle()
                }

                // The listener is set on every bind so that a click carries the id of the item
                // shown now, not of one bound earlier.
                binding.root.setSafeClickListener(1000) {
                    onClick(OrderTrackingClickActions.DeliveryInstructionClick("clicked delivery instruction", data.id))
                }
            }
        }
        catch (e : Exception)
        {
            AppLogger.log(error = e)
        }
    }
}
