/*
 * Converts payment provider data between three shapes: the NGP response model, the unified
 * PaymentProviderModel, and PaymentOptions. NGP lists go through NgpToUnifiedMapper, which copies
 * every field and recurses into nested provider lists, while recommended entries get a slimmer
 * copy. The two PaymentOptions conversions run in opposite directions. Both replace the label and
 * image with fixed add-card values when the code is recognised as a card mode. Each call builds
 * new top-level objects and keeps no state between calls.
 */
package com.Bralenor.paymentnexgen.util

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModelFromNGP
import com.Bralenor.models.payment_nex_gen.ProvidePackage
import com.Bralenor.paymentnexgen.paymentmanager.isCreditCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isDebitCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isMealCardPaymentMode
import com.Bralenor.paymentnexgen.paymentmanager.isSodexoPaymentMode
import com.Bralenor.utils.extension.isNotBlankString

object PaymentProviderMapper {

    /**
     * mapList takes and returns ArrayList specifically, so a caller holding another List type must
     * copy it first.
     */
    interface Mapper<I, O> {
        fun map(input: I): O
        fun mapList(inputList: ArrayList<I>): ArrayList<O>
    }


    class NgpToUnifiedMapper : Mapper<PaymentProviderModelFromNGP, PaymentProviderModel> {

        /**
         * Keeps order and size: n items in give n items out, and an empty list gives an empty
         * list.
         */
        override fun mapList(inputList: ArrayList<PaymentProviderModelFromNGP>): ArrayList<PaymentProviderModel> {
            val result = ArrayList<PaymentProviderModel>()
            inputList.forEach { item ->
                result.add(map(item))
            }
            return result
        }

        override fun map(input: PaymentProviderModelFromNGP): PaymentProviderModel {
            // providers recurses through mapList, so a nested tree of any depth is converted level
            // by level. A null child list stays null rather than becoming empty, and the extra
            // ArrayList(...) copies the already new list once more.
            return PaymentProviderModel(
                methodCode = input.paymentMethodCode,
                methodName = input.paymentMethodName,
                methodStatus = input.paymentMethodStatus,
                methodImgUrl = input.paymentMethodImgUrl,
                providers = input.paymentMethodProviders?.let { ArrayList(mapList(it)) },

                providerCode = input.paymentMethodProviderCode,
                providerName = input.paymentMethodProviderName,
                providerStatus = input.paymentMethodProviderStatus,
                providerImgUrl = input.paymentMethodProviderImgUrl,
                appPackages = input.appPackages,
                clickMsg = input.clickMsg,
                offers = input.offers,
                card = input.card,
                sortOrder = input.sortOrder,
                cardDetails = input.cardDetails
            )
        }
    }

    /**
     * A fresh mapper per call is harmless because NgpToUnifiedMapper holds no fields.
     */
    fun convertPaymentProviderModelFromNgpToPaymentProviderModel(paymentProviders: ArrayList<PaymentProviderModelFromNGP>): ArrayList<PaymentProviderModel> {
        return NgpToUnifiedMapper().mapList(paymentProviders)
    }

    /**
     * Copies methodCode plus the provider-level fields only. methodName, methodStatus,
     * methodImgUrl, providers and sortOrder are left at the PaymentProviderModel constructor
     * defaults, so nested providers are not carried over here.
     */
    fun convertRecommendedFromNgpToUnified(
        providerList: ArrayList<PaymentProviderModelFromNGP>
    ): ArrayList<PaymentProviderModel> {
        val outputList: ArrayList<PaymentProviderModel> = ArrayList()
        for (ngpProvider in providerList) {
            val unifiedModel = PaymentProviderModel(
                methodCode = ngpProvider.paymentMethodCode,
                providerCode = ngpProvider.paymentMethodProviderCode,
                providerName = ngpProvider.paymentMethodProviderName,
                providerStatus = ngpProvider.paymentMethodProviderStatus,
                providerImgUrl = ngpProvider.paymentMethodProviderImgUrl,
                appPackages = ngpProvider.appPackages,
                clickMsg = ngpProvider.clickMsg,
                offers = ngpProvider.offers,
                card = ngpProvider.card,
                cardDetails = ngpProvider.cardDetails,
            )

            outputList.add(unifiedModel)
        }

        return outputList
    }

    /**
     * Null input yields null, so callers must handle a missing provider.
     */
    fun convertPaymentOptionToProviderOption(paymentOptions: PaymentOptions?): PaymentProviderModel? {
        if (paymentOptions == null) {
            return null
        }

        val paymentProvider = PaymentProviderModel()
        paymentProvider.providerCode = paymentOptions.paymentId
        paymentProvider.methodCode = paymentOptions.paymentMode
        paymentProvider.providerName = paymentOptions.label
        // The one img_url feeds both image fields. The card branches below then replace only
        // methodImgUrl, leaving providerImgUrl as the given URL.
        paymentProvider.methodImgUrl = paymentOptions.img_url
        paymentProvider.providerImgUrl = paymentOptions.img_url
        paymentProvider.card = paymentOptions.card

        // appPackages is set only when a non-blank Android package name is present, as a one-entry
        // list tagged ANDROID; otherwise the model's default is kept.
        if (paymentOptions.packageName != null && paymentOptions.packageName.android.isNotBlankString()) {
            val list = ArrayList<ProvidePackage>()
            list.add(ProvidePackage("ANDROID", paymentOptions.packageName.android))
            paymentProvider.appPackages = list
        }

        // Only providerCode is tested here, while the reverse conversion also checks the mode. For
        // example, a code that isCreditCardPaymentMode accepts is shown as "Add Credit / Debit
        // Card" with the add-card image, whatever its label was.
        if (paymentProvider.providerCode.isNotBlankString() && paymentProvider.providerCode.isCreditCardPaymentMode()
        ) {
            paymentProvider.providerName = "Add Credit / Debit Card"
            paymentProvider.methodImgUrl = "payment/add_card_nexgen.png"
        } else if (paymentProvider.providerCode.isNotBlankString() && paymentProvider.providerCode.isDebitCardPaymentMode()) {
            paymentProvider.providerName = "Add Credit / Debit Card"
            paymentProvider.methodImgUrl = "payment/add_card_nexgen.png"
        }

        return paymentProvider
    }


    /**
     * Reverse of convertPaymentOptionToProviderOption. Only providerImgUrl becomes img_url, so any
     * add-card image set in methodImgUrl is not carried back.
     */
    fun convertProviderOptionToPaymentOption(paymentProvider: PaymentProviderModel): PaymentOptions {

        val paymentOptions = PaymentOptions()
        paymentOptions.paymentId = paymentProvider.providerCode
        paymentOptions.paymentMode = paymentProvider.methodCode
        paymentOptions.label = paymentProvider.providerName
        paymentOptions.img_url = paymentProvider.providerImgUrl
        // A card without a non-blank cardId is left out, so the result keeps PaymentOptions'
        // default card.
        if (paymentProvider.card != null && paymentProvider.card!!.cardId.isNotBlankString()) {
            paymentOptions.card = paymentProvider.card
        }
        if (!paymentProvider.appPackages.isNullOrEmpty()) {
            // The appOS match ignores case and takes the first ANDROID entry; entries for other
            // platforms are ignored.
            val model = paymentProvider.appPackages?.find {
                it.appOS.equals("ANDROID", true)
            }
            if (model != null) {
                // PackageName is an inner class and needs an enclosing instance, which a separate
                // new PaymentOptions supplies instead of the one being built.
                val packageName = PaymentOptions().PackageName()
                packageName.android = model.packageName
                paymentOptions.packageName = packageName
            }
        }


        // Checks run in a fixed order: credit, then debit, then the meal card group, each testing
        // paymentId before paymentMode, and the first match returns. In the meal card group the id
        // uses isSodexoPaymentMode but the mode uses isMealCardPaymentMode.
        if (paymentOptions.paymentId.isNotBlankString() && paymentOptions.paymentId.isCreditCardPaymentMode()) {
            paymentOptions.label = "Add Credit / Debit Card"
            paymentOptions.img_url = "payment/add_card_nexgen.png"
            return paymentOptions
        } else if (paymentOptions.paymentMode.isNotBlankString() && paymentOptions.paymentMode.isCreditCardPaymentMode()) {
            paymentOptions.label = "Add Credit / Debit Card"
            paymentOptions.img_url = "payment/add_card_nexgen.png"
            return paymentOptions
        } else if (paymentOptions.paymentId.isNotBlankString() && paymentOptions.paymentId.isDebitCardPaymentMode()) {
            paymentOptions.label = "Add Credit / Debit Card"
            paymentOptions.img_url = "payment/add_card_nexgen.png"
            return paymentOptions
        } else if (paymentOptions.paymentMode.isNotBlankString() && paymentOptions.paymentMode.isDebitCardPaymentMode()
        ) {
            paymentOptions.label = "Add Credit / Debit Card"
            paymentOptions.img_url = "payment/add_card_nexgen.png"
            return paymentOptions
        } else if (paymentOptions.paymentId.isNotBlankString() && paymentOptions.paymentId.isSodexoPaymentMode()) {
            paymentOptions.label = "Add Pluxee / Sodexo Card"
            paymentOptions.img_url = "payment/sodexo_nexgen.png"
            return paymentOptions
        } else if (paymentOptions.paymentMode.isNotBlankString() && paymentOptions.paymentMode.isMealCardPaymentMode()
        ) {
            paymentOptions.label = "Add Pluxee / Sodexo Card"
            paymentOptions.img_url = "payment/sodexo_nexgen.png"
            return paymentOptions
        } else {
            // Any other option returns with the label and image copied from the provider.
            return paymentOptions
        }
    }


}
