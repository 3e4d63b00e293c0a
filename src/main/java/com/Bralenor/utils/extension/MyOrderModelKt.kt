/*
 * Extension functions that turn a MyOrderModel, or a raw delivery-type code string, into display
 * values for order lists: timestamps, type labels, status text and tags, icons, bold spans, item
 * counts and payment labels. Most of them branch on the uppercased delivery type code ("D", "P",
 * "CURB", "DINEIN", "IRCTC"). Status functions read the numeric orderCurrentState while
 * currentOrder is true and the orderStatus string otherwise. getOrderStatusText and
 * getOrderStatusTag test their conditions in the same order, so a text and a tag for one order
 * come from the same branch. The functions share no state and only read the model and Context
 * resources.
 */
package com.Bralenor.utils.extension

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.ImageView
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.myorderhistory.OrderStatusTag.OrderStatus
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

/**
 * A positive delivery timestamp wins; zero or a negative value falls back to the order time, e.g.
 * deliveryTimeStamp 0 and orderTimeStamp 500 give 500.
 */
fun MyOrderModel.getDeliveryOrOrderTime(): Long {
    val d = deliveryTimeStamp
    return if (d > 0) d else orderTimeStamp
}

/**
 * Same fallback rule as the delivery time: a cancel time of 0 or less returns the order time.
 */
fun MyOrderModel.getCancelOrOrderTime(): Long {
    val c = cancelTimeStamp
    return if (c > 0) c else orderTimeStamp
}

fun MyOrderModel.getAdvanceOrderTimeStamp(): Long {
    return advanceOrderTimeStamp
}

fun MyOrderModel.getOrderTimeStamp(): Long {
    return orderTimeStamp
}

/**
 * With no IRCTC details the result is empty; otherwise it is the train label.
 */
fun MyOrderModel.getIrctcDetailsSummary(): String {
    irctcDetails ?: return ""
    return irctcDetails.trainLabel
}

/**
 * The IRCTC flag is checked before the type code. The code is uppercased so "d" matches "D", and a
 * null type, an empty code or an unknown code all give "".
 */
fun MyOrderModel.getOrderTypeLabel(context: Context): String {
    if (isIrctcOrder()) return context.getString(R.string.title_irctc)

    return deliveryOrderType
        ?.takeIf { StringUtils.isNotEmpty(it.deliveryTypeCode) }
        ?.deliveryTypeCode
        ?.uppercase()
        ?.let { code ->
            when (code) {
                "D" -> context.getString(R.string.text_delivery)
                "P" -> context.getString(R.string.text_takeway)
                "CURB" -> context.getString(R.string.title_drive_n_pick)
                "DINEIN" -> context.getString(R.string.text_dinein)
                "IRCTC" -> context.getString(R.string.title_irctc)
                else -> ""
            }
        } ?: ""
}

/**
 * The receiver is the type code itself, and an empty code returns "" before uppercasing. Unlike
 * getOrderTypeLabel, "P" and "DINEIN" use takeaway_dash and dine_in_cap, and isComingFromWidget
 * changes only the IRCTC label.
 */
fun String.getDeliveryTypeLabel(context: Context, isComingFromWidget: Boolean): String =
    takeIf { StringUtils.isNotEmpty(it) }?.uppercase()?.let { code ->
        when (code) {
            "D" -> context.getString(R.string.text_delivery)
            "P" -> context.getString(R.string.takeaway_dash)
            "CURB" -> context.getString(R.string.title_drive_n_pick)
            "DINEIN" -> context.getString(R.string.dine_in_cap)
            "IRCTC" -> if (isComingFromWidget) context.getString(R.string.irctc_delivery) else context.getString(
                R.string.title_irctc
            )

            else -> ""
        }
    } ?: ""

/**
 * A missing type or empty code falls through to the pending icon, the same as an unknown code.
 */
fun MyOrderModel.getDeliveryTypeIcon(): Int {
    return deliveryOrderType?.takeIf { StringUtils.isNotEmpty(it.deliveryTypeCode) }
        ?.deliveryTypeCode?.uppercase()
        ?.let { code ->
            // Delivery and IRCTC orders keep the pending icon; pickup-style orders use the picked icon.
            when (code) {
                "D" -> R.drawable.ic_order_delivered_pending
                "P" -> R.drawable.ic_order_picked_new
                "CURB" -> R.drawable.ic_order_picked_new
                "DINEIN" -> R.drawable.ic_order_picked_new
                "IRCTC" -> R.drawable.ic_order_delivered_pending
                else -> R.drawable.ic_order_delivered_pending
            }
        } ?: R.drawable.ic_order_delivered_pending
}

/**
 * Branches are tested top to bottom and the first match wins, so a current order ignores
 * orderStatus even when it is "SUCCESS".
 */
fun MyOrderModel.getOrderStatusText(context: Context): String = when {
    // States 1, 2, 4, 5 and 9 have their own text; any other number, such as 3, shows the
    // confirmed text.
    currentOrder -> when (orderCurrentState) {
        1 -> context.getString(R.string.text_confirmed)
        2 -> context.getString(R.string.text_being_baked_without_next_line)
        // State 4 splits by type: pickup-style codes read as ready, and any other code, including
        // a null type, reads as dispatched.
        4 -> when (deliveryOrderType?.deliveryTypeCode?.uppercase()) {
            "P", "DINEIN", "CURB" -> context.getString(R.string.text_order_is_ready)
            else -> context.getString(R.string.text_dispatched)
        }

        5 -> context.getString(R.string.text_cancelled)
        9 -> context.getString(R.string.text_delivered)
        else -> context.getString(R.string.text_confirmed)
    }

    // && binds tighter than ||, so this means (advanceOrder && advanceOrderInProgress) ||
    // (irctcOrder && advanceOrderInProgress).
    advanceOrder && advanceOrderInProgress || irctcOrder && advanceOrderInProgress -> context.getString(
        R.string.advance_order_txt
    )

    // On success, "D" and "IRCTC" read as delivered and every other or null type reads as picked
    // up.
    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "SUCCESS", ignoreCase = true
    ) -> when (deliveryOrderType?.deliveryTypeCode?.uppercase()) {
        "D", "IRCTC" -> context.getString(R.string.text_delivered)
        else -> context.getString(R.string.picked_up_state)
    }

    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "FAILED", ignoreCase = true
    ) -> context.getString(R.string.failed_title)

    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "CANCELLED", ignoreCase = true
    ) -> context.getString(R.string.text_cancelled)

    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "PENDING", ignoreCase = true
    ) -> context.getString(R.string.order_placed_state)

    else -> ""
}

/**
 * The branch order matches getOrderStatusText. The tag adds two splits the text lacks: a
 * reached-gate tag for dispatched orders and an awaited tag for successful ones.
 */
fun MyOrderModel.getOrderStatusTag(): OrderStatus = when {
    currentOrder -> when (orderCurrentState) {
        1 -> OrderStatus.CONFIRMED
        2 -> OrderStatus.BEING_BAKED
        // For non-pickup state-4 orders, a nextGenOrderState of "REACHED_GATE" (any case) gives
        // ORDER_REACHED_GATE, and any other value gives DISPATCHED.
        4 -> when (deliveryOrderType?.deliveryTypeCode?.uppercase()) {
            "P", "DINEIN", "CURB" -> OrderStatus.ORDER_READY
            else -> if (nextGenOrderState.equals(
                    "REACHED_GATE", ignoreCase = true
                )
            ) OrderStatus.ORDER_REACHED_GATE else OrderStatus.DISPATCHED
        }

        5 -> OrderStatus.CANCELED
        9 -> OrderStatus.DELIVERED
        else -> OrderStatus.CONFIRMED
    }

    advanceOrder && advanceOrderInProgress || irctcOrder && advanceOrderInProgress -> OrderStatus.ADVANCE

    // orderStatusAwaited overrides the delivered and picked-up split. The lambda that is invoked
    // at once only yields the uppercased type code.
    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "SUCCESS", ignoreCase = true
    ) -> if (this.orderStatusAwaited) OrderStatus.ORDER_STATUS_AWAITED else when ({
        deliveryOrderType?.deliveryTypeCode?.uppercase()
    }()) {
        "D", "IRCTC" -> OrderStatus.DELIVERED
        else -> OrderStatus.PICKED_UP
    }

    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "FAILED", ignoreCase = true
    ) -> OrderStatus.FAILED

    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "CANCELLED", ignoreCase = true
    ) -> OrderStatus.CANCELED

    StringUtils.isNotEmpty(orderStatus) && orderStatus.equals(
        "PENDING", ignoreCase = true
    ) -> OrderStatus.PLACED

    else -> OrderStatus.NA
}

/**
 * The receiver is the type code. Each known code fills order_hash with the type label and orderId;
 * a null orderId is passed into the format unchanged, and an empty or unknown code returns "".
 */
fun String.getOrderHashLabel(context: Context, orderId: String?): String {
    if (!StringUtils.isNotEmpty(this)) return ""
    val code = uppercase()
    return when (code) {
        "D" -> context.getString(
            R.string.order_hash, context.getString(
                R.string.text_delivery
            ), orderId
        )

        "P" -> context.getString(R.string.order_hash, context.getString(R.string.takeaway_dash), orderId)
        "CURB" -> context.getString(
            R.string.order_hash, context.getString(
                R.string.title_drive_n_pick
            ), orderId
        )

        "DINEIN" -> context.getString(
            R.string.order_hash, context.getString(
                R.string.dine_in_cap
            ), orderId
        )

        "IRCTC" -> context.getString(
            R.string.order_hash, context.getString(
                R.string.title_irctc
            ), orderId
        )

        else -> ""
    }
}

/**
 * The whole body sits in try, so any exception thrown while formatting returns "".
 */
fun MyOrderModel.getOrderTimeText(context: Context): String {
    return try {
        // Scheduled wording is reachable only for current orders or advance orders in progress.
        // IRCTC orders are handled first and use the advance timestamp whatever their type code.
        if (currentOrder || advanceOrderInProgress) {
            if (isIrctcOrder()) return context.getString(
                R.string.schedule_delivery_message, DateUtil.formatDateTime24h(
                    getAdvanceOrderTimeStamp()
                )
            )

            // A current order that is not an advance order skips this block and gets the plain
            // order time at the end. "P" and "CURB" share the takeaway message, and an unknown
            // code gives the bare order time.
            if (advanceOrder) {
                return when (deliveryOrderType?.deliveryTypeCode?.uppercase()) {
                    "D" -> context.getString(
                        R.string.schedule_delivery_message, DateUtil.formatDateTime24h(
                            getAdvanceOrderTimeStamp()
                        )
                    )

                    "P" -> context.getString(
                        R.string.schedule_takeaway_message, DateUtil.formatDateTime24h(
                            getAdvanceOrderTimeStamp()
                        )
                    )

                    "CURB" -> context.getString(
                        R.string.schedule_takeaway_message, DateUtil.formatDateTime24h(
                            getAdvanceOrderTimeStamp()
                        )
                    )

                    "IRCTC" -> context.getString(
                        R.string.schedule_delivery_message, DateUtil.formatDateTime24h(
                            getAdvanceOrderTimeStamp()
                        )
                    )

                    "DINEIN" -> context.getString(
                        R.string.schedule_dine_in_message, DateUtil.formatDateTime24h(
                            getAdvanceOrderTimeStamp()
                        )
                    )

                    else -> DateUtil.formatDateTime24h(orderTimeStamp)
                }
            }
        } else if (orderStatus.equals("SUCCESS", ignoreCase = true)) {
            // Each of these status branches returns the same formatted order time as the final
            // fall-through line.
            return DateUtil.formatDateTime24h(orderTimeStamp)
        } else if (orderStatus.equals("FAILED", ignoreCase = true) || orderStatus.equals(
                "CANCELLED", ignoreCase = true
            )
        ) {
            return DateUtil.formatDateTime24h(orderTimeStamp)
        } else if (orderStatus.equals("PENDING", ignoreCase = true)) {
            return DateUtil.formatDateTime24h(orderTimeStamp)
        }
        // Reached by current non-advance orders and by any status not named above, including null.
        DateUtil.formatDateTime24h(orderTimeStamp)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Joins the label of each payment entry with " & "; entries labelled Card and Wallet give "Card &
 * Wallet". The order follows the map's key iteration, and a null map gives "".
 */
fun MyOrderModel.getPaymentLabels(): String {
    if (paymentResponse != null) {
        val keys = paymentResponse.keys
        val paymentLabels: MutableList<String?> = ArrayList()
        for (key in keys) {
            val paymentType = paymentResponse[key]
            paymentLabels.add(paymentType?.paymentLabel)
        }
        return TextUtils.join(" & ", paymentLabels)
    }
    return ""
}

/**
 * Returns fixed English strings rather than resources. Delivered covers "D" and "IRCTC", picked up
 * covers every other type, and any status other than SUCCESS or FAILED reads as canceled.
 */
fun MyOrderModel.getFinalStatusText(): String {
    return if (orderStatus.equals("SUCCESS", ignoreCase = true)) {
        if (deliveryOrderType != null && deliveryOrderType!!.deliveryTypeCode.equals("D", ignoreCase = true)) {
            "Order Delivered"
        } else if (deliveryOrderType != null && deliveryOrderType!!.deliveryTypeCode.equals(
                "IRCTC", ignoreCase = true
            )
        ) {
            "Order Delivered"
        } else {
            "Order Picked Up"
        }
    } else if (orderStatus.equals("FAILED", ignoreCase = true)) {
        "Order Failed"
    } else {
        "Order Canceled"
    }
}

/**
 * Uses the same three-way status split as getFinalStatusText.
 */
fun MyOrderModel.getRefundTypeLabel(): String {
    return if (orderStatus.equals("SUCCESS", ignoreCase = true)) {
        "AOD Refund"
    } else if (orderStatus.equals("FAILED", ignoreCase = true)) {
        "Failed Refund"
    } else {
        "Canceled Refund"
    }
}

/**
 * A non-empty formatted address is used as is; otherwise Util.formatStoreAddress builds the text
 * from the address object.
 */
fun MyOrderModel.getDeliveryAddressText(): String =
    if (StringUtils.isNotEmpty(deliveryAddress.formatted_address)) deliveryAddress.formatted_address else Util.formatStoreAddress(
        deliveryAddress
    )

/**
 * A null store or an empty orderId gives "".
 */
fun MyOrderModel.getStoreOrderId() = store?.takeIf { StringUtils.isNotEmpty(it.orderId) }?.orderId.orEmpty()

/**
 * Prefers the address line, then the store name, then "".
 */
fun MyOrderModel.getStoreAddressText(): String = store?.let {
    when {
        StringUtils.isNotEmpty(it.addressLine) -> it.addressLine
        StringUtils.isNotEmpty(it.name) -> it.name
        else -> ""
    }
} ?: ""

fun MyOrderModel.getStationName(): String {
    if (irctcDetails != null && StringUtils.isNotEmpty(
            irctcDetails.stationName
        )
    ) {
        return irctcDetails.stationName
    }
    return ""
}

fun MyOrderModel.getRefundMessageText(context: Context): String =
    context.getString(R.string.refund_message, refundMessage)

/**
 * Bolds the whole station name. With no details or an empty name it returns an empty builder, not
 * null.
 */
fun MyOrderModel.buildStationNameSpan(): SpannableStringBuilder {
    return if (irctcDetails != null && StringUtils.isNotEmpty(irctcDetails.stationName)) {
        SpannableStringBuilder(irctcDetails.stationName).apply {
            setSpan(
                StyleSpan(Typeface.BOLD), 0, irctcDetails.stationName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        SpannableStringBuilder("")
    }
}

fun MyOrderModel.buildAdvanceDeliveryTimeSpan(): SpannableStringBuilder {
    // Only a positive delivery time is formatted; the bold span then covers the whole formatted
    // text.
    return if (advanceOrderDeliveryTime > 0) {
        val text = DateUtil.formatOrdinalDate(advanceOrderDeliveryTime)
        SpannableStringBuilder(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    } else {
        SpannableStringBuilder("")
    }
}

fun MyOrderModel.buildDeliveredToText(context: Context): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        append(Util.localizeFormat(context.getString(R.string.text_delivered_to)))
        append(" ")
        // The span is set on this SpannableString before it is appended, so only the customer name
        // is bold and the label stays plain.
        append(SpannableString(deliveryAddress.customer_address_name).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
    }
}

/**
 * Sums quantities rather than counting lines: two items with quantities 2 and 3 give 5. A null or
 * empty list gives 0.
 */
fun MyOrderModel.getTotalItemCount(): Int {
    if (!items.isNullOrEmpty()) {
        var totalQuantity = 0
        for (item in items) {
            totalQuantity += item.quantity
        }
        return totalQuantity
    }
    return 0
}
fun MyOrderModel.getItemCountText(context: Context): String {
    val itemCount = getTotalItemCount()
    // Only counts above 1 use the plural resource, so both 0 and 1 use the singular "item" string.
    return if (itemCount > 1) {
        context.getString(R.string.items, itemCount.toString())
    } else {
        context.getString(R.string.item, itemCount.toString())
    }
}

fun MyOrderModel.isOrderSuccessful(): Boolean {
    return orderStatus.equals("SUCCESS", ignoreCase = true)
}

fun MyOrderModel.isOngoingOrder(): Boolean {
    return currentOrder
}

fun MyOrderModel.isIrctcOrder(): Boolean {
    return irctcOrder
}

fun MyOrderModel.isActiveOrder(): Boolean {
    // Advance orders that are not IRCTC count as active only when currentOrder is set.
    return currentOrder || (irctcOrder && advanceOrderInProgress)
}

fun MyOrderModel.isIrctcAdvanceInProgress(): Boolean {
    return irctcOrder && advanceOrderInProgress
}

fun MyOrderModel.isCurrentOrder(): Boolean {
    return currentOrder
}

fun MyOrderModel.hasRefundMessage(): Boolean {
    return StringUtils.isNotEmpty(refundMessage)
}

fun MyOrderModel.buildCustomerNameSpan(): SpannableStringBuilder {
    return SpannableStringBuilder(deliveryAddress.customer_address_name).apply {
        setSpan(
            StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * A non-empty image URL is loaded into the view; a missing guarantee or an empty URL sets the
 * default drawable.
 */
fun MyOrderModel.loadTimeServiceImage(image: ImageView) {
    timeServiceGuarantee?.imageUrl?.takeIf { StringUtils.isNotEmpty(it) }?.let {
        Util.loadImageWithCrossFadeOrPlaceholder(it, image)
    } ?: image.setImageResource(R.drawable.ic_advance_order_default)
}
