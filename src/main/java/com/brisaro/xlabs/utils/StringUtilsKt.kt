/*
 * Null-safe string checks in which null counts as blank.
 */
package com.brisaro.xlabs.utils

fun String?.isNotNullOrBlank(): Boolean{
    return this!=null && isNotBlank()
}

fun String?.isBlank(): Boolean{
    return isNullOrBlank()
}
