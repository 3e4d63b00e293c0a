/*
 * Pairs a position and a RatingType status with an untyped payload.
 */
package com.Bralenor.models

import com.Bralenor.enums.RatingType

data class CommonDataModel(
    var position: Int,
    var commonCallBackStatus: RatingType,
    var any: Any
)
