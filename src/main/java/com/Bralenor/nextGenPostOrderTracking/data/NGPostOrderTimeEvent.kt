/*
 * One timed analytics event; previousScreenName defaults to the application's selected address id,
 * read each time an instance is built.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.MyApplication

data class NGPostOrderTimeEvent(
    var eventName : String,
    var screenName : String? = null,
    var previousScreenName : String? = MyApplication.getInstance().selectedAddressId,
    var category : String?,
    var time : String? = null
)
