package com.Bralenor.nextGenCart.domain

/**
 * Abstraction for the runtime state needed by the delivery-time flow.
 */
interface DeliveryTimeStateProvider {
    /**
     * The first three need a coroutine. isOrderingAllowed can be called from anywhere.
     */
    suspend fun getStoreId(): String
    suspend fun isDeliveryAvailable(): Boolean
    suspend fun isStoreOpen(): Boolean
    fun isOrderingAllowed(): Boolean
}
