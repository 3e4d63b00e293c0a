/*
 * Groups helpers for the next-gen order tracking flow: opening the tracking screen through a deep
 * link, formatting and measuring distances, reading A/B variant flags and reading the store phone
 * number. The object keeps no state of its own. The variant flags re-read XLabsImplementation and
 * log the value on every access, so they reflect the experiment state at the moment of the call.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context
import android.location.Location
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.models.Link
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import java.math.RoundingMode
import kotlin.math.absoluteValue

object NextGenOrderTrackingUtil {

    /**
     * Wraps action, trackingId (as href) and source in a single Link and passes it to
     * Util.openDeeplink. Any exception is passed to Util.logCrash and not rethrown, so callers get
     * no signal of failure.
     */
    fun openNextGenPostOrderActivity(context: Context = MyApplication.getInstance(),
                                     action: String = "ng_post_order",
                                     trackingId: String? = null,
                                     source: String? = null) {
        try {
            val alLinks = ArrayList<Link?>()
            alLinks.add(Link().also {
                it.action = action
                it.href = trackingId
                it.source = source
            })

            Util.openDeeplink(alLinks, context, "")

        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Fun to format the amount value to 2 decimal and return value in string
     * @receiver Double
     */
    fun Double?.formatNumber(): String {
        // Null gives "0". Otherwise the value is rounded half-up to two places and its trailing
        // zeros are stripped: 3.456 becomes "3.46", 2.50 becomes "2.5", and 100.0 becomes "100"
        // because toPlainString avoids exponent form.
        var rideDistanceString: String
        rideDistanceString = if (this == null) {
            "0"
        } else {
            // Round to 2 decimal places and remove trailing zeros
            java.math.BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                .toPlainString()
        }
        if (rideDistanceString.contains(".00")) {
            rideDistanceString = rideDistanceString.substringBefore(".")
        }
        return rideDistanceString
    }

    /**
     * Returns the straight-line distance in kilometres, rounded up to one decimal, or null if any
     * coordinate is missing. For example, 1234 m gives 1.234 and then 1.3, and 50 m gives 0.1.
     */
    fun getDistance(startLat: Double?, startLang: Double?, endLat: Double?, endLang: Double?): Float? {
        if (startLat != null && startLang != null && endLat != null && endLang != null) {
            val startLatLong = Location("").also {
                it.latitude = startLat
                it.longitude = startLang
            }
            val destinationLatLong = Location("").also {
                it.latitude = endLat
                it.longitude = endLang
            }
            return java.math.BigDecimal((startLatLong.distanceTo(destinationLatLong) / 1000).toString()).setScale(1, RoundingMode.UP).toFloat().absoluteValue
        }
        return null
    }

    /**
     * True for either variant that carries the extreme-delay tag; false when no variant is set.
     */
    val nGPostOrderExtremeDelayVariant: Boolean
        get() {
            DominosLog.logInfo("post_order_ab ", "extreme delay variant:" + XLabsImplementation.getInstance().postOrderDelayVariant?.name)
            return XLabsImplementation.getInstance().postOrderDelayVariant == XLabsState.PostOrderDelayVariant.NG_POST_ORDER_DELAY_WITH_EXTREME_DELAY_TAG || XLabsImplementation.getInstance().postOrderDelayVariant == XLabsState.PostOrderDelayVariant.NG_POST_ORDER_NO_DELAY_WITH_EXTREME_DELAY_TAG
        }

    /**
     * True for either no-delay variant, with or without the extreme-delay tag.
     */
    val nGPostOrderHideDelayTagVariant: Boolean
        get() {
            DominosLog.logInfo("post_order_ab ", "delay tag:" + XLabsImplementation.getInstance().postOrderDelayVariant?.name)
            return XLabsImplementation.getInstance().postOrderDelayVariant == XLabsState.PostOrderDelayVariant.NG_POST_ORDER_NO_DELAY_WITH_EXTREME_DELAY_TAG || XLabsImplementation.getInstance().postOrderDelayVariant == XLabsState.PostOrderDelayVariant.NG_POST_ORDER_NO_DELAY_WITHOUT_EXTREME_DELAY_TAG
        }

    val nGPostOrderVariant: Boolean
        get() {
            DominosLog.logInfo("post_order_ab ", "old vs new:" + XLabsImplementation.getInstance().postOrderVariant?.name)
            return XLabsImplementation.getInstance().postOrderVariant == XLabsState.PostOrderTrackVariant.NG_POST_ORDER
        }

    /**
     * Returns null when the response, its order summary or its store is missing; otherwise returns
     * the store's phoneNumber, which may itself be null.
     */
    fun getStoreMobileNumber(trackOrderResponse: TrackOrderResponse?): String? {
        trackOrderResponse?.let { order ->
            order.orderSummary?.let { orderSummary ->
                orderSummary.store?.let { store ->
                    return store.phoneNumber
                }
            }
        }
        return null
    }
}
