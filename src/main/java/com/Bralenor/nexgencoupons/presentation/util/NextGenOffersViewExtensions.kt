/*
 * Supplies view-binding and model extensions for the coupon and offer screens. They cover label,
 * message and price lookups over cart and offer models, a mapping from next-gen cart items to the
 * older cart product type, and the binding of countdowns, shimmer placeholders, a horizontal
 * scrollbar and a strip of up to four offer milestones. Each countdown binding builds a
 * CountdownTimer whose ticks feed animateTextChange, and registers it in CouponUtils.timers before
 * starting it. bindOffers marks each option's state, fills one slot per option, starts setMarquee
 * for every subtitle and hands the current slot's timer to couponTimerTail. The jobs list is the
 * only state kept here: setMarquee adds to it and bindOffers cancels and empties it.
 */
package com.Bralenor.nexgencoupons.presentation.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.BottomBarBinding
import com.Bralenor.databinding.CrossSellShimmerBinding
import com.Bralenor.databinding.ExplodingCountdownBinding2
import com.Bralenor.databinding.ProgressBarBinding
import com.Bralenor.databinding.ShimmerBoxesBinding
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nexgencoupons.data.models.ExpiryTimer
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Property
import com.Bralenor.nextGenCart.util.applyBoldFont
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getCalculationList
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no per-screen state apart from jobs, so every caller of setMarquee and bindOffers shares
 * that one list.
 */
object NextGenOffersViewExtensions {
    /**
     * Coroutines launched by setMarquee to stop a subtitle's marquee; bindOffers cancels every
     * entry and clears the list after each slot it renders.
     */
    private val jobs: ArrayList<Job> = arrayListOf()

    /**
     * Replaces a TextView's text with a slide-and-fade: the old value moves down by the view's own
     * height while fading out, and the new value is written only once the fade ends.
     */
    private fun animateTextChange(targetTextView: TextView, nextValue: String) {
        val translationAnimator = ObjectAnimator.ofFloat(
            targetTextView,
            "translationY",
            0f,
            targetTextView.height.toFloat()
        ).apply {
            interpolator = AccelerateInterpolator()
        }

        val alphaAnimator = ObjectAnimator.ofFloat(
            targetTextView,
            "alpha",
            1f, 0f
        ).apply {
            // The listener sits on the fade, but both animators share the set's duration, so it
            // fires once the slide has also finished.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Position and opacity are reset before the text is set, so the new value
                    // appears at once, in place and fully opaque; for the 500 ms before this the
                    // view still holds the old text.
                    targetTextView.apply {
                        translationY = 0f
                        alpha = 1f
                        text = nextValue
                        applyBoldFont(this)
                    }
                }
            })
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        animatorSet.apply {
            duration = 500
            start()
        }
    }

    /**
     * Sizes and moves a custom horizontal scrollbar to match a RecyclerView. The thumb width is
     * the track width times the visible fraction: with a 300 px track, an extent of 600 and a
     * range of 1800, the thumb is 100 px wide.
     */
    private fun syncScrollbar(crossSellScrollbarBinding: ProgressBarBinding, recyclerView: RecyclerView) {
        with(ViewUtils) {
            // The track width is read once here and captured by the scroll listener, so later
            // changes in the track's size are not picked up.
            crossSellScrollbarBinding.rootFrame.width.let { width ->
                val layoutParams =
                    crossSellScrollbarBinding.llProgressBar.layoutParams
                // The thumb's starting x is captured so that scrolling positions it relative to
                // where it began, not relative to zero.
                val minX = crossSellScrollbarBinding.llProgressBar.x

                // With no layout manager the scroll metrics are not read, the bar keeps its
                // current state and no listener is added.
                if (recyclerView.layoutManager != null) {
                    val range = recyclerView.computeHorizontalScrollRange()
                    val offset = recyclerView.computeHorizontalScrollExtent()
                    val progress = width.times((offset.toFloat() / range.toFloat()))
                    layoutParams.width = progress.toInt()
                    // Equal range and extent mean that all items fit on screen, so the bar is
                    // hidden instead of showing a full-width thumb.
                    if (range == offset) {
                        hide(crossSellScrollbarBinding.root)
                    } else {
                        crossSellScrollbarBinding.llProgressBar.layoutParams =
                            layoutParams
                        show(crossSellScrollbarBinding.root)
                    }
                    // Each call adds another listener to the RecyclerView; earlier listeners stay
                    // attached.
                    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int
                        ) {
                            super.onScrolled(recyclerView, dx, dy)
                            val currentOffset =
                                recyclerView.computeHorizontalScrollOffset()
                            val dxRange: Int = currentOffset + offset
                            // The thumb moves by track width times offset over (offset plus
                            // extent): with a 300 px track, an extent of 600 and an offset of
                            // 1200, it moves 300 / 1800 × 1200 = 200 px from minX.
                            val pcMovedX = (width.toFloat() / dxRange) * currentOffset
                            crossSellScrollbarBinding.llProgressBar.x = minX + pcMovedX
                        }
                    })
                }
            }
        }
    }

    /**
     * Decides veg or non-veg from the first value of a property keyed "filter_keys", compared
     * without regard to case. VEG gives false and NONVEG gives true. Any other value, or an empty
     * value list, moves on to later properties. A null list, or one with no deciding property,
     * gives true.
     */
    private fun isNonVeg(properties: List<Property?>?): Boolean {
        if (properties != null) {
            for (property in properties) {
                if (property?.key.equals("filter_keys", ignoreCase = true)) {
                    val values = property?.values
                    if (!values.isNullOrEmpty()) {
                        val filterValue = values[0]
                        if (filterValue.equals("VEG", ignoreCase = true)) return false
                        if (filterValue.equals("NONVEG", ignoreCase = true)) return true
                    }
                }
            }
        }
        return true
    }

    /**
     * True when l lies in the half-open range from showTimerBefore up to endTime. With 100 and
     * 200, l = 100 passes and l = 200 does not.
     */
    private fun isWithinTimerWindow(timer: ExpiryTimer, l: Long): Boolean {
        return (l >= timer.showTimerBefore) && (l < timer.endTime)
    }

    /**
     * The coupon code wins when it is not blank. A payment label is used only when both paymentId
     * and paymentLabel are non-blank. Otherwise the result is an empty string.
     */
    fun NextGenOffersData.getOfferLabel(): String {
        return when {
            offerData.couponCode.isNotBlankString() -> {
                offerData.couponCode!!
            }

            offerData.paymentId.isNotBlankString() && offerData.paymentLabel.isNotBlankString() -> {
                offerData.paymentLabel!!
            }

            else -> ""
        }
    }

    /**
     * Unlike getOfferLabel, the payment message needs only a non-blank paymentId; a blank coupon
     * code and a blank paymentId give an empty string.
     */
    fun NextGenOffersData.getOfferSuccessMessage(): String {
        return when {
            offerData.couponCode.isNotBlankString() -> {
                "Offers for you - application success"
            }

            offerData.paymentId.isNotBlankString() -> {
                "Payment offers - application availed"
            }

            else -> ""
        }
    }

    /**
     * Picks the first usable message in a fixed order: the resource error's displayMsg, then the
     * first top-level error message, then the first error of the first discount allocation. Only
     * index 0 of each list is checked. When none is non-blank, the localized invalid-coupon text
     * is returned.
     */
    fun Resource<CartItemsResponse>.getErrorMessage(): String {
        return when {
            error != null && error.displayMsg.isNotBlankString() -> {
                error.displayMsg!!
            }

            data != null && data.errorMessages!=null && data.errorMessages.isNotEmpty()
                    && data.errorMessages[0].displayMessage.isNotBlankString() -> {
                data.errorMessages[0].displayMessage!!
            }

            data != null && data.discountAllocations != null && data.discountAllocations.isNotEmpty() && data.discountAllocations[0]?.errors.isNullOrEmpty().not()
                    && data.discountAllocations[0]?.errors?.get(0)?.displayMessage.isNotBlankString() -> {
                (data.discountAllocations[0]?.errors?.get(0)?.displayMessage ?: "")
            }

            else -> MyApplication.getInstance().getString(R.string.invalid_coupon_code_please_try_again)
        }
    }

    /**
     * True only when there is data and no resource error, there are no top-level error messages,
     * and the first discount allocation has no errors and a non-blank metadata value. Allocations
     * after the first are never inspected.
     */
    fun Resource<CartItemsResponse>.hasDiscountValue(): Boolean {
        return data != null && error == null && data.errorMessages.isNullOrEmpty() && data.discountAllocations!=null && data.discountAllocations.isNotEmpty()
                && data.discountAllocations[0]?.errors.isNullOrEmpty()
                && data.discountAllocations[0]?.discountAllocationMetadata != null
                && data.discountAllocations[0]?.discountAllocationMetadata?.value.isNotBlankString()
    }

    /**
     * A non-blank price on cartResponse takes priority. Otherwise, for the next-gen cart, the
     * roundedValue of the first calculation entry is used; the list is built from the same
     * paymentProviderModel up to three times in the checks. Any other case yields "".
     */
    fun NextGenCouponsParams.getDisplayPrice(paymentProviderModel: PaymentProviderModel?=null): String {
        return when {
            cartResponse != null && cartResponse!!.price.isNotBlankString() -> {
                (cartResponse!!.price ?: "")
            }

            isFromNextGenCart && nextGenCartResponse != null && nextGenCartResponse?.getCalculationList(paymentProviderModel).isNullOrEmpty().not()
                    && nextGenCartResponse?.getCalculationList(paymentProviderModel)!![0].roundedValue.isNotBlankString() -> {
                (nextGenCartResponse?.getCalculationList(paymentProviderModel)!![0].roundedValue ?: "")
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Gives the older cart's product list unchanged when the call comes from that cart, or builds
     * new Product objects from the next-gen cart's valid items. Returns null when neither source
     * has items, including the case where both isFromCart and isFromNextGenCart are false.
     */
    fun NextGenCouponsParams.getCartProducts(): ArrayList<ServerCartItem.Product>? {
        return when {
            !isFromNextGenCart && cartResponse != null && cartResponse!!.validItems != null && cartResponse!!.validItems.isNotEmpty()
                    && isFromCart -> {
                cartResponse!!.validItems
            }

            isFromNextGenCart && isFromNextGenCart && nextGenCartResponse != null && nextGenCartResponse!!.validItems.isNullOrEmpty().not() -> {
                // Each next-gen item becomes one Product in the same order. Its prices are looked
                // up by calculation key, and when a key appears more than once only the first
                // match is taken.
                arrayListOf<ServerCartItem.Product>().let { products ->
                    nextGenCartResponse!!.validItems!!.forEach {
                        products.add(
                            ServerCartItem().Product().apply {
                                this.product = ServerCartItem().Products().apply {
                                    this.price = it.productMetadata?.currentPrice.toString()
                                    this.originalPrice = it.calculations?.filter { it.key == "unit_regular_price" }?.firstOrNull()?.value
                                }
                                this.productType = it.productMetadata?.type
                                this.totalPriceAfterDiscount = it.calculations?.filter { it.key == "unit_current_price" }?.firstOrNull()?.value
                                // Example: unit_regular_price "299" and unit_current_price "249"
                                // give "50.0". Without either calculation there is no discount;
                                // both must be numeric, or this line throws.
                                this.totalDiscount = if (this.product.originalPrice == null || this.totalPriceAfterDiscount == null) null
                                    else (this.product.originalPrice.toFloat() - this.totalPriceAfterDiscount.toFloat()).toString()
                                // Quantity is stored as text, and nonVeg is taken from the item's
                                // filter_keys property through isNonVeg.
                                this.quantity = it.quantity.toString()
                                this.nonVeg = isNonVeg(it.productMetadata?.properties)
                            })
                    }
                    products
                }
            }

            else -> null
        }
    }

    /**
     * Posting defers the measurement to a later turn of the main thread, after a pending layout
     * pass has normally run, so the track width and scroll range are read from laid-out views.
     */
    fun RecyclerView.handleScroll(nextGenCartCrossSellScrollbarBinding: ProgressBarBinding) {
        post { syncScrollbar(nextGenCartCrossSellScrollbarBinding, this) }
    }

    /**
     * Shows a countdown that switches between a days-only display and a day/hour/minute/second
     * display, depending on daysLimitToStartShowingCouponTimer. When it finishes, every field is
     * set to the _00 string and the caller receives CallOffersApi.
     */
    fun ExplodingCountdownBinding2.bindDayCountdown(
        onClick: (NextGenCouponsClickAction) -> Unit,
        totalTimeInSeconds: Long, daysLimitToStartShowingCouponTimer: Int?, bottomText: String?
    )  {
        with(ViewUtils) {
            show(root)
            tvExplodingBottomText.setTextOrHide(bottomText)

            // The -1 starting values never match a real day, hour or minute count, so the first
            // tick animates every field.
            var lastUpdatedDay: Long = -1L
            var lastUpdatedHour: Long = -1L
            var lastUpdatedMinute: Long = -1L

            hide(clDayCount)
            show(clCountdown)

            // Splits the tick's seconds value: 200000 gives 55 whole hours, that is 2 days and 7
            // hours, then 2000 / 60 = 33 minutes and 20 seconds.
            val timer =
                CountdownTimer(
                    totalTimeInSeconds = totalTimeInSeconds,
                    onTick = { timeInSeconds ->

                        val days = (timeInSeconds / 3600) / 24
                        val hours = (timeInSeconds / 3600).mod(24L)
                        val minutes = (timeInSeconds % 3600) / 60
                        val seconds = timeInSeconds % 60

                        if (days >= (daysLimitToStartShowingCouponTimer ?: 2)) {
                            // Reached when days is at least the limit, or at least 2 when the
                            // limit is null. Only the day count with a " days" suffix stays
                            // visible, and the hour, minute and second views are hidden.
                            show(tvExplodingDayTime)
                            show(tvExplodingDayColon)

                            if (days != lastUpdatedDay) {
                                animateTextChange(
                                    tvExplodingDayTime,
                                    String.format("%02d", (days))
                                )
                            }
                            tvExplodingDayColon.text =" "+tvExplodingDayColon.context.getString(R.string.countdown_days)
                            hide(tvExplodingHourTime)
                            hide(tvExplodingHourColon)
                            hide(tvExplodingMinuteTime)
                            hide(tvExplodingMinuteColon)
                            hide(tvExplodingSecText)
                            hide(tvExplodingSecondTime)
                        }else{
                            // Under the limit, the day and hour fields appear only when non-zero.
                            // For example, 0 days and 0 hours leave only the minutes and seconds
                            // showing.
                            if (days > 0) {
                                show(tvExplodingDayTime)
                                show(tvExplodingDayColon)

                                if (days != lastUpdatedDay) {
                                    animateTextChange(
                                        tvExplodingDayTime,
                                        String.format("%02d", (days))
                                    )
                                }
                            } else {
                                hide(tvExplodingDayTime)
                                hide(tvExplodingDayColon)
                            }

                            if (hours > 0) {
                                show(tvExplodingHourTime)
                                show(tvExplodingHourColon)
                                if (hours != lastUpdatedHour) animateTextChange(
                                    tvExplodingHourTime,
                                    String.format("%02d", (hours))
                                )
                            } else {
                                hide(tvExplodingHourTime)
                                hide(tvExplodingHourColon)
                            }
                            // Minutes are animated whenever they change, even at zero, so 00 stays
                            // on screen through the last minute.
                            if (minutes != lastUpdatedMinute)
                                animateTextChange(
                                    tvExplodingMinuteTime,
                                    String.format("%02d", (minutes))
                                )

                            val new = String.format("%02d", seconds)
                            with(tvExplodingSecondTime) {
                                // Seconds are compared with the text on screen instead of a stored
                                // value; animateTextChange writes the new text only after 500 ms,
                                // well within the gap between ticks.
                                if (text.toString() != new) {
                                    animateTextChange(
                                        tvExplodingSecondTime,
                                        String.format("%02d", seconds)
                                    )
                                }
                            }
                        }
                        lastUpdatedDay = days
                        lastUpdatedHour = hours
                        lastUpdatedMinute = minutes
                    },
                    onFinish = {
                        tvExplodingDayTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        tvExplodingHourTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        tvExplodingMinuteTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        tvExplodingSecondTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        onClick.invoke(NextGenCouponsClickAction.CallOffersApi())
                    })
            // The timer goes into the shared CouponUtils.timers collection before it starts, so
            // the timer that is running is always in that collection.
            CouponUtils.timers.add(timer)
            timer.start()
        }
    }

    /**
     * The bottom-bar countdown has no days-only mode. The day field appears only when days are
     * non-zero, while the hour, minute and second fields are always updated. An hour-glass
     * animation from the raw resources plays alongside it.
     */
    fun BottomBarBinding.bindBottomCountdown(
        onClick: (NextGenCouponsClickAction) -> Unit,
        totalTimeInSeconds: Long, bottomText: String?
    )  {
        with(ViewUtils) {
            show(clExplodingBottomBar)
            tvExplodingBottomText.setTextOrHide(bottomText)
            ivBottomBar.setAnimation(R.raw.hour_glass)
            ivBottomBar.playAnimation()

            var lastUpdatedDay: Long = -1
            var lastUpdatedHour: Long = -1
            var lastUpdatedMinute: Long = -1

            hide(clDayCount)
            show(clCountdown)

            var timer =
                CountdownTimer(
                    totalTimeInSeconds = totalTimeInSeconds,
                    onTick = { timeInSeconds ->

                        val days = (timeInSeconds / 3600) / 24
                        val hours = (timeInSeconds / 3600).mod(24L)
                        val minutes = (timeInSeconds % 3600) / 60
                        val seconds = timeInSeconds % 60
                        if (days > 0) {
                            // Unlike bindDayCountdown, a day count of one or more does not hide
                            // the hour and minute fields, so 2 days 3 hours shows 02, 03, minutes
                            // and seconds together.
                            show(tvExplodingDayTime)
                            show(tvExplodingDayColon)

                            if (days != lastUpdatedDay) {
                                animateTextChange(
                                    tvExplodingDayTime,
                                    String.format("%02d", (days))
                                )
                            }
                        } else {
                            hide(tvExplodingDayTime)
                            hide(tvExplodingDayColon)
                        }


                        if (hours != lastUpdatedHour) animateTextChange(
                            tvExplodingHourTime,
                            String.format("%02d", (hours))
                        )
                        if (minutes != lastUpdatedMinute)
                            animateTextChange(
                                tvExplodingMinuteTime,
                                String.format("%02d", (minutes))
                            )

                        val new = String.format("%02d", seconds)
                        with(tvExplodingSecondTime) {
                            if (text.toString() != new) {
                                animateTextChange(
                                    tvExplodingSecondTime,
                                    String.format("%02d", seconds)
                                )
                            }
                        }
                        lastUpdatedDay = days
                        lastUpdatedHour = hours
                        lastUpdatedMinute = minutes
                    },
                    onFinish = {
                        tvExplodingDayTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        tvExplodingHourTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        tvExplodingMinuteTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        tvExplodingSecondTime.text =
                            MyApplication.getInstance().getString(R.string._00)
                        onClick.invoke(NextGenCouponsClickAction.CallOffersApi())
                    })
            CouponUtils.timers.add(timer)
            timer.start()
            // The separators and seconds label are set to bold after the timer starts; the digits
            // get their bold style from applyBoldFont inside animateTextChange.
            tvExplodingDayColon.setTypeface(null, Typeface.BOLD)
            tvExplodingHourColon.setTypeface(null, Typeface.BOLD)
            tvExplodingMinuteColon.setTypeface(null, Typeface.BOLD)
            tvExplodingSecText.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Null or blank text hides the view. Otherwise a literal backslash followed by n is turned
     * into a real line break, so text such as "Save\nmore" shows on two lines.
     */
    fun TextView.setTextOrHide(data: String?) {
        with(ViewUtils) {
            if (data.isNotBlankString()) {
                text = data!!.replace("\\n", "\n")
                show(this@setTextOrHide)
            } else {
                hide(this@setTextOrHide)
            }
        }
    }

    /**
     * Starts or stops the three cross-sell placeholder shimmers together.
     */
    fun CrossSellShimmerBinding.toggleShimmer(start: Boolean){
        with(ViewUtils){
            toggleShimmer(shimmerCrossSell1.shimmer,start)
            toggleShimmer(shimmerCrossSell2.shimmer,start)
            toggleShimmer(shimmerCrossSell3.shimmer,start)
        }
    }

    /**
     * Toggles all ten list placeholders. An exception from any of them is logged and ends the
     * call, leaving later placeholders unchanged.
     */
    fun ShimmerBoxesBinding.toggleShimmerList(start: Boolean){
        try {
            with(ViewUtils){
                toggleShimmer(shimmer1,start)
                toggleShimmer(shimmer2,start)
                toggleShimmer(card1.shimmer,start)
                toggleShimmer(card2.shimmer,start)
                toggleShimmer(card3.shimmer,start)
                toggleShimmer(card4.shimmer,start)
                toggleShimmer(card5.shimmer,start)
                toggleShimmer(card6.shimmer,start)
                toggleShimmer(card7.shimmer,start)
                toggleShimmer(card8.shimmer,start)
            }
        }catch (e: Exception){
            DominosLog.logError("NextGenCoupons",e.message)
        }

    }

    /**
     * bindOffers stores these names as strings in each option's currentState, and the comparisons
     * there use .name in the same way.
     */
    enum class OfferState {
        PAST,
        CURRENT,
        FUTURE
    }

    /**
     * Starts a TextView's marquee by selecting it, then sets how long it runs from the cached
     * config. A limit of -1, or a config with no nexGenCoupon section, repeats without end. Any
     * other limit launches a main-thread job that stops the marquee after that many checks.
     */
    fun setMarquee(subtitle: TextView) {
        try {
            val response =
                Util.getCachedConfigResponse(MyApplication.getInstance())
            subtitle.isSelected = true
            // When nexGenCoupon is null this value is null, which is not -1, so control reaches
            // the else branch and the null check there sets an endless repeat. A missing cached
            // response throws at response!!, and the exception is only logged.
            var marqueeLimit = response!!.nexGenCoupon?.nextGenCouponsMilestoneMarqueeLimit
            if (marqueeLimit == -1) {
                subtitle.marqueeRepeatLimit = -1
            } else {
                val nexGenCoupon = response.nexGenCoupon
                if (nexGenCoupon != null) {
                    marqueeLimit = nexGenCoupon.nextGenCouponsMilestoneMarqueeLimit
                    var value = 0
                    val scope = CoroutineScope(Dispatchers.Main)
                    // The job is added to jobs so that bindOffers can cancel it.
                    val t = scope.launch {
                        // Stops the marquee once it has scrolled the configured number of times
                        while(value < marqueeLimit!!){
                            delay(3000)
                            // A check counts only when the view has actually scrolled. With a
                            // limit of 2 and scrolling from the start, the marquee stops after
                            // about 6 seconds and the text is then truncated with an ellipsis.
                            if (subtitle.scrollX > 0) value++
                        }
                        subtitle.isSelected = false
                        subtitle.ellipsize = TextUtils.TruncateAt.END
                    }
                    t.start()
                    jobs.add(t)
                } else {
                    subtitle.marqueeRepeatLimit = -1
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons",e.message)
        }
    }

    /**
     * Shows either an expired notice or a live countdown for l seconds and reports what happened
     * as a code. The codes are 0 for active, 1 for expired, 2 for a failure while starting the
     * countdown, and 3 for a failure while showing the expired notice. bindOffers turns each code
     * into a control-flow decision.
     */
    private fun BottomBarBinding.couponTimerTail(
        l: Long,
        onClick: (NextGenCouponsClickAction) -> Unit
    ): Int {
        // Only negative values count as expired, so l = 0 starts a countdown of zero seconds.
        return if (l < 0L) {
            // expired
            try {
                ViewUtils.show(clCouponTime)
                ViewUtils.hide(tvBottomSubText)
                tvBottomMainText.setTextOrHide(
                    MyApplication.getInstance().getString(R.string.coupon_expired)
                )
                1 // expired
            } catch (e: Exception) {
                DominosLog.logError("NextGenCoupons",e.message)
                3 // exception
            }
        } else {
            // active
            try {
                ViewUtils.show(greyDivider)
                bindBottomCountdown(
                    onClick = onClick,
                    totalTimeInSeconds = l,
                    bottomText = MyApplication.getInstance().getString(R.string.coupon_expires_in)
                )
                0 // active
            } catch (e: Exception) {
                DominosLog.logError("NextGenCoupons",e.message)
                2 // exception
            }
        }
    }

    /**
     * Fills up to four offer slots from offerOptions and returns whether the current option's
     * timer was found expired. An early true comes back when couponTimerTail fails while showing
     * the expired state. A null list, or any failure outside a slot, is logged and returns false.
     */
    fun BottomBarBinding.bindOffers(
        nodeKey: String?,
        offerOptions: List<OffersResponseData.OfferOptionDetail?>?,
        timestamp: Long,
        expiryTimer: ExpiryTimer,
        showOldTimerLayout: Boolean,
        onClick: (NextGenCouponsClickAction) -> Unit
    ): Boolean {
        try {
            var isExpired = false
            // Slot weight is a quarter when four or more options exist and otherwise one over the
            // count, so three options give each slot about 0.333.
            val width =
                if (offerOptions!!.size >= 4) 0.25 else 1 / offerOptions.size.toDouble()
            // With keys A, B and C and nodeKey B, A becomes PAST, B becomes CURRENT and C keeps
            // its previous state. If no key matches, every option becomes PAST.
            for (c in offerOptions.indices) {
                if (offerOptions[c]!!.key == nodeKey) {
                    offerOptions[c]!!.currentState = OfferState.CURRENT.name
                    break
                } else offerOptions[c]!!.currentState = OfferState.PAST.name
            }
            // Only the first four options get a slot; any later options are not shown.
            var count = offerOptions.size
            if (count > 4)
                count = 4

            for (c in 0 until count) {
                try {
                    // The four branches differ only in which views they bind and in how dividers
                    // are handled.
                    when (c) {
                        0 -> {
                            ViewUtils.show(layoutOffers.offer1)
                            layoutOffers.offer1.let {
                                val params = it.layoutParams as ConstraintLayout.LayoutParams
                                params.horizontalWeight = width.toFloat()
                                it.layoutParams = params
                            }
                            layoutOffers.title1.setTextOrHide(offerOptions[c]!!.label)
                            layoutOffers.subtitle1.setHorizontallyScrolling(true)
                            setMarquee(layoutOffers.subtitle1)
                            layoutOffers.subtitle1.setTextOrHide(offerOptions[c]!!.displayLabel)
                            // A past option shows the applied icon in place of its subtitle.
                            if (offerOptions[c]!!.currentState == OfferState.PAST.name) {
                                ViewUtils.hide(layoutOffers.subtitle1)
                                ViewUtils.show(layoutOffers.ivCouponApplied1)
                            }
                            if (offerOptions[c]!!.currentState == OfferState.CURRENT.name) {
                                layoutOffers.title1.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                layoutOffers.subtitle1.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                // The timer area appears only for the current option, and only
                                // when showOldTimerLayout is set.
                                if (!showOldTimerLayout) {
                                    ViewUtils.hide(clCouponTime)
                                    ViewUtils.hide(greyDivider)
                                } else {
                                    // Remaining seconds, truncated toward zero. An end 90000 ms
                                    // after timestamp gives 90. An end 500 ms before it gives 0,
                                    // which couponTimerTail treats as active.
                                    val l = (offerOptions[c]!!.endDate - timestamp) / 1000
                                    // The window is checked against timestamp itself, not against
                                    // the option's end date.
                                    if (isWithinTimerWindow(expiryTimer, timestamp)) {
                                        // An end date of zero means no timer is shown for this
                                        // option.
                                        if (offerOptions[c]!!.endDate == 0L) {
                                            ViewUtils.hide(clCouponTime)
                                            ViewUtils.hide(greyDivider)
                                        } else {
                                            ViewUtils.show(greyDivider)
                                            // Code 1 records expiry and rendering continues. Code
                                            // 2 stops filling any later slots. Code 3 returns true
                                            // at once, skipping the job cleanup below.
                                            when (couponTimerTail(l, onClick)) {
                                                1 -> {
                                                    isExpired = true
                                                }

                                                // This break exits the slot loop, not just the when,
                                                // so later options stay unrendered and isExpired is
                                                // returned as it stands.
                                                2 -> break
                                                3 -> return true
                                                else -> {

                                                }
                                            }
                                        }
                                    } else {
                                        ViewUtils.hide(clCouponTime)
                                        ViewUtils.hide(greyDivider)
                                    }
                                }
                            }
                            // The first slot's divider is hidden only when it is the only option.
                            // Slots two and three hide theirs when they hold the last option.
                            if (offerOptions.size == 1)
                                ViewUtils.hide(layoutOffers.div1)
                        }

                        // Repeats the first slot's steps for the second option against the offer2
                        // views.
                        1 -> {
                            ViewUtils.show(layoutOffers.offer2)
                            layoutOffers.offer2.let {
                                val params = it.layoutParams as ConstraintLayout.LayoutParams
                                params.horizontalWeight = width.toFloat()
                                it.layoutParams = params
                            }
                            layoutOffers.title2.setTextOrHide(offerOptions[c]!!.label)
                            layoutOffers.subtitle2.setHorizontallyScrolling(true)
                            setMarquee(layoutOffers.subtitle2)
                            layoutOffers.subtitle2.setTextOrHide(
                                offerOptions[c]!!.displayLabel
                            )
                            if (offerOptions[c]!!.currentState == OfferState.PAST.name) {
                                ViewUtils.hide(layoutOffers.subtitle2)
                                ViewUtils.show(layoutOffers.ivCouponApplied2)
                            }
                            if (offerOptions[c]!!.currentState == OfferState.CURRENT.name) {
                                layoutOffers.title2.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                layoutOffers.subtitle2.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                if (!showOldTimerLayout) {
                                    ViewUtils.hide(clCouponTime)
                                    ViewUtils.hide(greyDivider)
                                } else {
                                    val l = (offerOptions[c]!!.endDate - timestamp) / 1000
                                    if (isWithinTimerWindow(expiryTimer, timestamp)) {
                                        if (offerOptions[c]!!.endDate == 0L) {
                                            ViewUtils.hide(clCouponTime)
                                            ViewUtils.hide(greyDivider)
                                        } else {
                                            ViewUtils.show(greyDivider)
                                            when (couponTimerTail(l, onClick)) {
                                                1 -> {
                                                    isExpired = true
                                                }

                                                2 -> break
                                                3 -> return true
                                                else -> {
                                                }
                                            }
                                        }
                                    } else {
                                        ViewUtils.hide(clCouponTime)
                                        ViewUtils.hide(greyDivider)
                                    }
                                }
                            }
                            if (c == offerOptions.size - 1)
                                ViewUtils.hide(layoutOffers.div2)
                        }

                        // Repeats the same steps for the third option against the offer3 views.
                        2 -> {
                            ViewUtils.show(layoutOffers.offer3)
                            layoutOffers.offer3.let {
                                val params = it.layoutParams as ConstraintLayout.LayoutParams
                                params.horizontalWeight = width.toFloat()
                                it.layoutParams = params
                            }
                            layoutOffers.title3.setTextOrHide(offerOptions[c]!!.label)
                            layoutOffers.subtitle3.setHorizontallyScrolling(true)
                            setMarquee(layoutOffers.subtitle3)
                            layoutOffers.subtitle3.setTextOrHide(offerOptions[c]!!.displayLabel)
                            if (offerOptions[c]!!.currentState == OfferState.PAST.name) {
                                ViewUtils.hide(layoutOffers.subtitle3)
                                ViewUtils.show(layoutOffers.ivCouponApplied3)
                            }
                            if (offerOptions[c]!!.currentState == OfferState.CURRENT.name) {
                                layoutOffers.title3.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                layoutOffers.subtitle3.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                if (!showOldTimerLayout) {
                                    ViewUtils.hide(clCouponTime)
                                    ViewUtils.hide(greyDivider)
                                } else {
                                    val l = (offerOptions[c]!!.endDate - timestamp) / 1000
                                    if (isWithinTimerWindow(expiryTimer, timestamp)) {
                                        if (offerOptions[c]!!.endDate == 0L) {
                                            ViewUtils.hide(clCouponTime)
                                            ViewUtils.hide(greyDivider)
                                        } else {
                                            ViewUtils.show(greyDivider)
                                            when (couponTimerTail(l, onClick)) {
                                                1 -> {
                                                    isExpired = true
                                                }

                                                2 -> break
                                                3 -> return true
                                                else -> {
                                                }
                                            }
                                        }
                                    } else {
                                        ViewUtils.hide(clCouponTime)
                                        ViewUtils.hide(greyDivider)
                                    }
                                }
                            }
                            if (c == offerOptions.size - 1)
                                ViewUtils.hide(layoutOffers.div3)
                        }

                        else -> {
                            // Handles the fourth slot, which is also the last one rendered. It has
                            // no divider to hide.
                            ViewUtils.show(layoutOffers.offer4)
                            layoutOffers.offer4.let {
                                val params = it.layoutParams as ConstraintLayout.LayoutParams
                                params.horizontalWeight = width.toFloat()
                                it.layoutParams = params
                            }
                            layoutOffers.title4.setTextOrHide(offerOptions[c]!!.label)
                            layoutOffers.subtitle4.setHorizontallyScrolling(true)
                            setMarquee(layoutOffers.subtitle4)
                            layoutOffers.subtitle4.setTextOrHide(offerOptions[c]!!.displayLabel)
                            if (offerOptions[c]!!.currentState == OfferState.PAST.name) {
                                ViewUtils.hide(layoutOffers.subtitle4)
                                ViewUtils.show(layoutOffers.ivCouponApplied4)
                            }
                            if (offerOptions[c]!!.currentState == OfferState.CURRENT.name) {
                                layoutOffers.title4.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                layoutOffers.subtitle4.setTextColor(
                                    ContextCompat.getColor(
                                        MyApplication.getInstance(),
                                        R.color.white_edv
                                    )
                                )
                                if (!showOldTimerLayout) {
                                    ViewUtils.hide(clCouponTime)
                                    ViewUtils.hide(greyDivider)
                                } else {
                                    val l = (offerOptions[c]!!.endDate - timestamp) / 1000
                                    if (isWithinTimerWindow(expiryTimer, timestamp)) {
                                        if (offerOptions[c]!!.endDate == 0L) {
                                            ViewUtils.hide(clCouponTime)
                                            ViewUtils.hide(greyDivider)
                                        } else {
                                            ViewUtils.show(greyDivider)
                                            when (couponTimerTail(l, onClick)) {
                                                1 -> {
                                                    isExpired = true
                                                }

                                                2 -> break
                                                3 -> return true
                                                else -> {
                                                }
                                            }
                                        }
                                    } else {
                                        ViewUtils.hide(clCouponTime)
                                        ViewUtils.hide(greyDivider)
                                    }
                                }
                            }
                        }
                    }
                    // This runs at the end of every slot iteration, so the marquee jobs launched
                    // while binding that slot are cancelled in the same iteration and the shared
                    // list starts empty for the next slot.
                    for (job in jobs) {
                        job.cancel()
                    }
                    jobs.clear()
                } catch (e: Exception) {
                    DominosLog.logError("NextGenCoupons",e.message)
                    // A failure inside one slot ends the whole binding and returns only the expiry
                    // found in earlier slots.
                    return isExpired
                }
            }
            return isExpired
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons",e.message)
        }
        return false
    }
}
