package com.Bralenor.paymentnexgen.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.models.ErrorCta
import com.Bralenor.models.ErrorHandling
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.ErrorScreen
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.payment_nex_gen.ModuleProps
import com.Bralenor.models.payment_nex_gen.PaymentModulesItem
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isSodexoMealCardPaymentModeSelected
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.gson.reflect.TypeToken
import java.text.NumberFormat
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class NexGenPaymentUtil {

    companion object {
        val TAG = NexGenPaymentUtil::class.java.simpleName

        fun getDisableClickMsg(): String {
            val getdisableClickMsg =
                XLabsImplementation.currentInstance.getVariableValue("hide_cod", "message").let {
                    // Falls back to fixed text when the experiment gives no message or a blank
                    // one.
                    if(!it.isNotBlankString()) "Option unavailable at the moment"
                    else it!!
                }
            return getdisableClickMsg
        }

        fun isDisableCodAB() =
            (XLabsImplementation.currentInstance.hideCodVariant == XLabsState.CodVariant.DISABLE_COD)

        fun isHideCodAB() = (XLabsImplementation.currentInstance.hideCodVariant == XLabsState.CodVariant.HIDE_COD)

        fun canHideCodAb(paymentOption: PaymentOptions?) =
            (isHideCodAB() || isDisableCodAB()) && paymentOption != null && paymentOption.paymentId.isNotBlankString() && paymentOption.paymentId.equals(
                "CASH", true
            )


        fun getInitialHeader(): Map<String, String> {
            val xHeader = mutableMapOf<String, String>()
            xHeader["api_key"] = Constants.API_VALUE
            // cartId is sent as an empty string when none is stored.
            xHeader["cartId"] = DominosPreferences.getInstance().getString("pref_cart_id", "")
                    .toString()
            return xHeader
        }

        fun getHitCartItemsHeader(): Map<String, String> {
            val xHeader = mutableMapOf<String, String>()
             // Wallet use is reported only for logged-in users not delivering on a train, and for
             // them an unset preference counts as applied ("true"). Everyone else sends "false".
             if (DominosPreferences.getInstance().getBoolean(
                    "is_login",
                    false
                ) && !DominosPreferences.getInstance().getBoolean(
                    "isDeliverOnTrain",
                    false
                )
            ) {
                xHeader["isWalletUsed"] = DominosPreferences.getInstance().getBoolean(
                    "is_cart_wallet_applied",
                    true
                ).toString()
            } else {
                xHeader["isWalletUsed"] = false.toString()
            }
            xHeader["tip_variant"] = "Tip_Section_without_Header"
            return xHeader
        }


        fun getPaymentOptionMessage(
            context: Context,
            message: String,
            color: Int
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder(message)
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later at either end is not coloured.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color)),
                0,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder
        }

        fun getBalanceLabel(context: Context, balance: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder("")
            builder.append("Balance: ")
            builder.append(Util.withRupeeSymbol(balance))
            // The colour covers the whole label, prefix included.
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.slate_gray
                    )
                ),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }


        fun getAddBalanceLabel(context: Context, remaining: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder("")
            builder.append("Add ")
            builder.append(Util.withRupeeSymbol(remaining))
            builder.append(" more to proceed")


            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.slate_gray
                    )
                ),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }


        fun getLowBalanceLabel(context: Context, balance: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder("")
            builder.append("Low Balance: ")
            builder.append(Util.withRupeeSymbol(balance))
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.dominos_red)),
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        fun checkHasPaytmAndAmazonWallet(widgetData: NexGenPaymentData?): Pair<Boolean, Boolean> {
            val paymentModulesList = widgetData?.modulesList
            var isPaytmAvailable = false
            var isAmazonAvl = false
            if (!paymentModulesList.isNullOrEmpty()) {
                paymentModulesList.forEach { paymentModule ->
                    if (paymentModule.module is PaymentProviderWidgetData) {
                        val paymentProviderWidgetData =
                            paymentModule.module as PaymentProviderWidgetData

                        // Only these two module aliases are scanned, and wallets in other modules
                        // are ignored. The flags only ever turn true, so one matching provider in
                        // either module is enough.
                        if (paymentProviderWidgetData.alias == "MODULE_RECOMMENDED_PAYMENT_OPTION" || paymentProviderWidgetData.alias == "MODULE_WALLET_PAYMENT_OPTION") {
                            val paymentProviderList = paymentProviderWidgetData.paymentProviderList

                            for (paymentProviderModel in paymentProviderList) {
                                //check if Amazon wallet
                                if (!isAmazonAvl && paymentProviderModel.isAmazonWalletPaymentIdMode()) {
                                    isAmazonAvl = true
                                }

                                //check if Paytm wallet
                                if (!isPaytmAvailable && paymentProviderModel.isPaytmWalletPaymentIdMode()) {
                                    isPaytmAvailable = true
                                }

                            }

                        }
                    }

                }
            }
            // The first value is Paytm and the second is Amazon. Both are false when the data or
            // its module list is null or empty.
            return Pair(isPaytmAvailable, isAmazonAvl)
        }

        fun getReviewCartErrorScreenModel(): ErrorResponseModel {

            // The payment screen gets a CTA in the first slot that leads to the cart. The cart
            // screen gets one in the second slot with no target screen.
            var errorScreens = ErrorScreen(hashMapOf(
                "payment" to ErrorHandling(
                    ErrorCta(
                        label = "Review Cart",
                        screenName = "cart"
                    ), null
                ),
                "cart" to ErrorHandling(
                    null,
                    ErrorCta(
                        label = "Review Cart",
                        screenName = null
                    )
                )
            ))

            return ErrorResponseModel().apply {
                header = MyApplication.getInstance()
                    .getString(R.string.local_invalid_coupon_error_header)
                displayMsg = MyApplication.getInstance()
                    .getString(R.string.title_remove_promo_message)
                isScreenError = true
                this.errorScreens = errorScreens
            }
        }

        fun getPaytmWalletDisabledErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = MyApplication.getInstance().getString(R.string.payment_failed_header)

                displayMsg = MyApplication.getInstance().getString(R.string.paytm_disable_message)
            }
        }

        fun canUpdateUserDetails(): Boolean {
            // True when no mobile number is stored, or for a guest whose contact-details popup
            // preference has not been set to false. An unset preference counts as true.
            return !Util.hasUserMobile(MyApplication.getInstance()) ||
                    (!PrefUtil.getPreferenceBoolean(
                        MyApplication.getInstance(),
                        "is_login",
                        false
                    )
                            && DominosPreferences.getInstance()
                        .getBoolean("pref_show_guest_contact_details_popup", true))
        }

        fun getModuleListFromBinOffer(): ArrayList<PaymentModulesItem> {
            val paymentModulesList = ArrayList<PaymentModulesItem>()
            val paymentModulesItem = PaymentModulesItem()
            // Always returns a single bin-offer module titled "Most Preferred".
            paymentModulesItem.viewName = "MODULE_BIN_OFFER_PAYMENT_OPTIONS"
            paymentModulesItem.moduleProps = ModuleProps().apply { title = "Most Preferred" }
            paymentModulesList.add(paymentModulesItem)

            return paymentModulesList
        }

        fun getNewCardTypeFromScheme(cardScheme: String): String {
            // uppercase() ignores the device locale, so scheme matching is case-insensitive. The
            // returned labels are the same strings getNewCardType produces, with PLUXEE reported
            // as "SODEXO".
            return when (cardScheme.uppercase()) {
                "VISA" -> "Visa"
                "MASTER" -> "MasterCard"
                "MAESTRO" -> "MAESTRO"
                "AMEX" -> "AmEx"
                "RUPAY" -> "RuPay"
                "DINERS" -> "DINERS"
                "PLUXEE" -> "SODEXO"
                else -> "unknown"
            }
        }


        fun numberFormatter(minCount: Int, maxCount: Int): NumberFormat {
            val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()
            // This is an integer formatter, so fractions are rounded to whole numbers. The minimum
            // pads with leading zeros and the maximum drops high-order digits. With (2, 2), 7
            // gives "07" and 123 gives "23".
            numberFormat.minimumIntegerDigits = minCount
            numberFormat.maximumIntegerDigits = maxCount
            return numberFormat
        }

        fun getNewCardType(cardNumber: String): String {
            // The patterns accept short digit strings, so a type is found before the number is
            // complete. "5105" gives MasterCard, and "6375" gives MAESTRO until "637513" is typed.
            // Empty input gives "unknown".
            return when {
                // Order matters because prefixes overlap and the first match wins. "637513" gives
                // SODEXO although "63" also fits MAESTRO, and "508" gives RuPay although "50" also
                // fits MAESTRO.
                Regex("^637513[0-9]{0,12}$").matches(cardNumber) -> "SODEXO"
                Regex("^5[1-5][0-9]{1,14}$").matches(cardNumber) -> "MasterCard"
                // Matches 3 to 16 digits in all, so "4" or "41" alone is not yet Visa.
                Regex("^4[0-9]{2,12}(?:[0-9]{3})?$").matches(cardNumber) -> "Visa"
                Regex("^3[47][0-9]{1,13}$").matches(cardNumber) -> "AmEx"
                Regex("^(60|65|81|82|508|607)[0-9]*$").matches(cardNumber) -> "RuPay"
                Regex("^(50|56|57|58|63|67)[0-9]*$").matches(cardNumber) -> "MAESTRO"
                // Matches exactly six digits only, such as "305123". A longer number starting 30,
                // 36 or 38 gives "unknown".
                Regex("^3(?:0[0-5][0-9]{3}|[68][0-9]{4})$").matches(cardNumber) -> "DINERS"
                else -> "unknown"
            }
        }

        fun fireUpiIntent(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            provider: PaymentProviderModel
            , deepLink: String, onError: (Boolean) -> Unit) {
            var isPackage = false
            try {
                val appPackages = provider.appPackages
                val androidPackage = appPackages.getAndroidPackage()
                // With a package name the chooser is limited to that app. Otherwise any app that
                // handles the deep link is offered.
                val chooser: Intent = if (androidPackage?.packageName.isNotBlankString()) {
                    val intent1 = Intent()
                    intent1.action = Intent.ACTION_VIEW
                    intent1.data = Uri.parse(deepLink)
                    intent1.setPackage(androidPackage!!.packageName.toString())
                    Intent.createChooser(intent1, "Open with")
                } else {
                    val intent1 = Intent()
                    intent1.action = Intent.ACTION_VIEW
                    intent1.data = Uri.parse(deepLink)
                    Intent.createChooser(intent1, "Open with")
                }

                activityResultLauncher.launch(chooser)
            } catch (e: Exception) {
                isPackage = true
            } finally {
                // Runs on every path. It passes false when nothing threw, and true if building or
                // launching the chooser threw. Callers must read the flag, not the call itself, as
                // the failure signal.
                onError(isPackage)
            }
        }

        fun getOtpFromIntent(data: Intent?): String? {
            try {

                // Only the first run of digits is returned, so "Your code 482913" gives "482913".
                // With no extra the text becomes "null", which has no digits, so the result is
                // null.
                val message = data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                val pattern: Pattern = Pattern.compile("(\\d+)")
                val matcher: Matcher = pattern.matcher("$message")

                if (matcher.find()) {
                    return matcher.group();
                }
            } catch (_: Exception) {
            }

            return null
        }

        fun isUpiAvailable(packageName: String): Boolean {
            try {
                val pm = MyApplication.getInstance().packageManager
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val uriString = "upi://pay"
                intent.data = Uri.parse(uriString)
                val resolveInfoList = pm.queryIntentActivities(intent, 0)
                if (resolveInfoList.size > 0) {
                    for (resolveInfo in resolveInfoList) {
                        val packageNameSame =
                            packageName.equals(
                                resolveInfo.activityInfo.packageName,
                                ignoreCase = true
                            )
                        if (packageNameSame) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
            return false
        }

        /**
         * Unlike getDefaultPaymentErrorModel, this marks the error as a payment error and keeps
         * the transaction id, which may be null.
         */
        fun defaultPaymentError(orderTransactionId: String?): ErrorResponseModel {

            return ErrorResponseModel(
                "Something went wrong",
                "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
            ).apply {
                isPaymentError = true
                this.orderTransactionId = orderTransactionId
            }
        }

        fun getSLPayhereErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Something went wrong"

                displayMsg = "Please retry or opt for pay on delivery if the issue persists."
            }
        }

        fun getSLProgressPaymentErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Payment in progress"

                displayMsg = "Payment is pending. Please review the order details for payment & order status."
            }
        }

        fun getDefaultPaymentErrorModel(message: String?): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Something went wrong"

                // A null or blank message falls back to the generic text.
                displayMsg =
                    if (message.isNotBlankString()) message else "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
            }
        }




        /**
         * Always returns false, so this check never hides the price break-up.
         */
        fun hidePriceBreakUpDetails(): Boolean {

            return false
        }


        fun getDefaultPaymentErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Something went wrong"

                displayMsg = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
            }
        }


        fun resetCreditDebitCardDetailsWhenFailedAndUpdate(selectedPaymentProvider: PaymentProviderModel?) {
            if (selectedPaymentProvider != null && (selectedPaymentProvider.isDebitCardPaymentModeSelected() ||
                selectedPaymentProvider.isCreditCardPaymentModeSelected() ||
                    selectedPaymentProvider.isSodexoMealCardPaymentModeSelected())
            ) {
                // Only runs when card details are present, so a provider without them leaves the
                // stored option untouched.
                if (hasCardDetails(selectedPaymentProvider)) {

                    // A saved card keeps its details but its CVV is cleared, while a newly entered
                    // card is dropped before saving.
                    if (isSavedCardSelected(selectedPaymentProvider)) {
                        selectedPaymentProvider.card!!.cvv = ""
                    } else {
                        selectedPaymentProvider.card = null
                    }
                    savePaymentOption(selectedPaymentProvider)
                }
            }
        }

        fun savePaymentOption(paymentProvider: PaymentProviderModel) {
            // Domino wallet selections are never persisted here. Any other choice overwrites the
            // stored option.
            if (!paymentProvider.isDominoWalletPaymentCode()) {
                val paymentOption =
                    PaymentProviderMapper.convertProviderOptionToPaymentOption(paymentProvider)
                val paymentOptionString =
                    Util.getGson().toJson(paymentOption).toString()
                DominosPreferences.getInstance().setString(
                    "pref_selected_payment_option",
                    paymentOptionString
                )
            }
        }

        fun restLocalPrefCardDetailsWhereSavedCardIdIsNull() {
            val prefs = DominosPreferences.getInstance()
            val paymentOptionString =
                prefs.getString("pref_selected_payment_option", "")
            paymentOptionString?.let {
                val paymentOption =
                    Util.getGson().fromJson<PaymentOptions>(
                        paymentOptionString,
                        object : TypeToken<PaymentOptions>() {}.type
                    )
                // Only debit and credit options are handled, not Sodexo. The stored card is
                // removed when it carries a non-blank cardId, and preferences are rewritten only
                // in that case.
                if ((paymentOption.isDebitCardPaymentModeSelected() || paymentOption.isCreditCardPaymentModeSelected())) {
                    paymentOption.card?.let {
                        if (it.cardId.isNotBlankString()) {
                            paymentOption.card = null
                            prefs.setString(
                                "pref_selected_payment_option",
                                Util.getGson().toJson(paymentOption).toString()
                            )
                        }
                    }
                }
            }
        }

        fun resetLocalPrefCardDetailsWhenSuccessAndUpdate(selectedPaymentProvider: PaymentProviderModel?) {
            if (selectedPaymentProvider != null && (selectedPaymentProvider.isDebitCardPaymentModeSelected() ||
                selectedPaymentProvider.isCreditCardPaymentModeSelected() ||
                    selectedPaymentProvider.isSodexoMealCardPaymentModeSelected())
            ) {
                // Same clearing as the failure path but without the hasCardDetails check, so it
                // runs for every card-type provider.
                if (isSavedCardSelected(selectedPaymentProvider)) {
                    selectedPaymentProvider.card!!.cvv = ""
                } else {
                    selectedPaymentProvider.card = null
                }
                savePaymentOption(selectedPaymentProvider)
            }
        }
    }



    /**
     * These names match the keys in getNewCardTypeFromScheme.
     */
    enum class CardType {
        VISA, MASTER, MAESTRO, AMEX, RUPAY, DINERS, PLUXEE
    }



}
