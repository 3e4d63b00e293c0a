/*
 * Renders the extreme-delay card of post-order tracking. bind accepts any item but acts only when
 * it is a NextGenPostOrderObject whose first module is a PostOrderExtremeDelayWidget; it then
 * fills the title, subtitle, button text and icon from that module's props. The dismiss button
 * sends a DismissExtremeDelayWidgetClick, carrying the holder's position and the module, to the
 * onClick callback the constructor receives.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOrderTrackingExtremeDelayLayoutBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class ExtremeDelayViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: NextGenOrderTrackingExtremeDelayLayoutBinding,
    val onClick: (OrderTrackingClickActions) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val TAG = SgGuaranteeViewHolder::class.java.simpleName
    }


    fun bind(data: Any) {
        try {
            // Only element 0 is examined, so later modules are ignored. An empty list or any other
            // item type leaves the views as they were.
            if (data is NextGenPostOrderObject && data.data.isNotEmpty()) {
                val firstModule = data.data[0]
                if (firstModule is PostOrderExtremeDelayWidget) {
                    ViewUtils.showView(binding.root)
                    // Views and the listener are set only when timeService is present. With a null
                    // timeService the root is still shown, but nothing else changes. Inside the
                    // block, it is that time service.
                    firstModule.timeService?.let {
                        ViewUtils
                            .setTextOrHtml(
                                binding.title,
                                null,
                                firstModule.moduleProps?.extremeDelayTitle
                            )
                        // Each "%#$" token in the subtitle, matched ignoring case, becomes the
                        // rupees string followed by it.amount. For example, "Get %#$ back" with
                        // amount 50 gets the rupee label plus "50" where the token was.
                        ViewUtils
                            .setTextOrHtml(
                                binding.subTitle,
                                null,
                                firstModule.moduleProps?.extremeDelaySubTitle?.replace(
                                    "%#$",
                                    MyApplication.getInstance()
                                        .getString(R.string.rupees) + it.amount,
                                    true
                                )

                            )
                        ViewUtils.setText(
                            binding.dismissBtn,
                            firstModule.moduleProps?.extremeDelayBtnTitle
                        )
                        ViewUtils.loadImageUrl(
                            binding.ivWallet,
                            firstModule.moduleProps?.extremeDelayIconUrl,
                            R.drawable.iv_new_wallet
                        )
                        ViewUtils.setBoldStyle(binding.dismissBtn)
                        ViewUtils.setBoldStyle(binding.title)

                        binding.dismissBtn.setHoldClickAlphaFeedback()

                        ViewUtils
                            .setSafeClickListener(binding.dismissBtn, 500) {
                                // absoluteAdapterPosition is read when the click fires, not when
                                // bind runs, so it gives the holder's position at tap time.
                                onClick(OrderTrackingClickActions.DismissExtremeDelayWidgetClick(absoluteAdapterPosition, firstModule))                            }

                    }


                }
            }
        } catch (e: Exception) {
            // A failure partway through leaves whatever was already set on the views.
            AppLogger.logError(exception = e)
        }
    }
}
