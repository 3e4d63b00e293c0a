/*
 * Applies one of three display states to the views of an order-rating row, along with the heading
 * text, its margins and the parent's bottom padding. setupRatingBar and setupEmptyRatingBar leave
 * the bar at RateStatus.EMPTY with emojiSelectionDisable true and clickPermanentlyDisable false.
 * bindRatingBar shows a given rating and reverses both flags. bindOverallText picks the heading
 * for the unrated or rated state and sets the spacing around it. The object holds no state, so
 * each call only changes the views passed in, and every layoutParams cast is unchecked, so each
 * view must already carry ViewGroup.MarginLayoutParams.
 */
package com.Bralenor.utils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.utils.UtilKt.dpToPx
import com.bralenor.EmojiRatingBar
import com.bralenor.RateStatus
import com.bralenor.srilanka.R

object CsatRatingBinder {

    /**
     * Zeroes the left, top and right padding and sets only the bottom, so any padding already on
     * the parent is overwritten.
     */
    private fun setParentPadding(clCsatOrderParent: ConstraintLayout, bottomPadding: Int) {
        clCsatOrderParent.setPadding(0.dpToPx(), 0.dpToPx(), 0.dpToPx(), bottomPadding.dpToPx())
    }

    /**
     * Gives both text views the same top margin and zeroes their other three margins; assigning
     * layoutParams back is what makes each change take effect.
     */
    private fun setTextViewMargins(tvOverallText: CustomTextView, topMargin: Int,tvFoodDeliveryText:CustomTextView) {
        val params = tvOverallText.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0.dpToPx(), topMargin.dpToPx(), 0.dpToPx(), 0.dpToPx())
        tvOverallText.layoutParams = params
        val params_food = tvFoodDeliveryText.layoutParams as ViewGroup.MarginLayoutParams
        params_food.setMargins(0.dpToPx(), topMargin.dpToPx(), 0.dpToPx(), 0.dpToPx())
        tvFoodDeliveryText.layoutParams = params_food
    }

    /**
     * Pulls the bar 10 dp to the right with a negative right margin and calls applyDefaultPadding,
     * which setupEmptyRatingBar does not.
     */
    fun setupRatingBar(emojiRatingBar: EmojiRatingBar) {
        val params = emojiRatingBar.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0.dpToPx(), 0.dpToPx(), (-10).dpToPx(), 0.dpToPx())
        emojiRatingBar.layoutParams = params
        emojiRatingBar.wrapStarsToContent()
        emojiRatingBar.greyEmptyStar = false
        emojiRatingBar.applyDefaultPadding()
        emojiRatingBar.emojiSelectionDisable = true
        emojiRatingBar.clickPermanentlyDisable = false
        emojiRatingBar.setRating(RateStatus.EMPTY, true, null)
    }

    /**
     * Differs from setupRatingBar in three ways: it uses a -12 dp left margin, it does not call
     * applyDefaultPadding, and it passes false as the second argument of setRating.
     */
    fun setupEmptyRatingBar(emojiRatingBar: EmojiRatingBar) {
        emojiRatingBar.wrapStarsToContent()
        emojiRatingBar.greyEmptyStar = false
        val params = emojiRatingBar.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins((-12).dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx())
        emojiRatingBar.layoutParams = params

        emojiRatingBar.emojiSelectionDisable = true
        emojiRatingBar.clickPermanentlyDisable = false
        emojiRatingBar.setRating(RateStatus.EMPTY, false, null)
    }

    fun bindRatingBar(
        emojiRatingBar: EmojiRatingBar,
        overallRating: Int,
        isComeFromListing: Boolean,
        ratingTags: HashMap<Int, String>?,
    ) {
        emojiRatingBar.wrapStarsToContent()
        emojiRatingBar.greyEmptyStar = true
        // The listing and non-listing cases share the -5 dp top margin and differ only in the left
        // margin, which is -6 dp versus 0.
        if (isComeFromListing) {
            val params = emojiRatingBar.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins((-6).dpToPx(), (-5).dpToPx(), 0.dpToPx(), 0.dpToPx())
            emojiRatingBar.layoutParams = params
        } else {
            val param = emojiRatingBar.layoutParams as ViewGroup.MarginLayoutParams
            param.setMargins(0.dpToPx(), (-5).dpToPx(), 0.dpToPx(), 0.dpToPx())
            emojiRatingBar.layoutParams = param
        }
        emojiRatingBar.emojiSelectionDisable = false
        emojiRatingBar.clickPermanentlyDisable = true
        // The stored rating comes from the bar's own rateStatusFor mapping of overallRating, and
        // ratingTags is passed through even when it is null.
        emojiRatingBar.setRating(emojiRatingBar.rateStatusFor(overallRating), true, ratingTags)
    }

    fun bindOverallText(
        tvOverallText: CustomTextView,
        isDefaultText: Boolean,
        context: Context,
        isComingFromListing: Boolean,
        clCsatOrderParent: ConstraintLayout,
        tvFoodDeliveryText: CustomTextView,
    ) {
        // The unrated state uses textSize14, rate_your_order and Roboto-Medium with 8 dp parent
        // padding and a 4 dp top margin (12 from a listing). The rated state uses textSize12,
        // your_overall_rating and Roboto-Regular with 12 dp padding and an 8 dp margin (12 from a
        // listing).
        if (isDefaultText) {
            // getDimension already returns pixels, which is why the unit is COMPLEX_UNIT_PX rather
            // than SP.
            tvOverallText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension((R.dimen.textSize14)))
            tvOverallText.text = context.getString(R.string.rate_your_order)
            // The font is loaded from assets again on every bind; the asset path must exist or
            // createFromAsset fails.
            tvOverallText.typeface = Typeface.createFromAsset(tvOverallText.context.assets, "fonts/Roboto-Medium.ttf")
            setParentPadding(clCsatOrderParent, 8)
            if (!isComingFromListing) {
                setTextViewMargins(tvOverallText, 4,tvFoodDeliveryText)
            } else {
                setTextViewMargins(tvOverallText, 12,tvFoodDeliveryText)
            }
        } else {
            setParentPadding(clCsatOrderParent, 12)
            tvOverallText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension((R.dimen.textSize12)))
            tvOverallText.text = context.getString(R.string.your_overall_rating)
            tvOverallText.typeface = Typeface.createFromAsset(tvOverallText.context.assets, "fonts/Roboto-Regular.ttf")
            if (!isComingFromListing) {
                setTextViewMargins(tvOverallText, 8,tvFoodDeliveryText)
            } else {
                setTextViewMargins(tvOverallText, 12,tvFoodDeliveryText)
            }
        }
    }
}
