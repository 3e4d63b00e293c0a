/*
 * Builds the savings strip of an order summary. The message is chosen from three module-prop
 * templates according to which of discount and earnable are positive, and their placeholders are
 * filled in. The icon is a Lottie animation, a remote image, or whatever ivOffer already holds.
 * bind acts only on SavingDetail data. When neither value is positive the message is empty, and
 * the title is set only if showPrepareMessage's isNotBlankString check passes.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderSummaryAlertBoxBinding
import com.Bralenor.nextGenCart.util.playLottieAnimationThroughUrl
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.SavingDetail
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil.formatNumber
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.loadImageUrl
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.logCrashlytics
import com.bralenor.srilanka.R

class SavingViewHolder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val binding: OrderSummaryAlertBoxBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val TAG: String = SavingViewHolder::class.java.simpleName
    }

    /**
     * Replaces each oldStringList[i] with newStringList[i], ignoring case, in list order. A
     * replacement text that contains a later placeholder would therefore be replaced again. Lists
     * of different sizes return the sentence unchanged.
     */
    private fun replacePlaceholders(
        sentence: String,
        oldStringList: ArrayList<String>,
        newStringList: ArrayList<String>
    ): String {
        // Ensure both lists have the same size to avoid index out of bounds
        if (oldStringList.size != newStringList.size) {
            return sentence
        }
        var modifiedString = sentence
        // Iterate over the lists to replace all occurrences of old strings with new strings
        for ((index, newString) in newStringList.withIndex()) {
            val oldString = oldStringList[index]
            modifiedString = modifiedString.replace(oldString, newString, true)
        }
        return modifiedString
    }

    private fun buildSavingMessage(savingDetail: SavingDetail): String {
        // There are four cases. Earnable and discount both positive fill "###" and "@@@" in
        // discountRewardSaving. Earnable alone fills "@@@" in rewardSaving. Discount alone fills
        // "###" in discountSaving. Neither returns an empty string. A null template is treated as
        // an empty string.
        if (savingDetail.earnable != null && savingDetail.earnable!! > 0) {
            if (savingDetail.discount != null && savingDetail.discount!! > 0.0f) {
                var savingMessage: String
                val input: ArrayList<String> = ArrayList()
                // The order of input must match searchStrings. The rupees string plus the
                // formatNumber text of discount goes to "###", and earnable's toString goes to
                // "@@@". For example, earnable 30 puts "30" in place of "@@@".
                input.add(
                    MyApplication.getInstance()
                        .getString(R.string.rupees) + savingDetail.discount!!.toDouble().formatNumber()
                )
                input.add(savingDetail.earnable.toString())
                val searchStrings: ArrayList<String> = ArrayList()
                searchStrings.add("###")
                searchStrings.add("@@@")
                savingMessage =
                    replacePlaceholders(
                        savingDetail.moduleProps?.discountRewardSaving ?: "",
                        searchStrings,
                        input
                    )
                return savingMessage
            } else {
                var savingMessage: String
                val input: ArrayList<String> = ArrayList()
                // Only "@@@" is searched here, so a "###" left in rewardSaving stays as literal
                // text.
                input.add(savingDetail.earnable.toString())
                val searchStrings: ArrayList<String> = ArrayList()
                searchStrings.add("@@@")
                savingMessage =
                    replacePlaceholders(
                        savingDetail.moduleProps?.rewardSaving ?: "",
                        searchStrings,
                        input
                    )
                return savingMessage
            }
        } else {
            if (savingDetail.discount != null && savingDetail.discount!! > 0.0f) {
                var savingMessage: String
                val input: ArrayList<String> = ArrayList()
                input.add(
                    MyApplication.getInstance()
                        .getString(R.string.rupees) + savingDetail.discount!!.toDouble().formatNumber()
                )
                val searchStrings: ArrayList<String> = ArrayList()
                searchStrings.add("###")
                savingMessage =
                    replacePlaceholders(
                        savingDetail.moduleProps?.discountSaving ?: "",
                        searchStrings,
                        input
                    )
                return savingMessage
            }
            // Neither value is positive, so no template is used at all.
            return ""
        }
    }

    private fun bindOfferIcon(savingStripIconLottieUrl: String?, savingStripIcon: String?) {
        // A Lottie URL takes priority over the static icon URL. Each branch hides one view and
        // shows the other, so a recycled holder never shows both.
        when {
            savingStripIconLottieUrl.isNotBlankString() -> {
                hide(binding.ivOffer)
                showView(binding.lottieStripIcon)
                playLottieAnimationThroughUrl(binding.lottieStripIcon, savingStripIconLottieUrl)
                logCrashlytics(NextGenOrderTrackingActivity.TAG, "crash in order summary lottie strip VH")
            }

            savingStripIcon.isNotBlankString() -> {
                hide(binding.lottieStripIcon)
                showView(binding.ivOffer)
                // The icon URL is loaded into ivOffer, with the drawable resource passed as
                // loadImageUrl's third argument.
                loadImageUrl(
                    binding.ivOffer,
                    savingStripIcon,
                    R.drawable.ic_discountstarpercent
                )
            }

            else -> {
                // Nothing is loaded here, so ivOffer shows whatever image it already holds, which
                // may be one from an earlier bind.
                hide(binding.lottieStripIcon)
                showView(binding.ivOffer)
            }
        }
    }

    private fun showPrepareMessage(prepareMessage: String?) {
        // A blank message leaves tvTitle unchanged, so a recycled holder keeps the previous row's
        // text.
        if (prepareMessage.isNotBlankString()) {
            binding.tvTitle.text = prepareMessage
        }
    }

    fun bind(data: OrderSummary) {
        if (data is SavingDetail) {
            showPrepareMessage(buildSavingMessage(data as SavingDetail))
            // The icon is bound even when the message was empty and the title was left as it was.
            bindOfferIcon(
                data.moduleProps?.offerLottie,
                data.moduleProps?.offerIcon
            )
        }
    }
}
