/*
 * Response model extending BaseResponseModel that holds lists of banner items, one per widget
 * slot; each list is nullable and starts as null, so an unset slot reads as null rather than an
 * empty list.
 */
package com.Bralenor.models.widgetStaticData

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.next_gen_home.BannerWidgetItem

import java.util.ArrayList

class BannerWidgetDataResponse : BaseResponseModel() {
    var carouselBanner: ArrayList<BannerWidgetItem>? = null

    var imageBanner: ArrayList<BannerWidgetItem>? = null

    var videoBanner: ArrayList<BannerWidgetItem>? = null

    var applyOffer: ArrayList<BannerWidgetItem>? = null

    var loyaltyEnrollWidget: ArrayList<BannerWidgetItem>? = null

    var bottomWidget: ArrayList<BannerWidgetItem>? = null

    var topbanner: ArrayList<BannerWidgetItem>? = null

    var bannerWidget: ArrayList<BannerWidgetItem>? = null

}
