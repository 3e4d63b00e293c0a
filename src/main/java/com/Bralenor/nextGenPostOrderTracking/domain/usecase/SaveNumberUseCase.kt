/*
 * Updates, in place, the alternate-contact fields of delivery modules inside a list of
 * order-tracking modules after a save, a failed save or a removal. Each method switches to the IO
 * dispatcher and checks every entry of every module's data list. Only entries whose moduleProps
 * type is "MODULE_DELIVERY_FOR" and that are also PostOrderDeliveryFor instances are changed.
 * Callers see the results only through the same list objects they passed in.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryFor
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SaveNumberUseCase {


    suspend fun saveNumberSuccess(
        modulesList: ArrayList<NextGenPostOrderObject>,
        savedNumber: PostOrderDeliveryFor?, apiResponse: TrackOrderResponse?
    ) {
        // Any exception raised inside the IO block is logged under the view model's tag and
        // swallowed, so the caller gets no failure signal and the list may be left partly updated.
        try {
            withContext(Dispatchers.IO) {
                modulesList.forEach {

                    for (j in 0 until it.data.size) {

                        val element = it.data[j]
                        // The type string and the runtime class must both match; an entry of
                        // another class with the same type string is skipped.
                        if (element.moduleProps?.type == "MODULE_DELIVERY_FOR" && element is PostOrderDeliveryFor) {
                            // When savedNumber is null, matching entries keep their current
                            // number, name and visibility.
                            savedNumber?.let{
                                element.altNumber = it.altNumber
                                element.altVisibility = true
                                element.altName = it.altName
                            }
                        }
                    }

                }

            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, throwable = e)
        }
    }

    suspend fun saveNumberFailure(
        modulesList: ArrayList<NextGenPostOrderObject>, apiResponse: TrackOrderResponse?
    ) {
        try {
            withContext(Dispatchers.IO) {
                modulesList.forEach {

                    for (j in 0 until it.data.size) {

                        val element = it.data[j]
                        if (element.moduleProps?.type == "MODULE_DELIVERY_FOR" && element is PostOrderDeliveryFor) {
                            // Clears the same fields as removeNumberSuccess but also sets
                            // errorTextForFailure. Removal never resets that text, so an earlier
                            // failure message stays after a later removal.
                            element.altNumber =""
                            element.altVisibility = false
                            element.altName = ""
                            element.errorTextForFailure = "Cannot add number right now."
                        }
                    }

                }

            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, throwable = e)
        }
    }

    suspend fun removeNumberSuccess(
        modulesList: ArrayList<NextGenPostOrderObject>, apiResponse: TrackOrderResponse?
    ) {
        try {
            withContext(Dispatchers.IO) {
                modulesList.forEach {

                    for (j in 0 until it.data.size) {

                        val element = it.data[j]
                        if (element.moduleProps?.type == "MODULE_DELIVERY_FOR" && element is PostOrderDeliveryFor) {
                            element.altNumber =
                                ""
                            element.altVisibility = false
                            element.altName = ""
                        }
                    }

                }

            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, throwable = e)
        }
    }
}
