/*
 * Binds an optional loyalty offer card. When the data carries an item, it expands the root to full
 * width and wrap-content height, loads both images and the HTML title and subtitle, wires the
 * click to ActionLoyaltyCheesy and sends an impression event. When there is no item, it clears the
 * frame margins, collapses the root to zero size and hides the frame. The root's width acts as the
 * marker of which state a recycled view is in, so the two branches switch it between 0 and
 * MATCH_PARENT.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ItemLoyalty2xBinding
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import java.util.Locale

class LoyaltyOfferViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ItemLoyalty2xBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun bind(loyaltyOfferData: LoyaltyOfferData) {
        if (loyaltyOfferData.loyaltyOfferItem != null) {
            val layoutParams = itemView.layoutParams
            // Only a view whose width is exactly 0, as left by the collapse branch, is expanded.
            // Any other width is left as it is.
            if (layoutParams.width == 0) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.layoutParams = layoutParams
            }
            val margin = binding.loyaltyFrame.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin of -6 dp shifts the frame 6 dp upward, and 24 dp is left below it.
            // The else branch zeroes both so a recycled view does not keep them.
            margin.setMargins(0, UtilKt.dpToPx(-6), 0, UtilKt.dpToPx(24))
            binding.loyaltyFrame.requestLayout()
            ViewUtils.showView(binding.loyaltyFrame)
            with(binding) {
                Util.loadImageNoAnimate(
                    loyaltyOfferData.loyaltyOfferItem?.iconUrl,
                    ivLoyaltyBanner
                )
                Util.loadImageNoAnimate(
                    loyaltyOfferData.loyaltyOfferItem?.props?.backgroundImgPath,
                    ivLoyaltyBg
                )
                tv2xCheesyTitle.text = loyaltyOfferData.loyaltyOfferItem?.title?.let { data ->
                    UtilKt.toSpannedHtml(data)
                }
                tv2xCheesySubTitle.text = loyaltyOfferData.loyaltyOfferItem?.subTitle?.let { data ->
                    UtilKt.toSpannedHtml(data)
                }
                tvEnroll.text = loyaltyOfferData.loyaltyOfferItem?.props?.ctaText
                // The listener is replaced on each bind and captures this bind's data. cardPosId
                // is the clicked view's id, not an adapter position.
                itemView.setOnClickListener { view ->
                    val cardPosId = view.id
                    // Kotlin's String?.toBoolean() is true only for a non-null "true" in any
                    // letter case, so a missing flag counts as not enrolled.
                    val isEnrolled = loyaltyOfferData.loyaltyOfferItem?.props?.isEnrolled.toBoolean()
                    clickListener.invoke(HomePageAction.ActionLoyaltyCheesy(cardPosId, isEnrolled))
                }
                // This uses the same section-position rule as the other modules: an adjusted value
                // of 4 becomes "5". It requires the hosting adapter to be NextGenHomeAdapter.
                val impressionScrNm = ((bindingAdapter as NextGenHomeAdapter).adjustForHiddenModules(bindingAdapterPosition).plus(1)).toString()
                // A missing CTA text is reported as an empty sub-category rather than skipping the
                // event.
                val ctaText = loyaltyOfferData.loyaltyOfferItem?.props?.ctaText?:""
                trackImpression(impressionScrNm,ctaText)
            }
        } else {
            val margin = binding.loyaltyFrame.layoutParams as ViewGroup.MarginLayoutParams
            margin.setMargins(0, 0, 0, 0)
            binding.loyaltyFrame.requestLayout()
            val layoutParams = itemView.layoutParams
            // The view collapses only when it was expanded (width MATCH_PARENT), so repeated empty
            // binds do not reset the layout params again.
            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = 0
                layoutParams.width = 0
                itemView.layoutParams = layoutParams
            }
            ViewUtils.hide(binding.loyaltyFrame)
        }
    }

    /**
     * Sends a CR_Impression event each time a card with an item is bound. The card position is
     * bindingAdapterPosition plus one, so position 5 reports "6". Any exception from building or
     * sending the event is caught and only its message is logged, so the bind still completes.
     */
    private fun trackImpression(impressionScrNm:String, ctaText:String) {
        try {
            JFlEvents.getInstance().generalEvents()
                .userAction("Impression")
                .withDefaultProperties()
                .cardPosition((bindingAdapterPosition + 1).toString())
                .sectionPosition(impressionScrNm)
                .widgetName("cheesy rewards")
                .subCategory(ctaText)
                .screenName("nextgen home screen")
                .previousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .sendEvent("CR_Impression")
        } catch (e: Exception) {
            DominosLog.logError(
                NextGenHomeViewModel.TAG,
                e.message
            )
        }

    }
}
