/*
 * Turns feedback-screen data into display strings, a submit request and analytics events for
 * ratings of an order's overall experience, food, delivery or service, and value for money. Order
 * type drives the wording throughout: "IRCTC" and "D" select delivery labels and tags, any other
 * non-null type selects service ones, and null mostly yields an empty string. The trackers map the
 * entry screen and medium through getSourceChannel and catch their own exceptions, so analytics
 * failures don't reach the caller. trackSubmittedRatings fans one SubmitRequest out into a rating
 * impression per rated item and then a submit click.
 */
package com.Bralenor.inhousefeedback.domain.usecase

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.inhousefeedback.data.request.CommentReq
import com.Bralenor.inhousefeedback.data.request.DeliveryReq
import com.Bralenor.inhousefeedback.data.request.FoodReq
import com.Bralenor.inhousefeedback.data.request.MoneyValueReq
import com.Bralenor.inhousefeedback.data.request.OverallReq
import com.Bralenor.inhousefeedback.data.request.SubmitRequest
import com.Bralenor.inhousefeedback.data.response.FeedbackRes
import com.Bralenor.inhousefeedback.data.response.FeedbackTemplateResponse
import com.Bralenor.inhousefeedback.data.response.OrderDetailsRes
import com.Bralenor.inhousefeedback.data.response.TemplateRes
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.utils.extension.getDeliveryTypeLabel
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * Holds no fields; the only state it touches is the application singleton, whose selectedAddressId
 * is written by setCurrentScreenName and read by the JFlEvents-based trackers.
 */
class CSATLocalUseCase {
    /**
     * Picks the caption getOrderSummaryTitle shows when only delivery-side ratings exist; a null
     * order type gives an empty string rather than either caption.
     */
    private fun getCompletedRatingLabel(orderType: String?): String {
        return if (orderType != null) {
            when (orderType) {
                "IRCTC", "D" -> {
                    MyApplication.instance.getString(R.string.completed_delivery_rating)
                }

                else -> {
                    MyApplication.instance.getString(R.string.completed_service_rating)
                }
            }
        } else ""
    }

    /**
     * Same order-type split as getCompletedRatingLabel, but for the caption shown when both food
     * and delivery-side ratings exist.
     */
    private fun getCompletedFoodRatingLabel(orderType: String?): String {
        return if (orderType != null) {
            when (orderType) {
                "IRCTC", "D" -> {
                    MyApplication.instance.getString(R.string.completed_food_and_delivery_rating)
                }

                else -> {
                    MyApplication.instance.getString(R.string.completed_food_and_service_rating)
                }
            }
        } else ""
    }

    /**
     * Only an item count of exactly 1 gets the singular string; 0, counts above 1, a null count
     * and null details all get the plural.
     */
    private fun getItemsLabel(orderDetails: OrderDetailsRes?, context: Context): String {
        return context.getString(
            if (orderDetails?.numberOfItems == 1) {
                R.string.item_small
            } else {
                R.string.items_small
            }
        )
    }

    /**
     * Yields " • " and the formatted date only for a positive timestamp; null details, a null
     * timestamp or a value of 0 or less give an empty suffix, so the summary ends at the price.
     */
    private fun getDeliveryTimeSuffix(orderDetails: OrderDetailsRes?): String {
        return if (orderDetails != null && orderDetails.deliveryTimeStamp != null && orderDetails.deliveryTimeStamp!! > 0) {
            " • " + DateUtil.formatDateWithYear(orderDetails.deliveryTimeStamp)
        } else {
            ""
        }
    }

    /**
     * Fires the submit-button click; trackSubmittedRatings calls it last, after all rating
     * impressions.
     */
    private fun trackSubmitClick(
        feedbackId: String?,
        comeFrom: String?,
        feedbackMedium: String?,
        orderType: String?,
    ) {
        try {
            val sourceChannel = getSourceChannel(comeFrom, feedbackMedium)
            // Only a null id counts as a first submission; an empty string still reports "repeat".
            val feedbackType = if (feedbackId == null) "first" else "repeat"

            JFlEvents.getInstance()
                .generalEvents()
                .setEventAction("Click")
                .setChannel(sourceChannel)
                .setEventLabel("CSAT submit CTA")
                .setFirstOrRepeat(feedbackType)
                .setScreenName("CSAT screen")
                .setDeliveryType(
                    orderType?.let {
                        it.getDeliveryTypeLabel(
                            MyApplication.instance.applicationContext,
                            isComingFromWidget = false,
                        )
                    },
                )
                .setCurrentScreen(MyApplication.instance.selectedAddressId)
                .fireEventByName("CSAT_Submit")
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }
    }

    /**
     * Fires one impression for a single rated item, used by trackSubmittedRatings for the overall
     * rating and for each delivery, food and value-for-money entry. The event name comes from
     * getRatingTypeLabel, so a food entry fires "Food Rating" and a delivery entry with order type
     * "D" fires "Delivery Rating".
     */
    private fun trackRatingImpression(
        ratingConst: InHouseFeedbackConstants,
        ratingValue: Int,
        comeFrom: String?,
        commentReq: CommentReq?,
        subCategory: String?,
        ratedTags: ArrayList<String>?,
        feedbackMedium: String?,
        orderType: String?,
    ) {
        try {
            val sourceChannel = getSourceChannel(comeFrom, feedbackMedium)
            val ratingTags = getRatingTags(ratingConst, orderType)
            // A null comment block and a false or null raiseTicket both report "no".
            val raiseCase = if (commentReq?.raiseTicket == true) "yes" else "no"

            val generalBuilder =
                JFlEvents.getInstance()
                    .generalEvents()
                    .setEventAction("impression")
                    .setChannel(sourceChannel)
                    .setRatingList(ratingTags)

            // Overall scores go to their own overall field; food, delivery and value-for-money
            // scores all share the generic rating field.
            when (ratingConst) {
                InHouseFeedbackConstants.OVERALL_TEMP -> {
                    generalBuilder.setOverallRating(ratingValue.toString())
                }
                else -> {
                    generalBuilder.setRating(ratingValue.toString())
                }
            }
            generalBuilder.setComment(commentReq?.comment)

            // Only food items fill the food sub-category; every other type, including overall
            // (which passes null) and value for money, writes into the delivery sub-category
            // field.
            when (ratingConst) {
                InHouseFeedbackConstants.FOOD_TEMP -> {
                    generalBuilder.setFoodSubCategory(subCategory)
                }
                else -> {
                    generalBuilder.setDeliverySubCategory(subCategory)
                }
            }

            generalBuilder
                .setRatedTags(ratedTags)
                .setRaiseTicket(raiseCase)
                .setEventLabel("CSAT input form")
                .setScreenName("CSAT screen")
                .setCurrentScreen(MyApplication.instance.selectedAddressId)
                .fireEventByName(getRatingTypeLabel(ratingConst, orderType))
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }
    }

    /**
     * Mutates the caller's list in place, keeping first-insertion order and skipping a value
     * already present, so repeated trackExitEvent calls on the same list add no duplicates.
     */
    fun addUniqueEventRating(eventRatingList: ArrayList<String>, typeConst: String) {
        if (!eventRatingList.contains(typeConst)) {
            eventRatingList.add(typeConst)
        }
    }

    /**
     * Maps the screen the user came from to an analytics channel name, falling back to the
     * feedback medium. Example: comeFrom "order_detail_screen" matches case-insensitively and
     * gives "order_detail"; comeFrom "PUSH" with medium "sms" gives "sms"; a blank comeFrom with a
     * null medium gives "".
     */
    fun getSourceChannel(
        comeFrom: String?,
        feedbackMedium: String?,
    ): String {
        return if (!StringExtensions.isBlankOrNull(comeFrom)) {
            when {
                comeFrom.equals("ORDER_LISTING_SCREEN", ignoreCase = true) -> "order_history"
                comeFrom.equals("ORDER_DETAIL_SCREEN", ignoreCase = true) -> "order_detail"
                comeFrom.equals("NEXGEN_HOME_SCREEN", ignoreCase = true) -> "homepage_widget"
                comeFrom.equals("NEXT_GEN_ORDER_TRACKING", ignoreCase = true) -> "nextGen-order-tracking"
                else -> feedbackMedium ?: ""
            }
        } else feedbackMedium ?: ""
    }

    fun getRatingTypeLabel(
        ratingType: InHouseFeedbackConstants,
        orderType: String?,
    ): String {
        return when (ratingType) {
            InHouseFeedbackConstants.OVERALL_TEMP -> {
                "Overall Rating"
            }

            InHouseFeedbackConstants.FOOD_TEMP -> {
                "Food Rating"
            }

            InHouseFeedbackConstants.DELIVERY_TEMP -> {
                // The nullable equals extension makes a null order type compare false, so null
                // yields "Service Rating" here, whereas getDeliveryTypeTag returns "" for null.
                if (orderType.equals("IRCTC") || orderType.equals("D")) {
                    "Delivery Rating"
                } else {
                    "Service Rating"
                }
            }

            InHouseFeedbackConstants.MONEY_VALUE_TEMP -> {
                "Value for money Rating"
            }

            else -> ""
        }
    }

    /**
     * Joins the delivery-type label, item count, price and delivery date with bullets. Example:
     * label L with 2 items gives "L  • 2 ", the plural items string, then " • ", the rupee string,
     * the formatted netPrice and, for a positive timestamp, " • " and the date; the label's
     * trailing space plus the leading space of " • " leaves a double space.
     */
    fun buildOrderSummary(
        orderDetails: OrderDetailsRes?,
        context: Context,
        orderType: String?,
    ): String {
        // Built up step by step inside the try, so if a later step throws, the pieces appended so
        // far are still returned.
        var resultString = ""
        try {
            resultString = "${orderType?.let { it.getDeliveryTypeLabel(context, isComingFromWidget = false) } ?: ""} "
            // A zero or missing count drops the item segment entirely, so the text goes straight
            // from the label to the price.
            if (orderDetails?.numberOfItems != null && orderDetails.numberOfItems!! > 0) {
                resultString += " • ${orderDetails.numberOfItems} ${getItemsLabel(orderDetails, context)} "
            }
            resultString +=
                "• ${context.getString(R.string.rupees)}${StringExtensions.formatWholeNumber(orderDetails?.netPrice)}${getDeliveryTimeSuffix(orderDetails)}"
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }

        return resultString
    }

    /**
     * Returns a one-element list naming the rated category for an impression's rating list; a type
     * outside the four handled ones gives an empty list.
     */
    fun getRatingTags(
        ratingType: InHouseFeedbackConstants,
        orderType: String?,
    ): ArrayList<String> {
        val arrayList = ArrayList<String>()
        when (ratingType) {
            InHouseFeedbackConstants.OVERALL_TEMP -> arrayList.add("Overall Order")
            InHouseFeedbackConstants.FOOD_TEMP -> arrayList.add("Food")
            InHouseFeedbackConstants.DELIVERY_TEMP -> arrayList.add(getDeliveryTypeTag(orderType))
            InHouseFeedbackConstants.MONEY_VALUE_TEMP -> arrayList.add("Value_for_money")
            else -> {}
        }
        return arrayList
    }

    /**
     * Same order-type split as the labels, but yields the analytics tags "Delivery" or lowercase
     * "service"; trackExitEvent adds this tag, so a null order type puts an empty string into its
     * rating list.
     */
    fun getDeliveryTypeTag(orderType: String?): String {
        return if (orderType != null) {
            when (orderType) {
                "IRCTC", "D" -> "Delivery"
                else -> "service"
            }
        } else ""
    }

    /**
     * Assembles the body for a feedback submission; user id and mobile come from the preferences
     * singleton with "" when unset, type is fixed to "CSAT" and source to "Android", and the three
     * rating lists are passed in as given.
     */
    fun buildSubmitRequest(
        overallRateStatus: Int,
        deliveryList: ArrayList<DeliveryReq>,
        orderId: String?,
        foodList: ArrayList<FoodReq>,
        moneyList: ArrayList<MoneyValueReq>,
        commentMsg: String?,
        isTicketCreated: Boolean?,
        storeId: String?,
        orderType: String?,
        feedbackMedium: String?,
    ): SubmitRequest {
        // trackSubmittedRatings later reads overall.rating and the comments block back from the
        // finished request, for the overall impression and the raise-ticket flag.
        val overall = OverallReq(overallRateStatus)
        val commentReq = CommentReq(commentMsg, isTicketCreated)

        return SubmitRequest(
            orderId = orderId,
            userId = DominosPreferences.getInstance().getString("user_id", ""),
            mobile =
                DominosPreferences.getInstance().getString(
                    "pref_user_mobile",
                    "",
                ),
            type = "CSAT",
            overall = overall,
            valueForMoney = moneyList,
            deliveryRatings = deliveryList,
            food = foodList,
            comments = commentReq,
            storeId = storeId,
            source = "Android",
            orderType = orderType,
            medium = feedbackMedium,
        )
    }

    /**
     * Chooses the title above the form: with no overall rating yet, or an empty template list, it
     * shows the order summary; otherwise it shows the overall stars plus a caption for which
     * sections are already rated.
     */
    fun getOrderSummaryTitle(
        feedbackTemplateResponse: FeedbackTemplateResponse,
        orderType: String?,
    ): String {
        var summaryString = ""
        try {
            val orderDetails = feedbackTemplateResponse.orderDetails
            val responseFeedback = feedbackTemplateResponse.feedback

            summaryString = if (responseFeedback == null || responseFeedback.overall == null) {
                buildOrderSummary(orderDetails, MyApplication.instance, orderType)
            } else if (feedbackTemplateResponse.template?.size == 0) {
                buildOrderSummary(orderDetails, MyApplication.instance, orderType)
            } else {
                val foodListSize = responseFeedback.food?.size ?: 0
                val deliveryListSize = responseFeedback.deliveryRatings?.size ?: 0

                // Example: overall 4 with 2 food entries and 0 delivery entries gives the
                // rate_overall string, " 4★️ • " and the completed-food caption; value-for-money
                // entries never affect the choice.
                when {
                    foodListSize > 0 && deliveryListSize > 0 -> {
                        "${MyApplication.instance.getString(R.string.rate_overall)} ${responseFeedback.overall?.rating}★️ • ${getCompletedFoodRatingLabel(orderType)}"
                    }

                    foodListSize > 0 -> {
                        "${MyApplication.instance.getString(R.string.rate_overall)} ${responseFeedback.overall?.rating}★️ • ${MyApplication.instance.getString(R.string.completed_food_rating)}"
                    }

                    deliveryListSize > 0 -> {
                        "${MyApplication.instance.getString(R.string.rate_overall)} ${responseFeedback.overall?.rating}★️ • ${getCompletedRatingLabel(orderType)}"
                    }

                    else -> {
                        "${MyApplication.instance.getString(R.string.rate_overall)} ${responseFeedback.overall?.rating}★️"
                    }
                }
            }
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }
        return summaryString
    }

    /**
     * Returns a copy of the template map without its first "COMMENTS" entry
     */
    fun withoutCommentsTemplate(comingTemplateRes: Map<Int, TemplateRes>): Map<Int, TemplateRes> {
        // Copies first so the caller's map is left unchanged.
        val newTemplateRes = HashMap<Int, TemplateRes>()
        newTemplateRes.putAll(comingTemplateRes)
        // HashMap iteration order follows hash buckets, not key order, so "first" means the first
        // entry the iteration reaches.
        for ((key, value) in newTemplateRes.entries) {
            if (value.type == "COMMENTS") {
                newTemplateRes.remove(key)
                // Stopping right after the remove keeps the loop from advancing its iterator over
                // a map that was just modified, which on a HashMap throws
                // ConcurrentModificationException.
                break
            }
        }
        return newTemplateRes
    }

    /**
     * Fires the exit-click event after adding to the caller's list a tag for each kind of input
     * present: "Overall" for a positive rating, "Comment" for non-blank text, and the food,
     * delivery-side and Value_for_money tags for non-empty partial-response lists. Tags already in
     * the list are not repeated, and the list keeps its additions after the call.
     */
    fun trackExitEvent(
        overallRating: Int?,
        comeFrom: String?,
        eventRatingList: ArrayList<String>,
        commentText: String?,
        partialFeedbackRes: FeedbackRes?,
        feedbackMedium: String?,
        orderType: String?,
    ) {
        try {
            // A null overall rating counts as 0 and adds no tag.
            if ((overallRating ?: 0) > 0) {
                addUniqueEventRating(
                    eventRatingList,
                    "Overall",
                )
            }

            if (!StringExtensions.isBlankOrNull(commentText)) {
                addUniqueEventRating(eventRatingList, "Comment")
            }

            partialFeedbackRes?.let {
                if ((it.food?.size ?: 0) > 0) {
                    addUniqueEventRating(eventRatingList, "Food")
                }
                if ((it.deliveryRatings?.size ?: 0) > 0) {
                    addUniqueEventRating(
                        eventRatingList,
                        getDeliveryTypeTag(orderType),
                    )
                }
                if ((it.moneyValue?.size ?: 0) > 0) {
                    addUniqueEventRating(
                        eventRatingList,
                        "Value_for_money",
                    )
                }
            }

            val sourceChannel = getSourceChannel(comeFrom, feedbackMedium)
            JFlEvents.getInstance()
                .generalEvents()
                .setEventAction("Click")
                .setChannel(sourceChannel)
                .setRatingList(eventRatingList)
                .setComment(commentText)
                .setDeliveryType(
                    orderType?.let {
                        it.getDeliveryTypeLabel(
                            MyApplication.instance.applicationContext,
                            isComingFromWidget = false,
                        )
                    },
                )
                .setEventLabel("CSAT exit")
                .setScreenName("CSAT screen")
                .setCurrentScreen(MyApplication.instance.selectedAddressId)
                .fireEventByName("CSAT_Exit")
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }
    }

    /**
     * Reports a submission's outcome: a non-null partial response marks it "partially", otherwise
     * "full", lowercased with Locale.ROOT so the value doesn't vary with the device locale.
     * Failures here go to the error log rather than to Util.logCrash as in the other trackers.
     */
    fun trackFeedbackSubmit(
        comeFrom: String?,
        feedbackMedium: String?,
        partialFeedbackRes: FeedbackRes?,
        status: String,
    ) {
        try {
            val sourceChannel = getSourceChannel(comeFrom, feedbackMedium)
            val submitType = if (partialFeedbackRes != null) "PARTIALLY" else "FULL"

            EventBuilder
                .createNamed("CSAT_FEEDBACK_SUBMIT")
                .withObjectAttribute("Channel", sourceChannel)
                .withObjectAttribute("Submit Type", submitType.lowercase(Locale.ROOT))
                .withObjectAttribute("Status", status)
                .build()
        } catch (exception: Exception) {
            DominosLog.logError("CSATLocalUseCase", exception.message)
        }
    }

    /**
     * Sends the screen-view hit for the input form; the current-screen value is whatever
     * selectedAddressId holds at call time, so calling setCurrentScreenName first makes it "CSAT
     * screen".
     */
    fun trackScreenView(
        comeFrom: String?,
        feedbackMedium: String?,
    ) {
        try {
            val sourceChannel = getSourceChannel(comeFrom, feedbackMedium)
            JFlEvents.getInstance()
                .screenViewEvents()
                .setHitType("screenView")
                .setChannel(sourceChannel)
                .setScreenLabel("CSAT input form")
                .setScreenGroup("CSAT screen")
                .setCurrentScreen(MyApplication.instance.selectedAddressId)
                .send()
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }
    }

    /**
     * Fans a finished request out into analytics: at most one overall impression, then one per
     * delivery, food and value-for-money entry, then the submit click.
     */
    fun trackSubmittedRatings(
        submitReq: SubmitRequest,
        comeFrom: String?,
        feedbackId: String?,
        feedbackMedium: String?,
        orderType: String?,
    ) {
        try {
            // The overall impression fires only when there is no feedback id yet and the rating is
            // positive; a repeat submission with an existing id skips it.
            if (StringExtensions.isBlankOrNull(feedbackId) && (submitReq.overall?.rating ?: 0) > 0) {
                submitReq.overall?.rating?.let { rating ->
                    trackRatingImpression(
                        InHouseFeedbackConstants.OVERALL_TEMP,
                        rating,
                        comeFrom,
                        submitReq.comments,
                        null,
                        null,
                        feedbackMedium,
                        orderType,
                    )
                }
            }
            if ((submitReq.deliveryRatings?.size ?: 0) > 0) {
                submitReq.deliveryRatings?.forEach {
                    // Entries with a null rating are skipped, but a rating of 0 still fires an
                    // impression.
                    it.rating?.let { rating ->
                        trackRatingImpression(
                            InHouseFeedbackConstants.DELIVERY_TEMP,
                            rating,
                            comeFrom,
                            submitReq.comments,
                            it.ratingType,
                            it.ratedTags,
                            feedbackMedium,
                            orderType,
                        )
                    }
                }
            }
            if ((submitReq.food?.size ?: 0) > 0) {
                // Food entries pass productName as the sub-category, whereas delivery and
                // value-for-money entries pass their ratingType.
                submitReq.food?.forEach {
                    it.rating?.let { rating ->
                        trackRatingImpression(
                            InHouseFeedbackConstants.FOOD_TEMP,
                            rating,
                            comeFrom,
                            submitReq.comments,
                            it.productName,
                            it.ratedTags,
                            feedbackMedium,
                            orderType,
                        )
                    }
                }
            }
            if ((submitReq.valueForMoney?.size ?: 0) > 0) {
                submitReq.valueForMoney?.forEach {
                    it.rating?.let { rating ->
                        trackRatingImpression(
                            InHouseFeedbackConstants.MONEY_VALUE_TEMP,
                            rating,
                            comeFrom,
                            submitReq.comments,
                            it.ratingType,
                            it.ratedTags,
                            feedbackMedium,
                            orderType,
                        )
                    }
                }
            }

            // Runs after every impression; since trackRatingImpression catches its own failures,
            // one failed impression doesn't stop the click event.
            trackSubmitClick(
                feedbackId = feedbackId,
                comeFrom = comeFrom,
                feedbackMedium = feedbackMedium,
                orderType = orderType,
            )
        } catch (exception: Exception) {
            Util.logCrash(exception)
        }
    }

    /**
     * Writes the screen name into the application-wide selectedAddressId, which each JFlEvents
     * tracker here sends as the current screen; the value stays until something else overwrites
     * it.
     */
    fun setCurrentScreenName() {
        MyApplication.instance.selectedAddressId = "CSAT screen"
    }
}
