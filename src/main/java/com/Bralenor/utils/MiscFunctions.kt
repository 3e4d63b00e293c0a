/*
 * Groups free-standing helpers for order text, the loyalty flag, integer checks, Crashlytics
 * breadcrumbs, link parsing and price rounding. Four of them (joinChildItemNames, isNumeric,
 * logCrashlytics and toLinkList) catch their own exceptions and return a fallback: partial text,
 * false, nothing, or an empty list. Configuration and context come from
 * MyApplication.getInstance() when no context is given.
 */
package com.Bralenor.utils

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.models.Link
import com.Bralenor.models.orders.OrderItems
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Appends each translated child name plus ", " and then cuts off the last two characters. For
 * example, children Cheese and Olives give "Cheese, Olives".
 */
fun OrderItems.joinChildItemNames(context: Context? = MyApplication.getInstance()): String {
    val sb = StringBuilder()
    return try {
        childItems.fold(sb) { acc, item ->
            acc.append(Util.translateText(context, item.product.name)).append(", ")
        }.let { built ->
            built.substring(0, built.length - 2)
        }
    } catch (e: Exception) {
        // With no child items the builder is empty, so substring(0, -2) throws and this path
        // returns "".
        AppLogger.logError(null, null, e)
        // Whatever was appended before the failure is returned as is
        sb.toString()
    }
}


fun getLoyaltyEnabledFlag(): String {
    val baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
    // A missing config or a null flag counts as disabled. The result is the text "true" or
    // "false", not a Boolean.
    val isLoyaltyEnabled = baseConfigResponse?.isLoyaltyEnable == true
    return if (isLoyaltyEnabled) "true" else "false"
}

fun String?.isNumeric(): Boolean {
    return try {
        // Only whole numbers that fit in Int pass. "12" gives true, while "1.5", "" and
        // "3000000000" give false. A null receiver throws at !! and is caught below as false.
        this!!.toInt()
        true
    } catch (e: NumberFormatException) {
        false
    } catch (e: NullPointerException) {
        false
    }
}

fun logCrashlytics(tag: String, message: String) {
    try {
        // Failures here, such as Firebase not being initialised, go to AppLogger instead of
        // reaching the caller.
        FirebaseCrashlytics.getInstance().log(message)
    } catch (e: Exception) {
        AppLogger.logError(tag, e.message)
    }
}

fun String?.toLinkList(): ArrayList<Link> {
    // Null, empty and whitespace-only input skip Gson and return an empty list.
    if (this.isNullOrBlank()) return arrayListOf()

    return try {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<Link>>() {}.type
        // Gson returns null for empty JSON or the literal null, so the Elvis operator turns that
        // into an empty list too.
        gson.fromJson(this, type) ?: arrayListOf()
    } catch (e: Exception) {
        DominosLog.logError("toLinkList Error", e.message)
        arrayListOf()
    }
}

fun Double.roundUpToTwoDecimals() : Double? {
    val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT))
    // CEILING rounds toward positive infinity at the second decimal. For example, 2.341 gives 2.35
    // and -2.349 gives -2.34.
    decimalFormat.roundingMode = RoundingMode.CEILING

    val roundedValue = decimalFormat.format(this)

    return roundedValue.toDoubleOrNull()
}
