/*
 * Gson TypeToken that captures Map<String, Any> for map deserialization.
 */
package com.Bralenor.utils

import com.google.gson.reflect.TypeToken

class MapTypeToken :TypeToken<Map<String,Any>>()
