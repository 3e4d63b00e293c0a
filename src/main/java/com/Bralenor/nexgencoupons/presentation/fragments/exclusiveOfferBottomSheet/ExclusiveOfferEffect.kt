/*
 * Lists the one-off UI effects for the exclusive-offer bottom sheet: idle, loading, failure, terms
 * display or terms error, and dismissal.
 */
package com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet

import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.nexgencoupons.data.models.TncParam

sealed class ExclusiveOfferEffect {
    object Idle : ExclusiveOfferEffect()
    object ShowLoader : ExclusiveOfferEffect()
     /**
      * Carries the API call start time along with a message that may be null.
      */
     data class ShowFailureViewForExclusiveCouponsBottomSheet(
        val apiCallStartTime: Long,
        val displayMessage: String?
    ) : ExclusiveOfferEffect()

    data class ShowTAndCBottomSheet(val tncParam: TncParam) : ExclusiveOfferEffect()
    data class ShowTAndCBottomSheetErrorState(val errorResponseModel: ErrorResponseModel) : ExclusiveOfferEffect()
    object Dismiss : ExclusiveOfferEffect()
}
