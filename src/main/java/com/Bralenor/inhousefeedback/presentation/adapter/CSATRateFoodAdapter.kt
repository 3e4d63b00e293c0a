/*
 * Shows a list of food items, each with an image, a veg or non-veg icon and an emoji rating bar,
 * and collects one rating per product. When the user picks a non-empty rating, the row builds tag
 * chips from the item's rating entry at that rating's ordinal and stores a FoodReq under the
 * product id in selectedRequests. Every stored request is then sent together to the
 * OnDataReadyListener as FOOD_RATE data. Binding reads that map back so that recycled rows show
 * their own rating. The two update methods supply the list, the shown count, the context and the
 * callback that binding and the listener rely on.
 */
package com.Bralenor.inhousefeedback.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemRateCsatBinding
import com.Bralenor.inhousefeedback.data.request.FoodReq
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

class CSATRateFoodAdapter() : RecyclerView.Adapter<NpsBindingHolderB>() {
    /**
     * Row count reported to RecyclerView, kept apart from the list size so that
     * updateItemsWithLimit can show only the first rows of a longer list.
     */
    private var itemCount = 0
    private var context: Context? = null
    private var callback: OnDataReadyListener? = null
    private var items: ArrayList<SubCategoryRes>? = arrayListOf()

    /**
     * This map stores all the selected ratings
     * Map<String, FoodReq>(productId, FoodReq)
     * */
    @SuppressLint("UseCompatLoadingForDrawables")
    private val selectedRequests = mutableMapOf<String, FoodReq>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NpsBindingHolderB {
        val binding = ItemRateCsatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NpsBindingHolderB(binding)
    }

    override fun onBindViewHolder(holder: NpsBindingHolderB, position: Int) {
        // The row is read by bindingAdapterPosition with get, so that index must stay below the
        // list size.
        val res = items?.get(holder.bindingAdapterPosition)
        holder.getBinding.tvItemName.text = res?.properties?.title
        Glide.with(holder.itemView.context).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.place_holder)).load(Util.getCartImageUrl(res?.properties?.imageUrl,holder.getBinding.root.context)).into(holder.getBinding.ivItem)
        // Any foodType other than exactly "VEG", including null, gets the non-veg icon; the icons
        // come from the stored context, so nothing is set while it is null.
        if(res?.properties?.foodType == "VEG"){
            holder.getBinding.ivVegNonveg.setImageDrawable(context?.let { AppCompatResources.getDrawable(it,R.drawable.ic_feedback_veg) })
        }else{
            holder.getBinding.ivVegNonveg.setImageDrawable(context?.let { AppCompatResources.getDrawable(it,R.drawable.ic_feedback_nonveg) })
        }
        // The question and chips start hidden on every bind, and the restored rating below does
        // not rebuild them, so they appear only after the user picks a rating on this row.
        ViewUtils.hide(holder.getBinding.tvRateQues)
        ViewUtils.hide(holder.getBinding.cgRate)
        // A recycled holder's bar still shows the previous row's rating, so it is set back to
        // this row's own rating, or none, with no listener, so nothing is recorded again.
        val ratingBar = holder.getBinding.emojiRatingBarItems
        ratingBar.rateChangeListener = null
        ratingBar.setRating(RateStatus.EMPTY, false, null)
        with(ratingBar.binding) { listOf(veryBadIndicator, badIndicator, averageIndicator, goodIndicator, awesomeIndicator).forEach { it.visibility = View.INVISIBLE } }
        // Restores the rating stored for this product id; for example, a FoodReq with rating 3
        // becomes rateStatusFor(3), and a null rating falls back to 0.
        selectedRequests[res?.properties?.productId]?.let { ratingBar.setRating(ratingBar.rateStatusFor(it.rating ?: 0), false, null); ratingBar.setALLMsgLayout(true) }
        // Attached only after the resets above, so only the user's own changes reach the listener.
        holder.getBinding.emojiRatingBarItems.rateChangeListener = NpsBindingHolderBRateListener(
            holder = holder,
            res = res,
            adapter = this
        )
    }
    /**
     * Listener for one row that keeps the holder and item it was made for and writes into the
     * adapter's private map and callback.
     */
    private class NpsBindingHolderBRateListener(private val holder: NpsBindingHolderB, private val res: SubCategoryRes?, private val adapter: CSATRateFoodAdapter): EmojiRatingBar.RateStatusListener{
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
                chipGroup.removeAllViews()
                // The item's ratings list is indexed by the rating's ordinal, so the fourth
                // RateStatus reads ratings[3]; if that entry is null, the question and chips are
                // hidden and no request is stored.
                res?.ratings?.get(rateStatus.ordinal)?.let {
                    ViewUtils.showView(holder.getBinding.tvRateQues)
                    ViewUtils.showView(holder.getBinding.cgRate)
                    holder.getBinding.tvRateQues.text = it.title
                    it.tags.forEach { ques ->
                        val chip = LayoutInflater.from(adapter.context)
                            .inflate(R.layout.in_house_feedback_chip_item, null) as Chip
                        // Each new chip starts unchecked, which matches the empty selectedQues
                        // list made for this rating.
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
                    // Keyed by product id, so rating a product again replaces its earlier request
                    // instead of adding a second one; ratedTags is given the same list that the
                    // chips' click handler fills.
                    adapter.selectedRequests[res.properties.productId] = FoodReq(
                        rating = rateStatus.ordinal,
                        productId = res.properties.productId,
                        menuCode = res.properties.menuCode,
                        productName = res.properties.title,
                        tags = it.tags,
                        ratedTags = selectedQues
                    )
                    // Collects every stored request, not just this row's, so each callback carries
                    // all the food ratings made so far.
                    val selectedRequestsList = ArrayList<FoodReq>()
                    for (k in adapter.selectedRequests.entries) {
                        val i = k.value
                        selectedRequestsList.add(i)
                    }
                    adapter.callback?.onDataReady(
                        Util.createCommonData(
                            0,
                            RatingType.FOOD_RATE,
                            selectedRequestsList
                        )
                    )
                } ?: kotlin.run {
                    ViewUtils.hide(holder.getBinding.tvRateQues)
                    ViewUtils.hide(holder.getBinding.cgRate)
                }
            }

        }
    }
    /**
     * Returns the stored count, which can be smaller than the list size.
     */
    override fun getItemCount(): Int {
        return itemCount
    }

    fun updateItems(
        itemResList: ArrayList<SubCategoryRes>?,
        baseContext: Context,
        commonCallBackListener: OnDataReadyListener?,
        isComeFromClick: Boolean
    ) {
        items = itemResList
        // The list must not be null; the !! throws before the count, context or callback change.
        val posit = itemResList?.size!!
        val shown = itemCount
        itemCount = itemResList.size
        context = baseContext
        callback = commonCallBackListener
        // With isComeFromClick, rows past the old count are announced as inserted: with 3 shown
        // and 8 in the list, 5 rows are inserted at positions 3 to 7. Otherwise every row is
        // announced as changed.
        if (isComeFromClick)
            notifyItemRangeInserted(shown, posit - shown) else {
            notifyItemRangeChanged(0, posit)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItemsWithLimit(
        itemResList: ArrayList<SubCategoryRes>?,
        limit: Int,
        baseContext: Context,
        commonCallBackListener: OnDataReadyListener?
    ) {
        items = itemResList
        // Only the first limit rows are shown, and limit must not exceed the list size because
        // binding reads the list by position.
        itemCount = limit
        context = baseContext
        callback = commonCallBackListener
        // Only positions 0 to limit - 1 are announced as changed, whatever the earlier count was.
        notifyItemRangeChanged(0, limit)
    }
}
