/*
 * Gives each post-order module an integer position; positions repeat across modules, so a position
 * alone does not identify a module.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class NextGenPostOrderModuleTypes(val position: Int) {
    /**
     * The toolbar, map and video modules all share -1.
     */
    MODULE_TOOLBAR(-1), MODULE_MAP_VIEW(-1), MODULE_VIDEO_SECTION(-1),

    MODULE_EXTREME_DELAY_WIDGET(0), MODULE_ORDER_STATUS(1), MODULE_ORDER_STATUS_QUESTION(2), MODULE_NPS_FEEDBACK(3),
            MODULE_RIDER_DETAILS(1), MODULE_DELIVERY_TO(2), MODULE_DELIVERY_INSTRUCTIONS(3), MODULE_DELIVERY_FOR(4),
                        MODULE_ORDER_SUMMARY(5), MODULE_DELIVERY_FROM(6), MODULE_CHEESY_REWARDS(4), MODULE_FOOTER(5),

            /**
             * The empty widget uses 100, above every other position.
             */
            MODULE_AD_BANNERS_SINGLE_IMAGE(1), MODULE_AD_BANNERS_VIDEO(2), MODULE_AD_BANNERS_CAROUSEL(3), MODULE_EMPTY_WIDGET(100);
}
