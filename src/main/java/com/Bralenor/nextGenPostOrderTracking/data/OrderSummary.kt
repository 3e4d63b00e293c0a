/*
 * Base type for summary entries; each subclass fixes viewType in its constructor call, though it
 * stays mutable.
 */
package com.Bralenor.nextGenPostOrderTracking.data

open class OrderSummary(
    var viewType: NextGenOrderSummaryViewTypes
)
