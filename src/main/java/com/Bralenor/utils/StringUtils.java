package com.Bralenor.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Null-safe string checks and small text helpers. The checks have several names because the
 * screens use all of them: the "empty" family is true for null or "", the "blank" family also for
 * text of spaces only, and the "value" family is the negation of blank.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyOr(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyValue(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyString(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyOrNull(CharSequence text) {
        return isEmpty(text);
    }

    /** Same as isEmpty, under the short name some screens call. */
    public static boolean c(CharSequence text) {
        return isEmpty(text);
    }

    /** Same as isEmpty, under the short name some screens call. */
    public static boolean d(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNotNullOrEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Same as isNotEmpty, under the short name some screens call. */
    public static boolean b(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isBlankOrNull(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isBlankText(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isBlankString(CharSequence text) {
        return isBlank(text);
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isValid(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean hasValue(CharSequence text) {
        return !isBlank(text);
    }

    /** Upper-cases the first character, e.g. "delivered" gives "Delivered"; null gives "". */
    public static String capitalize(String text) {
        if (isEmpty(text)) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static String capitalizeFirstLetter(String text) {
        return capitalize(text);
    }

    public static String firstLetterToUpperCase(String text) {
        return capitalize(text);
    }

    public static String formatOrderState(String orderState) {
        return capitalize(orderState == null ? null : orderState.toLowerCase(Locale.getDefault()));
    }

    public static String toTitleCase(String text) {
        return Util.toTitleCase(text);
    }
}
