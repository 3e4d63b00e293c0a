/*
 * Turns the server's module list and the fetched payment answers into the payment screen's
 * widgets, and holds rules the payment flows share. preparePrimitiveWidget walks the modules and
 * calls the extension filters below, which pick, drop and, in place, disable provider models;
 * these filters read the cash-on-delivery test variant and may clear the selection held on
 * NexGenPaymentViewModel. The chosen option is stored as JSON under
 * "pref_selected_payment_option": savePaymentOption writes it, the reset helpers trim card data
 * first, and resetLocalPaymentOption deletes it. Other helpers classify card numbers, launch and
 * detect UPI apps, read OTPs and build ErrorResponseModel values with fixed fallbacks.
 */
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
import com.Bralenor.localstorage.LocalStorageAccessor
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
import com.Bralenor.paymentnexgen.data.BinOfferWidgetData
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.PaymentModule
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
import android.util.Base64
import com.Bralenor.databinding.NexGenPaymentBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.ErrorMessage
import com.Bralenor.models.NexGenPaymentBaseResponse
import com.Bralenor.models.SubmitOrderModel
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.models.payment.Cards
import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.models.payment_nex_gen.PaymentModuleDataItem
import com.Bralenor.models.payment_nex_gen.ProvidePackage
import com.Bralenor.models.payment_nex_gen.RecommendedPaymentOptionsResponse
import com.Bralenor.paymentnexgen.data.SubLabelThemeData
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.PlaceOrderStatus
import com.Bralenor.paymentnexgen.paymentmanager.UnifiedOtpParam
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.models.payment.PaytmUPIResponse
import com.Bralenor.paymentnexgen.paymentmanager.hasMultipleSavedCards
import com.Bralenor.paymentnexgen.paymentmanager.isCashPaymentModeSelected
import com.Bralenor.paymentnexgen.paymentmanager.isCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isMealCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isSodexoPaymentMode
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaymentViewModel
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.booleanToTrueString
import com.Bralenor.utils.extension.getCardIssuerName
import com.Bralenor.utils.extension.getDisplayMessage
import com.Bralenor.utils.extension.isDisabledStatus
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.utils.extension.nonBlankOrEmpty

class NexGenPaymentUtil {

    companion object {
        /**
         * The class's simple name, used as the log tag when isUpiAvailable logs an exception.
         */
        val TAG = NexGenPaymentUtil::class.java.simpleName

        /**
         * Returns the text shown when a disabled cash option is tapped. It is the "message"
         * variable of the "hide_cod" experiment, or the fixed fallback when that value is null or
         * blank. setCodDisabledMessage copies it into a provider's clickMsg.
         */
        fun getDisableClickMsg(): String {
            val getdisableClickMsg =
                XLabsImplementation.getInstance().getVariableValue("hide_cod", "message").let {
                    if(!it.isNotBlankString()) "Option unavailable at the moment"
                    else it!!
                }
            return getdisableClickMsg
        }

        /**
         * True under the variant where cash stays listed but disabled. disableCODAB acts on this
         * variant, and the retry list drops cash under it.
         */
        fun isDisableCodAB() =
            (XLabsImplementation.getInstance().hideCodVariant == XLabsState.CodVariant.DISABLE_COD)

        /**
         * True under the variant where cash is removed from the list rather than disabled.
         * canRemoveCod and the retry list both check it.
         */
        fun isHideCodAB() = (XLabsImplementation.getInstance().hideCodVariant == XLabsState.CodVariant.HIDE_COD)

        /**
         * Works on a stored PaymentOptions rather than a provider. It is true only when one of the
         * two cash variants is active and paymentId equals "CASH" in any case. For example, "cash"
         * under DISABLE_COD gives true, while "CARD" gives false under either variant.
         */
        fun canHideCodAb(paymentOption: PaymentOptions?) =
            (isHideCodAB() || isDisableCodAB()) && paymentOption != null && paymentOption.paymentId.isNotBlankString() && paymentOption.paymentId.equals(
                "CASH", true
            )

        /**
         * Base headers for payment calls: the API key constant and the cart id stored under
         * "pref_cart_id". The cart id is read from preferences on every call, so a newly stored id
         * is picked up.
         */
        fun getInitialHeader(): MutableMap<String, String> {
            val xHeader = mutableMapOf<String, String>()
            xHeader["api_key"] = Constants.API_VALUE
            xHeader["cartId"] = DominosPreferences.getInstance().getString("pref_cart_id", "")
                    .toString()
            return xHeader
        }

        /**
         * isWalletUsed is the stored wallet flag only for a logged-in user whose order is not
         * train delivery; a guest or a train order sends "false". The stored flag defaults to
         * true, so a logged-in user with no stored value sends "true". tip_variant is a fixed
         * value.
         */
        fun getHitCartItemsHeader(): Map<String, String> {
            val xHeader = mutableMapOf<String, String>()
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

        /**
         * Colours the whole message with the given colour resource. With SPAN_EXCLUSIVE_EXCLUSIVE,
         * text inserted later at either end of the builder stays uncoloured.
         */
        fun getPaymentOptionMessage(
            context: Context,
            message: String,
            color: Int
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder(message)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color)),
                0,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder
        }

        /**
         * Builds "Balance: " followed by the amount from Util.withRupeeSymbol, all in slate gray.
         * The span is set after both appends, so it covers the amount as well.
         */
        fun getBalanceLabel(context: Context, balance: String): SpannableStringBuilder {
            val builder = SpannableStringBuilder("")
            builder.append("Balance: ")
            builder.append(Util.withRupeeSymbol(balance))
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

        /**
         * Built the same way as getBalanceLabel: the missing amount is wrapped as "Add … more to
         * proceed" and coloured slate gray.
         */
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

        /**
         * Like getBalanceLabel, but with a "Low Balance: " prefix and the red colour resource.
         */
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

        /**
         * Looks only at provider widgets whose alias is the recommended module or the wallet
         * module, and reports which of the two wallet codes appear. The pair is (PAYTM_WALLET
         * found, AMZPAY_WALLET found). Null data or an empty module list gives (false, false). A
         * flag stays true once set, so duplicate entries change nothing.
         */
        fun checkHasPaytmAndAmazonWallet(widgetData: NexGenPaymentData?): Pair<Boolean, Boolean> {
            val paymentModulesList = widgetData?.modulesList
            var isPaytmAvailable = false
            var isAmazonAvl = false
            if (!paymentModulesList.isNullOrEmpty()) {
                paymentModulesList.forEach { paymentModule ->
                    if (paymentModule.module is PaymentProviderWidgetData) {
                        val paymentProviderWidgetData =
                            paymentModule.module as PaymentProviderWidgetData

                        // Aliases are compared exactly, including case. Widgets of any other
                        // module, such as UPI or cards, are never scanned.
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
            return Pair(isPaytmAvailable, isAmazonAvl)
        }

        /**
         * Builds a screen error that asks the user to review the cart, with header and text taken
         * from string resources. errorScreens maps a screen name to its ErrorHandling: "payment"
         * gets only a first CTA whose action is "cart", and "cart" gets only a second CTA with no
         * action.
         */
        fun getReviewCartErrorScreenModel(): ErrorResponseModel {

            var errorScreens = ErrorScreen(hashMapOf(
                "payment" to ErrorHandling(
                    ErrorCta(
                        title = "Review Cart",
                        action = "cart"
                    ), null
                ),
                "cart" to ErrorHandling(
                    null,
                    ErrorCta(
                        title = "Review Cart",
                        action = null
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

        /**
         * Plain error model with the failed-payment header and the wallet-disabled text, both from
         * string resources. None of the error flags are touched.
         */
        fun getPaytmWalletDisabledErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = MyApplication.getInstance().getString(R.string.payment_failed_header)

                displayMsg = MyApplication.getInstance().getString(R.string.paytm_disable_message)
            }
        }

        /**
         * True when no mobile number is stored. It is also true for a guest while
         * "pref_show_guest_contact_details_popup" is still set, and an absent value counts as set.
         * A logged-in user with a stored mobile gets false.
         */
        fun canUpdateUserDetails(): Boolean {
            return !Util.hasUserMobile(MyApplication.getInstance()) ||
                    (!PrefUtil.getBoolean(
                        MyApplication.getInstance(),
                        "is_login",
                        false
                    )
                            && DominosPreferences.getInstance()
                        .getBoolean("pref_show_guest_contact_details_popup", true))
        }

        /**
         * Returns a one-module list whose view name matches the bin-offer branch of
         * preparePrimitiveWidget. Passing it there yields a single BinOfferWidgetData at
         * parentPosition 1, titled "Most Preferred" through getWidgetTitle.
         */
        fun getModuleListFromBinOffer(): ArrayList<PaymentModulesItem> {
            val paymentModulesList = ArrayList<PaymentModulesItem>()
            val paymentModulesItem = PaymentModulesItem()
            paymentModulesItem.viewName = "MODULE_BIN_OFFER_PAYMENT_OPTIONS"
            paymentModulesItem.moduleProps = ModuleProps().apply { title = "Most Preferred" }
            paymentModulesList.add(paymentModulesItem)

            return paymentModulesList
        }

        /**
         * Builds the payment widgets in the order of the module list, from the answers the view
         * model fetched: the payment options, the recommended options and the saved cards. Each
         * widget gets a 1-based parentPosition that only advances when a widget is built, and a
         * module whose provider list comes out empty builds none. The bin-offer module always
         * builds its widget, with whatever saved cards were fetched.
         */
        fun preparePrimitiveWidget(
            nexGenPaymentParam: NexGenPaymentParam,
            serverModuleList: ArrayList<PaymentModulesItem>,
            paymentOptionsResponse: NexGenOtherPaymentOptionResponse? = null,
            recommendedPaymentOptionsList: ArrayList<PaymentProviderModel>? = null,
            recommendedPaymentOptionsIds: Set<String?>? = null,
            savedCardResponse: SavedCardBaseResponse? = null,
            config: BaseConfigResponse? = null
        ): NexGenPaymentData {
            val nexGenPaymentData = NexGenPaymentData()
            // Null ids are dropped so the set can be passed to the filters as Set<String>. A null
            // argument means no provider is excluded.
            val recommendedIds = recommendedPaymentOptionsIds?.filterNotNull()?.toSet() ?: setOf()
            val isDominoWalletSelected = nexGenPaymentParam.isDominoWalletSelected
            var widgetCount = 0
            // Shared by every provider-list branch. Example: a wallet module with visibleItems 3
            // and five wallets gets visibleItemCount 3 and showViewAll true. The other branches
            // pass the full list size, so their showViewAll is false.
            fun addProviderWidget(module: PaymentModulesItem, providers: ArrayList<PaymentProviderModel>, visibleCount: Int = providers.size) {
                // Returning before widgetCount++ keeps positions gapless. With an empty
                // recommended list, then a UPI module with two providers, then the bin-offer
                // module, UPI gets position 1 and the bin offer gets 2.
                if (providers.isEmpty()) return
                widgetCount++
                nexGenPaymentData.modulesList.add(
                    PaymentModule(
                        PaymentProviderWidgetData(
                            alias = module.alias.orEmpty(),
                            title = module.getWidgetTitle(),
                            parentPosition = widgetCount,
                            paymentParam = nexGenPaymentParam,
                            paymentProviderList = providers,
                            visibleItemCount = visibleCount,
                            showViewAll = visibleCount < providers.size,
                            subLabel = module.getWidgetSubLabel(),
                            subLabelTheme = module.getWidgetSubLabelTheme()
                        ),
                        NexGenPaymentData.PAYMENT_PROVIDER_GENERIC_TYPE_VIEW
                    )
                )
            }
            for (module in serverModuleList) {
                // View names are matched exactly, including case. A name not listed here builds
                // nothing and leaves widgetCount unchanged. Every branch except the recommended
                // and bin-offer ones needs paymentOptionsResponse, so when it is null those
                // branches build nothing.
                when (module.viewName) {
                    "recommended-payment-option" ->
                        addProviderWidget(module, recommendedPaymentOptionsList ?: arrayListOf())

                    "upi-payment-option" -> paymentOptionsResponse?.let {
                        // Providers whose code is in the recommended set are filtered out by
                        // getPaymentProviderData, so an option does not appear in two widgets.
                        addProviderWidget(module, it.getPaymentProviderData(module, recommendedIds))
                    }

                    "card-payment-option", "meal-card-payment-option" -> paymentOptionsResponse?.let {
                        // Saved cards come first, ahead of the options from the payment-option answer.
                        val cardIdentifier = if (module.viewName == "card-payment-option") getCardIdentifierBasedOnCountry() else "SODEXO"
                        // getProviderList skips card ids that the recommended list already holds
                        // as saved cards. cardIdentifier limits the card type: "CARD" for the card
                        // module and "SODEXO" for the meal card module.
                        val cards = arrayListOf<PaymentProviderModel>()
                        savedCardResponse?.cards?.let { savedCards ->
                            cards.addAll(savedCards.getProviderList(recommendedPaymentOptionsList, cardIdentifier))
                        }
                        cards.addAll(it.getPaymentProviderData(module, recommendedIds))
                        addProviderWidget(module, cards)
                    }

                    "bkash-payment-option", "mobile-banking-option", "net-banking-option", "cash-payment-option" -> paymentOptionsResponse?.let {
                        // These four modules also pass the wallet flag and the config. Providers
                        // hidden for the piggy-bank wallet therefore stay in the list but are
                        // marked disabled.
                        addProviderWidget(module, it.getPaymentProviderData(module, recommendedIds, isDominoWalletSelected, config))
                    }

                    "wallet-payment-option" -> paymentOptionsResponse?.let {
                        // The first visible-item-count wallets show, the rest behind view all.
                        val wallets = it.getPaymentProviderData(module, recommendedIds, isDominoWalletSelected, config)
                        // minOf keeps the count within the list size. visibleItems 6 with four
                        // wallets shows 4 and no view-all. With no moduleProps the count is 0, so
                        // every wallet sits behind view all.
                        addProviderWidget(module, wallets, minOf(module.moduleProps.getVisibleItemCount(), wallets.size))
                    }

                    "other-payment-option" -> paymentOptionsResponse?.let {
                        // Sub-options come from the module's own data entries, one lookup per
                        // entry. Without those entries the module is skipped, even when the
                        // response is present.
                        if (!module.data.isNullOrEmpty() && it.hasOtherPaymentOption()) {
                            addProviderWidget(
                                module,
                                it.getPaymentProviderDataFromSubOptions(module.data, recommendedIds, isDominoWalletSelected, config)
                            )
                        }
                    }

                    "MODULE_BIN_OFFER_PAYMENT_OPTIONS" -> {
                        // Counted without any emptiness check. This widget is built even with no
                        // saved cards, in which case cards is null, and it takes the next
                        // position.
                        widgetCount++
                        nexGenPaymentData.modulesList.add(
                            PaymentModule(
                                BinOfferWidgetData(
                                    module.alias.orEmpty(),
                                    module.getWidgetTitle(),
                                    nexGenPaymentParam,
                                    savedCardResponse?.cards,
                                    widgetCount
                                ),
                                NexGenPaymentData.PAYMENT_BIN_OFFER_WIDGET_TYPE_VIEW
                            )
                        )
                    }
                }
            }
            return nexGenPaymentData
        }

        /**
         * Maps a scheme name, in any case, to the labels getNewCardType returns, so a scheme and a
         * number give the same label. "visa" gives "Visa", "pluxee" gives "SODEXO", and any
         * unlisted scheme gives "unknown".
         */
        fun getNewCardTypeFromScheme(cardScheme: String): String {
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

        /**
         * Integer-only formatter limited to the given digit counts. With (2, 2), 5 formats as "05"
         * and 123 as "23", because NumberFormat drops high-order digits beyond the maximum.
         */
        fun numberFormatter(minCount: Int, maxCount: Int): NumberFormat {
            val numberFormat: NumberFormat = NumberFormat.getIntegerInstance()
            numberFormat.minimumIntegerDigits = minCount
            numberFormat.maximumIntegerDigits = maxCount
            return numberFormat
        }

        /**
         * Classifies a whole or partial number by the first pattern that matches the entire
         * string, so order settles overlaps and any non-digit gives "unknown". "6375130" hits the
         * first rule before the 63 rule below. "50812" gives "RuPay" because 508 is tested before
         * 50. "41" gives "unknown" because that rule needs two digits after the 4. The last rule
         * matches exactly six digits, so "300123" fits and "3001234" does not.
         */
        fun getNewCardType(cardNumber: String): String {
            return when {
                Regex("^637513[0-9]{0,12}$").matches(cardNumber) -> "SODEXO"
                Regex("^5[1-5][0-9]{1,14}$").matches(cardNumber) -> "MasterCard"
                Regex("^4[0-9]{2,12}(?:[0-9]{3})?$").matches(cardNumber) -> "Visa"
                Regex("^3[47][0-9]{1,13}$").matches(cardNumber) -> "AmEx"
                Regex("^(60|65|81|82|508|607)[0-9]*$").matches(cardNumber) -> "RuPay"
                Regex("^(50|56|57|58|63|67)[0-9]*$").matches(cardNumber) -> "MAESTRO"
                Regex("^3(?:0[0-5][0-9]{3}|[68][0-9]{4})$").matches(cardNumber) -> "DINERS"
                else -> "unknown"
            }
        }

        /**
         * Opens the deep link with ACTION_VIEW through a chooser. The chooser is limited to the
         * provider's Android package when one is named; otherwise any app that handles the link is
         * offered. onError runs once, from finally: with false after a launch, or with true when
         * building or launching throws.
         */
        fun fireUpiIntent(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            provider: PaymentProviderModel
            , deepLink: String, onError: (Boolean) -> Unit) {
            var launchFailed = false
            try {
                val appPackages = provider.appPackages
                val androidPackage = appPackages.getAndroidPackage()
                val chooser: Intent = if (androidPackage?.packageName.isNotBlankString()) {
                    val upiIntent = Intent()
                    upiIntent.action = Intent.ACTION_VIEW
                    upiIntent.data = Uri.parse(deepLink)
                    upiIntent.setPackage(androidPackage!!.packageName.toString())
                    Intent.createChooser(upiIntent, "Open with")
                } else {
                    val upiIntent = Intent()
                    upiIntent.action = Intent.ACTION_VIEW
                    upiIntent.data = Uri.parse(deepLink)
                    Intent.createChooser(upiIntent, "Open with")
                }

                activityResultLauncher.launch(chooser)
            } catch (e: Exception) {
                launchFailed = true
            } finally {
                onError(launchFailed)
            }
        }

        /**
         * Reads the SMS text from the retriever extra and returns its first run of digits. "Code
         * 482913 is valid" gives "482913", but "Use 2 digits: 4829" gives "2". A null intent or
         * message becomes the text "null" through the template; it has no digits, so null is
         * returned.
         */
        fun getOtpFromIntent(data: Intent?): String? {
            try {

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
         * Payment error that carries the transaction id. With a non-blank id and no field or
         * screen flag set, canShowRetryPaymentOptions accepts it.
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

        /**
         * Fixed header and a message suggesting a retry or pay on delivery. No error flags are
         * set.
         */
        fun getSLPayhereErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Something went wrong"

                displayMsg = "Please retry or opt for pay on delivery if the issue persists."
            }
        }

        /**
         * Fixed texts for a payment that is still pending rather than failed. No error flags are
         * set.
         */
        fun getSLProgressPaymentErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Payment in progress"

                displayMsg = "Payment is pending. Please review the order details for payment & order status."
            }
        }

        /**
         * A message that is not blank is used as is. Null or blank falls back to the default text
         * shared by the other builders here.
         */
        fun getDefaultPaymentErrorModel(message: String?): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Something went wrong"

                displayMsg =
                    if (message.isNotBlankString()) message else "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
            }
        }

        fun hidePriceBreakUpDetails(): Boolean {

            return false
        }

        /**
         * Same header and text as the one-argument overload when it falls back to its default
         * message.
         */
        fun getDefaultPaymentErrorModel(): ErrorResponseModel {

            return ErrorResponseModel().apply {
                header = "Something went wrong"

                displayMsg = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
            }
        }

        /**
         * For a failed payment with a debit, credit or meal card selected and a card attached. A
         * saved card keeps its card object with the CVV blanked; any other card is removed
         * entirely. The trimmed provider is then stored through savePaymentOption. Any other mode,
         * or no card, stores nothing.
         */
        fun resetCreditDebitCardDetailsWhenFailedAndUpdate(selectedPaymentProvider: PaymentProviderModel?) {
            if (selectedPaymentProvider != null && (selectedPaymentProvider.isDebitCardPaymentModeSelected() ||
                selectedPaymentProvider.isCreditCardPaymentModeSelected() ||
                    selectedPaymentProvider.isSodexoMealCardPaymentModeSelected())
            ) {
                if (selectedPaymentProvider.hasCardDetails()) {

                    if (selectedPaymentProvider.isSavedCardSelected()) {
                        // isSavedCardSelected has just confirmed that card is non-null, so the
                        // assertion holds.
                        selectedPaymentProvider.card!!.cvv = ""
                    } else {
                        selectedPaymentProvider.card = null
                    }
                    savePaymentOption(selectedPaymentProvider)
                }
            }
        }

        /**
         * The piggy-bank wallet is never stored as the selected option. Any other provider is
         * converted to PaymentOptions and stored as JSON, replacing the previous value.
         */
        fun savePaymentOption(paymentProvider: PaymentProviderModel) {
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

        /**
         * Reloads the stored option. For a debit or credit card mode only, it drops the card when
         * that card has a non-blank cardId, then stores the option again. A card without an id, or
         * any other mode, leaves the stored value as it was.
         */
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

        /**
         * After a failed Paytm wallet payment the stored wallet state is no longer trusted: the
         * link and balance are cleared, so the next screen asks the backend again, and the
         * selection is saved as with the card resets.
         */
        fun resetPaytmDetailsWhenProcessPaymentFailedAndUpdate(selectedPaymentProvider: PaymentProviderModel?) {
            if (selectedPaymentProvider != null && selectedPaymentProvider.isPaytmWalletPaymentIdMode()) {
                LocalStorageAccessor.setPaytmLoggedIn(false)
                LocalStorageAccessor.setPaytmWalletBalance("0")
                savePaymentOption(selectedPaymentProvider)
            }
        }

        /**
         * Success counterpart of the failure reset, for the same three card modes, but with no
         * check that a card is present. A saved card keeps its card with the CVV blanked, any
         * other provider has card set to null, and the result is stored through savePaymentOption.
         */
        fun resetLocalPrefCardDetailsWhenSuccessAndUpdate(selectedPaymentProvider: PaymentProviderModel?) {
            if (selectedPaymentProvider != null && (selectedPaymentProvider.isDebitCardPaymentModeSelected() ||
                selectedPaymentProvider.isCreditCardPaymentModeSelected() ||
                    selectedPaymentProvider.isSodexoMealCardPaymentModeSelected())
            ) {
                if (selectedPaymentProvider.isSavedCardSelected()) {
                    selectedPaymentProvider.card!!.cvv = ""
                } else {
                    selectedPaymentProvider.card = null
                }
                savePaymentOption(selectedPaymentProvider)
            }
        }
    }

    /**
     * The same scheme names that getNewCardTypeFromScheme accepts as keys.
     */
    enum class CardType {
        VISA, MASTER, MAESTRO, AMEX, RUPAY, DINERS, PLUXEE
    }
}

/**
 * Returns the data only for a SUCCESS resource whose body reports success. A failed resource, a
 * missing body and an unsuccessful body all give null, so callers cannot tell these cases apart.
 */
fun Resource<out SavedCardBaseResponse>.getSavedCardsResponse() : SavedCardBaseResponse? {
    if(this.status == ResourceStatus.SUCCESS && this.data != null && this.data.isSuccessfulResponse()) {
        return this.data
    }
    return null
}

/**
 * Same rule as getSavedCardsResponse, applied to the cart answer.
 */
fun Resource<out ServerCartItem>.getCartResponse() : ServerCartItem? {
    if(this.status == ResourceStatus.SUCCESS && this.data != null && this.data.isSuccessfulResponse()) {
        return this.data
    }
    return null
}

/**
 * Only a FAILURE resource returns its error. Any other status gives null, even when error is set.
 */
fun Resource<out ServerCartItem>.getCartResponseError() : ErrorResponseModel? {
    if(this.status == ResourceStatus.FAILURE) {
        return this.error
    }
    return null
}

/**
 * Rejects only a body whose status is "error" in any case. A null status passes, because
 * "error".equals(null) is false.
 */
fun Resource<out NexGenOtherPaymentOptionResponse>.getOtherPaymentOptionResponse() : NexGenOtherPaymentOptionResponse? {
    if(this.status == ResourceStatus.SUCCESS && this.data != null && !"error".equals(
            this.data?.status,
            ignoreCase = true
        )) {
        return this.data
    }
    return null
}

/**
 * Same status rule as getOtherPaymentOptionResponse, applied to the recommended options answer.
 */
fun Resource<RecommendedPaymentOptionsResponse>.getRecommendedPaymentOptionResponse() : RecommendedPaymentOptionsResponse? {
    if(this.status == ResourceStatus.SUCCESS && this.data != null && !"error".equals(
            this.data?.status,
            ignoreCase = true
        )) {
        return this.data
    }
    return null
}

/**
 * The sub-label theme is stored in moduleProps as a JSON string and parsed again on every call. A
 * null module, missing props, blank text or JSON that fails to parse all give null.
 */
fun PaymentModulesItem?.getWidgetSubLabelTheme(): SubLabelThemeData? {
    if (this != null &&
        this.moduleProps != null &&
        this.moduleProps!!.subLabelTheme.isNotBlankString()) {
        try {
            return Util.gson.fromJson<SubLabelThemeData>(
                this.moduleProps!!.subLabelTheme,
                SubLabelThemeData::class.java
            )
        }catch (ex: Exception){
            return null
        }
    }
    return null
}

/**
 * Returns the non-blank sub-label or null, never an empty string.
 */
fun PaymentModulesItem?.getWidgetSubLabel(): String? {
    if (this != null &&
        this.moduleProps != null &&
        this.moduleProps!!.subLabel.isNotBlankString()) {
        return this.moduleProps!!.subLabel!!
    }
    return null
}

/**
 * First module whose view name is "recommended-payment-option" in any case, or null when none
 * matches.
 */
fun ArrayList<PaymentModulesItem>.getRecommendedModule(): PaymentModulesItem? {
    for(item in this) {
        if(item.viewName.equals("recommended-payment-option",ignoreCase = true)) {
            return item
        }
    }
    return null
}

/**
 * Prefers the card module. The meal card module is returned only when no card module exists.
 */
fun ArrayList<PaymentModulesItem>.getCardModule(): PaymentModulesItem? {
    val card = this.firstOrNull { it.viewName.equals("card-payment-option",ignoreCase = true) }
    if(card == null) {
        return this.firstOrNull { it.viewName.equals("meal-card-payment-option", ignoreCase = true) }
    }
    return card
}

/**
 * True for any non-null response; its contents are not inspected.
 */
fun NexGenOtherPaymentOptionResponse?.hasOtherPaymentOption(): Boolean {
    return this != null
}

fun PaymentProviderModel.hasCardDetails() : Boolean {
    return this.card != null
}

/**
 * An offer counts only when its text is non-blank. Check this before calling getOfferTitle, which
 * asserts that offers is non-null.
 */
fun PaymentProviderModel.hasOffer(): Boolean {
    return this.offers != null &&
        this.offers!!.text.isNotBlankString()
}

/**
 * Any provider status other than "ENABLED" in any case, including null, counts as disabled.
 */
fun PaymentProviderModel.isPaymentProviderDisabled(): Boolean {
    return !this.providerStatus.equals("ENABLED", ignoreCase = true)
}

/**
 * Same rule applied to the method status.
 */
fun PaymentProviderModel.isPaymentMethodDisabled(): Boolean {
    return !this.methodStatus.equals("ENABLED", ignoreCase = true)
}

/**
 * A null or empty method status counts as enabled here. Any other status must equal "ENABLED",
 * ignoring case.
 */
fun PaymentProviderModel.isPaymentMethodEnabled(): Boolean {
    return  this.methodStatus.isNullOrEmpty() || this.methodStatus.equals("ENABLED", ignoreCase = true)
}

/**
 * Picks the title in this order: the provider's own method name, then a fixed meal-card title,
 * then a fixed card title. A null provider or any other code gives "".
 */
fun PaymentProviderModel?.getAddCardTitle(): String {
    if(this == null) {
        return ""
    }else if(this.methodName.isNotBlankString()) {
        return this.methodName!!
    }else if(this.methodCode.isNotBlankString() && this.methodCode!!.isMealCardPaymentMode()) {
        return "Add Pluxee / Sodexo Card"
    }else if(this.methodCode.isNotBlankString() && this.methodCode!!.isCardPaymentMode()) {
        return "Add Credit / Debit Card"
    }
    return ""
}

/**
 * First package entry whose appOS is "ANDROID" in any case. Returns null when the list is null,
 * empty or has no such entry.
 */
fun ArrayList<ProvidePackage>?.getAndroidPackage() : ProvidePackage? {
    if(!this.isNullOrEmpty()) {
        return this.firstOrNull {
            it.appOS.isNotBlankString() && it.appOS.equals("ANDROID",true)
        }
    }
    return null
}

/**
 * A provider that names no Android package counts as available. One that names a package is
 * available only when isUpiAvailable finds that app handling UPI links.
 */
fun PaymentProviderModel.isAvailableWalletOptions() :Boolean {
    val pPackage = this.appPackages.getAndroidPackage()
    if(pPackage != null && pPackage.packageName.isNotBlankString()) {
        return NexGenPaymentUtil.isUpiAvailable(pPackage.packageName)
    }
    return true
}

/**
 * Null gives false. Otherwise the result is true for the meal card codes, "CARD", "CC" or "DC".
 */
fun PaymentProviderModel?.isCardTypePaymentMode(): Boolean {
    return (this != null) && (this.isSodexoCardPaymentMode() ||
    this.isCardPaymentMode() || this.isCreditCardPaymentMode() || this.isDebitCardPaymentMode())
}

/**
 * Both "MEAL_CARD" and "SODEXO" count as the meal card method.
 */
fun PaymentProviderModel.isSodexoCardPaymentMode(): Boolean {
    return this.methodCode.equals("MEAL_CARD",ignoreCase = true) ||
    this.methodCode.equals("SODEXO",ignoreCase = true)
}

fun PaymentProviderModel.isCardPaymentMode(): Boolean {
    return this.methodCode.equals("CARD",ignoreCase = true)
}

/**
 * The checks on PaymentModuleDataItem read paymentMethodCode, while those on PaymentProviderModel
 * read methodCode. All of them ignore case, and a null code matches none.
 */
fun PaymentModuleDataItem.isCashPaymentMode(): Boolean {
    return this.paymentMethodCode.equals("CASH",ignoreCase = true)
}
fun PaymentModuleDataItem.isNetBankingPaymentMode(): Boolean {
    return this.paymentMethodCode.equals("NB",ignoreCase = true)
}
fun PaymentModuleDataItem.isCreditCardPaymentMode(): Boolean {
    return this.paymentMethodCode.equals("CC",ignoreCase = true)
}

fun PaymentProviderModel.isCreditCardPaymentMode(): Boolean {
    return this.methodCode.equals("CC",ignoreCase = true)
}

fun PaymentModuleDataItem.isDebitCardPaymentMode(): Boolean {
    return this.paymentMethodCode.equals("DC",ignoreCase = true)
}
fun PaymentProviderModel.isDebitCardPaymentMode(): Boolean {
    return this.methodCode.equals("DC",ignoreCase = true)
}
fun PaymentProviderModel.isNetBankingMode(): Boolean {
    return this.methodCode.equals("NB",ignoreCase = true)
}
fun PaymentProviderModel.isWalletMode(): Boolean {
    return this.methodCode.equals("WALLET",ignoreCase = true)
}

fun PaymentModuleDataItem.isWalletPaymentMode(): Boolean {
    return this.paymentMethodCode.equals(
        "WALLET",
        ignoreCase = true
    )
}

fun PaymentProviderModel.isWalletPaymentMode(): Boolean {
    return this.methodCode.equals("WALLET",
        ignoreCase = true)
}

fun PaymentModuleDataItem.isEVoucherPaymentMode(): Boolean {
    return this.paymentMethodCode.equals("EVOUCHER",
        ignoreCase = true
    )
}
fun PaymentProviderModel.isEVoucherPaymentMode(): Boolean {
    return this.methodCode.equals("EVOUCHER",
        ignoreCase = true)
}

fun PaymentProviderModel?.isDominoWalletPaymentCode(): Boolean {
    return this != null && (this.providerCode.isNotBlankString() &&
    this.providerCode.equals("PIGGYBANK",ignoreCase = true))
}
/**
 * Wraps saved cards as providers for a card widget. A card is skipped when its id is already a
 * saved card in the recommended list. cardTypes, split from cardIdentifier on commas, must contain
 * the card type exactly, so with "CARD" a card typed "SODEXO" is left out. Each kept provider uses
 * the card type as both provider code and method code.
 */
fun ArrayList<Cards>.getProviderList(recommendedPaymentOptionsList: ArrayList<PaymentProviderModel>?, cardIdentifier: String) : ArrayList<PaymentProviderModel> {
    val providerList = ArrayList<PaymentProviderModel>()
    val ssIdList = recommendedPaymentOptionsList.getSavedCardIdMap()
    val cardTypes = cardIdentifier.split(",")
    for(card in this) {
        if(!ssIdList.contains(card.cardId) && cardTypes.contains(card.cardType)) {
            val item = PaymentProviderModel()
            item.providerCode = card.cardType
            item.methodCode = card.cardType
            item.card = card
            providerList.add(item)
        }
    }
    return providerList
}

/**
 * Filters the recommended list. A provider naming an Android package is kept only when that app
 * handles UPI. Any other provider is kept, and when it has several saved cards the first becomes
 * its card. Each provider is then disabled if the piggy-bank wallet hides it and, if now disabled,
 * removed from the shared selection.
 */
fun ArrayList<PaymentProviderModel>.getRecommendedAvailableWalletOptionsAndMap(isDominoWalletSelected: Boolean = false, config: BaseConfigResponse? = null
): Pair<ArrayList<PaymentProviderModel>, Set<String>> {
    val pOptions = ArrayList<PaymentProviderModel>()
    val providerCodeList = LinkedHashSet<String>() // ✅ Preserve order

    for (eachPrv in this) {
        val prv = eachPrv.appPackages.getAndroidPackage()
        if (prv != null && prv.packageName.isNotBlankString()) {
            if (NexGenPaymentUtil.isUpiAvailable(prv.packageName)) {
                pOptions.add(eachPrv)
            }
        } else {
            if (eachPrv.hasMultipleSavedCards()) {
                // Sets the first of several saved cards as the provider's card.
                eachPrv.card = eachPrv.cardDetails!![0]
            }
            pOptions.add(eachPrv)
        }

        // ✅ Add before any removal or modification
        providerCodeList.add(eachPrv.providerCode)

        // The code set already holds every provider, including those dropped for a missing app, so
        // any widget filtering on it excludes them as well. Disabling comes first because
        // removeSelectionIfDisabled checks the provider status, which this call may have just
        // changed.
        eachPrv.disableIfPiggyBankWalletSelected(isDominoWalletSelected, config)
        eachPrv.removeSelectionIfDisabled()
    }

    return Pair(pOptions, providerCodeList)
}

/**
 * Retry-screen variant of the filter above. A null list gives an empty list, cash is dropped under
 * either test variant instead of being disabled, and the selection is left alone. Providers are
 * disabled for the piggy-bank wallet after being added; the list holds the same objects, so the
 * change shows there.
 */
fun ArrayList<PaymentProviderModel>?.getAvailableOptionsForRetryOptions(isDominoWalletSelected: Boolean = false, config: BaseConfigResponse? = null
): ArrayList<PaymentProviderModel> {
    val pOptions = ArrayList<PaymentProviderModel>()
    if (this != null) {
        for (eachPrv in this) {
            val prv = eachPrv.appPackages.getAndroidPackage()
            if (prv != null && prv.packageName.isNotBlankString()) {
                if (NexGenPaymentUtil.isUpiAvailable(prv.packageName)) {
                    pOptions.add(eachPrv)
                }
            } else {
                // ✅ Check if it has multiple saved cards
                if (eachPrv.hasMultipleSavedCards()) {
                    // Extract the first card detail
                    eachPrv.card = eachPrv.cardDetails!![0]
                }

                // ✅ CASH options only if enabled
                if(eachPrv.isCashPaymentModeSelected()) {
                    if(!NexGenPaymentUtil.isHideCodAB() && !NexGenPaymentUtil.isDisableCodAB()) {
                        pOptions.add(eachPrv)
                    }
                }else {
                    pOptions.add(eachPrv)
                }
            }

            eachPrv.disableIfPiggyBankWalletSelected(isDominoWalletSelected,config)
        }
    }
    return pOptions
}

/**
 * Takes the first payment option whose method code matches the module's paymentMethodCode,
 * ignoring case. A card or meal card option is returned whole, as a single entry. Otherwise its
 * providers that have a code outside the recommended set are kept when their app is available and
 * cash is not hidden. No match gives an empty list.
 */
fun NexGenOtherPaymentOptionResponse.getPaymentProviderData(cmsModule: PaymentModulesItem,
    recommendedPaymentIds: Set<String>, isDominoWalletSelected: Boolean = false, config: BaseConfigResponse? = null) : ArrayList<PaymentProviderModel> {
    val paymentProviders = ArrayList<PaymentProviderModel>()
    if (!this.paymentOptions.isNullOrEmpty()) {
        val paymentOption = this.paymentOptions!!.firstOrNull {
            it.methodCode.isNotBlankString() &&
                    it.methodCode.equals(cmsModule.moduleProps?.paymentMethodCode, true)
        }
        paymentOption?.let {
            when {
                it.isPaymentProviderIsCCDC() || it.isPaymentProviderIsMealCard() -> {
                    paymentProviders.add(it) // Add directly if condition matches
                }
                !it.providers.isNullOrEmpty() -> {
                    val filterPayment = it.providers!!.filter { providerModel ->
                        providerModel.providerCode.isNotBlankString() &&
                                !recommendedPaymentIds.contains(providerModel.providerCode)
                    }
                    // disableCODAB and removeSelectionIfDisabled run on every filtered provider,
                    // kept or not. Kept providers are the same objects, so their disabled state
                    // and messages show in the returned list. Under the disable variant, for
                    // example, a "CASH" provider is kept but marked disabled with the test
                    // message.
                    filterPayment.forEach {payment ->
                        if(payment.isAvailableWalletOptions() && !payment.canRemoveCod()) {
                            payment.disableIfPiggyBankWalletSelected(isDominoWalletSelected, config)
                            paymentProviders.add(payment)
                        }
                        payment.disableCODAB()
                        payment.removeSelectionIfDisabled()
                    }
                }
            }
        }
    }
    return paymentProviders
}

/**
 * For each sub-option entry, finds the payment option with the same method code. When
 * hasMultipleProvider is 1, the whole option is returned as a group: its recommended providers are
 * removed and the rest are checked against the piggy-bank rule. Any other value returns only the
 * option's first provider, and only when that provider is not recommended.
 */
fun NexGenOtherPaymentOptionResponse.getPaymentProviderDataFromSubOptions(
    parentModules: ArrayList<PaymentModuleDataItem>,
    recommendedPaymentIds: Set<String>, isDominoWalletSelected: Boolean = false, config: BaseConfigResponse? = null
): ArrayList<PaymentProviderModel> {
    val paymentProviders = arrayListOf<PaymentProviderModel>()

    parentModules.forEach { moduleData: PaymentModuleDataItem ->
        this.paymentOptions
            ?.firstOrNull {
                it.methodCode.isNotBlankString() &&
                        it.methodCode.equals(moduleData.paymentMethodCode, true)
            }?.let { it: PaymentProviderModel ->
                if (moduleData.hasMultipleProvider == 1) {
                    it.hasMultipleProvider = true
                    if (moduleData.popularBankProvideCode.isNotBlankString()) {
                        it.popularBankProvideCode = moduleData.popularBankProvideCode
                    }
                    // The iterator removes entries from the option's own provider list, so the
                    // response object itself is trimmed. A second call on the same response sees
                    // the shorter list.
                    val iterator = it.providers?.iterator()
                    while (iterator?.hasNext() == true) {
                        val provider = iterator.next()
                        if (provider.providerCode.isNotBlankString() &&
                            recommendedPaymentIds.contains(provider.providerCode)
                        ) {
                            iterator.remove()
                        }else {
                            provider.disableIfPiggyBankWalletSelected(isDominoWalletSelected,config)
                        }
                    }
                    if (moduleData.subHeading.isNotBlankString()) {
                        it.subHeading = moduleData.subHeading
                    }
                    paymentProviders.add(it)
                } else {
                    // Only the first provider is examined. When it is recommended or has no code,
                    // the entry adds nothing, even if later providers would qualify.
                    if (!it.providers.isNullOrEmpty() && it.providers!![0].providerCode.isNotBlankString() &&
                        !recommendedPaymentIds.contains(it.providers!![0].providerCode)
                    ) {
                        it.hasMultipleProvider = false
                        it.providers!![0].disableIfPiggyBankWalletSelected(isDominoWalletSelected,config)
                        paymentProviders.add(it.providers!![0])
                    }
                }
            }
    }
    return paymentProviders
}

/**
 * Comma-separated card types that getProviderList splits; here it is the single type "CARD".
 */
fun getCardIdentifierBasedOnCountry(): String {
    return "CARD"
}

/**
 * Card ids of the recommended entries that carry a saved card, in insertion order. Entries without
 * a saved card are skipped.
 */
fun ArrayList<PaymentProviderModel>?.getSavedCardIdMap(): Set<String> {
    val ssCardId = LinkedHashSet<String>()
    if(!this.isNullOrEmpty()) {
        for(option in this) {
            if(option.isSavedCardSelected()) {
                ssCardId.add(option.card!!.cardId)
            }
        }
    }
    return ssCardId
}

fun PaymentProviderModel.isSodexoSavedCardCheck(): Boolean = this.isSodexoCardPaymentMode()
    .let { false }
    .let { this.isSodexoSavedCard() }

/**
 * True for a saved card whose card type passes isSodexoPaymentMode.
 */
fun PaymentProviderModel?.isSodexoSavedCard(): Boolean {
    return this != null && this.isSavedCardSelected() && this.card!!.cardType.isNotBlankString() && this.card!!.cardType!!.isSodexoPaymentMode()
}

/**
 * True for a saved credit or debit card that needs no CVV. isCCDCSavedCard below is the same test
 * without the CVV condition.
 */
fun PaymentProviderModel?.showCvvLoaderForCCDC(): Boolean {
    return this != null && this.isSavedCardSelected() && this.card!!.cardType.isNotBlankString() && (this.card!!.cardType!!.isCreditCardPaymentMode() || this.card!!.cardType!!.isDebitCardPaymentMode()) && !this.card!!.isCvvRequired
}

fun PaymentProviderModel?.isCCDCSavedCard(): Boolean {
    return this != null && this.isSavedCardSelected() && this.card!!.cardType.isNotBlankString() &&
        (this.card!!.cardType!!.isCreditCardPaymentMode() || this.card!!.cardType!!.isDebitCardPaymentMode())
}

fun PaymentProviderModel.isCCAndDCSelectedForBD(): Boolean {
    return false
}

/**
 * The method code only needs to contain "UPI_WALLET", while the provider code must equal it
 * exactly, including case.
 */
fun PaymentProviderModel.isPayByAnyUpiPaymentMode() = this.methodCode.orEmpty().contains(
    "UPI_WALLET"
) && this.providerCode.equals(
    "UPI_WALLET"
)

/**
 * Matches on provider code, ignoring case. A null selection, or a blank code on either side, never
 * matches.
 */
fun PaymentProviderModel.isPaymentOptionSelected(selectedPaymentOption: PaymentProviderModel?): Boolean {
    return selectedPaymentOption != null && selectedPaymentOption.providerCode.isNotBlankString() && this.providerCode.isNotBlankString() && selectedPaymentOption.providerCode.equals(
        this.providerCode,
        ignoreCase = true
    )
}

/**
 * Both wallet checks accept null and compare the provider code ignoring case.
 */
fun PaymentProviderModel?.isPaytmWalletPaymentIdMode() = this != null && this.providerCode.equals(
    "PAYTM_WALLET",
    ignoreCase = true
)

fun PaymentProviderModel?.isAmazonWalletPaymentIdMode() = this != null && this.providerCode.equals(
    "AMZPAY_WALLET",
    ignoreCase = true
)

/**
 * True for a "CARD" method code. getPaymentProviderData returns such an option whole rather than
 * splitting it into providers.
 */
fun PaymentProviderModel.isPaymentProviderIsCCDC() = this.methodCode.equals(
    "CARD",
    ignoreCase = true
)

fun PaymentProviderModel.isPaymentProviderIsMealCard() = this.methodCode.equals(
    "MEAL_CARD",
    ignoreCase = true
)

/**
 * A card without a non-blank id counts as unsaved, and the reset helpers above remove such a card
 * instead of keeping it.
 */
fun PaymentProviderModel.isSavedCardSelected() = this.card != null && this.card!!.cardId.isNotBlankString()

/**
 * clickMsg takes priority over subHeading, so a message set by disableIfPiggyBankWalletSelected or
 * setCodDisabledMessage replaces the sub-heading. Returns null when both are blank.
 */
fun PaymentProviderModel?.getProviderDisplayMessage(): String? {
    return if (this != null && this.clickMsg.isNotBlankString()) {
        this.clickMsg
    } else if (this != null && this.subHeading.isNotBlankString()) {
        this.subHeading
    } else {
        null
    }
}

/**
 * Clears the shared NexGenPaymentViewModel.selectedPaymentProvider when it has this provider's
 * code, ignoring case, and this provider's status is a disabled status. Codes are compared rather
 * than objects, so a disabled copy of the selected provider also clears the selection.
 */
fun PaymentProviderModel?.removeSelectionIfDisabled() {
    if (NexGenPaymentViewModel.selectedPaymentProvider != null &&
        NexGenPaymentViewModel.selectedPaymentProvider?.providerCode.isNotBlankString() &&
        this != null && this.providerCode.isNotBlankString() && this.providerStatus.isNotBlankString() &&
        NexGenPaymentViewModel.selectedPaymentProvider?.providerCode?.equals(
            this.providerCode, ignoreCase = true
        ) == true && this.providerStatus?.isDisabledStatus() == true
    ) {
        NexGenPaymentViewModel.selectedPaymentProvider = null
    }
}

/**
 * Disables both method and provider when the piggy-bank wallet is selected and the config's
 * hidePaymentMethodsForWallet lists this provider code, ignoring case. Example: with the list
 * ["CASH"], a provider coded "cash" gets "DISABLED" on both statuses and, when the config has one,
 * the payment error text as its clickMsg. A null config or an empty list changes nothing.
 */
fun PaymentProviderModel.disableIfPiggyBankWalletSelected(isDominoWalletSelected: Boolean = false,config: BaseConfigResponse? = null) {
    if(isDominoWalletSelected && config != null && config.hidePaymentMethodsForWallet != null &&
        config.hidePaymentMethodsForWallet.isNotEmpty() && config.hidePaymentMethodsForWallet.firstOrNull { it.equals(this.providerCode,true) } != null) {
        this.setPaymentMethodDisabled()
        this.setPaymentProviderDisabled()
        if(config.payment != null && config.payment.errorMessage.isNotBlankString()){
            this.clickMsg = config.payment.errorMessage
        }
    }
}

/**
 * Acts only under the disable variant. Under the hide variant the cash provider is left alone
 * here, and canRemoveCod removes it during filtering instead.
 */
fun PaymentProviderModel?.disableCODAB() {
    if (this != null && this.isCashPaymentModeSelected()) {
        if(NexGenPaymentUtil.isDisableCodAB()) {
            this.setPaymentMethodDisabled()
            this.setPaymentProviderDisabled()
            this.setCodDisabledMessage()
        }
    }
}

fun PaymentProviderModel.setCodDisabledMessage() {
    this.clickMsg = NexGenPaymentUtil.getDisableClickMsg()
}

/**
 * Both setters write the literal "DISABLED", which the status checks above treat as not enabled.
 */
fun PaymentProviderModel.setPaymentMethodDisabled() {
    this.methodStatus = "DISABLED"
}

fun PaymentProviderModel.setPaymentProviderDisabled() {
    this.providerStatus = "DISABLED"
}

/**
 * Requires a saved card; a card without an id gives false whatever its CVV flag says.
 */
fun PaymentProviderModel?.isCvvRequired(): Boolean {
    return this != null && this.isSavedCardSelected() && this.card!!.isCvvRequired
}

/**
 * Returns the first nested provider when there is one, otherwise the provider itself. Later nested
 * entries are ignored.
 */
fun PaymentProviderModel.getChildProvider(): PaymentProviderModel {
    return if (!this.providers.isNullOrEmpty()) {
        this.providers!![0]
    } else {
        this
    }
}

/**
 * Picks the name in this order: a saved card's scheme, then unifiedCardName, then the provider
 * code, then the method code, else "". A saved card with scheme "VISA" gives "VISA" even when
 * unifiedCardName is set.
 */
fun PaymentProviderModel?.getPaymentModeName(unifiedCardName: String? = null): String? {
    return if (this != null && this.isSavedCardSelected() && this.card!!.cardScheme.isNotBlankString()) {
        this.card!!.cardScheme
    } else if (unifiedCardName.isNotBlankString()) {
        unifiedCardName
    } else if (this != null && this.providerCode.isNotBlankString()) {
        this.providerCode
    } else if (this != null && this.methodCode.isNotBlankString()) {
        this.methodCode!!
    } else {
        ""
    }
}

fun PaymentProviderModel?.getPaymentMethodCodeIdOrBlank(): String {
    return if (this != null && this.methodCode.isNotBlankString()) {
        this.methodCode!!
    } else {
        ""
    }
}

/**
 * Picks the id in this order: a saved card's type, then the provider code, then the method code,
 * else "". getSLPaymentMode compares this value exactly.
 */
fun PaymentProviderModel?.getPaymentIdOrBlank(): String {
    return if (this != null && this.isSavedCardSelected()) {
        this.card!!.cardType.nonBlankOrEmpty()
    } else if (this != null && this.providerCode.isNotBlankString()) {
        this.providerCode!!
    } else if (this != null && this.methodCode.isNotBlankString()) {
        this.methodCode!!
    } else {
        ""
    }
}

/**
 * Returns an empty string when there is no card or its id is blank, so a card without an id looks
 * the same as no card here.
 */
fun PaymentProviderModel?.getCardId(): String {
    return if (this != null && this.hasCardDetails() && this.card!!.cardId.isNotBlankString()) {
        this.card!!.cardId!!
    } else {
        ""
    }
}

/**
 * Issuer name of the attached card, saved or not, or "" when there is no card.
 */
fun PaymentProviderModel.getSavedCardTitle(): String {
    return if (this.hasCardDetails()) {
        this.card!!.getCardIssuerName()
    } else {
        ""
    }
}

/**
 * Precondition: offers must be non-null, which hasOffer checks.
 */
fun PaymentProviderModel.getOfferTitle(): String {
    return this.offers!!.text
}

/**
 * Picks the label from getPaymentIdOrBlank, compared exactly including case. A saved card comes
 * first; "CARD" shows the provider name; "CASH" and "OTHERS" get fixed texts. A provider coded
 * "cash" therefore gets "", as does null.
 */
fun PaymentProviderModel?.getSLPaymentMode(): String {
    return if (this != null && this.isSavedCardSelected()) {
        "Pay by Saved Card"
    } else if (this != null && this.getPaymentIdOrBlank() == "CARD") {
        this.providerName.orEmpty()
    } else if (this != null && this.getPaymentIdOrBlank() == "CASH") {
        "Pay by Cash"
    } else if (this != null && this.getPaymentIdOrBlank() == "OTHERS") {
        "Pay by Wallet"
    } else {
        ""
    }
}

/**
 * Returns text only when the status data is ErrorParams with an error model, taken through
 * getDisplayMessage. Anything else gives null.
 */
fun PlaceOrderStatus?.getErrorMessage(): String? {
    if (this != null && this.data != null && this.data is ErrorParams) {
        val params = this.data as ErrorParams
        if (params.errorResponseModel != null) {
            return params.errorResponseModel.getDisplayMessage()
        }
    }
    return null
}

/**
 * Decodes with Base64.DEFAULT and builds the string with the platform default charset, which is
 * UTF-8 on Android. Input that is not valid Base64 makes Base64.decode throw
 * IllegalArgumentException, and it is not caught here.
 */
fun decodeBase64ToHtml(base64String: String?): String {
    val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
    return String(decodedBytes!!)
}

/**
 * Fills the display fields for add-card entries. An id and mode passing the debit or credit
 * checks, with no card, get the add-card image and label. An id passing isSodexoPaymentMode with a
 * meal card mode gets the meal-card image and label, whether or not a card is attached. Anything
 * else is left as it was.
 */
fun PaymentOptions?.setLabelAndImgUrlForCard() {
    if(this != null && this.paymentMode.isNotBlankString() && this.paymentId.isNotBlankString() &&
        (this.paymentId.isDebitCardPaymentMode() || this.paymentId.isCreditCardPaymentMode()) &&
        (this.paymentMode.isDebitCardPaymentMode() || this.paymentMode.isCreditCardPaymentMode()) && this.card == null) {
        this.img_url = "payment/add_card_nexgen.png"
        this.label = "Add Credit / Debit Card"
    }else if(this != null && this.paymentMode.isNotBlankString() && this.paymentId.isNotBlankString() &&
        (this.paymentId.isSodexoPaymentMode() && this.paymentMode.isMealCardPaymentMode())) {
        this.img_url = "payment/sodexo_nexgen.png"
        this.label = "Add Pluxee / Sodexo Card"
    }
}

/**
 * True only for a cash provider under the hide variant; getPaymentProviderData then leaves that
 * provider out.
 */
fun PaymentProviderModel?.canRemoveCod(): Boolean {
    return this != null && this.isCashPaymentModeSelected() && NexGenPaymentUtil.isHideCodAB()
}

/**
 * A bank redirect is possible with either a redirect URL or a Base64-encoded ACS template; one of
 * the two is enough.
 */
fun UnifiedOtpParam?.canShowBankRedirect(): Boolean {
    return this?.redirect?.url.isNotBlankString()
        || this?.redirect_base64Encoded?.acsTemplate.isNotBlankString()
}

/**
 * Retry options need a payment error that is neither a field error nor a screen error and that has
 * a non-blank transaction id. defaultPaymentError, or setPaymentError followed by
 * setOrderTransactionId, gives such a model.
 */
fun ErrorResponseModel?.canShowRetryPaymentOptions(): Boolean {
    return this != null && !this.isFieldError && !this.isScreenError && this.isPaymentError && this.orderTransactionId.isNotBlankString()
}

/**
 * Clears the flag and id that canShowRetryPaymentOptions checks, so it returns false afterwards.
 * isScreenError is left unchanged.
 */
fun ErrorResponseModel?.markAsGenericError() {
    if (this != null) {
        this.isFieldError = false
        this.isPaymentError = false
        this.orderTransactionId = null
    }
}

fun ErrorResponseModel?.setPaymentError() {
    if (this != null) {
        this.isPaymentError = true
    }
}

fun ErrorResponseModel?.setOrderTransactionId(orderTransactionId: String?) {
    if (this != null) {
        this.orderTransactionId = orderTransactionId
    }
}

/**
 * Precondition: the list must not be empty, because element 0 is read directly and an empty list
 * throws IndexOutOfBoundsException. Only the first message is used. It becomes a field error only
 * when both field and field message are set, and a screen error only when its CTA map is
 * non-empty.
 */
fun ArrayList<ErrorMessage>.getErrorMessageModel(): ErrorResponseModel {
    val errorResponseModel = ErrorResponseModel()
    errorResponseModel.header = this[0].header.nonBlankOrEmpty()
    errorResponseModel.displayMsg = this[0].message.nonBlankOrEmpty()
    if (this[0].field.isNotBlankString() && this[0].fieldMessage.isNotBlankString()) {
        errorResponseModel.field = this[0].field
        errorResponseModel.fieldMessage = this[0].fieldMessage
        errorResponseModel.isFieldError = true
    }
    if (this[0].errorScreens != null && !this[0].errorScreens.ctaMap.isNullOrEmpty()) {
        errorResponseModel.isScreenError = true
        errorResponseModel.errorScreens = this[0].errorScreens
    }
    return errorResponseModel
}

/**
 * Transaction id from the initiate-payment answer, or null when any part is missing or the id is
 * blank.
 */
fun SubmitOrderModel?.getOrderTransactionId(): String? {
    if (this != null && this.initiateOrderPaymentResponse != null &&
        this.initiateOrderPaymentResponse.orderTransactionId.isNotBlankString()) {
        return this.initiateOrderPaymentResponse.orderTransactionId
    }
    return null
}

/**
 * The header is always the generic one. With an error body, the text comes from displayMsg, then
 * the error's unifiedErrorMsg, then the default. Without an error body the default is used even
 * when displayMsg is set. Only isPaymentError comes from the argument; no transaction id is set.
 */
fun UnifiedWebResponse.getErrorResponseForPayment(
    isPaymentError: Boolean = false
): ErrorResponseModel {
    val errorResponseModel = ErrorResponseModel()
    if (this.error != null) {
        errorResponseModel.header = "Something went wrong"
        if (this.displayMsg.isNotBlankString()) {
            errorResponseModel.displayMsg = this.displayMsg
        } else if (this.error.unifiedErrorMsg.isNotBlankString()) {
            errorResponseModel.displayMsg = this.error.unifiedErrorMsg
        } else {
            errorResponseModel.displayMsg = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
        }
    } else {
        errorResponseModel.header = "Something went wrong"
        errorResponseModel.displayMsg = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
    }
    errorResponseModel.isPaymentError = isPaymentError
    return errorResponseModel
}

/**
 * A field error is recorded only when both field and message are present. The header and text are
 * filled in either case, each falling back to the generic value when blank.
 */
fun NexGenPaymentBaseResponse.getErrorResponseForPayment(): ErrorResponseModel {
    val errorResponseModel = ErrorResponseModel()

    // When field error
    if (this.field.isNotBlankString() && this.fieldMessage.isNotBlankString()) {
        errorResponseModel.isFieldError = true
        errorResponseModel.field = this.field
        errorResponseModel.fieldMessage = this.fieldMessage
    }

    //When other error string coming
    if (this.messageHeader.isNotBlankString()) {
        errorResponseModel.header = this.messageHeader
    } else {
        errorResponseModel.header = "Something went wrong"
    }
    if (this.message.isNotBlankString()) {
        errorResponseModel.displayMsg = this.message
    } else {
        errorResponseModel.displayMsg = "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
    }
    return errorResponseModel
}

/**
 * Null props or an unset visibleItems give 0. The wallet branch of preparePrimitiveWidget then
 * builds a widget with visibleItemCount 0.
 */
fun ModuleProps?.getVisibleItemCount() : Int {
    return this?.visibleItems ?: 0
}

/**
 * Returns the message only for a saved card that needs no CVV; otherwise null.
 */
fun PaymentProviderModel?.getCvvLessMsgForEvent(): String? {
    if(this != null && this.isSavedCardSelected() && this.card != null && !this.card!!.isCvvRequired){
        return getCvvClickMessage()
    }else {
        return null
    }
}

/**
 * Cart variant that reads a stored PaymentOptions. Any attached card that needs no CVV gets the
 * message; there is no check for a saved id.
 */
fun PaymentOptions?.getCvvLessMsgForEventOnCart(): String? {
    if(this != null && this.card != null && !this.card.isCvvRequired){
        return getCvvClickMessage()
    }else {
        return null
    }
}

/**
 * Reads the text from Util.loadConfigResponse, which runs again on every call. Falls back to the
 * fixed text when the config, its cvvLessConfig or the text itself is missing or blank. The two
 * popup helpers below follow the same rule.
 */
fun getCvvClickMessage(): String {
    val configResponse = Util.loadConfigResponse()
    if(configResponse?.cvvLessConfig != null && configResponse.cvvLessConfig.clickMsg.isNotBlankString()) {
        return configResponse.cvvLessConfig.clickMsg
    }
    return "CVV is not required for this card"
}

fun getTitleForCvvLessPopup() : String {
    val configResponse = Util.loadConfigResponse()
    if(configResponse?.cvvLessConfig != null && configResponse.cvvLessConfig.popupTitle.isNotBlankString()) {
        return configResponse.cvvLessConfig.popupTitle
    }
    return "CVV not required"
}

fun getDescriptionForCvvLessPopup(): String {
    val configResponse = Util.loadConfigResponse()
    if(configResponse?.cvvLessConfig != null && configResponse.cvvLessConfig.popupDesc.isNotBlankString()) {
        return configResponse.cvvLessConfig.popupDesc
    }
    return "Your card is secured as per RBI guidelines\n and doesn't require a CVV on Slicehouse."
}

/**
 * Checks length only, not digits. With a minimum of 3, "123" and "abcd" pass while "12" fails.
 */
fun String.isValidCvv(cvvValidationLength: Int): Boolean {
    return this.isNotBlankString() && this.length >= cvvValidationLength
}

/**
 * Precondition: card must be non-null. The coupon is matched against the card's promo codes
 * ignoring case, and a card with no promos gives false.
 */
fun PaymentProviderModel.isPromoCodeApplicableForSelectedCard(couponCode: String): Boolean {
    if (!this.card!!.promos.isNullOrEmpty()) {
        return this.card!!.promos.firstOrNull {
            it.promoCode.isNotBlankString() && it.promoCode.equals(couponCode, ignoreCase = true)
        } != null
    }
    return false
}

/**
 * Marks every saved card in the response as not needing a CVV. The next function does the same for
 * deletion. A null response or an empty card list changes nothing.
 */
fun SavedCardBaseResponse?.forSlDisableCvvRequired() {
    if (this != null && !this.cards.isNullOrEmpty()) {
        for (card in this.cards) {
            card.isCvvRequired = false
        }
    }
}

fun SavedCardBaseResponse?.forSlEnableDeleteCard() {
    if (this != null && !this.cards.isNullOrEmpty()) {
        for (card in this.cards) {
            card.canDeleteCard = true
        }
    }
}

/**
 * Provider-list counterparts of the two functions above. Each change is applied to every attached
 * card, and providers without a card are skipped.
 */
fun ArrayList<PaymentProviderModel>?.forSlDisableCvvRequired() {
    if (!this.isNullOrEmpty()) {
        for (provider in this) {
            if (provider.card != null) {
                provider.card!!.isCvvRequired = false
            }
        }
    }
}

fun ArrayList<PaymentProviderModel>?.forSlEnableDeleteCard() {
    if (!this.isNullOrEmpty()) {
        for (provider in this) {
            if (provider.card != null) {
                provider.card!!.canDeleteCard = true
            }
        }
    }
}

/**
 * Undoes savePaymentOption: the stored JSON is removed and the in-memory flag on the application
 * is cleared.
 */
fun resetLocalPaymentOption() {
    MyApplication.getInstance().isLocalPaymentOptionSelected = false
    DominosPreferences.getInstance().remove("pref_selected_payment_option")
}

/**
 * Passes the same start flag to nine placeholders: the toolbar shimmer plus two shimmers in each
 * of the four rows.
 */
fun NexGenPaymentBinding.startStopShimmer(start: Boolean) {
    ViewUtils.toggleShimmer(this.placeholderLayout.shimmerToolbar, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row1Binding.shimmer1, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row1Binding.shimmer2, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row2Binding.shimmer1, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row2Binding.shimmer2, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row3Binding.shimmer1, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row3Binding.shimmer2, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row4Binding.shimmer1, start)
    ViewUtils.toggleShimmer(this.placeholderLayout.row4Binding.shimmer2, start)
}

/**
 * Help to get isSodexoBalanceRequired while calling unified feature
 */
fun getUnifiedFeatureHeaderMap(isSodexoBalanceRequired: Boolean = true): String {
    // A LinkedHashMap keeps the keys in insertion order in the JSON. The result is the serialised
    // object as a string, not a map, with the flag value from booleanToTrueString.
    val paramHeader: MutableMap<String, String> = LinkedHashMap()
    paramHeader["isSodexoBalanceRequired"] = isSodexoBalanceRequired.booleanToTrueString()
    return Util.gson.toJson(paramHeader)
}

/**
 * The module's own title takes priority; otherwise each known view name has a fixed default. The
 * bkash, mobile banking and net banking views default to "", as does any unknown name.
 */
fun PaymentModulesItem.getWidgetTitle() : String {
    if(this.moduleProps != null && this.moduleProps!!.title.isNotBlankString()) {
        return this.moduleProps!!.title!!
    } else {
        when(this.viewName) {
            "recommended-payment-option" -> {
                return "Most Preferred"
            }
            "card-payment-option" -> {
                return "Card"
            }
            "meal-card-payment-option" -> {
                return "Meal Cards"
            }
            "upi-payment-option" -> {
                return "UPI"
            }
            "wallet-payment-option" -> {
                return "Wallet"
            }
            "cash-payment-option" -> {
                return "Pay On Delivery"
            }
            "other-payment-option" -> {
                return "Others"
            }
            else -> {
                return ""
            }
        }
    }
}

/**
 * The UPI params carrying the deep link of a Paytm deep-link answer, or null when the answer is
 * not a success ("S", any case) or has no deep link.
 */
fun getPaytmUpiParamFromPayload(response: PaytmUPIResponse?, upiParams: UPIParams): UPIParams? {
    val body = response?.body ?: return null
    if (!body.resultInfo?.resultStatus.equals("S", true)) return null
    val deepLink = body.deepLinkInfo?.deepLink
    if (!deepLink.isNotBlankString()) return null
    // The given UPIParams is changed in place and then returned, so the caller's own instance
    // already holds the link.
    upiParams.upiDeepLinkUrl = deepLink!!
    return upiParams
}
