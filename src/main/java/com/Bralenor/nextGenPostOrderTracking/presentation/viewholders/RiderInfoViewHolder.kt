/*
 * Binds one rider row in a RecyclerView: title, subtitle, rider avatar, an optional WebRTC message
 * banner and a call button. Views are filled only when the item is a PostOrderDeliveryRiderInfo.
 * The avatar comes from riderImg first, then moduleProps.avatar, then the ic_avatar drawable. A
 * non-blank message shows the banner, and its close control fades the banner out through
 * CloseWebRtcActions. Taps on the call button send a CallRiderClick to onClick.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowNGOrderTrackingDeliveryHeroBinding
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryRiderInfo
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.util.setFontWeightWithHtml
import com.Bralenor.nextGenPostOrderTracking.util.setHoldClickAlphaFeedback
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.loadShapeableImageUrl
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.Bralenor.utils.ViewUtils.setHtml
import com.Bralenor.utils.ViewUtils.setSafeClickListener
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class RiderInfoViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    val onClick: (action: OrderTrackingClickActions) -> Unit,
    private val binding: RowNGOrderTrackingDeliveryHeroBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any?) {
        try {
            if (item is PostOrderDeliveryRiderInfo) {
                item.title?.let { binding.text1.showView(); binding.text1.setFontWeightWithHtml(it) } ?: binding.text1.makeInvisible()
                binding.text2.setHtml(item.subTitle)
                // For example, a blank riderImg with a non-blank avatar loads the avatar URL, and
                // if both are blank the ic_avatar resource is set.
                if (item.riderImg.isNotBlankString()) {
                    binding.image.loadShapeableImageUrl(item.riderImg, R.drawable.ic_avatar)
                } else if (item.moduleProps?.avatar.isNotBlankString()) {
                    binding.image.loadShapeableImageUrl(item.moduleProps?.avatar, R.drawable.ic_avatar)
                } else {
                    binding.image.setImageResource(R.drawable.ic_avatar)
                }

                if (item.webRtcMessage.isNotBlankString()) {
                    // The bound view may still be running a close fade from an earlier bind.
                    // Cancelling it and resetting alpha to 1 keeps the new message opaque, so the
                    // old end action cannot hide it.
                    binding.webRtcMessage.animate().cancel()
                    binding.webRtcMessage.alpha = 1f
                    binding.webRtcMessage.showView()
                    binding.webRtcMessageText.setText(item.webRtcMessage)
                } else {
                    binding.webRtcMessage.hide()
                }

                // Each bind attaches a new CloseWebRtcActions that holds this row's binding.
                binding.closeMessage.setSafeClickListener(onSafeClick = CloseWebRtcActions(binding))

                binding.button.setHoldClickAlphaFeedback()
                binding.button.setSafeClickListener(1000) {
                    // The call action carries the position at tap time, riderMobile and the
                    // literal true.
                    onClick.invoke(OrderTrackingClickActions.CallRiderClick(absoluteAdapterPosition, item.riderMobile, true))
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown while binding are logged and not rethrown, so the row can be left
            // partly filled.
            AppLogger.instance.logError(e = ex)
        }
    }

    // Fades out the WebRTC message and hides it once the animation ends
    private class CloseWebRtcActions(private val binding: RowNGOrderTrackingDeliveryHeroBinding) : (View) -> Unit {
        override fun invoke(view: View) {
            // The view argument is ignored. The banner fades to alpha 0 over 200 ms and is hidden
            // only in the end action, after the animation finishes.
            binding.webRtcMessage
                .animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction { this.hideWebRtc(binding) }
                .start()
        }

        private fun hideWebRtc(binding: RowNGOrderTrackingDeliveryHeroBinding) {
            binding.webRtcMessage.hide()
        }
    }
}
