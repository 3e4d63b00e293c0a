/*
 * Gson-mapped holder of banner, title and timing strings, each filled from the JSON key named in
 * its SerializedName annotation.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON stay null, and the visibility times
 * arrive as strings, not numbers.
 */
data class DeliveryGuaranteeData(
    @SerializedName("Topbanneranimation") var topBannerAnimation: String?=null,
    @SerializedName("TopBannerImage") var topBannerImage: String?=null,
    @SerializedName("bottom_sticky_image") var bottomStickyImage: String?=null,
    @SerializedName("title") var title: String?=null,
    @SerializedName("titleLeftIcon") var titleLeftIcon: String?=null,
    @SerializedName("TopBannerVisibilityTime") var topBannerVisibilityTime: String?=null,
    @SerializedName("bottomBannerVisibilityTime") var bottomBannerVisibilityTime: String?=null,
    @SerializedName("deliveryTabValue") var deliveryTabValue: String?=null,
):Serializable
