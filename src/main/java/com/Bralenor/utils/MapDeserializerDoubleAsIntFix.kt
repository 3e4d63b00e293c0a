/*
 * Converts a Gson JSON tree into plain Kotlin values by recursing through convertElement. Objects
 * become insertion-ordered LinkedTreeMaps, arrays become lists, and whole-valued numbers become
 * Long instead of the Double that Gson's default map parsing gives. deserialize only casts the
 * converted root to a map.
 */
package com.Bralenor.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type
import kotlin.math.ceil

class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any>> {
    /**
     * Returns null for JSON null and for any primitive that is not a boolean, string or number, so
     * maps and lists can hold null entries.
     */
    private fun convertElement(element: JsonElement): Any? {
        return when {
            element.isJsonArray -> element.asJsonArray.map { convertElement(it) }
            element.isJsonObject -> element.asJsonObject.entrySet().associateTo(LinkedTreeMap<String, Any?>()) { it.key to convertElement(it.value) }
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isString -> primitive.asString
                    primitive.isNumber -> {
                        val number = primitive.asNumber
                        // Numbers come out as Long when the value matches its truncated value, e.g. 3.0
                        // becomes 3L and 2.5 stays a Double. Values past Long's range fail the
                        // check and stay Double.
                        if (number.toDouble() == number.toLong().toDouble()) number.toLong() else number.toDouble()
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Map<String, Any>? {
        // A JSON null root converts to null, so this returns null for it.
        return convertElement(json) as Map<String, Any>?
    }
}
