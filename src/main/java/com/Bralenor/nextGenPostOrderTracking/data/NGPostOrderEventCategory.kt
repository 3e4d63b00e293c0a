/*
 * Category labels for tracking screen analytics events; each constant carries the string reported
 * as the event category.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class NGPostOrderEventCategory(val eventCategory : String) {
    SG_POLICY("SG Policy"),
    HELP_CTA("Help CTA"),
    ORDERING_STAGE("Ordering Stage"),
    CALL_RIDER("Call Rider"),
    ORDER_SUMMARY("Order Summary"),
    CHEESY_REWARDS("Cheesy Rewards"),
    MAP_INTERACTION("Map interaction"),
    WIDGET_CLICK("Active Order widget clicked"),
    WIDGET_SHOWN("Active Order widget shown"),
    /**
     * The reported label is the delivery feedback text, unlike the constant's name.
     */
    BUTTON_CLICK_WIDGET("order delivery feedback"),
    DELAY_HANDLING("Delay Handling")
}
