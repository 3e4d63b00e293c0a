/*
 * Binds a delivery-instructions module: an optional title, an icon, and a horizontal nested list
 * of instruction chips driven by DeliveryInstructionsAdapter. The first bind on a holder builds
 * the adapter and list setup, then returns. Each later bind diffs the adapter's current list
 * against the new one, so the chips update in place. Data of any other type is ignored, and
 * exceptions are logged.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.Bralenor.databinding.DeliveryInstructionsBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryInstructions
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.DeliveryInstructionsAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.PostOrderTrackingInnerDeliveryInstructionsDiffUtil
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

internal class PostOrderDeliveryInstructionsViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: DeliveryInstructionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind and kept for the holder's lifetime, so a recycled holder reuses it
     * for whichever module it shows next.
     */
    private var adapter: DeliveryInstructionsAdapter? = null

    fun bind(data : Any?)
    {

        try {
            if (data is PostOrderDeliveryInstructions)
            {

                val title = data.title
                if (title !=null){
                    binding.text1.showView()
                    binding.text1.setFontWeightWithHtml(title)
                }
                else{
                    binding.text1.makeInvisible()
                }

            if (data.moduleProps?.icon.isNotBlankString()) {
                binding.image.loadImageUrl(
                    data.moduleProps?.icon,
                    R.drawable.ic_direction_ngot
                )
            } else {
                binding.image.setImageResource(R.drawable.ic_direction_ngot)
            }
            if (adapter == null) {
                adapter = DeliveryInstructionsAdapter(context,
                    binding.rvInstuctions,
                    deliveryInstructionsData = data.data,
                    onClick = onClick
                )

                // Horizontal and not reversed. Change animations are turned off next, so a
                // diff-reported change, such as a selection flip, redraws the chip in place
                // without a cross-fade.
                binding.rvInstuctions.layoutManager = LinearLayoutManager(binding.rvInstuctions.context, LinearLayoutManager.HORIZONTAL, false)

                (binding.rvInstuctions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                binding.rvInstuctions.adapter = adapter
                // Returns before scrollToPosition(0), so only later binds reset the scroll; a
                // freshly attached list starts at the beginning anyway.
                return
            }
            else {
                adapter?.let {
                    // The diff is computed against it.deliveryInstructions, so the list may be
                    // replaced only after calculateDiff; assigning it first would compare the new
                    // list with itself and dispatch nothing.
                    val diffCallback = PostOrderTrackingInnerDeliveryInstructionsDiffUtil(it.deliveryInstructions, data.data)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    diffResult.dispatchUpdatesTo(it)
                    it.deliveryInstructions = data.data
                }

            }
            binding.rvInstuctions.scrollToPosition(0)

            }

        }
        catch (e : Exception)
        {
            AppLogger.log(error = e)
        }
    }
}
