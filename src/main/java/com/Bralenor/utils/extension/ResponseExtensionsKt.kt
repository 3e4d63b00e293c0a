/*
 * A response counts as succeeded or accepted only when its status matches and no error model is
 * attached.
 */
package com.Bralenor.utils.extension

import com.Bralenor.models.BaseResponseModel

fun BaseResponseModel.isSuccessfulResponse(): Boolean {
    return isSuccessResponse(status) && errorResponseModel == null
}

fun BaseResponseModel.isAcceptedResponse(): Boolean {
    return isWaitStatus(status) && errorResponseModel == null
}
