/*
 * Serializable action with a type, method and URL, plus string maps for payload and header values.
 */
package com.Bralenor.models.payment_nex_gen

import java.io.Serializable
import java.util.HashMap

data class Action(
    var type: String? = null,

    var paylod: HashMap<String, String>? = null,

    var header: HashMap<String, String>? = null,

    var method: String? = null,

    var url: String? = null
) : Serializable
