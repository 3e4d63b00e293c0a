/*
 * Declares the four suspending order-tracking operations the view model awaits. Each returns a
 * Resource with a status, a possibly null response model and an error.
 */
package com.Bralenor.orderTracking.repository

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.OrderHistoryResponse
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.rest.Resource

interface TrackOrderRepositoryNew {

    suspend fun getTrackOrderStatus(id: String?): Resource<TrackOrderResponse?>
    suspend fun trackOtherOrder(mobile: String?, orderId: String?): Resource<TrackOrderResponse?>
    suspend fun cancelOrder(orderResponse: OrderResponse?): Resource<BaseResponseModel?>
    suspend fun getRecentOrders(): Resource<OrderHistoryResponse?>
}
