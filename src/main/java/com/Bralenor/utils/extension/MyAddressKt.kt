/*
 * Distance and display helpers for MyAddress. Coordinates are held as strings and parsed on
 * demand, and parse failures become a sentinel distance or false. The text helpers join, with ",
 * ", whichever fields pass the StringUtils checks, and the locality and full lines fall back to
 * formatted_address.
 */
package com.Bralenor.utils.extension

import android.text.TextUtils
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.models.MyAddress
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.StringUtils
import java.util.ArrayList

fun MyAddress.distanceMeters(selectedLat: Double, selectedLng: Double): Double =
    if (this.latitude.isBlankOrNull() && this.longitude.isBlankOrNull()) {
        // Double.MAX_VALUE makes such addresses compare as the farthest.
        Double.MAX_VALUE
    } else {
        try {
            // The haversine result is multiplied by 1000, so a value of 1.5 becomes 1500.0 metres.
            LocationUtil.haversineDistance(
                selectedLat, selectedLng, this.latitude.toDouble(), this.longitude.toDouble()
            ) * 1000
        } catch (e: Exception) {
            DominosLog.logError(VwoImplementation.tag, e.message)
            Double.MAX_VALUE
        }
    }

fun MyAddress.localityLine(): String {
    val parts = ArrayList<String>()
    if (!StringUtils.c(this.area_level0)) parts.add(this.area_level0)
    if (!StringUtils.c(this.city_region)) parts.add(this.city_region)
    if (!StringUtils.c(this.city)) parts.add(this.city)
    return if (parts.isNotEmpty()) {
        TextUtils.join(", ", parts)
    } else {
        if (StringUtils.b(this.formatted_address)) this.formatted_address else ""
    }
}

fun MyAddress.fullAddressLine(): String {
    val parts = ArrayList<String>()
    if (!StringUtils.c(this.building_number)) parts.add(this.building_number)
    if (!StringUtils.c(this.street_name)) parts.add(this.street_name)
    if (!StringUtils.c(this.area_level0)) parts.add(this.area_level0)
    if (!StringUtils.c(this.city_region)) parts.add(this.city_region)
    if (!StringUtils.c(this.city)) parts.add(this.city)
    return if (parts.isNotEmpty()) {
        TextUtils.join(", ", parts)
    } else {
        if (StringUtils.b(this.formatted_address)) this.formatted_address else ""
    }
}

fun MyAddress.cityLine(): String {
    // Both city and city_region must pass StringUtils.b, or the result is empty. area_level0 is
    // optional, giving for example "Etalai, North, Puttalam".
    return if (StringUtils.b(this.city) && StringUtils.b(this.city_region)) {
        val parts = ArrayList<String>()
        if (StringUtils.b(this.area_level0)) parts.add(this.area_level0)
        parts.add(this.city_region)
        parts.add(this.city)
        TextUtils.join(", ", parts)
    } else {
        ""
    }
}

fun MyAddress.streetAddressLine(): String {
    val parts = ArrayList<String>()
    if (!StringUtils.c(this.building_number)) parts.add(this.building_number)
    if (!StringUtils.c(this.landmark)) parts.add(this.landmark)
    if (!StringUtils.c(this.street_name)) parts.add(this.street_name)
    // Unlike the other line builders, this one has no formatted_address fallback.
    return if (parts.isNotEmpty()) TextUtils.join(", ", parts) else ""
}

fun MyAddress.hasValidCoordinates(): Boolean =
    try {
        // Both coordinates must parse and be strictly positive, so 0.0 or any negative latitude or
        // longitude returns false.
        StringUtils.b(this.latitude) && this.latitude.toDouble() > 0 && StringUtils.b(this.longitude) && this.longitude.toDouble() > 0
    } catch (e: Exception) {
        false
    }

fun MyAddress.hasRecipientDetails(): Boolean =
    try {
        StringUtils.b(this.recipient_name) && StringUtils.b(this.recipient_number)
    } catch (e: Exception) {
        false
    }
