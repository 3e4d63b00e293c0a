/*
 * Suspend operations to refresh advance-order slots, save or clear the chosen time, and set its
 * store.
 */
package com.Bralenor.nextGenCart.domain.advanceOrder

interface AdvanceOrderRepository {
    suspend fun refreshAdvanceOrderSlots()
    suspend fun saveAdvanceOrderTime(selectedTime: Long)
    suspend fun clearAdvanceOrderTime()
    suspend fun updateAdvanceOrderStore(advanceOrderStoreId: String)
}
