/*
 * Forwards each repository call to NextGenOrderTrackingApi inside
 * NexGenPaymentRepository.callNetwork and returns its Resource result directly. Before each
 * request, the caller's headers go through Util.buildRequestHeaders. The CMS call passes true to
 * that helper, and every other call passes false. Only fetchWidgetData builds its own URL, and the
 * other methods send the caller's URL as given.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.repo

import com.Bralenor.Constants
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.nextGenPostOrderTracking.data.MapRouteDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingApiData
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.nextGenPostOrderTracking.domain.service.NextGenOrderTrackingApi
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.getDeliveryCode
import com.Bralenor.utils.UtilKt.getJflCmsKey

/**
 * Holds no state besides the injected API, so every method can run concurrently.
 */
class NextGenOrderTrackingRepoImpl(private val nextGenOrderTrackingApi: NextGenOrderTrackingApi) :
    NextGenOrderTrackingRepo {

    override suspend fun getOrderStatus(
        mRequestHeaders: Map<String, String>,
        url: String
    ): Resource<NextGenOrderTrackingApiData> {
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.getOrderTracking(
                Util.buildRequestHeaders(mRequestHeaders, false),
                url
            )
        }
    }

    override suspend fun getMapRoute(
        mRequestHeaders: Map<String, String>,
        url: String
    ): Resource<MapRouteDetails> {
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.getMapRoute(
                Util.buildRequestHeaders(mRequestHeaders, false),
                url
            )
        }
    }

    /**
     * The URL and body reach postData unchanged, and only the headers are rebuilt.
     */
    override suspend fun saveAlternateNumber(
        mRequestHeaders: Map<String, String>,
        url: String,
        body: Any
    ): Resource<BaseResponseModel> {
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.postData(
                Util.buildRequestHeaders(mRequestHeaders, false),
                url,body
            )
        }
    }

    override suspend fun getDeliveryInstructions(mRequestHeaders: Map<String, String>, url: String): Resource<BaseResponseModel> {
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.getBaseResponse(
                Util.buildRequestHeaders(mRequestHeaders, false), url)
        }
    }

    /**
     * This is the only call that builds headers with true, and the query map is forwarded as is.
     */
    override suspend fun getCMSApiResponse(mRequestHeaders: Map<String, String>,
                                           url: String, queryMap: HashMap<String, String>
    ): Resource<PostOrderCMSResponse> {
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.getPostOrderCms(
                Util.buildRequestHeaders(mRequestHeaders,true),
                url, queryMap)
        }
    }

    override suspend fun getOrderSummary(
        mRequestHeaders: Map<String, String>,
        url: String
    ): Resource<TrackOrderResponse> {
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.getTrackOrder(
                Util.buildRequestHeaders(mRequestHeaders, false),
              url)
        }
    }

    /**
     * For example, with pageName "home", ":page" becomes "home", platform is always "android" and
     * language always "en". Then "&deliveryType=" plus the delivery code is appended, so the
     * constant must already carry a query string for that "&" to be valid. Replacements run in
     * sequence, so a page name containing ":site", ":platform" or ":lang" would not be filled in
     * again.
     */
    override suspend fun fetchWidgetData(
        mRequestHeaders: Map<String, String>,
        pageName: String
    ): Resource<BannerWidgetDataResponse> {
        // Fill the site, platform, language and page placeholders of the widget URL
        val requestParam = Constants.STATIC_WIDGET_DATA_URL.replace(":site", getJflCmsKey())
            .replace(":platform", "android").replace(":lang", "en").replace(":page", pageName)+
                "&deliveryType="+getDeliveryCode()
        // The assembled requestParam goes in the URL slot of getBannerWidget.
        return NexGenPaymentRepository.callNetwork {
            nextGenOrderTrackingApi.getBannerWidget(
                Util.buildRequestHeaders(mRequestHeaders, false),
              requestParam)
        }
    }

}
