/*
 * Copies a delivery-time response onto the first CartAddressModule in the cart's CMS module list
 * and returns an SgInfoData holding the event code used for 45-minute messaging. invoke first
 * fills the module's guarantee, ETA and distance fields, then scans the event messages for the
 * cart message code to set the SG text, shimmer and icon-animation flags. It then records the
 * service guarantee through OrderContextRepository and sets the app-wide currentCouponCode, which
 * the analytics step after it reads, so that assignment has to come first. If no CartAddressModule
 * is present, nothing is changed and an empty SgInfoData is returned.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.repository.OrderContextRepository
import com.Bralenor.nextGenCart.util.DeliveryConditionType
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt.replacePlaceholders

/**
 * This Class helps to operate on delivery time set
 */
class SetDeliveryTimeAddressWidgetUseCase(
    private val addressRepository: OrderContextRepository,
) {

    private val logTag = "SetDeliveryTimeAddressWidgetUseCase"

    /**
     * Invokes the use case to refresh delivery time on cart screen.
     *
     * @param modulesList List of cms modules.
     * @param deliveryTimeResponse [DeliveryTimeResponse] delivery time response.
     * @return [SgInfoData]
     */
    suspend operator fun invoke(
        modulesList: List<Module>,
        deliveryTimeResponse: DeliveryTimeResponse,
        lastMessageCodeFor45MinMessaging: String?,
    ): SgInfoData {
        var isShown45MinMessaging = false

        val data = SgInfoData()
        // Only the first CartAddressModule is updated, and it is changed in place, so anyone
        // holding the same list sees the new values.
        modulesList.firstOrNull { it is CartAddressModule }?.let {
            // Module found,
            it as CartAddressModule
            // Save the Service Guarantee flag here.
            it.serviceGuaranteeEnable = deliveryTimeResponse.serviceGuaranteeEnable
            it.timeServiceEvent = deliveryTimeResponse.event
            it.orderFulfilmentTime = deliveryTimeResponse.orderFulfilmentTime
            it.properties = deliveryTimeResponse.properties
            it.displayETA = deliveryTimeResponse.displayETA
            it.distanceFromStore = deliveryTimeResponse.storeDistanceInMeters?.toFloatOrNull()
            // Cleared before the scan so that a response without an SG_EVENT_CART message leaves
            // no event code from an earlier call.
            it.sgEventCode = null
            deliveryTimeResponse.eventDetails?.messages?.takeIf { it.isNotEmpty() }
                ?.forEach { message ->
                    if (message.messageCodeView == "SG_EVENT_CART") {
                        // No break follows a match, so if several messages carry SG_EVENT_CART,
                        // each one overwrites the fields and the last one wins.
                        it.sgEventCode = deliveryTimeResponse.eventDetails?.code
                        it.sgEventDisplayMessage =
                            formatSgEventMessage(deliveryTimeResponse, message.displayMessage)
                        it.sgEventMessageProperties = message.properties
                        // True only when the message has both properties and display text and the
                        // A/B check reports the conciliatory-message variant.
                        it.show45MinMessageView = ((message.properties != null) &&
                                (message.displayMessage != null)) &&
                                NextGenCartABExperimentUtils.is45MinMessagingOfConciliatoryMessageType()

                        it.showShimmerAnimationForSgMessage =
                            message.properties?.showShimmerAnimation ?: false
                        // Compares the code passed in with the new one. For example, "A" before
                        // and "B" now starts the animation, while the same code twice does not.
                        it.show45MinMessageIconAnimationOnEventChange =
                            lastMessageCodeFor45MinMessaging != deliveryTimeResponse.eventDetails?.code
                        // This is the same code the comparison above checks against
                        // lastMessageCodeFor45MinMessaging; a null code is returned as an empty
                        // string.
                        data.messageCodeFor45MinMessaging = deliveryTimeResponse.eventDetails?.code
                            ?: ""
                        isShown45MinMessaging = it.show45MinMessageView
                    }
                }
            // Written again after the loop so the flag matches the last SG_EVENT_CART message, and
            // is false when no message matched.
            it.show45MinMessageView = isShown45MinMessaging

            // With the guarantee on, the module records that it was seen and the fulfilment time
            // at that moment; the guarantee type becomes the coupon code.
            if (deliveryTimeResponse.serviceGuaranteeEnable) {
                it.isServiceGuaranteeFoundOnce = true
                it.deliveryGuaranteeTimeEnabledOnceSavedTime =
                    deliveryTimeResponse.orderFulfilmentTime
                it.timeServiceGuaranteeType = deliveryTimeResponse.timeServiceGuarantee.type
                it.timeServiceGuaranteeAmount = deliveryTimeResponse.timeServiceGuarantee.amount
                // The ETA is stored when present; otherwise the order fulfilment time is used.
                addressRepository.setTimeServiceGuarantee(
                    deliveryTimeResponse.timeServiceGuarantee.type,
                    deliveryTimeResponse.displayETA ?: deliveryTimeResponse.orderFulfilmentTime
                )
                MyApplication.getInstance().currentCouponCode =
                    deliveryTimeResponse.timeServiceGuarantee.type
            } else if (DominosPreferences.getInstance()
                    .getBoolean("pref_is_delivery", false)
            ) {
                // Without a guarantee and in delivery mode, the stored guarantee is blanked. The
                // coupon code falls back to the event, or to "NoSG" when the event is empty. When
                // not in delivery mode, neither the repository nor the coupon code is touched.
                addressRepository.setTimeServiceGuarantee("", "")
                if (StringUtils.isNotEmpty(deliveryTimeResponse.event)) {
                    MyApplication.getInstance().currentCouponCode = deliveryTimeResponse.event
                } else {
                    MyApplication.getInstance().currentCouponCode = "NoSG"
                }

            }
            // Errors from analytics are logged and not rethrown, so the module updates above stay
            // applied and data is still returned.
            try {
                if (DominosPreferences.getInstance()
                        .getBoolean("pref_is_delivery", false)
                ) {
                    // The user property and the event both carry the coupon code set above.
                    JFlEvents.getInstance().getUserPropertyBuilder()
                        .apply { setSgStatus(MyApplication.getInstance().currentCouponCode) }.sendUserProperties()
                    JFlEvents.getInstance().getGeneralEvents()
                        .sgStatus(MyApplication.getInstance().currentCouponCode)
                        .outletName(MyApplication.getInstance().selectedOutletName)
                        .sendEvent("ngh_Rain_SG")
                }
            } catch (e: Exception) {
                DominosLog.logError(logTag, e.message)
            }
        }
        return data
    }

    /**
     * When delivery condition code is [DeliveryConditionType.ExtraDistance],
     * the placeholders of the SG message are replaced with storeDistanceInKm from the response.
     */
    private fun formatSgEventMessage(
        deliveryTimeResponse: DeliveryTimeResponse, displayMessage: String?
    ): String? = if (deliveryTimeResponse.eventDetails?.code ==
        DeliveryConditionType.ExtraDistance.value) {
        // Only for the ExtraDistance code are placeholders filled with storeDistanceInKm; a null
        // message stays null.
        displayMessage?.replacePlaceholders(
            deliveryTimeResponse.storeDistanceInKm
        )
    } else {
        displayMessage
    }
}
