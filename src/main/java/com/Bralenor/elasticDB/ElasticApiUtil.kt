/*
 * Sends tracking data to an Elastic log endpoint in the background. saveInDB reads elasticApiUrl
 * from the cached config and builds the full URL with Util.getBaseAPIUrl. It then hands the data
 * to submitLog, which wraps it in an ElasticApiLogBody with the table name as index and posts it
 * through CommonApiRepo.
 */
package com.Bralenor.elasticDB

import android.content.Context
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ElasticApiLogBody
import com.Bralenor.nextGenPostOrderTracking.util.TrackingMapPref
import com.Bralenor.repository.commonapirepo.CommonApiRepo
import com.Bralenor.rest.Resource
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ElasticApiUtil {

    private val TAG = ElasticApiUtil::class.java.simpleName

    private suspend fun submitLog(url: String, tableName : String, data: TrackingMapPref): Resource<out BaseResponseModel?>? {
        return CommonApiRepo.saveInElasticDB(url, null,
            ElasticApiLogBody(request = data, index = tableName)
        )
    }

    /**
     * Returns at once, and the upload runs on Dispatchers.IO in a new scope tied to no lifecycle.
     * Null data, or a missing or blank elasticApiUrl, means nothing is sent, and the submit result
     * is discarded.
     */
    fun saveInDB(context: Context, tableName : String, data: TrackingMapPref?) {
        try {
            data?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    async {
                        if (Util.getCachedConfigResponse(context)?.elasticApiUrl.isNotBlankString()) {
                            val url: String =
                                Util.getBaseAPIUrl(Util.getCachedConfigResponse(context)?.elasticApiUrl)
                            submitLog(url, tableName, it)
                        }
                    }.await()
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, e = ex)
        }

    }
}
