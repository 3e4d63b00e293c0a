package com.Bralenor.nextGenPostOrderTracking.data

import java.io.Serializable

/**
 * One way of reaching the rider in the call-options response, keyed there by its origin
 * (CallOrigin value). url is the link the call screen opens for a web call.
 */
data class ContactData(
    var url: String? = null
) : Serializable
