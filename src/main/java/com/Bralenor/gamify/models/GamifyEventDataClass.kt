/*
 * Pairs an event name with a map of string keys to string values.
 */
package com.Bralenor.gamify.models

import java.util.HashMap

data class GamifyEventDataClass(
    val eventName: String,
    val values: HashMap<String,String>
)
