/*
 * Binds an ad banner row in the post-order tracking list from the first module of a
 * NextGenPostOrderObject, but only when that module is a PostOrderAds with a non-null banner item.
 * It shows the card and loads the image, heading and optional subscribe row, then sizes the card
 * through applyBannerWidgetLayout using fixed dimension resources and the parent list's width.
 * Taps on the image and on the button both report the same AdBannerClick to the onClick callback.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingSingleAdBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.nextGenPostOrderTracking.data.Margins
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderAds
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.applyBannerWidgetLayout
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.ViewUtils.setStyledText
import com.Bralenor.utils.ViewUtils.setTextOrHtml
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class PostOrderAdBannerViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: ((OrderTrackingClickActions) -> Unit),
    private val binding: RowOrderTrackingSingleAdBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last bound banner; it can be read from outside but is set only by bind. Binds that
     * do not reach a banner item leave it, and the views, as they were.
     */
    var banner: BannerWidgetItem? = null
        private set

    /**
     * Input that does not match takes no branch, so a recycled holder keeps its earlier content.
     * Only index 0 of the module list is read; later modules are ignored.
     */
    fun bind(data: Any?) {
        try {
            if (data is NextGenPostOrderObject) {
                if (data.data.isNotEmpty()) {
                    val moduleData = data.data[0]
                    if (moduleData is PostOrderAds) {
                        moduleData.data?.let {
                            banner = it
                            binding.mcvAd.showView()
                            binding.ivAd.loadImageUrl(
                                it.image1Url, R.drawable.place_holder_image_ngh_vector
                            )
                            binding.tvTitle.setTextOrHtml(it.heading)

                            // The subscribe row depends only on the subheading. With a blank
                            // subheading it is hidden even if a button title is set.
                            if (it.props?.adSubHeading.isNotBlankString()) {
                                binding.tvSubtitle.setStyledText(
                                    null, it.props?.adSubHeading
                                )
                                binding.btn.typeface = Typeface.DEFAULT_BOLD
                                binding.btn.setHoldClickAlphaFeedback()
                                // The default label is used when the button title is blank or
                                // missing; for example, a null adBtnTitle gives "Subscribe".
                                binding.btn.text = if (it.props?.adBtnTitle.isNotBlankString()) {
                                    it.props?.adBtnTitle
                                } else {
                                    "Subscribe"
                                }
                                binding.clSubscribe.showView()
                            }else{
                                binding.clSubscribe.hide()
                            }
                            // The image width, the four equal padding values of margin12 and the
                            // margin8 corner radius are read fresh from resources on every bind.
                            val imageWidth =
                                context.resources.getDimensionPixelSize(R.dimen.margin220)
                            val padding = Margins(
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                                context.resources.getDimensionPixelSize(R.dimen.margin12),
                            )
                            val cornerRadius = context.resources.getDimension(R.dimen.margin8)
                            // The parent RecyclerView's width is read at bind time, so the value
                            // passed is whatever width the list has at that moment.
                            binding.mcvAd.applyBannerWidgetLayout(
                                context,
                                it.props,
                                imageWidth,
                                padding,
                                recyclerView.width,
                                cornerRadius,
                                binding.ivAd
                            )

                            // The clicked view is ignored so that `it` stays the banner item
                            binding.ivAd.setSafeClickListener(500) { _ ->
                                onClick(
                                    OrderTrackingClickActions.AdBannerClick(
                                        absoluteAdapterPosition, it
                                    )
                                )
                            }

                            // Position is read from absoluteAdapterPosition when the tap happens,
                            // not at bind time, so it follows moves in the adapter.
                            binding.btn.setSafeClickListener(500) { _ ->
                                onClick(
                                    OrderTrackingClickActions.AdBannerClick(
                                        absoluteAdapterPosition, it
                                    )
                                )
                            }

                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception while binding is logged and swallowed, which can leave the row partly
            // bound.
            AppLogger.logError(exception = ex)
        }
    }
}
