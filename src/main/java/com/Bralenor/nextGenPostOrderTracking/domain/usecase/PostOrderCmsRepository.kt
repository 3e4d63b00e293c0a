/*
 * Keeps the post-order tracking CMS response as JSON in preferences under one key, and supplies a
 * fallback copy parsed from a bundled asset file. isCacheValid, getCachedCms and saveCms all read
 * or write that same key, so a save is what makes the cache valid and a failed save clears it.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import android.content.Context

import com.Bralenor.MyApplication
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.google.gson.Gson

import java.io.InputStream
import java.nio.charset.Charset

class PostOrderCmsRepository(private val context: Context): PostOrderCmsDataSource {
    /**
     * Validity is whether a CMS response is stored, false when none was ever written.
     */
    override suspend fun isCacheValid(): Boolean {
        return !PrefUtil.getString2(context, "PREF_NG_ORDER_TRACKING_CMS_RESPONSE_FALLBACK", "").isNullOrEmpty()
    }

    override suspend fun getCachedCms(): PostOrderCMSResponse? {
        return try {
            val data = PrefUtil.getString2(context, "PREF_NG_ORDER_TRACKING_CMS_RESPONSE_FALLBACK", "")
            // A stored string that is not valid JSON for PostOrderCMSResponse lands in the catch
            // block, which logs and returns null instead of throwing.
            val responseData = Gson().fromJson(data, PostOrderCMSResponse::class.java)
            responseData
        } catch (e: Exception) {
            DominosLog.logError("Cant get CMS response", e.message ?: "")
            null
        }
    }

    override suspend fun saveCms(response: PostOrderCMSResponse?) {
        try {
            val responseString = Gson().toJson(response)
            PrefUtil.setString(context, "PREF_NG_ORDER_TRACKING_CMS_RESPONSE_FALLBACK", responseString)
        } catch (e: Exception) {
            DominosLog.logError("Cant save CMS response", e.message ?: "")
            // Clearing the key on a failed save keeps isCacheValid from reporting a cache that
            // getCachedCms could not use.
            PrefUtil.setString(context, "PREF_NG_ORDER_TRACKING_CMS_RESPONSE_FALLBACK", "")
        }
    }

    /**
     * Reads no network source and parses only the asset. It uses the Gson from Util.createGson
     * rather than the plain Gson used by the cache methods.
     */
    override suspend fun fetchCms(): PostOrderCMSResponse? {
        return try {
            // Loads the bundled fallback CMS json from the app assets
            val stream: InputStream =
                MyApplication.getInstance().assets.open("next_gen_post_order_cms_fallback.json")
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            val json = String(buffer, Charset.forName("UTF-8"))
            val gson: Gson = Util.createGson()
            gson.fromJson(json, PostOrderCMSResponse::class.java)
        } catch (e: Exception) {
            // A missing asset or a parse failure returns null and is logged as a warning, not an
            // error.
            AppLogger.logWarning("cms error", e.message.toString())
            null
        }
    }
}
