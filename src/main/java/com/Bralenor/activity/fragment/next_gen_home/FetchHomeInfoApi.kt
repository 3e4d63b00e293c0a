/*
 * Runs the home info request through the view model's makeAPICall under the NEXTGEN_HOME_INFO_API
 * endpoint, passing it a block that builds the query from stored preferences and calls the
 * repository. The same block records the request time on the model.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt.getDeliveryCode
import com.Bralenor.utils.UtilKt.getNghCategory
import com.dravato.androidnetworking.ApiEndpoint

/**
 * UseCase for the next gen home info API; builds the query from stored preferences
 */
class FetchHomeInfoApi(private val model: NextGenHomeViewModel) {

    suspend operator fun invoke(): Resource<HomeResponseV2> =
        model.makeAPICall(
            ApiEndpoint.NEXTGEN_HOME_INFO_API
        ) {
            // When StringUtils.isEmpty reports the stored category empty, the store name is used
            // instead.
            val nghCategory = getNghCategory()
            val category =
                if (StringUtils.isEmpty(
                        nghCategory
                    )
                ) StoreConfig.getStoreName()
                else nghCategory
            val queryMap = HashMap<String, String>().apply {
                put("storeId", DominosPreferences.getInstance().getString("pref_store_id", StoreConfig.getStoreId()) as String)
                put("userFrequency", DominosPreferences.getInstance().getString("pref_user_frequency", "") as String)
                put("lang", DominosPreferences.getInstance().getString("selected_language_code", "en" ) as String)
                put("category", category)
                put("deliveryType", getDeliveryCode())
            }

            // Set before the repository call, so it marks when a request started even if the call
            // then throws.
            model.lastUpdateTime = System.currentTimeMillis()
            // A null repository result becomes a NullPointerException inside the block.
            HomeNextGenRepository.nextGenHomeInfoAPI(queryMap)!!
        }
}
