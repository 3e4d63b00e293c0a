/*
 * Cuts a TextView's text to maxLines with an ellipsis suffix and an optional view-more link,
 * measuring each candidate with StaticLayout at the view's inner width. setResizableText waits
 * until the view has a width, then moves the cut point one character at a time until the kept
 * prefix plus the suffix just fits, and converts newlines to HTML breaks. buildResizableSpannable
 * then sets the spans: each bullet-separated segment gets a click span that does nothing, and the
 * appended suffix gets a ViewMoreClickableSpan and a dashed underline, whose tap runs
 * setResizableText again.
 */
package com.Bralenor.utils

import android.annotation.SuppressLint
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.search.SearchNavAction
import com.Bralenor.models.MenuItemModel
import com.bralenor.srilanka.R

import kotlin.math.roundToInt

private fun buildResizableSpannable(
    view: TextView,
    fullText: String,
    maxLines: Int,
    shortenedText: Spanned,
    clickableText: String?,
    viewMore: Boolean,
    product: MenuItemModel,
    clickListener: ((HomePageAction) -> Unit)?,
    searchClickListener: ((SearchNavAction) -> Unit)?,
    currentScreenName: String,
    sectionPosition: String,
    positionWithinSection: String,
    sectionName: String,
    actionWidgetType: String,
    applyExtraHighlights: ((Spannable) -> Spannable)?
): Spannable {
    val spannableStringBuilder = SpannableStringBuilder(shortenedText)
    // This is the same builder object, not a copy, so spans set through either name end up on one
    // spannable.
    val spannableStringBuilderDash = spannableStringBuilder

    var index = 0
    val split = spannableStringBuilder.split("•")
    // Splitting on "•" drops the bullets, so one is added back to each segment's length to find
    // the next offset. For example, "ab•cd" gives spans 0..2 and 3..5, and the bullet itself gets
    // no span.
    for (str in split) {
        val length = str.length
        spannableStringBuilder.setSpan(
            BulletClickableSpan(
                str,
                view.context
            ), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        index = index + length + 1
    }

    // The offset skips the first five characters of clickableText, so the click span and the
    // dashed span cover only the rest of the suffix.
    val offset = if (viewMore) 5 else 0
    if (clickableText != null && viewMore) {
        spannableStringBuilder.append(clickableText)
        spannableStringBuilder.setSpan(
            ViewMoreClickableSpan(
                viewMore, currentScreenName, clickListener,
                product, sectionName, sectionPosition, positionWithinSection, actionWidgetType,
                searchClickListener, view, fullText, applyExtraHighlights,
                maxLines, view.context
            ), spannableStringBuilder.indexOf(clickableText) + offset, spannableStringBuilder.indexOf(clickableText) + clickableText.length, 0
        )
        spannableStringBuilderDash.setSpan(
            DashedUnderlineSpan(
                view.currentTextColor,
                view.context.resources.getString(R.string.txt_view_more),
                view.context,
                view.textSize
            ), spannableStringBuilder.indexOf(clickableText) + offset, spannableStringBuilder.indexOf(clickableText) + clickableText.length, 0
        )
    } else if (clickableText != null)
        // Without view-more, the ellipsis suffix is appended as plain text with no span.
        spannableStringBuilder.append(clickableText)

    // When applyExtraHighlights is given, its returned spannable is used; otherwise the builder
    // itself is returned.
    val processedSpanlabe = applyExtraHighlights?.let {
        it(spannableStringBuilder)
    } ?: spannableStringBuilderDash
    return processedSpanlabe
}

@SuppressLint("SetTextI18n")
fun TextView.setResizableText(
    fullText: String,
    maxLines: Int,
    viewMore: Boolean,
    product: MenuItemModel,
    clickListener: ((HomePageAction) -> Unit)? = null,
    searchClickListener: ((SearchNavAction) -> Unit)? = null,
    currentScreenName: String,
    sectionPosition: String,
    positionWithinSection: String,
    sectionName: String,
    actionWidgetType: String,
    applyExtraHighlights: ((Spannable) -> Spannable)? = null
) {
    // Width is 0 before layout. Posting runs the whole call again with the same arguments after
    // the view has been measured.
    val viewWidth = width
    if (viewWidth <= 0) {
        post { // Ask for size again
            setResizableText(
                fullText, maxLines, viewMore, product, clickListener,
                searchClickListener, currentScreenName, sectionPosition, positionWithinSection, sectionName, actionWidgetType, applyExtraHighlights
            )
        }
        return
    }
    // LinkMovementMethod is needed for taps to reach the spans' onClick.
    movementMethod = LinkMovementMethod.getInstance()
    // CRLF pairs become single newlines, so layout offsets and substring indices count each line
    // break as one character.
    var text = fullText.toString().replace("\r\n", "\n")
    var staticLayout = StaticLayout(
        text,
        paint,
        viewWidth - paddingLeft - paddingRight,
        Layout.Alignment.ALIGN_NORMAL,
        lineSpacingMultiplier,
        lineSpacingExtra,
        includeFontPadding
    )
    val trimEndOffset = maxLines - 1
    // Only text that needs more than maxLines lines is trimmed; shorter text goes to the else
    // branch and is shown whole.
    if (staticLayout.lineCount > maxLines && text.isNotEmpty()) {

        var suffix = context.resources.getString(R.string.three_dots)

        if (viewMore)
            suffix = suffix + "  " + context.resources.getString(R.string.txt_view_more)

        // This is a first guess that the search below corrects. For example, a line end of 120 and
        // a 14-character suffix give 113.
        var trimEndIndex = staticLayout.getLineEnd(trimEndOffset) - suffix.length / 2

        // When the guess falls at or before the start, the whole text is shown with no suffix,
        // even though it overflows.
        if (trimEndIndex <= 0) {
            val shortenedText: Spanned = HtmlCompat.fromHtml(
                text.replace("\n", "<br/>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            this.text = buildResizableSpannable(
                this, fullText, maxLines, shortenedText, null, viewMore, product, clickListener,
                searchClickListener, currentScreenName, sectionPosition, positionWithinSection, sectionName, actionWidgetType, applyExtraHighlights
            )
            return
        }

        val line = text.substring(staticLayout.getLineStart(trimEndOffset), staticLayout.getLineEnd(trimEndOffset))

        if (line.contains("\n") && staticLayout.getLineWidth(0) > 0f) {
            val endIndex = staticLayout.getLineEnd(0)
            val lineWidth = staticLayout.getLineWidth(0)
            val width = staticLayout.ellipsizedWidth.toFloat()
            val sub = (endIndex / (lineWidth / width)).roundToInt()
            val spaces = "\u00A0".repeat(sub)
            trimEndIndex += spaces.length - 1
            val substring = text.take(staticLayout.getLineStart(trimEndOffset))
            val substring1 = text.substring(staticLayout.getLineStart(trimEndOffset), staticLayout.getLineEnd(trimEndOffset))
            val substring2 = text.substring(staticLayout.getLineEnd(trimEndOffset))
            text = substring + substring1.replace("\n", spaces) + substring2
        }

        var newStaticLayout = StaticLayout(
            text.take(trimEndIndex) + suffix,
            paint,
            viewWidth - paddingLeft - paddingRight,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            includeFontPadding
        )
        // When the guessed prefix plus suffix already ends within the last allowed line, the
        // search grows the prefix, starting one lower so that the first step re-tests the guess.
        // Otherwise it shrinks the prefix.
        var direction = -1
        if (newStaticLayout.getLineEnd(trimEndOffset) >= (text.take(trimEndIndex) + suffix).length) {
            direction = 1

            trimEndIndex--
        }

        // Each pass rebuilds the layout with one character more or fewer. Shrinking stops at the
        // first prefix whose text plus suffix ends within line trimEndOffset; growing stops at the
        // first one that spills past it.
        do {
            trimEndIndex += direction
            newStaticLayout = StaticLayout(
                text.take(trimEndIndex) + suffix,
                paint,
                viewWidth - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                includeFontPadding
            )

        } while ((direction < 0 && newStaticLayout.getLineEnd(trimEndOffset) < (text.take(trimEndIndex) + suffix).length) ||
            (direction > 0 && newStaticLayout.getLineEnd(trimEndOffset) >= (text.take(trimEndIndex) + suffix).length)
        )

        // Growing stops one character past the last fit, hence trimEndIndex - 1. Newlines become
        // <br/> because fromHtml treats a plain newline as whitespace, and any HTML tags in the
        // text are parsed.
        val shortenedText: Spanned =
            if (direction > 0)
                HtmlCompat.fromHtml(
                    text.take(trimEndIndex - 1).replace("\n", "<br/>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            else
                HtmlCompat.fromHtml(
                    text.take(trimEndIndex).replace("\n", "<br/>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )

        this.text = buildResizableSpannable(
            this, fullText, maxLines, shortenedText, suffix, viewMore, product, clickListener,
            searchClickListener, currentScreenName, sectionPosition, positionWithinSection, sectionName, actionWidgetType, applyExtraHighlights
        )
    } else {
        val shortenedText: Spanned = HtmlCompat.fromHtml(
            text.replace("\n", "<br/>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        this.text = buildResizableSpannable(
            this, fullText, maxLines, shortenedText, null, viewMore, product, clickListener,
            searchClickListener, currentScreenName, sectionPosition, positionWithinSection, sectionName, actionWidgetType, applyExtraHighlights
        )
    }

}
