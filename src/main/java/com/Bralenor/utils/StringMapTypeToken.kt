/*
 * Gson TypeToken that captures Map<String, String> for map deserialization.
 */
package com.Bralenor.utils

import com.google.gson.reflect.TypeToken

class StringMapTypeToken: TypeToken<Map<String ,String>>()
