/*
 * Extension helpers for the post-order tracking screen. They run looping view animations (a
 * periodic shake, a travelling gradient border, a text shimmer, an alpha blink, a fade-out and a
 * colour ripple), build display strings from order status data, and style the time-status tag.
 * They also draw a four- or six-slot rewards progress row and size banner cards from string props.
 * setCheesyRewardsView picks one layout helper per case, and the six-slot helpers set each slot
 * through setInnerPointView. Two module-level maps record the shimmer and blink animators per
 * view, so a repeat call neither stacks a second loop nor leaves the earlier one running.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.databinding.DashImageBinding
import com.Bralenor.databinding.RowOrderTrackingCheesyRewardsBinding
import com.Bralenor.databinding.SixViewsBinding
import com.Bralenor.models.next_gen_home.BannerWidgetProps
import com.Bralenor.nextGenPostOrderTracking.data.Margins
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCheesyRewards
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.card.MaterialCardView
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.hypot
import org.json.JSONObject

/**
 * Shimmer bookkeeping, keyed by TextView. An entry exists from the moment
 * startTextShimmerWithDelay schedules a loop until the loop finishes its repeats or the view
 * detaches. Its value is a weak holder of the current cycle's animator, or holds null during the
 * initial delay.
 */
private val runningAnimators = mutableMapOf<TextView, WeakReference<ValueAnimator>>()
/**
 * Blink started by setInnerPointView for each shadow view. Weak keys let a discarded view drop out
 * without an explicit remove, and the value lets the next setInnerPointView call on the same view
 * cancel the earlier infinite blink.
 */
private val blinkAnimators = WeakHashMap<View, WeakReference<ValueAnimator>>()
/**
 * One-shot detach hook: the listener removes itself after the first detach, so onDetached runs
 * once per registration even if the view is later re-attached and detached again.
 */
private fun View.addOnDetachListener(onDetached: () -> Unit) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}
        override fun onViewDetachedFromWindow(view: View) {
            onDetached()
            removeOnAttachStateChangeListener(this)
        }
    })
}

/**
 * Each cycle is startDelayNext of waiting, then repeatSeq left/centre pairs. Each ObjectAnimator
 * has only an end value, so it starts from the current translation. There is no stop condition and
 * the set is not returned; the loop pauses while the view is detached and starts again on attach.
 */
fun View.animateShakeWithDelay(
    durationShake: Long = 150L,
    startDelayNext: Long = 60000,
    translationLeft: Float = -4f,
    repeatSeq: Int = 2
) {
    // Children for one shake burst, in play order. Each ObjectAnimator is given only an end value,
    // so it starts from the view's translation at the moment it begins.
    val animatorSet = mutableListOf<Animator>()

    // repeatSeq pairs of left then back-to-zero steps. The default 2 gives four steps: left,
    // centre, left, centre.
    repeat(repeatSeq) {
        val left = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, translationLeft)
        val center = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f)
        animatorSet.add(left)
        animatorSet.add(center)
    }

    // AnimatorSet.setDuration applies to every child, so each step, not the whole burst, lasts
    // durationShake. With the defaults, 4 steps of 150 ms give a 600 ms burst.
    val animator = AnimatorSet().apply {
        playSequentially(animatorSet)
        this.duration = durationShake
    }

    // The outer set only exists to carry startDelay. With the defaults, each cycle is 60 s of
    // stillness followed by the 600 ms burst.
    val shake = AnimatorSet().apply {
        playSequentially(animator)
        this.startDelay = startDelayNext
    }

    // Detaching mid-cycle must stop this cycle without triggering the restart in onAnimationEnd,
    // and must arm a restart for when the view comes back.
    val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {}
        override fun onViewDetachedFromWindow(view: View) {
            view.removeOnAttachStateChangeListener(this)
            // Listeners are stripped before cancel because cancel also reports onAnimationEnd,
            // which would otherwise start a new cycle on a detached view.
            shake.removeAllListeners()
            shake.cancel()
            // Single-use attach listener. On re-attach it removes itself and starts a fresh cycle,
            // whose full startDelayNext wait begins again from zero.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    v.animateShakeWithDelay(durationShake, startDelayNext, translationLeft, repeatSeq)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    shake.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // Restart the animation
            this@animateShakeWithDelay.removeOnAttachStateChangeListener(detachListener)
            this@animateShakeWithDelay.animateShakeWithDelay(
                durationShake,
                startDelayNext,
                translationLeft,
                repeatSeq
            )
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    })
    // The listener is registered before start so a detach at any point of this cycle's delay or
    // burst is seen.
    addOnAttachStateChangeListener(detachListener)
    shake.start()
}

/**
 * Covers the view with a foreground whose radial radius grows from 0 to the view's diagonal while
 * its colour moves from green_offer to white_solid over duration. When the animation ends or is
 * cancelled, the foreground is removed and the view is hidden through ViewUtils.hide.
 */
fun View.applyRippleEffect(
    context: Context,
    duration: Long = 250
) {
    val shape = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(ContextCompat.getColor(context, R.color.green_offer))
        gradientType = GradientDrawable.RADIAL_GRADIENT
        cornerRadius = 0f
    }
    // The shape is installed as the foreground so it paints over the view's content without
    // replacing its background.
    foreground = shape

    // Animate radius
    val maxRadius = hypot(width.toDouble(), height.toDouble()).toFloat()
    // maxRadius is the view's diagonal, read from the current size: a 300 by 400 px view gives
    // 500. A view not yet laid out has width and height 0, so the radius stays 0 throughout.
    val radiusAnim = ValueAnimator.ofFloat(0f, maxRadius).apply {
        this.duration = duration
        addUpdateListener {
            val value = it.animatedValue as Float
            shape.gradientRadius = value
            invalidate()
        }
    }
    // Animate color green to white

    val colorAnim = ValueAnimator.ofArgb(
        ContextCompat.getColor(context, R.color.green_offer),
        ContextCompat.getColor(context, R.color.white_solid)
    ).apply {
        this.duration = duration
        // Each colour frame replaces the shape's solid colour. The radius listener above drives
        // gradientRadius on the same shape, so every frame combines both values.
        addUpdateListener {
            val color = it.animatedValue as Int
            shape.setColor(color)
            invalidate()
        }
    }
    AnimatorSet().apply {
        playTogether(radiusAnim, colorAnim)
        start()
    }

    // Both the end and cancel branches restore a null foreground before hiding, so a view that is
    // shown again does not keep the last ripple frame.
    AnimatorSet().apply {
        playTogether(radiusAnim, colorAnim)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Remove ripple effect after animation
                foreground = null
                ViewUtils.hide(this@applyRippleEffect)
            }

            override fun onAnimationCancel(animation: Animator) {
                // Clear if cancelled
                foreground = null
                ViewUtils.hide(this@applyRippleEffect)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

/**
 * Fades alpha from 1 to 0 over duration by animating the "alpha" property by name, then, 200 ms
 * after the fade ends, sets the view GONE.
 */
fun View.fadeOutView(
    duration:Long = 500
){
    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
    fadeOut.duration = duration

    fadeOut.addListener(object : android.animation.Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {}

        override fun onAnimationEnd(animation: android.animation.Animator) {
            postDelayed({
                visibility = View.GONE
                // Alpha is put back to 1 only after the view is already GONE. The reset is
                // invisible, and the view is fully opaque the next time it is made visible.
                alpha = 1f
            }, 200)
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {}
        override fun onAnimationRepeat(animation: android.animation.Animator) {}
    })
    fadeOut.start()
}


/**
 * Fills visibleData with ready-to-show strings and flags from this order's status data and the
 * widget's moduleProps, sets isFailedOrder, and returns the same instance so the call can be
 * chained. Missing status data or props leave the matching fields null or at their fallbacks
 * rather than throwing.
 */
fun NGOrderDetails.setVisibleData(ngPostOrderWidgetData: NextGenPostOrderWidgetData):NGOrderDetails{
    // Case-insensitive match, so "failed" and "Failed" also count. A null status makes equals
    // false.
    isFailedOrder = orderStatusData?.orderStatus.equals("FAILED", true)
    // Missing pieces fall back: order id -1, item count 0, price "0". "item" is used for 0 or 1
    // items and "items" above 1. For example, order 123 with 3 items and effectiveNetPrice 499.0
    // reads "Order #123 • 3 items • " followed by the rupees string and "499.0".
    visibleData.orderData = "Order #${orderData?.store?.orderId ?: -1} \u2022 ${orderData?.items?.size ?: 0} ${if ((orderData?.items?.size ?: 0) > 1) "items" else "item"} \u2022 ${MyApplication.getInstance().getString(R.string.rupees)}${orderData?.effectiveNetPrice?.toString() ?: "0"}"
    visibleData.title=ngPostOrderWidgetData.moduleProps?.arriving_in_txt
    // "XX" in the
    // template is replaced by the minutes; with reachedGateIn 12 it reads "...12... mins" followed
    // by the suffix. A value of 0 or less falls back to arrived_txt.
    visibleData.reachedTitle = if (orderStatusData?.sgFulfilled == true && (orderStatusData?.reachedGateIn ?: 0) >0) "${ngPostOrderWidgetData.moduleProps?.arrived_before_txt?.replace("XX", orderStatusData?.reachedGateIn.toString(),false)} mins \uD83C\uDF89" else ngPostOrderWidgetData.moduleProps?.arrived_txt
    // Singular only for exactly 1: an eta of 1 gives "1 min", 5 gives "5 mins". A null eta gives
    // an empty string.
    visibleData.eta= orderStatusData?.etaWidget?.eta?.eta?.let { "$it ${if (it > 1) "mins" else "min"}" } ?: ""
    // A null status message yields an empty string rather than null.
    visibleData.subTitle = orderStatusData?.etaWidget?.orderTrackingMessages?.statusMessage?.toString().orEmpty()
    // The bottom line depends only on sgFulfilled, unlike reachedTitle, which also needs a
    // positive reachedGateIn.
    visibleData.subTitle2=if (orderStatusData?.sgFulfilled == true) ngPostOrderWidgetData.moduleProps?.arrived_before_bottom_txt else ngPostOrderWidgetData.moduleProps?.arrived_bottom_txt
    // Status codes are compared as strings. Any other code, including null, shows confirmed_icon;
    // code "4" selects a lottie entry rather than an icon.
    visibleData.imgUrl = when(orderStatusData?.orderStatusCode){
        "1" -> ngPostOrderWidgetData.moduleProps?.preparing_icon
        "2" -> ngPostOrderWidgetData.moduleProps?.baking_icon
        "4" -> ngPostOrderWidgetData.moduleProps?.dispatch_lottie
        "11" -> ngPostOrderWidgetData.moduleProps?.reached_gate_icon
        "9" -> ngPostOrderWidgetData.moduleProps?.delivered_icon
        else -> ngPostOrderWidgetData.moduleProps?.confirmed_icon
    }
    // With sgFulfilled the title becomes the delivered_before_title text plus " in <reachedGateIn>
    // mins"; for example, 12 gives the prop text followed by " in 12 mins". Without sgFulfilled,
    // delivered_title is used as is.
    visibleData.deliveredTitle = if (orderStatusData?.sgFulfilled == true) ngPostOrderWidgetData.moduleProps?.delivered_before_title?.let { "$it in " + "${orderStatusData?.reachedGateIn} mins" } else ngPostOrderWidgetData.moduleProps?.delivered_title
    visibleData.deliveredSubTxt = ngPostOrderWidgetData.moduleProps?.delivered_sub_txt
    visibleData.receivedTxt = ngPostOrderWidgetData.moduleProps?.delivered_msg
    visibleData.noButtonText = ngPostOrderWidgetData.moduleProps?.no_btn_txt
    visibleData.yesButtonText = ngPostOrderWidgetData.moduleProps?.yes_btn_txt
    // Progress is shown only for numeric codes up to 9. "11" (reached gate) gives false, and a
    // null or non-numeric code also gives false.
    visibleData.showProgress = orderStatusData?.orderStatusCode?.toIntOrNull()?.let { it <= 9 } ?: false
    visibleData.progress = orderStatusData?.etaWidget?.eta?.progress ?: 0.0f
    // The bottom bar is always reset to hidden here, whatever its earlier value.
    visibleData.showBottomBar = false
    return this
}





/**
 * Builds, but does not start, an endless pulse between alpha 0.5 and 0. Each leg takes 1500 ms
 * with REVERSE, so one full fade-out and fade-in takes 3 s. The caller must start it and keep the
 * returned animator to cancel it.
 */
fun View.blinkAnimation(): ValueAnimator {
    val alphaAnim = ValueAnimator.ofFloat(0.5f, 0f).apply {
        duration = 1500
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            alpha = it.animatedValue as Float
        }
        interpolator = LinearInterpolator()

    }
    return alphaAnim
}
/**
 * Draws a 1 dp rounded-rectangle outline in the view's overlay and sweeps a red-white-red gradient
 * along it for du ms. It then clears the outline, waits delayBetweenCycles, and runs a new cycle
 * the same way.
 */
fun View.startWaveAnimation(
    du: Long = 1500,
    delayBetweenCycles: Long = 5000
) {
    // Pixel sizes are truncated by dpToPx. At density 2.625, 1 dp becomes 2 px and 6 dp becomes 15
    // px.
    val strokeWidth = 1.dpToPx(context)
    val cornerRadius = 6.dpToPx(context)
    val paint = Paint().apply {
        style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth.toFloat()
        isAntiAlias = true
    }
    // The overlay is captured once. Every frame clears it and adds a drawable, so at most one
    // WaveDrawable is present at a time.
    val overlay = overlay
    // Local factory that shadows the top-level createAnimator. Calling it again from
    // onAnimationEnd gives each cycle a fresh animator with its own listeners.
    fun createAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = du
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // The gradient runs from the top-right corner to the bottom-left. Its three stops
                // slide with the animated value: at 0.3 they sit at 0.3, 0.5 and 0.7, so the white
                // highlight is centred at half the diagonal. CLAMP keeps red beyond the outer
                // stops.
                paint.shader = LinearGradient(
                    width.toFloat(), 0f,
                    0f, height.toFloat(),
                    intArrayOf(Color.RED, Color.WHITE, Color.RED),
                    floatArrayOf(value, value + 0.2f, value + 0.4f),
                    Shader.TileMode.CLAMP
                )
                // The old drawable is removed before adding a new one that uses the shared,
                // updated paint, so outlines do not stack.
                overlay.clear()
                val drawable = WaveDrawable(strokeWidth, this@startWaveAnimation, cornerRadius, paint)
                overlay.add(drawable)
            }

            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    overlay.clear()
                    // The pause is posted on the view's own queue. The next cycle's animator is
                    // only created when the delay runs.
                    postDelayed({
                        val nextAnimator = createAnimator()
                        nextAnimator.start()
                    }, delayBetweenCycles)
                }
            })
        }
    }
    createAnimator().start()
}
/**
 * Styles this tag from etaWidget.eta.timeStatus, always in bold, and returns itself. DELAYED and
 * SLIGHT_DELAY get a transparent background, no padding and a warning colour. ON_TIME gets a
 * padded green pill. Any other or missing status hides the tag.
 */
fun TextView.setNGPOTimeStatus(data: NextGenOrderTrackingApiData?): TextView {
    ViewUtils.setBoldStyle(this)
    // Kotlin's uppercase() is locale-invariant, so "on_time" still matches "ON_TIME" on any device
    // locale.
    when (data?.etaWidget?.eta?.timeStatus?.uppercase()) {
        "DELAYED" -> {
            setTextColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(),
                    R.color.delay_text_color
                )
            )
            setPadding(0, 0, 0, 0)
            setBackgroundResource(R.drawable.on_time_trans_bg)
            // The server's timeStatusValue, uppercased with the device locale, is preferred.
            // "DELAY" is shown only when that value is null.
            ViewUtils.setTextValue(this, data.etaWidget.eta.timeStatusValue?.uppercase(Locale.getDefault()) ?: "DELAY")
            // Whether a delay tag shows depends on the nGPostOrderHideDelayTagVariant flag, passed
            // negated to ViewUtils.setVisibleOrGone. The ON_TIME branch ignores this flag.
            ViewUtils.setVisibleOrGone(this, !NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant)
            return this
        }

        "ON_TIME" -> {
            ViewUtils.showView(this)
            ViewUtils.setTextValue(this, data.etaWidget.eta.timeStatusValue?.uppercase(Locale.getDefault()) ?: "ON-TIME")
            // setBackgroundResource below runs first in this pass. A background drawable with its
            // own padding can replace the view's padding, so posting makes these 6 by 2 dp values
            // the last ones applied.
            post {
                setPadding(
                    6.toPx(),
                    2.toPx(),
                    6.toPx(),
                    2.toPx()
                )
            }
            setBackgroundResource(R.drawable.on_time_btn_bg)
            setTextColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(),
                    R.color.green_new
                )
            )
            return this
        }

        "SLIGHT_DELAY" -> {
            // Same layout as DELAYED apart from the fallback text and the colour resource.
            ViewUtils.setTextValue(this, data.etaWidget.eta.timeStatusValue?.uppercase(Locale.getDefault()) ?: "SLIGHT DELAY")
            setPadding(0, 0, 0, 0)
            setBackgroundResource(R.drawable.on_time_trans_bg)
            setTextColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(),
                    R.color.dom_generic_payment_offer2_start
                )
            )
            ViewUtils.setVisibleOrGone(this, !NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant)
            return this
        }

        else -> {
            // Hiding here also covers a null data, etaWidget, eta or timeStatus, since any of them
            // makes the when subject null.
            ViewUtils.hide(this)
            return this
        }
    }
}

/**
 * Plays the one-shot reward lottie whose URL is stored under key in the "cheesy_reward_lottie"
 * object of jsonString. Every failure path hides the animation, shows the static ivPizza image and
 * logs a warning instead of throwing.
 */
fun RowOrderTrackingCheesyRewardsBinding.loadAndPlayLottieAnimation(
    jsonString: String,
    key: String
) {
    try {

        // Key "0" skips JSON parsing and shows only the static image; the animation view's
        // visibility is left as it was.
        if (key == "0") {
            ViewUtils.showView(ivPizza)
            return
        }
        val jsonObject = JSONObject(jsonString)
        // getJSONObject throws if the object is absent. That, and malformed JSON, land in the
        // catch below.
        val animationsObject = jsonObject.getJSONObject("cheesy_reward_lottie")

        // optString returns an empty string for a missing key, which takes the not-found branch
        // rather than throwing.
        val url = animationsObject.optString(key)
        if (url.isNotEmpty()) {
            cheesyRewardAnimation.setAnimationFromUrl(url)
            cheesyRewardAnimation.repeatCount = 0  // Play once
            // Playback waits for the composition to load, so playAnimation is not called on an
            // empty view.
            cheesyRewardAnimation.addLottieOnCompositionLoadedListener {
                cheesyRewardAnimation.playAnimation()
            }
            // Load failures after this point arrive asynchronously through this listener rather
            // than through the surrounding try.
            cheesyRewardAnimation.setFailureListener { throwable ->
                ViewUtils.hide(cheesyRewardAnimation)
                ViewUtils.showView(ivPizza)

                AppLogger.logWarning("lottie_error", "Failed to load Lottie animation: ${throwable.message}")
            }
        } else {
            ViewUtils.hide(cheesyRewardAnimation)
            ViewUtils.showView(ivPizza)
            AppLogger.logWarning("lottie_error", "Lottie animation URL not found for key: $key")
        }
    } catch (e: Exception) {
        // Any exception thrown while parsing or setting up ends in the same fallback as a missing
        // URL.
        ViewUtils.hide(cheesyRewardAnimation)
        ViewUtils.showView(ivPizza)
        AppLogger.logWarning("lottie_error", "Failed to load Lottie animation: ${e.message}")
    }
}

/**
 * Chooses a rewards row layout from the pie size and the earnable amount. For each size, earnable
 * -100 gives an all-grey row, 0 shows only completed slots, and 100 or 200 also marks one or two
 * following slots as pending. pointsOverFreePizza sets how many slots are completed.
 */
fun SixViewsBinding.setCheesyRewardsView(context: Context=MyApplication.getInstance(),
                                         tempData: PostOrderCheesyRewards
) {
    // Only 4 and 6 pieces are handled. Any other size leaves every view as it was.
    when (tempData.maxPiecesPerPie) {
        4 -> {
            // Only the four exact earnable values -100, 0, 100 and 200 change the row. Other
            // values leave it unchanged.
            when (tempData.earnable) {
                -100 -> set0x4view(context)

                0 -> set4x0view(context,tempData.pointsOverFreePizza)

                100 -> set4x1view(context,tempData.pointsOverFreePizza)

                200 -> set4x2view(context,tempData.pointsOverFreePizza)
            }
        }

        6 -> {
            when (tempData.earnable) {
                -100 -> set0x6view(context)

                0 -> set6x0view(context,tempData.pointsOverFreePizza)

                100 -> set6x1view(context,tempData.pointsOverFreePizza)

                200 -> set6x2view(context,tempData.pointsOverFreePizza)
            }
        }
    }
}
/**
 * All six slots grey. Only the two end slots differ, dropping the outward dash: view1 has no left
 * dash and view6 no right dash.
 */
internal fun SixViewsBinding.set0x6view(context: Context) {
    view1.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
    view2.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
    view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
    view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
    view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
    view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
}

/**
 * All four slots grey, with view5 and view6 hidden. The four-slot helpers recolour dashLeft and
 * dashRight directly instead of toggling the green dash views used by setInnerPointView.
 */
internal fun SixViewsBinding.set0x4view(context: Context) {
    ViewUtils.hide(view5.root)
    ViewUtils.hide(view6.root)
    // The constraints are cloned from the live layout and written back. This requires root to be a
    // ConstraintLayout, and only the ratios set below change.
    val constraintSet = ConstraintSet()
    constraintSet.clone(root)
    // 0.25f.toString() produces the ratio string "0.25", the same for each of the four remaining
    // slots.
    constraintSet.setDimensionRatio(R.id.view_1, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_2, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_3, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_4, 0.25f.toString())
    constraintSet.applyTo(root)
    view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
    view1.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
    // End slots hide their outward dash with makeInvisible, which keeps its space so slot widths
    // stay equal.
    ViewUtils.makeInvisible(view1.dashLeft)
    view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
    view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
    view2.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
    view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
    view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
    view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
    view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
    view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
    ViewUtils.makeInvisible(view4.dashRight)
    view1.shadow.setBackgroundResource(R.drawable.trans_circle)
    view2.shadow.setBackgroundResource(R.drawable.trans_circle)
    view3.shadow.setBackgroundResource(R.drawable.trans_circle)
    view4.shadow.setBackgroundResource(R.drawable.trans_circle)
}


/**
 * Six-slot row with no pending slot. pointsOverFreePizza from 100 to 600 ticks that many hundreds
 * of slots from the left; for example, 300 ticks view1 to view3. Any other value gives the
 * all-grey row.
 */
internal fun SixViewsBinding.set6x0view(context: Context, pointsOverFreePizza: Int) {
    when (pointsOverFreePizza) {
        // One tick: view1 is ticked but still has a grey right dash, because the next slot is not
        // reached.
        100 -> {
            view1.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        200 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        // Ticked neighbours are joined by green dashes: view1's green right, view2's green on both
        // sides, view3's green left. view3's grey right dash leads on to the grey slots.
        300 -> {
            view1.setInnerPointView(context, right = true, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        400 -> {
            view1.setInnerPointView(context, right = true, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        500 -> {
            view1.setInnerPointView(context, right = true, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        // All six ticked. view6 shows only a green left dash, since nothing follows it.
        600 -> {
            view1.setInnerPointView(context, right = true, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view6.setInnerPointView(context, right = false, left = false, greenRight = false, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
        }
        else->{
            // Same as the all-grey set0x6view row.
            view1.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view2.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)

        }
    }

}

/**
 * Six-slot row with one pending slot. The slots before it are ticked per hundred points, and the
 * next slot shows green_fill with a blinking shadow. For example, 200 ticks view1 and view2 and
 * marks view3.
 */
internal fun SixViewsBinding.set6x1view(context: Context, pointsOverFreePizza: Int) {
    when (pointsOverFreePizza) {
        100 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            // The pending slot is joined to the ticked slot by a green left dash, and its blank
            // flag selects the green_fill image.
            view2.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        200 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        300 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        400 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        500 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            // At 500 the pending slot is the last one, view6, with only its green left dash.
            view6.setInnerPointView(context, right = false, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
        }
        else->{
            // No ticked slots: view1 itself is pending.
            view1.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = false, shadow = true, tick = false, grey = false, blank = true)
            view2.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            // tick and grey are both true here. setInnerPointView applies grey after tick, so
            // view4 ends with the grey circle.
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = true, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
    }

}

/**
 * Six-slot row with two pending slots, each blinking, after the ticked ones. For example, 200
 * ticks view1 and view2 and marks view3 and view4.
 */
internal fun SixViewsBinding.set6x2view(context: Context, pointsOverFreePizza: Int) {
    when (pointsOverFreePizza) {
        // Both pending slots view2 and view3 are linked by green dashes from view1 onward. view3
        // then continues with a grey right dash.
        100 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view3.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        200 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view4.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        300 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view5.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
        400 -> {
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = false, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view6.setInnerPointView(context, right = false, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
        }
        500 -> {
            // At 500 only view6 remains after the five ticks, so just one slot gets the blank
            // image. view1's shadow is also set to blink, alongside its tick.
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = true, tick = true, grey = false, blank = false)
            view2.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view3.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view4.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view5.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = true, shadow = false, tick = true, grey = false, blank = false)
            view6.setInnerPointView(context, right = false, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
        }
        else->{
            // No ticked slots: view1 and view2 are both pending.
            view1.setInnerPointView(context, right = false, left = false, greenRight = true, greenLeft = false, shadow = true, tick = false, grey = false, blank = true)
            view2.setInnerPointView(context, right = true, left = false, greenRight = false, greenLeft = true, shadow = true, tick = false, grey = false, blank = true)
            view3.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view4.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view5.setInnerPointView(context, right = true, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
            view6.setInnerPointView(context, right = false, left = true, greenRight = false, greenLeft = false, shadow = false, tick = false, grey = true, blank = false)
        }
    }
}

/**
 * Four-slot row with no pending slot, with view5 and view6 hidden and each slot's ratio set to
 * "0.25". pointsOverFreePizza from 100 to 400 ticks that many slots, with green solid dashes
 * between ticked neighbours. Any other value leaves all four grey.
 */
internal fun SixViewsBinding.set4x0view(context: Context, pointsOverFreePizza: Int) {
    ViewUtils.hide(view5.root)
    ViewUtils.hide(view6.root)
    val constraintSet = ConstraintSet()
    constraintSet.clone(root)
    constraintSet.setDimensionRatio(R.id.view_1, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_2, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_3, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_4, 0.25f.toString())
    constraintSet.applyTo(root)
    // Every branch rewrites all four images, dashes and shadows, so nothing from an earlier state
    // of the same binding remains.
    when (pointsOverFreePizza) {
        100 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view2.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
        }
        200 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            // A green connector is a plain green_offer background colour, replacing the
            // thick_dash_grey drawable. For example, at 200 view1's right and view2's left become
            // green, while view2's right stays dashed grey.
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
        }
        300 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
        }
        // At 400 every slot is ticked. view4's right dash stays invisible as the row end.
        400 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view3.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view4.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
        }
        else->{
            // Same all-grey state as set0x4view.
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view1.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view2.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
        }
    }

}

/**
 * Four-slot row with one pending slot after the ticked ones. The pending slot shows green_fill and
 * a light green shadow that blinks. For example, 200 ticks view1 and view2 and marks view3.
 */
internal fun SixViewsBinding.set4x1view(context: Context, pointsOverFreePizza: Int) {
    ViewUtils.hide(view5.root)
    ViewUtils.hide(view6.root)
    val constraintSet = ConstraintSet()
    constraintSet.clone(root)
    constraintSet.setDimensionRatio(R.id.view_1, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_2, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_3, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_4, 0.25f.toString())
    constraintSet.applyTo(root)
    when (pointsOverFreePizza) {
        100 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            // The pending slot is reached by a green connector, view1's right and view2's left,
            // while its own onward dash stays grey.
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
            // The blink is started directly from blinkAnimation on the shadow set just above; it
            // runs until its animator is cancelled.
            view2.shadow.blinkAnimation().start()
        }
        200 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.blinkAnimation().start()
        }
        300 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view3.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view4.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view4.shadow.blinkAnimation().start()
        }
        else->{
            // No ticked slots: view1 is pending, and its grey right dash leads to the grey slots.
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view1.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view2.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
            view1.shadow.blinkAnimation().start()
        }
    }

}

/**
 * Four-slot row with two pending slots. Both use green_fill and blinking light green shadows,
 * after the slots ticked per hundred points. For example, 100 ticks view1 and marks view2 and
 * view3.
 */
internal fun SixViewsBinding.set4x2view(context: Context, pointsOverFreePizza: Int) {
    ViewUtils.hide(view5.root)
    ViewUtils.hide(view6.root)
    val constraintSet = ConstraintSet()
    constraintSet.clone(root)
    constraintSet.setDimensionRatio(R.id.view_1, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_2, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_3, 0.25f.toString())
    constraintSet.setDimensionRatio(R.id.view_4, 0.25f.toString())
    constraintSet.applyTo(root)
    when (pointsOverFreePizza) {
        100 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view3.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
            // Each pending shadow gets its own independent blink, so the two pulse together only
            // because they start in the same pass.
            view2.shadow.blinkAnimation().start()
            view3.shadow.blinkAnimation().start()
        }
        200 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view3.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view4.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.trans_circle)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view4.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view3.shadow.blinkAnimation().start()
            view4.shadow.blinkAnimation().start()
        }
        300 -> {
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view2.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
            view3.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view4.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view4.dashRight)
            // At 300 only view4 remains after three ticks. view1's shadow also gets the light
            // green circle and blinks, alongside view4's.
            view1.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view2.shadow.setBackgroundResource(R.drawable.trans_circle)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view4.shadow.blinkAnimation().start()
            view1.shadow.blinkAnimation().start()
        }
        else->{
            // No ticked slots: view1 and view2 are pending, joined by a green connector.
            view1.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view1.dashRight.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            ViewUtils.makeInvisible(view1.dashLeft)
            view2.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
            view2.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view2.dashLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.green_offer))
            view3.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view3.dashRight.setBackgroundResource(R.drawable.thick_dash_grey)
            view3.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            view4.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
            view4.dashLeft.setBackgroundResource(R.drawable.thick_dash_grey)
            ViewUtils.makeInvisible(view4.dashRight)
            view1.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view2.shadow.setBackgroundResource(R.drawable.light_green_circle_shape)
            view3.shadow.setBackgroundResource(R.drawable.trans_circle)
            view4.shadow.setBackgroundResource(R.drawable.trans_circle)
            view1.shadow.blinkAnimation().start()
            view2.shadow.blinkAnimation().start()
        }
    }

}

/**
 * Sets one slot of the six-slot row from flags. right and left show the grey dashes, greenRight
 * and greenLeft show the separate green dash views, and shadow shows and blinks the highlight.
 * tick, grey and blank choose the centre image. Each dash or shadow flag that is false makes its
 * view invisible, keeping its space.
 */
fun DashImageBinding.setInnerPointView(
    context: Context,
    right: Boolean,
    left: Boolean,
    greenRight: Boolean,
    greenLeft: Boolean,
    shadow: Boolean,
    tick: Boolean,
    grey: Boolean,
    blank: Boolean
) {
    // Grey and green dashes are separate views layered per side, so the callers pass at most one
    // of right or greenRight as true.
    ViewUtils.setVisibleOrInvisible(dashRight, right)
    ViewUtils.setVisibleOrInvisible(dashLeft, left)
    ViewUtils.setVisibleOrInvisible(dashRightGreen, greenRight)
    ViewUtils.setVisibleOrInvisible(dashLeftGreen, greenLeft)
    ViewUtils.setVisibleOrInvisible(this.shadow, shadow)
    // Each call cancels the blink this function started earlier on this view. With shadow true a
    // new infinite blink starts; a false shadow hides it.
    blinkAnimators.remove(this.shadow)?.get()?.cancel()
    if(shadow){
        blinkAnimators[this.shadow] = WeakReference(this.shadow.blinkAnimation().apply { start() })
    }

    // tick, grey and blank are checked in that order, so a later true flag overrides an earlier
    // one. If all three are false, the image keeps whatever it showed before.
    if(tick){
        image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill_tick))
    }
    if(grey){
        image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.grey_circle))
    }
    if(blank){
        image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.green_fill))
    }
}

/**
 * Dims the view to alpha while pressed and animates back to 1 over 100 ms on release or cancel.
 * Other events, such as moves, leave alpha unchanged.
 */
fun View.setHoldClickAlphaFeedback(
    alpha: Float = 0.6f
) {
    setOnTouchListener { v, event ->
        when (event.action) {
            // The press dims at once, with no animation, so the feedback appears with the touch.
            MotionEvent.ACTION_DOWN -> v.alpha = alpha
            // ACTION_CANCEL is included so a press that leaves the view or is taken by a parent
            // still gets its alpha restored.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                v.animate().alpha(1f).setDuration(100).start()
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-press
        // handling still runs.
        false
    }
}

/** A click listener that also gives the standard key-press haptic feedback. */
fun View.setOnClickWithFeedback(onClick: (View) -> Unit) {
    setOnClickListener { v ->
        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        onClick(v)
    }
}

/**
 * Keeps the fractional pixel: 3 dp at density 2.625 gives 7.875.
 */
fun Int.dpToPxFloat(context: Context): Float =
    this * context.resources.displayMetrics.density

/**
 * Truncates toward zero: 3 dp at density 2.625 gives 7, and 1 dp at density 0.75 gives 0.
 */
fun Int.dpToPx(context: Context): Int =
    (this * context.resources.displayMetrics.density).toInt()

/**
 * Sweeps a bright band across the text by replacing the paint's shader. It waits initialDelay,
 * then runs a duration-long sweep and repeats it after repeatDelay. The whole loop is torn down
 * when the view detaches. Nothing starts if the view has no width yet, and the call is not retried
 * later.
 */
fun TextView.startTextShimmerWithDelay(
    duration: Long = 2000,
    shimmerColor: Int = 0x40FFFFFF,
    shimmerWidth: Float = 50f,
    initialDelay: Long = 500,
    repeatDelay: Long = 1000,
    repeatCount: Int = ValueAnimator.INFINITE
) {
    val existingAnimator = runningAnimators[this]
    // A second call while this view's shimmer loop is pending or running returns here, so only one
    // loop drives the view's paint shader at a time.
    if (existingAnimator != null) return
    // The base colour is captured once, so the gradient's outer stops keep the colour the text had
    // when the shimmer was started.
    val baseColor = currentTextColor
    // The sweep range and band depend on a measured width, so an unmeasured view returns here
    // without registering anything.
    if (width > 0) {
        // Counter shared by every cycle of this loop. A plain local would not survive from one
        // scheduled startAnimation call to the next.
        val currentRepeatCount = Ref.IntRef()
        // A null placeholder makes the guard above block a second call during the initial delay,
        // before any animator exists. An early detach then finds no animator to cancel.
        runningAnimators[this] = WeakReference<ValueAnimator>(null)
        // A dedicated main-thread handler lets detach remove exactly this loop's pending runs with
        // removeCallbacksAndMessages(null).
        val handler = Handler(Looper.getMainLooper())
        val animationRunnable = Runnable {
            startAnimation(
                this, shimmerWidth, duration, baseColor, shimmerColor,
                repeatCount, currentRepeatCount, handler, repeatDelay
            )
        }

        // Start after initial delay
        handler.postDelayed(animationRunnable, initialDelay)
        // Detaching both stops the loop and restores plain text. The hook is one-shot, so a
        // re-attached view stays plain until startTextShimmerWithDelay is called again.
        addOnDetachListener {
            // Clean up when view is detached
            runningAnimators[this]?.get()?.cancel()
            runningAnimators.remove(this)
            // The callbacks are cleared after cancel because cancel fires onAnimationEnd, which
            // can post the next cycle. Clearing afterwards drops that posted run too.
            handler.removeCallbacksAndMessages(null)
            paint.shader = null
            invalidate()
        }
    }
}

/**
 * One sweep of the shimmer band. Each frame puts a three-stop horizontal gradient centred on the
 * animated position into the text paint. repeatCount 0 makes it a single pass; repetition is
 * driven by startAnimation.
 */
private fun createAnimator(
    shimmerWidth: Float,
    textView: TextView,
    duration: Long,
    baseColor: Int,
    shimmerColor: Int
): ValueAnimator {
    // The range starts one band-width before the left edge and ends one after the right, so the
    // band enters and leaves fully off-text. For width 200 and shimmerWidth 50, it runs from -50
    // to 250.
    return ValueAnimator.ofFloat(-shimmerWidth, textView.width + shimmerWidth).apply {
        this.duration = duration
        this.repeatCount = 0

        addUpdateListener { animator ->
            val shimmerPosition = animator.animatedValue as Float

            // The gradient spans position ± shimmerWidth, with shimmerColor at the centre. At
            // position 100 and width 50, base colour runs up to x 50, the shimmer peaks at x 100,
            // and base colour resumes from x 150. CLAMP keeps the base colour outside that span.
            val shader = LinearGradient(
                shimmerPosition - shimmerWidth,
                0f,
                shimmerPosition + shimmerWidth,
                0f,
                intArrayOf(baseColor, shimmerColor, baseColor),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )

            // The shader overrides the paint's text colour, so the text is drawn in baseColor only
            // through the gradient's stops. invalidate is needed because changing the paint alone
            // does not redraw.
            textView.paint.shader = shader
            textView.invalidate()
        }
    }
}

/**
 * Runs one sweep and records its animator in runningAnimators so a detach can cancel it. When the
 * sweep ends, the next call is scheduled through the shared handler, or, once the repeats are used
 * up, the shader is removed.
 */
private fun startAnimation(
    textView: TextView,
    shimmerWidth: Float,
    duration: Long,
    baseColor: Int,
    shimmerColor: Int,
    repeatCount: Int,
    currentRepeatCount: Ref.IntRef,
    handler: Handler,
    repeatDelay: Long
) {

    val animator = createAnimator(shimmerWidth, textView, duration, baseColor, shimmerColor)
    // The map entry is replaced by this cycle's animator, so the detach hook always cancels the
    // cycle that is currently running.
    runningAnimators[textView] = WeakReference(animator)

    animator.addListener(object : android.animation.Animator.AnimatorListener {
        override fun onAnimationStart(animation: android.animation.Animator) {}
        override fun onAnimationCancel(animation: android.animation.Animator) {}
        override fun onAnimationRepeat(animation: android.animation.Animator) {}

        override fun onAnimationEnd(animation: android.animation.Animator) {
            // The first sweep plus repeatCount more. With repeatCount 2, the checks after sweeps 1
            // and 2 pass (0 < 2, then 1 < 2), and the check after sweep 3 fails (2 < 2), so three
            // sweeps run. INFINITE never reaches the else branch.
            if (repeatCount == ValueAnimator.INFINITE || currentRepeatCount.element < repeatCount) {
                currentRepeatCount.element++

                // Schedule next animation after repeat delay
                handler.postDelayed({
                    startAnimation(
                        textView, shimmerWidth, duration, baseColor, shimmerColor,
                        repeatCount, currentRepeatCount, handler, repeatDelay
                    )
                }, repeatDelay)
            } else {
                // Removing the entry lets a later startTextShimmerWithDelay call start a new loop
                // on this view.
                runningAnimators.remove(textView)
                textView.paint.shader = null
                textView.invalidate()
            }
        }
    })
    animator.start()
}

/**
 * Stroke-only rounded rectangle for the wave overlay. It sizes itself from the view it is given,
 * not from its own bounds, and draws with the caller's shared paint, so shader updates apply
 * without rebuilding its geometry.
 */
private class WaveDrawable(
    private val strokeWidth: Int,
    private val view: View,
    private val cornerRadius: Int,
    private val paint: Paint
) : Drawable() {
    override fun draw(canvas: Canvas) {
        // The rectangle is inset by half the stroke because a stroke is centred on its path. For a
        // 3 px stroke, edges at 1.5 px keep the whole line inside the view.
        val halfStroke = strokeWidth / 2f
        val rect = RectF(
            halfStroke,
            halfStroke,
            view.width - halfStroke,
            view.height - halfStroke
        )
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    /**
     * Alpha and colour-filter requests are ignored, and the drawable always reports itself as
     * translucent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/**
 * Trims, collapses runs of whitespace to single spaces and capitalises each word with the rest
 * lowercased. For example, "  hELLO   wORLD " gives "Hello World". Null, empty and blank input all
 * give "".
 */
fun String?.toTitleCaseTrimmed(): String {
    return this
        ?.trim() // Remove leading and trailing whitespace
        ?.split("\\s+".toRegex()) // Split by one or more whitespace characters
        ?.filter { it.isNotBlank() } // Filter out any empty strings if there were multiple spaces
        ?.joinToString(" ") { word ->
            // Convert the first character of the word to uppercase
            // and the rest of the word to lowercase for "title case"
            word.replaceFirstChar { char: Char -> char.uppercase() }
                .lowercase()
                .replaceFirstChar { char: Char -> char.uppercase() }
        }
        ?: ""
}

/**
 * Uses the system display density rather than a Context's, and truncates: 6 at density 2.75 gives
 * 16.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Parses a dp string and scales it: "8" at density 2 gives 16f. Null or non-numeric text returns
 * fallback unscaled, so fallback must already be in pixels.
 */
fun String?.toSafeCornerRadiusPx(context: Context, fallback: Float = 0f): Float {
    val scale = context.resources.displayMetrics.density
    return this?.toFloatOrNull()?.times(scale) ?: fallback
}

/**
 * Only whole numbers parse, so "8.5" falls back. "12" at density 2.625 gives 31.5, truncated to
 * 31. The fallback is returned unscaled.
 */
fun String?.toSafeMarginPx(context: Context, fallback: Int = 0): Int {
    val scale = context.resources.displayMetrics.density
    return this?.toIntOrNull()?.times(scale)?.toInt() ?: fallback
}

/**
 * Applies banner margins and corner radius from props, falling back per value to the given
 * defaults. It then sets imageView's height from the width left between the margins divided by the
 * aspect ratio, or to fallbackHeight when there is no usable ratio.
 */
fun MaterialCardView.applyBannerWidgetLayout(
    context: Context,
    props: BannerWidgetProps?,
    fallbackHeight: Int,
    fallbackMargins: Margins,
    parentWidth: Int,
    fallbackCornerRadius: Float,
    imageView: View
) {
    // Each side falls back on its own, so props can override some margins and keep defaults for
    // the others.
    val left = props?.bannerPaddingLeft.toSafeMarginPx(context, fallbackMargins.left)
    val top = props?.bannerPaddingTop.toSafeMarginPx(context, fallbackMargins.top)
    val right = props?.bannerPaddingRight.toSafeMarginPx(context, fallbackMargins.right)
    val bottom = props?.bannerPaddingBottom.toSafeMarginPx(context, fallbackMargins.bottom)

    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        setMargins(left, top, right, bottom)
        // Reassigning the params makes the view request a new layout for the changed margins. If
        // the params are not MarginLayoutParams, margins are skipped and the radius and height
        // steps still run.
        layoutParams = this
    }

    radius = props?.bannerCornerRadius.toSafeCornerRadiusPx(context, fallbackCornerRadius)

    // Calculate image height using aspect ratio (width - left - right) / aspectRatio
    val aspectRatio = props?.bannerAspectRatio?.toFloatOrNull()
    // The pixel margins are subtracted from the caller's parentWidth. For 1080 with 42 on each
    // side, 996 remains; ratio "2" then gives a height of 498.
    val imageWidthPx = parentWidth - (left + right)
    val imageHeightPx = if (aspectRatio != null && aspectRatio > 0) {
        (imageWidthPx / aspectRatio).toInt()
    } else {
        fallbackHeight
    }

    // A zero, negative or unparseable ratio has already chosen fallbackHeight. If imageView has no
    // layout params yet, no height is applied.
    imageView.layoutParams?.let {
        it.height = imageHeightPx
        imageView.layoutParams = it
    }
}

/**
 * Sizes an ad card from props: the height is parentWidth divided by the aspect ratio, and the
 * corner radius comes from bannerCornerRadius. A missing or non-positive ratio uses
 * fallbackAspectRatio.
 */
fun MaterialCardView.applyAdLayoutFromProps(
    context: Context,
    props: BannerWidgetProps?,
    fallbackAspectRatio: Float = 1f,
    parentWidth: Int,
    fallbackCornerRadius: Float = context.resources.getDimension(R.dimen.margin8)
) {
    // takeIf rejects 0 and negative values, so only a positive parsed ratio replaces the fallback.
    val aspectRatio = props?.bannerAspectRatio?.toFloatOrNull()?.takeIf { it > 0f } ?: fallbackAspectRatio

    layoutParams = layoutParams?.apply {
        // Exactly 1, whether parsed or from the default fallback, sets height 0 instead of a
        // computed height. Any other ratio computes one: 1080 / 2.5 gives 432.
        height = if (aspectRatio == 1f) {
            0 // Set height to 0 if aspect ratio is 1
        } else {
            (parentWidth / aspectRatio).toInt()
        }
    }

    // Without a parsable corner radius, the default fallback is the margin8 dimension, already in
    // pixels.
    radius = props?.bannerCornerRadius.toSafeCornerRadiusPx(context, fallbackCornerRadius)
}

/**
 * Lays out a video banner card. The margins and radius come from props with per-value fallbacks,
 * and the card wraps its content. When props give a positive aspect ratio, videoView's height is
 * set from its measured width after layout. The card's params must be
 * ConstraintLayout.LayoutParams, or the cast throws.
 */
fun MaterialCardView.applyVideoBannerLayout(
    context: Context,
    props: BannerWidgetProps?,
    fallbackMargins: Margins,
    fallbackCornerRadius: Float,
    videoView: View
) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        // Margins are resolved per side, so missing or non-integer props keep that side's
        // fallback.
        setMargins(
            props?.bannerPaddingLeft.toSafeMarginPx(context, fallbackMargins.left),
            props?.bannerPaddingTop.toSafeMarginPx(context, fallbackMargins.top),
            props?.bannerPaddingRight.toSafeMarginPx(context, fallbackMargins.right),
            props?.bannerPaddingBottom.toSafeMarginPx(context, fallbackMargins.bottom)
        )
        // WRAP_CONTENT lets the card follow the video view's height, which may be replaced below.
        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
    }.also { layoutParams = it }

    radius = props?.bannerCornerRadius.toSafeCornerRadiusPx(context, fallbackCornerRadius)
    // Without a valid ratio, videoView keeps its existing height.
    props?.bannerAspectRatio?.toFloatOrNull()?.takeIf { it > 0f }?.let { aspectRatio ->
        videoView.post {
            // The post waits for a layout pass so measuredWidth is real. For a width of 1000 and
            // ratio 1.6, the height becomes 625. videoView's params also must be
            // ConstraintLayout.LayoutParams.
            val width = videoView.measuredWidth
            val calculatedHeight = (width / aspectRatio).toInt()
            videoView.layoutParams = (videoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = calculatedHeight
            }
        }
    }
}
