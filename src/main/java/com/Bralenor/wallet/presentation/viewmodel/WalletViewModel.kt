/*
 * Loads wallet data through the use case on a background coroutine and reports the outcome through
 * four event holders: a loading flag, the wallet data, an error payload and a no-network signal.
 * Callers observe them via the getters and then call getWalletData. Each call posts loading true,
 * then false once the use case returns, then at most one other event, chosen by the resource
 * status.
 */
package com.Bralenor.wallet.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.WalletDataModel
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.Bralenor.wallet.domain.usecase.WalletDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WalletViewModel(private val networkUseCase: WalletDataUseCase) : ViewModel() {

    private val walletData: SingleLiveEvent<WalletDataModel> = SingleLiveEvent()
    private val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val noNetworkEvent: SingleLiveEvent<Unit?> = SingleLiveEvent()
    private val errorEvent: SingleLiveEvent<ErrorResponseModel?> = SingleLiveEvent()

    fun getLoading(): SingleLiveEvent<Boolean> = loading

    fun getNoNetworkEvent(): SingleLiveEvent<Unit?> = noNetworkEvent

    fun getErrorEvent(): SingleLiveEvent<ErrorResponseModel?> = errorEvent

    fun getResponseData(): SingleLiveEvent<WalletDataModel> = walletData

    fun getWalletData() {
        // Posted before the coroutine starts, so observers see loading at once. postValue is used
        // throughout because later updates come from the IO dispatcher, off the main thread.
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val resource: Resource<WalletDataModel>? = networkUseCase.getWalletData()
            try {
                loading.postValue(false)

                if (resource != null) {
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            val responseObject: WalletDataModel? = resource.data
                            // A SUCCESS status alone is not enough, because the body may carry its
                            // own errorResponseModel, which goes to errorEvent instead. If data is
                            // null, errorEvent fires with a null payload.
                            if (responseObject != null && responseObject.errorResponseModel == null) {
                                walletData.postValue(responseObject)
                            } else {
                                errorEvent.postValue(responseObject?.errorResponseModel)
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            errorEvent.postValue(resource.error)

                        }

                        ResourceStatus.NO_NETWORK -> {
                            // The null payload is only a signal and carries no data.
                            noNetworkEvent.postValue(null)
                        }

                        else -> {

                        }
                    }
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, throwable = ex)
            }
        }
    }

    companion object {
        private val TAG: String = WalletViewModel::class.java.simpleName

        fun getTag(): String = TAG

    }

}
