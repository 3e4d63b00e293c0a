/*
 * Shows a row of five rating emojis with an optional message panel, all held in an inflated view
 * binding. The constructor reads the starting rating and the message flag from XML attributes,
 * then init wires the smileys and click handlers before the first setRating. A tap runs pulse,
 * then handleSelection, then setRating, then the matching indicator helper. setRating records
 * currentRateStatus, notifies the change listener and sets each smiley's image up to the selected
 * one. Smileys left idle carry an emoji_idle tag, so the next tap on one of them resets the whole
 * row to EMPTY before the new rating is applied.
 */
package com.bralenor

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.bralenor.emojiratingbar.databinding.EmojiRatingBarBinding
import com.bralenor.srilanka.R
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * The only constructor needs an AttributeSet, so the view is built from XML or with explicit
 * attributes.
 */
@SuppressLint("ResourceType")
class EmojiRatingBar constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    /**
     * Called from setRating on every change, including the EMPTY reset that handleSelection makes
     * just before a tapped rating.
     */
    fun interface RateStatusListener {
        fun onRateChanged(rateStatus: RateStatus)
    }

    /**
     * Used only while emojiSelectionDisable is set: a tap then reports the status ordinal, 1 for
     * very bad up to 5 for awesome, and leaves the rating unchanged.
     */
    interface RateClickListener {
        fun onRateClicked(rating: Int)
    }

    private var rateStatusListener: RateStatusListener? = null
    /**
     * The JvmName accessors keep this property's setter from clashing on the JVM with
     * setRateClickListener below, which has the same parameter type.
     */
    var rateClickListener: RateClickListener? = null
        @JvmName("rateClickListenerOrNull") get
        @JvmName("assignRateClickListener") set
    /**
     * Assigned only on the VISIBLE path of setMessageLayoutVisibility and never started here;
     * reading it before that path has run throws.
     */
    lateinit var slideDown: Animation
    /**
     * When true, taps leave the rating as is and only go to rateClickListener.
     */
    var emojiSelectionDisable = false
    /**
     * When true, every tap is ignored, which overrides emojiSelectionDisable.
     */
    var clickPermanentlyDisable = false
    /**
     * Ordered VERY_BAD to AWESOME; setRating walks it in this order, so createSmileys must fill it
     * before any setRating call.
     */
    private lateinit var smileyList: List<Smiley>
    /**
     * Also read by updateRatingTags and setMessageLayoutVisibility, which is why setRating assigns
     * it before touching any view.
     */
    private var currentRateStatus: RateStatus = RateStatus.EMPTY
    /**
     * Checked by every showX helper; when it is false, a rating change leaves the indicators
     * untouched.
     */
    private var messageLayoutEnabled = true
    var binding: EmojiRatingBarBinding

    init {
        // Passing this as parent attaches the inflated layout, so the binding's views become
        // children of this LinearLayout.
        binding = EmojiRatingBarBinding.inflate(LayoutInflater.from(context),this)
        val styledAttrs = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EmojiRatingBar,
            0,
            0
        )
        try {
            val rateStatusIndex = styledAttrs.getInt(R.styleable.EmojiRatingBar_rateStatus, 0)
            // The attribute holds an ordinal: no value gives 0, which is EMPTY, and 4 gives GOOD.
            // Values above 5 are outside values() and throw.
            currentRateStatus = RateStatus.values()[rateStatusIndex]
            messageLayoutEnabled = styledAttrs.getBoolean(R.styleable.EmojiRatingBar_showMessage, true)
        } finally {
            // In finally so the TypedArray is returned even when reading an attribute throws.
            styledAttrs.recycle()
        }
        // Runs after the attributes are read, so the first setRating and updateMessageLayout see
        // the XML rating and flag.
        init()
    }

    private fun applyFont() {
        // The font file must exist under assets, since createFromAsset fails without it.
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Roboto-Medium.ttf")
        binding.tvTellUs.typeface = typeface
        binding.tvBadTag.typeface = typeface
        binding.tvVeryBadTag.typeface = typeface
        binding.tvGoodTag.typeface = typeface
        binding.tvAwesomeTag.typeface = typeface
        binding.tvAverageTag.typeface = typeface
    }

    /**
     * Each show helper makes exactly one indicator VISIBLE and the other four INVISIBLE, so they
     * keep their space; all of them do nothing while messageLayoutEnabled is false.
     */
    private fun showAverage() {
        if (messageLayoutEnabled) {
            binding.badIndicator.visibility = INVISIBLE
            binding.veryBadIndicator.visibility = INVISIBLE
            binding.goodIndicator.visibility = INVISIBLE
            binding.averageIndicator.visibility = VISIBLE
            binding.awesomeIndicator.visibility = INVISIBLE
        }
    }

    private fun showAwesome() {
        if (messageLayoutEnabled) {
            binding.badIndicator.visibility = INVISIBLE
            binding.veryBadIndicator.visibility = INVISIBLE
            binding.goodIndicator.visibility = INVISIBLE
            binding.averageIndicator.visibility = INVISIBLE
            binding.awesomeIndicator.visibility = VISIBLE
        }
    }

    private fun showBad() {
        if (messageLayoutEnabled) {
            binding.badIndicator.visibility = VISIBLE
            binding.veryBadIndicator.visibility = INVISIBLE
            binding.goodIndicator.visibility = INVISIBLE
            binding.averageIndicator.visibility = INVISIBLE
            binding.awesomeIndicator.visibility = INVISIBLE
        }
    }

    private fun showGood() {
        if (messageLayoutEnabled) {
            binding.badIndicator.visibility = INVISIBLE
            binding.veryBadIndicator.visibility = INVISIBLE
            binding.goodIndicator.visibility = VISIBLE
            binding.averageIndicator.visibility = INVISIBLE
            binding.awesomeIndicator.visibility = INVISIBLE
        }
    }

    /**
     * Gives the selected smiley its active icon. With text it gets a static drawable plus the
     * rating tag; without text, the raw resource is loaded into the Lottie view and played.
     */
    private fun updateSmiley(smiley: Smiley, showEmojiText: Boolean, ratingTags: HashMap<Int, String>?) {
        val iconRes = getIconResource(smiley.status, true, showEmojiText)
        if (showEmojiText) {
            smiley.image.setImageResource(iconRes)
        } else {
            smiley.image.setAnimation(iconRes)
            smiley.image.playAnimation()
        }
        if (showEmojiText) {
            updateRatingTags(ratingTags)
        }
    }

    /**
     * Chooses the label from currentRateStatus, not from a smiley, with map keys 1 to 5 in ordinal
     * order; for example GOOD reads ratingTags[4]. A missing key sets that label's text to null.
     * Only the chosen label ends up VISIBLE.
     */
    private fun updateRatingTags(ratingTags: HashMap<Int, String>?) {
        if (ratingTags != null) {
            when (currentRateStatus) {
                RateStatus.VERY_BAD -> {
                    binding.tvVeryBadTag.text = ratingTags[1]
                    binding.tvVeryBadTag.visibility = VISIBLE
                    binding.tvBadTag.visibility = GONE
                    binding.tvAverageTag.visibility = GONE
                    binding.tvAwesomeTag.visibility = GONE
                    binding.tvGoodTag.visibility = GONE
                }
                RateStatus.BAD -> {
                    binding.tvBadTag.text = ratingTags[2]
                    binding.tvVeryBadTag.visibility = GONE
                    binding.tvBadTag.visibility = VISIBLE
                    binding.tvAverageTag.visibility = GONE
                    binding.tvAwesomeTag.visibility = GONE
                    binding.tvGoodTag.visibility = GONE
                }
                RateStatus.AVERAGE -> {
                    binding.tvAverageTag.text = ratingTags[3]
                    binding.tvVeryBadTag.visibility = GONE
                    binding.tvBadTag.visibility = GONE
                    binding.tvAverageTag.visibility = VISIBLE
                    binding.tvAwesomeTag.visibility = GONE
                    binding.tvGoodTag.visibility = GONE
                }
                RateStatus.GOOD -> {
                    binding.tvGoodTag.text = ratingTags[4]
                    binding.tvVeryBadTag.visibility = GONE
                    binding.tvBadTag.visibility = GONE
                    binding.tvAverageTag.visibility = GONE
                    binding.tvAwesomeTag.visibility = GONE
                    binding.tvGoodTag.visibility = VISIBLE
                }
                RateStatus.AWESOME -> {
                    binding.tvAwesomeTag.text = ratingTags[5]
                    binding.tvVeryBadTag.visibility = GONE
                    binding.tvBadTag.visibility = GONE
                    binding.tvAverageTag.visibility = GONE
                    binding.tvAwesomeTag.visibility = VISIBLE
                    binding.tvGoodTag.visibility = GONE
                }
                else -> {
                    // Reached only for EMPTY, which setRating never passes here because no smiley
                    // has that status.
                    hideRatingTags()
                }
            }
        } else {
            hideRatingTags()
        }
    }

    private fun showVeryBad() {
        if (messageLayoutEnabled) {
            binding.badIndicator.visibility = INVISIBLE
            binding.veryBadIndicator.visibility = VISIBLE
            binding.goodIndicator.visibility = INVISIBLE
            binding.averageIndicator.visibility = INVISIBLE
            binding.awesomeIndicator.visibility = INVISIBLE
        }
    }

    /**
     * Buzzes for 200 ms through the vibrator API that the running SDK level offers; each path
     * needs the VIBRATE permission.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Below API 26 only the duration overload exists, so no amplitude is given.
            vibrator.vibrate(200)
        }
    }

    private fun createSmileys() {
        // Pairs each binding view with its status; the array order defines the walk order that
        // setRating uses.
        val imageRes = arrayOf(
            Smiley(
                binding.ivVerybad,
                RateStatus.VERY_BAD
            ),
            Smiley(
               binding.ivBad,
                RateStatus.BAD
            ),
            Smiley(
               binding.ivAverage,
                RateStatus.AVERAGE
            ),
            Smiley(
                binding.ivGood,
                RateStatus.GOOD
            ),
            Smiley(
                binding.ivAwesom,
                RateStatus.AWESOME
            )
        )
        // The spread copies the array into a read-only list.
        smileyList = listOf(*imageRes)
    }

    /**
     * Tags the view with emoji_idle on both branches, so the tag marks idleness whichever drawable
     * is returned.
     */
    private fun idleIconResource(lottieImg: LottieAnimationView, showEmojiText: Boolean): Int {
        val res = R.drawable.emoji_idle
        lottieImg.tag = res
        return if (showEmojiText) {
            R.drawable.emoji_idle_with_text
        } else {
            res
        }
    }

    /**
     * Maps a status to its image. Active with text gives a drawable, active without text gives a
     * raw resource for Lottie, and inactive gives the idle image via idleIconResource.
     */
    private fun getIconResource(rateStatus: RateStatus, isActive: Boolean, showEmojiText: Boolean): Int {
        return when (rateStatus) {
            RateStatus.VERY_BAD -> {
                if (isActive) {
                    // Only the very-bad smiley is tagged idle even while active. A second tap on
                    // it therefore also goes through the EMPTY reset in handleSelection.
                    binding.ivVerybad.tag = R.drawable.emoji_idle
                    if (showEmojiText) {
                        R.drawable.emoji_very_bad
                    } else {
                        R.raw.emoji_very_bad
                    }
                } else {
                    idleIconResource(binding.ivVerybad, showEmojiText)
                }
            }
            RateStatus.BAD -> {
                if (isActive) {
                    if (showEmojiText) {
                        R.drawable.emoji_bad
                    } else {
                        R.raw.emoji_bad
                    }
                } else {
                    idleIconResource(binding.ivBad, showEmojiText)
                }
            }
            RateStatus.AVERAGE -> {
                if (isActive) {
                    if (showEmojiText) {
                        R.drawable.emoji_average
                    } else {
                        R.raw.emoji_average
                    }
                } else {
                    idleIconResource(binding.ivAverage, showEmojiText)
                }
            }
            RateStatus.GOOD -> {
                if (isActive) {
                    if (showEmojiText) {
                        R.drawable.emoji_good
                    } else {
                        R.raw.emoji_good
                    }
                } else {
                    idleIconResource(binding.ivGood, showEmojiText)
                }
            }
            RateStatus.AWESOME -> {
                if (isActive) {
                    if (showEmojiText) {
                        R.drawable.emoji_awesome
                    } else {
                        R.raw.emoji_awesome
                    }
                } else {
                    idleIconResource(binding.ivAwesom, showEmojiText)
                }
            }
            // EMPTY ignores isActive; without text it returns the same empty star that
            // greyEmptyStar = false sets.
            RateStatus.EMPTY -> {
                if (showEmojiText) {
                    R.drawable.emoji_empty_with_text
                } else {
                    R.drawable.rating_empty_star
                }
            }
        }
    }

    private fun notifyRateClicked(rating: Int) {
        rateClickListener?.onRateClicked(rating)
    }

    /**
     * Each handler runs the same order: pulse, handleSelection (vibration and a possible EMPTY
     * reset), setRating, then the indicator. The reset has to run before setRating so the new
     * rating is drawn on a cleared row.
     */
    private fun setClickListeners() {
        binding.ivVerybad.setOnClickListener { ratingView: View ->
            if (!clickPermanentlyDisable) {
                if (!emojiSelectionDisable) {
                    // Only this handler adds view haptic feedback, on top of the vibration in
                    // handleSelection.
                    ratingView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    pulse(binding.ivVerybad)
                    handleSelection(ratingView)
                    // Passing false plays the Lottie animation and skips the rating tags, because
                    // updateSmiley reads ratingTags only in the text case.
                    setRating(RateStatus.VERY_BAD, false, null)
                    showVeryBad()
                } else {
                    // VERY_BAD.ordinal is 1, which rateStatusFor maps back to VERY_BAD; the other
                    // handlers report 2 to 5 the same way.
                    notifyRateClicked(RateStatus.VERY_BAD.ordinal)
                }
            }
        }
        binding.ivBad.setOnClickListener { ratingView: View ->
            if (!clickPermanentlyDisable) {
                if (!emojiSelectionDisable) {
                    pulse(binding.ivBad)
                    handleSelection(ratingView)
                    setRating(RateStatus.BAD, false, null)
                    showBad()
                } else {
                    notifyRateClicked(RateStatus.BAD.ordinal)
                }
            }
        }
        binding.ivAverage.setOnClickListener { ratingView: View ->
            if (!clickPermanentlyDisable) {
                if (!emojiSelectionDisable) {
                    pulse(binding.ivAverage)
                    handleSelection(ratingView)
                    setRating(RateStatus.AVERAGE, false, null)
                    showAverage()
                } else {
                    notifyRateClicked(RateStatus.AVERAGE.ordinal)
                }
            }
        }
        binding.ivGood.setOnClickListener { ratingView: View ->
            if (!clickPermanentlyDisable) {
                if (!emojiSelectionDisable) {
                    pulse(binding.ivGood)
                    handleSelection(ratingView)
                    setRating(RateStatus.GOOD, false, null)
                    showGood()
                } else {
                    notifyRateClicked(RateStatus.GOOD.ordinal)
                }
            }
        }
        binding.ivAwesom.setOnClickListener { ratingView: View ->
            if (!clickPermanentlyDisable) {
                if (!emojiSelectionDisable) {
                    pulse(binding.ivAwesom)
                    handleSelection(ratingView)
                    setRating(RateStatus.AWESOME, false, null)
                    showAwesome()
                } else {
                    notifyRateClicked(RateStatus.AWESOME.ordinal)
                }
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden labels take no space in the layout.
     */
    private fun hideRatingTags() {
        binding.tvVeryBadTag.visibility = GONE
        binding.tvGoodTag.visibility = GONE
        binding.tvAverageTag.visibility = GONE
        binding.tvAwesomeTag.visibility = GONE
        binding.tvBadTag.visibility = GONE
    }

    private fun init() {
        // Must come first because setRating walks smileyList.
        createSmileys()
        // Paints all five smileys with the plain empty star; the setRating below then redraws them
        // for the starting status.
        greyEmptyStar = false
        setClickListeners()
        setRating(currentRateStatus, false, null)
        updateMessageLayout()
        applyFont()
    }

    /**
     * Replaces the view's layout params outright, so any weight or margin set earlier is lost; it
     * then applies 5dp right padding and 0 top padding.
     */
    private fun setDynamicWrapContentToWidthHeight(ivStar: LottieAnimationView) {
        // Inside a LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        ivStar.layoutParams = params
        setStarPadding(ivStar, 5, 0)
        ivStar.requestLayout()
    }

    private fun setMessageLayoutVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)
            binding.messageLayout.visibility = visibility
            binding.tvRateUs.visibility = VISIBLE
            // EMPTY leaves the indicators as they were.
            when (currentRateStatus) {
                RateStatus.VERY_BAD -> showVeryBad()
                RateStatus.BAD -> showBad()
                RateStatus.AVERAGE -> showAverage()
                RateStatus.GOOD -> showGood()
                RateStatus.AWESOME -> showAwesome()
                else -> {
                }
            }
        } else {
            // All five indicators take the same value, which is GONE when called from
            // updateMessageLayout.
            binding.messageLayout.visibility = visibility
            binding.veryBadIndicator.visibility = visibility
            binding.awesomeIndicator.visibility = visibility
            binding.badIndicator.visibility = visibility
            binding.averageIndicator.visibility = visibility
            binding.goodIndicator.visibility = visibility
        }
    }

    private fun handleSelection(ratingView: View) {
        // Vibrates on every selecting tap, whether or not the reset follows.
        vibrate()
        // A view still tagged with the idle image clears the current rating first
        if (ratingView.tag != null && ratingView.tag as Int == R.drawable.emoji_idle) {
            // This reset notifies rateStatusListener with EMPTY before the tapped rating is
            // reported. A null tag, on a view never marked idle, skips the reset.
            setRating(RateStatus.EMPTY, false, null)
        }
    }

    /**
     * Scales to 1.2 over 200 ms, and the single REVERSE repeat brings it back, about 400 ms in
     * all.
     */
    private fun pulse(targetView: View) {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
        val animation = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleX, scaleY)
        animation.repeatCount = 1
        animation.duration = 200
        animation.repeatMode = ObjectAnimator.REVERSE
        animation.start()
    }

    private fun updateMessageLayout() {
        if (!messageLayoutEnabled) {
            setMessageLayoutVisibility(GONE)
        } else {
            setMessageLayoutVisibility(VISIBLE)
        }
    }

    /**
     * Sets left 0, top topPadding, right rightPadding and bottom 0, with both values given in dp.
     */
    private fun setStarPadding(ivStar: LottieAnimationView, rightPadding: Int, topPadding: Int) {
        ivStar.setPadding(0, dpToPx(topPadding), dpToPx(rightPadding), 0)
    }

    /**
     * A null argument clears that text view.
     */
    fun setMessages(txtTellUs: String?, txtRateUs: String?) {
        binding.tvTellUs.text = txtTellUs
        binding.tvRateUs.text = txtRateUs
    }

    /**
     * Gives each smiley wrap-content size and 5dp right padding, replacing what
     * applyDefaultPadding set.
     */
    fun wrapStarsToContent() {
        setDynamicWrapContentToWidthHeight(binding.ivVerybad)
        setDynamicWrapContentToWidthHeight(binding.ivBad)
        setDynamicWrapContentToWidthHeight(binding.ivAverage)
        setDynamicWrapContentToWidthHeight(binding.ivGood)
        setDynamicWrapContentToWidthHeight(binding.ivAwesom)
    }

    /**
     * Rounds the scaled value: 5dp at density 1.5 is 7.5, which roundToInt turns into 8 px.
     */
    fun dpToPx(dpValue: Int): Int {
        val pixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            context.resources.displayMetrics
        )
        return pixel.roundToInt()
    }

    /**
     * Inverse of the click ordinals: 1 to 5 give VERY_BAD to AWESOME, and any other value,
     * including 0 and 6, gives EMPTY.
     */
    fun rateStatusFor(selectedRatingValue: Int): RateStatus {
        return when (selectedRatingValue) {
            1 -> RateStatus.VERY_BAD
            2 -> RateStatus.BAD
            3 -> RateStatus.AVERAGE
            4 -> RateStatus.GOOD
            5 -> RateStatus.AWESOME
            else -> RateStatus.EMPTY
        }
    }

    /**
     * Stores the flag first, because updateMessageLayout and each show helper read it.
     */
    fun setALLMsgLayout(showMessage: Boolean) {
        messageLayoutEnabled = showMessage
        updateMessageLayout()
    }

    /**
     * Its setter repaints all five smileys with one empty star image but changes neither
     * currentRateStatus nor the tags.
     */
    var greyEmptyStar = false
        set(isGreyImage) {
        field = isGreyImage
        if (isGreyImage) {
            val drawable = R.drawable.rating_grey_empty_star
            binding.ivVerybad.setImageResource(drawable)
            binding.ivBad.setImageResource(drawable)
            binding.ivAverage.setImageResource(drawable)
            binding.ivGood.setImageResource(drawable)
            binding.ivAwesom.setImageResource(drawable)
        } else {
            val drawable = R.drawable.rating_empty_star
            binding.ivVerybad.setImageResource(drawable)
            binding.ivBad.setImageResource(drawable)
            binding.ivAverage.setImageResource(drawable)
            binding.ivGood.setImageResource(drawable)
            binding.ivAwesom.setImageResource(drawable)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setRateChangeListener(listener: RateStatusListener) {
        rateStatusListener = listener
    }

    /** The same listener as setRateChangeListener sets, for callers that assign it. */
    var rateChangeListener: RateStatusListener?
        @JvmName("rateChangeListenerOrNull") get() = rateStatusListener
        @JvmName("assignRateChangeListener") set(listener) {
            rateStatusListener = listener
        }

    fun setRateClickListener(listener: RateClickListener) {
        rateClickListener = listener
    }

    /**
     * Smileys after the matching one are not touched here; a cleared row comes from the EMPTY
     * reset in handleSelection. A null ratingTags hides every label in the text case.
     */
    fun setRating(rateStatus: RateStatus, showEmojiText: Boolean, ratingTags: HashMap<Int, String>?) {
        currentRateStatus = rateStatus
        // Fires before any view changes and even when the status equals the current one.
        rateStatusListener?.onRateChanged(rateStatus)
        // Example: for AVERAGE, VERY_BAD and BAD get idle images and tags, AVERAGE gets its active
        // icon, and the loop breaks before GOOD.
        for (smiley in smileyList) {
            if (smiley.status == rateStatus) {
                updateSmiley(smiley, showEmojiText, ratingTags)
                break
            }
            // Runs once for each smiley before the match, and for all five with EMPTY.
            hideRatingTags()
            // No smiley has EMPTY status, so with EMPTY every one of the five gets the empty image
            // and no tag.
            if (rateStatus == RateStatus.EMPTY) {
                val iconRes = getIconResource(rateStatus, false, showEmojiText)
                smiley.image.setImageResource(iconRes)
            } else {
                val iconRes = getIconResource(smiley.status, false, showEmojiText)
                smiley.image.setImageResource(iconRes)
                // Tagged with the idle emoji id, with or without text, so a later tap on this
                // smiley makes handleSelection reset to EMPTY first.
                smiley.image.tag = R.drawable.emoji_idle
            }
        }
    }

    /**
     * Acts only while the rating is EMPTY. showAwesome leaves the awesome indicator visible only
     * when the message layout is enabled, while the other four are set INVISIBLE regardless.
     */
    fun showEmptyState() {
        if (currentRateStatus == RateStatus.EMPTY) {
            showAwesome()
            binding.veryBadIndicator.visibility = INVISIBLE
            binding.badIndicator.visibility = INVISIBLE
            binding.averageIndicator.visibility = INVISIBLE
            binding.goodIndicator.visibility = INVISIBLE
            binding.tvTellUs.visibility = VISIBLE
            // The rate-us text is GONE here, so only the tell-us text shows in this state.
            binding.tvRateUs.visibility = GONE
        }
    }

    /**
     * Applies 14dp right and 8dp top padding; at density 2.0 that is 28 px and 16 px.
     */
    fun applyDefaultPadding() {
        setStarPadding(binding.ivVerybad, 14, 8)
        setStarPadding(binding.ivBad, 14, 8)
        setStarPadding(binding.ivAverage, 14, 8)
        setStarPadding(binding.ivGood, 14, 8)
        setStarPadding(binding.ivAwesom, 14, 8)
    }

    /**
     * Links a Lottie view to the status it stands for; setRating compares status to find the
     * selected one.
     */
    private class Smiley(val image: LottieAnimationView, val status: RateStatus)
}
