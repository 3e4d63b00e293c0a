package com.Bralenor.ab

/**
 * Process-wide singleton. Each slot starts null and is shared by every caller, so a write is seen
 * everywhere until it is reassigned.
 */
object AbStringStore {
    var slotB: String? = null
    var slotC: String? = null
    var slotD: String? = null
    var slotE: String? = null
    var slotF: String? = null
    var slotG: String? = null
    var slotH: String? = null
    var slotI: String? = null
    var slotJ: String? = null
    var slotK: String? = null
    var slotL: String? = null
    var slotM: String? = null
    var slotN: String? = null
    var slotO: String? = null
    var slotP: String? = null
    var slotQ: String? = null
    var slotR: String? = null
    var slotS: String? = null
    var slotT: String? = null
    var slotU: String? = null
    var slotV: String? = null
    var slotW: String? = null
    var slotX: String? = null
    var slotY: String? = null
    var slotZ: String? = null
}
