// Stand-in for the MoEngage SDK (not served by the registry): a location attribute value.
package com.moengage.core.model

data class GeoLocation(val latitude: Double, val longitude: Double)
