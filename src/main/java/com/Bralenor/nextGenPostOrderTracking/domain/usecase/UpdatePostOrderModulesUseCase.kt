/*
 * Updates a caller-owned list of post-order tracking sections in place, so that the screen can
 * show a new order state such as delivered, failed, canceled, rider assigned or delayed. Every
 * method walks each section and each sub-module in its data list. A sub-module changes only when
 * both its moduleProps type string and its Kotlin class match a case. The loops run on
 * Dispatchers.Default, and all methods except updateWebRtcMessage catch any exception and log it
 * under the view model's TAG. A failure part-way leaves the earlier changes in place. The object
 * holds no state, so the only shared state is the list the caller passes in.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.MyApplication
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderHookNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCheesyRewards
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveredQuestion
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFrom
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryRiderInfo
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderNpsFeedback
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.util.toTitleCaseTrimmed
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is a class that contains a suspending functions to update each module
 */
object UpdatePostOrderModulesUseCase {

    /**
     * Switches the list to its delivered layout. It shows the first hook section and the order
     * status and question sub-modules, fills the bold HTML titles for delivery-to, from and for,
     * and ties the NPS feedback visibility to the status response. Any section or sub-module that
     * matches no case keeps its current values.
     */
    suspend fun updatePostDeliveredModule(
        modulesList: ArrayList<NextGenPostOrderObject>,
        summaryApiResponse: TrackOrderResponse?,
        statusApiResponse: NextGenOrderTrackingApiData,
        isFromShareOrder: Boolean
    ) {
        try {
            withContext(Dispatchers.Default) {
                for (i in modulesList.indices) {
                    val section = modulesList[i]

                    // Only the section whose title equals the first hook name is forced visible
                    // here. The visibility flags of all other sections are left as they were.
                    if (section.title.equals(NextGenPostOrderHookNames.HOOK_NGPOST_SECTION_1.title)) {
                        section.shouldShowModule = true
                    }
                    for (j in section.data.indices) {
                        val subModule = section.data[j]
                        // A null moduleProps or an unknown type falls through the when. A type
                        // whose class check fails is skipped without notice.
                        when (subModule.moduleProps?.type) {
                            "MODULE_ORDER_STATUS" -> if (subModule is PostOrderOrderStatus) {
                                subModule.shouldShowSubModule = true
                                // A null sgFulfilled is stored as false, so later reads of
                                // isSGFulfilled never see null.
                                subModule.isSGFulfilled = statusApiResponse.sgFulfilled ?: false
                                // get data from arrival data
                                val valueForTitle: String
                                val valueForSubTitle: String

                                // Both conditions are needed for the timed text. For example,
                                // reachedGateIn 23 with sgFulfilled true gives "23 Mins" over
                                // "Arrived in". A value of 0, or a false or null sgFulfilled,
                                // gives "Enjoy Your Meal!" over "Delivered Successfully".
                                if (statusApiResponse.reachedGateIn > 0
                                    && statusApiResponse.sgFulfilled == true
                                ) {
                                    valueForTitle =
                                        statusApiResponse.reachedGateIn.toString() + " Mins"
                                    valueForSubTitle = "Arrived in"
                                } else {
                                    valueForTitle = "Enjoy Your Meal!"
                                    valueForSubTitle = "Delivered Successfully"
                                }
                                subModule.text = valueForTitle
                                subModule.deliveredTag = valueForSubTitle
                            }

                            "MODULE_DELIVERY_TO" -> if (subModule is PostOrderDeliveryTo) {

                                // The label is followed by the address name wrapped in <b> tags
                                // for HTML rendering. If the summary response is null or the name
                                // is blank, the text "Other" is bolded instead.
                                subModule.title = "${subModule.moduleProps?.deliveredLabel} <b>" +
                                        (if (isNotBlankString(
                                                summaryApiResponse
                                                    ?.orderSummary?.deliveryAddress?.customer_address_name
                                            )
                                        ) summaryApiResponse
                                            ?.orderSummary?.deliveryAddress?.customer_address_name else "Other") +
                                        "</b>"
                            }

                            "MODULE_DELIVERY_FROM" -> if (subModule is PostOrderDeliveryFrom) {
                                // The store name falls back to "Domino's Store" when the summary
                                // response, its store or the name is missing or blank.
                                subModule.title = "${subModule.moduleProps?.deliveredLabel} <b>" +
                                        (if (isNotBlankString(
                                                summaryApiResponse
                                                    ?.orderSummary?.store?.name
                                            )
                                        ) summaryApiResponse
                                            ?.orderSummary?.store?.name else "Domino's Store") +
                                        "</b>"
                            }

                            "MODULE_DELIVERY_FOR" -> if (subModule is PostOrderDeliveryFor) {
                                // The customer's first name falls back to "You" when the summary
                                // response or user detail is missing or the name is blank.
                                subModule.title = "${subModule.moduleProps?.deliveredLabel} <b>" +
                                        (if (isNotBlankString(summaryApiResponse?.orderSummary?.userDetail?.firstName)) summaryApiResponse?.orderSummary?.userDetail?.firstName else "You") +
                                        "</b>"
                            }
                            "MODULE_NPS_FEEDBACK" -> if (subModule is PostOrderNpsFeedback) {
                                // The visibility follows the status response on every call, so it
                                // can hide a feedback sub-module that was visible before as well
                                // as show it.
                                subModule.shouldShowSubModule = statusApiResponse.shouldShowFeedback
                            }

                            "MODULE_ORDER_STATUS_QUESTION" -> if (subModule is PostOrderDeliveredQuestion) {
                                // The delivered question is turned on here.
                                // updateHandleOrderReceived and updateRiderProfileModule can turn
                                // it off again.
                                subModule.shouldShowSubModule = true
                            }

                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The loop stops at the first exception and nothing is rethrown. Sub-modules updated
            // before the failure keep their new values.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }
    }

    /**
     * Hides every delivered-question sub-module in every section. No other sub-module or section
     * flag changes.
     */
    suspend fun updateHandleOrderReceived(
        modulesList: ArrayList<NextGenPostOrderObject>,
    ) {

        try {
            withContext(Dispatchers.Default) {
                for (i in modulesList.indices) {
                    val section = modulesList[i]
                    for (j in section.data.indices) {
                        val subModule = section.data[j]
                        when (subModule.moduleProps?.type) {
                            "MODULE_ORDER_STATUS_QUESTION" -> if (subModule is PostOrderDeliveredQuestion) {
                                subModule.shouldShowSubModule = false
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }
    }

    /**
     * Attaches the tracking response to each order-summary sub-module and returns one of them for
     * the caller to use. If several match, the last one in list order is returned. It returns null
     * when none exists.
     */
    suspend fun updateFailedState(
        modulesList: ArrayList<NextGenPostOrderObject>,
        trackOrderResponse: TrackOrderResponse?
    ) : PostOrderDeliveryOrderSummary? {
        // This is assigned inside the withContext lambda and read only after withContext returns.
        // An exception after a match still leaves the value set.
        var orderSummaryModule : PostOrderDeliveryOrderSummary? = null
        try {
            withContext(Dispatchers.Default) {
                for (i in modulesList.indices) {
                    val section = modulesList[i]

                    for (j in section.data.indices) {
                        val subModule = section.data[j]
                        when (subModule.moduleProps?.type) {
                            "MODULE_ORDER_SUMMARY" -> if (subModule is PostOrderDeliveryOrderSummary) {
                                // A null trackOrderResponse is stored as-is and replaces any
                                // earlier response.
                                subModule.trackOrderResponse = trackOrderResponse
                                orderSummaryModule = subModule
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }

        return orderSummaryModule
    }

    /**
     * Works like updateFailedState but stores the status response instead. The last matching
     * order-summary sub-module is returned, or null when there is none.
     */
    suspend fun updateCanceledState(
        modulesList: ArrayList<NextGenPostOrderObject>,
        statusApiResponse: NextGenOrderTrackingApiData?,
    ) : PostOrderDeliveryOrderSummary? {
        var orderSummaryModule : PostOrderDeliveryOrderSummary? = null
        try {
            withContext(Dispatchers.Default){
                for (i in modulesList.indices) {
                    val section = modulesList[i]

                    for (j in section.data.indices) {
                        val subModule = section.data[j]
                        when (subModule.moduleProps?.type) {
                            "MODULE_ORDER_SUMMARY" -> if (subModule is PostOrderDeliveryOrderSummary) {
                                // A null status response is stored unchanged, overwriting any
                                // previous one.
                                subModule.orderStatusResponse = statusApiResponse
                                orderSummaryModule = subModule
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }
        return orderSummaryModule
    }


    /**
     * Fills the rider card and the phone number for the delivered question from the tracker's
     * rider info. Nothing changes for either sub-module when riderInfo is null.
     */
    suspend fun updateRiderProfileModule(
        modulesList: ArrayList<NextGenPostOrderObject>,
        statusApiResponse: NextGenOrderTrackingApiData,
        shouldShow: Boolean
    ) {

        try {
            withContext(Dispatchers.Default) {
                for (i in modulesList.indices) {
                    val section = modulesList[i]
                    for (j in section.data.indices) {
                        val subModule = section.data[j]

                        when (subModule.moduleProps?.type) {
                            "MODULE_RIDER_DETAILS" -> if (subModule is PostOrderDeliveryRiderInfo) {
                                // When the tracker or its riderInfo is null, the run block is
                                // skipped. The rider sub-module then keeps its old text and its
                                // old visibility, whatever shouldShow is.
                                val riderInfo = statusApiResponse.orderTracker?.riderInfo

                                riderInfo?.run {
                                    // set initial content
                                    subModule.title =
                                        "<b>" + this.riderName.toTitleCaseTrimmed() + "</b>"
                                    subModule.subTitle = "is your delivery hero"
                                    subModule.shouldShowSubModule =
                                        shouldShow
                                    subModule.riderName = this.riderName
                                    subModule.riderMobile = this.riderContactNumber
                                    // The image URL is read from the top-level status response,
                                    // not from riderInfo. It can therefore be null even when a
                                    // rider exists.
                                    subModule.riderImg = statusApiResponse.riderImageURL
                                }
                            }

                            "MODULE_ORDER_STATUS_QUESTION" -> if (subModule is PostOrderDeliveredQuestion) {
                                val riderInfo = statusApiResponse.orderTracker?.riderInfo
                                riderInfo?.run {
                                    // The number is chosen in a fixed order. The rider's own
                                    // contact number comes first, then the configured support
                                    // number. If both are blank, the question is hidden.
                                    // return@run leaves only this run block, so the loops go on.
                                    if (isNotBlankString(this.riderContactNumber)) {
                                        subModule.riderMobile = riderContactNumber
                                        return@run
                                    } else if (isNotBlankString(
                                            Util.loadConfigResponse().support
                                        )
                                    ) {
                                        // The config response is loaded a second time here rather
                                        // than reusing the value checked just above.
                                        subModule.riderMobile = Util.loadConfigResponse().support
                                        return@run
                                    } else {
                                        subModule.shouldShowSubModule = false
                                        return@run
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }

    }

    /**
     * Sets the delay widget's section and sub-module visibility to the same show flag. The section
     * is matched by its title, but the sub-module is matched by its type.
     */
    suspend fun showHideExtremeDelayWidget(
        modulesList: ArrayList<NextGenPostOrderObject>,
        show: Boolean
    ) {
        try {
            withContext(Dispatchers.Default) {
                for (i in modulesList.indices) {
                    val section = modulesList[i]

                    // The literal is compared with the section title rather than a hook name. A
                    // section with a different title keeps its flag even if it holds the widget.
                    if (section.title.equals("MODULE_EXTREME_DELAY_WIDGET")) {
                        section.shouldShowModule = show
                    }
                    for (j in section.data.indices) {
                        val subModule = section.data[j]
                        when (subModule.moduleProps?.type) {
                            "MODULE_EXTREME_DELAY_WIDGET" -> if (subModule is PostOrderExtremeDelayWidget) {
                                subModule.shouldShowSubModule = show
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            AppLogger.logError(
                NextGenOrderTrackingViewModel.TAG, null, e
            )
        }

    }

    /**
     * Sets the message on every rider-info sub-module, matching by class alone and ignoring
     * moduleProps type. There is no try/catch here, so an exception reaches the caller.
     */
    suspend fun updateWebRtcMessage(modulesList: ArrayList<NextGenPostOrderObject>, orderId: String, message: String?){
        withContext(Dispatchers.Default) {
            for (section in modulesList) {
                for (item in section.data) {
                    when (item) {
                        is PostOrderDeliveryRiderInfo -> {
                            item.webRtcMessage = message
                        }
                    }
                }
            }
   
        }
    }

    /**
     * Fills the cheesy rewards sub-module with copy from its moduleProps and fixed starting
     * values. It takes two counts from the saved loyalty enrollment when those counts are
     * positive.
     */
    suspend fun updateCheesyRewardModule(
        modulesList: ArrayList<NextGenPostOrderObject>,
        apiResponse: TrackOrderResponse?,
        isFromShareOrder: Boolean
    ){
        try {
            withContext(Dispatchers.Default) {
                // If nothing is saved, the empty default makes the blank check below fail.
                // potpEnrollResponse then stays null and the defaults are used.
                val userDetailPref = PrefUtil.getString2(
                    MyApplication.getInstance(),
                    "pref_user_loyalty_response",
                    ""
                )
                var potpEnrollResponse: PotpEnrollResponse? = null
                if (isNotBlankString(userDetailPref)) {
                    // A parse failure here is caught only by the outer catch. In that case no
                    // section or sub-module gets any rewards update.
                    potpEnrollResponse = Util.createGson()
                        .fromJson(userDetailPref, PotpEnrollResponse::class.java)
                }

                for (section in modulesList) {

                    if (section.title.equals("MODULE_CHEESY_REWARDS")) {
                        section.viewType = 3
                        // The section needs both conditions, not a shared order and a stored
                        // login. The sub-module below checks only the share flag, so a logged-out
                        // user gets a visible sub-module inside a hidden section.
                        section.shouldShowModule = !isFromShareOrder
                                && PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)
                    }
                    for (subModule in section.data) {
                        when (subModule.moduleProps?.type) {
                            "MODULE_CHEESY_REWARDS" -> if (subModule is PostOrderCheesyRewards) {
                                subModule.viewName = "cheesy rewards"
                                subModule.shouldShowSubModule = !isFromShareOrder
                                subModule.buttonText = subModule.moduleProps?.redeemBtn;
                                subModule.title = subModule.moduleProps?.title;
                                subModule.subTitle = subModule.moduleProps?.subtitle;
                                subModule.description = subModule.moduleProps?.description1;

                                // These are fixed starting texts. No loyalty value read above is
                                // used in them.
                                subModule.pointsText = "Your points: 00 <sup><small> * </small></sup>"
                                subModule.bottomText = ""

                                subModule.earnable = -100;
                                subModule.burnable = 0;

                                // The pie size comes from programConfig only when it is positive.
                                // For example, slicesPerPie 8 gives 8, while 0, a negative value
                                // or a missing response or config gives 6.
                                val maxPizzasPerOrder: Int = try {
                                    if ((potpEnrollResponse?.programConfig?.slicesPerPie ?: 0) > 0) {
                                        potpEnrollResponse?.programConfig?.slicesPerPie ?: 6
                                    } else {
                                        6
                                    }
                                } catch (e: Exception) {
                                    6
                                }

                                subModule.maxPiecesPerPie = maxPizzasPerOrder
                                subModule.freePizzas = 0

                                // When the response or programConfig is null, the !! throws. That
                                // exception is caught here and gives 100. A positive
                                // earnPointsPerOrder such as 50 is used as-is, and zero or
                                // negative also gives 100.
                                val pointsPerOrder: Int = try {
                                    if ((potpEnrollResponse?.programConfig!!.earnPointsPerOrder) > 0) {
                                        potpEnrollResponse.programConfig!!.earnPointsPerOrder
                                    } else {
                                        100
                                    }
                                } catch (e: Exception) {
                                    100
                                }

                                subModule.pointsPerOrder = pointsPerOrder;
                                subModule.pointsOverFreePizza = 0;
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed. Sections handled before it keep their
            // changes, and later sections keep their old values.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }

    }

}
