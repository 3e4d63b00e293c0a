/*
 * Submit result type that adds no fields of its own to BaseResponseModel.
 */
package com.Bralenor.customerfeedback.data

import com.Bralenor.models.BaseResponseModel

class CustomerFeedbackSubmitResponse : BaseResponseModel() {
}
