package com.Bralenor.utils.map

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Great-circle geometry on a spherical earth: distances in meters, headings in degrees clockwise
 * from north (-180 to 180).
 */
object MapDistanceUtil {

    private const val EARTH_RADIUS_METERS = 6371009.0

    /** Haversine distance between two points, in meters. */
    @JvmStatic
    fun computeDistance(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }

    @JvmStatic
    fun distance(from: LatLng, to: LatLng): Double = computeDistance(from, to)

    @JvmStatic
    fun distanceBetween(from: LatLng, to: LatLng): Double = computeDistance(from, to)

    @JvmStatic
    fun calculateDistance(from: LatLng, to: LatLng): Double = computeDistance(from, to)

    /** Initial bearing of the great circle from one point to the other. */
    @JvmStatic
    fun computeHeading(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val heading = atan2(sin(dLng) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng))
        return Math.toDegrees(heading)
    }

    /** The point reached by travelling the distance in meters from a point along the heading. */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
        val angular = distance / EARTH_RADIUS_METERS
        val bearing = Math.toRadians(heading)
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(bearing))
        val lng2 = lng1 + atan2(sin(bearing) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2))
    }
}
