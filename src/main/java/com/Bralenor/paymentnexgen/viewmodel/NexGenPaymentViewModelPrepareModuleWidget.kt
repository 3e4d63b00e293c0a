/*
 * Builds the ordered list of payment widgets for the payment screen from a server-supplied module
 * list. The view model's paymentViewType picks the source. The bin-offer view swaps in a module
 * list from NexGenPaymentUtil. The all-options view keeps the server list and first fetches, in
 * parallel, the recommended providers, the module response and, when a meal-card module exists,
 * saved cards. One pass over the modules then turns each known view name into a
 * PaymentProviderWidgetData or BinOfferWidgetData wrapped in a PaymentModule, and widget positions
 * are numbered in the order widgets are actually added.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.payment.NexGenOtherPaymentOptionResponse
import com.Bralenor.models.payment.SavedCardBaseResponse
import com.Bralenor.models.payment_nex_gen.PaymentModulesItem
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.BinOfferWidgetData
import com.Bralenor.paymentnexgen.data.NexGenPaymentData
import com.Bralenor.paymentnexgen.data.PaymentModule
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData
import com.Bralenor.paymentnexgen.data.PaymentViewType
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getCardIdentifierBasedOnCountry
import com.Bralenor.paymentnexgen.util.getExplicitPromoCode
import com.Bralenor.paymentnexgen.util.getPaymentProviderData
import com.Bralenor.paymentnexgen.util.getPaymentProviderDataFromSubOptions
import com.Bralenor.paymentnexgen.util.getProviderList
import com.Bralenor.paymentnexgen.util.getVisibleItemCount
import com.Bralenor.paymentnexgen.util.getWidgetSubLabel
import com.Bralenor.paymentnexgen.util.getWidgetSubLabelTheme
import com.Bralenor.paymentnexgen.util.getWidgetTitle
import com.Bralenor.paymentnexgen.util.hasOtherPaymentOption
import com.Bralenor.utils.Util
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs inside coroutineScope, so the async children below are tied to this call. A failure in one
 * child cancels the others and is rethrown here, and the call returns only after every fetch,
 * including any saved-card call made inside the loop, has finished.
 */
private suspend fun NexGenPaymentViewModel.prepareModuleWidget(serverModuleList: ArrayList<PaymentModulesItem>): NexGenPaymentData = coroutineScope {
        // Loaded once and passed, possibly null, to every provider lookup that takes a country
        // response.
        val countryResponse: BaseConfigResponse? = Util.loadConfigResponse()
        val nexGenPAymentModulesList = NexGenPaymentData()
        // These four are filled only by the async blocks in the all-options branch. In any other
        // view they keep their null or empty starting values, so every branch below guarded by
        // nexGenPaymentModuleResponse or the recommended list adds nothing.
        var nexGenPaymentModuleResponse: NexGenOtherPaymentOptionResponse? = null
        var mealCardResponse: SavedCardBaseResponse? = null
        var recommendedLookupKeysList : Set<String> = setOf()
        var recommendedPaymentOptionModulesList : ArrayList<PaymentProviderModel>? = null
        var finalModulesList = serverModuleList
        // In the bin-offer view the server list is replaced and nothing is fetched, so of the
        // branches below only MODULE_BIN_OFFER_PAYMENT_OPTIONS can add a widget. The same holds
        // for any view type that is neither of these two: it keeps the server list but also skips
        // the fetches.
        if (paymentViewType == PaymentViewType.BIN_VIEW) {
            finalModulesList = NexGenPaymentUtil.getModuleListFromBinOffer()
        }
        else if (paymentViewType == PaymentViewType.ALL_PAYMENT_OPTION_VIEW){
            // The three lookups run in parallel and are awaited together
            val recommendedPaymentOption = async {
                // Only the first module named recommended-payment-option is read. If it is absent
                // or has no recommended props, the lookup keys stay an empty set, and that empty
                // set is what the provider lookups below receive.
                serverModuleList.firstOrNull { it.viewName == "recommended-payment-option" }?.moduleProps?.recommendedModuleProp?.let { recommendedModuleProps ->
                    recommendedLookupKeysList = getRecommendedPaymentProviders(
                        recommendedModuleProps,
                        nexGenPaymentParam
                    )
                }
                // This runs whether or not a recommended module was found, so the recommended list
                // is built from paymentDataMap even when the keys stay empty. The card and
                // meal-card branches also pass this list to getProviderList.
                recommendedPaymentOptionModulesList = getNexGenPaymentDataMap(
                    nexGenPaymentParam.paymentDataMap
                )
            }
            // The response fetched with the payment token gates every branch below except
            // recommended-payment-option and the bin-offer module; if it stays null, those
            // branches add nothing.
            val paymentModuleResponse = async {
                nexGenPaymentModuleResponse = getModuleApi(nexGenPaymentParam.paymentToken)
            }
            // Saved cards are fetched only when a meal-card module is present. The
            // card-payment-option branch reads this same response, so without a meal-card module
            // the card widget holds only server providers.
            val carsAsync = async {
                if (serverModuleList.any { it.viewName == "meal-card-payment-option" }) {
                    mealCardResponse =
                        getSavedCardsCall(nexGenPaymentParam.getExplicitPromoCode())
                }
            }
            // Each block writes a different variable and none is read before this point, so the
            // loop always sees finished results. If one call throws, awaitAll rethrows it and no
            // widget list is built.
            awaitAll(recommendedPaymentOption, paymentModuleResponse, carsAsync)
        }
        // Counts only widgets actually added, giving a 1-based widgetPosition with no gaps. For
        // example, modules [recommended with an empty list, upi with 3 providers, cash with 2] put
        // upi at position 1 and cash at 2.
        var widgetCount = 0
        // Widgets come out in the order of finalModulesList. View names not matched below fall
        // through the when with no widget and no change to the count.
        for (module in finalModulesList) {
            val viewName = module.viewName
            when (viewName) {
                "recommended-payment-option" -> {
                    // Null (not fetched) and empty both skip the widget, and the !! below rely on
                    // this check. module.alias!! throws if a module has no alias, here and in
                    // every branch that builds a widget.
                    if (!recommendedPaymentOptionModulesList.isNullOrEmpty()) {
                        widgetCount++
                        val moduleSubLabel = module.getWidgetSubLabel()
                        val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                        val nexGenPaymentData = PaymentProviderWidgetData(
                            viewId = module.alias!!,
                            viewName = module.getWidgetTitle(),
                            widgetPosition = widgetCount,
                            paymentParam = nexGenPaymentParam,
                            modulesProviderList = recommendedPaymentOptionModulesList!!,
                            totalVisibleProvider = recommendedPaymentOptionModulesList!!.size,
                            moduleSubLabel = moduleSubLabel,
                            moduleSubLabelTheme = moduleSubLabelTheme
                        )
                        nexGenPAymentModulesList.modulesList.add(
                            PaymentModule(
                                widgetData = nexGenPaymentData,
                                modelType = 1
                            )
                        )
                    }
                }

                "upi-payment-option" -> {
                    // The upi, card and meal-card branches use the getPaymentProviderData form
                    // that takes only the response, module and lookup keys. The net-banking,
                    // wallet and cash branches call the extension form on the response, which also
                    // takes the wallet-selected flag and countryResponse.
                    nexGenPaymentModuleResponse?.let {
                        val upiPaymentModulesList = getPaymentProviderData(
                            it,
                            module,
                            recommendedLookupKeysList
                        )
                        // An empty provider list drops the module and leaves widgetCount
                        // unchanged.
                        if (upiPaymentModulesList.isNotEmpty()) {
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = upiPaymentModulesList,
                                totalVisibleProvider = upiPaymentModulesList.size,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }

                "card-payment-option" -> {
                    nexGenPaymentModuleResponse?.let {
                        val cardPaymentModulesList = arrayListOf<PaymentProviderModel>()
                        // Saved cards are added first and server providers after them, so saved
                        // cards lead this widget's list. getCardIdentifierBasedOnCountry supplies
                        // the card value given to getProviderList.
                        mealCardResponse?.cards?.let { savedCards ->
                            if (savedCards.isNotEmpty()) {
                                cardPaymentModulesList.addAll(
                                    getProviderList(
                                        cardList = savedCards,
                                        paymentModelList = recommendedPaymentOptionModulesList,
                                        cardValue = getCardIdentifierBasedOnCountry()
                                    )
                                )
                            }
                        }
                        cardPaymentModulesList.addAll(
                            getPaymentProviderData(
                                it,
                                module,
                                recommendedLookupKeysList
                            )
                        )
                        // The widget appears if either source contributed. For example, no saved
                        // cards but two server card providers still gives a widget with two items.
                        if (cardPaymentModulesList.isNotEmpty()) {
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = cardPaymentModulesList,
                                totalVisibleProvider = cardPaymentModulesList.size,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }

                "bkash-payment-option",
                "mobile-banking-option",
                "net-banking-option" -> {
                    // Three view names share this branch; their widgets differ only by the
                    // module's own alias, title and sub-labels.
                    nexGenPaymentModuleResponse?.let {
                        val netBankingModulesList = it.getPaymentProviderData(module,
                            recommendedLookupKeysList, nexGenPaymentParam.isDominoWalletSelected, countryResponse)
                        if (netBankingModulesList.isNotEmpty()) {
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = netBankingModulesList,
                                totalVisibleProvider = netBankingModulesList.size,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }

                "MODULE_BIN_OFFER_PAYMENT_OPTIONS" -> {
                    // Unlike the other branches, this one calls getSavedCardsCall itself, one call
                    // at a time inside the loop and in every view type, and the local value
                    // shadows the shared response. If the call returns null, savedCardList is
                    // null.
                    val mealCardResponse =
                        getSavedCardsCall(nexGenPaymentParam.getExplicitPromoCode())
                    // This widget is added with no condition, even when there are no saved cards,
                    // and it uses modelType 2 where every provider widget uses 1.
                    widgetCount++
                    val nexGenPAymentData = BinOfferWidgetData(
                        viewId = module.alias!!,
                        viewName = module.getWidgetTitle(),
                        paymentParam = nexGenPaymentParam,
                        savedCardList = mealCardResponse?.cards,
                        widgetPosition = widgetCount
                    )
                    nexGenPAymentModulesList.modulesList.add(
                        PaymentModule(
                            widgetData = nexGenPAymentData,
                            modelType = 2
                        )
                    )
                }

                "wallet-payment-option" -> {
                    nexGenPaymentModuleResponse?.let {
                        val walletModulesList = it.getPaymentProviderData(module,
                            recommendedLookupKeysList, nexGenPaymentParam.isDominoWalletSelected,countryResponse)
                        if (walletModulesList.isNotEmpty()) {
                            val windowItemCount = module.moduleProps.getVisibleItemCount()
                            var isAutomatedItem = false
                            // totalVisibleProvider is the smaller of the module's visible-item
                            // count and the wallet count, and isAutomatedItem marks that the list
                            // was cut. A count of 4 with 7 wallets gives 4 and true; a count of 7
                            // with 3 wallets gives 3 and false; equal values also give false. The
                            // full wallet list is passed either way.
                            val itemCount = if (windowItemCount < walletModulesList.size) {
                                isAutomatedItem = true
                                windowItemCount
                            }
                            else {
                                walletModulesList.size
                            }
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = walletModulesList,
                                totalVisibleProvider = itemCount,
                                isAutomatedItem = isAutomatedItem,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }

                "cash-payment-option" -> {
                    nexGenPaymentModuleResponse?.let {
                        val cashModulesList = it.getPaymentProviderData(module,
                            recommendedLookupKeysList,nexGenPaymentParam.isDominoWalletSelected,countryResponse,)
                        if (cashModulesList.isNotEmpty()) {
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = cashModulesList,
                                totalVisibleProvider = cashModulesList.size,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }

                "other-payment-option" -> {
                    nexGenPaymentModuleResponse?.let {
                        // Here the gate is module.data and hasOtherPaymentOption(), not the size
                        // of the resulting list. The widget and its position are therefore added
                        // even when the sub-option lookup returns no providers.
                        if (!module.data.isNullOrEmpty() && it.hasOtherPaymentOption()) {
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val otherPaymentModulesList = it.getPaymentProviderDataFromSubOptions(module.data,
                                recommendedLookupKeysList,
                                nexGenPaymentParam.isDominoWalletSelected,countryResponse)
                            // isCurveTop is set only on this widget.
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = otherPaymentModulesList,
                                totalVisibleProvider = otherPaymentModulesList.size,
                                isCurveTop = true,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }

                "meal-card-payment-option" -> {
                    nexGenPaymentModuleResponse?.let {
                        val mealCardModulesList = arrayListOf<PaymentProviderModel>()
                        // Meal cards follow the card branch's order: saved cards matched with a
                        // fixed card value come first, then server providers.
                        mealCardResponse?.cards?.let { mealCardList ->
                            if (mealCardList.isNotEmpty()) {
                                mealCardModulesList.addAll(
                                    getProviderList(
                                        cardList = mealCardList,
                                        paymentModelList = recommendedPaymentOptionModulesList,
                                        cardValue = "SODEXO"
                                    )
                                )
                            }
                        }
                        mealCardModulesList.addAll(
                            getPaymentProviderData(
                                it,
                                module,
                                recommendedLookupKeysList
                            )
                        )
                        if (mealCardModulesList.isNotEmpty()) {
                            widgetCount++
                            val moduleSubLabel = module.getWidgetSubLabel()
                            val moduleSubLabelTheme = module.getWidgetSubLabelTheme()
                            val nexGenPAymentData = PaymentProviderWidgetData(
                                viewId = module.alias!!,
                                viewName = module.getWidgetTitle(),
                                widgetPosition = widgetCount,
                                paymentParam = nexGenPaymentParam,
                                modulesProviderList = mealCardModulesList,
                                totalVisibleProvider = mealCardModulesList.size,
                                moduleSubLabel = moduleSubLabel,
                                moduleSubLabelTheme = moduleSubLabelTheme
                            )
                            nexGenPAymentModulesList.modulesList.add(
                                PaymentModule(
                                    widgetData = nexGenPAymentData,
                                    modelType = 1
                                )
                            )
                        }
                    }
                }
            }
        }

    // The coroutineScope result; its modulesList is empty when no module produced a widget.
    nexGenPAymentModulesList
}
