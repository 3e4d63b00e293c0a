/*
 * Sends post-order tracking analytics through the general events builder of JFlEvents, using one
 * shared manager that is created lazily. sendOrderSuccessEvent turns an NGOrderDetails row into an
 * NGPostOrderEvent by flattening messages, item counts, status codes and ETA data into strings and
 * numbers. It then hands that event to sendPostOrderEvent, which copies every field onto the
 * builder and sends it under the event's name. The other methods send smaller time, status-error
 * and index events. Every send catches any Exception and logs it, so a failed event never reaches
 * the caller.
 */
package com.Bralenor.nextGenPostOrderTracking.events

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.orders.MyOrderModel
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderTimeEvent
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.presentation.widget.NgPostOrderWidgetViewHolder
import com.Bralenor.utils.AppLogger

class NextGenOrderTrackingEventManager {
    companion object{
        private val TAG: String = NextGenOrderTrackingEventManager::class.java.simpleName
        /**
         * Starts out uninitialised; getInstance checks isInitialized and fills it on first use, so
         * callers always get the same manager afterwards.
         */
        private lateinit var mEventManager: NextGenOrderTrackingEventManager

        fun getInstance(): NextGenOrderTrackingEventManager {
            if (!::mEventManager.isInitialized) {
                setInstance(NextGenOrderTrackingEventManager())
            }
            return mEventManager
        }

        private fun setInstance(mEventManager: NextGenOrderTrackingEventManager) {
            Companion.mEventManager = mEventManager
        }
    }

    /**
     * pos and size only end up inside the two index label strings. orderReceivedFeedback defaults
     * to an empty string when the caller has no feedback.
     */
    fun sendOrderSuccessEvent(orderRowData: NGOrderDetails, pos:Int, size:String, eventName: String, eventCategory:String, source:String, orderReceivedFeedback:String = "")
    {   try{
       val orderStatusData: NextGenOrderTrackingApiData? = orderRowData.orderStatusData
       var message = ""
       // Joins the tracking messages with a trailing separator, so ["A","B"] becomes "A;B;". A
       // null or empty list becomes "NA".
       if(orderStatusData?.etaWidget?.orderTrackingMessages?.messages!=null && orderStatusData.etaWidget.orderTrackingMessages.messages.isNotEmpty()){
               for (msg in orderStatusData.etaWidget.orderTrackingMessages.messages){
                   message += msg + ";"
               }
       }else{
           message = "NA"
       }
           val orderData:MyOrderModel?= orderRowData.orderData
           // Sums the quantity of every item: items of quantity 2 and 3 give 5, and null items
           // leave 0.
           var quantity = 0
           if (orderData?.items != null) {
               for (item in orderData.items) {
                   quantity += item.quantity
               }
           }
           var status = ""
           // Codes 1, 2 and 4 map to "Arriving in", 11 and 9 to "Arrived in", and 5 to
           // "Cancelled". A null or any other code falls to "Unknown".
           when (orderStatusData?.orderStatusCode) {
               "1", "2", "4" -> status = "Arriving in"
               "11", "9" -> status = "Arrived in"
               "5" -> status = "Cancelled"
               else -> status = "Unknown"
           }
           // The application's selected address id is sent as the tab name.
           val tabName = MyApplication.getInstance().selectedAddressId

        // The ETA widget's short message is preferred when present. Without it, code "9" gives
        // "delivered" and anything else gives "unknown". This includes a null code, because equals
        // on a null String? returns false.
        var orderTrackingType = orderStatusData?.etaWidget?.orderTrackingMessages?.shortMessage
        if(orderTrackingType==null){
            orderTrackingType = if(orderStatusData?.orderStatusCode.equals("9")){
                "delivered"
            }else{
                "unknown"
            }
        }
        var orderId=orderData?.orderId ?: "order id not available"
        // A missing order gives the placeholder id text and a net price of 0.0.
        var netPrice: Float=orderData?.netPrice ?: 0.0f
        // Only a time status of exactly "ON_TIME" counts as not delayed. A null or any other
        // status reports "yes".
        var delayStatus=if(orderStatusData?.etaWidget?.eta?.timeStatus.equals("ON_TIME")){
            "no"
        }else {
            "yes"
        }

        var serviceGuaranteeMins = orderData?.timeServiceGuarantee?.type
        // toString on a missing ETA yields the text "null" rather than a null value.
        var etaDeliveryTime = orderStatusData?.etaWidget?.eta?.eta.toString()
        // The sgFulfilled value as text, or "NA" when it is absent.
        var serviceGuaranteeFulfillment=orderStatusData?.sgFulfilled?.toString() ?: "NA"
        // With size "3" and pos 1, totalIndex gets "Active Order Count 3" and indexOnPath gets
        // "Index of Order 1".
        var index = "Active Order Count $size"
        var orderCount = "Index of Order $pos"
        // The screen name is fixed to the success screen. The derived values are passed partly by
        // position and partly by name.
        val nextGenEvent = NGPostOrderEvent(eventName,eventCategory,"nextgen order success screen",tabName,orderTrackingType,orderId,netPrice,quantity,delayStatus,message,serviceGuaranteeMins,state = status,etaDeliveryTime = etaDeliveryTime,source = source,orderStatusCode = orderStatusData?.orderStatusCode,orderReceivedFeedback = orderReceivedFeedback,sgMetTag = serviceGuaranteeFulfillment, timeLoaderStatus = orderStatusData?.etaWidget?.eta?.timeStatus,totalIndex = index, indexOnPath = orderCount)
        sendPostOrderEvent(nextGenEvent)
    }catch (e: Exception){
           // Any failure while deriving fields stops the event before it is sent. The failure is
           // logged under the widget view holder's TAG instead of this class's.
           AppLogger.logError(NgPostOrderWidgetViewHolder.TAG,null,e)
       }

    }
    /**
     * A null event is ignored and nothing is sent.
     */
    fun sendPostOrderTimeEvent(ngPostOrderTimeEvent: NGPostOrderTimeEvent?) {
        if (ngPostOrderTimeEvent != null) {
            try {
                JFlEvents.getInstance().generalEvents
                    .setPreviousScreenName(ngPostOrderTimeEvent.previousScreenName)
                    .setScreenName(ngPostOrderTimeEvent.screenName)
                    .setEventCategory(ngPostOrderTimeEvent.category)
                    .setTime(ngPostOrderTimeEvent.time)
                    .sendEvent(ngPostOrderTimeEvent.eventName)
            } catch (exp: Exception) {
                AppLogger.logError(TAG, null, exp)
            }
        }
    }
    /**
     * Copies each field of the event onto the builder and then sends it under the event's own
     * eventName. A null event is skipped.
     */
    fun sendPostOrderEvent(ngPostOrderEvent: NGPostOrderEvent?) {
        if (ngPostOrderEvent != null) {
            try {
                JFlEvents.getInstance().generalEvents
                    .setAmount(ngPostOrderEvent.amount)
                    .setItems(ngPostOrderEvent.items)
                    .setDeliveryFrom(ngPostOrderEvent.deliveryFrom)
                   .setCancelOrFailReason(ngPostOrderEvent.cancelOrFailReason)
                   .setEtaDeliveryTime(ngPostOrderEvent.etaDeliveryTime)
                   .setTimeLoaderStatus(ngPostOrderEvent.timeLoaderStatus)
                   .setDelayReason(ngPostOrderEvent.delayReason)
                   .setDelayStatus(ngPostOrderEvent.delayStatus)
                   .setServiceGuaranteeMins(ngPostOrderEvent.serviceGuaranteeMins)
                   .setOrderId(ngPostOrderEvent.orderId)
                   .setOrderStatus(ngPostOrderEvent.orderStatus)
                   .setCategory(ngPostOrderEvent.category)
                   .setEventCategory(ngPostOrderEvent.eventCategory)
                   .setEnrollStatus(ngPostOrderEvent.enrollStatus)
                   .setOrderReceivedFeedback(ngPostOrderEvent.orderReceivedFeedback)
                   .setSource(ngPostOrderEvent.source)
                   .setPreviousScreenName(ngPostOrderEvent.previousScreenName)
                   .setScreenName(ngPostOrderEvent.screenName)
                   .setSgMetTag(ngPostOrderEvent.sgMetTag)
                    .setState(ngPostOrderEvent.state)
                    .setDelaySlightDelay(ngPostOrderEvent.delaySlightDelay)
                    .setTotalIndex(ngPostOrderEvent.totalIndex)
                    .setIndexOnPath(ngPostOrderEvent.indexOnPath)
                    .setJourneyCompleted(ngPostOrderEvent.journeyCompleted)
                    .setAction(ngPostOrderEvent.action)
                    .setLabel(ngPostOrderEvent.label)
                    .setAdBrand(ngPostOrderEvent.adBrand)
                    .setAdIndex(ngPostOrderEvent.adIndex)
                    .setAdName(ngPostOrderEvent.adName)
                    .setAdPosition(ngPostOrderEvent.adPosition)
                    .setAdMediaType(ngPostOrderEvent.adMediaType)
                    .setCallType(ngPostOrderEvent.callType)
                    .setCallFailureReason(ngPostOrderEvent.callFailureReason)
                   .sendEvent(ngPostOrderEvent.eventName)
            } catch (exp: Exception) {
                AppLogger.logError(TAG, null, exp)
            }
        }
    }
    /**
     * Sent under the fixed name "NG post order status error", with only the screen names and
     * category set.
     */
    fun sendOrderStatusErrorEvent(previousScreenName:String?,screenName:String?,category:String?){
        try{
            JFlEvents.getInstance().generalEvents
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setEventCategory(category)
                .sendEvent("NG post order status error")
        }catch (exp: Exception) {
            AppLogger.logError(TAG, null, exp)
        }
    }



    /**
     * Sent under a fixed event name and carries the caller's index log text alongside the screen
     * names.
     */
    fun sendOrderIndexInfoEvent(previousScreenName: String?,screenName: String?,indexLog:String?){
        try{
            JFlEvents.getInstance().generalEvents
                .setPreviousScreenName(previousScreenName)
                .setScreenName(screenName)
                .setIndexLog(indexLog)
                .sendEvent("NG post order index info ")
        }catch (exp: Exception) {
            AppLogger.logError(TAG, null, exp)
        }
    }
}
