/*
 * Fills the banner widget URL template with the CMS key, the page and the delivery type code, then
 * fetches the widget data through the banner service.
 */
package com.Bralenor.repository

import com.Bralenor.Constants
import com.Bralenor.models.widgetStaticData.BannerWidgetDataResponse
import com.Bralenor.rest.API
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt

object BannerWidgetRepository {

    suspend fun fetchBannerWidgetData(
        mRequestHeaders: Map<String?, String?>,
        page: String
    ): BannerWidgetDataResponse {
        // The delivery code is read before the URL is built, and String.replace swaps every
        // occurrence of each placeholder, so a page of "home" puts home wherever yyy stands.
        val deliveryTypeCode = UtilKt.getDeliveryTypeCode()
        // The URL template carries the placeholders xxx, yyy and zzz
        val url = Constants.REQUEST_BANNER_WIDGET_URL.replace("xxx", UtilKt.getJflCmsKey())
            .replace("yyy", page)
            .replace("zzz", deliveryTypeCode)
        return API.bannerService(
            false,
            false
        ).getBannerWidgetData(
            Util.buildRequestHeaders(mRequestHeaders, false),
            url
        )
    }
}
