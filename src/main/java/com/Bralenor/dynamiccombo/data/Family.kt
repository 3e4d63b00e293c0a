package com.Bralenor.dynamiccombo.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product family object; nothing reads its fields yet.
 */
@Parcelize
class Family : Parcelable
