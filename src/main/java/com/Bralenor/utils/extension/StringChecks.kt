package com.Bralenor.utils.extension

import java.util.Locale

/**
 * The string helpers of StringExtensions.kt in call form, for callers that write
 * `isNotBlankString(value)` instead of `value.isNotBlankString()`.
 */

fun isNotBlankString(value: String?): Boolean = value.isNotBlankString()

fun isBlankOrNull(value: String?): Boolean = value.isBlankOrNull()

fun isSuccessResponse(status: String?): Boolean = status.isSuccessResponse()

/** "WAIT" in any case means the server accepted the request and is still working on it. */
fun isWaitStatus(status: String?): Boolean = status.equals("WAIT", ignoreCase = true)

fun nonBlankOrZero(value: String?): String = value.nonBlankOrZero()

fun nonBlankOrEmpty(value: String?): String = value.nonBlankOrEmpty()

fun toDoubleOrZero(value: String?): Double = value.toDoubleOrZero()

fun getTranslated(value: String?): String = value.getTranslated()

fun translated(value: String?): String = value.getTranslated()

/** Analytics value of an on/off flag. */
fun toEventValue(flag: Boolean?): String = flag.toEventFlag()

/** "a_b__c" gives [a, b, c]; null gives null. */
fun splitUnderscores(value: String?): List<String>? =
    value?.split("_")?.filter { it.isNotEmpty() }

/** The first letter in upper case, e.g. for an avatar; "" for blank text. */
fun firstCharOrEmpty(value: String?): String =
    value?.trim()?.firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: ""

/** A city name as the app shows it, e.g. " colombo " gives "Colombo"; null gives "". */
fun normalizeCityName(city: String?): String =
    if (city.isNullOrBlank()) "" else city.trim().toTitleCase()
