/*
 * Wraps a request outcome as a status with either a payload or an error; each factory fixes which
 * fields its status fills.
 */
package com.Bralenor.rest

import com.Bralenor.models.ErrorResponseModel

data class Resource<out T>(val status: ResourceStatus, val data: T?, val error: ErrorResponseModel?) {


    companion object Factory {

        fun <T> success(): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, null, null)
        }

        fun <T> failure(error: ErrorResponseModel?): Resource<T> {
            return Resource(ResourceStatus.FAILURE, null, error)
        }
        /**
         * Like failure, error may be null, so branch on status, not on error.
         */
        fun <T> noNetwork(error: ErrorResponseModel?): Resource<T> {
            return Resource(ResourceStatus.NO_NETWORK, null, error)
        }

        fun <T> successWithData(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }


    }
}
