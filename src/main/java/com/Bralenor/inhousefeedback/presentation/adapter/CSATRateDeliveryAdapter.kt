/*
 * Lists delivery sub-categories, each with an image and an emoji rating bar. Once a rating is
 * chosen, the row also shows that rating's question and its tag chips. Each rating builds a
 * DeliveryReq stored under the sub-category title, and the listener receives every stored request
 * as DELIVERY_RATE common data. updateItems or updateItemsLimited must run first to supply the
 * list, context and listener. The row count is kept apart from the list so the limited variant can
 * show fewer rows.
 */
package com.Bralenor.inhousefeedback.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemRateCsatBinding
import com.Bralenor.enums.RatingType
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.response.RatingsRes
import com.Bralenor.inhousefeedback.data.response.SubCategoryRes
import com.Bralenor.interfaces.OnDataReadyListener
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.updateChipSelection
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.EmojiRatingBar
import com.bralenor.RateStatus
import com.bralenor.srilanka.R
import com.google.android.material.chip.Chip

/**
 * RecyclerView adapter for delivery rating items.
 * Displays delivery-related subcategories with an emoji rating bar and tag chips,
 * and collects all responses into a [DeliveryReq] list emitted via [OnDataReadyListener].
 */
class CSATRateDeliveryAdapter : RecyclerView.Adapter<NpsBindingHolderA>() {
    private var context: Context? = null
    private var callBackListener: OnDataReadyListener? = null
    /**
     * Indexed by adapter position, so it must hold at least itemCount entries.
     */
    private var items: ArrayList<SubCategoryRes>? = ArrayList()
    private var itemCount = 0
    /**
     * A preset rating that is applied only to the row at position 0 while binding.
     */
    private var selectedRating = 0

    /**
     * Insertion order keeps each sub-category where it was first rated, and re-rating replaces its
     * value in place. Sub-categories with the same or a null title share one entry.
     */
    private val deliveryRequests = LinkedHashMap<String?, DeliveryReq>()

    /** Builds the selected tag chips for the chosen rating emoji. */
    private fun bindRatingChips(selectedRatingRes: RatingsRes?, holder: NpsBindingHolderA, selectedValue: Int, subCategoryRes: SubCategoryRes?) {
        // A fresh list per rating, so a new rating starts with no tags selected. Chip taps only
        // update this list through updateChipSelection and do not call submitRating.
        val selectedQues = ArrayList<String>()

        if (selectedRatingRes != null) {
            ViewUtils.showView(holder.getBinding.tvRateQues)
            ViewUtils.showView(holder.getBinding.cgRate)
            holder.getBinding.tvRateQues.text = selectedRatingRes.title

            for (tag in selectedRatingRes.tags) {
                val chip = (LayoutInflater.from(context).inflate(R.layout.in_house_feedback_chip_item, null) as Chip).apply {
                    isChecked = false
                    text = tag
                    setOnClickListener {
                        this@CSATRateDeliveryAdapter.context?.let { safeContext -> this.updateChipSelection(isChecked, safeContext, selectedQues) }
                    }
                }
                holder.getBinding.cgRate.addView(chip)
            }
            // The request is sent once the chips are built, before any chip is tapped.
            submitRating(selectedValue, selectedRatingRes, selectedQues, subCategoryRes)
        } else {
            // A rating with no matching rating info is still recorded, with no tags, and its
            // question and chips are hidden.
            submitRating(selectedValue, null, selectedQues, subCategoryRes)
            ViewUtils.hide(holder.getBinding.tvRateQues)
            ViewUtils.hide(holder.getBinding.cgRate)
        }
    }

    /** Adds/updates the current delivery subcategory response and emits all collected delivery ratings. */
    private fun submitRating(selectedValue: Int, selectedRatingRes: RatingsRes?, selectedQues: ArrayList<String>, subCategoryRes: SubCategoryRes?) {
        val deliveryReq = if (selectedRatingRes != null) {
            DeliveryReq(selectedValue, selectedRatingRes.tags, subCategoryRes?.id?.ratingType, selectedQues)
        } else {
            // Named arguments leave the tags field to the DeliveryReq default.
            DeliveryReq(selectedValue, ratingType = subCategoryRes?.id?.ratingType, ratedTags = selectedQues)
        }

        val subCategoryTitle = subCategoryRes?.properties?.title
        deliveryRequests[subCategoryTitle] = deliveryReq

        // A new list of all the sub-categories rated so far is sent on every rating, with 0 as the
        // first argument.
        val requestList = ArrayList(deliveryRequests.values)
        callBackListener?.onDataReady(Util.createCommonData(0, RatingType.DELIVERY_RATE, requestList))
    }

    /** Handles OnBindViewHolder callback and is used to Populate data to RecyclerView items. */
    override fun onBindViewHolder(holder: NpsBindingHolderA, position: Int) {
        val res = items?.get(holder.bindingAdapterPosition)
        holder.getBinding.tvItemName.text = res?.properties?.title
        val options: RequestOptions = RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
        Glide.with(holder.itemView.context).setDefaultRequestOptions(options).load(
            Util.resolveCdnUrl(res?.properties?.imageUrl, holder.getBinding.root.context)
        ).into(holder.getBinding.ivItem)

        // Holders are recycled, so the optional views are hidden first to avoid showing another
        // row's question or chips.
        ViewUtils.hide(holder.getBinding.ivVegNonveg)
        ViewUtils.hide(holder.getBinding.tvRateQues)
        ViewUtils.hide(holder.getBinding.cgRate)

        // For example, with selectedRating 3, row 0 looks up rating info 3, sets the bar without
        // firing its listener, builds chips and sends the request. This happens again on every
        // rebind of row 0.
        if (position == 0 && selectedRating > 0) {
            holder.getBinding.cgRate.removeAllViews()
            val gridRating = res?.ratings?.get(selectedRating)
            holder.getBinding.emojiRatingBarItems.setRating(
                holder.getBinding.emojiRatingBarItems.rateStatusFor(selectedRating), false, null
            )
            bindRatingChips(gridRating, holder, selectedRating, res)
        }

        // The listener is replaced on each bind so it uses the current row's data. The rating
        // value is RateStatus's ordinal. EMPTY is ignored, so clearing the bar keeps the previous
        // request stored.
        holder.getBinding.emojiRatingBarItems.setRateChangeListener(EmojiRatingBar.RateStatusListener { rateStatus ->
            if (rateStatus != RateStatus.EMPTY) {
                holder.getBinding.cgRate.removeAllViews()
                val gridRating = res?.ratings?.get(rateStatus.ordinal)
                bindRatingChips(gridRating, holder, rateStatus.ordinal, res)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NpsBindingHolderA =
        NpsBindingHolderA(ItemRateCsatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = itemCount

    /** Updates delivery subcategory list and notifies the recycler adapter. */
    fun updateItems(
        itemResList: ArrayList<SubCategoryRes>?,
        selectedRatingValue: Int,
        baseContext: Context,
        commonCallBackListener: OnDataReadyListener?,
        isComeFromClick: Boolean
    ) {
        this.items = itemResList
        this.selectedRating = selectedRatingValue
        val shown = this.itemCount
        // Throws on a null list. Stored after shown so the old count stays available for the
        // insert range.
        this.itemCount = itemResList!!.size
        this.context = baseContext
        this.callBackListener = commonCallBackListener
        if (isComeFromClick) {
            // Inserts rows from the old count to the new size. For example, going from 2 to 5
            // items inserts positions 2 through 4.
            itemResList.let { notifyItemRangeInserted(shown, itemResList.size - shown) }
        } else {
            itemResList.let { notifyItemRangeChanged(0, itemResList.size) }
        }
    }

    /** Updates delivery subcategory list with a limited adapter item count. */
    fun updateItemsLimited(
        itemResList: ArrayList<SubCategoryRes>?, selectedRatingValue: Int, limit: Int, baseContext: Context, commonCallBackListener: OnDataReadyListener?
    ) {
        this.items = itemResList
        this.selectedRating = selectedRatingValue
        // The row count is set to limit whatever the list size is, so limit must not exceed the
        // list size or binding throws.
        this.itemCount = limit
        this.context = baseContext
        this.callBackListener = commonCallBackListener
        // Only rows 0 to limit minus 1 are marked changed; no insert or remove is signalled even
        // if the count changed.
        itemResList.let { notifyItemRangeChanged(0, limit) }
    }
}
