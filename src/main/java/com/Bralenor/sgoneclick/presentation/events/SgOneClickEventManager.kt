/*
 * Sends the one-click refund analytics events. Every public send goes through one of three methods
 * that fill the same JFlEvents general-events chain and differ only in their default category and
 * screen. The defaulting wrappers map claim-sheet and widget field names onto those parameters,
 * taking the first non-null value of each pair and falling back to EventType values. One shared
 * instance comes from getInstance, and the class holds no other state. Any exception from the
 * analytics chain is logged and never thrown to the caller.
 */
package com.Bralenor.sgoneclick.presentation.events

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.AppLogger

class SgOneClickEventManager {

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards; nothing in the class resets
         * it.
         */
        private lateinit var mEventManager: SgOneClickEventManager
        /**
         * Log tag for the caught analytics exceptions: the class's simple name.
         */
        private val TAG: String = SgOneClickEventManager::class.java.simpleName

        /**
         * Every call after the first returns the instance that the first call constructed.
         */
        fun getInstance(): SgOneClickEventManager {
            // Agar mEventManager initialize nahi hua hai, toh initialize karein
            if (!::mEventManager.isInitialized) {
                mEventManager = SgOneClickEventManager()
            }
            return mEventManager
        }
    }

    /**
     * Defaults suit the claim screens: category SG_REFUND_CLAIM and the confirmation screen.
     * Kotlin evaluates the default for previousScreenName on each call, so it reads the
     * application's current selectedAddressId. That value is then sent as the store id, not as a
     * screen name.
     */
    fun sendEvent(
        userAction: String? = null,
        category: String? = EventType.SG_REFUND_CLAIM.value,
        serviceGuaranteeMins: String? = null,
        sgRefundAmount: Float? = 0f,
        eventLabel: String? = null,
        screenName: String? = EventType.SG_REFUND_CONFIRMATION_SCREEN.value,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        eventName: String,
    ){
        // Builds the event by chaining setters on generalEvents, and eventLoaded is called last
        // with the event name.
        try {
            JFlEvents.getInstance().generalEvents
                .storeInfo(category)
                .eventAction(userAction)
                .eventMetric(sgRefundAmount)
                .eventDimension1(serviceGuaranteeMins)
                .eventLabel(eventLabel)
                .eventStoreId(previousScreenName)
                .eventScreenName(screenName)
                .eventLoaded(eventName)
        }catch (e: Exception){
            // An analytics failure is only logged, so the calling screen's own flow continues.
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Same chain as sendEvent, but the category defaults to null and the screen to the error
     * screen; sendErrorEventWithDefaults passes the error type as the category.
     */
    fun sendErrorEvent(
        userAction: String? = null,
        category: String? = null,
        serviceGuaranteeMins: String? = null,
        sgRefundAmount: Float? = 0f,
        eventLabel: String? = null,
        screenName: String? = EventType.SG_REFUND_ERROR_SCREEN.value,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        eventName: String,
    ){
        try {
            JFlEvents.getInstance().generalEvents
                .storeInfo(category)
                .eventAction(userAction)
                .eventMetric(sgRefundAmount)
                .eventDimension1(serviceGuaranteeMins)
                .eventLabel(eventLabel)
                .eventStoreId(previousScreenName)
                .eventScreenName(screenName)
                .eventLoaded(eventName)
        }catch (e: Exception){
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * Body and defaults match sendEvent exactly; sendRefundEventWithDefaults routes here and
     * defaults the event name to screenView instead of Click.
     */
    fun sendRefundEvent(
        userAction: String? = null,
        category: String? = EventType.SG_REFUND_CLAIM.value,
        serviceGuaranteeMins: String? = null,
        sgRefundAmount: Float? = 0f,
        eventLabel: String? = null,
        screenName: String? = EventType.SG_REFUND_CONFIRMATION_SCREEN.value,
        previousScreenName: String? = MyApplication.getInstance().selectedAddressId,
        eventName: String,
    ){
        try {
            JFlEvents.getInstance().generalEvents
                .storeInfo(category)
                .eventAction(userAction)
                .eventMetric(sgRefundAmount)
                .eventDimension1(serviceGuaranteeMins)
                .eventLabel(eventLabel)
                .eventStoreId(previousScreenName)
                .eventScreenName(screenName)
                .eventLoaded(eventName)
        }catch (e: Exception){
            AppLogger.logError(TAG, throwable = e)
        }
    }

    /**
     * sendEvent for the claim sheet and the home widget: event is the user action, sgType (or the
     * widget's timeServiceGuarantee) the guarantee, sgWeight (or amount) the refund amount,
     * refundMode (or the interacted widget) the label and eventNetwork (or eventType) the event name.
     */
    fun sendEventWithDefaults(
        event: String? = null,
        screenName: String? = null,
        sgType: String? = null,
        sgWeight: Float? = null,
        refundMode: String? = null,
        eventNetwork: String? = null,
        actionType: String? = null,
        interactedWidget: String? = null,
        eventType: String? = null,
        timeServiceGuarantee: String? = null,
        amount: Float? = null,
    ) = sendEvent(
        userAction = event ?: actionType,
        serviceGuaranteeMins = sgType ?: timeServiceGuarantee,
        sgRefundAmount = sgWeight ?: amount ?: 0f,
        eventLabel = refundMode ?: interactedWidget,
        screenName = screenName ?: EventType.SG_REFUND_CONFIRMATION_SCREEN.value,
        eventName = eventNetwork ?: eventType ?: EventType.CLICK.value,
    )

    /**
     * sendRefundEvent with the claim sheet's field names, as in sendEventWithDefaults.
     */
    fun sendRefundEventWithDefaults(
        event: String? = null,
        screenName: String? = null,
        refundMode: String? = null,
        sgWeight: Float? = null,
        eventNetwork: String? = null,
    ) = sendRefundEvent(
        userAction = event,
        sgRefundAmount = sgWeight ?: 0f,
        eventLabel = refundMode,
        screenName = screenName ?: EventType.SG_REFUND_CONFIRMATION_SCREEN.value,
        eventName = eventNetwork ?: EventType.SCREEN_VIEW.value,
    )

    /**
     * sendErrorEvent with the claim sheet's field names: errorType is sent as the category and
     * errorMessage as the label.
     */
    fun sendErrorEventWithDefaults(
        event: String? = null,
        screenName: String? = null,
        errorType: String? = null,
        sgWeight: Float? = null,
        errorMessage: String? = null,
        eventNetwork: String? = null,
    ) = sendErrorEvent(
        userAction = event,
        category = errorType,
        sgRefundAmount = sgWeight ?: 0f,
        eventLabel = errorMessage,
        screenName = screenName ?: EventType.SG_REFUND_ERROR_SCREEN.value,
        eventName = eventNetwork ?: EventType.SCREEN_VIEW.value,
    )

    /**
     * Each value string is what the defaults and wrappers pass to the analytics chain. For
     * example, sendEventWithDefaults(actionType = "tap", amount = 5f) sends userAction "tap",
     * amount 5.0, the confirmation screen and event name "Click", because event, sgWeight and
     * eventNetwork are null.
     */
    enum class EventType(val value: String) {
        CLICK("Click"),
        IMPRESSION("impression"),
        NGH("nextgen home screen"),
        MY_ORDERS_SCREEN("My Orders Screen"),
        SG_REFUND_CLAIM("SG_refund_claim"),
        SG_REFUND_CONFIRMATION_SCREEN("SG_refund_confirmation_screen"),
        SG_REFUND_IMPRESSION("SG_refund_impression"),
        SCREEN_VIEW("screenView"),
        REFUND_CREDITED("Refund credited"),
        SG_REFUND_ERROR_SCREEN("SG_refund_error_screen")
    }
    }
