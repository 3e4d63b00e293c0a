package com.Bralenor.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.dynamiccombo.data.MetadataMap
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.PizzaGroup
import com.Bralenor.models.next_gen_home.ModuleProps
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.google.gson.GsonBuilder
import com.Bralenor.utils.extension.isNotBlankString
import kotlin.math.roundToInt

object UtilKt {

    private var flagH = false
    private var flagG = false
    private lateinit var gsonBuilder: GsonBuilder
    private var cachedFcmToken: String? = null

    private var productRatings: ArrayList<NextGenProductRatings> = ArrayList<NextGenProductRatings>()

    /**
     * Checks whether a combo group is disabled for the user's current order type
     * (delivery, pickup/curbside or dine-in), mirroring the logic in [isItemDisabledForCurrentOrderType].
     */
    private fun isComboDisabledForCurrentOrderType(comboDef: ComboDefinition?): Boolean {
        val disabledTypes = comboDef?.disabledOrderTypes ?: return false
        if (disabledTypes.isEmpty()) return false

        val pref = AppPreferences.getInstance()
        // The delivery flag takes precedence over the stored order type.
        return if (pref.getBoolean("pref_is_delivery", false)) {
            disabledTypes.containsIgnoreCase("DELIVERY")
        } else {
            try {
                // valueOf throws on an empty or unknown order type, so the catch treats that case
                // as delivery. The branches cover every DeliveryType constant because this `when`
                // is used as an expression.
                when (DeliveryType.valueOf(pref.getString("order_type", "") ?: "")) {
                    DeliveryType.P, DeliveryType.CURBSIDE -> disabledTypes.containsIgnoreCase("PICKUP")
                    DeliveryType.DINEIN -> disabledTypes.containsIgnoreCase("DINE_IN")
                }
            } catch (e: Exception) {
                disabledTypes.containsIgnoreCase("DELIVERY")
            }
        }
    }

    /**
     * Formats price after applying tax for MRP items.
     * For MRP items, the price should have tax added on top of the base price.
     * 
     * @param metadataMap The metadata map to check if item is MRP
     * @param taxPercentage The tax percentage to add (e.g., 5.0 for 5%)
     * @param price The base price of the item
     * @return Rounded price string with tax applied for MRP items
     */
    private fun formatPriceWithTax(metadataMap: MetadataMap?, taxPercentage: Double, price: Double?): String {
        return try {
            if (price == null) return "0"
            var finalPrice = price
            
            val baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            val isMrpItem = baseConfigResponse?.isCheckmrpItem == true && 
                           metadataMap?.tags?.values?.contains("mrpitem") == true
            
            // For MRP items, add tax on top of the base price
            if (isMrpItem && taxPercentage > 0) {
                // Tax is added only when the config flag and the "mrpitem" tag are both present.
                // For example, 200.0 at 5.0% gives 210.0.
                finalPrice = price * (1.0 + taxPercentage / 100.0)
            }
            
            // roundToInt rounds halves up, so 209.5 gives "210". NaN makes it throw, and the catch
            // then returns "0".
            finalPrice.roundToInt().toString()
        } catch (ex: Exception) {
            AppLogger.logError("UtilKt", throwable = ex)
            "0"
        }
    }

    private fun getRatingThreshold():Double{
        return when (XLabsImplementation.getInstance().getRatingsVariant()) {
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home","Rating_Threshold_Value")?.toDouble()?:0.0
            else -> 0.0
        }
    }

    /**
     * Checks whether upgrading costs more than the current selection.
     * 
     * @param targetTotalPrice The total price of the target size/crust
     * @param sourceTotalPrice The total price of the current selection
     * @param pizzaGroup The pizza group carrying the coupon type and value
     * @param isPMCoreUpgradeWithDiscountExp Whether the discount experiment is active
     * @return true if upgrade price is higher, false otherwise
     */
    private fun isUpgradePriceHigher(
        targetTotalPrice: Double,
        sourceTotalPrice: Double,
        pizzaGroup: PizzaGroup?,
        isPMCoreUpgradeWithDiscountExp: Boolean
    ): Boolean {
        if (pizzaGroup == null) return false
        val priceDifference = targetTotalPrice - sourceTotalPrice
        if (isPMCoreUpgradeWithDiscountExp) {
            try {
                when (pizzaGroup.couponType) {
                    "percentage" -> {
                        val couponValue = pizzaGroup.couponValue?.toDouble() ?: 0.0
                        // Applies the percentage discount to the difference. A difference of 100
                        // with coupon value 10 leaves 90, so the upgrade is still higher.
                        return priceDifference - couponValue * priceDifference * 0.01 > 0.0
                    }
                    "fixed" -> {
                        val couponValue = pizzaGroup.couponValue?.toDouble() ?: 0.0
                        // A difference of 100 with a fixed coupon of 120 leaves -20, so the
                        // upgrade is not higher.
                        return priceDifference - couponValue > 0.0
                    }
                }
            } catch (e: Exception) {
                return false
            }
        }
        // Reached when the experiment is off or the coupon type is neither "percentage" nor
        // "fixed".
        return priceDifference > 0.0
    }

    /**
     * Checks whether an item is disabled for the user's current order type.
     */
    private fun isItemDisabledForCurrentOrderType(item: Item?): Boolean {
        val disabledTypes = item?.disabledOrderTypes ?: return false
        if (disabledTypes.isEmpty()) return false
        val pref = AppPreferences.getInstance()
        return if (pref.getBoolean("pref_is_delivery", false)) {
            disabledTypes.containsIgnoreCase("DELIVERY")
        } else try {
            // Same order-type resolution as isComboDisabledForCurrentOrderType. Keep the two in
            // step.
            when (DeliveryType.valueOf(pref.getString("order_type", "") ?: "")) {
                DeliveryType.P, DeliveryType.CURBSIDE -> disabledTypes.containsIgnoreCase("PICKUP")
                DeliveryType.DINEIN -> disabledTypes.containsIgnoreCase("DINE_IN")
            }
        } catch (e: Exception) {
            disabledTypes.containsIgnoreCase("DELIVERY")
        }
    }

    private fun getRatingsRangeMapping(): String {
        return when (XLabsImplementation.getInstance().getRatingsVariant()) {
            // Falls back to "0" when the variable is absent. Other variants get "".
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home","Ratings_Range_bump_mapping")?:"0"
            else -> ""
        }
    }

    private fun onFestiveLottieComposition(
        imgFestiveBanner: LottieAnimationView,
        playFestiveBannerLottie: LottieAnimationView, repeatCount: Int,
        composition: LottieComposition?
    ) {
        // Check if the composition is not null
        composition?.let {
            imgFestiveBanner.setComposition(composition)
            // Continue with further setup and play animation
            fadeInLottieAnimation(imgFestiveBanner)
            // Lottie's repeatCount counts repeats after the first play, so subtracting one plays
            // the animation repeatCount times in total.
            playFestiveBannerLottie.repeatCount = repeatCount - 1
        }
    }

    private fun applySubtitleLayout(
        moduleProps: ModuleProps?,
        context: Context,
        tvTopTitleCenter: CustomTextView,
        llSubTitleCenterOuter: LinearLayout
    ) {
        try {
            // This cast throws when the parent is not a LinearLayout. The catch below logs it and
            // leaves the layout unchanged.
            val params = tvTopTitleCenter.layoutParams
                    as LinearLayout.LayoutParams

            // Centered titles use compact spacing unless a subtitle gradient is set without a background image
            if (!moduleProps?.backgroundImage.isNullOrEmpty() ||
                (moduleProps?.subTitleGradientColor1.isNullOrEmpty() &&
                        moduleProps?.subTitleGradientColor2.isNullOrEmpty() &&
                        moduleProps?.subTitleGradientColor3.isNullOrEmpty())
            ) {
                // Compact 1dp padding with no bottom margin applies only to centred titles. Every
                // other case falls through to 2dp margin and 7dp padding.
                if (moduleProps?.titleAlignment.equals("center", true)) {
                    val dp1 = Util.dpToPx(1f, context)
                    params.bottomMargin = 0
                    llSubTitleCenterOuter.setPadding(
                        0,
                        dp1,
                        0,
                        dp1
                    )
                    return
                }
            }

            val dp2 = Util.dpToPx(2f, context)
            val dp7 = Util.dpToPx(7f, context)
            params.bottomMargin = dp2
            llSubTitleCenterOuter.setPadding(
                0,
                dp7,
                0,
                dp7
            )

        } catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }

    private fun getRatingDisplayLevel(): String? {
        return when (XLabsImplementation.getInstance().getRatingsVariant()) {
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home", "rating_display_level")
            else -> ""
        }
    }

    private fun containsCommaSeparatedValue(substring: String, fullString: String?): Boolean {
        // Split the full string by ","
        val elements = fullString?.split(",") ?: return false

        if (elements.isEmpty()) return false

        // Check for a match, ignoring case and trimming whitespace
        for (element in elements) {
            if (element.trim().equals(substring, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun allowsAllChannelTypes(allowedChannelTypes: String?): Boolean {
        // Split the string by ","
        val elements = allowedChannelTypes?.split(",") ?: return false

        if (elements.isEmpty()) return false

        // Check for a match, ignoring case and trimming whitespace
        for (element in elements) {
            // True when any listed channel is "all", in any case and with surrounding spaces.
            if (element.trim().equals("all", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun fadeInLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Set initial alpha to 0 to make the view fully transparent
        lottieAnimationView.alpha = 0f
        // Ensure the view is visible before starting the animation
        lottieAnimationView.visibility = View.VISIBLE
        // Start the fade-in animation, fully increasing alpha to 1
        lottieAnimationView.animate().alpha(1f).setDuration(0).withEndAction {
            // Play the Lottie animation after fade-in completes
            playLottieAnimation(lottieAnimationView)
        }.start()
    }

    private fun fadeOutLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Start the fade-out animation, fading alpha to 0
        lottieAnimationView.animate().alpha(0f).setDuration(0).withEndAction {
            // Stop the animation and set visibility to GONE after fade-out completes
            stopAndHideLottie(lottieAnimationView)
        }.start()
    }

    private fun playLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Start playing the Lottie animation
        lottieAnimationView.v()
    }

    private fun stopAndHideLottie(lottieAnimationView: LottieAnimationView) {
        // Stop the Lottie animation and hide the view (set to GONE)
        lottieAnimationView.u()

        lottieAnimationView.visibility = View.GONE
    }

    private fun animateCounterText(currentVale: Int, lastValue: Int, textViewValue: TextView) {
        if (currentVale != lastValue) {
            // "%02d" pads to two digits, so 5 shows as "05". The text is animated only when the
            // value changed.
            animateTextChange(textViewValue, "%02d".format(currentVale))
        } else textViewValue.text = "%02d".format(currentVale)
    }

    private fun animateTextChange(targetTextView: TextView, nextValue: String) {
        // Slide the current text down by its height
        val slideUp = ObjectAnimator.ofFloat(targetTextView, "translationY", 0f, targetTextView.height.toFloat()).apply {
            interpolator = AccelerateInterpolator()
        }
        
        // Fade-out animation for the current text
        val fadeOut = ObjectAnimator.ofFloat(targetTextView, "alpha", 1f, 0f).apply {
            addListener(TextSwapAnimatorListener(targetTextView, nextValue)) // Use custom listener
        }

        // Group animations in a set
        AnimatorSet().apply {
            playTogether(slideUp, fadeOut) // Play both animations simultaneously
            // The set's duration overrides the duration of both child animators.
            duration = 500 // Adjust duration if needed
            start() // Start animations
        }
    }

    private fun interpolateRating(productRating: Double): Double? {
        // Parsed lazily on first use. If the mapping yields no ranges, the list stays empty and is
        // parsed again on every call.
        if (productRatings.isEmpty()) {
            productRatings = parseRatingRanges(getRatingsRangeMapping())
        }

        var systemRatingStart = 0.0
        var systemRatingEnd = 0.0

        var projectedRatingStart = 0.0
        var projectedRatingEnd = 0.0
        // Every range is checked with no early exit, so when ranges overlap the last matching
        // entry in map order wins. When none matches, all bounds stay 0.0 and the raw rating is
        // returned unchanged.
        for (projectedRating in productRatings) {
            if (productRating in projectedRating.systemMin..projectedRating.systemMax) {
                systemRatingStart = projectedRating.systemMin
                systemRatingEnd = projectedRating.systemMax
                projectedRatingStart = projectedRating.projectedMin
                projectedRatingEnd = projectedRating.projectedMax
            }
        }
        val spanA = projectedRatingEnd - projectedRatingStart
        val spanB = systemRatingEnd - systemRatingStart
        if (spanB == 0.0 || spanA == 0.0) {
            return productRating
        }
        // Linear map from the system range onto the projected range. For example, with 4.0-5.0
        // mapped to 4.3-5.0, a rating of 4.5 gives 4.3 + 0.7 * 0.5 / 1.0 = 4.65 before
        // formatRating.
        val valueInA = projectedRatingStart + (spanA * (productRating - systemRatingStart) / spanB)

        return formatRating(valueInA)?.toDouble()
    }

    private fun getRatingDisplayScope(): String{
        // A non-blank scope is cached for the life of this object. An empty result is not reused,
        // so it is looked up again on the next call.
        if (cachedFcmToken.isNotBlankString()){
            return cachedFcmToken.orEmpty()
        }

        val token = getRatingDisplayLevel()
        val rtnValue = when (token) {
            "city" -> "CITY"
            "all" -> "ALL"
            "store" -> "STORE"
            "global" -> "GLOBAL"
            else -> ""
        }

        cachedFcmToken = rtnValue
        return rtnValue
    }

    private fun logLottieFailure(result: Throwable) {
        DominosLog.logInfo("lotti_anim", "addFailureListener, " + result.message)
    }

    private fun parseRatingRanges(bumpRangeMappingValue: String): ArrayList<NextGenProductRatings> {
        val rtn = ArrayList<NextGenProductRatings>()
        // If parsing throws, the error is logged and the ranges added so far are returned.
        try {
            val ratingsRangeMapping = parseJsonToMap(bumpRangeMappingValue)
            for (item in ratingsRangeMapping.entries) {
                val ratings = NextGenProductRatings()
                // A key such as "4.0-5.0" splits into min 4.0 and max 5.0. Values that do not
                // split into exactly two parts leave the fields untouched, and non-numeric parts
                // become 0.0.
                val systemRatingsArr = item.key.trim().split("-")
                val projectedRatingsArr = item.value.trim().split("-")

                if (systemRatingsArr.size == 2){
                    ratings.systemMin = systemRatingsArr[0].trim().toDoubleOrNull() ?: 0.0
                    ratings.systemMax = systemRatingsArr[1].trim().toDoubleOrNull() ?: 0.0
                }

                if (projectedRatingsArr.size == 2){
                    ratings.projectedMin = projectedRatingsArr[0].trim().toDoubleOrNull() ?: 0.0
                    ratings.projectedMax = projectedRatingsArr[1].trim().toDoubleOrNull() ?: 0.0
                }

                rtn.add(ratings)
            }
        } catch (e: Exception){
            DominosLog.logInfo("Ratings Conversion", e.message)
        }

        return rtn
    }

    private fun shouldHideRatingCount(): Boolean{
        return when (XLabsImplementation.getInstance().getRatingsVariant()) {
            // String.toBoolean is true only for "true", ignoring case, so any other value shows
            // the count.
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home","No_of_Ratings_Hide_or_show")?.toBoolean() ?:false
            else -> false
        }
    }


    private fun buildToppingLabels(
        data: ArrayList<String>?
    ): ArrayList<Pair<String, Int>>? {
        if (data.isNullOrEmpty()) return null

        val labels = ArrayList<Pair<String, Int>>()
        // For ["Onion", "Corn"] this yields the header with 202, Onion with 201, " • " with 203
        // and Corn with 201. No separator follows the last item.
        labels.add("Toppings (${data.size}): " to 202)

        data.forEachIndexed { index, topping ->
            labels.add(topping to 201)

            if (index < data.size - 1) {
                labels.add(" • " to 203)
            }
        }

        return labels
    }

    private fun buildCheeseAndSauceLabels(
        data: ArrayList<String>?
    ): ArrayList<Pair<String, Int>>? {
        if (data.isNullOrEmpty()) return null

        val labels = ArrayList<Pair<String, Int>>()
        // Same layout as buildToppingLabels: 202 on the header, 201 on each option and 203 on
        // separators.
        labels.add("Cheese & Sauce (${data.size}): " to 202)

        data.forEachIndexed { index, option ->
            labels.add(option to 201)

            if (index < data.size - 1) {
                labels.add(" • " to 203)
            }
        }

        return labels
    }

}
