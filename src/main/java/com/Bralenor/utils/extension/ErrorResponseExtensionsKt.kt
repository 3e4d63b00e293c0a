/*
 * Turns a possibly null ErrorResponseModel into error text, flags and per-screen handling. Every
 * reader accepts a null receiver and returns fixed default text, null or false instead of failing,
 * so callers can pass a missing response straight in. createErrorResponse builds a model holding
 * only a message, which the display-message readers return unless StringUtils.isNotEmpty rejects
 * it.
 */
package com.Bralenor.utils.extension

import com.Bralenor.models.ErrorHandling
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.StringUtils

/**
 * Returns a generic retry message when there is no model or its message fails
 * StringUtils.isNotEmpty.
 */
fun ErrorResponseModel?.getDisplayMessage(): String {
    return if (this != null && StringUtils.isNotEmpty(this.displayMsg)) {
        this.displayMsg
    } else {
        "Something went wrong. Please try again"
    }
}


/**
 * Only displayMsg is set; every other field keeps the model's defaults.
 */
fun createErrorResponse(errorMsg: String): ErrorResponseModel {
    return ErrorResponseModel().apply {
        this.displayMsg = errorMsg
    }
}

/**
 * Returns the reason only when the model and its orderErrorResponse both exist and the reason
 * passes isNotBlankString; otherwise null.
 */
fun ErrorResponseModel?.getOrderErrorReason(): String? {
    return if (this != null && this.orderErrorResponse != null &&
               isNotBlankString(this.orderErrorResponse.reason)) {
        this.orderErrorResponse.reason
    } else null
}

fun ErrorResponseModel?.getOrderErrorSource(): String? {
    return if (this != null && this.orderErrorResponse != null &&
               isNotBlankString(this.orderErrorResponse.source)) {
        this.orderErrorResponse.source
    } else null
}

/**
 * Screen names are compared ignoring case and map keys exactly, so "CART SCREEN" returns
 * ctaMap["cart"]. A screen whose key is missing returns null, with no fallback to another entry.
 */
fun ErrorResponseModel?.getErrorHandlingForScreen(screenName: String?): ErrorHandling? {
    if (this == null || this.errorScreens == null || this.errorScreens?.ctaMap.isNullOrEmpty() ||
        !isNotBlankString(screenName)) {
        return null
    }

    val ctaMap = this.errorScreens.ctaMap!!

    return when {
        // Payment error screen
        screenName.equals("payment_lp", ignoreCase = true) &&
        ctaMap.containsKey("payment") -> ctaMap["payment"]

        // Cart error screen
        screenName.equals("Cart Screen", ignoreCase = true) &&
        ctaMap.containsKey("cart") -> ctaMap["cart"]

        // Coupon error screen
        screenName.equals("NextGenCoupons", ignoreCase = true) &&
        ctaMap.containsKey("coupons") -> ctaMap["coupons"]

        else -> null
    }
}

/**
 * Returns the error header, keeping only the part after "#@#" when the header contains it.
 */
fun ErrorResponseModel?.getErrorHeader(): String {
    return if (this != null && StringUtils.isNotEmpty(this.header)) {
        // Only the text after the first "#@#" is kept, so "E12#@#Order failed" becomes "Order
        // failed".
        if (this.header.contains("#@#", ignoreCase = true)) {
            this.header.substringAfter("#@#")
        } else {
            this.header
        }
    } else {
        "Something went wrong"
    }
}

fun ErrorResponseModel?.getDisplayMessageOrDefault(): String {
    return if (this != null && StringUtils.isNotEmpty(this.displayMsg)) {
        this.displayMsg
    } else {
        "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
    }
}

fun ErrorResponseModel?.isTerminateTransaction(): Boolean {
    return this != null && this.terminateTransaction
}
