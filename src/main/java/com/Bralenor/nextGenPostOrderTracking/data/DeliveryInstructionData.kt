package com.Bralenor.nextGenPostOrderTracking.data

/**
 * One delivery-instruction chip of the delivery-instructions module. viewType 2 is the audio
 * recording button, any other value a selectable instruction; id is the row's stable id.
 */
data class DeliveryInstructionData(
    var isSelected: Boolean = false,
    var title: String? = "",
    var icon: String? = "",
    var viewType: Int = 1,
    var id: Long = -1
)
