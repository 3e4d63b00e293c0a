/*
 * Bundles a banner item with an API URL and module props, all nullable.
 */
package com.Bralenor.models.next_gen_home

data class LoyaltyOfferData(
    var apiUrl: String?,
    var loyaltyOfferItem: BannerWidgetItem?,
    var moduleProps: ModuleProps?
)
