package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.LastSuccessfulPaymentApiResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartStickyBottomModule
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.paymentnexgen.util.PaymentProviderMapper
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.stripHtml
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.getCalculation
import com.Bralenor.utils.extension.getGrandTotal
import com.Bralenor.utils.extension.getPlaceOrderPrice
import com.Bralenor.utils.extension.getStrikeGrandTotal
import com.bralenor.srilanka.R

class NextGenCartViewModel(
    private val cartDanishResponseUseCase: CartItemsUseCase,
    private val deliveryFromCartUseCase: DeliveryFromCartUseCase,
    private val moveItemUseCase: MoveItemUseCase,
    private val addressUseCase: AddAddressUseCase,
    private val removePuductUsecas: RemovePuductUsecase,
    private val clearCartUsecase: ClearCartUsecase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val resourceProvider: ResourceProvider,
    private val updateCartUseCase: UpdateCartUseCase, private val nowMemberRepository: NowMemberCartRepository,
    private val goldBenefitsRepository: GoldBenefitRepository,
    private val priceAnalysisRepository: PriceAnalysisRepository


) : BaseNextGenCartViewModel(
    cartDanishResponseUseCase,
    deliveryFromCartUseCase,
    moveItemUseCase,
    addressUseCase,
    removePuductUsecas,
    clearCartUsecase,
    cartItemsUseCase,
    resourceProvider,
    updateCartUseCase,
    nowMemberRepository,
    goldBenefitsRepository,
    priceAnalysisRepository
) {


    private suspend fun updateUiForPaymentOption(paymentOptions: PaymentOptions?, moduleProps: ModuleProps?) {
        val isPixelReduction = NextGenCartVwoUtils.isPixelReductionVariant()
        val payOnlineBtnTextForCODHandlingExp: String?
        val payOnDeliveryBtnTextForCODHandlingExp: String?
        getCmsModules().filterIsInstance<CartStickyBottomModule>().let {
            if (it.isNotEmpty()) {
                payOnlineBtnTextForCODHandlingExp = it[0].getModuleProps()?.getPayOnlineBtnTextForCODHandlingExp()
                    ?: resourceProvider.provideStringResource(
                        R.string.pay_online
                    )
                payOnDeliveryBtnTextForCODHandlingExp =
                    it[0].getModuleProps()?.getPayOnDeliveryBtnTextForCODHandlingExp()
                        ?: resourceProvider.provideStringResource(
                            R.string.pay_on_delivery
                        )
            } else {
                payOnlineBtnTextForCODHandlingExp = null
                payOnDeliveryBtnTextForCODHandlingExp = null
            }
        }
        // "CASH" is the COD mode when prefs hold none.
        val paymentMode = paymentPrefs.getCodPaymentMode() ?: "CASH"
        // Partial pay shows only when every check passes. A missing cart response or missing
        // controls gives false.
        val isCODPartialPayVisible: Boolean = cartItemsResponse()?.let { cartItemsResponse ->
            cartItemsResponse.getControls()?.let { controls ->
                controls.getEnableMultiPaymentCTA() && paymentOptions?.paymentMode == paymentMode
                        && cartItemsResponse()?.getPaymentModeBaseCalculationsMap() != null
                        && paymentPrefs.isTipVisible() == true
                        && cartItemsResponse().getPlaceOrderPrice(_uiState.value.paymentVendorPayment) != cartItemsResponse().getGrandTotal()

            } ?: false
        } ?: false

        val paymentProvider = PaymentProviderMapper.convertPaymentOptionToProviderOption(paymentOptions)
        val payableAmount =
            cartItemsResponse()?.getPlaceOrderPrice(paymentProvider)
        val strikedAmount =
            cartItemsResponse().getStrikeGrandTotal(_uiState.value.paymentVendorPayment)

        // copy() arguments are read before the new state is assigned, so every
        // _uiState.value.paymentVendorPayment below is the provider from the previous update, not
        // paymentProvider.
        _uiState.value = _uiState.value.copy(
            paymentOption = paymentOptions,
            lastSuccessfulPaymentResponse = lastCartResponse(),
            offerAppliedAnimationUrl = moduleProps?.getOfferAppliedAnimation(),
            offerStripText = moduleProps?.getSavingStripTitle(),
            offerStripIcon = moduleProps?.getSavingStripIcon(),
            offerStripBgColor = moduleProps?.getBottomStripBackgroundColor(),
            offerStripIconLottieUrl = if (isPixelReduction && moduleProps != null) {
                moduleProps.getBottomStripIconLottieUrl()
            } else {
                null
            },
            isTipVisible = paymentPrefs.isTipVisible(),
            pxRedTip = paymentPrefs.getPxRedTip(),
            address = paymentPrefs.getAddress(),
            isOfferExpSick = isPixelReduction,
            isCODPartialPayVisible = isCODPartialPayVisible,
            paymentVendorPayment = paymentProvider,
            payOnlineBtnTextForCODHandlingExp = payOnlineBtnTextForCODHandlingExp,
            payOnDeliveryBtnTextForCODHandlingExp =
            payOnDeliveryBtnTextForCODHandlingExp,
            placeOrderPrice = resourceProvider.provideStringResource(R.string.rupees) +
                    cartItemsResponse()?.getPlaceOrderPrice(_uiState.value.paymentVendorPayment),
            grandTotal = resourceProvider.provideStringResource(R.string.rupees) +
                    cartItemsResponse()?.getGrandTotal(),
            striketAmount = if (strikedAmount != payableAmount) {
                // The struck total shows only when it differs from the payable amount.
                resourceProvider.provideStringResource(R.string.rupees) +
                        strikedAmount
            } else null,
        )
        //Update codHandlingCharges
        val paymentCalculationTypeToBeConsidered = paymentPrefs.getPaymentCalculationType() ?: "charge_S"
        // A missing amount becomes "0.0", and an amount of 25 becomes "25.0". The same string goes
        // to prefs and to the cart response so both agree.
        cartItemsResponse()?.getCalculation(paymentProvider, paymentCalculationTypeToBeConsidered)?.let { obj ->
            (obj.getAmount()?.toDouble() ?: 0.0).toString().let {
                paymentPrefs.setCodHandlingCharges(it)
                cartItemsResponse()?.setCodHandlingCharges(it)
            }
        }
        // A method code of "UPI" gives the key "extra_charges_upi".
        if (paymentProvider?.getMethodCode().isNullOrEmpty().not()) {
            "extra_charges_${paymentProvider?.getMethodCode()?.lowercase()}".let { key ->
                if (cartItemsResponse()?.getCartMessagesMap()?.get(key)?.getMessage()
                        .isNullOrEmpty().not()
                ) {
                    cartItemsResponse()?.let {
                        if (it.getControls()?.getEnableMultiPaymentCTA() == true) {
                            // The message is stored with HTML stripped, and only when
                            // multi-payment CTA is enabled.
                            paymentPrefs.setExtraChargesMessage(
                                cartItemsResponse()!!.getCartMessagesMap()?.get(key)
                                    ?.getMessage()!!.stripHtml()
                            )
                        }
                    }
                }
            }
        }
        // Tracking fires on every call, even when paymentOptions is null.
        paymentTracker.trackPaymentOptionSelected(
            paymentOptions, paymentPrefs.getTrackingCategory(), paymentPrefs.getTrackingLabel(),
        )

    }

    suspend fun handleLastPaymentData(
        lastSuccessfulPaymentApiResponse: LastSuccessfulPaymentApiResponse?,
        isCached: Boolean
    ) {
        if (lastSuccessfulPaymentApiResponse != null) {
            if (lastSuccessfulPaymentApiResponse.getPaymentOption() != null &&
                lastSuccessfulPaymentApiResponse.getLastUsedCardDetails() != null
            ) {
                // The last used card is attached to the option before it is applied, so it carries
                // its card details.
                lastSuccessfulPaymentApiResponse.getPaymentOption().card =
                    lastSuccessfulPaymentApiResponse.getLastUsedCardDetails()
            }
            // With an empty cart id there is no stored option to compare, so only the blocked flag
            // decides.
            if (StringUtils.isEmpty(cartRepository.getCartId())) {
                if (lastSuccessfulPaymentApiResponse.isPaymentOptionBlocked()) {
                    setPaymentOption(null, false)
                } else {
                    setPaymentOption(lastSuccessfulPaymentApiResponse.getPaymentOption(), true)
                }
            } else {
                // The string from getCartId() is parsed as PaymentOptions JSON. A blocked last
                // option is dropped only when its paymentId matches the stored one, ignoring case.
                if (lastSuccessfulPaymentApiResponse.getPaymentOption() != null && !StringUtils.isEmpty(
                        lastSuccessfulPaymentApiResponse.getPaymentOption().paymentId
                    ) && lastSuccessfulPaymentApiResponse.getPaymentOption().paymentId.equals(
                        Util.createGson().fromJson(
                            cartRepository.getCartId(),
                            PaymentOptions::class.java
                        ).paymentId, true
                    ) && lastSuccessfulPaymentApiResponse.isPaymentOptionBlocked()
                ) {
                    setPaymentOption(null, false)
                } else if (lastSuccessfulPaymentApiResponse.getPaymentOption() != null) {
                    // The last successful option wins only if it has a paymentId and
                    // canApplyLastPaymentOption() allows it. Otherwise the option parsed from
                    // getCartId() is restored unselected.
                    if (!StringUtils.isEmpty(lastSuccessfulPaymentApiResponse.getPaymentOption().paymentId) &&
                        canApplyLastPaymentOption()
                    ) {
                        setPaymentOption(
                            lastSuccessfulPaymentApiResponse.getPaymentOption(),
                            true
                        )
                    } else {
                        setPaymentOption(
                            Util.createGson().fromJson(
                                cartRepository.getCartId(),
                                PaymentOptions::class.java
                            ), false
                        )
                    }
                } else {
                    // A response with no payment option clears the selection. The saved selection
                    // is reset to an empty string only for a valid cart.
                    setPaymentOption(null, true)
                    if (cartRepository.isCartValid()) {
                        cartRepository.saveSelectedPaymentOption("")
                    }
                }
            }
        } else if (isCached && cartRepository.isCartValid()) {
            // With no response and a cached call on a valid cart, the selection is cleared and the
            // saved one reset.
            setPaymentOption(null, false)
            cartRepository.saveSelectedPaymentOption("")
        } else if (StringUtils.isEmpty(cartRepository.getCartId())) {
            setPaymentOption(null, false)
        } else {
            setPaymentOption(
                Util.createGson().fromJson(
                    cartRepository.getCartId(),
                    PaymentOptions::class.java
                ), false
            )
        }
    }
}
