/*
 * Describes one stop on a train's route in a form that can be parceled or serialized: codes,
 * timing strings, halt, and booking and catering flags. Every field except the two flags is a
 * nullable string, and the two flags travel as single bytes.
 */
package com.Bralenor.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Stations(var code : String? = null,
                    var name : String? = null,
                    var storeCode : String? = null,
                    var isCateringAvailable : Boolean = false,
                    var isBookingPossible : Boolean = false,
                    var dayCount : String? = null,
                    var arrival : String? = null,
                    var arrivalDateTime : String? = null,
                    var departure : String? = null,
                    var halt : String? = null,
                    var stationSerialNumber : String? = null,
                    var routeNumber : String? = null,
                    var delayArrival : String? = null,
                    var reasonForUnavailableBooking : String? = null
) : Parcelable, Serializable {
    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Inserting or moving a
     * field in only one of the two places shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(storeCode)
        // Each boolean is stored as a byte, with true written as 1 and false as 0. The reading
        // constructor treats any non-zero byte as true.
        parcel.writeByte(if (isCateringAvailable) 1 else 0)
        parcel.writeByte(if (isBookingPossible) 1 else 0)
        parcel.writeString(dayCount)
        parcel.writeString(arrival)
        parcel.writeString(arrivalDateTime)
        parcel.writeString(departure)
        parcel.writeString(halt)
        parcel.writeString(stationSerialNumber)
        parcel.writeString(routeNumber)
        parcel.writeString(delayArrival)
        parcel.writeString(reasonForUnavailableBooking)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android can find it when rebuilding Stations objects from a parcel, as
     * TrainData does when it reads its station list.
     */
    companion object CREATOR : Parcelable.Creator<Stations> {
        override fun createFromParcel(parcel: Parcel): Stations {
            return Stations(parcel)
        }

        override fun newArray(size: Int): Array<Stations?> {
            return arrayOfNulls(size)
        }
    }
}
