/*
 * Lists the eight kinds of value, from text and numbers to drawables and colors.
 */
package com.moengage.core.internal.model.initialisation

internal enum class DataType {
    STRING,
    INTEGER,
    LONG,
    BOOLEAN,
    STRING_LIST,
    STRING_SET,
    DRAWABLE,
    COLOR
}
