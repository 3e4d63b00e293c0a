/*
 * Shows a rating widget on the home list for a past order when the feedback response is of type
 * "CSAT". bind fills the card from the order: items are sorted by price so the dearest one names
 * the order, thumbnails and an item count follow, then the delivery date and the photo frame
 * margin. A rating tap sends NavToCSATScreen with the order id and delivery type, and the close
 * icon sends DismissFeedbackWidget with the widget id kept from the last bind. Any exception while
 * binding hides the card.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.inhouse_feedback

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemCsatWidgetBinding
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.inhousefeedback.data.response.DeliveryOrderTypeRes
import com.Bralenor.inhousefeedback.data.response.ItemsRes
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getDeliveryTypeLabel
import com.Bralenor.utils.extension.getOrderHashLabel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.EmojiRatingBar
import com.bralenor.srilanka.R
import java.util.Collections
import java.util.Comparator

class InHouseFeedbackViewHolder(
    val clickListener : (HomePageAction) -> Unit,
    private val binding: ItemCsatWidgetBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Set in bind and read in onClick, so a dismiss reports the widget of the most recent bind.
     */
    private var homeWidgetId: String? = null

    init {
        binding.ivClose.setOnClickListener(this)
    }

    /**
     * Needs a positive timestamp; null or 0 hides the date line. A timestamp for today also hides
     * it, and any other day shows the delivery type label with the date including the year.
     */
    private fun bindDeliveryTime(deliveryTimeStamp: Long?, deliveryOrderType: DeliveryOrderTypeRes?) {
        if ((deliveryTimeStamp ?: 0L) > 0) {
            ViewUtils.showView(binding.tvDeliverTimeDate)
            if (deliveryTimeStamp?.let { DateUtils.isToday(it) } == true) {
                ViewUtils.hide(binding.tvDeliverTimeDate)
            } else {
                ViewUtils.showView(binding.tvDeliverTimeDate)
                binding.tvDeliverTimeDate.text = binding.root.context.getString(
                    R.string.on_date,
                    deliveryOrderType?.deliveryTypeCode
                        ?.let { it.getDeliveryTypeLabel(binding.root.context, true) } ?: "",
                    deliveryTimeStamp?.let { DateUtil.formatDateWithYear(it) }
                )
            }
        } else ViewUtils.hide(binding.tvDeliverTimeDate)
    }

    /**
     * Depends on visibilities set earlier in bind, so it must run after the item count and date
     * are bound. The photo frame gets a 24dp top margin only when both the item count and the date
     * line are visible, else 12dp.
     */
    private fun updateMargins() {
        val topMargin = if (ViewUtils.isVisible(binding.tvItemSize)) {
            if (ViewUtils.isVisible(binding.tvDeliverTimeDate)) 24 else 12
        } else 12
        (binding.framePhotos.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(UtilKt.dpToPx(0), UtilKt.dpToPx(topMargin), UtilKt.dpToPx(16), UtilKt.dpToPx(16))
            binding.framePhotos.layoutParams = this
        }
    }

    /**
     * The placeholder drawable is shown while loading and also when loading fails.
     */
    private fun loadImage(imageUrl: String, ivImage: ImageView) {
        val requestOptions = RequestOptions().apply {
            placeholder(R.drawable.place_holder)
            error(R.drawable.place_holder)
        }

        Glide.with(binding.root.context)
            .setDefaultRequestOptions(requestOptions)
            .load(Util.getCartImageUrl(imageUrl, binding.root.context))
            .into(ivImage)
    }

    /**
     * Only the first item's image is loaded; the second and third views are just shown or hidden
     * by count, e.g. 2 items shows ivItem2 and hides ivItem3, 3 or more shows both.
     */
    private fun bindItemImages(itemList: ArrayList<ItemsRes>?) {
        if ((itemList?.size ?: 0) >= 1) {
            ViewUtils.showView(binding.cvInnerIvImage1)
            itemList?.getOrNull(0)?.product?.imageUrl?.let { loadImage(it, binding.ivItem1) }

            if ((itemList?.size ?: 0) == 2) {
                ViewUtils.showView(binding.ivItem2)
                ViewUtils.hide(binding.ivItem3)
            } else if ((itemList?.size ?: 0) >= 3) {
                ViewUtils.showView(binding.ivItem2)
                ViewUtils.showView(binding.ivItem3)
            } else {
                ViewUtils.hide(binding.ivItem2)
                ViewUtils.hide(binding.ivItem3)
            }
        }
    }

    /**
     * Replaces any listener from an earlier bind, so ratings are sent for the order of the current
     * bind; missing ids are sent as empty strings.
     */
    private fun setRatingListener(orderId: String?, deliveryTypeCode: String?) {
        binding.emojiRatingBar.rateClickListener =
            object :
                EmojiRatingBar.RateClickListener {
                override fun onRateClicked(rating: Int) {
                    clickListener(HomePageAction.NavToCSATScreen(orderId ?: "", rating, deliveryTypeCode ?: ""))
                }
            }
    }

    fun bind(feedbackWidgetData: FeedbackwidgetData) {
        // Any other type, or no response, hides the whole card.
        if (feedbackWidgetData.feedbackWidgetResponse != null &&
            feedbackWidgetData.feedbackWidgetResponse?.type.equals("CSAT")
        ) {
            try {
                ViewUtils.showView(binding.cardRatingStatus)
                UtilKt.bindModuleHeader(feedbackWidgetData.moduleProps, binding.moduleHeader, clickListener)
                UtilKt.applyModuleMargins(feedbackWidgetData.moduleProps, binding.root)
                val inHouseFeedback = feedbackWidgetData.feedbackWidgetResponse
                homeWidgetId = inHouseFeedback?.homeWidgetId

                val itemList = inHouseFeedback?.order?.items
                // Sorts the order's own list in place, most expensive first, so index 0 below is
                // the dearest item.
                itemList?.let { Collections.sort(it, ItemPriceComparator()) }
                if (itemList != null) {
                    // The count excludes the named item: 2 items gives "1" with the singular
                    // string, 4 items gives "3" with the plural string.
                    if (itemList.size > 1) {
                        ViewUtils.showView(binding.tvItemSize)
                        binding.tvItemName.text = itemList[0].product.name

                        if (itemList.size == 2) {
                            binding.tvItemSize.text = binding.root.context.getString(
                                R.string.items_count_message,
                                (itemList.size - 1).toString()
                            )
                        } else {
                            binding.tvItemSize.text = binding.root.context.getString(
                                R.string.items_count_message_items,
                                (itemList.size - 1).toString()
                            )
                        }
                    } else {
                        ViewUtils.hide(binding.tvItemSize)
                        // An empty list makes itemList[0] throw, which the catch below turns into
                        // a hidden card.
                        binding.tvItemName.text = itemList[0].product.name
                    }
                } else {
                    ViewUtils.hide(binding.tvItemSize)
                    // Without an item list the order is named by its order-hash label instead.
                    binding.tvItemName.text = inHouseFeedback?.order?.deliveryOrderType?.deliveryTypeCode?.getOrderHashLabel(binding.root.context, inHouseFeedback?.order?.store?.orderId)
                }
                bindItemImages(itemList)
                // Emoji selection is turned off while clicks stay enabled, and taps are delivered
                // to the listener set just below.
                binding.emojiRatingBar.emojiSelectionDisable = true
                binding.emojiRatingBar.clickPermanentlyDisable = false

                inHouseFeedback?.order?.let { order ->
                    setRatingListener(
                        order.id,
                        order.deliveryOrderType.deliveryTypeCode
                    )
                }
                bindDeliveryTime(
                    inHouseFeedback?.order?.deliveryTimeStamp,
                    inHouseFeedback?.order?.deliveryOrderType
                )
                updateMargins()
            } catch (e: Exception) {
                ViewUtils.hide(binding.cardRatingStatus)
            }
        } else ViewUtils.hide(binding.cardRatingStatus)
    }

    /**
     * The holder listens only on the close icon; the id check keeps other views from dismissing
     * the widget.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_close)
            clickListener(
                HomePageAction.DismissFeedbackWidget(
                    absoluteAdapterPosition,
                    homeWidgetId,
                    InHouseFeedbackConstants.CSAT
                )
            )
    }

    // Orders items by price, most expensive first
    inner class ItemPriceComparator : Comparator<ItemsRes> {
        /**
         * Returns price2 minus price1 after truncating both to Int: prices 300 and 150 give -150,
         * so the 300 item sorts first. The !! throws when either price is missing.
         */
        override fun compare(item1: ItemsRes?, item2: ItemsRes?) =
            item1?.product?.price?.toInt()
                ?.let { item2?.product?.price?.toInt()?.minus(it) }!!
    }
}
