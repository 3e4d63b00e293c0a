/*
 * Shows one BPG image in a group row, sizes it from the screen width and moduleProps, and turns a
 * tap into an analytics event followed by navigation. bind loads the image, chooses multi- or
 * single-item sizing from the group's item count, and sets the click handler. A click first emits
 * through eventStream, then sends NavToBenefitsPage through clickListener.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.bpg

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.RecyclerItemBpgBinding
import com.Bralenor.models.bpg.BpgGroupData
import com.Bralenor.models.bpg.BpgItemData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class BpgViewHolder(
    private val bpgGroupData: BpgGroupData?,
    private val clickListener: (action: HomePageAction) -> Unit,
    private val binding: RecyclerItemBpgBinding,
    private val sectionPos:Int,
    private val eventStream: ((action: HomePageAction) -> Unit)?,
    private val ctxActivity: Activity,
    private val moduleProps: ModuleProps?,
) : RecyclerView.ViewHolder(binding.root) {
    private var currentItem: BpgItemData? = null

    /**
     * Width is the screen width divided by itemsInScreen, less only the left margin, and height is
     * width over aspectRatio. For example, 1080 / 2.5 = 432, less a 30 px margin gives 402 wide,
     * and a ratio of 2 gives 201 high.
     */
    private fun sizeForMultipleItems() {
        val context = binding.root.context

        val margin = moduleProps?.leftMargin?.toInt()?.let {
            Util.dpToPx(it, context)
        } ?: context.resources.getDimensionPixelSize(R.dimen.margin12)

        val layoutParams = binding.itemImage.layoutParams
        val widthRaw =
            (Util.getScreenSize(context).x /
                    (moduleProps?.itemsInScreen?:1f)) - margin
        val aspectRatio = moduleProps?.aspectRatio ?: 1f
        layoutParams.height = (widthRaw / aspectRatio).toInt()
        layoutParams.width = widthRaw.toInt()
    }

    /**
     * Fills the screen width less both margins, each from moduleProps via Util.dpToPx or margin12
     * as the fallback; e.g. 1080 - (36 + 36) = 1008 wide, and a ratio of 1.5 gives 672 high.
     */
    private fun sizeForSingleItem() {
        val context = binding.root.context

        val leftMargin = moduleProps?.leftMargin?.toInt()?.let {
            Util.dpToPx(it, context)
        }?: context.resources.getDimensionPixelSize(R.dimen.margin12)

        val rightMargin = moduleProps?.rightMargin?.toInt()?.let {
            Util.dpToPx(it, context)
        }?: context.resources.getDimensionPixelSize(R.dimen.margin12)
        val layoutParams = binding.itemImage.layoutParams
        val widthRaw =
            Util.getScreenSize(context).x - (leftMargin+rightMargin)
        val aspectRatio = moduleProps?.aspectRatio ?: 1f
        layoutParams.height = (widthRaw / aspectRatio).toInt()
        layoutParams.width = widthRaw
    }

    private fun onItemClicked(
        viewHolder: BpgViewHolder,
        bpgItemData: BpgItemData,
        view: View
    ) {
        // Tracking runs before navigation, and nothing is tracked when eventStream is null.
        viewHolder.trackBpgEvent(eventStream, bpgGroupData, bpgItemData.itemImage)
        // A null itemAction is sent as an empty string.
        viewHolder.clickListener.invoke(HomePageAction.NavToBenefitsPage(bpgItemData.itemAction?:""))
    }

    fun bind(bpgItemData: BpgItemData) {
        currentItem = bpgItemData
        Util.loadImage(bpgItemData.itemImage, binding.itemImage)
        // More than one item uses multi-item sizing; one item, no items or a null group uses the
        // full-width layout.
        if ((bpgGroupData?.items?.size ?: 0) > 1) {
            sizeForMultipleItems()
        }else{
            sizeForSingleItem()
        }
        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows.
        binding.itemImage.setOnClickListener {
            onItemClicked(this, bpgItemData, it)
        }
    }

    private fun trackBpgEvent(
        eventStream: ((action: HomePageAction) -> Unit)?,
        bpgGroupData: BpgGroupData?,
        itemUrl: String?
    ) {
        // bpgGroup takes the first non-null of groupImage, groupTitle and groupLabel, else empty.
        // positionWithinSection is 1-based, so adapter position 0 reports "1".
        eventStream?.invoke(
            HomePageAction.BpgHomeScreenEvents(
                category = "BPG Banner",
                sectionName = "BPG",
                bpgGroup = bpgGroupData?.groupImage ?: bpgGroupData?.groupTitle
                ?: bpgGroupData?.groupLabel ?: "",
                bpgMessage = itemUrl ?: "",
                sectionPos = this.sectionPos.toString(),
                positionWithinSection = (this.bindingAdapterPosition + 1).toString(),
                userAction = "Click",
                eventName = "Click"
            )
        )
    }
}
