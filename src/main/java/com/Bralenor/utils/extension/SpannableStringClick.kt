/*
 * Finds the first case-insensitive occurrence of a translated label in the view's current text and
 * applies three spans over the same range: click, colour and bold. It then switches the view to
 * LinkMovementMethod so taps reach the click span. Both public methods follow the same steps and
 * differ only in the string resource used. HandlerClickableSpan forwards the click to the caller's
 * lambda and removes the default underline.
 */
package com.Bralenor.utils.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.Bralenor.MyApplication
import com.bralenor.srilanka.R

/*
    Makes the dine-in or takeaway word inside a text view bold, blue
    and clickable, calling the given handler on click.
*/

class SpannableStringClick {
    fun linkDineInText(textView: AppCompatTextView, handler: () -> Unit) {
        val dinein =
            getTranslated(MyApplication.getInstance().resources.getString(R.string.text_dinein))
        val textToTranslateClick = textView.text
        // If the label is absent, the view's text and click behaviour are left as they were.
        if (textToTranslateClick.contains(dinein, true)) {
            val start = textToTranslateClick.indexOf(dinein, 0, true)
            // Example: a seven-character label found at index 10 gives the range 10 to 17, end
            // exclusive. Only the first match is styled.
            val end = start + dinein.length
            val ss = SpannableString(textToTranslateClick)
            val clickSpan: ClickableSpan = HandlerClickableSpan(handler)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing when text is inserted at their
            // edges.
            ss.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(
                    MyApplication.getInstance().resources.getColor(R.color.dominos_blue)
                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val st = StyleSpan(Typeface.BOLD)
            ss.setSpan(st, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.linksClickable = true
            textView.isClickable = true
            // Without LinkMovementMethod the ClickableSpan never receives taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The spanned copy is set last, after the view's click settings.
            textView.text = ss
        }
    }

    /**
     * Same steps as linkDineInText, matching the takeaway label instead.
     */
    fun linkTakeawayText(textView: AppCompatTextView, handler: () -> Unit) {
        val takeaway =
            getTranslated(MyApplication.getInstance().resources.getString(R.string.text_takeway))
        val textToTranslateClick = textView.text
        if (textToTranslateClick.contains(takeaway, true)) {
            val start = textToTranslateClick.indexOf(takeaway, 0, true)
            val end = start + takeaway.length
            val ss = SpannableString(textToTranslateClick)
            val clickSpan: ClickableSpan = HandlerClickableSpan(handler)
            ss.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(
                    MyApplication.getInstance().resources.getColor(R.color.dominos_blue)
                ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val st = StyleSpan(Typeface.BOLD)
            ss.setSpan(st, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.linksClickable = true
            textView.isClickable = true
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = ss
        }
    }

    class HandlerClickableSpan(private val handler: () -> Unit) : ClickableSpan() {
        override fun onClick(view: View) {
            handler()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies the link colour and turns on underlining, so switching underline off
            // afterwards keeps only the colour change.
            ds.isUnderlineText = false
        }
    }
}
