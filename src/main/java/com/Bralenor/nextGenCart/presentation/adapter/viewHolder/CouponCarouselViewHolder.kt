/*
 * Fills one coupon row of the carousel and runs its exploding-coupon countdown. The adapter calls
 * bind with the coupon and its position. bind sets the code, icon, progress, offer message,
 * savings line, nudge and action button, then calls bindTimer. bindTimer always cancels whatever
 * countdown the row already holds before it decides whether to start another. The countdown runs
 * on device time shifted by systemTimeDiff, and each new timer is also handed to
 * onCountdownTimerAdded.
 */
package com.Bralenor.nextGenCart.presentation.adapter.viewHolder

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.HorizontalVerticalCartCouponItemBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.CartCouponCarouselItem
import com.Bralenor.nextGenCart.domain.LayoutDirection
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.isTimerVisible
import com.Bralenor.nextGenCart.util.parseColorOrNull
import com.Bralenor.nextGenCart.util.setTextColorAndLottieJson
import com.Bralenor.nextGenCart.viewUtil.TimerViewUtil
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.bumptech.glide.Glide

/**
 * One coupon of the cart's coupon carousel. An applicable coupon offers "Apply" and sends
 * ApplyCartCarouselCoupon; any other coupon shows its eligibility message and progress, reports an
 * impression and sends the user to the menu through its CTA. Ranks are 1-based. An exploding
 * coupon runs its countdown in cartCarouselTimer; the timer is kept in the timer root's tag so the
 * adapter can cancel it when the row is recycled.
 */
class CouponCarouselViewHolder(
    val binding: HorizontalVerticalCartCouponItemBinding,
    private val rvOrientationType: LayoutDirection,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
    private val isBinCouponAvailable: Boolean,
    private val couponUnlockedMessage: String?,
    private val moduleProps: ModuleProps?,
    private val systemTimeDiff: Long,
    private val onCountdownTimerAdded: (CountDownTimer) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view and click listener is set on each call, so a recycled row keeps nothing from its
     * previous coupon except the nudge background (see below). For example, the third coupon
     * (position 2) sends rank 3 with every action.
     */
    fun bind(item: CartCouponCarouselItem, position: Int, moduleProps: ModuleProps?) {
        val context = binding.root.context
        val rank = position + 1
        binding.couponCode.text = item.couponCode
        Glide.with(context).load(item.iconURL).into(binding.couponIcon)

        ViewUtils.setVisibleOrGone(binding.couponProgress, item.isProgressBarVisible)
        // A null progress leaves the bar empty rather than at its last value.
        binding.couponProgress.progress = item.progress ?: 0

        binding.offerMessage.text = if (item.isCouponApplicable) {
            // For an applicable coupon a non-null couponUnlockedMessage overrides the coupon's own
            // postEligibleMessage.
            couponUnlockedMessage ?: item.postEligibleMessage
        } else {
            item.preEligibleMessage
        }

        // The savings line sits on top in the vertical list and below the code in the horizontal
        // carousel.
        val savingsView = if (rvOrientationType == LayoutDirection.VERTICAL) binding.savingTextTop else binding.savingTextBottom
        val otherSavingsView = if (rvOrientationType == LayoutDirection.VERTICAL) binding.savingTextBottom else binding.savingTextTop
        // The unused slot is hidden on every bind, so only one savings line can show.
        ViewUtils.hide(otherSavingsView)
        ViewUtils.setVisibleOrGone(savingsView, !item.savingsText.isNullOrBlank())
        savingsView.text = item.savingsText

        ViewUtils.setVisibleOrGone(binding.couponNudgeLayout, !item.couponNudgeMessage.isNullOrBlank())
        binding.couponNudgeMessage.text = item.couponNudgeMessage
        // If the colour is null or does not parse, no background is set and the layout keeps the
        // one it already had.
        item.couponNudgeBackgroundColor.parseColorOrNull()?.let { binding.couponNudgeLayout.setBackgroundColor(it) }

        if (item.isCouponApplicable) {
            binding.btnCouponAction.text = context.getString(R.string.text_apply)
            binding.btnCouponAction.setOnClickListener {
                moduleActionEventListener(ModuleAction.ApplyCartCarouselCoupon(item, rank))
            }
        } else {
            // Without a CTA title the button falls back to the continue-to-add-items string.
            binding.btnCouponAction.text = item.cta?.title ?: context.getString(R.string.text_continue_to_add_items)
            binding.btnCouponAction.setOnClickListener {
                moduleActionEventListener(ModuleAction.PerformNavActionForHorizontalVerticalCoupon(true, item, rank))
            }
            // The impression is sent from bind itself, so it fires again each time this row is
            // rebound, for example after scrolling back to it.
            moduleActionEventListener(ModuleAction.CarouselInApplicableCouponImpressionEvent(rank, item))
        }
        // A bin coupon is applied at payment, so the offer icon marks it.
        ViewUtils.setVisibleOrGone(binding.offerIcon, isBinCouponAvailable)

        // The moduleProps passed to bind takes precedence, and the constructor's value is used
        // only when that one is null.
        bindTimer(item, moduleProps ?: this.moduleProps)
    }

    /**
     * The old timer is cancelled and the tag cleared first. A row rebound to a coupon without a
     * timer therefore stops the previous coupon's countdown.
     */
    private fun bindTimer(item: CartCouponCarouselItem, moduleProps: ModuleProps?) {
        val timerBinding = binding.cartCarouselTimer
        (timerBinding.root.tag as? CountDownTimer)?.cancel()
        timerBinding.root.tag = null
        val expiry = item.explodingCouponBar?.expireTime
        // A null isExplodingCoupon counts as not exploding. A coupon whose expiry is missing or
        // not yet due for display per isTimerVisible also hides the timer.
        if (item.isExplodingCoupon != true || !expiry.isTimerVisible(systemTimeDiff)) {
            ViewUtils.hide(timerBinding.root)
            return
        }
        ViewUtils.showView(timerBinding.root)
        timerBinding.tvExplodingBottomText.text = item.explodingCouponBar?.bottomText
        setTextColorAndLottieJson(timerBinding, moduleProps)
        // The start time is device time plus systemTimeDiff. For example, a device clock of 1,000
        // ms and a diff of 500 ms count down from 1,500 ms. A non-numeric days limit becomes null
        // through toIntOrNull.
        val timer = TimerViewUtil.startCountdown(
            System.currentTimeMillis() + systemTimeDiff,
            expiry!!.endTime,
            timerBinding.tvExplodingDayTime,
            timerBinding.tvExplodingDayColon,
            timerBinding.tvExplodingHourTime,
            timerBinding.tvExplodingHourColon,
            timerBinding.tvExplodingMinuteTime,
            timerBinding.tvExplodingMinuteColon,
            timerBinding.tvExplodingSecondTime,
            timerBinding.tvExplodingSecText,
            binding.root.context,
            moduleProps?.daysLimitToStartShowingCouponTimer?.toIntOrNull(),
        ) {
            // When the countdown finishes, the hourglass animation stops and the listener is told
            // that the coupon expired.
            timerBinding.hourGlassLottie.cancelAnimation()
            moduleActionEventListener(ModuleAction.CouponTimerExpired)
        }
        // The tag is what the next bindTimer cancels, and onCountdownTimerAdded lets the owner
        // track the timer as well.
        timerBinding.root.tag = timer
        onCountdownTimerAdded(timer)
    }
}
