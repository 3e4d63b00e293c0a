/*
 * Sends the IRCTC details analytics event, filling station, delivery date and delivery time from
 * the app-wide customer IRCTC detail when present.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.MyApplication
import com.Bralenor.nextGenCart.events.CartEventAction
import com.Bralenor.nextGenCart.events.CartEventCategory
import com.Bralenor.nextGenCart.events.CartEventName
import com.Bralenor.nextGenCart.util.DateFormatter

internal fun NextGenCartViewModel.onAnalyticEventIrctc() {
    val customerIrctcDetail = MyApplication.getInstance().customerIrctcDetail
    // All three stay null when no IRCTC detail is stored, and are sent as nulls.
    var orderDeliveryTime: String? = null
    var deliveryDate: String? = null
    var stationName: String? = null
    if (customerIrctcDetail != null) {
        // Both values come from the same deliveryDate timestamp: "HH:mm" gives the clock time, "d
        // MMM" the day and short month.
        orderDeliveryTime =
            DateFormatter.formatTimestampValue(customerIrctcDetail.deliveryDate, "HH:mm")
        deliveryDate =
            DateFormatter.formatTimestamp(customerIrctcDetail.deliveryDate, "d MMM")
        stationName = customerIrctcDetail.stationName
    }
    eventsManager.sendAnalyticEvent(
        CartEventName.IrctcDetails,
        CartEventCategory.Irctc,
        null,
        null,
        CartEventAction.Irctc,
        null, null, null,
        null,
        null, null, null, null, null, null,
        stationName,
        analyticsState.getSessionId(), deliveryDate, orderDeliveryTime, stationName,
    )
}
