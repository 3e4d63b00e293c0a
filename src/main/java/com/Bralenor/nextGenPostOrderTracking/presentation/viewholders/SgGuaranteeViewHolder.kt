/*
 * Hosts an inner RecyclerView of post-order modules and a guarantee stamp animation. bind acts
 * only on a NextGenPostOrderObject with a non-empty data list. The first such bind creates a
 * PostOrderModuleAdapter and attaches it with scrolling disabled. Later binds diff the adapter's
 * current modules against the new list, dispatch the changes, and then store the new list.
 * Finally, each PostOrderOrderStatus module decides whether deliveryGurantee1 plays the sgStamp
 * animation, and any exception is logged through AppLogger.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenOrderDeliveredOnTimeBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.adapters.PostOrderModuleAdapter
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.PostOrderTrackingInnerDiffUtil
import com.Bralenor.nextGenPostOrderTracking.util.disableScroll
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.logCrashlytics
import com.airbnb.lottie.LottieComposition

class SgGuaranteeViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: NextGenOrderDeliveredOnTimeBinding,
    private val sgCmsData: String?,
    private val onClick: (OrderTrackingClickActions) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first valid bind and reused afterwards, so rebinds update the same inner
     * adapter instead of replacing it.
     */
    private var adapter: PostOrderModuleAdapter? = null

    companion object {
        private val TAG: String = SgGuaranteeViewHolder::class.java.simpleName
    }

    /**
     * The isAnimating check keeps a running stamp from restarting from its first frame.
     */
    private fun playAnimationOnLoad(binding: NextGenOrderDeliveredOnTimeBinding, composition: LottieComposition) {
        if (!binding.deliveryGurantee1.isAnimating()) {

            binding.deliveryGurantee1.playAnimation()
        }
    }

    /**
     * On a load failure the stamp is hidden and its animation cancelled, so no partial frame stays
     * on screen.
     */
    private fun showFallbackOnFailure(binding: NextGenOrderDeliveredOnTimeBinding, e: Throwable) {
        ViewUtils.hide(binding.deliveryGurantee1)
        binding.deliveryGurantee1.cancelAnimation()
    }

    fun bind(data: Any) {
        try {
            // Any other input, or an empty list, leaves the inner list and the stamp as they were.
            if (data is NextGenPostOrderObject && data.data.isNotEmpty()) {
                if (adapter == null) {
                    adapter = PostOrderModuleAdapter(
                        context,
                        recyclerView = binding.recyclerViewInner,
                        onClick, moduleData = data.data, sgCmsData = sgCmsData
                    )
                    binding.recyclerViewInner.disableScroll()
                    binding.recyclerViewInner.adapter = adapter
                } else {
                    adapter?.let { adapter ->
                        val diffCallback = PostOrderTrackingInnerDiffUtil(adapter.modules, data.data)
                        val diffResult = DiffUtil.calculateDiff(diffCallback)
                        diffResult.dispatchUpdatesTo(adapter)

                        adapter.modules = data.data
                    }
                }
                // With several PostOrderOrderStatus modules, the last one decides the stamp's
                // visibility. With none, the stamp keeps its previous state.
                data.data.forEach { module ->
                    if (module is PostOrderOrderStatus) {
                        if (module.isSGFulfilled) {
                            if (module.moduleProps?.sgStamp.isNotBlankString()) {
                                ViewUtils.showView(binding.deliveryGurantee1)
                                // A repeat count of 0 plays the stamp once.
                                binding.deliveryGurantee1.setRepeatCount(0)
                                try {
                                    binding.deliveryGurantee1.setAnimationFromUrl(module.moduleProps?.sgStamp)
                                    // Playback starts only after the composition has loaded, and
                                    // the isAnimating guard in playAnimationOnLoad applies.
                                    binding.deliveryGurantee1.addLottieOnCompositionLoadedListener { composition ->
                                        playAnimationOnLoad(binding, composition)
                                    }
                                    binding.deliveryGurantee1.setFailureListener { e ->
                                        showFallbackOnFailure(binding, e)
                                    }
                                    logCrashlytics(NextGenOrderTrackingActivity.TAG,"crash in sg lottie ${module.moduleProps?.sgStamp}")
                                } catch (e: Exception) {
                                    // If starting the load throws synchronously, a fixed URL
                                    // animation is set instead.
                                    binding.deliveryGurantee1.setAnimationFromUrl("https://lottie.host/53466741-07ad-49b3-8614-ec6c4403dc14/1gMr0QMdqX.json")
                                }
                            } else {
                                ViewUtils.hide(binding.deliveryGurantee1)
                            }
                        } else {
                            ViewUtils.hide(binding.deliveryGurantee1)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors from adapter setup, diffing or the stamp are logged here. Views updated
            // before the failure keep their new state.
            AppLogger.logError(exception = e)
        }

    }
}
