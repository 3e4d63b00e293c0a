/*
 * Event names for the order tracking screen; each constant carries the string reported for it,
 * mixing spaced phrases with underscored keys.
 */
package com.Bralenor.nextGenPostOrderTracking.data

//A single place for all the events in the Screen
enum class NGPostOrderEventNames(val eventName: String) {
    SCREEN_VIEW("order success screen view"),
    SG_TNC_CLICK("sg t&c click"),
    SG_CLICK("delivery guarantee click"),
    HELP_CLICK("help click"),
    SCREEN_TIME("screen time spent"),
    ORDER_RECEIVED_FEEDBACK("order received feedback"),
    /**
     * The widget events from here through ORDER_WIDGET use underscored keys rather than spaced
     * phrases.
     */
    ORDER_FEEDBACK("order_tracking_widget_feedback_clicked"),
    WIDGET_IMPRESSION("order_tracking_widget_impression"),
    ORDER_WIDGET("order_tracking_widget_clicked"),
    CALL_RIDER_CLICK("call rider click"),
    CALL_RIDER_NOT_PICKED("call rider not answered"),
    CALL_RIDER_FAILURE("call rider failed"),
    VIEW_ORDER_SUMMARY("view order summary"),
    CHEESY_REWARDS_CLICK("cheesy rewards click"),
    CHEESY_REWARDS_IMPRESSION("cheesy rewards impression"),
    EXTREME_DELAY_WIDGET_IMPRESSION("extreme delay impression"),
    ENROLL_NOW_CLICK("enroll now click"),
    REDEEM_FREE_PIZZA_CLICK("redeem free pizza click"),
    DISTANCE_VIEW("distance view"),
    MAP_INTERACTION_CLICK("map interaction click"),
    VIDEO_STARTS("video starts"),
    ORDER_AGAIN("order again click"),
    RETRY_ORDER("retry order"),
    /**
     * The ad banner strings are underscored keys, like the widget events above.
     */
    AD_BANNER_IMPRESSION("impression_ads"),
    AD_BANNER_CLICK("click_ads"),
    /**
     * Shares its string with AD_BANNER_IMPRESSION, so both report the same event name and only the
     * constant tells them apart in code.
     */
    AD_BANNER_IMPRESSION_MULTI("impression_ads"),
    /**
     * Also an underscored key, unlike the spaced phrase of the other extreme delay event.
     */
    DISMISS_EXTREME_DELAY_WIDGET_CLICK("extreme_delay_widget_dismiss"),
    IMAGE_FALLBACK("image fallback")
}
