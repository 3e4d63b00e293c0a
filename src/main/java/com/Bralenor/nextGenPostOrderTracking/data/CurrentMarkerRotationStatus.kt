package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Which way the rider's bike marker faces on the tracking map, from the bearing of its route
 * segment; a change re-shows the marker's info window.
 */
enum class CurrentMarkerRotationStatus {
    DEFAULT_UP,
    HORIZONTAL,
    VERTICAL_DOWN
}
