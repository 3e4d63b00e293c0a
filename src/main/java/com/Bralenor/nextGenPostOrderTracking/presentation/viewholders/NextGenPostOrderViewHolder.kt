/*
 * Binds one delivered-order row of a RecyclerView, showing a shimmer placeholder while the row's
 * order is loading and the full content once it is not. bind is the entry point: it cancels any
 * pending animation from an earlier binding, then either shows the loading state or fills the row
 * through updateUi and attaches the yes, no and row click listeners. Every click is reported to
 * the owner through onClick with the order, the order-history count and the adapter position. The
 * yes path also marks the clicked entry in the shared widget data and schedules a removal action
 * three seconds later.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.DeliveredWidgetRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * data is the whole widget's response shared by all rows; each row indexes into it by its adapter
 * position.
 */
class NextGenPostOrderViewHolder(
    private val binding: DeliveredWidgetRowBinding,
    private val data: NextGenPostOrderWidgetData,
    private var onClick: (OrderTrackingWidgetClickActions) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Kept as one instance because removeCallbacks matches by reference, so a new lambda per tap
     * could not be cancelled.
     */
    private val showLottieRunnable = Runnable { showLottieAnimation(binding) }

    private fun bindOrderDetails(orderDetails: NGOrderDetails?) {
        updateUi(binding, orderDetails)
        // Local to this binding, so it allows one removal to be scheduled per bind; a rebind
        // creates a new listener with a fresh flag, while repeat taps still resend the click
        // action.
        var removalPosted = false
        // Common click handling
        ViewUtils.setSafeClickListener(binding.yesBtn, interval = 1000) {
            // The middle argument is the order-history count, which becomes 0 when any part of
            // that chain is null.
            onClick(
                OrderTrackingWidgetClickActions.OrderTrackingWidgetYesGotItClick(
                    orderDetails,
                    data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size?:0,
                    absoluteAdapterPosition
                )
            )
            // Delays the success animation by 500 ms; bind removes this callback so a recycled
            // holder does not play it for another order.
            mainHandler.postDelayed(showLottieRunnable, 500L)
            MyApplication.getInstance().recentAddressIds.add(orderDetails?.orderData?.orderId)
            // Marks the entry at the current adapter position in the shared response, the flag
            // updateUi checks to choose between hiding and playing the animation.
            data.ngPostOrderWidgetResponse?.data?.get(absoluteAdapterPosition)?.isYesGotItClicked =
                true
            if (!removalPosted) {
                removalPosted = true
                val clickedPosition = absoluteAdapterPosition
                // A new handler instead of mainHandler, so bind's removeCallbacks does not cancel
                // the removal and it still fires after the holder is rebound.
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                    {
                      // The position is the one read when the click happened, not when the
                      // 3000 ms delay ends.
                      removeFromHome(clickedPosition)
                    }, 3000L
                )
            }

        }
        ViewUtils.setSafeClickListener(binding.noBtn, interval = 1000) {
            onClick(
                OrderTrackingWidgetClickActions.OrderTrackingWidgetCallRiderClick(
                    orderDetails,
                    data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size?:0,
                    absoluteAdapterPosition
                )
            )
        }
        ViewUtils.setSafeClickListener(binding.root, interval = 1000) {
            onClick(
                OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick(
                    orderDetails,
                    data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size?:0,
                    absoluteAdapterPosition
                )
            )
        }
    }
    private fun updateUi(
        binding: DeliveredWidgetRowBinding,
        orderDetails: NGOrderDetails?
    ) {
        // Undoes showLoading, since a reused holder may still be showing the shimmer.
        ViewUtils.hide(binding.shimmerLayout.root)
        binding.shimmerLayout.guaranteeLottie.stopShimmerAnimation()
        ViewUtils.showView(binding.contentLayout)
        ViewUtils.setTextOrHidden(binding.title, orderDetails?.visibleData?.deliveredTitle)
        ViewUtils.setTextOrHidden(
            binding.subtitle,
            orderDetails?.visibleData?.deliveredSubTxt
        )
        // Only an explicit true picks the green fulfilled style; false, null or a missing order
        // gets the blue delivered style.
        if (orderDetails?.orderStatusData?.sgFulfilled == true) {
            ViewUtils.hide(binding.ivStatus)
            ViewUtils.showView(binding.lottieGuaranteeFulfilled)
            ViewUtils.showView(binding.confettiGuaranteeFulfilled)
            binding.confettiGuaranteeFulfilled.playAnimation()
            // Confetti plays once and is hidden after 2000 ms; this posted runnable is not
            // cancelled on rebind.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                { hideConfetti(binding) }, 2000L
            )
            binding.contentLayout.setBackgroundResource(R.drawable.green_ngot_grad)
            binding.cardParent.setStrokeColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.green_ngot))
            binding.separator.setBackgroundColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(),
                    R.color.green_ngot
                )
            )
        } else {
            ViewUtils.showView(binding.ivStatus)
            binding.ivStatus.setImageResource(R.drawable.iv_home_ngot_order_delivered)
            binding.contentLayout.setBackgroundResource(R.drawable.blue_ngot_grad)
            ViewUtils.hide(binding.lottieGuaranteeFulfilled)
            // Both branches set the background, stroke and separator colors, so a reused holder
            // does not keep the previous row's colors.
            binding.cardParent.setStrokeColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.blue_ngot))
            binding.separator.setBackgroundColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(),
                    R.color.blue_ngot
                )
            )
        }
        ViewUtils.setTextOrHidden(binding.bottomText, orderDetails?.visibleData?.receivedTxt)
        // Pads the label with one space on each side; a missing label sets the text to null.
        binding.yesBtn.text = orderDetails?.visibleData?.yesButtonText?.let { " $it " }
        binding.noBtn.text = orderDetails?.visibleData?.noButtonText
        AppLogger.logInfo(
            "API_DEBUG",
            "yes got it :${orderDetails?.isYesGotItClicked} "
        )
        // Only an explicit false hides and cancels the animation; a null order or null flag
        // reaches the else branch and plays it.
        if (orderDetails?.isYesGotItClicked == false){
            ViewUtils.hide(binding.lottieView)
            ViewUtils.hide(binding.lottieanimation)
            binding.lottieanimation.cancelAnimation()
        }else{
            ViewUtils.showView(binding.lottieView)
            ViewUtils.showView(binding.lottieanimation)
            binding.lottieanimation.playAnimation()
        }
    }

    /**
     * Same steps as the else branch of updateUi, run by the delayed runnable after a yes tap.
     */
    private fun showLottieAnimation(binding: DeliveredWidgetRowBinding) {
        with(binding) {
            ViewUtils.showView(binding.lottieView)
            ViewUtils.showView(binding.lottieanimation)
                binding.lottieanimation.playAnimation()
        }
    }

    /**
     * Sends a removal action only; taking the row out of the list is up to the onClick handler.
     */
    private fun removeFromHome(position: Int) {
        onClick(
            OrderTrackingWidgetClickActions.OrderTrackingWidgetYesGotItRemoveFromHome(
                position
            )
        )
    }

    private fun hideConfetti(binding: DeliveredWidgetRowBinding) {
        ViewUtils.hide(binding.confettiGuaranteeFulfilled)
    }

    /**
     * updateUi reverses these three steps when real data arrives.
     */
    private fun showLoading() {
        ViewUtils.showView(binding.shimmerLayout.root)
        binding.shimmerLayout.guaranteeLottie.startShimmerAnimation()
        ViewUtils.hide(binding.contentLayout)
    }

    // -----------------------------
    // Bind entry
    // -----------------------------
    fun bind(position: Int, orderRowData: NGOrderDetails?) {
        data.moduleProps
        // Cancels a lottie show posted by this holder's previous binding before the row shows new
        // data.
        mainHandler.removeCallbacks(showLottieRunnable)
        // --- Loading State ---
        if (orderRowData?.isLoading == true) {
            showLoading()
            // Returning skips bindOrderDetails, so listeners from an earlier binding stay attached
            // while the row is loading.
            return
        }
        bindOrderDetails(orderRowData)
    }
}
