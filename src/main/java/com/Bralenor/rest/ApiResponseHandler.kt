/*
 * Turns parsed server responses and status codes into Resource values, which are either returned
 * directly or posted to a MutableLiveData. The classifying handlers first ask Util for the body's
 * error type. They treat no_error with code 200 as success and every other combination as failure.
 * For partial_error they copy details from the first entry of errors (or, in handleResponse, from
 * a paymentResponse) into an ErrorResponseModel. The remaining helpers only wrap values through
 * Resource.Factory, so the handlers share no state and can be called in any order.
 */
package com.Bralenor.rest

import androidx.lifecycle.MutableLiveData
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.dravato.androidnetworking.ApiEndpoint
import retrofit2.Response

class ApiResponseHandler {
    companion object {

        /**
         * Uses setValue, which LiveData requires to run on the main thread. The response is
         * wrapped without analytics tracking.
         */
        private fun <T : BaseResponseModel?> postSuccess(
            response: T,
            responseLiveData: MutableLiveData<Resource<T>>
        ) {
            responseLiveData.setValue(Resource.Factory.successWithData(response))
        }

        /**
         * Serves only handleResponse's 200 path. The response goes to
         * UtilKt.trackAnalyticsResponse before it is wrapped.
         */
        private fun <T : BaseResponseModel?> toSuccessResource(response: T): Resource<T> {
            UtilKt.trackAnalyticsResponse(response)
            return Resource.Factory.successWithData(response)
        }

        /**
         * Has no BaseResponseModel bound and skips analytics, which lets handleGenericResponse
         * wrap any response type.
         */
        private fun <T> toUncheckedResource(response: T): Resource<T> {
            return Resource.Factory.successWithData(response)
        }

        private fun <T : List<Any>> toListResource(response: T): Resource<T> {
            return Resource.Factory.successWithData(response)
        }

        /**
         * Succeeds only when Util.getListErrorType reports no_error and code is 200. Every other
         * case yields a failure with an empty ErrorResponseModel. That failure is built as a
         * Resource<BaseResponseModel> and cast unchecked; erasure means the cast is not checked at
         * runtime.
         */
        fun handleListResponse(response: List<Any>, code: Int):
                Resource<List<Any>> {
            when (Util.getListErrorType(response)) {
                ResponseStatus.no_error -> when (code) {
                    200 -> return toListResource(response)
                    else -> return errorResource<BaseResponseModel>(ErrorResponseModel()) as Resource<List<Any>>
                }
                else -> return errorResource<BaseResponseModel>(ErrorResponseModel()) as Resource<List<Any>>
            }
        }

        /**
         * The LiveData counterpart of handleResponse, with a narrower partial_error path. It reads
         * only errors[0], ignores paymentResponse and messageHeader, and never sets field or
         * payment flags. A 200 response with no_error is posted without analytics tracking.
         */
        fun <T : BaseResponseModel> handleResponseLiveData(
            response: T,
            responseLiveData: MutableLiveData<Resource<T>>,
            code: Int,
            apiConstantUrl: String
        ) {
            when (Util.getResponseErrorType(response)) {
                ResponseStatus.partial_error -> {
                    val errorResponseModel = ErrorResponseModel()
                    // When errors is null or empty, a bare ErrorResponseModel is posted and status
                    // stays unset.
                    if (response.errors != null && response.errors.size > 0) {
                        var errorMessage: String? = null
                        // also stores the value in errorMessage and hands it on unchanged to the
                        // blank check. displayMsg is therefore set only when isNotBlankString
                        // accepts the message.
                        if (response.errors[0]?.message.also {
                                errorMessage = it
                            }.isNotBlankString()) {
                            errorResponseModel.displayMsg = errorMessage
                        }
                        if (response.errors[0]?.header.also {
                                errorMessage = it
                            }.isNotBlankString()) {
                            // The endpoint follows a #@# separator. For example, header "Oops"
                            // with apiConstantUrl "cart" gives "Oops#@#cart".
                            errorResponseModel.header = "$errorMessage#@#$apiConstantUrl"
                        }
                        errorResponseModel.status = "error"
                        // A screen error needs a non-empty ctaMap. An errorScreens without CTAs is
                        // not copied, and isScreenError stays false.
                        if (response.errors[0]?.errorScreens != null &&
                            response.errors[0]?.errorScreens?.ctaMap != null &&
                            response.errors[0]?.errorScreens?.ctaMap!!.isNotEmpty()
                        ) {
                            errorResponseModel.isScreenError = true
                            errorResponseModel.errorScreens =
                                response.errors[0]?.errorScreens ?: null
                        }
                        errorResponseModel.orderErrorResponse =
                            response.errors[0].orderErrorResponse
                    }
                    postError(errorResponseModel, responseLiveData)
                }
                // A no_error body with any code other than 200 still counts as a failure, carrying
                // an empty model.
                ResponseStatus.no_error -> when (code) {
                    200 -> postSuccess(response, responseLiveData)
                    else -> postError(ErrorResponseModel(), responseLiveData)
                }
                else -> postError(ErrorResponseModel(), responseLiveData)
            }
        }

        /**
         * Returns the Resource instead of posting it. Under partial_error, a non-null
         * paymentResponse takes precedence and errors is then ignored; otherwise errors[0] is
         * used. If both are absent, the failure carries an empty ErrorResponseModel with no
         * status.
         */
        fun <T : BaseResponseModel> handleResponse(
            response: T,
            code: Int,
            apiConstantUrl: String
        ): Resource<T> {
            when (Util.getResponseErrorType(response)) {
                ResponseStatus.partial_error -> {
                    val errorResponseModel = ErrorResponseModel()
                    if (response.paymentResponse != null) {
                        errorResponseModel.isPaymentError = true
                        var message: String?
                        if (response.paymentResponse.message.also {
                                message = it
                            }.isNotBlankString()) {
                            errorResponseModel.displayMsg = message
                        } else {
                            // Fallback text used when the payment message is blank, so this branch
                            // always sets displayMsg.
                            errorResponseModel.displayMsg =
                                "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
                        }
                        if (response.paymentResponse.messageHeader.also {
                                message = it
                            }.isNotBlankString()) {
                            errorResponseModel.header = "$message#@#$apiConstantUrl"
                        } else {
                            // Unlike the server-supplied header above, this fallback carries no
                            // #@# endpoint suffix.
                            errorResponseModel.header = "Something went wrong"
                        }
                        var field: String?
                        var fieldErr: String? = null
                        // Both field and fieldMessage must pass the blank check before either is
                        // copied; either one alone sets nothing.
                        if (response.paymentResponse.field.also {
                                field = it
                            }.isNotBlankString() && response.paymentResponse.fieldMessage.also {
                                fieldErr = it
                            }.isNotBlankString()) {
                            errorResponseModel.field = field
                            errorResponseModel.fieldMessage = fieldErr
                            errorResponseModel.isFieldError = true
                        }

                        errorResponseModel.status = "error"
                        errorResponseModel.isPaymentError = true
                    } else if (response.errors != null && response.errors.size > 0) {
                        var errorMessage: String? = null
                        if (response.errors[0]?.message.also {
                                errorMessage = it
                            }.isNotBlankString()) {
                            errorResponseModel.displayMsg = errorMessage
                        }

                        // messageHeader is preferred. header is read only when messageHeader fails
                        // the blank check, and both get the #@# endpoint suffix.
                        if (response.errors[0]?.messageHeader.also {
                                errorMessage = it
                            }.isNotBlankString()) {
                            errorResponseModel.header = "$errorMessage#@#$apiConstantUrl"
                        } else if (response.errors[0]?.header.also {
                                errorMessage = it
                            }.isNotBlankString()) {
                            errorResponseModel.header = "$errorMessage#@#$apiConstantUrl"
                        }
                        errorResponseModel.status = "error"
                        if (response.errors[0]?.errorScreens != null &&
                            response.errors[0]?.errorScreens?.ctaMap != null
                            &&
                            response.errors[0]?.errorScreens?.ctaMap!!.isNotEmpty()
                        ) {
                            errorResponseModel.isScreenError = true
                            errorResponseModel.errorScreens =
                                response.errors[0]?.errorScreens ?: null
                        }
                        var field: String? = null
                        var fieldErr: String? = null
                        if (response.errors[0].field.also {
                                field = it
                            }.isNotBlankString() && response.errors[0].fieldMessage.also {
                                fieldErr = it
                            }.isNotBlankString()) {
                            errorResponseModel.field = field
                            errorResponseModel.fieldMessage = fieldErr
                            errorResponseModel.isFieldError = true
                        }
                        // These are copied as is from errors[0], whatever the blank checks above
                        // found.
                        errorResponseModel.isPaymentError =
                            response.errors[0].isPaymentError
                        errorResponseModel.terminateTransaction =
                            response.errors[0].terminateTransaction

                        errorResponseModel.orderErrorResponse =
                            response.errors[0].orderErrorResponse
                    }
                    return errorResource(errorResponseModel)
                }
                ResponseStatus.no_error -> when (code) {
                    200 -> return toSuccessResource(response)
                    else -> return errorResource(
                        ErrorResponseModel()
                    )
                }
                else -> return errorResource(
                    ErrorResponseModel()
                )
            }
        }

        /**
         * Accepts any response type and classifies it with Util.getSimpleErrorType. With no_error
         * and code 200, it wraps the response unchanged. With any other code, the response is cast
         * to BaseResponseModel to build the error, so callers reaching that path must pass one.
         */
        fun <T> handleGenericResponse(
            response: T,
            code: Int,
            apiConstantUrl: ApiEndpoint
        ): Resource<T> {
            val responseStatus = Util.getSimpleErrorType(response)
            when (responseStatus) {
                ResponseStatus.no_error ->
                    when (code) {
                        200 -> return toUncheckedResource(response)
                        else -> {
                            // For REQUEST_FINGERPRINT_KEY, the body's top-level message becomes
                            // displayMsg under a fixed "Failed" header. errors is not read and no
                            // status code is recorded.
                            if (apiConstantUrl == ApiEndpoint.REQUEST_FINGERPRINT_KEY) {
                                val baseResponseModel = response as BaseResponseModel

                                val errorResponseModel = ErrorResponseModel()
                                errorResponseModel.displayMsg = baseResponseModel.message
                                errorResponseModel.header = "Failed"
                                return errorResource<BaseResponseModel>(errorResponseModel) as Resource<T>
                            } else {
                                val errorResponseModel = ErrorResponseModel()
                                // A null response skips the error details, but the code is still
                                // recorded below.
                                if (null != response) {
                                    val baseResponseModel = response as BaseResponseModel
                                    if (baseResponseModel.errors != null
                                        &&
                                        baseResponseModel.errors.size > 0
                                    ) {
                                        var errorMessage: String? = ""

                                        if (baseResponseModel.errors[0]?.message.also {
                                                errorMessage = it
                                            }.isNotBlankString())
                                            errorResponseModel.displayMsg = errorMessage

                                        if (baseResponseModel.errors[0]?.header.also {
                                                errorMessage = it
                                            }.isNotBlankString())
                                            // Here the header is copied without the #@# endpoint
                                            // suffix that the other handlers add.
                                            errorResponseModel.header = errorMessage

                                        errorResponseModel.status = "error"
                                    }
                                }
                                // Only this branch records the HTTP code; the other handlers leave
                                // responseStatusCode untouched.
                                errorResponseModel.responseStatusCode = code
                                return errorResource<BaseResponseModel>(errorResponseModel) as Resource<T>
                            }

                        }
                    }

                else -> return errorResource<BaseResponseModel>(ErrorResponseModel()) as Resource<T>
            }
        }

        /**
         * Returns a success with no data and never reads response, so the status code and body are
         * not inspected.
         */
        fun handleVoidResponse(response: Response<Void>): Resource<Response<Void>> {
            return Resource.Factory.success()
        }


        fun <T : BaseResponseModel?> postError(
            errorResponseModel: ErrorResponseModel,
            responseLiveData: MutableLiveData<Resource<T>>
        ) {
            responseLiveData.setValue(Resource.Factory.failure(errorResponseModel))
        }

        /**
         * The type parameter only labels the Resource, since a failure carries no T value. This is
         * why callers can build it as BaseResponseModel and cast.
         */
        fun <T> errorResource(errorResponseModel: ErrorResponseModel): Resource<T> {
            return Resource.Factory.failure(errorResponseModel)
        }

        /**
         * Wraps the model as a no-network result rather than a failure. NetworkManager.callNetwork
         * returns it when there is no connectivity.
         */
        fun <T> cachedErrorResource(errorResponseModel: ErrorResponseModel): Resource<T> {
            return Resource.Factory.noNetwork(errorResponseModel)
        }
    }
}
