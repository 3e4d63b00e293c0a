/*
 * Builds a fixed fallback store response in code, with no network or storage involved. Each call
 * creates a new StoreResponse filled with constant values and wraps it as the data of a new
 * BaseStoreResponse.
 */
package com.Bralenor.utils.extension

import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.StoreResponse

fun getDefaultStoreResponse(): BaseStoreResponse {
    val store: StoreResponse = StoreResponse().apply {
        this.id = "66773"
        this.loyaltyProgramCodes = arrayListOf("POTP2")
        this.online = 1
        this.name = "Puttalam Lagoon"
        this.address = "Puttalam Lagoon, Sri Lanka"
        this.latitude = 8.144095
        this.longitude = 79.774655
        this.handleStoreOffline = false
        this.city = "JA-ELA"
        this.region = "SRI LANKA"
        this.edvEnable = true
        this.edvMixMatch = true
        this.allowedDeliveryTypeCodes = arrayListOf("P", "DINEIN", "D", "CURB")
        // These string coordinates differ from the numeric latitude and longitude set above, so
        // code reading the map and code reading the fields get different points.
        this.addressComponent = hashMapOf(
            "city" to "Puttalam Lagoon",
            "country" to "Sri Lanka",
            "state" to "Sri Lanka",
            "locality" to "JA-ELA",
            "district" to "Puttlam",
            "subLocality" to "Etalai",
            "latitude" to "8.113698393420348",
            "longitude" to "79.76241756230593"
        )
        this.displayAddress = "Etalai"
        this.footerAddress = "Etalai"
        // Same value as id.
        this.advanceOrderStoreId = "66773"
        this.defaultStore = true
    }
    return BaseStoreResponse().also { base ->
        base.data = store
    }
}
