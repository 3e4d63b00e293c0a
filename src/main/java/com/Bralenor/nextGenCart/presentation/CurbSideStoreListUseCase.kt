/*
 * Wraps an optional list of pickup stations, null unless one is passed in.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.PickUpStation
import java.util.ArrayList

data class CurbSideStoreListUseCase(
    val curbsideStoreList: ArrayList<PickUpStation>?=null
)
