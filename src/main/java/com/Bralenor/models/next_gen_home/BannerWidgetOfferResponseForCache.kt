/*
 * Holds a nullable map from string keys to lists of banner widget items.
 */
package com.Bralenor.models.next_gen_home

data class BannerWidgetOfferResponseForCache(
    var bannerWidgetItemHasMap: HashMap<String, ArrayList<BannerWidgetItem>>?,
)
