/*
 * Stores a list of TrackingMapPref records as one JSON string under a single preference key, and
 * answers per-order questions from it. Every read parses the whole list again from preferences,
 * and every write loads, changes and rewrites the full list, so the stored string is the only
 * shared state and nothing is cached. Records are matched by orderId, taking the first match.
 * Parse or lookup failures are logged and become empty or sentinel results: -1, 0, null or "".
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.content.Context
import com.Bralenor.MyApplication
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TrackingPrefManager {
    private const val KEY_TRACKING_MAP_LIST = "tracking_map_list"

    // Get the list of tracking maps
    private fun getTrackingMapList(context: Context): ArrayList<TrackingMapPref> {
        val jsonString = PrefUtil.getString2(context, KEY_TRACKING_MAP_LIST, null)
        return try {
            // A missing or empty stored string gives an empty list, so callers never receive null.
            if (jsonString.isNullOrEmpty()) {
                ArrayList()
            } else {
                val type = object : TypeToken<ArrayList<TrackingMapPref>>() {}.type
                // The elvis keeps a null parse result from escaping, and a parse exception is
                // caught below, so corrupt data reads the same as no data.
                Gson().fromJson<ArrayList<TrackingMapPref>>(jsonString, type) ?: ArrayList()
            }
        } catch (e: Exception) {
            AppLogger.d(exception = e)
            ArrayList()
        }
    }

    // Save the list of tracking maps
    private fun saveTrackingMapList(context: Context, trackingMapList: ArrayList<TrackingMapPref>) {
        val jsonString = Gson().toJson(trackingMapList)
        PrefUtil.setString(context, KEY_TRACKING_MAP_LIST, jsonString)
    }

    // Add or update a tracking map
    fun addOrUpdateTrackingMap(context: Context, trackingMap: TrackingMapPref) {
        try {
            val trackingMapList = getTrackingMapList(context)
            // orderId acts as the record key, and only the first matching record is touched, so
            // duplicates already stored stay as they are.
            val existingIndex = trackingMapList.indexOfFirst { it.orderId == trackingMap.orderId }

            if (existingIndex != -1) {
                // Update only apiStatus and indexInfo
                trackingMapList[existingIndex].apiStatus = trackingMap.apiStatus
                trackingMapList[existingIndex].indexInfo = trackingMap.indexInfo
            } else {
                trackingMapList.add(trackingMap)  // Add if it doesn't exist
            }
            saveTrackingMapList(context, trackingMapList)
            // Reads and parses the list from preferences a second time, only to log what was
            // saved.
            AppLogger.logInfo("saved pref log", Gson().toJson(getTrackingMapList(context)))
        } catch (e: Exception) {
            AppLogger.d(exception = e)
        }

    }

    // Clear the stored tracking map list
    fun clearTrackingMapList(context: Context) {
        PrefUtil.remove2(context, KEY_TRACKING_MAP_LIST)
    }

    // Get the latest map index for the given order ID
    fun getLatestMapIndex(context: Context, orderId: String): Int {
        return try {
            val trackingMap = getTrackingMapByOrderId(context, orderId)
            // The "latest" entry is simply the first in indexInfo's iteration order, and below,
            // the first item of its mapIndexList.
            val lastIndexInfo = trackingMap?.indexInfo?.entries?.firstOrNull()?.value
            // -1 covers an unknown order, absent index info and an empty mapIndexList alike.
            lastIndexInfo?.mapIndexList?.firstOrNull()?.index ?: -1
        } catch (e: Exception) {
            AppLogger.d(exception = e)
            -1
        }
    }

    // Get the size of the latest routeIndexList for the given order ID
    fun getLatestRouteIndexListSize(context: Context, orderId: String): Int {
        return try {
            val trackingMap = getTrackingMapByOrderId(context, orderId)
            val lastIndexInfo = trackingMap?.indexInfo?.entries?.firstOrNull()?.value
            lastIndexInfo?.routeIndexList?.size ?: 0
        } catch (e: Exception) {
            AppLogger.d(exception = e)
            0
        }
    }


    // Calculate the progress percentage of the latest mapIndex relative to the routeIndexList size
    fun getMapIndexProgressPercentage(context: Context, orderId: String): Int {
        return try {
            val trackingMap = getTrackingMapByOrderId(context, orderId)
            val lastIndexInfo = trackingMap?.indexInfo?.entries?.firstOrNull()?.value
            val lastMapIndex = lastIndexInfo?.mapIndexList?.firstOrNull()?.index
            // Despite its name, this holds the size of routeIndexList, which is the progress
            // denominator.
            val lastMapIndexListSize = lastIndexInfo?.routeIndexList?.size ?: 0

            // Calculate the progress percentage
            if (lastMapIndex != null && lastMapIndexListSize > 0) {
                // Example: index 3 of 12 route points gives 3 / 12 * 100 = 25; toInt truncates, so
                // 1 of 3 gives 33.
                return ((lastMapIndex.toFloat() / lastMapIndexListSize.toFloat()) * 100).toInt()
            } else 0
        } catch (e: Exception) {
            AppLogger.d(exception = e)
            0
        }
    }

    /**
     * Returns JSON mapping each routeId to its non-null apiIndexList indices, such as
     * {"r1":[2,5]}. An unknown order gives "{}", and "" comes back only when an exception is
     * caught. The default argument reads the stored list through the application instance.
     */
    fun getRouteIdToApiIndexJson(orderId: String, trackingMapPrefs: ArrayList<TrackingMapPref> = getTrackingMapList(MyApplication.getInstance())): String {
        try {
            val result = mutableMapOf<String, MutableList<Int>>()

            for (pref in trackingMapPrefs) {
                if (pref.orderId == orderId) {
                    val indexInfoMap = pref.indexInfo

                    for ((routeId, mapWiseRiderIndexDTO) in indexInfoMap) {
                        val apiIndexList = mapWiseRiderIndexDTO.apiIndexList
                        val indices = apiIndexList.mapNotNull { it?.index }
                        // getOrPut appends to an existing route's list instead of replacing it.
                        result.getOrPut(routeId) { mutableListOf() }.addAll(indices)
                    }

                    break // Stop once we've found the matching orderId
                }
            }

            return Gson().toJson(result)
        } catch (e: Exception) {
            AppLogger.d(exception = e)
        }
        return ""
    }

    // Get the mapIndexList for the given routeId
    fun getRouteWiseRiderIndexList(trackingMapPref: TrackingMapPref, routeId: String?): ArrayList<IndexData> {
        // An unknown routeId gives a new empty list rather than null.
        return trackingMapPref.indexInfo[routeId]?.mapIndexList ?: arrayListOf()
    }

    // Get the tracking map for the given order ID
    fun getTrackingMapByOrderId(context: Context, orderId: String): TrackingMapPref?  {
        return try {
            val trackingMapList = getTrackingMapList(context)
            // find returns the first record with this orderId, or null if none matches.
            trackingMapList.find { it.orderId == orderId }
        } catch (e: Exception) {
            AppLogger.d(exception = e)
            null
        }
    }
}
