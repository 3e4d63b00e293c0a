/*
 * Drives the cart changes a user can make from the retry-payment screen: applying a promo code,
 * replacing one promo code with another, removing a coupon, and dropping the tip when cash is
 * chosen. Each action checks nexGenPaymentParam.isNexGenCart and takes one of two paths. One path
 * builds a request through PrepareCartItemsRequestUseCase and re-fetches the whole cart from
 * CartRepository. The other calls NexGenPaymentRepository's promo endpoints and then reloads
 * cartData. All network work runs in viewModelScope on Dispatchers.IO, so results reach observers
 * only through postValue on the single-fire events; on success the new cart is stored on
 * nexGenPaymentParam, the shared NexGenPaymentViewModel.selectedPaymentProvider is set,
 * onInvalidate fires and the loader is cleared.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.getAppliedPromoCode
import com.Bralenor.paymentnexgen.util.getCartId
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.getCartResponse
import com.Bralenor.paymentnexgen.util.getCartResponseError
import com.Bralenor.paymentnexgen.util.isBinExplicitCouponApplied
import com.Bralenor.paymentnexgen.util.isCouponApplied
import com.Bralenor.paymentnexgen.util.isPromoCodeApplicableForSelectedCard
import com.Bralenor.paymentnexgen.util.isSavedCardSelected
import com.Bralenor.paymentnexgen.util.isTipSelected
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.extension.getDiscountErrorModel
import com.Bralenor.utils.extension.getValidExplicitPromoCode
import com.Bralenor.utils.extension.hasDiscountCode
import com.Bralenor.utils.extension.isAcceptedResponse
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen state for retrying a payment. The two constructor dependencies are used only on the
 * isNexGenCart paths; the other paths go through the NexGenPaymentRepository object. The class is
 * open, so subclasses can reuse these flows.
 */
open class NexGenRetryViewModel(
    private val cartRepository: CartRepository,
    private val prepareCartItemsRequestUseCase: PrepareCartItemsRequestUseCase,
) : NetworkingBaseViewModel() {

    /**
     * Must be assigned before any method below is called; reading a lateinit property before it is
     * set throws. Its isNexGenCart flag picks the branch in each action, and the action writes its
     * result back into either nexGenCartData or cartData.
     */
    lateinit var nexGenPaymentParam: NexGenPaymentParam
    lateinit var error: ErrorResponseModel

    /**
     * Providers offered on the retry screen. In this class it is read only by sendImpressionEvent,
     * which forwards it with the payment parameters.
     */
    var retryPaymentProviderList = ArrayList<PaymentProviderModel>()
    /**
     * Posts true after the stored cart has been replaced, so observers redraw from
     * nexGenPaymentParam. In removeExistingPromoAndApplyPromoCode it also fires on some failure
     * paths, because the removal step has already changed the cart.
     */
    val onInvalidate = SingleLiveEvent<Boolean>()
    /**
     * Set to true on the calling thread before each coroutine starts, so the spinner shows before
     * any network work. Each branch handled below posts false when it finishes.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    /**
     * Carries the chosen provider's payment id plus, when one exists, an error model. No-network
     * and exception cases post only the id, because there is no server error to forward.
     */
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    /**
     * One-shot gate for sendImpressionEvent, so the impression is sent at most once for each
     * ViewModel instance.
     */
    private var canSendImpressEvent = true


    companion object {
        /**
         * Log tag written by every catch block in this class.
         */
        val TAG: String = NexGenRetryViewModel::class.java.simpleName
    }

    /**
     * Applies promoCode as an explicit coupon and switches to paymentProvider. On the cart-items
     * path, an HTTP success is not enough: the returned cart must actually list the code. On the
     * other path, the server must accept the code first, and only then is the cart reloaded so
     * that its totals include the discount.
     */
    fun applyPromoCoupon(
        promoCode: String,
        paymentProvider: PaymentProviderModel
    ) {
        if (nexGenPaymentParam.isNexGenCart) {
            // Posted before the launch so the loader is visible while the request is being built
            // and sent.
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Only applyExplicitCoupon is passed; every other request field keeps the use
                    // case's default.
                    val request = prepareCartItemsRequestUseCase.invoke(
                        applyExplicitCoupon = promoCode,
                    )
                    val resource = cartRepository.fetchCartItems(request)
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            // The let block ends with postValue, which returns Unit (never null),
                            // so the run fallback runs only when the response carries no data.
                            resource.data?.let {
                                // The fetched cart is stored and the screen invalidated even when
                                // the code was refused, because that cart is the server's current
                                // state either way.
                                nexGenPaymentParam.nexGenCartData = it
                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                onInvalidate.postValue(true)

                                // For example, applying "SAVE10" and receiving a cart whose
                                // discounts do not contain SAVE10 takes the else branch. That
                                // branch reports the discount error that the cart itself gives for
                                // that code.
                                if (it.hasDiscountCode(code = promoCode)) {
                                    //apply coupon success
                                    DominosPreferences.getInstance().putString(
                                        "pref_selected_deal_id",
                                        promoCode
                                    )
                                } else {
                                    // Clears any stored deal id, so a refused code is not kept as
                                    // the selected deal.
                                    DominosPreferences.getInstance().remove("pref_selected_deal_id")
                                    onErrorAction.postValue(ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                        it.getDiscountErrorModel(code = promoCode)
                                    ))
                                }
                                // Cleared after the deal id is handled on both the accepted and
                                // the refused outcome.
                                loaderCall.postValue(false)

                            } ?: run {
                                loaderCall.postValue(false)
                                onErrorAction.postValue(ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                    resource.error
                                ))
                            }
                        }

                        else -> {
                            // Covers every status other than SUCCESS. The forwarded resource.error
                            // may be absent for statuses that carry none.
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                resource.error
                            ))
                        }
                    }
                } catch (e: Exception) {
                    // Catches anything thrown while building the request or fetching the cart,
                    // logs only the message, and reports with the payment id alone.
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(
                        paymentProvider.getPaymentIdOrBlank()
                    ))
                }
            }
        } else {
            loaderCall.postValue(true)
            // Legacy cart path: the apply call comes first, and the cart is reloaded only if that
            // call succeeds.
            viewModelScope.launch(Dispatchers.IO) {
                // Applied bin promo code
                val applyPromoCodeResource = NexGenPaymentRepository.applyPromoCode(
                    nexGenPaymentParam.getCartId(),
                    promoCode
                )
                try {
                    // The three statuses handled here each end with the loader cleared. FAILURE is
                    // the only one that forwards a server error.
                    when (applyPromoCodeResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val response = applyPromoCodeResource.data
                            // A SUCCESS status alone does not prove the code was applied; the body
                            // must also pass isSuccessfulResponse.
                            if (response != null && response.isSuccessfulResponse()) {
                                // Stored as soon as the server accepts the code and before the
                                // reload, so it stays stored even if the reload below fails.
                                DominosPreferences.getInstance().putString(
                                    "pref_selected_deal_id",
                                    promoCode
                                )

                                // Fetch cart data with bin promo code deduced charges
                                val resource =
                                    NexGenPaymentRepository.getCardData(
                                        nexGenPaymentParam.advanceTime,
                                        nexGenPaymentParam.cartData!!
                                    )
                                // The reload uses advanceTime and the current cartData; cartData!!
                                // throws if it is null, which the catch below turns into a plain
                                // error. getCartResponse yields null when no cart came back, and
                                // getCartResponseError then supplies the reported error.
                                val cartResponse = resource.getCartResponse()
                                if (cartResponse != null) {
                                    nexGenPaymentParam.cartData = cartResponse
                                    NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                    onInvalidate.postValue(true)
                                    loaderCall.postValue(false)

                                } else {
                                    // The code stays applied on the server and the deal id stays
                                    // saved, but cartData keeps its pre-discount values.
                                    loaderCall.postValue(false)
                                    onErrorAction.postValue(ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                        resource.getCartResponseError()
                                    ))
                                }

                            } else { //apply coupon failure
                                // The server answered, but its body did not report success, so
                                // there is no error model to pass on.
                                loaderCall.postValue(false)
                                onErrorAction.postValue(ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank()
                                ))
                            }
                        }

                        // Transport or server failure of the apply call: nothing has been changed,
                        // and the resource's error is forwarded.
                        ResourceStatus.FAILURE -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                applyPromoCodeResource.error
                            ))
                        }

                        // No connectivity, so no request took effect and only the payment id is
                        // reported.
                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank()
                            ))
                        }
                    }

                } catch (e: java.lang.Exception) {
                    // Reached when processing the response or reloading the cart throws, including
                    // a null cartData at the reload.
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(
                        paymentProvider.getPaymentIdOrBlank()
                    ))
                }
            }

        }
    }

    /**
     * The call on nexGenPaymentParam selects the util extension imported above, so this does not
     * call itself. isNormalCouponApplied and isTipSelected delegate the same way.
     */
    fun isBinExplicitCouponApplied(): Boolean {
        return nexGenPaymentParam.isBinExplicitCouponApplied()
    }

    /**
     * True only when all three checks hold: a BIN explicit coupon is applied, the provider is a
     * saved card, and the applied promo code is valid for that card. The && chain skips the later
     * checks as soon as one fails.
     */
    fun isCouponAppliedForSavedCard(paymentProvider: PaymentProviderModel): Boolean {
        return (isBinExplicitCouponApplied() &&
                paymentProvider.isSavedCardSelected() &&
                paymentProvider.isPromoCodeApplicableForSelectedCard(nexGenPaymentParam.getAppliedPromoCode()))
    }

    fun isNormalCouponApplied(): Boolean {
        return nexGenPaymentParam.isCouponApplied()
    }

    fun isTipSelected(): Boolean {
        return nexGenPaymentParam.isTipSelected()
    }

    /**
     * Removes the explicit coupon and then switches to paymentProvider. binPromoCode is sent only
     * on the legacy path; the cart-items request uses removeExplicitCoupon = true and does not
     * name a code.
     */
    fun removeCouponAndSelectPaymentOption(
        binPromoCode: String,
        paymentProvider: PaymentProviderModel
    ) {
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Only the removal flag is set; every other request field keeps its default.
                    val request = prepareCartItemsRequestUseCase.invoke(removeExplicitCoupon = true)
                    val resource = cartRepository.fetchCartItems(request)
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            resource.data?.let {
                                // The deal id is cleared before the new cart is stored, and only
                                // when the fetch returned data.
                                PrefUtil.remove(MyApplication.getInstance(), "pref_selected_deal_id")
                                nexGenPaymentParam.nexGenCartData = it
                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                onInvalidate.postValue(true)
                                loaderCall.postValue(false)
                            } ?: run {
                                // No cart data came back, so nothing local changes apart from the
                                // loader.
                                loaderCall.postValue(false)
                                onErrorAction.postValue(ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank()
                                ))
                            }
                        }

                        else -> {
                            // Unlike the apply flows, non-success statuses here report only the
                            // payment id and drop resource.error.
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank()
                            ))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(
                        paymentProvider.getPaymentIdOrBlank()
                    ))
                }
            }
        } else {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                // Removes binPromoCode from the cart identified by getCartId; the status is
                // inspected inside the try below.
                val removePromoCodeResource = NexGenPaymentRepository.removePromoCode(
                    nexGenPaymentParam.getCartId(),
                    binPromoCode
                )
                try {
                    when (removePromoCodeResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val response = removePromoCodeResource.data
                            // Removal is judged with isAcceptedResponse, not the
                            // isSuccessfulResponse check used for applying. The response body is
                            // itself the updated cart, so no reload follows.
                            if (response != null && response.isAcceptedResponse()) {
                                PrefUtil.remove(MyApplication.getInstance(), "pref_selected_deal_id")

                                nexGenPaymentParam.cartData = response
                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                onInvalidate.postValue(true)
                                loaderCall.postValue(false)
                            } else {
                                loaderCall.postValue(false)
                                onErrorAction.postValue(ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank()
                                ))
                            }
                        }

                        // The removal failed at the transport or server level; the cart and the
                        // deal id are left as they were.
                        ResourceStatus.FAILURE -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                removePromoCodeResource.error
                            ))
                        }

                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank()
                            ))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(
                        paymentProvider.getPaymentIdOrBlank()
                    ))
                }
            }
        }
    }

    /**
     * Replaces the current explicit promo code with promoCode. The cart-items path matches
     * applyPromoCoupon, sending only the new code. The legacy path runs three calls in order
     * (remove, apply, reload), and if anything fails after the removal succeeded, the cart from
     * the removal response is kept.
     */
    fun removeExistingPromoAndApplyPromoCode(
        promoCode: String,
        paymentProvider: PaymentProviderModel
    ) {
        // Same flow as the cart-items branch of applyPromoCoupon; this path sends no separate
        // removal request.
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val request = prepareCartItemsRequestUseCase.invoke(
                        applyExplicitCoupon = promoCode,
                    )
                    val resource = cartRepository.fetchCartItems(request)
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            resource.data?.let {
                                nexGenPaymentParam.nexGenCartData = it
                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                onInvalidate.postValue(true)

                                // A cart that does not list promoCode means the server refused the
                                // new code; the stored deal id is then cleared rather than left
                                // pointing at the old code.
                                if (it.hasDiscountCode(code = promoCode)) {
                                    DominosPreferences.getInstance().putString(
                                        "pref_selected_deal_id",
                                        promoCode
                                    )
                                } else {
                                    DominosPreferences.getInstance().remove("pref_selected_deal_id")
                                    onErrorAction.postValue(ErrorParams(
                                        paymentProvider.getPaymentIdOrBlank(),
                                        it.getDiscountErrorModel(promoCode)
                                    ))
                                }
                                loaderCall.postValue(false)
                            } ?: run {
                                // Reached only when a SUCCESS response has no data, since the let
                                // block above always evaluates to Unit.
                                loaderCall.postValue(false)
                                onErrorAction.postValue(ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank(),
                                    resource.error
                                ))
                            }
                        }

                        else -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                resource.error
                            ))
                        }
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(
                        paymentProvider.getPaymentIdOrBlank()
                    ))
                }
            }
        } else {
            loaderCall.postValue(true)
            // The code removed first is whatever getValidExplicitPromoCode finds on the current
            // cartData, not promoCode.
            viewModelScope.launch(Dispatchers.IO) {
                //Remove explicit promocode already applied
                val removePromoCodeResource = NexGenPaymentRepository.removePromoCode(
                    nexGenPaymentParam.getCartId(),
                    nexGenPaymentParam.cartData.getValidExplicitPromoCode()
                )
                try {
                    when (removePromoCodeResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val response = removePromoCodeResource.data
                            // From here on, the old code is gone from the server's cart, so every
                            // later failure still stores this removal response as cartData.
                            if (response != null && response.isAcceptedResponse()) {

                                // Deal removed, clear the deal id
                                DominosPreferences.getInstance().remove("pref_selected_deal_id")

                                // Applied new coupon after removing existing promo
                                val applyPromoCodeResource = NexGenPaymentRepository.applyPromoCode(
                                    nexGenPaymentParam.getCartId(),
                                    promoCode
                                )
                                // The apply outcome is handled after the deal id has already been
                                // cleared. Only the SUCCESS branch with an accepted body stores
                                // the new id.
                                when (applyPromoCodeResource.status) {
                                    ResourceStatus.SUCCESS -> {
                                        val applyPromoResponse = applyPromoCodeResource.data
                                        if (applyPromoResponse != null && applyPromoResponse.isSuccessfulResponse()
                                        ) {
                                            DominosPreferences.getInstance().putString(
                                                "pref_selected_deal_id",
                                                promoCode
                                            )
                                            // Fetch cart data with applied promo code details
                                            val resource =
                                                NexGenPaymentRepository.getCardData(
                                                    nexGenPaymentParam.advanceTime,
                                                    nexGenPaymentParam.cartData!!
                                                )
                                            // The reload reads cartData, which at this point still
                                            // holds the cart from before the removal; the fetched
                                            // response replaces it when present.
                                            val cartResponse = resource.getCartResponse()
                                            if (cartResponse != null) {
                                                nexGenPaymentParam.cartData = cartResponse
                                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                                onInvalidate.postValue(true)
                                                loaderCall.postValue(false)
                                            } else {
                                                // Failed to fetch cart data after applying new promo code
                                                nexGenPaymentParam.cartData = response
                                                // When the reload returns no cart, the removal
                                                // response becomes cartData and the provider is
                                                // still switched. The error is posted after the
                                                // invalidate, so the screen redraws before showing
                                                // it, while the deal id keeps the new code.
                                                NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                                                onInvalidate.postValue(true)
                                                loaderCall.postValue(false)
                                                onErrorAction.postValue(ErrorParams(
                                                    paymentProvider.getPaymentIdOrBlank(),
                                                    resource.getCartResponseError()
                                                ))
                                            }
                                        } else {
                                            // Failed to apply new promo code after removing existing promo code
                                            nexGenPaymentParam.cartData = response
                                            // The new code was refused. The cart without the old
                                            // code is shown, and selectedPaymentProvider is left
                                            // unchanged.
                                            onInvalidate.postValue(true)
                                            loaderCall.postValue(false)
                                            onErrorAction.postValue(ErrorParams(
                                                paymentProvider.getPaymentIdOrBlank()
                                            ))
                                        }
                                    }

                                    // The apply call failed after a successful removal. The cart
                                    // without the old code is kept, and the apply error is
                                    // forwarded.
                                    ResourceStatus.FAILURE -> {
                                        // Failed to apply new promo code after removing existing promo code
                                        nexGenPaymentParam.cartData = response
                                        onInvalidate.postValue(true)
                                        loaderCall.postValue(false)
                                        onErrorAction.postValue(ErrorParams(
                                            paymentProvider.getPaymentIdOrBlank(),
                                            applyPromoCodeResource.error
                                        ))
                                    }

                                    // Connectivity was lost between the two calls, so the old code
                                    // is removed and the new one is not applied.
                                    ResourceStatus.NO_NETWORK -> {
                                        // Failed to apply new promo code after removing existing promo code
                                        nexGenPaymentParam.cartData = response
                                        onInvalidate.postValue(true)
                                        loaderCall.postValue(false)
                                        onErrorAction.postValue(ErrorParams(
                                            paymentProvider.getPaymentIdOrBlank()
                                        ))
                                    }
                                }
                            } else {
                                // Removing the existing promo code failed
                                loaderCall.postValue(false)
                                // The removal was not accepted, so neither the cart nor the deal
                                // id has changed and the apply step is skipped.
                                onErrorAction.postValue(ErrorParams(
                                    paymentProvider.getPaymentIdOrBlank()
                                ))
                            }
                        }

                        // The removal failed at the transport or server level; its error is
                        // forwarded and no apply is attempted.
                        ResourceStatus.FAILURE -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                removePromoCodeResource.error,
                            ))
                        }

                        // No connectivity for the removal, so nothing was changed on the server.
                        ResourceStatus.NO_NETWORK -> {
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                            ))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(
                        paymentProvider.getPaymentIdOrBlank()
                    ))
                }

            }
        }
    }

    /**
     * Removes the tip when cash is selected and records a zero tip locally. The cart-items path
     * rebuilds the request with isTipRemoved; the legacy path reloads the cart with true as the
     * third argument.
     */
    fun removeTipInCaseOfCash(paymentProvider: PaymentProviderModel) {
        if (nexGenPaymentParam.isNexGenCart) {
            loaderCall.postValue(true)
            //tip amount should be zero
            viewModelScope.launch(Dispatchers.IO) {
                // Only the tip-removal flag is set; every other request field keeps its default.
                val request =
                    prepareCartItemsRequestUseCase.invoke(isTipRemoved = true)
                val resource = cartRepository.fetchCartItems(request)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        resource.data?.let {
                            // The tip is stored as the string "0", and only after the server
                            // returned a cart.
                            PrefUtil.putString(MyApplication.getInstance(), "selected_tip_amount", "0")
                            // Called before the fetched cart is stored on nexGenPaymentParam.
                            cartRepository.resetCart()
                            NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
                            nexGenPaymentParam.nexGenCartData = it
                            onInvalidate.postValue(true)
                            loaderCall.postValue(false)
                        } ?: run {
                            // SUCCESS without data: the tip amount stays as stored and the cart is
                            // not reset.
                            loaderCall.postValue(false)
                            onErrorAction.postValue(ErrorParams(
                                paymentProvider.getPaymentIdOrBlank(),
                                resource.error
                            ))
                        }
                    }

                    else -> {
                        // Covers every status other than SUCCESS and forwards resource.error,
                        // which may be absent.
                        loaderCall.postValue(false)
                        onErrorAction.postValue(ErrorParams(
                            paymentProvider.getPaymentIdOrBlank(),
                            resource.error
                        ))
                    }
                }
            }
        } else {
            loaderCall.postValue(true)
            //tip amount should be zero
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The third argument true is the only difference from the promo-flow reloads.
                    // cartData!! throws on a null cart, and the catch below reports that as a
                    // plain error.
                    val resource = NexGenPaymentRepository.getCardData(
                        nexGenPaymentParam.advanceTime,
                        nexGenPaymentParam.cartData!!,
                        true
                    )
                    val cartResponse = resource.getCartResponse()
                    if (cartResponse != null) {
                        NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider

                        nexGenPaymentParam.cartData = cartResponse
                        // Written only after the reloaded cart replaces cartData, so a failed
                        // reload leaves the stored tip amount untouched.
                        PrefUtil.putString(MyApplication.getInstance(), "selected_tip_amount", "0")
                        onInvalidate.postValue(true)
                        loaderCall.postValue(false)
                    } else {
                        loaderCall.postValue(false)
                        // No cart came back from the reload; only the payment id is reported.
                        onErrorAction.postValue(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                    }
                } catch (e: java.lang.Exception) {
                    DominosLog.logError(TAG, e.message)
                    loaderCall.postValue(false)
                    onErrorAction.postValue(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                }
            }
        }
    }

    /**
     * Sends the retry-screen impression at most once. The flag is cleared synchronously before the
     * launch, so a second call made before the coroutine runs is still ignored. The event uses
     * nexGenPaymentParam and retryPaymentProviderList as they are when the coroutine runs.
     */
    fun sendImpressionEvent() {
        if (canSendImpressEvent) {
            // Cleared before the send, so a send that fails is not retried by a later call.
            canSendImpressEvent = false
            viewModelScope.launch(Dispatchers.IO) {
                NexGenPaymentEventManager.getInstance()
                    .sendRetryPaymentSetupImpression(nexGenPaymentParam, retryPaymentProviderList)
            }
        }
    }
}
