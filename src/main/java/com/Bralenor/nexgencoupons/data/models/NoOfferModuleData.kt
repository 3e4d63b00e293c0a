/*
 * Serializable record of a title, subtitle and banner list, each field reassignable after
 * construction.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable
import java.util.ArrayList

data class NoOfferModuleData(
     var title:String,
     var subtitle:String,
     var bannerUrls:ArrayList<BannerData>
     ):Serializable
