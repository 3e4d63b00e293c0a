/*
 * Prepares data for the advance-order flow: a JSON address body for the request, a map from each
 * day to its time slots with the saved choice marked, and the position of that choice.
 * getSelectedSlotIndices and buildSlotsByDay read the saved slot from "pref_advance_order_time" as
 * seconds, multiply by 1000, format its day and time with DateUtil, and find the match by
 * comparing those strings with each slot's day field. Both therefore rely on DateUtil giving the
 * same text for the slots and the saved time. Only validateLastSavedTime uses the cart repository,
 * reading its last updated time instead of the preference.
 */
package com.Bralenor.nextGenCart.domain.advanceOrder

import com.Bralenor.models.MyAddress
import com.Bralenor.models.StoreResponse
import com.Bralenor.models.cart.AdvanceOrderTime
import com.Bralenor.nextGenCart.repository.CartRepository
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.UtilKt
import com.google.gson.JsonObject

class AdvanceOrderUseCase(
    private val cartRepository: CartRepository
) {

    /** helper for adding address in advance order body */
    private fun addAddressToBody(body: JsonObject, address: MyAddress) {
        // Writes the address under the request's key names: area_level0 is sent as "subLocality"
        // and area_level1 as "area1". addressRequired is always true.
        body.addProperty("city", address.city)
        body.addProperty("locality", address.city_region)// yes its locality not region
        body.addProperty("subLocality", address.area_level0)
        body.addProperty("area1", address.area_level1)
        body.addProperty("latitude", address.latitude)
        body.addProperty("longitude", address.longitude)
        body.addProperty("addressRequired", true)
    }

    /** fetch address body for advance order request */
    fun buildAddressBody(mSelectedAddress: MyAddress?): JsonObject {
        val body = JsonObject()
        // With no selected address, one is rebuilt from preferences in this order: a stored JSON
        // "address_component" map, then saved lat/long if both are above 0.0, then the city,
        // locality and sublocality strings.
        if (mSelectedAddress == null) {
            val address = MyAddress()
            try {
                val addressComponent = HashMap<String, String>()
                if (!DominosPreferences.getInstance()
                        .getString("address_component", "").isNullOrEmpty()
                ) {
                    // Gson parses the stored text as a string map. Only keys that are present are
                    // copied, so missing ones keep the MyAddress defaults.
                    val dataObj: Map<String, String> = UtilKt.getGson().fromJson(
                        DominosPreferences.getInstance()
                            .getString("address_component", ""),
                        addressComponent.javaClass
                    )
                    if (!dataObj.isNullOrEmpty()) {
                        if (dataObj.containsKey("city")) {
                            address.city = dataObj.get("city")
                        }
                        if (dataObj.containsKey("locality")) {
                            address.city_region = dataObj.get("locality")
                        }
                        if (dataObj.containsKey("subLocality")) {
                            address.area_level0 = dataObj.get("subLocality")
                        }
                        if (dataObj.containsKey("latitude")) {
                            address.latitude = dataObj.get("latitude")
                        }
                        if (dataObj.containsKey("longitude")) {
                            address.longitude = dataObj.get("longitude")
                        }
                    }
                } else if (DominosPreferences.getInstance()
                        .getDouble("lat", 0.0) > 0.0 && DominosPreferences
                        .getInstance().getDouble("long", 0.0) > 0.0
                ) {
                    // Reached only when no component map is stored and both coordinates are
                    // strictly greater than 0.0; otherwise the city branch below runs.
                    address.latitude =
                        DominosPreferences.getInstance().getDouble("lat", 0.0)
                            .toString()
                    address.longitude =
                        DominosPreferences.getInstance().getDouble("long", 0.0)
                            .toString()
                } else {
                    address.city =
                        DominosPreferences.getInstance().getString("city", "")
                    address.city_region =
                        DominosPreferences.getInstance().getString("locality", "")
                    address.area_level0 = DominosPreferences.getInstance()
                        .getString("pref_sublocality", "")
                }
            } catch (e: Exception) {
                // Any parse or preference error is logged, and the address, filled as far as it
                // got, is still added to the body.
                DominosLog.logError("AdvanceOrderUseCase", e.message)
            }
            addAddressToBody(body, address)
        } else {
            addAddressToBody(body, mSelectedAddress)
        }
        return body
    }

    /** fetch already selected time slots */
    fun getSelectedSlotIndices(daytime: LinkedHashMap<AdvanceOrderTime.Data,
            ArrayList<AdvanceOrderTime.Data>>): Pair<Int, Int> {
        // Both indices default to 0, so with no saved time or no match the first day and its first
        // slot are reported.
        var firstIndex = 0
        var secondIndex = 0
        val savedData = DominosPreferences.getInstance()
            .getString("pref_advance_order_time", "") ?: ""
        // The saved value is in seconds, so multiplying by 1000 gives the milliseconds DateUtil
        // expects.
        if (savedData.trim().isNotEmpty()) {
            val day: String =
                DateUtil.getDayFromTimestamp(savedData.toLong() * 1000)
            val time: String =
                DateUtil.getTimeFromMillisecondsAdvanceOrder(savedData.toLong() * 1000)
            // No break follows a match, so if several days share the same day string the last one
            // wins, and the same applies to slots.
            daytime.keys.forEachIndexed { index, dataModel ->
                if (dataModel.day == day) {
                    firstIndex = index
                    daytime[dataModel]?.forEachIndexed { index2, timeSlot ->
                        if (timeSlot.day == time) {
                            secondIndex = index2
                        }
                    }
                }
            }
        }
        return Pair(firstIndex, secondIndex)
    }

    /** fetch time slots of all days */
    fun buildSlotsByDay(
        timeSlotsData: ArrayList<AdvanceOrderTime.Data>,
        storeDetails: StoreResponse?
    ): LinkedHashMap<AdvanceOrderTime.Data, ArrayList<AdvanceOrderTime.Data>> {
        // With nothing saved, day and timeStamp stay empty strings.
        var day = ""
        var timeStamp = ""
        val savedData = DominosPreferences.getInstance()
            .getString("pref_advance_order_time", "") ?: ""
        if (savedData.trim().isNotEmpty()) {
            day = DateUtil.getDayFromTimestamp(savedData.toLong() * 1000)
            timeStamp = DateUtil.getTimeFromMillisecondsAdvanceOrder(savedData.toLong() * 1000)
        }
        val grouped = LinkedHashMap<AdvanceOrderTime.Data, ArrayList<AdvanceOrderTime.Data>>()
        // Days keep their input order in the LinkedHashMap, and each one gets slots from
        // generateTimeSlots for the given store. Slot isSelected is set only inside the day that
        // matches the saved day; slots of other days are left as generated.
        timeSlotsData.forEach { dataModel ->
            dataModel.isSelected = dataModel.day == day
            val timesRes = ArrayList<AdvanceOrderTime.Data>()
            DateUtil.generateTimeSlots(dataModel, storeDetails).forEach { timeSlot ->
                if (dataModel.isSelected) {
                    timeSlot.isSelected = timeSlot.day == timeStamp
                }
                timesRes.add(timeSlot)
            }
            grouped[dataModel] = timesRes
        }
        return grouped
    }

    /** fetch last selected slot (if available) */
    fun getAdvanceOrderTime(): Long {
        // Returns the value in seconds as stored. The "0" default means a missing preference reads
        // as 0, and a null string also gives 0.
        return DominosPreferences.getInstance()
            .getString("pref_advance_order_time", "0")?.toLong() ?: 0
    }

    /** true - offline store handling is on */
    fun setOfflineStoreHandling(handleStoreOffline: Boolean) {
        DominosPreferences.getInstance().putBoolean(
            "pref_offline_store_handling",
            handleStoreOffline
        )
    }

    /**
     * Returns the cart's last updated time as "day\ntime", or an empty string when it is zero or
     * less or already in the past. For example, a stored 0 becomes 0 ms and yields an empty
     * string.
     */
    suspend fun validateLastSavedTime(): String {
        val timeToUse = cartRepository.getLastUpdatedTime() * 1000
        return if (timeToUse <= 0L || DateUtil.isBeforeNow(timeToUse)) {
            ""
        } else {
            DateUtil.getDayFromTimestamp(timeToUse) + "\n" +
                    DateUtil.getTimeFromMillisecondsAdvanceOrder(timeToUse)
        }
    }
}
