/*
 * Defines the suspend contract for post-order network calls. Each call takes raw request headers
 * plus a URL or page name and returns a Resource wrapping a typed body. That lets callers handle
 * success and failure through one type.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.repo

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.rest.Resource

interface NextGenOrderTrackingRepo {

    suspend fun getOrderStatus(mRequestHeaders: Map<String, String>,
                               url: String): Resource<NextGenOrderTrackingApiData>

    suspend fun getMapRoute(mRequestHeaders: Map<String, String>, url: String): Resource<MapRouteDetails>

    /**
     * The body is typed Any, so whatever the caller supplies is handed on untouched for the API to
     * serialise.
     */
    suspend fun saveAlternateNumber(mRequestHeaders: Map<String, String>, url: String,body: Any): Resource<BaseResponseModel>

    suspend fun getDeliveryInstructions(mRequestHeaders: Map<String, String>, url: String): Resource<BaseResponseModel>

    /**
     * Only this call takes extra query parameters, and it asks for a java.util.HashMap rather than
     * a read-only Map.
     */
    suspend fun getCMSApiResponse(mRequestHeaders: Map<String, String>,
                                  url: String, queryMap: java.util.HashMap<String, String>) : Resource<PostOrderCMSResponse>

    suspend fun getOrderSummary(mRequestHeaders: Map<String, String>,
                                  url: String) : Resource<TrackOrderResponse>

    /**
     * Takes a page name instead of a full URL because the implementation builds the widget URL
     * itself.
     */
    suspend fun fetchWidgetData(mRequestHeaders: Map<String, String>,
                                        pageName: String): Resource<BannerWidgetDataResponse>
}
