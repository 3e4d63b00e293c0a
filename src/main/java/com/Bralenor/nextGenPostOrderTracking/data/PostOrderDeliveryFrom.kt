/*
 * Carries a tracking module's title, subtitle, optional button and store and home coordinates;
 * coordinates default to 0.0, not null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderDeliveryFrom (
    var title: String? = "",
    var subTitle: String? = "",
    var showButton: Boolean = false,
    var buttonTitle: String? = null,
    var storeLat: Double? = 0.0,
    var storeLong: Double? = 0.0,
    var homeLat: Double? = 0.0,
    var homeLong: Double? = 0.0
) : PostOrderModule()
