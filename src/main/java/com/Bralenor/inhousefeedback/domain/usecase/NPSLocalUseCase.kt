package com.Bralenor.inhousefeedback.domain.usecase

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.inhousefeedback.data.request.CommentReq
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.request.OrderingReq
import com.Bralenor.inhousefeedback.data.request.OverallReq
import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.isBlankOrNull
import java.util.HashMap

/**
 * Builds the analytics payloads and the submit request for the NPS form. The tracking methods
 * catch and log their own exceptions, so an analytics failure never reaches the caller.
 */
class NPSLocalUseCase {

    /**
     * Placeholder list used when no tags are selected for analytics.
     */
    fun noFeedbackList(): ArrayList<String> = arrayListOf("No feedback")

    /**
     * Resolves the analytics "channel" from the opening flow params.
     * When [comeFrom] indicates the NexGen home screen widget the channel is always
     * "homepage_widget"; otherwise [feedbackMedium] is used, or an empty string when it is null.
     */
    fun resolveChannel(comeFrom: String?, feedbackMedium: String?): String {
        return if (comeFrom.isBlankOrNull()) {
            feedbackMedium ?: ""
        } else if (comeFrom.equals("NEXGEN_HOME_SCREEN", true)) {
            "homepage_widget"
        } else {
            feedbackMedium ?: ""
        }
    }

    /**
     * Parses the raw NPS scale string into an int; returns -1 (and logs) on failure,
     * null when the input itself is null.
     */
    fun parseScale(npsScaleVal: String?): Int? {
        // Any text that is not a plain integer makes toInt throw. For example "9" gives 9, but
        // "9.0" or " 9" gives -1.
        return try {
            npsScaleVal?.toInt()
        } catch (e: Exception) {
            Util.logCrash(e)
            -1
        }
    }

    /**
     * Assembles the [SubmitRequest] for an NPS submission from caller-supplied data.
     */
    fun buildSubmitRequest(
        overallRateStatus: Int,
        deliveryReq: DeliveryReq?,
        orderId: String?,
        foodList: ArrayList<FoodReq>,
        orderingReq: OrderingReq?,
        commentMsg: String?,
        feedbackMedium: String?,
    ): SubmitRequest {
        // User id and mobile number come from preferences and fall back to "" when unset. The
        // feedback type is always "NPS", and comments are always sent with archive = false.
        return SubmitRequest(
            orderId = orderId,
            userId = DominosPreferences.getInstance().getString("user_id", ""),
            mobile = DominosPreferences.getInstance().getString("pref_user_mobile", ""),
            type = "NPS",
            overall = OverallReq(rating = overallRateStatus),
            delivery = deliveryReq,
            ordering = orderingReq,
            food = foodList,
            comments = CommentReq(comment = commentMsg, raiseTicket = false),
            source = "Android",
            medium = feedbackMedium
        )
    }

    /**
     * Keeps only the COMMENTS-type entries of a copy of [templateRes] and returns a map
     * holding, under key 1, the remaining entry stored at the key equal to the size of [templateRes].
     */
    fun filterCommentTemplates(templateRes: Map<Int, TemplateRes>): Map<Int, TemplateRes> {
        // Works on a copy so that the removals below leave the caller's map untouched.
        val map = HashMap<Int, TemplateRes>().apply { putAll(templateRes) }
        // Entries are dropped through the explicit iterator because removing from a HashMap while
        // for-each iterating it throws ConcurrentModificationException.
        val iter: MutableIterator<MutableMap.MutableEntry<Int, TemplateRes>> = map.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()

            if (entry.value.type != "COMMENTS")
                iter.remove()
        }
        val hashMapTemplate = HashMap<Int, TemplateRes>()
        hashMapTemplate[1] = map.getValue(templateRes.size)
        return hashMapTemplate
    }

    /**
     * Returns a copy of [templateRes] with the first OVERALL-type entry removed.
     */
    fun removeOverallTemplate(templateRes: Map<Int, TemplateRes>): Map<Int, TemplateRes> {
        // The caller's map is copied, so only the returned map loses the entry.
        val map = HashMap<Int, TemplateRes>()
        map.putAll(templateRes)
        // Order follows the HashMap copy's iteration order, not the caller's order. Any later
        // OVERALL entries are kept.
        for (entry in map.entries) {
            if (entry.value.type == "OVERALL") {
                map.remove(entry.key)
                // This break is required. Continuing to iterate after map.remove would throw
                // ConcurrentModificationException.
                break
            }
        }
        return map
    }

    /**
     * Tracks the NPS feedback submit event.
     */
    fun trackSubmitFeedback(comeFrom: String?, feedbackMedium: String?, status: String) {
        try {
            val channel = resolveChannel(comeFrom, feedbackMedium)
            // The submit type is always reported as "full".
            val type = "FULL".lowercase()
            EventBuilder.createNamed("NPS_FEEDBACK_SUBMIT")
                .withAttribute("Channel", channel)
                .withAttribute("Submit Type", type)
                .withAttribute("Status", status).build()
        } catch (e: Exception) {
            DominosLog.logError(MoengageUtils.logTag, e.message)
        }
    }

    /**
     * Tracks the NPS screen view event.
     */
    fun trackScreenView(comeFrom: String?, feedbackMedium: String?) {
        try {
            val channel = resolveChannel(comeFrom, feedbackMedium)
            // Reads selectedAddressId as the previous screen. markNpsScreen overwrites it with
            // "NPS screen", so it should be called after this event.
            JFlEvents.getInstance().getScreenViewEvents()
                .setEventType("screenView")
                .setChannel(channel)
                .setPageName("NPS input form")
                .setScreenName("NPS screen")
                .setPreviousScreen(MyApplication.getInstance().selectedAddressId)
                .send()
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Stores the NPS screen name on the application instance.
     */
    fun markNpsScreen() {
        // The tracking calls in both use cases read this field as the previous-screen name.
        MyApplication.getInstance().selectedAddressId = "NPS screen"
    }

    /**
     * Fires the NPS click event named [eventType].
     */
    fun trackSubmitClick(
        npsScaleValue: Int,
        foodList: ArrayList<FoodReq>?,
        deliveryTags: DeliveryReq?,
        orderingTags: OrderingReq?,
        commentMsg: String?,
        comeFrom: String?,
        eventType: String,
        feedbackMedium: String?,
    ) {
        var foodTags: ArrayList<String> = ArrayList()
        // Any exception in this block skips the whole click event; it is only logged.
        try {
            // Only the first FoodReq's tags are reported. A null ratedTags on it throws here, so
            // no event is sent.
            if ((foodList?.size ?: 0) > 0) {
                foodTags = foodList?.get(0)?.ratedTags!!
            }

            // Any eventType other than "NPS_Submit" is labelled as an exit.
            val selectedAddressId =
                if (eventType == "NPS_Submit")
                    "NPS submit CTA"
                else
                    "NPS exit"

            val channel = resolveChannel(comeFrom, feedbackMedium)
            // A null or blank comment is reported as "No feedback".
            val comments = if (commentMsg.isBlankOrNull())
                "No feedback"
            else
                commentMsg

            // Each empty or null tag list is replaced by the "No feedback" placeholder, so no tag
            // attribute is ever sent empty.
            val tagList = if (foodTags.size > 0)
                foodTags
            else
                noFeedbackList()

            val orderTagList = if ((orderingTags?.ratedTags?.size ?: 0) > 0)
                orderingTags?.ratedTags
            else
                noFeedbackList()

            val ratedTags =
                if ((deliveryTags?.ratedTags?.size
                        ?: 0) > 0
                ) deliveryTags?.ratedTags else noFeedbackList()

            JFlEvents.getInstance().getGeneralEvents()
                .setEventAction("Click")
                .setEventLabel(channel)
                .setEventCategory(selectedAddressId)
                .setEventValue(npsScaleValue.toString())
                .setFoodTags(tagList)
                .setDeliveryTags(ratedTags)
                .setOrderingTags(orderTagList)
                .setComment(comments)
                .setCurrentScreen("NPS screen")
                .setPreviousScreenName(MyApplication.getInstance().selectedAddressId)
                .sendEvent(eventType)
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }


}
