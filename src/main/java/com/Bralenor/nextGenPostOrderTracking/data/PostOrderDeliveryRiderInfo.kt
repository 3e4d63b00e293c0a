/*
 * Rider details for a tracking module; rider fields default to null, titles to empty strings.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderDeliveryRiderInfo (
    var title: String? = "",
    var subTitle: String? = "",
    var riderImg: String? = null,
    var riderName: String? = null,
    var riderMobile: String? = null,
    var webRtcMessage: String? = null
) : PostOrderModule()
