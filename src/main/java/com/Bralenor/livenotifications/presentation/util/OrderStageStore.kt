/*
 * Keeps the highest accepted stage for each order id as one JSON object string in preferences
 * under "order_stage_map". Each update loads the whole map, compares, and writes the whole map
 * back, with no locking between the steps. clearOrderStages drops every entry at once.
 */
package com.Bralenor.livenotifications.presentation.util

import android.content.Context
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import org.json.JSONException
import org.json.JSONObject

object OrderStageStore {

    /**
     * A stored string that is malformed, or that holds a value getInt cannot read, throws
     * JSONException. That discards the entire map and returns it empty, so every order then counts
     * as unseen.
     */
    private fun loadOrderStages(context: Context): Map<String, Int> {
        val jsonString = PrefUtil.getString2(context, "order_stage_map", "{}") ?: "{}"
        return try {
            val json = JSONObject(jsonString)
            val map = mutableMapOf<String, Int>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                map[key] = json.getInt(key)
            }
            map
        } catch (e: JSONException) {
            DominosLog.logError("OrderStagePrefManagerUtil", e.message)
            emptyMap()
        }
    }

    private fun saveOrderStages(context: Context, map: Map<String, Int>) {
        val json = JSONObject()
        map.forEach { (key, value) -> json.put(key, value) }
        // Replaces the whole stored string, so any entry left out of the map is lost.
        PrefUtil.setString(context, "order_stage_map", json.toString())
    }

    fun clearOrderStages(context: Context) {
        PrefUtil.remove2(context, "order_stage_map")
    }


    /**
     * Updates the stage for an order, ensuring it never moves backward.
     * @return `true` if the stage was updated, `false` if the new stage is lower than the stored one.
     */
    fun updateOrderStage(context: Context, orderId: String, newStage: Int): Boolean {
        val stages = loadOrderStages(context).toMutableMap()
        val previous = stages[orderId]

        // An equal stage is accepted and saved again. For example, with 4 stored, a new stage of 4
        // returns true and a new stage of 2 returns false.
        if (previous == null || newStage >= previous) {
            stages[orderId] = newStage
            saveOrderStages(context, stages)
            return true
        }
        return false
    }
}
