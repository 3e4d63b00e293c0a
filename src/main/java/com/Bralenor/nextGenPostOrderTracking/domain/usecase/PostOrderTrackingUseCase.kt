/*
 * Passes calls from the tracking screen straight to NextGenOrderTrackingRepo. Each suspend method
 * hands its headers and URL, plus the body where one is given, to a single repository call and
 * returns that Resource unchanged. Only the CMS request does extra work: it builds its query
 * parameters. The class holds no state except the repository.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.domain.repo.NextGenOrderTrackingRepo
import com.Bralenor.rest.Resource
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.UtilKt

class PostOrderTrackingUseCase(
    private val repo: NextGenOrderTrackingRepo
) {

    suspend fun getBannerWidget (
        mRequestHeaders: MutableMap<String, String>,
        pageName: String
    ): Resource<BannerWidgetDataResponse> {
        return repo.fetchWidgetData(mRequestHeaders, pageName)
    }

    suspend fun getPostOrderCms (
        mRequestHeaders: MutableMap<String, String>,
        url: String
    ): Resource<PostOrderCMSResponse>{
        // Built fresh on each call, so the store id below is the preference value at call time.
        val params = HashMap<String, String>()
        params["site"] = UtilKt.getJflCmsKey()
        params["lang"] = "en"
        params["platform"] = "android"
        params["storeId"] = PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", "")
        // The category and the language and platform values are fixed. The site value comes from
        // UtilKt.getJflCmsKey.
        params["category"] = "ngpostorder"

        return repo.getCMSApiResponse(mRequestHeaders, url, params)
    }

    suspend fun getBaseResponse (
        mRequestHeaders: MutableMap<String, String>,
        url: String
    ): Resource<out BaseResponseModel> {
        // Despite the general name, this makes the repository's delivery-instructions request.
        return repo.getDeliveryInstructions(mRequestHeaders, url)
    }

    suspend fun getMapRoute (
        mRequestHeaders: MutableMap<String, String>,
        url: String
    ): Resource<MapRouteDetails> {
        return repo.getMapRoute(mRequestHeaders, url)
    }

    suspend fun getTrackingData (
        mRequestHeaders: MutableMap<String, String>,
        url: String
    ): Resource<NextGenOrderTrackingApiData> {
        // Maps to the repository's order-status request.
        return repo.getOrderStatus(mRequestHeaders, url)
    }

    suspend fun getTrackOrder (
        mRequestHeaders: MutableMap<String, String>,
        url: String
    ): Resource<out TrackOrderResponse> {
        // Maps to the repository's order-summary request.
        return repo.getOrderSummary(mRequestHeaders, url)
    }

    suspend fun postBaseResponse (
        mRequestHeaders: MutableMap<String, String>,
        url: String,
        body: Any
    ): Resource<out BaseResponseModel> {
        // Sends body through the repository's saveAlternateNumber request.
        return repo.saveAlternateNumber(mRequestHeaders, url, body)
    }
}
