/*
 * Turns any value into a type that MoEngage accepts as an attribute. A single stateless object
 * handles this. Its one method checks the value's type in order and passes supported types through
 * unchanged. It flattens iterables, maps and object arrays into strings joined by " | ".
 */
package com.Bralenor.utils.extensionFunctions

import android.location.Location
import com.Bralenor.utils.AppLogger
import com.moengage.core.model.GeoLocation
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

object MoEngageSanitizer {

    /**
     * Returns values of attribute types MoEngage accepts unchanged; collections, maps and arrays
     * are joined into a single string, anything else becomes its string form.
     */
    @JvmStatic
    fun sanitize(value: Any?): Any {
        try {
            return when {
                // A null value becomes an empty string, so callers never receive null.
                value == null -> ""
                value is String -> value
                value is Int -> value
                value is Long -> value
                value is Double -> value
                value is Float -> value
                value is Boolean -> value
                value is Date -> value
                value is GeoLocation -> value
                value is JSONObject -> value
                value is JSONArray -> value
                value is Location -> value
                // For example, listOf(1, 2, 3) becomes "1 | 2 | 3".
                value is Iterable<*> -> value.toList().joinToString(" | ")
                // For example, mapOf("a" to 1, "b" to 2) becomes "a: 1 | b: 2".
                value is Map<*, *> -> value.entries.joinToString(" | ") { "${it.key}: ${it.value}" }
                // Primitive arrays such as IntArray are not Array<*>, so they skip this branch and
                // fall through to toString.
                value is Array<*> -> value.toList().joinToString(" | ")
                else -> value.toString()
            }
        }catch (e:Exception){
            // If joining fails, the error is logged and the value's own string form is returned
            // instead.
            AppLogger.logError("moengage sanitization error", value.toString(), e)
            return value.toString()
        }
    }
}
