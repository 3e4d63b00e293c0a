/*
 * Shared helpers for the evaluators: decoding a JSON element into a typed model, and lowering a
 * string's case when a comparison ignores case.
 */
package com.moengage.condition.evaluator.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal fun <T> decodeFromJsonElement(
    serializer: DeserializationStrategy<T>,
    value: JsonElement
): T {
    // A new Json instance is built per call; ignoreUnknownKeys lets extra fields pass without
    // failing.
    return Json {
        ignoreUnknownKeys = true
        encodeDefaults = false // Do not encode default properties
    }.decodeFromJsonElement(serializer, value)
}

internal fun normalizeCase(value: String, isCaseSensitive: Boolean): String {
    return if (isCaseSensitive) value else value.lowercase()
}
