/*
 * Shared view helpers for the cart screens: backgrounds built from hex colour strings, fonts from
 * assets, Lottie and Glide loading that shows or hides views, height and alpha animations, a
 * throttled click listener, a custom snackbar and scroll helpers. Most outside colour strings go
 * through parseColorOrNull, so a missing or bad colour falls back instead of throwing. The payment
 * button's loader keeps state across calls. playLoaderAnimation and stopLoaderAnimation share a
 * main-thread handler and a map of pending runnables keyed by the binding's root view, and every
 * loader change goes through setLoaderState.
 */
package com.Bralenor.nextGenCart.util

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.Bralenor.MyApplication
import com.Bralenor.databinding.AppliedStateBinding
import com.Bralenor.databinding.ExplodingCountdownBinding2
import com.Bralenor.databinding.MessageBackgroundBinding
import com.Bralenor.databinding.PaymentSelectionBinding
import com.Bralenor.databinding.ProgressBarLayoutBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralenor.srilanka.R
import com.google.android.material.progressindicator.BaseProgressIndicator
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the in-progress button at once, then the selected button after animDuration milliseconds.
 * Any runnable still pending for the same root is cancelled first, so a second call restarts the
 * timer. With the default 450, calls at 0 ms and 200 ms show the selected state once, at 650 ms.
 */
fun playLoaderAnimation(binding: PaymentSelectionBinding, animDuration : Long = 450) {
    setLoaderState(binding, 3)
    pendingLoaderStates.remove(binding.root)?.let { loaderHandler.removeCallbacks(it) }
    // The runnable drops its own map entry before switching state, so a later stopLoaderAnimation
    // finds nothing to cancel.
    val showSelected = Runnable {
        pendingLoaderStates.remove(binding.root)
        showLoaderSelectedState(binding)
    }
    pendingLoaderStates[binding.root] = showSelected
    loaderHandler.postDelayed(showSelected, animDuration)
}

private val loaderHandler = Handler(Looper.getMainLooper())
/**
 * At most one pending selected-state runnable per root view. An entry leaves when its runnable
 * runs or a later play or stop call cancels it.
 */
private val pendingLoaderStates = java.util.WeakHashMap<View, Runnable>()

/**
 * Cancels a pending selected state from playLoaderAnimation and shows the select button again.
 */
fun stopLoaderAnimation(binding: PaymentSelectionBinding) {
    pendingLoaderStates.remove(binding.root)?.let { loaderHandler.removeCallbacks(it) }
    setLoaderState(binding, 1)
}

private fun showLoaderSelectedState(binding: PaymentSelectionBinding) {
    setLoaderState(binding, 2)
}

/**
 * Loads a Lottie composition from url and shows the view only after it loads. A null or empty url
 * stops any animation and hides the view without starting a request. With
 * playAnimationAfterLoading false the composition is set but not played. On failure onFailCallback
 * runs, then the view is hidden.
 */
fun playLottieAnimationThroughUrl(view: LottieAnimationView, url: String?, playAnimationAfterLoading: Boolean = true, onFailCallback: (() -> Unit)? = null) {
    if (url.isNullOrEmpty()) {
        view.cancelAnimation()
        view.clearAnimation()
        ViewUtils.instance.hide(view)
    } else {
        try {
            LottieCompositionFactory.fromUrl(view.context, url)
                .addListener { lottieComposition ->
                    if (lottieComposition != null) {
                        ViewUtils.instance.showView(view)
                        view.setComposition(lottieComposition)
                        if (playAnimationAfterLoading) view.playAnimation()
                    }
                }
                .addFailureListener { result ->
                    DominosLog.logInfo("lotti_anim", "addFailureListener, ${result.message}")
                    onFailCallback?.invoke()
                    ViewUtils.instance.hide(view)
                }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the request land here; load errors come
            // through the failure listener.
            DominosLog.logError("NgCartViewExtension", e.message)
        }
    }
}

/**
 * Converts a percentage of screen width to dp, from the left edge or, with fromRight, as the width
 * left over. At 1080 pixels and density 3, 30 percent is 324 px: 108 dp from the left, or (1080 -
 * 324) / 3 = 252 dp from the right. An exception reading display metrics falls through to 325.
 */
fun percentageToDp(percentage: Float, fromRight: Boolean): Float {
    try {
        val displayMetrics = MyApplication.getInstance().applicationContext.resources.displayMetrics
        val px = (percentage / 100) * displayMetrics.widthPixels
        return if (fromRight) {
            (displayMetrics.widthPixels - px) / displayMetrics.density
        } else {
            px / displayMetrics.density
        }
    } catch (e: Exception) {
        DominosLog.logError("NextGenCartActivity", e.message)
    }
    return 325f
}

/**
 * Applied and NonApplicable disable the card; Applicable enables it. Applied hides the apply text
 * and shows the applied layout. The other two show the apply text, white on red or silver on grey,
 * and hide the applied layout. Any other status leaves the card unchanged.
 */
fun setCouponState(binding: AppliedStateBinding, couponState: OfferStatus) {
    val viewUtils = ViewUtils.instance
    when (couponState) {
        OfferStatus.Applied -> {
            binding.apply {
                root.isEnabled = false
                root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.light_green_offer
                    )
                )
                viewUtils.hide(applyStateText)
                viewUtils.showView(appliedStateLayout)
            }
        }
        OfferStatus.Applicable -> {
            binding.apply {
                root.isEnabled = true
                root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.dominos_red
                    )
                )
                viewUtils.showView(applyStateText)
                applyStateText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.white_solid
                    )
                )
                viewUtils.hide(appliedStateLayout)
            }
        }
        OfferStatus.NonApplicable -> {
            binding.apply {
                root.isEnabled = false
                root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.space_grey
                    )
                )
                viewUtils.showView(applyStateText)
                applyStateText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.silver
                    )
                )
                viewUtils.hide(appliedStateLayout)
            }
        }
        else -> {
        }
    }
}

/**
 * Sets a bottom-left to top-right gradient. Both ends start white, become defaultColor if it is
 * non-blank, and take the two hex values only when both are non-blank. An unparsable colour throws
 * inside the try, so the old background stays and the error is logged.
 */
fun setGradientBackground(view: ConstraintLayout, startColorHex: String?, endColorHex: String?,
                                 cornerRadii: Int? = null, defaultColor: String? = null, strokeWidthInDp: Int? = null,
                                 strokeColor: String? = null) {
    try {
        var startColor = Color.WHITE
        var endColor = Color.WHITE
        if (defaultColor.isNotBlankString()) {
            startColor = defaultColor.let {
                Color.parseColor(it)
            }
            endColor = defaultColor.let { Color.parseColor(it) }
        }

        if (startColorHex.isNotBlankString() && endColorHex.isNotBlankString()) {
            startColor = Color.parseColor(startColorHex)
            endColor = Color.parseColor(endColorHex)
        }

        val shape = GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(startColor, endColor)
        )
        cornerRadii?.let { radius ->
            val px = (UtilKt.instance.dpToPx(radius)).toFloat()
            // GradientDrawable takes an x and a y radius for each of four corners, hence eight
            // equal values.
            shape.cornerRadii = floatArrayOf(px, px, px, px, px, px, px, px)
        }

        // A stroke is added only for a positive width with a parseable strokeColor.
        strokeWidthInDp?.let { width ->
            if (width > 0) {
                val strokeWidth = UtilKt.instance.dpToPx(width)
                val strokeColorInt = strokeColor.parseColorOrNull()
                if (strokeColorInt != null) {
                    shape.setStroke(strokeWidth, strokeColorInt)
                }
            }
        }
        view.background = shape
    } catch (e: Exception) {
        DominosLog.logError("NextgenCartViewExtension", e.message)
    }
}

/**
 * Each font helper builds a new Typeface from the asset path in a string resource. That path must
 * name a font file in assets, since createFromAsset throws otherwise and nothing here catches it.
 */
fun applyBoldFont(textView: TextView) {
    textView.typeface = Typeface.createFromAsset(
        textView.context.assets,
        textView.context.getString(R.string.font_roboto_bold)
    )
}

fun applyMediumFont(textView: TextView) {
    textView.typeface = Typeface.createFromAsset(
        textView.context.assets,
        textView.context.getString(R.string.font_roboto_medium)
    )
}

fun applyRegularFont(textView: TextView) {
    textView.typeface = Typeface.createFromAsset(
        textView.context.assets,
        textView.context.getString(R.string.font_roboto_regular)
    )
}

/**
 * Rounded outline with a transparent fill. Every listed state maps to strokeColor, and the enabled
 * and not-enabled entries between them match any view, so the stroke never changes colour.
 */
fun View.setStrokedRoundedBackground(
    @ColorInt strokeColor: Int,
    radius: Float = resources.getDimension(R.dimen.size_8),
    strokeWidth: Float = resources.getDimension(R.dimen.margin1),
) {
    val view = this
    val shapeAppearanceModel = ShapeAppearanceModel.Builder()
        .setAllCorners(CornerFamily.ROUNDED, radius)
        .build()

    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_pressed)
    )

    val colors = intArrayOf(
        strokeColor,
        strokeColor,
        strokeColor,
        strokeColor
    )

    val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
        val colorStateList = ColorStateList(states, colors)
        setFillColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.transparent
            )
        )
        setStrokeColor(colorStateList)
        setStrokeWidth(strokeWidth)
    }
    view.background = backgroundDrawable
}

/**
 * Gives the view a rounded rectangle background filled with color, with corners of cornerRadius
 * pixels and, when strokeWidth is above 0, a border of that many pixels in the same colour.
 */
fun View.setRoundedBackground(@ColorInt color: Int, strokeWidth: Int = 0, cornerRadius: Number) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        this.cornerRadius = cornerRadius.toFloat()
        setColor(color)
        if (strokeWidth > 0) setStroke(strokeWidth, color)
    }
}

/**
 * Rounded fill that shows pressedColor while pressed and fillColor otherwise. ColorStateList takes
 * the first matching entry, so pressed must come first; a pressed, enabled view would otherwise
 * match the enabled entry. With the default pressedColor nothing changes on press.
 */
fun View.setPressableBackground(
    @ColorInt fillColor: Int,
    @ColorInt pressedColor: Int = fillColor,
    @Dimension radius: Float = resources.getDimension(R.dimen.size_16),
) {
    val view = this
    val shapeAppearanceModel = ShapeAppearanceModel.Builder()
        .setAllCorners(CornerFamily.ROUNDED, radius)
        .build()

    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_checked)
    )

    val colors = intArrayOf(
        pressedColor,
        fillColor,
        fillColor,
        fillColor
    )

    val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
        setFillColor(ColorStateList(states, colors))
    }
    view.background = backgroundDrawable
}

/**
 * Binds the special-offer card: the root gets a top-to-bottom gradient with a white 2.5 dp stroke.
 * It also loads a background image, a playing background Lottie, an unplayed icon Lottie, an
 * optional top-colour border and the HTML message. A blank message hides the card, though the
 * image and animations were already requested.
 */
fun bindSpecialOfferBottomSheet(
    binding: MessageBackgroundBinding,
    backgroundImageUrl: String?,
    gradientTopColor: String?,
    gradientBottomColor: String?,
    sgMessageText: String?,
    backgroundLottieUrl: String?,
    iconLottieUrl: String?,
    strokeAsTopColor: Boolean
) {
    val viewUtils = ViewUtils.instance

    // Hidden first so a rebinding with strokeAsTopColor false drops a stroke from an earlier
    // binding; applyBorderStroke shows it again.
    viewUtils.hide(binding.backgroundStroke)
    // Each end falls back to its own default, so one bad colour does not discard the other.
    val gradientColors = listOf(
        gradientTopColor.parseColorOrNull() ?: "#FAF0DD".parseColorOrNull()!!,
        gradientBottomColor.parseColorOrNull() ?: "#FFFFFF".parseColorOrNull()!!
    )
    val backgroundDrawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        gradientColors.toIntArray()
    ).apply {
        val strokeWidth = 2.5f.dpToPx().toInt()
        val strokeColor = "#FFFFFF".parseColorOrNull()!!
        setStroke(strokeWidth, strokeColor)
    }
    binding.root.background = backgroundDrawable


    // Both listener methods return false, so Glide still handles the target normally; they only
    // toggle visibility and log.
    Glide.with(binding.root.context).load(backgroundImageUrl).placeholder(R.color.transparent)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                DominosLog.logError("NextGenSpecialOfferBottomSheet", e?.message)
                ViewUtils.instance.hide(binding.backgroundImage)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                ViewUtils.instance.showView(binding.backgroundImage)
                return false
            }

        }).into(binding.backgroundImage) ?: viewUtils.hide(binding.backgroundImage)
    playLottieAnimationThroughUrl(binding.backgroundAnimation, backgroundLottieUrl)
    playLottieAnimationThroughUrl(binding.messageIconAnimation, iconLottieUrl, false)

    if (strokeAsTopColor) {
        // gradientColors[0] is the resolved top colour, fallback included.
        applyBorderStroke(binding, gradientColors[0])
    }
    if (sgMessageText.isNotBlankString()) {
        binding.addressMessage.text = UtilKt.instance.toSpannedHtml(sgMessageText)
        binding.addressMessage.requestLayout()
    } else {
        val root = binding.root
        viewUtils.hide(root)
    }
}

/**
 * Puts an 8 dp rounded transparent rectangle with a 2 dp border in topColor on the separate stroke
 * view and shows it.
 */
private fun applyBorderStroke(
    binding: MessageBackgroundBinding,
    topColor: Int
) {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    val radiusPx = UtilKt.instance.dpToPx(8).toFloat()
    drawable.cornerRadius = radiusPx
    val strokeWidthPx = 2.0f.dpToPx()
    drawable.setStroke(strokeWidthPx, topColor)
    drawable.setColor(Color.TRANSPARENT)


    binding.backgroundStroke.background = drawable
    ViewUtils.instance.showView(binding.backgroundStroke)
}

/** State 1 shows the select button, 2 the selected button, 3 the in-progress button; any other value hides the view. */
fun setLoaderState(binding: PaymentSelectionBinding, state: Int) {
    val viewUtils = ViewUtils.instance
    when (state) {
        1 -> {
            binding.apply {
                viewUtils.hide(btnSelecting)
                viewUtils.hide(btnSelected)

                viewUtils.showView(btnSelectPressed)
                // Only state 1 enables the root, so taps are accepted only while the select button
                // shows.
                root.isEnabled = true
            }
        }
        2 -> {
            binding.apply {
                viewUtils.hide(btnSelecting)
                viewUtils.showView(btnSelected)

                viewUtils.hide(btnSelectPressed)
                root.isEnabled = false
            }
        }
        3 -> {
            binding.apply {
                viewUtils.showView(btnSelecting)
                viewUtils.hide(btnSelected)

                viewUtils.hide(btnSelectPressed)
                root.isEnabled = false
            }
        }
        else -> {
            // This hides the root itself, and no later state 1, 2 or 3 call shows it again.
            val root = binding.root
            viewUtils.hide(root)
        }
    }
}

/**
 * Colours every countdown time, colon and label view and starts the hourglass Lottie. A missing or
 * unparsable couponTimerTextColor falls back to the dark blue resource. The hourglass view is
 * never shown or hidden here, and a failed load is only logged.
 */
fun setTextColorAndLottieJson(binding: ExplodingCountdownBinding2, cartCouponModuleProps: ModuleProps?) {
    val colorInt = cartCouponModuleProps?.couponTimerTextColor.parseColorOrNull() ?: ContextCompat.getColor(MyApplication.getInstance().applicationContext, R.color.dark_blue_color)
    binding.apply {
        tvExplodingBottomText.setTextColor(colorInt)
        tvExplodingDayTime.setTextColor(colorInt)
        tvExplodingDayCount.setTextColor(colorInt)
        tvExplodingDaysText.setTextColor(colorInt)
        tvExplodingDayColon.setTextColor(colorInt)
        tvExplodingHourTime.setTextColor(colorInt)
        tvExplodingHourColon.setTextColor(colorInt)
        tvExplodingMinuteTime.setTextColor(colorInt)
        tvExplodingMinuteColon.setTextColor(colorInt)
        tvExplodingSecondTime.setTextColor(colorInt)
        tvExplodingSecText.setTextColor(colorInt)
    }
    val lottieUrl = cartCouponModuleProps?.couponTimerLottieUrl
    try {
        LottieCompositionFactory.fromUrl(binding.root.context, lottieUrl)
            .addListener {
                if (it != null) {
                    binding.hourGlassLottie.setComposition(it)
                    binding.hourGlassLottie.playAnimation()
                }
            }
            .addFailureListener {
                DominosLog.logInfo("lotti_anim", "addFailureListener, ${it.message}")
            }
    } catch (e: Exception) {
        Log.e("lotti_anim", "${e.message}")
    }
}

fun setTextOrHide(textView: TextView, value: String?) {
    // Only null or empty hides; a blank value such as "  " is shown as is.
    if (value.isNullOrEmpty()) {
        ViewUtils.instance.hide(textView)
    } else {
        ViewUtils.instance.showView(textView)
        textView.text = value
    }
}

/**
 * Shows a Snackbar whose content is replaced by the custom cart layout. The close icon runs
 * snackBarClosedCallback, then dismisses; a timeout does not run the callback. An exception while
 * building it is logged before show, so nothing appears.
 */
fun showCustomSnackbar(context: Context, view: View, message: String, snackbarDurationInMillis: Int, snackBarClosedCallback: () -> Unit) {
    try {
        val snackBar = Snackbar.make(view, "", snackbarDurationInMillis)
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        val customView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.custom_snakbar_cart_lyout, null)

        val textView: TextView = customView.findViewById(R.id.tvToastMessage)
        textView.text = message

        val ivCrossTap = customView.findViewById<ImageView>(R.id.ivCrossTap)
        ivCrossTap.setOnClickListener {
            snackBarClosedCallback()
            snackBar.dismiss()
        }

        val snackBarLayout = snackBar.getView() as ViewGroup
        snackBarLayout.setPadding(0, 12f.dpToPx(), 0, 12f.dpToPx())
        val snackBarParam = snackBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        snackBarParam.marginStart = 50f.dpToPx()
        snackBarLayout.layoutParams = snackBarParam

        // The default message and action views are removed, so only the custom layout shows.
        snackBarLayout.removeAllViews()
        snackBarLayout.y = -300.toFloat()
        snackBarLayout.addView(customView)
        snackBar.show()
    } catch (e: Exception) {
        DominosLog.logError("NgCartViewExtension", e.message)
    }
}

/**
 * Runs action only if durationMs has passed since the last accepted click; ignored clicks don't
 * restart the window. The time is taken after action returns. With 750 ms: accepted at 1000,
 * ignored at 1500, accepted at 1800. Each call's listener keeps its own lastClickTime.
 */
fun View.setThrottledClickListener(durationMs: Long = 750, action: () -> Unit) {
    val view = this
    view.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            if (SystemClock.elapsedRealtime() - lastClickTime < durationMs) return
            action.invoke()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Fades view from opaque to transparent over 300 ms, then runs onAnimEnd. Alpha stays 0, so a
 * reused view needs it set back.
 */
fun fadeOutThenRun(
    view: View, onAnimEnd: () -> Unit
) {
    val animator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 300
        interpolator = DecelerateInterpolator()
        addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.alpha = value
        }
        addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Animator calls onAnimationEnd after a cancel too, so onAnimEnd also runs for a
            // cancelled fade.
            override fun onAnimationEnd(animation: Animator) {
                onAnimEnd()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    animator.start()
}

/**
 * Shrinks the layout height from its measured height to 0, then tags the view "collapsed" and runs
 * onAnimEnd through CollapseAnimationListener. It is posted so measuredHeight is read on a later
 * main-thread pass. The height stays 0; expandWithAnimation grows it back.
 */
fun View.collapseWithAnimation(animationDuration: Long = 300, _startDelay: Long = 50, onAnimEnd: () -> Unit) {
    val view = this
    view.post {
        val animator = ValueAnimator.ofInt(view.measuredHeight, 0).apply {
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            this.startDelay = _startDelay
            addUpdateListener { valueAnimator ->
                val layoutParams = view.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                view.requestLayout()
            }
            addListener(CollapseAnimationListener(view, onAnimEnd))
        }
        animator.start()
    }
}

/**
 * Grows the layout height from 0 to viewHeight after a fixed 50 ms delay and tags the view
 * "expanded" at the end. Height is set to 0 at once, so the view is collapsed during the delay,
 * and ends fixed at viewHeight.
 */
fun View.expandWithAnimation(animationDuration: Long, viewHeight: Int) {
    val view = this
    view.layoutParams.height = 0
    val animator = ValueAnimator.ofInt(0, viewHeight).apply {
        duration = animationDuration
        interpolator = DecelerateInterpolator()
        startDelay = 50
        addUpdateListener { valueAnimator ->
            val layoutParams = view.layoutParams
            layoutParams.height = valueAnimator.animatedValue as Int
            view.requestLayout()
        }
        addListener(object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                view.tag = "expanded"
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    animator.start()
}

/**
 * Sizes and moves a scroll thumb for a horizontal RecyclerView, posted so widths, x and range are
 * read after layout. The thumb is the container width times the visible share: 300 pixels with
 * extent 1000 and range 4000 gives 75. Nothing happens without a layout manager.
 */
fun handleScrollForNGCrossSellItems(recyclerView: RecyclerView, nextGenCartCrossSellScrollbarBinding: ProgressBarLayoutBinding) {
    recyclerView.post {
        val containerWidth = nextGenCartCrossSellScrollbarBinding.rootFrame.width
        val progressBarParam = nextGenCartCrossSellScrollbarBinding.llProgressBar.layoutParams
        val startPoint = nextGenCartCrossSellScrollbarBinding.llProgressBar.x
        val scrollRange: Int?
        val initialLength: Int?

        if (recyclerView.layoutManager != null) {
            scrollRange = recyclerView.computeHorizontalScrollRange()
            initialLength = recyclerView.computeHorizontalScrollExtent()
            val width = containerWidth * (initialLength / scrollRange.toFloat())
            progressBarParam.width = width.toInt()
            nextGenCartCrossSellScrollbarBinding.llProgressBar.layoutParams = progressBarParam
            recyclerView.addOnScrollListener(
                CrossSellScrollListener(
                    recyclerView,
                    initialLength,
                    containerWidth,
                    nextGenCartCrossSellScrollbarBinding,
                    startPoint,
                    progressBarParam
                )
            )
        }
    }
}

/**
 * Calls loadFailCallback at once for a blank url, or after a failed load with transparent
 * placeholder and error drawables. Nothing is called on success.
 */
fun ImageView.loadImageWithFallback(imageUrl: String?, loadFailCallback: () -> Unit) {
    val view = this
    if (imageUrl.isNotBlankString()) {
        Glide.with(view.context).load(imageUrl).placeholder(R.color.transparent)
            .error(R.color.transparent).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    DominosLog.logError("NextgenCartViewExtension", e?.message)
                    // Posted so the callback runs on the main thread after Glide's failure
                    // handling.
                    Handler(Looper.getMainLooper()).post { loadFailCallback() }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(view)
    } else {
        loadFailCallback()
    }
}

/**
 * Calls onScrollEnd once, when a scroll event finds the adapter's last item fully visible, then
 * removes the listener. Only LinearLayoutManager layouts are checked; others never fire. With an
 * empty or missing adapter the last position is -1, the same as NO_POSITION, so it fires on the
 * first event.
 */
fun RecyclerView.addScrollEndListener(onScrollEnd: () -> Unit) {
    val recyclerView = this
    try {
        recyclerView.addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let {
                    val findLastCompletelyVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()
                    val lastItemPosition = (recyclerView.adapter?.itemCount ?: 0) - 1

                    if (findLastCompletelyVisibleItemPosition == lastItemPosition) {
                        onScrollEnd()
                        recyclerView.removeOnScrollListener(this)
                    }
                }
            }
        })
    } catch (e: Exception) {
        DominosLog.logError("NextgenCartViewExtension", e.message)
    }
}

/**
 * Parses hex such as "#FF0000" or "#80FF0000", or a colour name Color.parseColor knows. Null,
 * empty or unparsable input, "#F00" included, gives null instead of throwing.
 */
fun String?.parseColorOrNull(): Int? {
    return try {
        when {
            !this.isNullOrEmpty() -> Color.parseColor(this)
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Fills the indicator to its maximum: the MOV progress ring once the minimum order value is
 * reached.
 */
fun BaseProgressIndicator<*>.setCompleted() {
    progress = max
}

/**
 * Empties the indicator at once, without animating, so the next setProgress animates from zero.
 */
fun BaseProgressIndicator<*>.resetProgress() {
    progress = 0
}

/**
 * Loads imageUrl into the view; onLoaded runs once the image is shown. A blank url loads nothing.
 */
fun ImageView.loadImage(imageUrl: String?, onLoaded: () -> Unit) {
    if (!imageUrl.isNotBlankString()) return
    Glide.with(context).load(imageUrl).addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            // A failed load only logs; onLoaded never runs.
            DominosLog.logError("NextgenCartViewExtension", e?.message)
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            onLoaded()
            return false
        }
    }).into(this)
}

/**
 * Order text shown in place of the coupon chip: medium font in the dark text colour.
 */
fun TextView.applyOrderTextStyle() {
    applyMediumFont(this)
    setTextColor(ContextCompat.getColor(context, R.color.black))
}

/**
 * Back to the regular font and the grey of the coupon chip.
 */
fun TextView.resetOrderTextStyle() {
    applyRegularFont(this)
    setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
}

/**
 * Rounded card background: fill and stroke from the hex colours, defaultBg (and no visible stroke)
 * where a colour is missing or unparsable.
 */
fun View.applyCardStyle(backgroundColor: String?, strokeColor: String?, strokeWidth: Int, defaultBg: String) {
    // defaultBg goes straight to Color.parseColor, so it must be a valid colour string or this
    // throws.
    val fill = backgroundColor.parseColorOrNull() ?: Color.parseColor(defaultBg)
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = resources.getDimension(R.dimen.size_8)
        setColor(fill)
        setStroke(strokeWidth, strokeColor.parseColorOrNull() ?: fill)
    }
}

/**
 * Tints a shimmer placeholder with color, keeping its background shape.
 */
fun View.applyShimmerTint(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * Title font while the app bar is expanded: bold.
 */
fun TextView.setExpandedStyle() = applyBoldFont(this)

/**
 * Title font once the app bar has collapsed: medium.
 */
fun TextView.setCollapsedStyle() = applyMediumFont(this)
