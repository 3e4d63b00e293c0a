/*
 * Shows a delivered-order question with yes and no buttons and turns taps into
 * OrderTrackingClickActions. bind fills the title and button labels and hooks the no button to a
 * rider call action. The yes button and the animation container share onClick, which is registered
 * once in init. A yes tap restyles both buttons, plays an animation once and, after a delay held
 * in receivedOrderJob, sends GetReceivedOrderClick.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderStatusQuestionBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveredQuestion
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderStatusQuestionViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (OrderTrackingClickActions) -> Unit,
    private val binding: OrderStatusQuestionBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    companion object {
        private val TAG = OrderStatusQuestionViewHolder::class.java.simpleName
    }

    /**
     * Pending delayed send of GetReceivedOrderClick; it is null until the first yes tap and is
     * replaced on each later tap.
     */
    private var receivedOrderJob: Job? = null

    /**
     * Runs once per holder, so the yes button and the animation container keep this listener
     * across binds; btnNo is wired in bind instead.
     */
    init {
        Util.setClickListeners(this, binding.btnYes, binding.clLottie)
    }

    /**
     * Only a PostOrderDeliveredQuestion is rendered; a null module or any other subtype leaves the
     * views as they were. Any exception while filling them is logged, not thrown.
     */
    fun bind(module: PostOrderModule?) {
        module?.let { data ->
            try {
                if (data is PostOrderDeliveredQuestion) {
                    ViewUtils.setCustomTextOrHtml(binding.tvOrderIsConfirmed, null, data.title)

                    binding.btnYes.typeface = Typeface.DEFAULT_BOLD
                    binding.btnNo.typeface = Typeface.DEFAULT_BOLD

                    ViewUtils.setButtonText(binding.btnYes, data.moduleProps?.yesBtnTitle)
                    ViewUtils.setButtonText(binding.btnNo, data.moduleProps?.noBtnTitle)

                    // The no tap sends the adapter position at tap time, the rider's number and
                    // false. The listener is set again on every bind so the lambda uses that
                    // bind's data.
                    ViewUtils.setSafeClickListener(binding.btnNo, 1000) {
                        onClick(
                            OrderTrackingClickActions.CallRiderClick(
                                absoluteAdapterPosition,
                                data.riderMobile,
                                false
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                AppLogger.logError(exception = ex)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_yes, R.id.cl_lottie -> {
                try {
                    binding.btnYes.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.green_offer)
                    )
                    binding.btnYes.strokeColor =
                        AppCompatResources.getColorStateList(context, R.color.green_offer)
                    binding.btnYes.text = ""

                    binding.btnNo.strokeColor =
                        AppCompatResources.getColorStateList(context, R.color.silver)
                    binding.btnNo.setTextColor(ContextCompat.getColor(context, R.color.silver))

                    ViewUtils.showView(binding.lottieAnimation)

                    binding.lottieAnimation.setAnimationFromUrl("https://lottie.host/150c5d31-774f-4fac-bfbc-2fcbabcb028e/gSKp9V0DCN.json")
                    // A repeat count of 0 plays the animation once.
                    binding.lottieAnimation.repeatCount = 0

                    binding.lottieAnimation.playAnimation()
                    // If the animation fails to load, its view is made invisible.
                    binding.lottieAnimation.setFailureListener { _ ->
                        ViewUtils.makeInvisible(binding.lottieAnimation)
                    }

                    // Waits 2000 ms so the animation can play before the received-order action is
                    // sent. A new tap replaces any pending send; the screen's destroy cancels it.
                    receivedOrderJob?.cancel()
                    // The cast requires the context to be a LifecycleOwner; otherwise it throws,
                    // the catch below only logs, and no delayed action is sent.
                    receivedOrderJob = (context as LifecycleOwner).lifecycleScope.launch {
                        delay(2000)
                        onClick(OrderTrackingClickActions.GetReceivedOrderClick)
                    }
                } catch (ex: Exception) {
                    AppLogger.logError(exception = ex)
                }
            }
        }
    }
}
