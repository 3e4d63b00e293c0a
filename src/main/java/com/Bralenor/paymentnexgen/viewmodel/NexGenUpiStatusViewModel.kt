/*
 * Tracks a UPI payment's status after the payment intent is launched, in one of two modes chosen
 * by upiParam.isUnified. In classic mode, setUpiStatusPayload fetches a status URL and request
 * body. getUpiStatus then polls that URL until the status leaves PENDING, and processUpiPayment
 * fetches and reports the final result. In unified mode, getUnifiedUpiStatus polls the
 * server-given poll endpoint until it reads SUCCESS or FAILED. Outcomes reach the UI only through
 * the SingleLiveEvent fields, posted from IO coroutines, and every pass or fail result posted by
 * the payment calls is also sent to the payment event manager.
 */
package com.Bralenor.paymentnexgen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.models.payment.PaytmUPIStatusResponse
import com.Bralenor.models.payment.UnifiedWebResponse
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.ErrorParams
import com.Bralenor.paymentnexgen.paymentmanager.UPIParams
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.util.getErrorResponseForPayment
import com.Bralenor.paymentnexgen.util.getPaymentIdOrBlank
import com.Bralenor.paymentnexgen.util.setOrderTransactionId
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessfulResponse
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NexGenUpiStatusViewModel : ViewModel() {
    /**
     * Holds only the most recent polling coroutine, since each retry overwrites it, so
     * cancelGetUpiStatusCall always targets the round in progress; volatile so writes made on IO
     * threads are visible to the cancelling thread.
     */
    @Volatile
    private var mUpiStatusJob: Job? = null
    /**
     * Milliseconds; the 30000 default stays unless getMaxDuration finds a positive configured
     * value.
     */
    private var upiDurationMax: Long = 30000
    /**
     * Milliseconds between polls, used for every classic round and for unified rounds without a
     * positive server interval.
     */
    private var upiDelayDuration: Long = 5000

    /**
     * Posted only after polling has started, so the UI countdown never runs ahead of the first
     * status request.
     */
    val startProcessPaymentTimer = SingleLiveEvent<Boolean>()
    /**
     * Posted once a final status is known, so the UI stops its countdown.
     */
    val cancelUpiTimer = SingleLiveEvent<Boolean>()
    /**
     * Carries upiParam.orderTransactionId for the UI to show or forward.
     */
    val paymentSuccess = SingleLiveEvent<String>()
    /**
     * True while processUpiPayment's request is in flight, false as soon as it returns and before
     * any outcome is posted.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    /**
     * Every failure path ends here; ErrorParams always has the payment id and sometimes the server
     * or default error.
     */
    val onErrorAction = SingleLiveEvent<ErrorParams>()
    /**
     * Must be assigned before setUpiStatusPayload, getUnifiedUpiStatus, onTimerCompleted,
     * isUnified or getProviderIconUrl; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upiParam: UPIParams
    /**
     * Assigned only by a successful setUpiStatusPayload; getUpiStatus reads it, so polling cannot
     * start before that.
     */
    private lateinit var upiStatusPayloadWebResponse: PaymentWebResponse

    companion object {
        val TAG: String = NexGenUpiStatusViewModel::class.java.simpleName
    }

    // Unified flows use the poll interval from the server when it is positive
    private fun getDelayDuration() = if(isUnified()) upiParam.poll?.interval?.takeIf { it>0} ?: upiDelayDuration else upiDelayDuration
    
    /**
     * Each round is a new coroutine making one request; PENDING, null data or any non-success
     * status waits the delay and launches the next round. Example with a 5000 ms delay: PENDING,
     * PENDING, SUCCESS means the third request starts about 10 s after the first, then
     * processUpiPayment runs.
     */
    private fun getUpiStatus() {
        mUpiStatusJob = viewModelScope.launch(Dispatchers.IO) {
            val resource = NexGenPaymentRepository.getUpiStatus(upiStatusPayloadWebResponse.url, upiStatusPayloadWebResponse.request)
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    if (resource.data != null) {
                        val response = resource.data as PaytmUPIStatusResponse
                        if (response.STATUS.isNotBlankString() && response.STATUS.equals("PENDING", true)) {
                            delay(getDelayDuration())
                            // The lock is the same monitor cancelGetUpiStatusCall uses, so a
                            // cancel cannot land between this isActive check and the new job being
                            // stored; isActive refers to this round's coroutine.
                            synchronized(this@NexGenUpiStatusViewModel) { if (isActive) getUpiStatus() }
                        } else {
                            // Any non-PENDING status, including a blank one, ends polling; success
                            // is decided later by processUpiPayment, not by this STATUS value.
                            processUpiPayment()
                            cancelUpiTimer.postValue(true)
                        }
                    } else {
                        delay(getDelayDuration())
                        synchronized(this@NexGenUpiStatusViewModel) { if (isActive) getUpiStatus() }
                    }
                }

                else -> {
                    delay(getDelayDuration())
                    synchronized(this@NexGenUpiStatusViewModel) { if (isActive) getUpiStatus() }
                }
            }
        }
    }

    /**
     * Reached both when polling sees a final status and when the classic-mode timer ends, so it
     * can run for the same payment more than once.
     */
    private fun processUpiPayment() {
        loaderCall.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val resource = NexGenPaymentRepository.processUpiPayment(
                upiParam.upiIntentPayload?.body?.orderId,
                upiParam.upiIntentPayload?.body?.mid,
                upiParam.price,
                upiParam.upiIntentPayload?.body?.extendInfo?.mercUnqRef
            )
            loaderCall.postValue(false)
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    if (resource.data != null && resource.data.isSuccessfulResponse()) {
                        // Only action THANKYOU, case-insensitive, is success; any other action is
                        // a failure with no error details.
                        if ((resource.data as PaymentWebResponse).action.equals(
                                "THANKYOU",
                                true
                            )
                        ) {
                            sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), true)
                            paymentSuccess.postValue(upiParam.orderTransactionId)
                        } else {
                            sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                            onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank()))
                        }
                    } else {
                        sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank()))
                    }
                }

                ResourceStatus.FAILURE -> {
                    // Tags the server error with the order's transaction id before it reaches the
                    // UI.
                    resource.error.setOrderTransactionId(upiParam.orderTransactionId)
                    sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                    onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), resource.error))
                }

                ResourceStatus.NO_NETWORK -> {
                    sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                    onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank()))
                }

                else -> {}
            }
        }
    }

    /**
     * paymentId may be blank, as it comes from getPaymentIdOrBlank.
     */
    private fun sendPaymentStatusEvent(paymentId: String?, status: Boolean) {
        NexGenPaymentEventManager.getInstance()
            .sendPaymentStatusEvent(status, paymentId = paymentId)
    }

    /**
     * Cancels only the stored polling job; processUpiPayment and setUpiStatusPayload coroutines
     * are not tracked here and keep running.
     */
    fun cancelGetUpiStatusCall() = synchronized(this) {
        mUpiStatusJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    /**
     * Re-reads config on each call and converts seconds to ms, e.g. 45 becomes 45000; missing or
     * non-positive config keeps the previous value.
     */
    fun getMaxDuration(): Long {
        Util.loadConfigResponse()?.takeIf { it.orderProcessTimeForUpiInSec > 0 }?.let { upiDurationMax = it.orderProcessTimeForUpiInSec * 1000 }
        return upiDurationMax
    }

    /**
     * Null when no payment provider is set.
     */
    fun getProviderIconUrl(): String? {
        return upiParam.paymentProvider?.providerImgUrl
    }

    /**
     * forceFinalStatus true, sent by onTimerCompleted, turns every non-final answer into a failure
     * with the default error instead of another round; retries always pass false. A FAILURE status
     * reports the error in both cases.
     */
    fun getUnifiedUpiStatus(forceFinalStatus:Boolean = false) {
        mUpiStatusJob = viewModelScope.launch(Dispatchers.IO) {
            // poll must be non-null in unified mode; the !! throws NullPointerException otherwise.
            val resource = NexGenPaymentRepository.unifiedCall(upiParam.poll!!.method,upiParam.poll!!.url,customHeaders = upiParam.poll!!.headers)
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    if (resource.data != null) {
                        val response = resource.data as UnifiedWebResponse
                        // Only SUCCESS and FAILED, case-insensitive, are final; any other or blank
                        // status falls through to retry or forced failure.
                        if (response.transactionStatus.isNotBlankString() && response.transactionStatus.equals("SUCCESS", true)) {
                            cancelUpiTimer.postValue(true)
                            sendPaymentStatusEvent(
                                upiParam.paymentProvider.getPaymentIdOrBlank(),
                                true
                            )
                            paymentSuccess.postValue(upiParam.orderTransactionId)
                        }
                        else if (response.transactionStatus.isNotBlankString() && response.transactionStatus.equals("FAILED", true)){
                            // Builds the failure details from the polled response itself.
                            val errorResponse = response.getErrorResponseForPayment(true)
                            errorResponse.setOrderTransactionId(upiParam.orderTransactionId)
                            sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                            onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), errorResponse))
                        }
                        else {
                            if (forceFinalStatus) {
                                sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                                onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), NexGenPaymentUtil.defaultPaymentError(upiParam.orderTransactionId)))
                            } else {
                                delay(getDelayDuration())
                                synchronized(this@NexGenUpiStatusViewModel) { if (isActive) getUnifiedUpiStatus() }
                            }
                        }
                    } else {
                        if (forceFinalStatus) {
                            sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                            onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), NexGenPaymentUtil.defaultPaymentError(upiParam.orderTransactionId)))
                        } else {
                            delay(getDelayDuration())
                            synchronized(this@NexGenUpiStatusViewModel) { if (isActive) getUnifiedUpiStatus() }
                        }
                    }
                }

                ResourceStatus.FAILURE -> {
                    resource.error.setOrderTransactionId(upiParam.orderTransactionId)
                    sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                    onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), resource.error))
                }

                ResourceStatus.NO_NETWORK -> {
                    if (forceFinalStatus) {
                        sendPaymentStatusEvent(upiParam.paymentProvider.getPaymentIdOrBlank(), false)
                        onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), NexGenPaymentUtil.defaultPaymentError(upiParam.orderTransactionId)))
                    } else {
                        delay(getDelayDuration())
                        synchronized(this@NexGenUpiStatusViewModel) { if (isActive) getUnifiedUpiStatus() }
                    }
                }

                else -> {}
            }
        }
    }

    fun isUnified():Boolean = upiParam.isUnified

    /**
     * Called when the UI countdown ends: unified mode makes one last forced check, classic mode
     * asks for the final result directly; neither cancels the polling job.
     */
    fun onTimerCompleted(){
        if(isUnified()) getUnifiedUpiStatus(true)
        else processUpiPayment()
    }

    /**
     * Starts the classic flow; only a successful response with a non-blank url and a non-null
     * request stores the payload, starts polling, then signals the timer. Its failure paths post
     * onErrorAction without sending a payment status event.
     */
    fun setUpiStatusPayload() {
        viewModelScope.launch(Dispatchers.IO) {
            val resource = NexGenPaymentRepository.setUpiStatusPayload(
                upiParam.upiIntentPayload?.body?.orderId,
                upiParam.upiIntentPayload?.body?.mid,
                upiParam.price,
                upiParam.upiIntentPayload?.body?.extendInfo?.mercUnqRef
            )
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    if (resource.data != null && resource.data.isSuccessfulResponse()) {
                        val response = resource.data as PaymentWebResponse
                        if (response.url.isNotBlankString() && response.request != null) {
                            upiStatusPayloadWebResponse = response
                            getUpiStatus()
                            startProcessPaymentTimer.postValue(true)
                        } else {
                            onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank()))
                        }
                    } else {
                        onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank()))
                    }
                }

                ResourceStatus.FAILURE -> {
                    resource.error.setOrderTransactionId(upiParam.orderTransactionId)
                    onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank(), resource.error))
                }

                ResourceStatus.NO_NETWORK -> {
                    onErrorAction.postValue(ErrorParams(upiParam.paymentProvider.getPaymentIdOrBlank()))
                }

                else -> {}
            }
        }
    }
}
