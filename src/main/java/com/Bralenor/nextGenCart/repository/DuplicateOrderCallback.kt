/*
 * Feeds the result of a duplicate-order call into a LiveData. On success it sets the body, which
 * may itself be null, and on any error it sets null.
 */
package com.Bralenor.nextGenCart.repository

import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.cart.DuplicateOrderResponse
import com.Bralenor.rest.ErrorAwareResponseCallback
import com.Bralenor.utils.DominosLog
import retrofit2.Call
import retrofit2.Response

class DuplicateOrderCallback(
    call: Call<DuplicateOrderResponse?>,
    private val liveData: MutableLiveData<DuplicateOrderResponse?>
):  ErrorAwareResponseCallback<DuplicateOrderResponse?>(call) {
    override fun onSuccess(response: Response<DuplicateOrderResponse?>) {
        liveData.setValue(response.body())
    }

    override fun onError(response: ErrorResponseModel) {
        // LiveData.setValue throws when it is called off the main thread; the catch logs that
        // error instead of crashing.
        try {
            liveData.setValue(null)
        }catch (e: Exception){
            DominosLog.logError("CartRepositoryImpl", e.message)
        }
    }
}
