/*
 * Pairs an optional title with a mutable list of delivery instruction entries, empty by default.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderDeliveryInstructions (
    var title: String? = "",
    var data: ArrayList<DeliveryInstructionData> = ArrayList()
) : PostOrderModule()
