/*
 * Loads terms and conditions for one offer and sends the outcome to one of the view model's
 * LiveData streams. The request goes to the first tnc link's href and carries use-case parameters
 * only when the page was opened from the cart. The loader is hidden before the result is checked.
 */
package com.Bralenor.nexgencoupons.presentation.viewmodel

import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog

internal suspend fun NextGenCouponViewModel.fetchTncData(data: NextGenOffersData) {
    // With a null href no request is made, so only the loader is hidden.
    val serverResource = data.offerData.tnc!!.links[0].href?.let {
        val requestBody = if (nextGenCouponsParams.isFromNextGenCart) {
            nextGenCouponsUseCase.getRequestParams()
        } else {
            null
        }
        nextGenCouponsRepo.getOffersTnc(requestBody, it)
    }

    try {
        loaderCall.postValue(false)
        if (serverResource != null) {
            when (serverResource.status) {
                ResourceStatus.SUCCESS -> {
                    val resData = serverResource.data
                    // A success with no tnc entries counts as an error and posts the resource's
                    // error.
                    if (resData != null && resData.tnc.isNotEmpty()) {
                        tncLiveData.postValue(TncParam(data, resData, nextGenCouponsParams))
                    } else {
                        errorLiveData.postValue(serverResource.error)
                    }
                }

                ResourceStatus.FAILURE -> {
                    errorLiveData.postValue(serverResource.error)
                }

                // No-network goes to its own stream, and any other status posts nothing.
                ResourceStatus.NO_NETWORK -> {
                    networkErrorLiveData.postValue(serverResource.error)
                }

                else -> {
                }
            }
        }
    } catch (e: Exception) {
        // An exception raised inside the try posts the resource's error, which may be null, and
        // logs the message.
        errorLiveData.postValue(serverResource?.error)
        DominosLog.logError("NextGenCoupons", e.message)
    }
}
