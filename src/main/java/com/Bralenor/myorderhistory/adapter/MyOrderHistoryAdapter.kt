/*
 * Shows a paged list of past and current orders, with a spinner row at the end while more are
 * loading. The adapter keeps one backing list, `mOrderList`, which is read through `orders`.
 * `getItemViewType` picks a loader row or an order row for each entry, and `onCreateViewHolder`
 * inflates the matching layout. `onBindViewHolder` fills an order row: item preview, amount,
 * action buttons, status, refund note, rating strip and the one-click SG widget. Taps in
 * `OrderViewHolder` look up the order at the holder's current adapter position and pass it to
 * `OrderActionListener`, so the list and the change notifications must stay in step.
 */
package com.Bralenor.myorderhistory.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderHistoryItemBinding
import com.Bralenor.databinding.OrderHistoryLoadingBinding
import com.Bralenor.databinding.OrderHistoryRowBinding
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.myorderhistory.OrderStatusTag
import com.Bralenor.sgoneclick.presentation.events.SgOneClickEventManager
import com.Bralenor.sgoneclick.presentation.extentions.validTillText
import com.Bralenor.utils.CsatRatingBinder
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getOrderStatusTag
import com.Bralenor.utils.extension.getOrderTimeText
import com.Bralenor.utils.extension.getOrderTypeLabel
import com.Bralenor.utils.extension.getRefundMessageText
import com.Bralenor.utils.extension.getStationName
import com.Bralenor.utils.extension.hasNonVegChildItem
import com.Bralenor.utils.extension.hasRefundMessage
import com.Bralenor.utils.extension.isActiveOrder
import com.Bralenor.utils.extension.isCurrentOrder
import com.Bralenor.utils.extension.isIrctcAdvanceInProgress
import com.Bralenor.utils.extension.isOngoingOrder
import com.bralenor.EmojiRatingBar
import com.bralenor.srilanka.R

/**
 * `mOrderList` is a var because `replaceOrders` and `appendOrders` can swap it for another list.
 * `ratingTags` may be null and is only passed on to `CsatRatingBinder.bindRatingBar`.
 */
class MyOrderHistoryAdapter(
    private val context: Context,
    private var mOrderList: ArrayList<MyOrderModel>,
    private val callback: OrderActionListener,
    private val ratingTags: HashMap<Int,String>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = MyOrderHistoryAdapter::class.java.simpleName
    }

    /**
     * Reads `mOrderList` on every access, so a reassigned list is picked up at once. The list is
     * returned without a copy, so changes made through it skip the adapter's change notifications.
     */
    val orders: ArrayList<MyOrderModel>
        get() = mOrderList

    /**
     * Holders are recycled, so old item views are removed before new ones are added. At most three
     * items are shown, and the third also shows how many are left out. For example, 5 items give
     * rows for items 0 to 2, and the third row shows `formatItemCount(2)`.
     */
    private fun addItemViews(itemList: ArrayList<OrderItems>?, holder: OrderViewHolder) {
        holder.binding.itemLayout.removeAllViews()

        var shouldShowMore = false
        if (!itemList.isNullOrEmpty()) {
            // Exactly three items gives false, so no "+N" label appears and the loop ends on its
            // own.
            shouldShowMore = itemList.size > 3
            var i = 0
            for (items in itemList) {
                val itemView = OrderHistoryItemBinding.inflate(LayoutInflater.from(context))
                itemView.title.text = items.product.name
                itemView.quantity.text = items.quantity.toString()
                itemView.vegNonIc.background = ContextCompat.getDrawable(
                    context, if (items.hasNonVegChildItem()) R.drawable.ic_non_veg_svg
                    else R.drawable.ic_veg_svg
                )
                if (shouldShowMore && i == 2) {
                    itemView.moreItemCount.text = formatItemCount(itemList.size - 3)
                    ViewUtils.showView(itemView.moreItemCount)
                }
                holder.binding.itemLayout.addView(itemView.root)
                // The check uses the value before the increment, so the loop breaks right after
                // the third view (i == 2) is added.
                if (i++ == 2) {
                    break
                }
            }
        }

    }

    /**
     * A count above 1 uses the plural resource and 1 uses the singular. The result is prefixed
     * with "+", so 2 gives "+" followed by the `items` text for "2".
     */
    private fun formatItemCount(count: Int): String {
        val countText = if (count > 1) context.getString(R.string.items, count.toString()) else context.getString(
            R.string.item, count.toString()
        )
        return "+$countText"
    }

    /**
     * A missing overall rating (zero or below) shows either an empty overall bar with default text
     * or nothing at all, depending on `shouldShowFeedbackRating`. Once there is an overall rating,
     * it is shown and a second bar asks for the food rating, then the delivery rating. The second
     * bar is hidden when both are given or feedback is off.
     */
    private fun bindRatingSection(holder: OrderViewHolder,order: MyOrderModel,itemPosition: Int){
        val csatHistoryLayout = holder.binding.csatHistoryLayout
        ViewUtils.showView(csatHistoryLayout.rootLayout)
        setCsatMargins(csatHistoryLayout.clInnerHistory)
        ViewUtils.hide(csatHistoryLayout.viewDetailCsatStripe)
        ViewUtils.showView(csatHistoryLayout.viewCsatStripe)
        // Returns early here, so the second-bar logic below runs only for orders that already have
        // an overall rating.
        if (order.overallRating <= 0) {
            if(order.shouldShowFeedbackRating) {
                ViewUtils.hide(csatHistoryLayout.seperatorRating)
                ViewUtils.hide(csatHistoryLayout.foodLayout)
                CsatRatingBinder.setupEmptyRatingBar(csatHistoryLayout.emojiRatingBarOverall)
                CsatRatingBinder.bindOverallText(csatHistoryLayout.tvOverallText,isDefaultText = true,context = holder.binding.root.context,isComingFromListing = true,csatHistoryLayout.rootLayout,csatHistoryLayout.tvFoodDeliveryText)
                setRatingListener(csatHistoryLayout.emojiRatingBarOverall,order,itemPosition)
            }else {
                ViewUtils.hide(csatHistoryLayout.rootLayout)
            }
            return
        }

        ViewUtils.showView(csatHistoryLayout.seperatorRating)
        ViewUtils.showView(csatHistoryLayout.foodLayout)
        CsatRatingBinder.setupRatingBar(csatHistoryLayout.emojiRatingBarFoodDelivery)
        CsatRatingBinder.bindRatingBar(csatHistoryLayout.emojiRatingBarOverall,order.overallRating,isComeFromListing = true,ratingTags)
        CsatRatingBinder.bindOverallText(csatHistoryLayout.tvOverallText, isDefaultText = false, context = holder.binding.root.context, isComingFromListing = true,csatHistoryLayout.rootLayout,csatHistoryLayout.tvFoodDeliveryText)

        if(order.shouldShowFeedbackRating) {
             // This branch and the next both call `showFoodRating`, so food is asked for whenever
             // `foodRatingProvided` is false, whatever the delivery state.
             if(!order.foodRatingProvided && !order.deliveryRatingProvided){
                 showFoodRating(holder)
            } else if(!order.foodRatingProvided){
                showFoodRating(holder)
            } else if(!order.deliveryRatingProvided) {
                 showDeliveryRating(holder,order.deliveryOrderType.deliveryTypeCode)
             }else {
                 ViewUtils.hide(csatHistoryLayout.foodLayout)
                 ViewUtils.hide(csatHistoryLayout.seperatorRating)
            }
            // The listener is attached even when both ratings are in and the second bar has just
            // been hidden.
            setRatingListener(csatHistoryLayout.emojiRatingBarFoodDelivery,order,itemPosition)
        }else {
            ViewUtils.hide(csatHistoryLayout.seperatorRating)
            ViewUtils.hide(csatHistoryLayout.foodLayout)
        }
    }

    /**
     * Side margins are 16dp and the bottom margin is 10dp, converted with `UtilKt.dpToPx`. Setting
     * `layoutParams` again makes the changed margins take effect.
     */
    private fun setCsatMargins(clCsatOrderParent: ConstraintLayout){
        val layoutParam = clCsatOrderParent.layoutParams
        val marginParams = layoutParam as ViewGroup.MarginLayoutParams
        marginParams.setMargins(UtilKt.dpToPx(16),UtilKt.dpToPx(0),UtilKt.dpToPx(16),UtilKt.dpToPx(10))
        clCsatOrderParent.layoutParams = marginParams
    }

    /**
     * `order` and `itemPosition` are captured when the row is bound, not when the tap happens. The
     * last flag is true only when an overall rating exists and food is already rated, which is
     * when the second bar is asking about delivery. An overall rating of 0 always gives false.
     */
    private fun setRatingListener(emojiRatingBar: EmojiRatingBar,order: MyOrderModel,itemPosition: Int){
        emojiRatingBar.apply {
            setRateClickListener(object : EmojiRatingBar.RateClickListener{
                override fun onRateClicked(rating: Int) {
                    if(order.overallRating > 0 && order.foodRatingProvided) {
                       callback.onRatingSelected(order,itemPosition,rating,true)
                    } else {
                        callback.onRatingSelected(order,itemPosition,rating,false)
                    }
                }
            })
        }
    }

    /**
     * Runs on every bind of a row whose order has an SG widget, so the impression event below is
     * sent each time such a row is bound or rebound.
     */
    private fun bindSgWidget(holder: OrderViewHolder, order: MyOrderModel) {
        val widgetBinding = holder.binding.sgOneClickLayout

        ViewUtils.showView(widgetBinding.root)

        // Make button text bold
        widgetBinding.buttonClaimSg.typeface = Typeface.DEFAULT_BOLD

        // Bind values
        ViewUtils.setTextOrHtml(widgetBinding.tvSgTitle, order.oneClickSgWidget.text)
        ViewUtils.setTextOrHtml(widgetBinding.tvSgValidity, order.oneClickSgWidget.validTillText())

        SgOneClickEventManager.getInstance().sendRefundEvent(
            userAction = SgOneClickEventManager.EventType.IMPRESSION.value.lowercase(),
            serviceGuaranteeMins = order.oneClickSgWidget?.timeServiceGuarantee?.type,
            sgRefundAmount = order.oneClickSgWidget?.timeServiceGuarantee?.amount,
            screenName = SgOneClickEventManager.EventType.MY_ORDERS_SCREEN.value,
            eventName = SgOneClickEventManager.EventType.SG_REFUND_IMPRESSION.value
        )
    }

    /**
     * The order type is upper-cased before matching. "IRCTC" or "d"/"D" gives the delivery prompt,
     * a null type gives an empty label, and any other type gives the service prompt.
     */
    private fun showDeliveryRating(holder: OrderViewHolder,orderType: String?) {
        holder.binding.csatHistoryLayout.emojiRatingBarFoodDelivery.visibility = View.VISIBLE
        holder.binding.csatHistoryLayout.tvFoodDeliveryText.visibility = View.VISIBLE
        holder.binding.csatHistoryLayout.tvFoodDeliveryText.text =
            when (orderType?.uppercase()) {
                null -> ""
                "IRCTC",
                "D" -> context.getString(R.string.rate_delivery)
                else -> context.getString(R.string.rate_service)
            }
    }

    private fun showFoodRating(holder: OrderViewHolder) {
        holder.binding.csatHistoryLayout.emojiRatingBarFoodDelivery.visibility = View.VISIBLE
        holder.binding.csatHistoryLayout.tvFoodDeliveryText.visibility = View.VISIBLE
        holder.binding.csatHistoryLayout.tvFoodDeliveryText.text = context.getString(R.string.rate_food)
    }

    /**
     * Appends a placeholder model at the end and reports an insert at the last index.
     * `removeLoader` later finds the row through `isLoaderType`.
     */
    fun addLoader() {
        orders.add(MyOrderModel(true))
        notifyItemInserted(orders.size - 1)
    }

    /**
     * When the list is empty, a new list replaces it, so the list first passed in is no longer
     * shared. The insert range starts at the old size: 10 orders plus 5 new ones reports an insert
     * at 10 with count 5.
     */
    fun appendOrders(list: ArrayList<MyOrderModel>) {
        if (orders.isEmpty()) {
            mOrderList = arrayListOf()
        }
        orders.addAll(list)
        notifyItemRangeInserted(orders.size - list.size, list.size)
    }

    override fun getItemCount(): Int = orders.size

    interface OrderActionListener {
        fun onTrackOrderClicked(order: MyOrderModel,position: Int)
        fun onReorderClicked(order: MyOrderModel,position: Int)
        fun onClaimSgClicked(order: MyOrderModel,position: Int)
        fun onSupportClicked(order: MyOrderModel,position: Int)
        fun onRatingSelected(order: MyOrderModel, position: Int, selectedRating: Int,isComeFromDelivery : Boolean)
    }


    /**
     * 1 means a loader row and 0 an order row. These values must match the cases in
     * `onCreateViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        return if (orders[position].isLoaderType) 1 else 0
    }

    /**
     * Scans the whole list and keeps the last index whose entry is a loader, so only that one row
     * is removed. If none is found, the index stays -1 and nothing changes.
     */
    fun removeLoader() {
        var position = -1
        for (i in orders.indices) {
            if (orders[i].isLoaderType) {
                position = i
            }
        }
        if (position > -1) {
            orders.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * The old list is cleared before the passed list is adopted without copying, and then every
     * row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceOrders(list: ArrayList<MyOrderModel>) {
        if (orders.isNotEmpty()) {
            orders.clear()
        }
        mOrderList = list
        notifyDataSetChanged()
    }

    /**
     * Loader holders fall through with no binding work. Any exception is logged under `TAG`, and
     * the row may then stay only partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is OrderViewHolder) {
                val model = orders[position]

                // Every branch below both shows and hides its views, because a recycled row may
                // still show the state of the order it held before.
                if (model.isIrctcAdvanceInProgress()) {
                    ViewUtils.showView(holder.binding.irctcOrderLayout)
                    val station = model.getStationName()
                    holder.binding.irctcDeliveryMessage.text =
                        context.getString(R.string.irctc_delivery_message, station)
                } else {
                    ViewUtils.hide(holder.binding.irctcOrderLayout)
                }

                holder.binding.title.text = model.getOrderTypeLabel(context)
                holder.binding.orderNo.text = context.getString(
                    R.string.order_no_item, model.store.orderId
                )
                holder.binding.dateTime.text = model.getOrderTimeText(context)

                addItemViews(model.items, holder)

                // An effective net price of exactly 0F falls back to `netPrice`. For example, an
                // effective price of 0F with a net price of 450F shows "450.0" through the
                // `currency_value` format.
                if (model.effectiveNetPrice == 0F) {
                    holder.binding.amount.text =
                        context.getString(R.string.currency_value, model.netPrice.toString())
                } else {
                    holder.binding.amount.text =
                        context.getString(R.string.currency_value, model.effectiveNetPrice.toString())
                }

                ViewUtils.setVisibleOrGone(holder.binding.activeOrderStripe, model.isCurrentOrder())

                // Active orders show the track button in place of reorder. Finished orders show
                // the reverse.
                if (model.isActiveOrder()) {
                    ViewUtils.showView(holder.binding.btnTrackOrder)
                    ViewUtils.hide(holder.binding.btnReOrder)
                } else {
                    ViewUtils.hide(holder.binding.btnTrackOrder)
                    ViewUtils.showView(holder.binding.btnReOrder)
                }
                holder.binding.orderStatusTag.setStatus(model.getOrderStatusTag())

            if (model.hasRefundMessage()) {
                    holder.binding.amountStatus.text = model.getRefundMessageText(context)
                    ViewUtils.showView(holder.binding.amountStatus)
                } else  {
                    ViewUtils.hide(holder.binding.amountStatus)
                }

                // The rating strip is built only for delivered or picked-up orders. For any other
                // status it is hidden.
                if(model.getOrderStatusTag() == OrderStatusTag.OrderStatus.DELIVERED
                    || model.getOrderStatusTag() == OrderStatusTag.OrderStatus.PICKED_UP) {
                    bindRatingSection(holder,model,position)
                } else {
                    ViewUtils.hide(holder.binding.csatHistoryLayout.rootLayout)
                }

                if (model.oneClickSgWidget != null) {
                    bindSgWidget(holder, model)
                } else {
                    ViewUtils.hide(holder.binding.sgOneClickLayout.root)
                }
            }

        } catch (e: java.lang.Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Unknown view types fall back to a normal order row rather than failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = OrderHistoryRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                OrderViewHolder(binding)
            }

            1 -> {
                val binding = OrderHistoryLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LoaderViewHolder(binding)
            }

            else -> {
                val binding = OrderHistoryRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                OrderViewHolder(binding)
            }
        }
    }

    inner class LoaderViewHolder(private val binding: OrderHistoryLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Listeners are set once in `init`. Each one reads `absoluteAdapterPosition` at tap time, so
     * it reports whatever order the holder currently shows.
     */
    inner class OrderViewHolder(val binding: OrderHistoryRowBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.cardRoot.setOnClickListener { onCardClick(it) }
            binding.btnTrackOrder.setOnClickListener {
                onActionClick(it)
            }
            // The reorder button goes through `onHelpClick`, which calls `onReorderClicked`.
            binding.btnReOrder.setOnClickListener { onHelpClick(it) }
            binding.csatHistoryLayout.tvOverallText.setOnClickListener { onRateClick(it) }

            // The SG claim button is wired through `ViewUtils.setSafeClickListener` with the value
            // 500. Like the other taps, it ignores a tap when the holder has no adapter position.
            ViewUtils.setSafeClickListener(binding.sgOneClickLayout.buttonClaimSg, 500) {
                // `NO_POSITION` occurs while the row is being removed or a layout is pending.
                // Indexing `orders` with it would throw.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSafeClickListener
                val sgOrders = orders[absoluteAdapterPosition]
                callback.onClaimSgClicked(sgOrders,absoluteAdapterPosition)
            }

        }

        /**
         * A card tap on an ongoing order opens tracking. On any other order it opens support.
         */
        private fun onCardClick(view: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            if (orders[absoluteAdapterPosition].isOngoingOrder()) {
                callback.onTrackOrderClicked(orders[absoluteAdapterPosition],absoluteAdapterPosition)
            } else {
                callback.onSupportClicked(orders[absoluteAdapterPosition],absoluteAdapterPosition)
            }
        }

        /**
         * The track button sends IRCTC advance orders that are still in progress to support
         * instead of tracking.
         */
        private fun onActionClick(view: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            val order = orders[absoluteAdapterPosition]
            if (order.isIrctcAdvanceInProgress()) {
                callback.onSupportClicked(orders[absoluteAdapterPosition],absoluteAdapterPosition)
            } else {
                callback.onTrackOrderClicked(orders[absoluteAdapterPosition],absoluteAdapterPosition)
            }
        }

        private fun onHelpClick(view: View) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            callback.onReorderClicked(orders[absoluteAdapterPosition],absoluteAdapterPosition)
        }

        /**
         * A tap on the overall-rating text reports a rating of 0 with the flag false, unlike bar
         * taps, which pass the chosen value.
         */
        private fun onRateClick(view: View?) {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return
            callback.onRatingSelected(orders[absoluteAdapterPosition],absoluteAdapterPosition,0,false)
        }

    }
}
