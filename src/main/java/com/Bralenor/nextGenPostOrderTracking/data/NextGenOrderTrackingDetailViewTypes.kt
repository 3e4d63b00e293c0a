/*
 * Gives each order detail section a distinct integer view-type value, numbered 1 through 6.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class NextGenOrderTrackingDetailViewTypes(val value: Int) {
    DELIVERY_HERO_VIEW_TYPE(1), DELIVERY_TO_VIEW_TYPE(2), DELIVERY_INSTRUCTIONS_VIEW_TYPE(3), DELIVERY_FOR_VIEW_TYPE(
        4
    ),
    DELIVERY_ORDER_SUMMARY_VIEW_TYPE(5), DELIVERY_FROM_VIEW_TYPE(6);
}
