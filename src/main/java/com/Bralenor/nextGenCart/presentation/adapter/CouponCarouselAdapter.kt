/*
 * Lays out coupon carousel cards and hands each CouponCarouselViewHolder its item, position and
 * module props on bind. The adapter's settings are passed into every holder at creation:
 * orientation, action listener, bin coupon flag, unlock message, module props and clock offset.
 * Timers a holder reports go through a lambda that forwards them to onCountdownTimerAdded. When a
 * card is recycled, the timer kept as the tag of its timer view's root is cancelled, cleared and
 * reported through onCountdownTimerRemoved, so the owner can track which timers are live.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.HorizontalVerticalCartCouponItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.CartCouponCarouselItem
import com.Bralenor.nextGenCart.domain.LayoutDirection
import com.Bralenor.nextGenCart.presentation.adapter.viewHolder.CouponCarouselViewHolder

    class CouponCarouselAdapter(
        private val list: List<CartCouponCarouselItem>,
        private val rvOrientationType: LayoutDirection,
        private val moduleActionEventListener: (ModuleAction) -> Unit,
        private val isBinCouponAvailable: Boolean,
        private val couponUnlockedMessage: String?,
        private val moduleProps: ModuleProps?,
        private val systemTimeDiff: Long,
        private val onCountdownTimerAdded: ((CountDownTimer) -> Unit)?,
        private val onCountdownTimerRemoved: ((CountDownTimer) -> Unit)?,
    ) : RecyclerView.Adapter<CouponCarouselViewHolder>() {

        override fun onBindViewHolder(holder: CouponCarouselViewHolder, position: Int) {
            holder.bind(list[position], position, moduleProps)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CouponCarouselViewHolder {
            val binding = HorizontalVerticalCartCouponItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CouponCarouselViewHolder(

                binding,
                rvOrientationType,
                moduleActionEventListener,
                isBinCouponAvailable,
                couponUnlockedMessage,
                moduleProps,
                systemTimeDiff,
                onCountdownTimerAdded = { timer ->
                    onCountdownTimerAdded?.invoke(timer)
                }
            )
        }

        override fun onViewRecycled(holder: CouponCarouselViewHolder) {
            // The tag must hold a CountDownTimer or be null, since any other object would fail the
            // cast below.
            if (holder.binding.cartCarouselTimer.root.tag != null) {
                val timer = holder.binding.cartCarouselTimer.root.tag as CountDownTimer
                timer.cancel()
                // Clearing the tag keeps a later recycle of the same holder from cancelling and
                // reporting this timer a second time.
                holder.binding.cartCarouselTimer.root.tag = null
                onCountdownTimerRemoved?.invoke(timer)
            }
            super.onViewRecycled(holder)
        }

        override fun getItemCount(): Int = list.size
    }
