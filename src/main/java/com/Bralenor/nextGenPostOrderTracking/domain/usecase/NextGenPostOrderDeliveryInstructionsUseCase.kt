/*
 * Fills in and toggles delivery-instruction options inside the post-order module list, changing it
 * in place. Both functions visit every data item of every module. They act only on items whose
 * moduleProps type is "MODULE_DELIVERY_INSTRUCTIONS" and that are PostOrderDeliveryInstructions.
 * Any exception is logged and not rethrown. updateSelection changes nothing until an item holds
 * options, such as the list that getDeliveryInstructions sets.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.nextGenPostOrderTracking.data.DeliveryInstructionData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderObject
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderDeliveryInstructions
import com.Bralenor.nextGenPostOrderTracking.domain.viewmodel.NextGenOrderTrackingViewModel
import com.Bralenor.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NextGenPostOrderDeliveryInstructionsUseCase {

    /**
     * Replaces each matching item's options with a new list of six fixed entries, so any earlier
     * options and their selection state are discarded.
     */
    suspend fun getDeliveryInstructions(
        modulesList: ArrayList<NextGenPostOrderObject>,
        apiResponse: TrackOrderResponse?,
        deliveryApiResponse : BaseResponseModel
    ) {
        try {
            // withContext suspends the caller until the loops finish on Dispatchers.Default, so
            // the changes are in place when this call returns.
            withContext(Dispatchers.Default) {
                modulesList.forEach { it ->
                    for (i in 0 until  it.data.size) {
                        // The type string is checked before the class; an item with the right type
                        // string but a different class is left untouched.
                        if (it.data[i].moduleProps?.type == "MODULE_DELIVERY_INSTRUCTIONS") {
                            if (it.data[i] is PostOrderDeliveryInstructions) {

                                (it.data[i] as PostOrderDeliveryInstructions).data = arrayListOf(
                                    DeliveryInstructionData(false, "Leave with guard", "", 1, 1),
                                    DeliveryInstructionData(false, "record audio", "", 2, 2),
                                    DeliveryInstructionData(false, "Leave at door", "", 1, 3),
                                    DeliveryInstructionData(false, "pet at home", "", 1, 4),
                                    DeliveryInstructionData(false, "avoid calling", "", 1, 5),
                                    DeliveryInstructionData(false, "avoid ringing bell", "", 1, 6)
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged with the view model's tag and swallowed, so the caller sees a normal return
            // even if some items were not updated.
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }
    }

    /**
     * Flips isSelected on every option whose id equals id, then reorders that item's options. If
     * several options share the id, all of them flip. If id is null, only options with a null id
     * can match.
     */
    suspend fun updateSelection(
        modulesList: ArrayList<NextGenPostOrderObject>,
        apiResponse: TrackOrderResponse?,
        id: Long?
    ) {
        try {
            withContext(Dispatchers.Default) {
                modulesList.forEach { it ->
                    for (i in 0 until  it.data.size) {
                        if (it.data[i].moduleProps?.type == "MODULE_DELIVERY_INSTRUCTIONS") {
                            if (it.data[i] is PostOrderDeliveryInstructions) {
                                // A null or empty options list is skipped, which guards the index
                                // loop and the sort below.
                                if (!(it.data[i] as PostOrderDeliveryInstructions).data.isNullOrEmpty()) {

                                    // Example: with options whose ids are 1 to 6 and none
                                    // selected, toggling id 3 selects it, and the sort then gives
                                    // 3, 1, 2, 4, 5, 6.
                                    for(j in 0 until  (it.data[i]as PostOrderDeliveryInstructions).data.size){
                                        // The flip works by comparing with false: a false value
                                        // becomes true and any other value becomes false.
                                        if((it.data[i]as PostOrderDeliveryInstructions).data[j].id == id){
                                            (it.data[i]as PostOrderDeliveryInstructions).data[j].isSelected = (it.data[i]as PostOrderDeliveryInstructions).data[j].isSelected==false
                                        }
                                    }

                                    // selected instructions first, then by id
                                    (it.data[i]as PostOrderDeliveryInstructions).data.sortWith (
                                        compareByDescending<DeliveryInstructionData>{it.isSelected}.thenBy {it.id }
                                    )

                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(NextGenOrderTrackingViewModel.TAG, null, e)
        }
    }
}
