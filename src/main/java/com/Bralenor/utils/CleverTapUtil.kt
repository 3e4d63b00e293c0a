package com.Bralenor.utils

import com.Bralenor.utils.event.EventBuilder

/**
 * Pushes a named event with its properties through the app's own event pipeline (EventBuilder),
 * which hands it on to the engagement SDK.
 */
object CleverTapUtil {

    @JvmStatic
    fun ct_pushFunc(eventName: String, properties: Map<String, Any?>) {
        val builder = EventBuilder.createNamed(eventName)
        properties.forEach { (key, value) -> builder.withObjectAttribute(key, value) }
        builder.build()
    }
}
