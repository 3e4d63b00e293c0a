/*
 * Renders a RecyclerView list with one row per NextGenPostOrderObject in moduleData, in list
 * order. getItemViewType reads each object's viewType. onCreateViewHolder turns that type into a
 * matching holder and layout binding, and onBindViewHolder casts the holder back to the same class
 * and hands it the object. Holders report clicks through the shared onClick callback, and only
 * SgGuaranteeViewHolder receives sgCmsData. Each row fades in once, on its first bind at a
 * position, and the attach, detach and recycle hooks drive the video and multi-ad rows.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.NextGenOrderDeliveredOnTimeBinding
import com.Bralenor.databinding.NextGenOrderTrackingExtremeDelayLayoutBinding
import com.Bralenor.databinding.RowOrderTrackingCardBinding
import com.Bralenor.databinding.RowOrderTrackingCheesyRewardsBinding
import com.Bralenor.databinding.RowOrderTrackingEnrollCheesyRewardsBinding
import com.Bralenor.databinding.RowOrderTrackingFooterBinding
import com.Bralenor.databinding.RowOrderTrackingMultiAdViewBinding
import com.Bralenor.databinding.RowOrderTrackingOrderDetailsParentViewBinding
import com.Bralenor.databinding.RowOrderTrackingSingleAdBinding
import com.Bralenor.databinding.RowOrderTrackingVideoAdBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderViewTypes
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.AdBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.VideoAdViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.EnrollCheesyRewardsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.CheesyRewardsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.ExtremeDelayViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.FooterViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderAdBannerViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderModulesViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderPlaceholderViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.SgGuaranteeViewHolder
import com.bralenor.srilanka.R

import java.util.ArrayList
import java.util.HashSet

/**
 * moduleData is stored as given, not copied, so a caller that changes it must notify the adapter
 * itself. context, recyclerView and, for most rows, onClick are handed to every holder built
 * below.
 */
class PostOrderAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val moduleData: ArrayList<NextGenPostOrderObject>,
    private val sgCmsData: String?,
    private val onClick: (OrderTrackingClickActions) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Tracks which positions have already played the entrance animation — prevents re-animating on scroll. */
    private val animatedPositions = HashSet<Int>()

    /**
     * RecyclerView only allows stable IDs to be switched on before the adapter has observers, so
     * this runs in init. Rows are then matched across changes by getItemId, so each id in
     * moduleData should be unique.
     */
    init {
        setHasStableIds(true)
    }

    /** Plays a staggered fade-in + translate animation on first bind for this position. */
    private fun playEntranceAnimation(view: View, position: Int) {
        // The check uses adapter position, not item id. Once position 3 has animated, any later
        // item bound at position 3 skips the animation, and recycling a holder never removes its
        // position from the set.
        if (animatedPositions.contains(position)) return
        val anim = AnimationUtils.loadAnimation(view.context, R.anim.fade_in_translate_50_anim)
        // During the first layout, position 6 waits 300 ms and position 20 waits 1000 ms before
        // starting. Rows bound after that (scrolling, jumps) start at once.
        anim.startOffset = if (recyclerView.isLaidOut) 0L else (position * 50).toLong()  // stagger: 50 ms per item
        view.startAnimation(anim)
        animatedPositions.add(position)
    }

    override fun getItemCount(): Int {
        return moduleData.size
    }

    /**
     * Backs the stable IDs enabled in init; RecyclerView only asks for positions from 0 to
     * getItemCount() - 1.
     */
    override fun getItemId(position: Int): Long {
        return moduleData[position].id
    }

    override fun getItemViewType(position: Int): Int {
        // Any viewType of 0 or below is collapsed to 0, so -4 becomes 0. Both whens below send any
        // type they do not list to the placeholder holder.
        if(moduleData[position].viewType>0) {
            return moduleData[position].viewType
        }
        else {
            return 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder class paired with the
        // same viewType. A type added to only one of the two whens makes the cast here throw
        // ClassCastException.
        when (getItemViewType(position)) {
            PostOrderViewTypes.ORDER_EXTREME_DELAY_WIDGET.value -> {
                (holder as ExtremeDelayViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.ORDER_DELIVERED_PARENT_VIEW.value -> {
                (holder as SgGuaranteeViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.ORDER_DETAILS_PARENT_VIEW.value -> {
                (holder as PostOrderModulesViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.CHEESY_REWARDS_VIEW.value -> {
                (holder as CheesyRewardsViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.ENROLL_CHEESY_REWARDS_VIEW.value -> {
                (holder as EnrollCheesyRewardsViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.FOOTER_VIEW.value -> {
                (holder as FooterViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.SINGLE_AD_VIEW.value -> {
                (holder as PostOrderAdBannerViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.VIDEO_AD_VIEW.value -> {
                (holder as VideoAdViewHolder).bind(moduleData[position])

            }
            PostOrderViewTypes.MULTI_AD_VIEW.value -> {
                (holder as AdBannerViewHolder).bind(moduleData[position])

            }
            else -> (holder as PostOrderPlaceholderViewHolder).bind()
        }
        // Runs after every bind, including placeholder rows. The set check inside
        // playEntranceAnimation keeps a row from re-animating on a later bind.
        playEntranceAnimation(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater takes the parent's context, while the holders get the adapter's context.
        // attachToParent is false in every inflate because RecyclerView adds each item view
        // itself.
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            PostOrderViewTypes.ORDER_EXTREME_DELAY_WIDGET.value -> {
                return ExtremeDelayViewHolder(context, recyclerView, NextGenOrderTrackingExtremeDelayLayoutBinding.inflate(inflater, parent, false), onClick)
            }
            PostOrderViewTypes.ORDER_DELIVERED_PARENT_VIEW.value -> {
                // Only this holder receives sgCmsData, which may be null.
                return SgGuaranteeViewHolder(context, recyclerView, NextGenOrderDeliveredOnTimeBinding.inflate(inflater, parent, false), sgCmsData, onClick)
            }
            PostOrderViewTypes.ORDER_DETAILS_PARENT_VIEW.value -> {
                return PostOrderModulesViewHolder(context, recyclerView, onClick, RowOrderTrackingOrderDetailsParentViewBinding.inflate(inflater, parent, false))
            }
            PostOrderViewTypes.CHEESY_REWARDS_VIEW.value -> {
                return CheesyRewardsViewHolder(context, recyclerView, onClick, RowOrderTrackingCheesyRewardsBinding.inflate(inflater, parent, false))
            }
            PostOrderViewTypes.ENROLL_CHEESY_REWARDS_VIEW.value -> {
                return EnrollCheesyRewardsViewHolder(context, recyclerView, onClick, RowOrderTrackingEnrollCheesyRewardsBinding.inflate(inflater, parent, false))
            }
            PostOrderViewTypes.FOOTER_VIEW.value -> {
                // The footer and the placeholder are the only holders built without onClick.
                return FooterViewHolder(context, recyclerView, RowOrderTrackingFooterBinding.inflate(inflater, parent, false))
            }
            PostOrderViewTypes.SINGLE_AD_VIEW.value -> {
                return PostOrderAdBannerViewHolder(context, recyclerView, onClick, RowOrderTrackingSingleAdBinding.inflate(inflater, parent, false))
            }
            PostOrderViewTypes.VIDEO_AD_VIEW.value -> {
                return VideoAdViewHolder(context, recyclerView, onClick, RowOrderTrackingVideoAdBinding.inflate(inflater, parent, false))
            }
            PostOrderViewTypes.MULTI_AD_VIEW.value -> {
                return AdBannerViewHolder(context, recyclerView, onClick, RowOrderTrackingMultiAdViewBinding.inflate(inflater, parent, false))
            }
            else -> return PostOrderPlaceholderViewHolder(context, recyclerView, RowOrderTrackingCardBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Refreshes the multi-ad row once it is attached to the window.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This runs on every attach, so a multi-ad row that is scrolled off and back calls
        // refreshTitle again.
        when (holder) {
            is AdBannerViewHolder  -> holder.refreshTitle()
        }
    }

    /**
     * Pauses the video row and notifies the multi-ad row when a row leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancel any running entrance animation when the row leaves the window.
        holder.itemView.clearAnimation()
        when (holder) {
            is VideoAdViewHolder -> holder.pause()
            is AdBannerViewHolder  -> holder.onViewDetached()
        }
    }

    /**
     * A row is normally detached before it is recycled, so AdBannerViewHolder.onViewDetached can
     * run twice for the same row. release is called only here, once the holder is about to be
     * reused for other data, whereas detaching only pauses the video.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is VideoAdViewHolder -> holder.release()
            is AdBannerViewHolder  -> holder.onViewDetached()
        }
    }
}
