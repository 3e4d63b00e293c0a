/*
 * Immutable record that pairs a crash's trace text and time with an integer id and a string
 * crashId.
 */
package com.moengage.core.internal.model.crashtracker

internal data class CrashData(
    val id: Int,
    val trace: String,
    val time: Long,
    val crashId: String,
)
