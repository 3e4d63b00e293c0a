package com.Bralenor.ab

/**
 * Process-wide singleton. Every slot starts null and keeps its value until reassigned.
 */
object VariantStateStore {

    var slotB: String? = null
    var slotC: String? = null
    var slotD: String? = null
    var slotE: String? = null
    var slotF: String? = null
    var slotG: String? = null
    var slotH: String? = null
    var slotI: String? = null
    var slotJ: String? = null
    // Read-only from outside; nothing assigns it
    var slotK: String? = null
        private set
}
