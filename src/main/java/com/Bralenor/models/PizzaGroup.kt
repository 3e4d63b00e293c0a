/*
 * Carries one pizza upgrade group (base and upgrade menu codes, a coupon and display text) as read
 * from JSON by Gson, and lets it cross Android component boundaries as a Parcelable. The parcel
 * holds no field names, so writeToParcel and the Parcel constructor must handle the thirteen
 * fields in the same order.
 */
package com.Bralenor.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PizzaGroup(
    @SerializedName("id") val id: Int?,
    @SerializedName("base_menu_code") val baseMenuCode: String?,
    @SerializedName("group_name") val groupName: String?,
    @SerializedName("upgrade_menu_code") val upgradeMenuCode: String?,
    @SerializedName("upgrade_size_code") val upgradeSizeCode: String?,
    @SerializedName("coupon_code") val couponCode: String?,
    @SerializedName("coupon_title") val couponTitle: String?,
    @SerializedName("coupon_description") val couponDescription: String?,
    @SerializedName("coupon_type") val couponType: String?,
    @SerializedName("coupon_value") val couponValue: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("icon") val icon: String?
) : Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them; changing the order on one
     * side only shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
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
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue rather than writeInt lets a null id survive the round trip, and the matching
        // readValue with a safe cast yields null instead of throwing.
        parcel.writeValue(id)
        parcel.writeString(baseMenuCode)
        parcel.writeString(groupName)
        parcel.writeString(upgradeMenuCode)
        parcel.writeString(upgradeSizeCode)
        parcel.writeString(couponCode)
        parcel.writeString(couponTitle)
        parcel.writeString(couponDescription)
        parcel.writeString(couponType)
        parcel.writeString(couponValue)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(icon)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PizzaGroup> {
        override fun createFromParcel(parcel: Parcel): PizzaGroup {
            return PizzaGroup(parcel)
        }

        /**
         * Gives the platform a null-filled array to populate when unparcelling arrays of groups.
         */
        override fun newArray(size: Int): Array<PizzaGroup?> {
            return arrayOfNulls(size)
        }
    }

}
