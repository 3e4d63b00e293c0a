/*
 * Declares a string-keyed map whose typed getters throw ClassCastException when a stored value has
 * another type.
 */
package com.moengage.core.internal.collection

internal interface DataMap {

    fun <T, S> getMap(key: String): Map<T, S>?

    @Throws(ClassCastException::class)
    fun getString(key: String): String?

    fun put(key: String, value: Any)

    fun getAll(): Map<String, Any>

    @Throws(ClassCastException::class)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
}
