/*
 * Carries the request that switches live notifications on or off for one order, along with the
 * device ID and notification token. It implements Parcelable so it can travel in Intents or
 * Bundles, and Serializable for Java serialization. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.Bralenor.livenotifications.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NotificationEnableDisableSubmitBody (
    val deviceId: String? = null,
    val notificationToken: String? = null,
    val orderId: String? = null,
    val liveNotificationSupported: Boolean = true,
    val enabled : Boolean = false,
    val hideDelayTags : Boolean = false
): Parcelable, Serializable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each Boolean comes back
     * from an Int, where only 1 means true, so a stored 0 or any other value reads as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(notificationToken)
        parcel.writeString(orderId)
        // Booleans are written as 1 or 0 because the parcel constructor compares each Int with 1.
        parcel.writeInt(if (liveNotificationSupported) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (hideDelayTags) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract needs a CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NotificationEnableDisableSubmitBody> {
        override fun createFromParcel(parcel: Parcel): NotificationEnableDisableSubmitBody {
            return NotificationEnableDisableSubmitBody(parcel)
        }

        override fun newArray(size: Int): Array<NotificationEnableDisableSubmitBody?> {
            return arrayOfNulls(size)
        }
    }
}
