/*
 * Carries a category's nullable id, name and module props across Android parcels. The Parcel
 * constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.Bralenor.models.next_gen_home

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class CategoryTitleData(
    val categoryId: String?,
    val categoryName: String?,
    val moduleProps: ModuleProps?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and later, the overload that takes the expected class is used, and earlier
        // levels fall back to the classloader-only overload.
        parcel.readParcelable(ModuleProps::class.java.classLoader, ModuleProps::class.java)
    }else{
        parcel.readParcelable(ModuleProps::class.java.classLoader)
    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        // This is written last to match the constructor's third read, and a null moduleProps reads
        // back as null.
        parcel.writeParcelable(moduleProps, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryTitleData> {
        override fun createFromParcel(parcel: Parcel): CategoryTitleData {
            return CategoryTitleData(parcel)
        }

        override fun newArray(size: Int): Array<CategoryTitleData?> {
            return arrayOfNulls(size)
        }
    }
}
