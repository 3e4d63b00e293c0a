/*
 * Records a named event for a removed marketing offer, carrying its title, description and coupon
 * code.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.OffersResponseData
import com.Bralenor.utils.event.EventBuilder

/**
 * A null item still fires the event, with each attribute passed as null.
 */
internal fun pushCouponActionMoEngageEvent(item: OffersResponseData?) {
    // Add Moengage event
    EventBuilder.createNamed("Marketing Offers Removed")
        .withObjectAttribute("Offer Title", item?.title)
        .withObjectAttribute("Offer Description", item?.description)
        .withObjectAttribute("Coupon Code", item?.couponCode)
        .build()
}
