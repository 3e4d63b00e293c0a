/*
 * Holds the fields of an offer-landing analytics event. flowType defaults to "offer landing", and
 * it and screenName can only be set when the object is built, while all other fields stay mutable.
 */
package com.Bralenor.activity.fragment.next_gen_home.offers

data class OfferLandingEventModel(
    var userAction: String? = null,
    var validStatusUserAction: String? = null,
    var sectionName: String? = null,
    var category: String? = null,
    var subCategory: String? = null,
    var offerDetails: String? = null,
    var couponName: String? = null,
    val flowType: String = "offer landing",
    val screenName: String? = null,
    var offerStatus: String? = null,
    var validStatus: String? = null,
    var offerValidTime: String? = null,
    var previousScreenName: String? = null,
)
