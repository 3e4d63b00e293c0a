/*
 * Fills in the display fields of the post-order tracking screen's modules, using a track-order
 * response, stored preferences and the loyalty repository. Each top-level module is first matched
 * by its title to decide whether it shows. Each child object is then matched by its
 * moduleProps.type, cast to its concrete module class and changed in place, so nothing is
 * returned. The walk runs on Dispatchers.Default. An exception at any point ends the walk and is
 * only logged, so modules already visited keep their changes and later ones stay as they were.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository
import com.Bralenor.nextGenCart.util.formatEffectivePrice
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderHookNames
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCheesyRewards
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveredQuestion
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFrom
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryInstructions
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryOrderSummary
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryRiderInfo
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryTo
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderFooter
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderNpsFeedback
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderOrderStatus
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.toTitleCaseTrimmed
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the CMS data source, the loyalty eligibility repository and a Context used for string
 * resources; the context is public and the other two are private.
 */
class PreparePostOrderModulesUseCase2(
    private val postOrderUtilUseCase: PostOrderCmsDataSource,
    private val loyaltyRepository: PotpEnrollmentRepository,
    val context: Context
) {
    /**
     * Mutates modulesList in place and returns only after every module has been visited or an
     * exception has stopped the walk. apiResponse may be null, in which case text fields fall back
     * to their defaults or empty strings. isFromShareOrder hides the rewards module and its
     * content.
     */
    suspend fun prepareModules(
        modulesList: ArrayList<NextGenPostOrderObject>,
        apiResponse: TrackOrderResponse?,
        isFromShareOrder: Boolean
    ) {
        try {
            postOrderUtilUseCase.isCacheValid()

            loyaltyRepository.isPotpEligible()
            // Moves the walk off the calling dispatcher, so the caller should not read the same
            // module objects from another thread until this call returns.
            withContext(Dispatchers.Default) {
                // Titles not matched below keep whatever shouldShowModule and viewType they
                // already had.
                modulesList.forEach { mainModule ->
                    when (mainModule.title) {
                        "MODULE_FOOTER" -> mainModule.shouldShowModule = true
                        "MODULE_CHEESY_REWARDS" -> {
                            // The rewards section's view type depends on eligibility: 3 when
                            // eligible, 4 otherwise.
                            mainModule.viewType =
                                if (loyaltyRepository.isPotpEligible()) 3 else 4

                            // The rewards module shows only outside the shared-order view and only
                            // when the stored "is_login" flag is true; a missing flag counts as
                            // false.
                            mainModule.shouldShowModule = !isFromShareOrder && PrefUtil.getBoolean2(
                                MyApplication.getInstance(),
                                "is_login",
                                false
                            )
                        }

                        // Section 2 is forced visible and section 1 hidden, whatever the incoming
                        // value was.
                        NextGenPostOrderHookNames.HOOK_NGPOST_SECTION_2.title -> mainModule.shouldShowModule =
                            true

                        NextGenPostOrderHookNames.HOOK_NGPOST_SECTION_1.title -> mainModule.shouldShowModule =
                            false
                    }
                    // Children are dispatched on moduleProps.type, not on the parent title. A
                    // child whose type matches but whose class does not cast is skipped by the
                    // safe cast.
                    mainModule.data.forEachIndexed { index, object2 ->
                        when (object2.moduleProps?.type) {
                            "MODULE_DELIVERY_INSTRUCTIONS" -> {
                                (object2 as? PostOrderDeliveryInstructions)?.apply {
                                    // A CMS label replaces the default HTML title; the
                                    // rider-instructions block itself stays hidden.
                                    title =
                                        object2.moduleProps?.label ?: "<b>Delivery instructions </b> for rider"
                                    shouldShowSubModule = false
                                }
                            }

                            "MODULE_DELIVERY_FOR" -> {
                                (object2 as? PostOrderDeliveryFor)?.apply {
                                    // The HTML title is the label, or "Delivering to", plus the
                                    // bold first name in title case. A blank or missing name shows
                                    // "You", for example "Delivering to <b>You</b>".
                                    title = "${object2.moduleProps?.label
                                        ?: "Delivering to"} <b>${
                                        if (apiResponse?.orderSummary?.userDetail?.firstName.isNotBlankString()) apiResponse?.orderSummary?.userDetail?.firstName.toTitleCaseTrimmed() else "You"
                                    }</b>"

                                    // With no mobile number the result is the prefix followed by a
                                    // single space.
                                    mainNumber = "${context.getString(
                                        R.string.mobile_number_prefix
                                    )} ${apiResponse?.orderSummary?.userDetail?.mobile ?: ""}"
                                    shouldShowSubModule = true
                                    showAddButton = false
                                }
                            }

                            "MODULE_RIDER_DETAILS" -> {
                                (object2 as? PostOrderDeliveryRiderInfo)?.apply {
                                    shouldShowSubModule = false
                                }
                            }

                            "MODULE_DELIVERY_FROM" -> {
                                (object2 as? PostOrderDeliveryFrom)?.apply {
                                    // A blank store name falls back to a fixed store label, and a
                                    // space comes before the closing bold tag here.
                                    title = "${object2.moduleProps?.label
                                        ?: "Delivering from"} <b>${
                                        if (apiResponse?.orderSummary?.store?.name.isNotBlankString()) apiResponse?.orderSummary?.store?.name.toTitleCaseTrimmed() else "Domino's Store"
                                    } </b>"
                                    // The address line is converted with toString, and it is empty
                                    // when any part of the chain is null.
                                    subTitle = apiResponse?.orderSummary?.store?.addressLine?.toString() ?: ""
                                    shouldShowSubModule = true
                                    showButton = false

                                    // The distance button stays hidden unless an order summary
                                    // exists and the distance helper returns a value.
                                    apiResponse?.orderSummary?.let { order ->
                                        val distance = NextGenOrderTrackingUtil.getDistance(
                                            order.store?.latitude?.toDouble(),
                                            order.store?.longitude?.toDouble(),
                                            order.deliveryAddress?.latitude?.toDouble(),
                                            order.deliveryAddress?.longitude?.toDouble()
                                        )
                                        // The value is shown as a Float, for example 2.5 becomes
                                        // "2.5km Away".
                                        distance?.let {
                                            buttonTitle = "${distance.toFloat()}km Away"
                                            showButton = true
                                        }

                                        // Coordinates are stored even when the distance came back
                                        // null, so the map can still receive whatever points are
                                        // present.
                                        storeLat = order.store?.latitude?.toDouble()
                                        storeLong = order.store?.longitude?.toDouble()
                                        homeLat = order.deliveryAddress?.latitude?.toDouble()
                                        homeLong = order.deliveryAddress?.longitude?.toDouble()
                                    }
                                }
                            }

                            "MODULE_FOOTER" -> {
                                (object2 as? PostOrderFooter)?.apply {
                                    viewName = "footer"
                                    shouldShowSubModule = true
                                }
                            }

                            "MODULE_EXTREME_DELAY_WIDGET" -> {
                                (object2 as? PostOrderExtremeDelayWidget)?.apply {
                                    // The delay widget gets the same time-service object that the
                                    // status module uses.
                                    timeService = apiResponse?.timeServiceGuarantee
                                }
                            }

                            "MODULE_NPS_FEEDBACK" -> {
                                (object2 as? PostOrderNpsFeedback)?.apply {
                                    viewName = "feedback"
                                    // Calling toString on a nullable value makes a missing id the
                                    // literal text "null" rather than an empty string.
                                    orderId = apiResponse?.orderSummary?.id.toString()
                                    title = "${object2.moduleProps?.label
                                        ?: "<b>Rate</b> Your Order!"}"
                                }
                            }

                            "MODULE_DELIVERY_TO" -> {
                                (object2 as? PostOrderDeliveryTo)?.apply {
                                    // The saved address name is title-cased inside bold tags,
                                    // falling back to "Other". The formatted address becomes the
                                    // one-line subtitle.
                                    title =
                                        "${object2.moduleProps?.label ?: "Delivering at"} <b>${
                                            if (apiResponse?.orderSummary?.deliveryAddress?.customer_address_name.isNotBlankString()) apiResponse?.orderSummary?.deliveryAddress?.customer_address_name.toTitleCaseTrimmed() else "Other"
                                        }</b>"
                                    subTitle =
                                        apiResponse?.orderSummary?.deliveryAddress?.formatted_address ?: ""
                                    addressData = apiResponse?.orderSummary?.deliveryAddress
                                    shouldShowSubModule = true
                                    showButton = false
                                    addressLines = 1
                                }
                            }

                            "MODULE_ORDER_STATUS" -> {
                                (object2 as? PostOrderOrderStatus)?.apply {
                                    viewName = "status"
                                    // Both fields use toString on nullable values, so a missing
                                    // guarantee gives the text "null".
                                    title =
                                        apiResponse?.timeServiceGuarantee?.type.toString()
                                    text =
                                        apiResponse?.timeServiceGuarantee?.text.toString()
                                    timeService = apiResponse?.timeServiceGuarantee
                                }
                            }

                            "MODULE_ORDER_SUMMARY" -> {
                                synchronized(Any()) {
                                    (object2 as? PostOrderDeliveryOrderSummary)?.apply {
                                        title = object2.moduleProps?.label
                                            ?: "<b>Order Summary</b>"
                                        // Builds the subtitle from left to right: currency,
                                        // effective price, a bold separator, then the item count
                                        // and the item list appended below.
                                        subTitle =
                                            "${context.getString(R.string.rupees)}${apiResponse?.orderSummary.formatEffectivePrice()}<b> | </b>"

                                        // Adds up the quantities rather than counting lines, so a
                                        // single line with quantity 3 gives 3.
                                        var totalQuantity = 0
                                        apiResponse?.orderSummary?.items?.forEach {
                                            totalQuantity += it.quantity
                                        }
                                        // Zero and one use the singular form, which has a space
                                        // before the colon, for example "1 item : ". Higher counts
                                        // use "items: ".
                                        subTitle += if (totalQuantity <= 1)
                                            "$totalQuantity item : "
                                        else "$totalQuantity items: "

                                        // Each item adds "quantity x name ,". For example, 2x
                                        // Margherita followed by 1x Garlic Bread gives "3 items:
                                        // 2x Margherita ,1x Garlic Bread ," before trimming.
                                        apiResponse?.orderSummary?.items?.forEach {
                                            subTitle += "${it.quantity}x ${it.product.name} ,"
                                        }

                                        // Drop the trailing " ," separator
                                        subTitle = subTitle?.dropLast(2)
                                        // Keeps the whole response on the summary module for use
                                        // beyond this subtitle.
                                        trackOrderResponse = apiResponse
                                        shouldShowSubModule = true
                                    }
                                }
                            }

                            "MODULE_ORDER_STATUS_QUESTION" -> {
                                (object2 as? PostOrderDeliveredQuestion)?.apply {
                                    viewName = "question"
                                    title =
                                        "${object2.moduleProps?.label
                                            ?: "<b>Did you receive your order?</b>"}"
                                }
                            }

                            "MODULE_CHEESY_REWARDS" -> {
                                (object2 as? PostOrderCheesyRewards)?.apply {
                                    viewName = "cheesy rewards"
                                    // Content visibility repeats the share check but not the login
                                    // check used for the parent module.
                                    shouldShowSubModule = !isFromShareOrder
                                    // The enrollment response is read from preferences as JSON. A
                                    // blank value leaves every rewards field unchanged.
                                    val string = PrefUtil.getString2(
                                        MyApplication.getInstance(),
                                        "pref_user_loyalty_response",
                                        ""
                                    )
                                    if (string.isNotBlankString()) {
                                        // Malformed JSON throws here, and the outer catch then
                                        // ends the whole walk, including modules later in the
                                        // list.
                                        val response = Util.createGson()
                                            .fromJson(string, PotpEnrollResponse::class.java)

                                        // When not eligible, the parsed response is not used and
                                        // the fields keep their prior values.
                                        if (loyaltyRepository.isPotpEligible()) {
                                            // A configured value of zero or less falls back to 6
                                            // slices and 100 points, so one pie is worth 600
                                            // points by default.
                                            val slicesPerPie =
                                                if (response.programConfig.slicesPerPie > 0) response.programConfig.slicesPerPie else 6
                                            val pointsPerSlice =
                                                if (response.programConfig.earnPointsPerOrder > 0) response.programConfig.earnPointsPerOrder else 100

                                            // When earn/burn data is present, the copy is computed
                                            // from points; otherwise the CMS fallback branch below
                                            // is used.
                                            if (apiResponse?.orderSummary?.earnableBurnable != null) {
                                                buttonText = object2.moduleProps?.redeemBtn
                                                title = object2.moduleProps?.title
                                                // The sign of earnablePoints picks the subtitle. A
                                                // positive value announces the incoming points, and
                                                // a negative value shows the enrollment text. Zero
                                                // shows how many orders are still needed.
                                                subTitle = if (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints > 0) {
                                                    "Yay! Your ${(apiResponse.orderSummary?.earnableBurnable!!.earnablePoints)} Points are on the way \uD83C\uDF89 "
                                                } else if (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints < 0) {
                                                    (object2.moduleProps?.subtitle ?: "Congrats! you are enrolled now.")
                                                } else {
                                                    // Orders still needed to fill the current pie
                                                    val points = (slicesPerPie * pointsPerSlice - (apiResponse.orderSummary?.earnableBurnable!!.overallPoints + apiResponse.orderSummary?.earnableBurnable!!.earnablePoints - apiResponse.orderSummary?.earnableBurnable!!.burnable.freeItems * slicesPerPie * pointsPerSlice)) / pointsPerSlice

                                                    // The order count uses whole-number division that
                                                    // truncates toward zero. With 6×100 per pie, 250
                                                    // overall points and no free items, (600−250)/100
                                                    // gives 3 and so "3 Orders". With 650 points,
                                                    // −50/100 gives 0 and so "unlocked". With 700 points
                                                    // the result is −1, and the last branch shows
                                                    // 6+(−1)=5.
                                                    if (points > 1) {
                                                        ("Just $points Orders away from a <b>FREE Pizza!</b>")
                                                    } else if (points > 0) {
                                                        ("Just $points Order away from a <b>FREE Pizza!</b>")
                                                    } else if (points == 0) {
                                                        ("You've unlocked a <b>FREE Pizza!</b>")
                                                    } else {
                                                        ("Just ${(slicesPerPie + points)} Orders away from a <b>FREE Pizza!</b>")
                                                    }
                                                }
                                                // The description repeats the order-count formula
                                                // only when points are being earned, now counting
                                                // the incoming points. For example, 200 overall plus
                                                // 100 earnable gives (600−300)/100=3. Negative
                                                // earnable values show description1 or a default,
                                                // and zero gives an empty string.
                                                description =
                                                    if (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints > 0) {
                                                        // The same calculation as the subtitle, with the
                                                        // incoming earnable points added to the overall
                                                        // points before subtracting the value of free items
                                                        // already earned.
                                                        val points =
                                                            (slicesPerPie * pointsPerSlice - (apiResponse.orderSummary!!.earnableBurnable!!.overallPoints + apiResponse.orderSummary?.earnableBurnable!!.earnablePoints - apiResponse.orderSummary!!.earnableBurnable!!.burnable.freeItems * slicesPerPie * pointsPerSlice)) / pointsPerSlice

                                                        if (points > 1) {
                                                            ("Just $points Orders away from a <b>FREE Pizza!</b>")
                                                        } else if (points > 0) {
                                                            ("Just $points Order away from a <b>FREE Pizza!</b>")
                                                        } else if (points == 0) {
                                                            ("You've unlocked a <b>FREE Pizza!</b>")
                                                        } else {
                                                            ("Just ${(slicesPerPie + points)} Orders away from a <b>FREE Pizza!</b>")
                                                        }
                                                    } else if (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints < 0) {
                                                        (object2.moduleProps?.description1
                                                            ?: "You'll start receiving Reward Points with your next order<sup><small> * </small></sup>")
                                                    } else {
                                                        ("")
                                                    }

                                                // Shows "00" only when both overall and earnable
                                                // points are zero; otherwise it shows their sum, for
                                                // example 200+100 shows 300. An asterisk marker is
                                                // added whenever earnable points are not zero.
                                                pointsText =
                                                    "Your points: ${if (apiResponse.orderSummary?.earnableBurnable!!.overallPoints == 0 && apiResponse!!.orderSummary?.earnableBurnable!!.earnablePoints == 0) "00" else (apiResponse!!.orderSummary?.earnableBurnable!!.overallPoints + apiResponse.orderSummary?.earnableBurnable!!.earnablePoints)} ${if (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints != 0) "<sup><small>*</small></sup>" else ""} "
                                                earnable = apiResponse.orderSummary?.earnableBurnable!!.earnablePoints
                                                burnable = apiResponse.orderSummary?.earnableBurnable!!.burnablePoints

                                                secondaryButtonText =
                                                    object2.moduleProps?.btnTitle

                                                // Bottom text depends on earnable points: zero picks
                                                // bottomText1, a negative value gives an empty
                                                // string and a positive value picks bottomText2.
                                                bottomText =
                                                    when (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints) {
                                                        0 -> {
                                                            object2.moduleProps?.bottomText1
                                                        }

                                                        else -> {
                                                            if (apiResponse.orderSummary?.earnableBurnable!!.earnablePoints < 0) "" else object2.moduleProps?.bottomText2
                                                        }
                                                    }

                                                maxPiecesPerPie = slicesPerPie
                                                pointsPerOrder = pointsPerSlice
                                                freePizzas =
                                                    apiResponse.orderSummary?.earnableBurnable!!.burnable.freeItems
                                                // Progress within the current pie, using the same
                                                // slice and point values as above.
                                                val overallPoints =
                                                    apiResponse.orderSummary?.earnableBurnable!!.overallPoints
                                                // Points gathered towards the current pie; a full pie counts as complete
                                                pointsOverFreePizza =
                                                    if (overallPoints <= 0) 0 else {
                                                        // With a 600-point pie, 650 points leave 50. An
                                                        // exact multiple such as 1200 leaves 0, which is
                                                        // shown as a full 600 instead of an empty pie. Zero
                                                        // or negative totals give 0.
                                                        val remainder =
                                                            overallPoints % (slicesPerPie * pointsPerSlice)
                                                        if (remainder == 0) (slicesPerPie * pointsPerSlice) else remainder
                                                    }
                                            } else {
                                                // Without earn/burn data, the texts come straight
                                                // from the CMS props, and the counters start from
                                                // zero with a plain "00" points label.
                                                buttonText = object2.moduleProps?.redeemBtn
                                                title = object2.moduleProps?.title
                                                subTitle = object2.moduleProps?.subtitle
                                                description = object2.moduleProps?.description1
                                                pointsText =
                                                    "Your points: 00 <sup><small> * </small></sup>"
                                                bottomText = ""
                                                // Earnable is set to a negative number, unlike the
                                                // computed branch, which copies it from the
                                                // response.
                                                earnable = -100
                                                burnable = 0

                                                secondaryButtonText =
                                                    object2.moduleProps?.btnTitle

                                                // Uses the same fallback of 6 slices and 100 points
                                                // as the computed branch.
                                                maxPiecesPerPie =
                                                    if (response.programConfig.slicesPerPie > 0) response.programConfig.slicesPerPie else 6
                                                freePizzas = 0
                                                pointsPerOrder =
                                                    if (response.programConfig.earnPointsPerOrder > 0) response.programConfig.earnPointsPerOrder else 100
                                                pointsOverFreePizza = 0
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // The error is logged under the tracking view model's tag and not rethrown, so the
            // caller cannot tell a partial walk from a full one.
            AppLogger.instance.logError(
                NextGenOrderTrackingViewModel.TAG, throwable = e
            )
        }
    }
}
