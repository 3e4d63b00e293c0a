/*
 * Holds state for a PNR status lookup and for the user's IRCTC banner, terms and order history.
 * Each public method launches an IO coroutine on viewModelScope, calls an IrctcRepository endpoint
 * and turns the result's ResourceStatus into LiveData updates, so every update goes through
 * postValue. Lasting data (pnrStatus, irctcBanner, irctcOrders) is kept in MutableLiveData, while
 * errors and empty results go out as one-shot SingleLiveEvent notifications. NO_NETWORK is always
 * routed to pnrError. checkPNRStatus drives loading, while the other two methods drive
 * loadingEvent.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.IrctcBannerResponse
import com.Bralenor.models.PnrResponse
import com.Bralenor.models.orders.IrctcOrderResponse
import com.Bralenor.repository.IrctcRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckPNRViewModel : NetworkingBaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    /**
     * Must be set before checkPNRStatus. When it is null, no request is made and pnrErrorEvent
     * receives an empty ErrorResponseModel.
     */
    var pnrNumber: String? = null
    val pnrStatus = MutableLiveData<PnrResponse>()
    /**
     * Receives the NO_NETWORK error from all three requests, posted even when that error is null.
     */
    val pnrError = SingleLiveEvent<ErrorResponseModel>()
    /**
     * Receives FAILURE errors from the PNR and order requests, plus the empty model for a missing
     * PNR number.
     */
    val pnrErrorEvent = SingleLiveEvent<ErrorResponseModel>()
    val irctcOrders = MutableLiveData<IrctcOrderResponse>()
    val irctcBanner = MutableLiveData<IrctcBannerResponse>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val networkError = SingleLiveEvent<ErrorResponseModel>()
    val ordersEmptyEvent = SingleLiveEvent<Boolean>()

    companion object {
        // Used only for AppLogger; repository calls pass tag = null explicitly.
        val  tag = CheckPNRViewModel::class.java.simpleName
    }

    fun checkPNRStatus() {

        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO){

        // A null result makes result?.status null, which falls into the else branch below.
        val result = if (pnrNumber != null) {
            // The URL is PNR_URL with the PNR number appended directly, for example PNR_URL
            // followed by 1234567890.
            val url = Constants.PNR_URL + "" + pnrNumber
            IrctcRepository.checkPnrStatus(tag = null,
                urlWithoutQueryString = url)
        } else {
            null
        }

            try {
            // Cleared before branching so the indicator turns off whichever status arrives.
            loading.postValue(false)
            when (result?.status) {
                ResourceStatus.SUCCESS -> {
                    result.data?.let {
                        pnrStatus.postValue(it)
                    }
                }
                ResourceStatus.FAILURE -> {
                    result.error?.let {
                        pnrErrorEvent.postValue(it)
                    }
                }
                ResourceStatus.NO_NETWORK -> {
                    pnrError.postValue(result.error)
                }
                else -> {
                    pnrErrorEvent.postValue(ErrorResponseModel())
                }
            }
            }catch(e : Exception){
                // Exceptions are only logged; observers receive no event from this path.
                AppLogger.logError(tag = Companion.tag,exception = e)
            }

        }
    }

    fun getBannerAndTerms() {
        loadingEvent.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val url = Constants.REQUEST_IRCTC_TERMS_CONDITION
            val result = IrctcRepository.getBannerAndTermsData(tag = null,
            urlWithoutQueryString = url)

            try {
                loadingEvent.postValue(false)
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        result.data?.let {
                            irctcBanner.postValue(it)
                        } ?: run {
                            result.error?.let {
                                networkError.postValue(it)
                            }
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        result.error?.let {
                            networkError.postValue(it)
                        }
                    }
                    ResourceStatus.NO_NETWORK -> {
                        pnrError.postValue(result.error)
                    }
                    else -> {
                        // No Action
                    }
                }
            } catch (exception: Exception) {
                loadingEvent.postValue(false)
                AppLogger.logError( tag = tag, exception = exception)
            }
        }
    }

    fun getIrctcOrders(){

        // The user_id preference, defaulting to "", replaces every "xxx" in the orders URL
        // template. For example, user_id "42" turns ".../xxx/orders" into ".../42/orders".
        val profession = PrefUtil.getString(MyApplication.getInstance(), "user_id","")
        val url = Constants.REQUEST_MY_IRCTC_ORDERS_URL.replace(oldValue = "xxx",
        newValue = profession)

            // Posted before the launch and cleared both at the start of dispatch and in the catch
            // block.
            loadingEvent.postValue(true)

            viewModelScope.launch(Dispatchers.IO){
                val result = IrctcRepository.irctcOrderHistory(tag = null,
                urlWithoutQueryString = url)

                try{
                    loadingEvent.postValue(false)
                    when(result.status){
                        ResourceStatus.SUCCESS->{
                            val data = result.data
                            // Only a non-null response with a non-empty result list counts as
                            // orders. Otherwise an attached error goes to networkError, and with
                            // no error ordersEmptyEvent fires true.
                            if(data?.result != null && !data.result.isNullOrEmpty()){
                                irctcOrders.postValue(data)
                            }else{
                                result.error?.let {
                                    networkError.postValue(it)
                                } ?: run{
                                    ordersEmptyEvent.postValue(true)
                                }
                            }
                        }

                        // A FAILURE with no error body is treated as having no orders rather than
                        // as an error.
                        ResourceStatus.FAILURE-> {
                            result.error?.let {
                                pnrErrorEvent.postValue(it)
                            } ?: run{
                                ordersEmptyEvent.postValue(true)
                            }}

                        ResourceStatus.NO_NETWORK-> {
                            pnrError.postValue(result.error)
                        }

                        else -> {
                        }
                    }
                }catch (exception: Exception){
                    loadingEvent.postValue(false)
                    AppLogger.logError(tag = tag, exception = exception)
                }
            }

    }
}
