package com.Bralenor.models.next_gen_home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One banner of a banner widget (home, menu deal offers, loyalty enrolment, cart promo and
 * post-order ads). Texts may hold HTML and loyalty placeholders; cartMOV is the cart value (in
 * rupees) from which the post-title applies; props carries the widget's display settings.
 */
@Parcelize
data class BannerWidgetItem(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("postTitle")
    val postTitle: String? = null,
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("subType")
    val subType: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("image1Url")
    val image1Url: String? = null,
    @SerializedName("image2Url")
    val image2Url: String? = null,
    @SerializedName("startColor")
    val startColor: String? = null,
    @SerializedName("endColor")
    val endColor: String? = null,
    @SerializedName("cartMOV")
    val cartMOV: Int = 0,
    @SerializedName("cartAnimation")
    val cartAnimation: String? = null,
    @SerializedName("cartAnimation2")
    val cartAnimation2: String? = null,
    @SerializedName("cartAnimation3")
    val cartAnimation3: String? = null,
    @SerializedName("props")
    val props: BannerWidgetProps? = null
) : Parcelable
