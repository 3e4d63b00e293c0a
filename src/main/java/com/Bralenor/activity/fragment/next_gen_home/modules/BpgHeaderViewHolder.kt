/*
 * Renders a swipeable header carousel of messages with a dot indicator, an optional sized header
 * image and configurable colours, and reports user actions through clickListener. bind fills the
 * views from BpgHeaderData and wires up the carousel. The scroll listener reports the first
 * visible message position back as UpdateItemPosition, and when autoScroll is set, bind restores a
 * position read from NextGenMenuActivity. A tap anywhere on the header sends NavToBenefitsPage for
 * the message that is first visible. The scroll listener and navigateToBenefitsPage both cast
 * rvMessages' layout manager to LinearLayoutManager, so the list must use one.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.menu.BpgHeaderAdapter
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.customviews.dot_indicator_carousel.DotIndicatorAttacher
import com.Bralenor.databinding.MenuBpgHeaderUiBinding
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class BpgHeaderViewHolder(
    private val activity: NextGenMenuActivity,
    val clickListener: ((HomePageAction) -> Unit),
    val binding: MenuBpgHeaderUiBinding
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Positions at or beyond the current adapter's item count are ignored, and a missing adapter
     * counts as zero items. With 3 messages, a position of 3 or more moves neither the indicator
     * nor the list.
     */
    fun scrollToPosition(currentPosition: Int) {
        val adapter = binding.rvMessages.adapter

        if (currentPosition < (adapter?.itemCount ?: 0)) {
            binding.indicator.selectPosition(currentPosition)
            binding.rvMessages.scrollToPosition(currentPosition)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Runs on every scroll state change, not only when scrolling settles, so the same position
        // can be reported several times. findFirstVisibleItemPosition yields
        // RecyclerView.NO_POSITION when no item is laid out.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = binding.rvMessages.layoutManager as LinearLayoutManager
            val currentPosition = layoutManager.findFirstVisibleItemPosition()
            clickListener(HomePageAction.UpdateItemPosition(currentPosition))
        }
    }

    private fun navigateToBenefitsPage(bpgHeaderData: BpgHeaderData) {
        val layoutManager = binding.rvMessages.layoutManager as LinearLayoutManager
        val currentPosition = layoutManager.findFirstVisibleItemPosition()
        // The position must index itemActionList, but messageList is read with getOrNull. With 3
        // actions and 2 messages, position 2 sends the third action with an empty message.
        if (currentPosition >= 0 && currentPosition < (bpgHeaderData.itemActionList?.size?:0)) {
            val action = bpgHeaderData.itemActionList?.get(currentPosition)?:""
            val message = bpgHeaderData.messageList?.getOrNull(currentPosition)?:""
            clickListener(HomePageAction.NavToBenefitsPage(action,currentPosition,message))
        }
    }

    private fun applyImageSize(ivBpgHeader: AppCompatImageView, bpgHeaderData: BpgHeaderData) {
        val layoutParams = ivBpgHeader.layoutParams
        // Missing or non-numeric sizes become 0 dp before conversion to pixels.
        layoutParams.width = UtilKt.dpToPx(bpgHeaderData.imageWidth?.toIntOrNull()?:0)
        layoutParams.height = UtilKt.dpToPx(bpgHeaderData.imageHeight?.toIntOrNull()?:0)
    }

    fun bind(bpgHeaderData: BpgHeaderData) {
        val messageList = bpgHeaderData.messageList
        // The header shows only when the legacy flow is enabled and there is at least one message;
        // otherwise the whole layout is hidden.
        val showHeader = UtilKt.isLegacyFlowEnabled() && !messageList.isNullOrEmpty()
        if (showHeader) {
            ViewUtils.showView(binding.layoutMenuBpgHeader)
            if (isNotBlankString(bpgHeaderData.headerImageUrl)) {
                ViewUtils.showView(binding.ivBpgHeader)
                applyImageSize(binding.ivBpgHeader, bpgHeaderData)
                Util.loadImageNoAnimate(bpgHeaderData.headerImageUrl, binding.ivBpgHeader)
            }else{
                ViewUtils.hide(binding.ivBpgHeader)
            }
            binding.indicator.setVisibleDotCount(5)

            // Blank colours fall back to resource colours, but a non-blank value that
            // Color.parseColor cannot read throws IllegalArgumentException.
            if (isNotBlankString(bpgHeaderData.selectedIndicatorColor)) {
                binding.indicator.setSelectedIndicatorColor(Color.parseColor(bpgHeaderData.selectedIndicatorColor))
            } else {
                binding.indicator.setSelectedIndicatorColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.charcoal_grey
                    )
                )
            }
            if (isNotBlankString(bpgHeaderData.unselectedIndicatorColor)) {
                binding.indicator.setIndicatorColor(Color.parseColor(bpgHeaderData.unselectedIndicatorColor))
            } else {
                binding.indicator.setIndicatorColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dot_indicator_inactive
                    )
                )
            }
            if (isNotBlankString(bpgHeaderData.headerBgColor)) {
                binding.layoutMenuBpgHeader.setBackgroundColor(Color.parseColor(bpgHeaderData.headerBgColor))
            } else {
                binding.layoutMenuBpgHeader.setBackgroundColor(ContextCompat.getColor(activity, R.color.dom_white))
            }
            // A new adapter is created on every bind, so the list always reflects this
            // bpgHeaderData.
            binding.rvMessages.adapter = BpgHeaderAdapter(bpgHeaderData, false, clickListener)
            // Clearing the fling listener first means the null check below sees only what
            // indicator.attachToRecyclerView sets, not a listener left over from an earlier bind
            // of this recycled holder.
            binding.rvMessages.onFlingListener = null
            binding.indicator.attachToRecyclerView(binding.rvMessages)

            // Attach the dot indicator helper only when no fling listener is set yet
            if (binding.rvMessages.onFlingListener == null) {
                DotIndicatorAttacher(binding.indicator).attachToRecyclerView(binding.rvMessages)
            }

            // Only the presence of autoScroll matters; its value is not read.
            if (bpgHeaderData.autoScroll != null) {
                val currentPosition = activity.getCurrentMessagePosition()
                scrollToPosition(currentPosition)
            }

            // Removing the listener before adding it keeps repeated binds from registering it more
            // than once.
            binding.rvMessages.removeOnScrollListener(scrollListener)
            binding.rvMessages.addOnScrollListener(scrollListener)
        } else {
          ViewUtils.hide(binding.layoutMenuBpgHeader)
        }
        // Set in both branches, even when the header is hidden.
        binding.layoutMenuBpgHeader.setOnClickListener {
            navigateToBenefitsPage(bpgHeaderData)
        }
    }
}
