/*
 * Renders one order row of a home widget. bind shows a shimmer placeholder while isLoading is
 * true; otherwise renderOrderDetails stops the shimmer and fills the content. When sgFulfilled is
 * true, the row shows a time-status label, a bolt animation and a guarantee Lottie loaded from
 * URLs with bundled raw fallbacks, plus confetti that a main-looper handler hides after 2 seconds.
 * Otherwise it shows a status image. Row clicks are throttled and forwarded to onClick with the
 * row details, the order count and the adapter position.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.ReachedGateWidgetRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.logCrashlytics
import com.Bralenor.utils.setViewMargins
import com.airbnb.lottie.LottieComposition
import com.bralenor.srilanka.R

class NgOrderWidgetViewHolder(private val binding: ReachedGateWidgetRowBinding, private val data: NextGenPostOrderWidgetData, private var onClick: (OrderTrackingWidgetClickActions) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int, orderRowData: NGOrderDetails?) {
        val header = data.moduleProps

        // A null orderRowData is not treated as loading; it goes to renderOrderDetails, whose safe
        // calls make it render as a non-fulfilled row.
        if (orderRowData?.isLoading == true) {
            showLoading()
        } else {
            renderOrderDetails(orderRowData)
        }

    }

    private fun renderOrderDetails(orderDetails: NGOrderDetails?) {
        // Hiding and stopping the shimmer first matters for recycled holders that were last bound
        // in the loading state.
        ViewUtils.hide(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmerFrame.stopShimmerAnimation()
        ViewUtils.showView(binding.contentLayout)
        ViewUtils.setHtml(binding.orderDetails,orderDetails?.visibleData?.orderData)

        // A null details object or a null flag both count as not fulfilled.
        val sgFulfilled = orderDetails?.orderStatusData?.sgFulfilled == true
        if (sgFulfilled) {
            ViewUtils.setHtml(binding.timeStatus,"REACHED ON-TIME")
            ViewUtils.showView(binding.llTimeStatus)

            ViewUtils.showView(binding.boltAnim)

            try {
                val boltUrl = "https://lottie.host/b00b2506-3b55-4e96-8e7f-5efb676663ad/TIabIzKCpR.json"

                // fromUrl loads asynchronously. Success hands the composition to onBoltLoaded, and
                // failure falls back to the bundled bolt raw resource. The catch only sees
                // exceptions thrown while starting the request.
                com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                    MyApplication.getInstance(),
                    boltUrl
                )
                    .addListener { composition ->
                        onBoltLoaded(binding, composition)
                    }
                    .addFailureListener { e ->
                        onBoltLoadFailed(binding, e)
                    }

            } catch (e: Exception) {
                logCrashlytics(
                    NextGenOrderTrackingActivity.TAG,
                    "crash in bolt lottie on home"
                )

                // If the request cannot even start, the bolt view stays laid out but is not drawn.
                ViewUtils.invisible(binding.boltAnim)
            }

            ViewUtils.showView(binding.confettiGuaranteeFulfilled)
            binding.confettiGuaranteeFulfilled.playAnimation()

            ViewUtils.showView(binding.lottieGuaranteeFulfilled)
            // A repeat count of 0 plays the guarantee animation a single time.
            binding.lottieGuaranteeFulfilled.setRepeatCount(
                0
            )

            try {

                val sgUrl = "https://lottie.host/53466741-07ad-49b3-8614-ec6c4403dc14/1gMr0QMdqX.json"

                com.airbnb.lottie.LottieCompositionFactory.fromUrl(
                    MyApplication.getInstance(),
                    sgUrl
                )
                    .addListener { composition ->
                        onSgLoaded(binding, composition)
                    }
                    .addFailureListener { e ->
                        onSgLoadFailed(binding, e)
                    }

            } catch (e: Exception) {
                logCrashlytics(NextGenOrderTrackingActivity.TAG, "crash in sg lottie on home")

                ViewUtils.invisible(binding.lottieGuaranteeFulfilled)
            }

            // The confetti stays visible for 2000 ms and is then hidden, whether or not its
            // animation has finished.
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                hideConfetti(
                    binding
                )
            }, 2000)

            // These margins are tighter than the ones the other branch sets, to fit alongside the
            // visible time-status label.
            binding.subtitle.setViewMargins(0, 4, 0, 0)
            ViewUtils.hide(binding.ivStatus)

        } else {
            ViewUtils.hide(binding.llTimeStatus)
            // -- Show final status image as usual --
            ViewUtils.showView(binding.ivStatus)

            binding.subtitle.setViewMargins(0, 6, 0, 4)

            // Each branch sets the visibility of every animated view because holders are recycled.
            // A row that earlier showed the fulfilled state would otherwise keep its confetti and
            // guarantee views.
            ViewUtils.hide(binding.confettiGuaranteeFulfilled)

            ViewUtils.hide(binding.lottieGuaranteeFulfilled)

            // A null or empty imgUrl uses the bundled drawable directly. Otherwise the URL is
            // loaded with the same drawable passed as the third argument.
            if (orderDetails?.visibleData?.imgUrl.isNullOrEmpty()) {
                binding.ivStatus.setImageResource(R.drawable.iv_home_ngot_reached_gate)

                ViewUtils.showView(binding.ivStatus)
            } else {
                ViewUtils.loadImageUrl(
                    binding.ivStatus,
                    orderDetails?.visibleData?.imgUrl,
                    R.drawable.iv_home_ngot_reached_gate
                )
            }

        }

        ViewUtils.setHtml(binding.title,orderDetails?.visibleData?.reachedTitle)
        ViewUtils.setHtml(binding.subtitle,orderDetails?.visibleData?.subTitle2)


        // The order count is the size of the response's order list, or 0 when any link in that
        // chain is null. absoluteAdapterPosition is read when the click happens, not at bind time.
        ViewUtils.setSafeClickListener(binding.root, 1000){
            onClick.invoke(
                OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick(
                    orderDetails,
                    data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size ?: 0,
                    absoluteAdapterPosition
                )
            )
        }
    }

    private fun onBoltLoaded(binding: ReachedGateWidgetRowBinding, composition: LottieComposition) {
        binding.boltAnim.setComposition(composition)
        binding.boltAnim.playAnimation()
    }

    /**
     * Plays the bundled bolt raw animation so the row still animates when the remote file fails.
     */
    private fun onBoltLoadFailed(binding: ReachedGateWidgetRowBinding, e: Throwable) {
        binding.boltAnim.setAnimation(R.raw.bolt)
        binding.boltAnim.playAnimation()
    }

    private fun onSgLoaded(binding: ReachedGateWidgetRowBinding, composition: LottieComposition) {
        binding.lottieGuaranteeFulfilled.setComposition(composition)
        binding.lottieGuaranteeFulfilled.playAnimation()
    }

    /**
     * Falls back to the bundled guarantee animation in raw resources.
     */
    private fun onSgLoadFailed(binding: ReachedGateWidgetRowBinding, e: Throwable) {
        binding.lottieGuaranteeFulfilled.setAnimation(R.raw.sg_fullfilled)
        binding.lottieGuaranteeFulfilled.playAnimation()
    }


    private fun hideConfetti(binding: ReachedGateWidgetRowBinding) {
        ViewUtils.hide(binding.confettiGuaranteeFulfilled)
    }


    /**
     * Reverses the first steps of renderOrderDetails: shows and starts the shimmer and hides the
     * content.
     */
    private fun showLoading() {
        ViewUtils.showView(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmerFrame.startShimmerAnimation()
        ViewUtils.hide(binding.contentLayout)
    }


}
