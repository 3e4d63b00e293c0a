/*
 * Stores values in a private mutable map copied from the initial data. Each typed getter returns
 * null or the default for an absent key, and throws ClassCastException for a value of another
 * type.
 */
package com.moengage.core.internal.collection.impl

import com.moengage.core.internal.collection.DataMap

/**
 * Implementation of type-safe map.
 */
internal class DataMapImpl(initialData: Map<String, Any> = mapOf()) : DataMap {
    private val data = mutableMapOf<String, Any>().apply { putAll(initialData) }

    override fun <T, S> getMap(key: String): Map<T, S>? {
        // Only the fact that the value is a Map is checked. Its key and value types are not
        // checked, so a mismatch shows up later at the caller.
        val value = data[key] ?: return null
        if (value !is Map<*, *>) {
            throw ClassCastException("$key is not of type Map<String, Any>")
        }
        @Suppress("UNCHECKED_CAST")
        return value as Map<T, S>?
    }

    override fun getString(key: String): String? {
        val value = data[key] ?: return null
        if (value !is String) {
            throw ClassCastException("$key is not of type String")
        }
        return value
    }

    override fun put(key: String, value: Any) {
        data[key] = value
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DataMap) return false
        return data == other.getAll()
    }

    /**
     * Returns the live backing map, not a copy, so changes made through it affect this instance.
     */
    override fun getAll(): Map<String, Any> {
        return data
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = data[key] ?: return defaultValue
        if (value !is Boolean) {
            throw ClassCastException("$key is not of type Boolean")
        }
        return value
    }

    override fun toString(): String {
        return data.toString()
    }
}
