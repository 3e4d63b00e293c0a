/*
 * Builds the order-type title and the destination text shown when an order is confirmed. Both
 * public methods first call getSelectedOrderType, which reads preferences in a fixed order (train
 * flag, delivery flag, then the stored order_type name) and yields "IRCTC", "D", "P", "DINEIN" or
 * "CURB". Pickup, curbside and dine-in read the selected store as JSON from one preference, train
 * orders read the application's IRCTC detail, and every other type formats the address passed in.
 * Nothing is cached, so each call reflects current preferences.
 */
package com.Bralenor.paymentnexgen.util

import android.content.Context

import com.Bralenor.MyApplication
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.fullAddressLine
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class NexGenOrderTypeInfoUtil {

    companion object {

        const val BLANK_STRING = ""

        /**
         * Preconditions: for P, CURB and DINEIN the store preference must hold valid JSON, since
         * Gson returns null for an empty string and the field access then throws; a blank store
         * name with a null address throws at the !! below.
         */
        fun getOrderAddressForConfirmation(selectedAddress: MyAddress): String {
            val orderType = getSelectedOrderType()

            if (orderType == "P") {
                val storeResponse = Util.gson.fromJson(
                    PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_selected_pick_up_store_data", ""
                    ), StoreResponse::class.java
                )

                val storeName = storeResponse.name
                val storeAddress = storeResponse.address

                // Example: name "A" and address "B" give "A, B"; a blank name gives just "B".
                return if (storeName.isNotBlankString()) {
                    val sb = StringBuilder()

                    sb.append(storeName)
                    sb.append(", ")
                    sb.append(storeAddress)

                    sb.toString()
                } else {
                    storeAddress!!
                }
            } else if (orderType == "CURB") {
                val store = Util.gson.fromJson(
                    PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_selected_pick_up_store_data", ""
                    ), PickUpStoreResponse.Store::class.java
                )

                val storeName = store.name
                // Curbside JSON is read as PickUpStoreResponse.Store and the first station's name
                // serves as the address, so stations must be non-empty or this throws.
                val storeAddress = store.stations[0].name

                return if (storeName.isNotBlankString()) {
                    val sb = StringBuilder()

                    sb.append(storeName)
                    sb.append(", ")
                    sb.append(storeAddress)

                    sb.toString()
                } else {
                    storeAddress!!
                }
            } else if (orderType == "IRCTC") {
                var addressForIRCTC: String = BLANK_STRING
                // Missing or incomplete train details leave the result empty rather than partial.
                if (isIrctcDetailsValid()) {
                    val detail = MyApplication.getInstance().customerIrctcDetail
                    // Example: station "Central", train "12345", name "Express" give "Central
                    // Station", a line break, then "12345 - Express".
                    addressForIRCTC = "${detail.stationName} Station \n${detail.trainNo} - ${detail.trainName}"
                    // Coach and berth are appended only when both are known
                    if (detail.coach != null && detail.berth != null) {
                        addressForIRCTC = "$addressForIRCTC, ${detail.coach}, ${detail.berth}"
                    }
                }
                return addressForIRCTC
            } else if (orderType == "DINEIN") {
                val storeResponse: StoreResponse = Util.gson.fromJson(
                    PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_selected_pick_up_store_data", ""
                    ), StoreResponse::class.java
                )

                val storeName = storeResponse.name
                val storeAddress = storeResponse.address

                return if (storeName.isNotBlankString()) {
                    val sb = StringBuilder()

                    sb.append(storeName)
                    sb.append(", ")
                    sb.append(storeAddress)

                    sb.toString()
                } else {
                    storeAddress!!
                }
            } else {
                // Reached for "D" and any other type; selectedAddress is read only here, and a
                // non-blank address name is prefixed with a comma.
                var add = selectedAddress.fullAddressLine()
                if (selectedAddress.customer_address_name.isNotBlankString()) {
                    val sb = StringBuilder()

                    sb.append(selectedAddress.customer_address_name)
                    sb.append(", ")
                    sb.append(add)

                    add = sb.toString()
                }
                return add
            }
        }

        fun getOrderTypeTitleForConfirmation(context: Context): String {
            val orderType = getSelectedOrderType()

            // "IRCTC" and "D" share the deliver_to title through else.
            return when (orderType) {
                "DINEIN" -> {
                    context.getString(R.string.dine_in)
                }

                "CURB" -> {
                    context.getString(R.string.dnp_from)
                }

                "P" -> {
                    context.getString(R.string.takeaway_from)
                }

                else -> {
                    context.getString(R.string.deliver_to)
                }
            }
        }

        private fun getSelectedOrderType(): String {
            // Train delivery wins over home delivery: if both flags are true the result is
            // "IRCTC".
            if (PrefUtil.getBoolean2(
                    MyApplication.getInstance(),
                    "isDeliverOnTrain", false
                )
            ) {
                return "IRCTC"
            } else if (PrefUtil.getBoolean2(
                    MyApplication.getInstance(),
                    "pref_is_delivery", false
                )
            ) {
                return "D"
            } else {
                val deliveryTypePrefs = PrefUtil.getString2(
                    MyApplication.getInstance(),
                    "order_type", ""
                )
                // valueOf throws IllegalArgumentException when order_type is empty or not a
                // constant name, so a non-delivery order needs that preference set.
                val deliveryType = DeliveryType.valueOf(deliveryTypePrefs)

                // No else branch: DeliveryType has exactly these three constants, with CURBSIDE
                // mapped to the shorter "CURB" that callers compare against.
                return when (deliveryType) {
                    DeliveryType.P -> {
                        "P"
                    }

                    DeliveryType.DINEIN -> {
                        "DINEIN"
                    }

                    DeliveryType.CURBSIDE -> {
                        "CURB"
                    }
                }
            }
        }
    }
}
