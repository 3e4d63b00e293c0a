/*
 * Names the two places a value can come from: the source code or a file.
 */
package com.moengage.core.internal.model.initialisation

internal enum class SourceType {
    SOURCE_CODE,
    FILE
}
