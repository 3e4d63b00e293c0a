/*
 * Enumerates order stages, each paired with a lowercase text held in value.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class OrderState(val value:String) {
    CONFIRMED("order confirmed"),
    BAKED("being baked"),
    DISPATCHED("order dispatched"),
    DELIVERED("order delivered"),
    ADVANCE_ORDER("advance order"),
    CANCELLED("order cancelled");
}
