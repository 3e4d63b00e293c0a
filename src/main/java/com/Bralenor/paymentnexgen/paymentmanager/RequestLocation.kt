/*
 * Holds a latitude and longitude as strings, both empty by default.
 */
package com.Bralenor.paymentnexgen.paymentmanager

data class RequestLocation (

    var lat:String = "",
    var lng:String = ""
)
