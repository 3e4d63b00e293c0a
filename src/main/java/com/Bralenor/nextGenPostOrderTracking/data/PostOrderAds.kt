/*
 * Post-order module carrying one banner item, a list of them, or neither.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.next_gen_home.BannerWidgetItem

data class PostOrderAds(
    var data: BannerWidgetItem? = null,
    var arrayData: List<BannerWidgetItem>? = null
) : PostOrderModule()
