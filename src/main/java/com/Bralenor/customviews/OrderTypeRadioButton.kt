/*
 * A radio button whose label is a bold title over a smaller subtitle. Both texts go through
 * Util.translateText and can be coloured from colour strings. For delivery with a single subtitle
 * value under 30 minutes, a flash icon is drawn at the start of the second line. Any exception
 * falls back to the untranslated texts and is logged through Util.logCrash.
 */
package com.Bralenor.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class OrderTypeRadioButton(context: Context, attributeSet: AttributeSet) : AppCompatRadioButton(context, attributeSet) {

    /**
     * Title spans cover 0 until title.length, and subtitle spans run from title.length to the end,
     * so the newline also gets the 0.88 size and the subtitle colour. Color.parseColor throws
     * IllegalArgumentException on an unparsable string, and the callers catch it.
     */
    private fun applySpans(
        result: SpannableStringBuilder,
        title: String,
        titleColor: String,
        subTitleColor: String
    ) {
        result.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (titleColor.isNotBlankString())
            result.setSpan(ForegroundColorSpan(Color.parseColor(titleColor)), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(RelativeSizeSpan(0.88f), title.length, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (subTitleColor.isNotBlankString())
            result.setSpan(ForegroundColorSpan(Color.parseColor(subTitleColor)), title.length, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @SuppressLint("SetTextI18n")
    fun setTitleAndSubTitle(
        title: CharSequence,
        subTitle: CharSequence,
        titleColor: String,
        subTitleColor: String
    ) {
        try {
            val translatedTitle: String = Util.translateText(context, title.toString())
            val translatedSubTitle: String = Util.translateText(context, subTitle.toString())
            // With the delivery preference set, "25 Mins" enters this branch. "20-30 Mins" is
            // skipped by the dash check, and text without "Mins" skips it too. The untranslated
            // subtitle is the one tested.
            if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)
                && subTitle.toString().contains("Mins") && !subTitle.toString().contains("-")
            ) {
                // "25 Mins" gives 25, which is below 30, so the icon is added, while "45 Mins"
                // falls through to the plain layout. A non-numeric prefix throws
                // NumberFormatException and lands in the catch below.
                if (subTitle.toString().substringBefore(" Mins").toInt() < 30) {
                    // The newline is followed by one space, then another space before the
                    // subtitle. The first space is the character the icon replaces.
                    val result = SpannableStringBuilder(
                        "$translatedTitle${if (translatedSubTitle.isNotEmpty()) "\n " else ""} $translatedSubTitle"
                    )
                    val drawableImg = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.order_type_tab_flash_ic, null
                    )
                    drawableImg?.setBounds(
                        0,
                        0,
                        drawableImg.intrinsicWidth,
                        drawableImg.intrinsicHeight
                    )
                    val i = drawableImg?.let {
                        ImageSpan(
                            it,
                            DynamicDrawableSpan.ALIGN_CENTER
                        )
                    }
                    // For a translated title "Delivery" (length 8), the span covers index 9 to 10,
                    // which is the space right after the newline.
                    result.setSpan(i, translatedTitle.length + 1, translatedTitle.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    applySpans(result, translatedTitle, titleColor, subTitleColor)
                    if (result.isEmpty())
                        visibility = View.GONE
                    super.setText(result)
                    return
                }
            }
            val result = SpannableStringBuilder(
                "$translatedTitle${if (translatedSubTitle.isNotEmpty()) "\n" else ""}$translatedSubTitle"
            )
            applySpans(result, translatedTitle, titleColor, subTitleColor)
            // The text is empty only when both translated texts are empty. The view is then
            // hidden, but its text is still set.
            if (result.isEmpty())
                visibility = View.GONE
            super.setText(result)
        } catch (e: Exception) {
            // The fallback always joins the untranslated texts with a newline, even when the
            // subtitle is empty.
            val result = SpannableStringBuilder(
                "$title\n$subTitle"
            )
            try {
                applySpans(result, title.toString(), titleColor, subTitleColor)
            } catch (colorError: IllegalArgumentException) {
                applySpans(result, title.toString(), "", "")
            }
            super.setText(result)
            Util.logCrash(e)
        }
    }
}
