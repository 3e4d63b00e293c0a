/*
 * Extension functions on Cards that turn a card into a PaymentProviderModel, build display text
 * and drawable ids, and answer status questions such as enabled, Sodexo or CVV-optional. Both
 * converters set providerCode and methodCode to the card type and pick the provider name from the
 * credit/debit check. The plain converter attaches the card itself, while the one taking a save
 * flag attaches a copy. Blank checks go through isNotBlankString, and the functions with a
 * nullable receiver return false or a default when the card is null.
 */
@file:JvmName("CardsExtensionsKt")

package com.Bralenor.utils.extension

import android.content.Context
import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentMode
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.isSavedCardSelected
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

fun Cards.toPaymentProvider(): PaymentProviderModel {
    val paymentProvider = PaymentProviderModel()

    paymentProvider.providerCode = cardType
    paymentProvider.methodCode = cardType
    // This is the same Cards instance, so later edits to the card show through the provider.
    paymentProvider.card = this
    // Any type that is neither credit nor debit, including a null type, is labelled Credit Card.
    paymentProvider.providerName = when {
        cardType?.isCreditCardPaymentMode() == true -> "Credit Card"
        cardType?.isDebitCardPaymentMode() == true -> "Debit Card"
        else -> "Credit Card"
    }

    return paymentProvider
}

fun Cards.getMaskedCardNumber(context: Context): String {
    if (isNotBlankString(cardNumber)) {
        // Example: "1234567890123456" gives lastFour "3456" for the card_number_hidden format,
        // while a one to three character number goes to Util.formatInGroupsOfFour instead.
        return if (cardNumber.length >= 4) {
            val lastFour = cardNumber.substring(cardNumber.length - 4, cardNumber.length)
            context.getString(R.string.card_number_hidden, lastFour)
        } else {
            Util.formatInGroupsOfFour(cardNumber)
        }
    }
    return ""
}

fun Cards.getCardSchemeIcon(): Int {
    // A blank scheme shows the add-card plus icon, which is also the fallback for any scheme type
    // not listed below.
    if (!isNotBlankString(cardScheme)) {
        return R.drawable.ic_add_credit_debit_plus
    }

    return when (NexGenPaymentUtil.getNewCardTypeFromScheme(cardScheme)) {
        "SODEXO" -> R.drawable.pluxee_nexgen_ic
        "MasterCard" -> R.drawable.mastercard_nexgen_ic
        "AmEx" -> R.drawable.amex_nexgen_ic
        "Visa" -> R.drawable.visa_nexgen_ic
        "RuPay" -> R.drawable.rupay_nexgen_ic
        "MAESTRO" -> R.drawable.maestro_nexgen_ic
        "DINERS" -> R.drawable.diners_nexgen_ic
        else -> R.drawable.ic_add_credit_debit_plus
    }
}

fun String.getCardTypeIconFromBin(): Int {
    // The first six characters are the BIN passed to getNewCardType, and the string must be longer
    // than six, so exactly six characters returns 0, as does an unmatched type.
    if (!isNotBlankString(this) || length <= 6) {
        return 0
    }

    val bin = substring(0, 6)
    return when (NexGenPaymentUtil.getNewCardType(bin)) {
        "SODEXO" -> R.drawable.pluxee_nexgen_ic
        "MasterCard" -> R.drawable.mastercard_nexgen_ic
        "AmEx" -> R.drawable.amex_nexgen_ic
        "Visa" -> R.drawable.visa_nexgen_ic
        "RuPay" -> R.drawable.rupay_nexgen_ic
        "MAESTRO" -> R.drawable.maestro_nexgen_ic
        "DINERS" -> R.drawable.diners_nexgen_ic
        else -> 0
    }
}

fun Cards.getCardIssuerName(): String {
    // Special case for Sodexo cards
    if (isSodexoCard()) {
        return if (isNotBlankString(issuerDisplayName)) {
            issuerDisplayName
        } else {
            "Pluxee / Sodexo Card"
        }
    }

    // Regular cards with type and issuer name
    if (isNotBlankString(cardType) && isNotBlankString(issuerDisplayName)) {
        return when (cardType.lowercase()) {
            "cc" -> "$issuerDisplayName Credit Card"
            "dc" -> "$issuerDisplayName Debit Card"
            else -> issuerDisplayName
        }
    }

    // Fallback to issuer display name only
    if (isNotBlankString(issuerDisplayName)) {
        return issuerDisplayName
    }

    return ""
}

fun Cards.getCardHolderName(): String {
    if (isNotBlankString(cardHolderName)) {
        return cardHolderName
    }
    return ""
}

fun Cards?.getCvvLength(): Int {
    val cvvLength = this?.cvvLength ?: 0
    // A null card and a cvvLength of 0 both fall back to 4.
    return if (cvvLength != 0) cvvLength else 4
}

fun String.getExpiryMonth(): String {
    // Expects "MM/YY", so "08/27" gives "08". Without a slash, the whole string is returned.
    return this.substringBefore("/")
}


/**
 * Builds a new Cards with the given isSaveCard flag. Fields not listed, such as cardScheme,
 * cvvLength, methodStatus and cardBalance, keep the values of a fresh Cards(), and promos and
 * binData refer to the same objects as the original.
 */
fun Cards.copyCardWithSaveFlag(isSavedCardRequired: Boolean): Cards {
    val copiedCard = Cards()
    copiedCard.cardId = cardId
    copiedCard.cardNumber = cardNumber
    copiedCard.cardName = cardName
    copiedCard.cvv = cvv
    copiedCard.month = month
    copiedCard.year = year
    copiedCard.cardType = cardType
    copiedCard.issuerDisplayName = issuerDisplayName
    copiedCard.isSaveCard = isSavedCardRequired
    copiedCard.promos = promos
    copiedCard.binData = binData
    copiedCard.isRemovePromo = isRemovePromo
    copiedCard.cardHolderName = cardHolderName
    copiedCard.isCvvRequired = isCvvRequired
    return copiedCard
}

/**
 * Same provider fields as toPaymentProvider, but the attached card is a copy whose save flag
 * defaults to true.
 */
fun Cards.toPaymentProviderWithSave(isSavedCardRequired: Boolean = true): PaymentProviderModel {
    val paymentProvider = PaymentProviderModel()

    paymentProvider.providerCode = cardType
    paymentProvider.methodCode = cardType
    paymentProvider.providerName = when {
        cardType?.isCreditCardPaymentMode() == true -> "Credit Card"
        cardType?.isDebitCardPaymentMode() == true -> "Debit Card"
        else -> "Credit Card"
    }
    paymentProvider.card = copyCardWithSaveFlag(isSavedCardRequired)

    return paymentProvider
}

fun Cards?.getCvvLengthOrThree(): Int {
    val cvvLength = this?.cvvLength ?: 0
    // Same rule as getCvvLength, but a missing or zero length gives 3.
    return if (cvvLength != 0) cvvLength else 3
}

fun String.getExpiryYear(): String {
    // Prefixes the part after the slash with "20", so "08/27" gives "2027". Without a slash the
    // whole string is kept, so "0827" gives "200827".
    return "20" + this.substringAfter("/")
}

fun Cards?.isCreditOrDebitCard(): Boolean {
    // The match is case-sensitive, unlike getCardIssuerName, so a type "cc" does not count here.
    return this != null && isNotBlankString(this.cardType) && (
            this.cardType == "CC" || this.cardType == "DC")
}

fun Cards?.hasSufficientBalance(cartValue: String): Boolean {
    return this != null && this.cardBalance != null && this.cardBalance.toDouble() >= cartValue.toDouble()
}

fun Cards?.isMethodDisabled(): Boolean {
    return this != null && this.methodStatus != null && this.methodStatus.isDisabledStatus()
}

fun Cards?.isMethodEnabled(): Boolean {
    // A null methodStatus counts as enabled but not disabled, and a status that is neither word
    // makes both functions false.
    return this != null && (this.methodStatus == null || this.methodStatus.isEnabledStatus())
}

fun String.isDisabledStatus(): Boolean {
    return this.equals("DISABLED", ignoreCase = true)
}

fun String.isEnabledStatus(): Boolean {
    return this.equals("ENABLED", ignoreCase = true)
}

fun Cards.isSavedCardSelected(paymentProvider: PaymentProviderModel?): Boolean {
    // True only when the provider holds a card, reports a saved-card selection, and that card's id
    // equals this card's id ignoring case.
    return paymentProvider?.card != null &&
            paymentProvider.isSavedCardSelected() &&
            paymentProvider.card!!.cardId.equals(this.cardId, ignoreCase = true)
}

fun Cards?.isSodexoCard(): Boolean {
    // Only the exact upper-case "SODEXO" matches.
    return this != null && isNotBlankString(this.cardType) && this.cardType == "SODEXO"
}

fun Cards?.isCvvOptionalCard(): Boolean {
    // True for a non-null CC or DC card whose isCvvRequired is false, so Sodexo and other types
    // never qualify.
    return this != null && !(this.isCvvRequired) && (this.isCreditOrDebitCard())
}
