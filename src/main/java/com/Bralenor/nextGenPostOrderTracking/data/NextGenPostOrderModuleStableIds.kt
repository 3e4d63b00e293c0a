/*
 * Gives each post-order tracking module a fixed Long id stored in the constant itself, so an id
 * stays the same however the constants are declared or reordered, unlike ordinal.
 */
package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Stable, unique IDs for all modules.
 */
enum class NextGenPostOrderModuleStableIds(val id: Long) {
    MODULE_TOOLBAR(1L),
    MODULE_MAP_VIEW(2L),
    MODULE_VIDEO_SECTION(3L),
    MODULE_ORDER_STATUS(4L),
    MODULE_ORDER_STATUS_QUESTION(5L),
    MODULE_NPS_FEEDBACK(6L),
    MODULE_RIDER_DETAILS(7L),
    MODULE_DELIVERY_TO(8L),
    MODULE_DELIVERY_INSTRUCTIONS(9L),
    MODULE_DELIVERY_FOR(10L),
    MODULE_ORDER_SUMMARY(11L),
    MODULE_DELIVERY_FROM(12L),
    MODULE_DELIVERY_DETAILS(13L),
    MODULE_ORDER_DETAILS(14L),
    MODULE_CHEESY_REWARDS(15L),
    MODULE_FOOTER(16L),
    MODULE_ADVERTISEMENT(17L),
    MODULE_ADVERTISEMENT_MULTI(18L),
    /**
     * The ids jump from 18 to 20; no constant here holds 19.
     */
    MODULE_EMPTY_WIDGET(20L);
}
