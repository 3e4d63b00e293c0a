/*
 * Maps post-order view kinds to fixed integer ids.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class PostOrderViewTypes(val value: Int) {
    ORDER_DELIVERED_PARENT_VIEW(1),
    ORDER_DETAILS_PARENT_VIEW(2),
    CHEESY_REWARDS_VIEW(3),
    ENROLL_CHEESY_REWARDS_VIEW(4),
    FOOTER_VIEW(5),
    SINGLE_AD_VIEW(6),
    VIDEO_AD_VIEW(7),
    MULTI_AD_VIEW(8),
    /**
     * Ids skip 9, so value is not ordinal plus one.
     */
    ORDER_EXTREME_DELAY_WIDGET(10)

}
