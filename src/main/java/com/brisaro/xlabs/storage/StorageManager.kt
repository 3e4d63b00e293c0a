/*
 * Caches the campaign response in memory and persists it as JSON in private shared preferences
 * under one key, restoring it when the instance is built. getInstance creates that single instance
 * on its first call, and the core context must be ready by then because the preferences are opened
 * in a field initializer.
 */
package com.brisaro.xlabs.storage

import android.content.Context
import android.content.SharedPreferences
import com.brisaro.xlabs.XLabsCore
import com.brisaro.xlabs.model.XlabsResponse
import com.brisaro.xlabs.utils.GsonHolder
import com.brisaro.xlabs.utils.XLabsLog
import com.brisaro.xlabs.utils.isNotNullOrBlank

class StorageManager {

    companion object {

        private lateinit var mStorageManager: StorageManager

        fun getInstance(): StorageManager {
            if (!::mStorageManager.isInitialized) mStorageManager = StorageManager()
            return mStorageManager
        }

    }

    private val mSharedPref: SharedPreferences =
        XLabsCore.getInstance().getContext().getSharedPreferences("XlabsPref", Context.MODE_PRIVATE)

    private var campaignData: XlabsResponse? = null

    /**
     * Declaration order runs this after mSharedPref is set, so the stored JSON can already be
     * read.
     */
    init {
        campaignData = getCampaignData()
    }

    private fun getString(): String? {
        XLabsLog.logInfo(message = "Raw Data from Pref: ${mSharedPref.getString("XlabsResponseData", "")}")
        return mSharedPref.getString("XlabsResponseData", "")
    }

    fun getCampaignData(): XlabsResponse? {
        // Preferences are read only while the cache is null, and a blank stored value keeps it
        // null, so later calls try again.
        if (campaignData == null) {
            val stringData = getString()
            if (stringData.isNotNullOrBlank())
               campaignData =
                    GsonHolder.gson.fromJson(stringData, XlabsResponse::class.java)
        }
        XLabsLog.logInfo(message = "CampaignData:  $campaignData")
        return campaignData
    }

    // SAVE CAMPAIGN DATA IN PREFERENCE
    fun saveCampaignData(data: XlabsResponse) {
        // The memory copy changes at once, while apply writes to disk asynchronously.
        campaignData = data
        mSharedPref.edit().putString("XlabsResponseData", GsonHolder.gson.toJson(data)).apply()
        XLabsLog.logInfo(message = "Data Saved in Pref: $data")
    }

}
