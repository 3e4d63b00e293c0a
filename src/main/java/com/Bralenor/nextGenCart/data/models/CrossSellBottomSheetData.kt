/*
 * A Parcelable snapshot of cart totals, minimum-order figures, loyalty module props, checksums and
 * a cash-handling charge. The @Parcelize annotation generates its Parcel code, so every property
 * type must itself be parcelable. Only strikeCartTotal can be changed after construction.
 */
package com.Bralenor.nextGenCart.data.models

import android.os.Parcelable
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrossSellBottomSheetData(
    val cartTotal: String? = null,
    var strikeCartTotal: String? = null,
    val earnMov: String? = null,
    val loyaltyModuleProps: ModuleProps? = null,
    val deficitAmount: String? = null,
    val isCulminatingTransaction: Boolean? = null,
    val earnablePoints: String? = null,
    val isMovReached: Boolean = false,
    val validItemsChecksumList: ArrayList<String>? = null,
    val cashHandlingChargeData: PayCtaCashHandlingChargeData? = null,
) : Parcelable
