/*
 * Holds a banner widget's display and behaviour settings, which Gson fills from JSON through the
 * serialized names and which travel between Android components as a Parcelable. writeToParcel
 * writes every property in a fixed order, and the parcel constructor reads them back by position
 * in that same order, so the two must always be edited together. Nullable Booleans are written as
 * tagged values, non-null Booleans as single bytes and the nullable Ints as plain ints, and this
 * decides what comes back unchanged after a round trip.
 */
package com.Bralenor.models.next_gen_home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Colours, sizes, paddings and aspect ratios are all kept as nullable strings, so turning them
 * into numbers or colours is left to the code that reads them. Some properties have Kotlin
 * defaults, for example isSticky and isVideoBanner default to false and adBtnTitle to "Subscribe".
 */
data class BannerWidgetProps(

        @SerializedName("ctaText")
        val ctaText: String?,

        @SerializedName("backgroundImgPath")
        val backgroundImgPath: String?,

        @SerializedName("iconPosition")
        val iconPosition: String?,

        @SerializedName("enrollErrorMsg")
        val enrollErrorMessage: String?,

        @SerializedName("enrollingText")
        val enrollingText: String?,

        @SerializedName("enrolledText")
        val enrolledText: String?,

        @SerializedName("isEnrolled")
        val isEnrolled: String?,


        @SerializedName("preNudgeMsg")
        val preNudgeMsg: String?,

        @SerializedName("postNudgeMsg")
        val postNudgeMsg: String?,
        @SerializedName("hide_UI_on_couponapply")
        val hide_UI_on_couponapply: Boolean?,

        @SerializedName("showPostTitleOnOffer")
        val showPostTitleOnAppliedOffer: String?,

        @SerializedName("aspectRatioImg1")
        val aspectRatioImg1: String?,

        @SerializedName("aspectRatioImg2")
        val aspectRatioImg2: String?,

        @SerializedName("confettiTitle")
        val confettiTitle: String?,

        @SerializedName("confettiSubTitle")
        val confettiSubTitle: String?,

        @SerializedName("lottieHeight")
        val lottieHeight: String?,

        @SerializedName("lottieWidth")
        val lottieWidth: String?,

        @SerializedName("popupCrossColor")
        val popupCrossColor: String?,

        @SerializedName("ctaTextColor")
        val ctaTextColor: String?,

        @SerializedName("ctaBgColor")
        val ctaBgColor: String?,

        @SerializedName("separatorColor")
        val separatorColor: String?,

        @SerializedName("gradientStartColor")
        val gradientStartColor: String?,

        @SerializedName("gradientEndColor")
        val gradientEndColor: String?,

        @SerializedName("cta")
        val cta: String?,

        @SerializedName("hideIfCouponApplied")
        val hideIfCouponApplied: Boolean?,

        @SerializedName("alwaysOn")
        val alwaysOn: Boolean?,

        @SerializedName("hideIfProductCategory")
        val hideIfProductCategory: String?,

        @SerializedName("navCTAIcon")
        val navCTAIcon: String?,

        @SerializedName("isSticky")
        val isSticky: Boolean = false,

        @SerializedName("timer")
        val timer: String?,

        @SerializedName("confettiAppliedFrequency")
        val confettiAppliedFrequency: String?,

        @SerializedName("bannerAspectRatio")
        val bannerAspectRatio: String? = null,

        @SerializedName("bannerPaddingLeft")
        val bannerPaddingLeft: String ? = null,

        @SerializedName("bannerPaddingTop")
        val bannerPaddingTop: String ? = null,


        @SerializedName("bannerPaddingRight")
        val bannerPaddingRight: String ? = null,

        @SerializedName("bannerPaddingBottom")
        val bannerPaddingBottom: String ? = null,

        @SerializedName("bannerCornerRadius")
        val bannerCornerRadius: String ? = null,

        @SerializedName("isVideoBanner")
        val isVideoBanner: Boolean = false,
        
        @SerializedName("adName")
        val adName: String? = null,

        @SerializedName("adBrand")
        val adBrand: String? = null,

        @SerializedName("videoUrl")
        val videoUrl: String? = null,

        @SerializedName("adSubHeading")
        val adSubHeading: String? = null,

        @SerializedName("adBtnTitle")
        val adBtnTitle: String? = "Subscribe",

        @SerializedName("isNoSoundVideo")
        val isNoSoundVideo: Boolean = false,
        @SerializedName("showMOVDynamicMessage")
        val isDynamicMOVMessage: Int? = 0,
        @SerializedName("dynamicMOVPreTitle")
        val dynamicMOVPreTitle: String?,
        @SerializedName("isCalculationWithGrandTotal")
    val isCalculationWithGrandTotal: Int?,


        )
    : Parcelable {
    // The values are read by position, with no keys, so each read must sit at the same index as
    // its write in writeToParcel. Adding a property on only one side shifts every later value and
    // gives it the wrong type. A null adBtnTitle is read back as "Subscribe", and the two nullable
    // Ints are read as plain ints, so a null that was written as 0 returns as 0, not as null.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "Subscribe",
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
        ) {
    }

    // To add a property, append a write here and a matching read at the same position in the
    // parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaText)
        parcel.writeString(backgroundImgPath)
        parcel.writeString(iconPosition)
        parcel.writeString(enrollErrorMessage)
        parcel.writeString(enrollingText)
        parcel.writeString(enrolledText)
        parcel.writeString(isEnrolled)
        parcel.writeString(preNudgeMsg)
        parcel.writeString(postNudgeMsg)
        // writeValue writes a type tag before the value, so a null Boolean can be written and then
        // read back as null through readValue and the as? cast.
        parcel.writeValue(hide_UI_on_couponapply)
        parcel.writeString(showPostTitleOnAppliedOffer)
        parcel.writeString(aspectRatioImg1)
        parcel.writeString(aspectRatioImg2)
        parcel.writeString(confettiTitle)
        parcel.writeString(confettiSubTitle)
        parcel.writeString(lottieHeight)
        parcel.writeString(lottieWidth)
        parcel.writeString(popupCrossColor)
        parcel.writeString(ctaTextColor)
        parcel.writeString(ctaBgColor)
        parcel.writeString(separatorColor)
        parcel.writeString(gradientStartColor)
        parcel.writeString(gradientEndColor)
        parcel.writeString(cta)
        parcel.writeValue(hideIfCouponApplied)
        parcel.writeValue(alwaysOn)
        parcel.writeString(hideIfProductCategory)
        parcel.writeString(navCTAIcon)
        // A non-null Boolean takes one byte: true writes 1 and false writes 0, and the reader
        // treats any non-zero byte as true.
        parcel.writeByte(if (isSticky) 1 else 0)
        parcel.writeString(timer)
        parcel.writeString(confettiAppliedFrequency)
        parcel.writeString(bannerAspectRatio)
        parcel.writeString(bannerPaddingLeft)
        parcel.writeString(bannerPaddingTop)
        parcel.writeString(bannerPaddingRight)
        parcel.writeString(bannerPaddingBottom)
        parcel.writeString(bannerCornerRadius)
        parcel.writeByte(if (isVideoBanner) 1 else 0)
        parcel.writeString(adName)
        parcel.writeString(adBrand)
        parcel.writeString(videoUrl)
        parcel.writeString(adSubHeading)
        // If adBtnTitle is null here, the reading constructor puts "Subscribe" in its place, so a
        // round trip never gives a null title.
        parcel.writeString(adBtnTitle)
        parcel.writeByte(if (isNoSoundVideo) 1 else 0)
        // A null isDynamicMOVMessage is written as 0, so after unparcelling it cannot be told
        // apart from an explicit 0. For example, null goes out as 0 and comes back as 0.
        parcel.writeInt( isDynamicMOVMessage?: 0)
        parcel.writeString( dynamicMOVPreTitle)
        // isCalculationWithGrandTotal follows the same null-to-0 rule. It is the last value
        // written, so it must stay paired with the constructor's final readInt.
        parcel.writeInt( isCalculationWithGrandTotal?: 0)
    }

    // Returns 0 because no property is a file descriptor that would need a special flag.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so that Android's Parcelable mechanism can find it when
    // rebuilding objects from a parcel. createFromParcel only hands the parcel to the parcel
    // constructor.
    companion object CREATOR : Parcelable.Creator<BannerWidgetProps> {
        override fun createFromParcel(parcel: Parcel): BannerWidgetProps {
            return BannerWidgetProps(parcel)
        }

        /**
         * Returns an array of the given size that holds only nulls, for the caller to fill with
         * unparcelled items.
         */
        override fun newArray(size: Int): Array<BannerWidgetProps?> {
            return arrayOfNulls(size)
        }
    }

}
