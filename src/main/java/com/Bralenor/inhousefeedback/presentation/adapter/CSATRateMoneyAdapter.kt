/*
 * Shows a list of value-for-money items, each with an image and an emoji rating bar, and collects
 * one MoneyValueReq per item title. When the user picks a non-empty rating, the row builds tag
 * chips from the item's rating entry at that rating's ordinal. recordRating then stores a request
 * under the item's title and sends every stored request to the OnDataReadyListener as MONEY_RATE
 * data. A rating that has no matching entry still stores a request, only without tags. Binding
 * reads the title-keyed map back so that recycled rows keep their own rating. The update methods
 * supply the list, the shown count, the context and the callback.
 */
package com.Bralenor.inhousefeedback.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemRateCsatBinding
import com.Bralenor.inhousefeedback.data.request.MoneyValueReq
import com.Bralenor.inhousefeedback.data.response.RatingsRes
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.enums.RatingType
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.updateChipSelection
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.EmojiRatingBar
import com.bralenor.RateStatus
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

class CSATRateMoneyAdapter : RecyclerView.Adapter<NpsBindingHolderC>() {
    private var selectedRatingValue: Int = 0
    /**
     * Row count reported to RecyclerView, kept apart from the list size so that
     * updateItemsWithLimit can show fewer rows than the list holds.
     */
    private var itemCount = 0
    private var context: Context? = null
    private var callback: OnDataReadyListener? = null
    private var items: ArrayList<SubCategoryRes>? = arrayListOf()

    /**
     * This map stores all the selected ratings
     * Map<String?, MoneyValueReq>(item title, MoneyValueReq)
     * */
    @SuppressLint("UseCompatLoadingForDrawables")
    private val selectedRequests = mutableMapOf<String?, MoneyValueReq>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NpsBindingHolderC {
        val binding = ItemRateCsatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NpsBindingHolderC(binding)
    }

    override fun onBindViewHolder(holder: NpsBindingHolderC, position: Int) {
        // The row is read by bindingAdapterPosition with get, so that index must stay below the
        // list size.
        val res = items?.get(holder.bindingAdapterPosition)
        holder.getBinding.tvItemName.text = res?.properties?.title
        // The image URL is built by Util.resolveCdnUrl, and the placeholder is shown while loading
        // and when loading fails.
        Glide.with(holder.itemView.context)
            .setDefaultRequestOptions(
                RequestOptions().placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
            ).load(
                Util.resolveCdnUrl(
                    res?.properties?.imageUrl,
                    holder.getBinding.root.context
                )
            ).into(holder.getBinding.ivItem)
        // The veg icon is hidden on every row; the question and chips start hidden, and the
        // restored rating below does not rebuild them.
        ViewUtils.hide(holder.getBinding.ivVegNonveg)
        ViewUtils.hide(holder.getBinding.tvRateQues)
        ViewUtils.hide(holder.getBinding.cgRate)
        // A recycled holder's bar still shows the previous row's rating, so it is set back to
        // this row's own rating, or none, with no listener, so nothing is recorded again.
        val ratingBar = holder.getBinding.emojiRatingBarItems
        ratingBar.rateChangeListener = null
        ratingBar.setRating(RateStatus.EMPTY, false, null)
        with(ratingBar.binding) { listOf(veryBadIndicator, badIndicator, averageIndicator, goodIndicator, awesomeIndicator).forEach { it.visibility = View.INVISIBLE } }
        // Restores the rating stored under this item's title; a stored null rating falls back to
        // rateStatusFor(0).
        selectedRequests[res?.properties?.title]?.let { ratingBar.setRating(ratingBar.rateStatusFor(it.rating ?: 0), false, null); ratingBar.setALLMsgLayout(true) }
        // Attached only after the resets above, so only the user's own changes reach the listener.
        holder.getBinding.emojiRatingBarItems.rateChangeListener = RateListener(
            holder = holder,
            res = res,
            adapter = this
        )
    }
    /**
     * Listener for one row that keeps the holder and item it was made for and hands each choice to
     * the adapter's recordRating.
     */
    private class RateListener(private val holder: NpsBindingHolderC, private val res: SubCategoryRes?, private val adapter: CSATRateMoneyAdapter): EmojiRatingBar.RateStatusListener{
        private fun onChipClicked(
            chip: Chip,
            selectedQues: ArrayList<String>,
            view: View
        ) {
            // Gets the chip's checked state and the tag list shared by this rating's chips; it is
            // skipped while the adapter has no context.
            adapter.context?.let { chip.updateChipSelection(chip.isChecked, it, selectedQues) }
        }

        override fun onRateChanged(rateStatus: RateStatus) {
            // An EMPTY status records nothing and leaves the current chips in place.
            if (rateStatus != RateStatus.EMPTY) {
                val selectedQues = arrayListOf<String>()
                val chipGroup = holder.getBinding.cgRate
                // Chips left over from an earlier rating on this row are removed before the new
                // set is built.
                chipGroup.removeAllViews()
                // The ratings list is indexed by the rating's ordinal; for example, the second
                // RateStatus reads ratings[1].
                res?.ratings?.get(rateStatus.ordinal)?.let { it ->
                    ViewUtils.showView(holder.getBinding.tvRateQues)
                    ViewUtils.showView(holder.getBinding.cgRate)
                    holder.getBinding.tvRateQues.text = it.title
                    it.tags.forEach { ques ->
                        val chip = LayoutInflater.from(adapter.context)
                            .inflate(R.layout.in_house_feedback_chip_item, null) as Chip
                        chip.isChecked = false
                        chip.text = ques
                        chip.setOnClickListener { view ->
                            onChipClicked(
                                chip,
                                selectedQues,
                                view
                            )
                        }
                        chipGroup.addView(chip)

                    }
                    // Passes the same selectedQues list that the chips' click handler fills,
                    // together with the matched rating entry.
                    adapter.recordRating(
                        rateStatus = rateStatus,
                        selectedRatingRes = it,
                        selectedQues = selectedQues,
                        subCategoryRes = res
                    )
                } ?: kotlin.run {
                    // With no rating entry for this ordinal, a request is still stored, carrying
                    // the empty selectedQues because no chips were built, and then the question
                    // and chips are hidden.
                    adapter.recordRating(
                        rateStatus = rateStatus,
                        selectedRatingRes = null,
                        selectedQues = selectedQues,
                        subCategoryRes = res
                    )
                    ViewUtils.hide(holder.getBinding.tvRateQues)
                    ViewUtils.hide(holder.getBinding.cgRate)
                }
            }
        }

    }

    /**
     * Stores or replaces the request for the item's title and then reports the full set; both
     * branches take ratingType from the item's id, and only the first passes the entry's tags.
     */
    private fun recordRating(
        rateStatus: RateStatus,
        selectedRatingRes: RatingsRes?,
        selectedQues: ArrayList<String>,
        subCategoryRes: SubCategoryRes?
    ) {
        selectedRatingRes?.let {
            // Keyed by title, so two items with the same title, or two with a null title, share
            // one entry and overwrite each other.
            selectedRequests[subCategoryRes?.properties?.title] = MoneyValueReq(
                rating = rateStatus.ordinal,
                tags = it.tags,
                ratingType = subCategoryRes?.id?.ratingType,
                ratedTags = selectedQues
            )
        } ?: kotlin.run {
            selectedRequests[subCategoryRes?.properties?.title] = MoneyValueReq(
                rating = rateStatus.ordinal,
                ratingType = subCategoryRes?.id?.ratingType,
                ratedTags = selectedQues
            )
        }

        // Collects every stored request, not just this item's, so each callback carries all the
        // money ratings made so far.
        val selectedRequestsList = ArrayList<MoneyValueReq>()
        for (k in selectedRequests.entries) {
            val i = k.value
            selectedRequestsList.add(i)
        }
        callback?.onDataReady(
            Util.createCommonData(
                0,
                RatingType.MONEY_RATE,
                selectedRequestsList
            )
        )
    }

    /**
     * Returns the stored count, which can be smaller than the list size.
     */
    override fun getItemCount(): Int {
        return itemCount
    }


    fun updateItems(
        itemResList: ArrayList<SubCategoryRes>?,
        selectedRatingValue: Int,
        baseContext: Context,
        commonCallBackListener: OnDataReadyListener?,
        isComeFromClick: Boolean
    ) {
        items = itemResList
        this.selectedRatingValue = selectedRatingValue
        // The list must not be null; the !! throws after items is replaced but before the count,
        // context or callback change.
        val posi = itemResList?.size!!
        val shown = itemCount
        itemCount = itemResList.size
        context = baseContext
        callback = commonCallBackListener
        // With isComeFromClick, rows past the old count are announced as inserted: with 4 shown
        // and 10 in the list, 6 rows are inserted at positions 4 to 9. Otherwise every row is
        // announced as changed.
        if (isComeFromClick)
            notifyItemRangeInserted(shown, posi - shown) else {
            notifyItemRangeChanged(0, posi)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateItemsWithLimit(
        itemResList: ArrayList<SubCategoryRes>?,
        selectedRatingValue: Int,
        limit: Int,
        baseContext: Context,
        commonCallBackListener: OnDataReadyListener?
    ) {
        items = itemResList
        this.selectedRatingValue = selectedRatingValue
        // Only the first limit rows are shown, and limit must not exceed the list size because
        // binding reads the list by position.
        itemCount = limit
        context = baseContext
        callback = commonCallBackListener
        // Only positions 0 to limit - 1 are announced as changed, whatever the earlier count was.
        notifyItemRangeChanged(0, limit)
    }
}
