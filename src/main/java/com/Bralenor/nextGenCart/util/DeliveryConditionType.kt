/*
 * Lists delivery conditions with their uppercase string codes, such as RAIN or NIGHT_ORDER.
 */
package com.Bralenor.nextGenCart.util

enum class DeliveryConditionType(val value: String) {
    Rain("RAIN"),
    BulkOrder("BULK_ORDER"),
    LateNight("NIGHT_ORDER"),
    ExtraDistance("EXTENDED_DISTANCE"),
    HeavyDemand("HEAVY_DEMAND")
}
