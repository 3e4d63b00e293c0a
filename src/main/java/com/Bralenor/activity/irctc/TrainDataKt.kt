package com.Bralenor.activity.irctc

import com.Bralenor.models.PnrResponse

/**
 * Check if data contains station info
 */
fun PnrResponse?.hasStations(): Boolean {
    // Works on a null receiver. True only for a non-empty station list, so callers' !! on
    // stationsModel cannot throw.
    return (this != null && result != null && !result!!.stationsModel.isNullOrEmpty())
}

/**
 * Check if PNR data contains train info
 */
fun PnrResponse?.hasTrainInfo(): Boolean {
    // True when the response and its trainInfoModel are non-null.
    return (this != null && result != null && result!!.trainInfoModel != null)
}

/**
 * Check if PNR data contains seat info
 */
fun PnrResponse?.hasSeatInfo(): Boolean {
    // True when the response and its seatInfoModel are non-null.
    return this != null && result != null && result!!.seatInfoModel != null
}
