/*
 * Renders the order status card. bind acts only on a PostOrderOrderStatus and sets the delivered
 * tag, the time text and its colour, and the guarantee row. The timeService type decides the
 * guarantee row. A numeric type marks the item as handled and shows a minutes guarantee. Otherwise
 * the sgCmsData from the constructor chooses between showing that text, hiding the row, or a
 * not-applicable state. When the guarantee is fulfilled, a confetti animation plays and is hidden
 * again after its duration by a main-thread Handler. Taps on the guarantee container emit
 * SGLandingPageClick through onClick.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.DeliverOnTimeBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.animateShakeWithDelay
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.isNumeric
import com.Bralenor.utils.logCrashlytics
import com.bralenor.srilanka.R

class OrderStatusViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val sgCmsData: String?,
    private val binding: DeliverOnTimeBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val TAG = OrderStatusViewHolder::class.java.simpleName
    }

    /**
     * The holder is passed explicitly, so the delayed runnable posted in bind hides the animation
     * view of the holder that posted it.
     */
    private fun hideConfetti(holder: OrderStatusViewHolder) {
        ViewUtils.hide(holder.binding.lottieanimation)
    }

    fun bind(data: PostOrderModule?) {
        try {
            if (data is PostOrderOrderStatus) {
                ViewUtils.setCustomText(binding.tvArrivingIn, data.deliveredTag)
                ViewUtils.setText(binding.tvTime, data.text)

                // Set time text color based on delivery guarantee
                binding.tvTime.setTextColor(
                    if (data.isSGFulfilled) ContextCompat.getColor(context, R.color.green_new)
                    else ContextCompat.getColor(context, R.color.dom_black)
                )

                // A numeric time service type shows the minutes guarantee and shifts the delivery time text
                val type = data.timeService?.type
                // isHandled becomes true only for a numeric type, and it later selects the
                // minutes-guarantee branch over the CMS branch. guaranteeText keeps this default
                // label when the type is not numeric.
                var isHandled = false
                var guaranteeText = "Time Guarantee "

                // A null type leaves the start margin of tvDeliveryTime untouched. A non-null type
                // sets it from R.dimen.margin0, or from R.dimen.margin4 when the type is numeric.
                if (type != null) {
                    var fontSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.margin0)

                    // For example, type "30" gives guaranteeText "30 Mins " and the margin4
                    // margin. A non-numeric type keeps "Time Guarantee " and margin0.
                    if (type.isNumeric()) {
                        isHandled = true
                        guaranteeText = "$type Mins "
                        fontSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.margin4)
                    }

                    val layoutParams = binding.tvDeliveryTime.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = fontSize
                    binding.tvDeliveryTime.layoutParams = layoutParams
                }

                // Handle confetti animation lottie
                if (data.isSGFulfilled) {
                    ViewUtils.showView(binding.lottieanimation)
                    binding.lottieanimation.playAnimation()
                    // The hide is posted to run after binding.lottieanimation.duration
                    // milliseconds, so the confetti stays visible for one play length of the
                    // animation.
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideConfetti(this)
                    }, binding.lottieanimation.duration)

                    logCrashlytics(NextGenOrderTrackingActivity.TAG, "crash in confetti lottie post delivered")
                } else {
                    // Hiding and cancelling here stops confetti on a recycled holder that last
                    // showed a fulfilled order.
                    ViewUtils.hide(binding.lottieanimation)
                    binding.lottieanimation.cancelAnimation()
                }

                // This is set before the branches below, and the non-"0" CMS branch overwrites it
                // with sgCmsData.
                ViewUtils.setText(binding.tvDeliveryTime, guaranteeText)
                Typeface.BOLD_ITALIC.let {
                    // setTypeface with a style argument applies bold-italic on top of the view's
                    // current typeface.
                    binding.tvDeliveryTime.setTypeface(binding.tvDeliveryTime.typeface, it)
                }
                Typeface.ITALIC.let {
                    binding.tvDeliveryGuarantee.setTypeface(binding.tvDeliveryGuarantee.typeface, it)
                }

                // Handle animation and views based on type
                if (isHandled) {
                    ViewUtils.showView(binding.ivPizzaIcon)
                    binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    binding.chevron.animateShakeWithDelay(150L, 60000L, -4f, 2)

                    // The minutes path always labels the row "Delivery Guarantee". The container
                    // that follows is gone once the guarantee is fulfilled.
                    ViewUtils.setCustomText(binding.tvDeliveryGuarantee, "Delivery Guarantee")

                    // Hide SG container after order delivered or guarantee is delivered
                    ViewUtils.setVisibleOrGone(binding.sgContainer,!data.isSGFulfilled)
                } else {
                    // Handle CMS data
                    sgCmsData?.let { sgData ->
                        when {
                            // Any non-null value other than "0" is shown as the delivery time
                            // text, replacing guaranteeText, and the guarantee label is hidden.
                            // Exactly "0" hides the whole container.
                            sgData != "0" -> {
                                ViewUtils.showView(binding.sgContainer)
                                ViewUtils.showView(binding.ivPizzaIcon)
                                binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                ViewUtils.setText(binding.tvDeliveryTime, sgCmsData)
                                ViewUtils.hide(binding.tvDeliveryGuarantee)
                            }
                            else -> {
                                ViewUtils.hide(binding.sgContainer)
                            }
                        }
                    } ?: run {
                        // With no CMS data, the row shows "Not Applicable" with the icon hidden
                        // and the text at 11sp. isHandled is always false on this path, so the
                        // container's visibility depends only on isSGFulfilled.
                        ViewUtils.hide(binding.ivPizzaIcon)
                        binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                        ViewUtils.setCustomText(binding.tvDeliveryGuarantee, "Not Applicable")

                        // Hide SG container after order delivered or guarantee is delivered
                        ViewUtils.setVisibleOrGone(binding.sgContainer,!data.isSGFulfilled && !isHandled)
                    }
                }

                // The listener is attached on every bind whatever branch ran, so the container
                // responds to taps whenever it is visible. The action carries no position or data.
                binding.sgContainer.setHoldClickAlphaFeedback()
                ViewUtils.setSafeClickListener(binding.sgContainer, 500) {
                    onClick(OrderTrackingClickActions.SGLandingPageClick)

                }

            }
        } catch (e: Exception) {
            // Errors are logged so that one bad item does not crash the list. Views set before the
            // failure keep their values.
            AppLogger.logError(exception = e)
        }
    }
}
