/*
 * Click span on the suffix of cut-down text. When viewMore is set, a tap reports a view-more
 * action to the home listener or the search listener, chosen by the screen name, and then redraws
 * the full text with up to five lines and no link. If the text is longer than five lines, it is
 * cut again with a plain ellipsis. The span holds every argument of setResizableText so the same
 * TextView can be redrawn in place.
 */
package com.Bralenor.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.view.View
import android.widget.TextView

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.search.SearchNavAction
import com.Bralenor.models.MenuItemModel
import com.bralenor.srilanka.R

class ViewMoreClickableSpan(
    private val viewMore: Boolean,
    private val currentScreenName: String,
    private val clickListener: ((HomePageAction) -> Unit)?,
    private val product: MenuItemModel,
    private val sectionName: String,
    private val sectionPosition: String,
    private val positionWithinSection: String,
    private val actionWidgetType: String,
    private val searchClickListener: ((SearchNavAction) -> Unit)?,
    private val textView: TextView,
    private val fullText: String,
    private val applyExtraHighlights: ((Spannable) -> Spannable)?,
    private val maxLines: Int,
    context: Context,

    ) : NoUnderlineClickableSpan(context) {

    override fun onClick(widget: View) {
        if (viewMore) {
            // Screen names are matched as exact strings. Any other name sends no action, but the
            // text is still redrawn.
            if (currentScreenName == "nextgen home screen" || currentScreenName == "nextgen menu screen") {
                if (clickListener != null) {
                    clickListener.invoke(
                        HomePageAction.ActionViewMore(
                            product, sectionName, sectionPosition,
                            positionWithinSection, currentScreenName, actionWidgetType
                        )
                    )
                }
            } else if (currentScreenName == "nextgen search screen") {
                searchClickListener?.invoke(
                    SearchNavAction.ActionSearchViewMore(
                        product,
                        sectionName,
                        sectionPosition,
                        positionWithinSection,
                        currentScreenName,
                        actionWidgetType
                    )
                )
            }
            // Passing viewMore false means the redrawn text gets no view-more link and no
            // ViewMoreClickableSpan.
            textView.setResizableText(
                fullText, 5, false, product, clickListener,
                searchClickListener, currentScreenName, sectionPosition, positionWithinSection, sectionName, actionWidgetType, applyExtraHighlights
            )
        } else {
            textView.setResizableText(
                fullText, maxLines, true, product, clickListener,
                searchClickListener, currentScreenName, sectionPosition, positionWithinSection, sectionName, actionWidgetType, applyExtraHighlights
            )
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // The parent only turns the underline off. Here the typeface is loaded from the asset path
        // held in the font_roboto_medium string, while the dashed underline comes from the
        // DashedUnderlineSpan set on the same range.
        textPaint.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_roboto_medium));

    }

}
