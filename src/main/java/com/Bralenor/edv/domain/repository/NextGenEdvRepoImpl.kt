/*
 * Builds headers, query maps and URLs from stored preferences, then runs each Retrofit call inside
 * NexGenPaymentRepository.callNetwork, which returns a Resource. Personalised data and EDV info
 * use the injected service, while toppings use a separately built one.
 */
package com.Bralenor.edv.domain.repository

import com.Bralenor.Constants
import com.Bralenor.edv.data.models.EdvResponse
import com.Bralenor.edv.domain.service.EdvApiService
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository
import com.Bralenor.rest.API
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt

class NextGenEdvRepoImpl(private val api: EdvApiService): NextGenEdvRepository {

    companion object {}

    override suspend fun getUserPersonalisedData(): Resource<PersonalizedDataResponse> {
        // Base headers come first so that cartId and store_id can be added. The map then goes back
        // through Util.getHeaders inside the network block. store_id falls back to
        // StoreConfig.getStoreId() when nothing is saved.
        val customHeaders = Util.getHeaders(null, false)!!
        customHeaders["cartId"] = DominosPreferences.getInstance().getString("pref_cart_id", "")
        customHeaders["store_id"] = DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId())
        return NexGenPaymentRepository.callNetwork{
            val headers = Util.getHeaders(customHeaders,false)
            api.fetchPersonalizedData(headers, Constants.UPSELL_DATA_URL)
        }
    }

    override suspend fun getEdvInfo(): Resource<EdvResponse> {
        val queryMap: HashMap<String, String> = HashMap()
        val lang = DominosPreferences.getInstance().getString("selected_language_code", "en") as String
        queryMap["lang"] = lang
        val storeId = DominosPreferences.getInstance().getString("pref_store_id", "6585R") as String
        queryMap["storeId"] = storeId
        queryMap["category"] = "edv"
        // The "xxx" token in the URL template is replaced by the CMS key. The query holds lang
        // (default "en"), storeId and the fixed category "edv".
        val localisationUrl = Constants.REQUEST_NEXTGEN_EDV_INFO
            .replace("xxx", UtilKt.getJflCmsKey())
        return NexGenPaymentRepository.callNetwork{
            val headers = Util.getHeaders(null, false)
            api.fetchEdvInfo(headers, localisationUrl, queryMap)
        }
    }

    override suspend fun getAllToppings(): Resource<out BaseToppingMapResponse> {
        val url: String
        // Train delivery reads irctc_store_id instead of pref_store_id. A missing id puts an empty
        // string where "xxx" was.
        if(DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)){
            url = Constants.REQUEST_TOPPINGS_MAP_URL
                .replace("xxx", DominosPreferences.getInstance().getString("irctc_store_id", "") ?: "")
        } else {
            url = Constants.REQUEST_TOPPINGS_MAP_URL
                .replace("xxx", DominosPreferences.getInstance().getString("pref_store_id", "") ?: "")
        }
        val headers = HashMap<String, String>()
        headers["api_key"] = Constants.API_VALUE
        return NexGenPaymentRepository.callNetwork{
            val mHeaders = Util.getHeaders(headers, true)
            // This call builds a new service with both flags true instead of using the injected
            // api. The tag string is attached through Retrofit's @Tag.
            API.edvService(true, true).fetchAllToppings(mHeaders, url, "force_cache_response")
        }
    }
}
