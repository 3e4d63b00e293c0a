/*
 * Builds the ordered list of rows, and the display duration, for a cash-payment loader screen from
 * the cart response, the chosen payment provider and the page's modules.
 * buildCashPaymentLoaderData is the only public entry point. It picks the first address module and
 * the first cash-loader module, then branches on UtilKt.getDeliveryState(). Each branch adds an
 * ETA row, a location row and a payment row in its own order, using module-configured text where
 * present and string resources otherwise. The private helpers work out the payment row text, the
 * guest-only distance subtitle and the caution color for that subtitle.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.data.abTesting.NextGenCartABExperimentUtils
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCashLoaderModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.nextGenCart.repository.OrderContextRepository
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.containsDigit
import com.Bralenor.utils.extension.getDominosWalletValue
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.roundUpToTwoDecimals
import com.bralenor.srilanka.R

/**
 * Holds no mutable state, so a single instance can be reused across calls. Every output string
 * comes from either the CartCashLoaderModule props or resourcesProvider, with the module props
 * taking priority.
 */
class PrepareDataForNewCashLoaderUseCase(
    private val advanceOrderUseCase: AdvanceOrderUseCase,
    private val addressRepository: OrderContextRepository,
    private val resourcesProvider: StringProvider,
    private val cartRepository: CartRepository
) {

    /**
     * Returns cautionColor (or a default) when the distance is at or above the configured limit,
     * and the neutral default otherwise.
     */
    private fun getDistanceCautionColor(
        distanceFromStoreInKm: Float?,
        limitInKmAfterWhichShowCaution: String?,
        cautionColor: String?
    ): String {
        // If the limit is missing or does not parse, it falls back to 3. For example, "abc" gives
        // 3f and "4.5" gives 4.5f.
        val distanceKmAllowed = limitInKmAfterWhichShowCaution?.toFloatOrNull() ?: 3f
        // A null distance always gives the neutral color. Example: a distance of 3.5 with limit
        // "3" gives cautionColor, or "#C66002" if that is null. A distance of 2.9 gives "#666666".
        return if (distanceFromStoreInKm != null && distanceFromStoreInKm >= distanceKmAllowed) {
            cautionColor ?: "#C66002"
        } else
            "#666666"
    }

    /**
     * Yields a value only for guest users. Signed-in users, a null input and any exception from
     * the repository call all give null, which later removes the distance subtitle.
     */
    private suspend fun getDistanceFromStoreInKm(distanceFromStore: Float?): Double? {
        distanceFromStore ?: return null
        return try {
            // For a guest, the raw value is divided by 1000 and passed through
            // roundUpToTwoDecimals. For example, 2500f becomes 2.5.
            if (addressRepository.isGuestUser()) {
                (distanceFromStore / 1000).toDouble().roundUpToTwoDecimals()
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Produces the last row in every branch that builds rows. It shows either a wallet-payment
     * title or a "pay amount via method" title, chosen by isFullPaymentViaWallet.
     */
    private suspend fun getPaymentDetailsInfoItem(
        cashLoaderModule: CartCashLoaderModule,
        grandTotal: String?,
        walletAmount: String?
    ): CashPaymentLoaderItem {
        // This suffix is computed up front but is only used in the non-wallet title below.
        val paymentTitleSuffix = cashLoaderModule.moduleProps?.payWithCashSuffixText
            ?: resourcesProvider.provideStringResource(R.string.cash_upi)

        val paymentTitle: String
        val paymentIconUrl: String

        if (isFullPaymentViaWallet(grandTotal)) {
            // In the wallet case the displayed amount is walletAmount, not grandTotal, because
            // grandTotal is zero on this path.
            val placeOrderPriceWithRupeesSymbol = resourcesProvider.provideStringResource(R.string.rupees) + walletAmount
            paymentTitle = String.format(
                resourcesProvider.provideStringResource(R.string.text_pay_via_dominos_wallet),
                placeOrderPriceWithRupeesSymbol
            )
            paymentIconUrl = cashLoaderModule.moduleProps?.dominosWalletIcon ?: ""
        } else {
            val payTitlePreText = cashLoaderModule.moduleProps?.payPreTitle
                ?: resourcesProvider.provideStringResource(R.string.pay)
            val rupees = resourcesProvider.provideStringResource(R.string.rupees)

            // The title is composed as pre-title, a space, the rupee symbol joined directly to
            // grandTotal, a space, then the text_via resource formatted with the suffix. For
            // example, with "Pay", "Rs" and "450" it begins "Pay Rs450 ".
            paymentTitle =
                "$payTitlePreText $rupees$grandTotal " + String.format(
                    resourcesProvider.provideStringResource(R.string.text_via),
                    paymentTitleSuffix
                )
            paymentIconUrl = cashLoaderModule.moduleProps?.payIcon ?: ""
        }

        return CashPaymentLoaderItem(
            iconUrl = paymentIconUrl,
            title = paymentTitle,
            subTitle = null
        )
    }

    /**
     * Both conditions are needed. A zero total alone does not switch the row to the wallet text
     * unless the cart repository also reports the payment as pending.
     */
    private suspend fun isFullPaymentViaWallet(
        grandTotal: String?
    ): Boolean {
        // toFloatOrNull means "0" and "0.00" both match, while a null or non-numeric total does
        // not. Comparing to true treats a null pending state as false.
        return grandTotal?.toFloatOrNull() == 0f && cartRepository.isPaymentPending() == true
    }

    /**
     * Returns the rows in display order together with the loader duration in milliseconds, the ETA
     * string and the distance values. Suspends because the repositories and advanceOrderUseCase
     * are called from here.
     */
    suspend fun buildCashPaymentLoaderData(
        cartItemsResponse: CartItemsResponse,
        paymentProviderModel: PaymentProviderModel,
        modulesList: List<Module>,
    ): CashPaymentLoaderData {
        // grandTotal depends on the selected payment provider, while walletAmount depends only on
        // the cart.
        val grandTotal = cartItemsResponse.getPlaceOrderPrice(paymentProviderModel)
        val walletAmount = cartItemsResponse.getDominosWalletValue()
        val generalSheetData = UtilKt.getDeliveryState()

        val loaderListItems = ArrayList<CashPaymentLoaderItem>()
        val filteredUrlAddressModuleList = modulesList.filterIsInstance<CartAddressModule>()
        val filteredUrlCashLoaderModuleList = modulesList.filterIsInstance<CartCashLoaderModule>()

        // Both module types must be present. Otherwise the result carries an empty list and only
        // the defaults of CashPaymentLoaderData.
        if (filteredUrlAddressModuleList.isEmpty() || filteredUrlCashLoaderModuleList.isEmpty()) {
            return CashPaymentLoaderData(
                cashPaymentLoaderItemList = loaderListItems
            )
        }

        // Only the first instance of each module type is used. Any further instances in
        // modulesList are ignored.
        val cashLoaderModule = filteredUrlCashLoaderModuleList[0]
        val addressModule = filteredUrlAddressModuleList[0]

        // A non-empty saved advance-order time makes every branch read advanceDateTime and the
        // "AdvanceOrder" pre-titles, instead of displayETA and the regular pre-titles.
        val isAdvanceOrderTimeSelectedByUser = advanceOrderUseCase.validateLastSavedTime().isNotEmpty()

        // The branch decides which rows are added, in what order, and which A/B duration applies.
        // Any other state adds no rows and yields a null duration, which is resolved further down.
        val loaderDurationInSecond = when (generalSheetData) {
            SheetAction.OpenSheet -> {
                // This branch puts the location row first, with the address tag in the title and
                // the full address as the subtitle.
                val distanceTag = addressModule.addressTag
                val locationDelivery =
                    "${cashLoaderModule.moduleProps?.locationDeliveryPreTitle ?: resourcesProvider.provideStringResource(R.string.deliver_to)} $distanceTag"

                val address = addressModule.address
                val deliveryIcon = cashLoaderModule.moduleProps?.locationDeliveryIcon

                loaderListItems.add(
                    CashPaymentLoaderItem(
                        iconUrl = deliveryIcon,
                        title = locationDelivery,
                        subTitle = address
                    )
                )

                val eta = if (isAdvanceOrderTimeSelectedByUser) addressModule.advanceDateTime else addressModule.displayETA
                // Unlike the other branches, this one has no default ETA text. An ETA without any
                // digit, including a null one, drops the ETA row entirely.
                if (eta.containsDigit()) {
                    val etaPreText = if (isAdvanceOrderTimeSelectedByUser)
                        cashLoaderModule.moduleProps?.etaDeliveryPreTitleAdvanceOrder ?: resourcesProvider.provideStringResource(R.string.arriving)
                    else
                        cashLoaderModule.moduleProps?.etaDeliveryPreTitle ?: resourcesProvider.provideStringResource(R.string.arriving_in)
                    // Newlines in the ETA are flattened to spaces so the row title stays on one
                    // line. For example, "30\nmins" becomes "30 mins".
                    val etaModified = "$etaPreText ${eta?.replace("\n", " ")}"

                    val etaIcon = cashLoaderModule.moduleProps?.etaDeliveryIcon

                    loaderListItems.add(
                        CashPaymentLoaderItem(
                            iconUrl = etaIcon,
                            title = etaModified,
                            subTitle = null
                        )
                    )
                }

                val paymentDetailItem = getPaymentDetailsInfoItem(cashLoaderModule, grandTotal, walletAmount)
                loaderListItems.add(paymentDetailItem)

                // The A/B value is a string. A missing or unparseable value gives null, and the
                // fallback further down then applies.
                NextGenCartABExperimentUtils.getLoaderDurationFromCashLoaderAB()?.deliveryLoaderDuration?.toFloatOrNull()
            }
            // Here the ETA row comes before the store-address row, and the dine-in props and
            // strings are used. An ETA that is null, empty or has no digit is replaced by the
            // configured default or "12-15 mins".
            SheetAction.CloseSheet -> {
                val eta = if (isAdvanceOrderTimeSelectedByUser) addressModule.advanceDateTime else addressModule.displayETA
                val finalEta = if (eta.isNullOrEmpty() || eta.containsDigit().not()) {
                    cashLoaderModule.moduleProps?.defaultDineInEtaDisplay
                        ?: "12-15 mins"
                } else {
                    eta
                }

                // This guards against a blank defaultDineInEtaDisplay coming from the module. A
                // blank value skips the ETA row.
                if (finalEta.isNotBlankString()) {
                    val etaPreText = if (isAdvanceOrderTimeSelectedByUser)
                        cashLoaderModule.moduleProps?.etaDineInPreTitleAdvanceOrder ?: resourcesProvider.provideStringResource(R.string.eat_at_restaurant)
                    else
                        cashLoaderModule.moduleProps?.etaDinePreTitle ?: resourcesProvider.provideStringResource(R.string.eat_at_restaurant_in)
                    val etaModified = "$etaPreText ${finalEta.replace("\n", " ")}"

                    val etaIcon = cashLoaderModule.moduleProps?.etaDineInIcon

                    loaderListItems.add(
                        CashPaymentLoaderItem(
                            iconUrl = etaIcon,
                            title = etaModified,
                            subTitle = null
                        )
                    )
                }

                // The store address is prefixed with the non-delivery pre-title, or the restaurant
                // string resource when that is missing.
                val address =
                    "${cashLoaderModule.moduleProps?.locationNonDeliveryPreTitle ?: resourcesProvider.provideStringResource(R.string.restaurant_cash_loader)} ${addressModule.storeAddress}"
                val distanceFromStoreInKm = addressModule.distanceFromStore
                val userEnteredWithinDistance = getDistanceFromStoreInKm(distanceFromStoreInKm)
                val postTitle = cashLoaderModule
                    .moduleProps?.locationCurbsidePostTitle ?: resourcesProvider.provideStringResource(R.string.away)
                // The subtitle exists only when getDistanceFromStoreInKm returned a value, that is
                // only for guests. For example, 2.5 with "away" gives "2.5 away".
                val finalSubTitle = userEnteredWithinDistance?.let { "$it $postTitle" }

                val icon = cashLoaderModule.moduleProps?.locationNonDeliveryIcon

                // The caution color is computed from the raw distance divided by 1000 whether or
                // not a subtitle is present. For example, 3200f is passed as 3.2.
                val restaurantAddress = CashPaymentLoaderItem(
                    iconUrl = icon,
                    title = address,
                    subTitle = finalSubTitle,
                    subTitleColor = getDistanceCautionColor(
                        distanceFromStoreInKm?.div(1000),
                        cashLoaderModule.moduleProps?.newCashDistanceLimitInKm,
                        cashLoaderModule.moduleProps?.newCashDistanceLimitColor
                    )
                )
                loaderListItems.add(restaurantAddress)

                val paymentDetailItem = getPaymentDetailsInfoItem(cashLoaderModule, grandTotal, walletAmount)
                loaderListItems.add(paymentDetailItem)

                NextGenCartABExperimentUtils.getLoaderDurationFromCashLoaderAB()?.dineInLoaderDuration?.toFloatOrNull()
            }
            // Follows the same row layout as the previous branch, but with the pickup props and
            // strings, and "15-20 mins" as the ETA fallback.
            SheetAction.RetrySheet -> {
                val eta = if (isAdvanceOrderTimeSelectedByUser) addressModule.advanceDateTime else addressModule.displayETA
                val finalEta = if (eta.isNullOrEmpty() || eta.containsDigit().not())
                    cashLoaderModule.moduleProps?.defaultPickupEtaDisplay
                        ?: "15-20 mins"
                else
                    eta
                // A blank defaultPickupEtaDisplay from the module suppresses the ETA row here.
                if (finalEta.isNotBlankString()) {
                    val etaPreText = if (isAdvanceOrderTimeSelectedByUser)
                        cashLoaderModule.moduleProps?.etaTakeawayPreTitleAdvanceOrder ?: resourcesProvider.provideStringResource(R.string.self_pickup)
                    else
                        cashLoaderModule.moduleProps?.etaPickupPreTitle ?: resourcesProvider.provideStringResource(R.string.self_pickup_in)
                    val etaModified = "$etaPreText ${finalEta.replace("\n", " ")}"

                    val etaIcon = cashLoaderModule.moduleProps?.etaPickupIcon

                    loaderListItems.add(
                        CashPaymentLoaderItem(
                            iconUrl = etaIcon,
                            title = etaModified,
                            subTitle = null
                        )
                    )
                }

                val address = "${cashLoaderModule.moduleProps?.locationNonDeliveryPreTitle ?: resourcesProvider.provideStringResource(R.string.restaurant_cash_loader)} ${addressModule.storeAddress}"
                val distanceFromStoreInKm = addressModule.distanceFromStore
                val userEnteredWithinDistance = getDistanceFromStoreInKm(distanceFromStoreInKm)
                val postTitle =
                    cashLoaderModule.moduleProps?.locationCurbsidePostTitle ?: resourcesProvider.provideStringResource(R.string.away)
                val finalSubTitle = userEnteredWithinDistance?.let { "$it $postTitle" }

                val icon = cashLoaderModule.moduleProps?.locationNonDeliveryIcon

                val restaurantAddress = CashPaymentLoaderItem(
                    iconUrl = icon,
                    title = address,
                    subTitle = finalSubTitle,
                    subTitleColor = getDistanceCautionColor(
                        distanceFromStoreInKm?.div(1000),
                        cashLoaderModule.moduleProps?.newCashDistanceLimitInKm,
                        cashLoaderModule.moduleProps?.newCashDistanceLimitColor
                    )
                )
                loaderListItems.add(restaurantAddress)

                val paymentDetailItem = getPaymentDetailsInfoItem(cashLoaderModule, grandTotal, walletAmount)
                loaderListItems.add(paymentDetailItem)

                // This branch reads pickupLoaderDuration from the A/B config.
                NextGenCartABExperimentUtils.getLoaderDurationFromCashLoaderAB()?.pickupLoaderDuration?.toFloatOrNull()
            }
            // Has the same layout again, with the curbside pre-titles and "15-20 mins" as the
            // fallback. It is the only branch whose ETA row carries a subtitle, and it reuses the
            // pickup icon.
            SheetAction.ShowError -> {
                val eta = if (isAdvanceOrderTimeSelectedByUser) addressModule.advanceDateTime else addressModule.displayETA
                val finalEta = if (eta.isNullOrEmpty() || eta.containsDigit().not()) {
                    cashLoaderModule.moduleProps?.defaultCurbsideEtaDisplay
                        ?: "15-20 mins"
                } else
                    eta
                if (finalEta.isNotBlankString()) {
                    val etaPreText = if (isAdvanceOrderTimeSelectedByUser)
                        cashLoaderModule.moduleProps?.etaCurbsidePreTitleAdvanceOrder ?: resourcesProvider.provideStringResource(R.string.reach_restaurant_parking)
                    else
                        cashLoaderModule.moduleProps?.etaCurbsidePreTitle ?: resourcesProvider.provideStringResource(R.string.reach_restaurant_parking_in)
                    val etaModified = "$etaPreText ${finalEta.replace("\n", " ")}"

                    val subTitle = cashLoaderModule.moduleProps?.etaCurbsideSubtitle
                        ?: resourcesProvider.provideStringResource(R.string.pickup_subtitle_cash_loader)

                    val etaIcon = cashLoaderModule.moduleProps?.etaPickupIcon

                    loaderListItems.add(
                        CashPaymentLoaderItem(
                            iconUrl = etaIcon,
                            title = etaModified,
                            subTitle = subTitle
                        )
                    )
                }

                val address = "${cashLoaderModule.moduleProps?.locationNonDeliveryPreTitle ?: resourcesProvider.provideStringResource(R.string.restaurant_cash_loader)} ${addressModule.storeAddress}"
                val distanceFromStoreInKm = addressModule.distanceFromStore
                val userEnteredWithinDistance = getDistanceFromStoreInKm(distanceFromStoreInKm)
                val postTitle = cashLoaderModule.moduleProps?.locationCurbsidePostTitle ?: resourcesProvider.provideStringResource(R.string.away)
                val finalSubTitle = userEnteredWithinDistance?.let { "$it $postTitle" }

                val icon = cashLoaderModule.moduleProps?.locationNonDeliveryIcon

                val restaurantAddress = CashPaymentLoaderItem(
                    iconUrl = icon,
                    title = address,
                    subTitle = finalSubTitle,
                    subTitleColor = getDistanceCautionColor(
                        distanceFromStoreInKm?.div(1000),
                        cashLoaderModule.moduleProps?.newCashDistanceLimitInKm,
                        cashLoaderModule.moduleProps?.newCashDistanceLimitColor
                    )
                )
                loaderListItems.add(restaurantAddress)

                // checking if grand total equal 0 ie full wallet payment
                val paymentDetailItem = getPaymentDetailsInfoItem(cashLoaderModule, grandTotal, walletAmount)
                loaderListItems.add(paymentDetailItem)

                // This branch shares pickupLoaderDuration with the previous branch. No separate
                // curbside duration is read.
                NextGenCartABExperimentUtils.getLoaderDurationFromCashLoaderAB()?.pickupLoaderDuration?.toFloatOrNull()
            }
            else -> {
                // No rows are added for other states, so the returned list is empty but the
                // remaining fields are still filled in.
                null
            }
        }

        // A zero duration is treated the same as a missing one. The module value is tried next,
        // then 5. For example, an A/B value of "0" with module "3" gives 3f.
        val finalLoaderDuration = if (loaderDurationInSecond == null || loaderDurationInSecond == 0f) {
            cashLoaderModule.moduleProps?.newCashLoaderDurationInSecond?.toFloatOrNull()
                ?: 5f
        } else
            loaderDurationInSecond

        // The duration is converted to milliseconds, so 2.5 becomes 2500. deliveryEta prefers
        // advanceDateTime whenever it is not blank, regardless of the saved-time check used above.
        // distanceInKms is the raw distance divided by 1000 and not rounded, so 2500f gives "2.5".
        return CashPaymentLoaderData(
            cashPaymentLoaderItemList = loaderListItems,
            cashLoaderDurationAB = (finalLoaderDuration * 1000).toLong(),
            deliveryEta = if (addressModule.advanceDateTime.isNotBlankString()) addressModule.advanceDateTime else addressModule.displayETA,
            distanceInKms = (addressModule.distanceFromStore?.div(1000).toString()),
            distanceLimitInKms = cashLoaderModule.moduleProps?.newCashDistanceLimitInKm
        )
    }
}
