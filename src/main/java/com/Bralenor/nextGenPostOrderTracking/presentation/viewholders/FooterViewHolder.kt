/*
 * Binds the footer watermark from the first module of a NextGenPostOrderObject, choosing in order
 * a footerLottie URL, then a footerImg URL, then the bundled watermark drawable. Each branch shows
 * one of the two watermark views and hides the other. The Lottie composition loads asynchronously
 * through LottieCompositionFactory.fromUrl, and its success listener sets the composition on this
 * holder's view and attaches a failure listener that discards errors.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderTrackingFooterBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderFooter
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.bralenor.srilanka.R

class FooterViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: RowOrderTrackingFooterBinding
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Runs from the task's success listener; a null composition leaves the view as it was, and the
     * failure listener is added to the same task only after a result arrives.
     */
    private fun onLottieLoaded(
        k: LottieTask<LottieComposition>,
        holder: FooterViewHolder,
        composition: LottieComposition?
    ) {
        if (composition != null) {
            holder.binding.watermarkLottie.setComposition(composition)
        }
        k.addFailureListener { ignoreError(it) }
    }


    // Lottie load failures are deliberately ignored
    private fun ignoreError(e: Throwable) {

    }

    /**
     * Data that is not a NextGenPostOrderObject, or that has an empty list, is ignored; if the
     * first entry is not a PostOrderModule, the cast throws and the catch logs it.
     */
    fun bind(data: Any?) {
        if (data is NextGenPostOrderObject && data.data.isNotEmpty()) {
            try {
                val module = data.data[0] as PostOrderModule
                if (module is PostOrderFooter) {
                    if(module.moduleProps?.footerLottie.isNotBlankString()){
                        // The Lottie view is shown right away, before the composition has loaded.
                        ViewUtils.showView(binding.watermarkLottie)
                        ViewUtils.hide(binding.watermark)
                        val k = LottieCompositionFactory.fromUrl(context,module.moduleProps?.footerLottie)
                        k.addListener {
                            onLottieLoaded(k,this,it)
                        }
                    }
                    else if(module.moduleProps?.footerImg.isNotBlankString()){
                        // The image URL path loads footerImg with the bundled watermark as the
                        // third argument.
                        ViewUtils.loadImageUrl(binding.watermark, module.moduleProps?.footerImg, R.drawable.watermark)
                        ViewUtils.showView(binding.watermark)
                        ViewUtils.hide(binding.watermarkLottie)
                    }
                    else{
                        // With neither URL present, the bundled watermark drawable is shown.
                        binding.watermark.setImageResource(R.drawable.watermark)
                        ViewUtils.showView(binding.watermark)
                        ViewUtils.hide(binding.watermarkLottie)
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(e = e)
            }
        }
    }
}
