/*
 * Checks the balance of an e-voucher number for the current payment provider. Before any network
 * work, getBalance stores the number on the provider, sets it as the shared
 * NexGenPaymentViewModel.selectedPaymentProvider and saves it through NexGenPaymentUtil, so the
 * selection is kept whatever the lookup returns. The lookup runs on the IO dispatcher and brackets
 * the call with loaderCall true and false. A valid balance is posted to onBalanceSuccessAction,
 * and every other outcome posts onErrorAction. paymentProvider must be assigned before getBalance
 * is called.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment_nex_gen.EVoucherBalanceModel
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.data.NexGenRequestEVoucher
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexGenEVoucherViewModel : NetworkingBaseViewModel() {

    val loaderCall = SingleLiveEvent<Boolean>()
    val onErrorAction: SingleLiveEvent<ErrorParams> = SingleLiveEvent()
    val onBalanceSuccessAction: SingleLiveEvent<EVoucherBalanceModel> = SingleLiveEvent()
    lateinit var paymentProvider: PaymentProviderModel

    lateinit var paymentParam: NexGenPaymentParam

     fun getBalance(number: String) {
        // Stored before the provider is shared and saved, so the saved copy already carries the
        // voucher number.
        paymentProvider.requestEVoucher =
            NexGenRequestEVoucher(number)
        NexGenPaymentViewModel.selectedPaymentProvider = paymentProvider
        NexGenPaymentUtil.savePaymentOption(paymentProvider)
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val eVoucherWalletResource: Resource<EVoucherBalanceModel?> =
                NexGenPaymentRepository.getEVoucherWalletBalance(number)
            // Cleared as soon as the repository returns, before the result is checked.
            loaderCall.postValue(false)
            try {
                // Statuses other than the three listed post nothing.
                when (eVoucherWalletResource.status) {
                    ResourceStatus.SUCCESS -> {
                        val response = eVoucherWalletResource.data
                        // The body must be present and pass isSuccessfulResponse. A SUCCESS status
                        // with a null or failed body is reported as an error.
                        if (response != null && response.isSuccessfulResponse()) {
                            onBalanceSuccessAction.postValue(response)
                        }
                        else {
                            onErrorAction.postValue(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                        }

                    }
                    ResourceStatus.FAILURE -> {
                        // Only this path passes the repository's error details. The other error
                        // paths send just the payment id.
                        onErrorAction.postValue(
                            ErrorParams(paymentProvider.getPaymentIdOrBlank(),
                                eVoucherWalletResource.error)
                        )
                    }
                    ResourceStatus.NO_NETWORK -> {
                        onErrorAction.postValue(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Errors thrown while handling the result are reported to the UI and also logged
                // under TAG.
                onErrorAction.postValue(ErrorParams(paymentProvider.getPaymentIdOrBlank()))
                DominosLog.logError(TAG, e.message)
            }
        }
    }
    companion object {
        val TAG: String = NexGenEVoucherViewModel::class.java.simpleName
    }
}
