/*
 * Keeps a list of order ids in preferences under "notification_order_ids" and sends analytics
 * events through JFlEvents. saveOrderId stores an order id and sends a receive event only the
 * first time that id appears, while removeOrderId and clearOrderIds take ids back out, and
 * clearOrderIds also clears OrderStageStore. The three track methods build a general event from an
 * optional user action, order status and order id, and they log failures instead of throwing them.
 * One lazily created instance is shared through getInstance and getSharedInstance.
 */
package com.Bralenor.livenotifications.presentation.events

import android.content.Context
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.livenotifications.data.LiveNotificationData
import com.Bralenor.livenotifications.presentation.util.OrderStageStore
import com.Bralenor.livenotifications.presentation.util.orderStateToName
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil

class LiveNotificationsEventManager {

    /**
     * CLICK, IMPRESSION and DISMISS are user-action values, while EVENT_NAME is the default event
     * name used by trackOrderEvent and trackUserEvent.
     */
    enum class EventType(val value: String) {
        CLICK("Click"),
        EVENT_NAME("live_tracking"),
        IMPRESSION("Impression"),
        DISMISS("Dismiss")

    }

    /**
     * Reads the stored list on every call, with an empty list when nothing is stored, so callers
     * change the returned list and write it back themselves.
     */
    fun getTheOrderIds(context: Context) =
        PrefUtil.getStringList(context, "notification_order_ids", arrayListOf())


    private fun containsOrderId(context: Context, orderId: String): Boolean {
        val orderIds = getTheOrderIds(context)
            return orderIds.contains(orderId)
    }

    fun clearOrderIds(context: Context) {
        try {
            PrefUtil.remove2(context, "notification_order_ids")
            OrderStageStore.clearOrderStages(context)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    fun saveOrderId(notificationData: LiveNotificationData, context: Context) {
        try {
            // takeIf drops null ids and ids already stored. For example, if ["A"] is stored, "A"
            // does nothing, while "B" sends the event and stores ["A","B"].
            notificationData.orderId?.takeIf { !containsOrderId(context, it) }?.let { orderId ->
                trackSimpleEvent(orderId =  orderId)
                val orderIds = getTheOrderIds(context)
                orderIds.add(orderId)
                PrefUtil.setStringList(context, "notification_order_ids", orderIds)
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    companion object {
        private var instance: LiveNotificationsEventManager? = null
        private val tag = LiveNotificationsEventManager::class.java.simpleName

        private fun setInstance(eventsManager: LiveNotificationsEventManager?) {
            instance = eventsManager
        }

        /**
         * Creates the instance on the first call and returns that same object on later calls.
         */
        fun getInstance(): LiveNotificationsEventManager {
            if (null == instance) {
                setInstance(LiveNotificationsEventManager())
            }
            return instance!!
        }

        @JvmStatic
        fun getSharedInstance(): LiveNotificationsEventManager {
            return getInstance()
        }
    }

    fun trackSimpleEvent(
        eventName: String  = "live_tracking_receive",
        orderId: String? = null,
    ) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setOrderId(orderId)
                .sendEvent(eventName)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * Same as trackUserEvent except for the default user action ("Click" here) and the order of
     * the parameters, and in both the raw status goes through orderStateToName before it is sent.
     */
    fun trackOrderEvent(
        userAction: String? = EventType.CLICK.value,
        eventName: String = EventType.EVENT_NAME.value,
        orderId: String? = null,
        orderStatus: String? = null,
    ) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setUserAction(userAction)           // e.g. "Click"
                .setOrderStatus(orderStatus.orderStateToName())
                .setOrderId(orderId)
                .sendEvent(eventName)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }
    fun trackUserEvent(
        userAction: String? = EventType.DISMISS.value,
        orderId: String? = null,
        orderStatus: String? = null,
        eventName: String = EventType.EVENT_NAME.value,
    ) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                .setUserAction(userAction)           // e.g. "Click"
                .setOrderStatus(orderStatus.orderStateToName())
                .setOrderId(orderId)
                .sendEvent(eventName)
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

    /**
     * Rewrites the list only when the id is present, and List.remove deletes just the first
     * matching entry.
     */
    fun removeOrderId(orderId: String?, context: Context) {
        try {
            orderId?.let { if (containsOrderId(context, it)) {
                val orderIds = getTheOrderIds(context)
                orderIds.remove(orderId)
                PrefUtil.setStringList(
                    context,
                    "notification_order_ids",
                    orderIds
                )
            } }
        } catch (e: Exception) {
            AppLogger.instance.logError(tag, throwable = e)
        }
    }

}
