/*
 * Builds and sends the BPG page request for CartRepositoryImpl. The variant and survey ids fill
 * the URL template, while the site, language, platform, store, order type and user frequency go
 * into a separate urlHeaders map. The common headers come from Util.getHeaders.
 */
package com.Bralenor.nextGenCart.repository

import com.Bralenor.Constants
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.getJflCmsKey

suspend fun CartRepositoryImpl.getBpgData(
    variantId: String?,
    surveyId: String?
): BpgPageData {
    val urlHeaders = HashMap<String, String>()


    // A null id becomes an empty string, which leaves its placeholder blank in the URL.
    val url = Constants.REQUEST_BPG_DATA
        .replace(":page", variantId ?: "", false)
        .replace(":groupFilter", surveyId ?: "", false)

    urlHeaders["site"] = getJflCmsKey()
    urlHeaders["lang"] = "en"
    urlHeaders["platform"] = "android"
    // Falls back to the configured store id when no store is saved.
    val storeId = PrefUtil.getString(context, "pref_store_id", StoreConfig.getStoreId())
    urlHeaders["storeId"] = storeId
    val orderType =  CartUtil.getOrderType()
    urlHeaders["orderType"] = orderType

    val userFrequency = PrefUtil.getString(context, "pref_user_frequency", "")
    urlHeaders["userFrequency"] = userFrequency

    val headers = Util.getHeaders(HashMap<String, String>(), false)

    return cartService.getBpgData(headers, url, urlHeaders)
}
