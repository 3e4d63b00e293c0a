/*
 * Loads one ledger page from a caller-supplied url through GetUserLedgerUseCase on the IO
 * dispatcher. It reports the outcome as one-shot events: loader state, passbook data, error or no
 * network. The paging fields page, hasNext and loading are written from that background coroutine.
 * They are volatile so that their latest values are visible on other threads.
 */
package com.Bralenor.userledger.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.userledger.domain.usecase.GetUserLedgerUseCase
import com.Bralenor.userledger.model.WalletPassbookDataModel
import com.Bralenor.userledger.presentation.events.UserLedgerEventManager
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.viewModel.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserLedgerViewModel(
    private val useCase: GetUserLedgerUseCase
) : ViewModel() {
    companion object {
        private val TAG = UserLedgerViewModel::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }

    val loaderCall = SingleLiveEvent<Boolean>()
    val noNetworkEvent = SingleLiveEvent<Unit>()
    val passbookData = SingleLiveEvent<WalletPassbookDataModel>()
    val errorEvent = SingleLiveEvent<ErrorResponseModel?>()

    /**
     * page starts at 1 and goes up by one for each successful response with hasnext true. After
     * two such responses it is 3.
     */
    @Volatile
    var page = 1
    @Volatile
    var hasNext = false
    @Volatile
    var loading = false

    fun fetchLedgerData(context: Context,url: String?) {
        // set progress Bar flag to true
        loaderCall.postValue(true)
        // loading is set before the blank-url check, so both paths must clear it again.
        loading = true
        // A null or blank url hides the loader and clears loading; no request is made.
        if (isNotBlankString(url)) {
            viewModelScope.launch(Dispatchers.IO) {
                val response = url?.let {
                    useCase.getUserLedger(
                        it
                    )
                }
                // set progress Bar flag to false
                loaderCall.postValue(false)

                loading = false
                try {
                    when (response?.status) {
                        ResourceStatus.SUCCESS -> {
                            val data = response?.data
                            // A success whose model carries errorResponseModel posts nothing and
                            // leaves page and hasNext unchanged.
                            if (null != data && null == data.errorResponseModel)  {

                                passbookData.postValue(data)
                                if (data.hasnext==true) {
                                    hasNext = true
                                    page++
                                } else{
                                    hasNext = false
                                }
                                // The total balance is reported to analytics only after the data
                                // has been posted.
                                UserLedgerEventManager.getInstance().trackTotalBalance(
                                    context,data.totalBalance.toString()
                                )
                            }
                        }

                        ResourceStatus.FAILURE -> {
                            errorEvent.postValue(response?.error)
                        }

                        ResourceStatus.NO_NETWORK -> {
                            // Posts null as the Unit payload.
                            noNetworkEvent.postValue(null)
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    AppLogger.logError(getTag(), null, e)
                }
            }
        } else {
            loaderCall.postValue(false)
            loading = false
        }
    }

}
