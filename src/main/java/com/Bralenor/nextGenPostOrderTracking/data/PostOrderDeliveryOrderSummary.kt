/*
 * Wraps a tracking response and order status, plus title text, as a module that Android can pass
 * as a Parcel. writeToParcel and createFromParcel must handle fields in the same order.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import android.os.Parcel
import android.os.Parcelable
import com.Bralenor.models.orders.TrackOrderResponse

data class PostOrderDeliveryOrderSummary (
    var trackOrderResponse: TrackOrderResponse? = null,
    var title: String? = "",
    var subTitle: String? = "",
    var orderStatusResponse: NextGenOrderTrackingApiData? = null
) : PostOrderModule(), Parcelable {
    /**
     * Naming the companion CREATOR gives Android the static creator it looks up for Parcelable
     * classes.
     */
    companion object CREATOR : Parcelable.Creator<PostOrderDeliveryOrderSummary> {
        override fun createFromParcel(parcel: Parcel): PostOrderDeliveryOrderSummary {
            // Reads serializable, string, string, serializable; the nullable casts let null fields
            // come back as null.
            return PostOrderDeliveryOrderSummary(
                parcel.readSerializable() as TrackOrderResponse?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as NextGenOrderTrackingApiData?,
            )
        }

        override fun newArray(size: Int): Array<PostOrderDeliveryOrderSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    /**
     * Order must mirror createFromParcel; swapping the two strings would silently exchange title
     * and subtitle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(trackOrderResponse)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeSerializable(orderStatusResponse)
    }
}
