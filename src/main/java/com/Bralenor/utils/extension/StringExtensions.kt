package com.Bralenor.utils.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.Bralenor.MyApplication
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import java.util.Locale

/**
 * String helpers used across the screens. Each one is an extension (`value.isNotBlankString()`);
 * the object below offers the same helpers as static calls for Java and for Kotlin callers that
 * write `StringExtensions.isNotBlankString(value)`.
 */

fun String?.isNotBlankString(): Boolean = !isNullOrBlank()

fun String?.isBlankOrNull(): Boolean = isNullOrBlank()

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

fun String?.isNotStringBlankOrNull(): Boolean = !isNullOrBlank()

fun String?.isValidString(): Boolean = !isNullOrBlank()

fun String?.hasValue(): Boolean = !isNullOrBlank()

/** "SUCCESS" in any case counts as a successful response status. */
fun String?.isSuccessResponse(): Boolean = equals("SUCCESS", ignoreCase = true)

fun String?.nonBlankOrEmpty(): String = if (isNullOrBlank()) "" else this

/** The same as nonBlankOrEmpty(), for callers that read it as a property. */
val String?.nonBlankOrEmpty: String
    get() = nonBlankOrEmpty()

fun String?.orDefaultValue(): String = nonBlankOrEmpty()

/** A blank amount reads as "0". */
fun String?.nonBlankOrZero(): String = if (isNullOrBlank()) "0" else this

/** Unparsable or missing numbers read as 0.0. */
fun String?.toDoubleOrZero(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

/** The text in the language the user picked (English keeps it as is). */
fun String?.getTranslated(): String =
    if (isNullOrEmpty()) "" else Util.translateText(MyApplication.getInstance(), this)

fun String?.toDisplayText(): String = getTranslated()

fun String?.toDisplayName(): String = getTranslated()

/** Analytics card name of a section or category, e.g. "Veg Pizza" gives "Veg Pizza card". */
fun String?.toCardName(): String = if (isNullOrBlank()) "" else "$this card"

/** Like toCardName, but a name that already ends in "card" is kept. */
fun String?.toCardNameIfNeeded(): String =
    if (this != null && trim().endsWith("card", ignoreCase = true)) this else toCardName()

fun String?.formatSectionName(): String = toCardName()

/** Analytics labels are lower case. */
fun String?.formatForEvent(): String = nonBlankOrEmpty().lowercase(Locale.ROOT)

fun String?.toEventLabel(): String = formatForEvent()

/** Analytics flag for a yes/no property. */
fun Boolean?.toEventFlag(): String = if (this == true) "Yes" else "No"

/** A price text as UtilKt.formatPrice shows it, e.g. "450.0" gives "450"; text that is no number is kept. */
fun String?.formatPrice(): String {
    val price = this?.trim()?.toDoubleOrNull() ?: return nonBlankOrEmpty()
    return UtilKt.formatPrice(price)
}

/** Mobile numbers have 9 digits, or 10 when written with the leading 0. */
fun String?.isExpectedLength(): Boolean =
    this != null && if (startsWith("0")) length == 10 else length == 9

fun String?.containsDigit(): Boolean = this?.any { it.isDigit() } == true

fun String.capitalizeFirst(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** "hELLO wORLD" gives "Hello World". */
fun String.toTitleCase(): String = UtilKt.toTitleCase(this)

/** Only letters stay, e.g. "Delivery Charge (incl. tax)" gives "DeliveryChargeincltax". */
fun String?.keepLettersOnly(): String = nonBlankOrEmpty().filter { it.isLetter() }

/** Comma-separated ids as a list, blanks dropped, e.g. "1, 2,,3" gives [1, 2, 3]. */
fun String?.toIdList(): List<String> =
    this?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

object StringExtensions {

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = value.isNotBlankString()

    @JvmStatic
    fun isBlankOrNull(value: String?): Boolean = value.isBlankOrNull()

    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = value.isNotNullOrEmpty()

    @JvmStatic
    fun isNotNullOrBlank(value: String?): Boolean = value.isNotNullOrBlank()

    @JvmStatic
    fun nonBlankOrEmpty(value: String?): String = value.nonBlankOrEmpty()

    @JvmStatic
    fun getTranslated(value: String?): String = value.getTranslated()

    @JvmStatic
    fun toCardName(value: String?): String = value.toCardName()

    @JvmStatic
    fun splitCommaSeparated(value: String?): List<String> = value.toIdList()

    /** A whole amount without decimals, e.g. "450.0" gives "450"; text that is no number is kept. */
    @JvmStatic
    fun formatWholeNumber(value: String?): String {
        val number = value?.trim()?.toDoubleOrNull() ?: return value.nonBlankOrEmpty()
        return Math.round(number).toString()
    }

    /** The text with its first occurrence of [part] in bold. */
    @JvmStatic
    fun boldSubstring(text: String, part: String?): SpannableString {
        val spannable = SpannableString(text)
        if (!part.isNullOrEmpty()) {
            val start = text.indexOf(part)
            if (start >= 0) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), start, start + part.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }
}
