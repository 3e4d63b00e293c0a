/*
 * Maps a Boolean to fixed text labels or to 1 and 0 for string or integer fields.
 */
package com.Bralenor.utils.extension

fun Boolean.booleanToTrueString(): String = if (this) "true" else "false"

fun Boolean.booleanToVegLabel(): String = if (this) "Veg" else "NonVeg"

fun Boolean.booleanToYesNo(): String = if (this) "yes" else "no"

fun Boolean.booleanToInt(): Int = if (this) 1 else 0

/**
 * A null receiver gives false, so only an actual true returns true.
 */
fun Boolean?.isTrueOrNull(): Boolean = this ?: false

fun Boolean.booleanToTrueFalseText(): String = if (this) "true" else "false"

fun Boolean.booleanToAddressLabel(): String = if (this) "With Address" else "Without Address"
