/*
 * Groups two data classes with nullable fields, EventInfo and UserInfo, under an outer class that
 * holds no state.
 */
package com.Bralenor.models

import java.util.ArrayList

class WeatherApiModels {

    data class EventInfo(
        var eventType: String?,
        var actionMode: String?,
        var actions: ArrayList<String>?
    )

    data class UserInfo(
        var spikeVwoVariant: String?
    )

}
