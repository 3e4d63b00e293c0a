/*
 * Binds a rewards row of the order-tracking list from the first module of a
 * NextGenPostOrderObject, filling texts, setting colours and visibility, and wiring clicks. The
 * root and the knowMore label both send CheesyRewardsViewClick with the holder's adapter position,
 * while the redeem button sends RedeemFreePizzaClick and appears only when free pizzas exist.
 * Visibility is set in order: the bottom-text links first, then the button, which hides those
 * links again when it shows. A Lottie animation of filled pie pieces is computed from the points,
 * and a static pizza image is the fallback for negative earnable or any failure.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingCheesyRewardsBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCheesyRewards
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.loadAndPlayLottieAnimation
import com.Bralenor.nextGenPostOrderTracking.util.setCheesyRewardsView
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.nextGenPostOrderTracking.util.startWaveAnimation
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class CheesyRewardsViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: RowOrderTrackingCheesyRewardsBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Only a NextGenPostOrderObject whose first entry is a PostOrderCheesyRewards is bound;
     * anything else leaves the views as an earlier bind left them, and any exception is logged and
     * swallowed at the outer catch.
     */
    fun bind(data: Any) {

        try {
            if (data is NextGenPostOrderObject) {
                if (data.data.isNotEmpty()) {
                    val moduleData = data.data[0]
                    if (moduleData is PostOrderCheesyRewards) {
                        ViewUtils.setTextOrHtml(binding.title, null, moduleData.moduleProps?.title)
                        ViewUtils.setTextOrHtml(binding.tvPoints, null, moduleData.pointsText)
                        ViewUtils.setTextOrHtml(binding.subtitle, null, moduleData.subTitle)

                        // A positive earnable colours the subtitle charcol_grey; zero or negative
                        // colours it slate_gray.
                        if (moduleData.earnable > 0) {
                            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.charcol_grey))
                        } else {
                            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
                        }

                        // Descriptions containing a closing bold tag go through
                        // setFontWeightWithHtml, and all others go through the text-or-HTML
                        // setter; the !! cannot fail because the check is true only for a non-null
                        // description.
                        if (moduleData.description?.contains("</b>") == true) binding.ordersAwayText.setFontWeightWithHtml(
                            moduleData.description!!
                        )
                        else ViewUtils.setTextOrHtml(binding.ordersAwayText, null, moduleData.description)

                        ViewUtils.setTextOrHtml(binding.bottomText, null, moduleData.bottomText)

                        ViewUtils.setVisibleOrGone(binding.knowMore, isNotBlankString(moduleData.bottomText))
                        ViewUtils.setVisibleOrGone(binding.chevronSmall, isNotBlankString(moduleData.bottomText))
                        ViewUtils.setVisibleOrGone(binding.chevronBig, !ViewUtils.isVisible(binding.knowMore))

                        binding.knowMore.text = moduleData.secondaryButtonText
                        // The lambda reads absoluteAdapterPosition when the click happens, not at
                        // bind time, so the position sent matches the row's current place in the
                        // list.
                        ViewUtils.setSafeClickListener(binding.root, 500, (
                                {
                                    onClick(
                                        OrderTrackingClickActions.CheesyRewardsViewClick(
                                            absoluteAdapterPosition
                                        )
                                    )
                                }
                                ))
                        binding.button.setTypeface(binding.button.typeface, Typeface.BOLD)
                        binding.knowMore.setHoldClickAlphaFeedback()
                        ViewUtils.setSafeClickListener(binding.knowMore, 500, (
                                {
                                    onClick(
                                        OrderTrackingClickActions.CheesyRewardsViewClick(
                                            absoluteAdapterPosition
                                        )
                                    )
                                }
                                ))
                        // With freePizzas of, say, 2 the button is shown with buttonText and
                        // tvFreePizza displays "2"; with 0 or less, both are hidden.
                        if (moduleData.freePizzas > 0) {
                            ViewUtils.showView(binding.button)
                            binding.button.text = moduleData.buttonText
                            binding.button.setHoldClickAlphaFeedback()
                            ViewUtils.setSafeClickListener(binding.button, 500, (
                                    {
                                        onClick (OrderTrackingClickActions.RedeemFreePizzaClick)
                                    }
                                    ))
                            binding.button.startWaveAnimation()
                            ViewUtils.setText(binding.tvFreePizza, "${moduleData.freePizzas}")
                        } else {
                            ViewUtils.hide(binding.button)
                            ViewUtils.hide(binding.tvFreePizza)
                        }
                        if (ViewUtils.isVisible(binding.button)) {
                            ViewUtils.hide(binding.knowMore)
                            ViewUtils.hide(binding.chevronSmall)
                            ViewUtils.hide(binding.bottomText)
                        }
                        binding.pointLayout.setCheesyRewardsView(context, moduleData)
                        // Number of pie pieces passed to the animation; it stays 0 unless a
                        // non-blank Lottie file is present.
                        var result = 0
                        try {
                            // Positive earnable hides the static pizza but keeps its space; a null
                            // Lottie file leaves the animation view untouched, and a blank one
                            // hides it.
                            if (moduleData.earnable > 0) {
                                ViewUtils.makeInvisible(binding.ivPizza)
                                val laf = moduleData.moduleProps?.lottieFiles
                                if (laf != null) {
                                    if (isNotBlankString(laf)) {
                                        // Pieces to fill, capped at the pie's maximum
                                        result = kotlin.math.max(0, ((moduleData.pointsOverFreePizza + moduleData.earnable) / moduleData.pointsPerOrder))
                                        // Integer arithmetic, e.g. pointsOverFreePizza 30 and
                                        // earnable 20 with pointsPerOrder 20 give 50 / 20 = 2,
                                        // then min(2, maxPiecesPerPie 6) stays 2; a pointsPerOrder
                                        // of 0 throws and lands in the catch below.
                                        result = kotlin.math.min(result, moduleData.maxPiecesPerPie)
                                        binding.loadAndPlayLottieAnimation(laf, "$result")
                                    } else {
                                        ViewUtils.hide(binding.cheesyRewardAnimation)
                                    }
                                }
                            } else if (moduleData.earnable == 0) {
                                val laf = moduleData.moduleProps?.lottieFiles
                                if (laf != null) {
                                    if (isNotBlankString(laf)) {
                                        // With nothing to earn only pointsOverFreePizza counts,
                                        // e.g. 45 / 20 = 2 pieces before the pie-size cap.
                                        result = kotlin.math.max(0, (moduleData.pointsOverFreePizza / moduleData.pointsPerOrder))
                                        result = kotlin.math.min(result, moduleData.maxPiecesPerPie)
                                        binding.loadAndPlayLottieAnimation(laf, "$result")
                                    } else {
                                        ViewUtils.hide(binding.cheesyRewardAnimation)
                                    }
                                }
                            } else {
                                // Negative earnable shows the static pizza instead of the
                                // animation.
                                ViewUtils.hide(binding.cheesyRewardAnimation)
                                ViewUtils.showView(binding.ivPizza)
                            }
                        } catch (e: Exception) {
                            // Any failure while computing or loading the animation falls back to
                            // the static pizza image before logging.
                            ViewUtils.hide(binding.cheesyRewardAnimation)
                            ViewUtils.showView(binding.ivPizza)
                            AppLogger.logError("cheesy rewards exception", e = e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e = e)
        }
    }
}
