/*
 * Holds three optional text fields, each defaulting to null.
 */
package com.Bralenor.nextGenCart.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Properties(
    val text: String? = null,
    val prefix: String? = null,
    val bottomText: String? = null
) : Parcelable
