/*
 * Shows a delivery-guarantee banner in the home feed, but only in delivery mode. bind parses the
 * module's delivery-guarantee JSON into a map and looks up the entry for the current store
 * distance. bindDeliveryBanner then prefers a Lottie animation URL, falls back to a static image,
 * and hides the banner when neither is usable. Lottie loads run asynchronously; their callbacks
 * reach playLottie or loadBannerImage, and each reports an impression with the position label set
 * during bind. A flag on NextGenHomeViewModel, shared by every holder, lets the animation play
 * only once.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.TwentyMinDeliveryBinding
import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class DotTwentyMinVH(
    private val actionListener: (HomePageAction) -> Unit,
    private val binding: TwentyMinDeliveryBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val TAG = DotTwentyMinVH::class.java.simpleName
    }

    private val context = binding.root.context
    /**
     * Kept across binds: a bind whose props carry no map reuses the map this holder parsed
     * earlier.
     */
    private var deliveryGuaranteeMap: Map<String, DeliveryGuaranteeData>? = null
    private var holderPosition: Int = 0
    /**
     * One-based section label sent with impression events; it stays "-1" until a bind computes it.
     */
    private var positionLabel: String = "-1"

    private fun playLottie(lottieComposition: LottieComposition?) {
        try {
            if (lottieComposition == null) return

            val animationView = binding.lottieTwentyMin

            // Play the animation only the first time; afterwards show its last frame.
            if (!NextGenHomeViewModel.twentyMinFlag) {
                NextGenHomeViewModel.twentyMinFlag = true
                ViewUtils.showView(animationView)
                animationView.setComposition(lottieComposition)
                // The repeat count is infinite, but the update listener below cancels once the
                // animated value reaches 1, so playback stops at the end of the first pass.
                animationView.repeatCount = LottieDrawable.INFINITE
                animationView.playAnimation()
                animationView.addAnimatorUpdateListener { animation ->
                    if (animation.animatedValue as Float >= 1f) {
                        animationView.cancelAnimation()
                    }
                }
            } else {
                animationView.setComposition(lottieComposition)
                animationView.pauseAnimation()
                ViewUtils.showView(animationView)
                animationView.repeatCount = 0
                animationView.progress =1f
            }

            // Reached in both branches, so every composition that loads and binds logs one
            // impression.
            trackImpression()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun loadBannerImage(imageUrl: String?) {
        try {
            // The root is shown explicitly because hideBannerViews may have hidden it during an
            // earlier bind of this recycled holder.
            ViewUtils.showView(binding.root)
            ViewUtils.hide(binding.lottieTwentyMin)
            ViewUtils.showView(binding.ivBannerImage)

            Glide.with(context)
                .load(imageUrl)
                .into(binding.ivBannerImage)

            trackImpression()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    private fun bindDeliveryBanner(deliveryTime: String?) {
        try {
            // The store distance string is the lookup key; a missing key or a null map hides the
            // banner.
            val deliveryGuaranteeData = deliveryGuaranteeMap?.get(deliveryTime)
            if (deliveryGuaranteeData == null) {
                hideBannerViews()
                return
            }

            val lottieUrl = deliveryGuaranteeData.topBannerAnimation
            val imageUrl = deliveryGuaranteeData.topBannerImage

            when {
                StringUtils.isNotNullOrEmpty(lottieUrl) -> {
                    ViewUtils.showView(binding.root)
                    ViewUtils.hide(binding.ivBannerImage)

                    // Loading is asynchronous, so the listeners below may run after this holder
                    // has been rebound to other data.
                    val task = LottieCompositionFactory.fromUrl(context, lottieUrl)

                    task.addListener(LottieListener<LottieComposition> { result ->
                        playLottie(result)
                    })

                    task.addFailureListener(LottieListener<Throwable> {
                        // On failure, the same URL is retried with a null cache key. If that also
                        // fails, the static image is used, or the banner is hidden when there is
                        // no image.
                        val jsonTask = LottieCompositionFactory.fromUrl(context, lottieUrl, null)

                        jsonTask.addListener(LottieListener<LottieComposition> { result ->
                            playLottie(result)
                        })

                        jsonTask.addFailureListener(LottieListener<Throwable> {
                            if (StringUtils.isNotNullOrEmpty(imageUrl)) {
                                loadBannerImage(imageUrl)
                            } else {
                                hideBannerViews()
                            }
                        })
                    })
                }

                StringUtils.isNotNullOrEmpty(imageUrl) -> {
                    loadBannerImage(imageUrl)
                }

                else -> {
                    hideBannerViews()
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }


    private fun hideBannerViews() {
        ViewUtils.hide(binding.root)
        ViewUtils.hide(binding.lottieTwentyMin)
        ViewUtils.hide(binding.ivBannerImage)
    }

    fun bind(moduleProps: ModuleProps?, holderPosition: Int) {
        // The banner stays hidden unless the stored pref_is_delivery flag is true and
        // UtilKt.isLabelVisible() returns false.
        if (!DominosPreferences.getInstance().getBoolean("pref_is_delivery", false) ||
            UtilKt.isLabelVisible()
        ) {
            hideBannerViews()
            return
        }
        try {
            this.holderPosition = holderPosition
            val adapter = bindingAdapter as NextGenHomeAdapter
            // An adjustForHiddenModules result of 0 gives the label "1".
            val sectionNumber = adapter.adjustForHiddenModules(holderPosition) + 1
            positionLabel = sectionNumber.toString()

            if (moduleProps?.deliveryGuaranteeMap != null) {
                deliveryGuaranteeMap = Gson().fromJson(
                    moduleProps.deliveryGuaranteeMap,
                    object : TypeToken<Map<String, DeliveryGuaranteeData>>() {}.type
                )
            }

            if (StringUtils.isNotNullOrEmpty(UtilKt.getStoreDistance())) {
                bindDeliveryBanner(UtilKt.getStoreDistance())
            } else {
                hideBannerViews()
            }

        } catch (e: Exception) {
            // Any failure while parsing or binding hides the banner rather than leaving earlier
            // content on screen.
            DominosLog.logError(TAG, e.message)
            hideBannerViews()
        }
    }

    /**
     * Sends a DeliveryGuaranteeWidgetImpression with the lowercased previous screen name, each
     * time a banner is shown.
     */
    private fun trackImpression() {
        actionListener.invoke(
            HomePageAction.DeliveryGuaranteeWidgetImpression(
                "Impression", "delivery banner", positionLabel,
                prevScreenName = MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT)
            )
        )
    }

}
