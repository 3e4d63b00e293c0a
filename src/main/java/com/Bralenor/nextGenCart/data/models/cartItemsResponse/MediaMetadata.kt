/*
 * Pairs a media type string with a url; @Parcelize generates the Parcelable implementation.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class MediaMetadata(
    val mediaType: String,
    val url: String
): Parcelable, Serializable
