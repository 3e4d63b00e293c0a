/*
 * Binds the overall-rating row of a feedback list. bind picks one template entry by adapter
 * position and either restores an earlier rating or shows the empty state. It then registers a
 * rate-change listener on the emoji bar. That listener reports each new choice to the
 * OnDataReadyListener passed to bind, and fills the status title and messages from the same
 * Int-keyed ratings map that bind reads.
 */
package com.Bralenor.inhousefeedback.presentation.viewHolder

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OverallCsatBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.OverallPassingModel
import com.Bralenor.inhousefeedback.data.response.RatingsRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.RateStatus
import com.bralenor.srilanka.R

class CSATOverallViewHolder(
    val context: Context,
    val binding: OverallCsatBinding,
) :
    RecyclerView.ViewHolder(
        binding.root,
    ) {
    /**
     * Readable from outside but assigned only by bind; while it is null, rating changes update the
     * view without reporting anything.
     */
    var callBackListener: OnDataReadyListener? = null
        private set

    /**
     * The reported subtitle and the shown title and messages are all looked up by
     * rateStatus.ordinal; a null map or a missing key leaves them null rather than failing.
     */
    private fun setupRatingListener(ratings: Map<Int, RatingsRes>?) {
        binding.emojiRatingBar.setRateChangeListener { rateStatus: RateStatus ->
            binding.emojiRatingBar.setALLMsgLayout(true)
            showView(binding.tvRatingStatus)
            binding.cardRatingStatus.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.cardRatingStatus.strokeColor =
                ContextCompat.getColor(context, R.color.space_grey_outlines)
            // Clears the 10dp top margin that the empty-state branch of bind applies, so the bar
            // moves up once a rating exists.
            val layoutParams = binding.emojiRatingBar.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
            )
            binding.emojiRatingBar.layoutParams = layoutParams
            // Sent before the status text changes, under index 0 and OVERALL_RATE, with the chosen
            // ordinal and that rating's subtitle.
            callBackListener?.onDataReady(Util.createCommonData(0,
                RatingType.OVERALL_RATE, OverallPassingModel(
                    ratings?.get(rateStatus.ordinal)?.subTitle,
                    rateStatus.ordinal,
                ),
            ))
            val ratingsRes = ratings?.get(rateStatus.ordinal)
            binding.tvRatingStatus.text = ratingsRes?.title
            binding.emojiRatingBar.setMessages(ratingsRes?.text, ratingsRes?.subText)
        }
    }

    fun bind(
        templateRes: Map<Int, TemplateRes>?,
        selectedRatingValue: Int,
        position: Int,
        commonCallBackListener: OnDataReadyListener?,
    ) {
        callBackListener = commonCallBackListener
        // Takes the position-th key in the map's iteration order, e.g. position 1 over keys {3, 8,
        // 4} gives 8; position must be below the map's size or elementAt throws.
        val key = templateRes?.keys?.elementAt(position)

        val ratings = templateRes?.get(key)?.ratings
        if (ratings != null) {
            showView(binding.clOverall)
            // A value above zero is treated as an earlier selection and used directly as the key
            // into ratings; zero or less shows the empty state with the template subtitle as its
            // message.
            if (selectedRatingValue > 0) {
                val ratingsRes = templateRes.get(key)
                val ratingsData = ratingsRes?.ratings?.get(selectedRatingValue)
                binding.emojiRatingBar.setRating(
                    binding.emojiRatingBar.rateStatusFor(selectedRatingValue), false, null,
                )
                binding.emojiRatingBar.setALLMsgLayout(true)
                showView(binding.tvRatingStatus)
                binding.tvRatingStatus.text = ratingsData?.title
                binding.emojiRatingBar.setMessages(ratingsData?.text, ratingsData?.subText)
            } else {
                hide(binding.tvRatingStatus)
                binding.emojiRatingBar.showEmptyState()
                val layoutParams = binding.emojiRatingBar.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    0.dpToPx(),
                    10.dpToPx(),
                    0.dpToPx(),
                    0.dpToPx(),
                )
                binding.emojiRatingBar.layoutParams = layoutParams
                binding.emojiRatingBar.setMessages(
                    templateRes.get(key)?.subTitle, null,
                )
            }
            // Registered on both branches, so a row shown empty still reports the first rating the
            // user picks.
            setupRatingListener(templateRes.get(key)?.ratings)
        } else {
            hide(binding.clOverall)
        }
    }
}
