/*
 * Serializable response mapping string keys to contact data, plus show-options and nullable
 * failure flags.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

data class RiderContactOptionsResponseModel(
var options:Map<String,ContactData>? = null,
var showOptions:Boolean = false,
var isFailure:Boolean? = false,
):BaseResponseModel(),Serializable
