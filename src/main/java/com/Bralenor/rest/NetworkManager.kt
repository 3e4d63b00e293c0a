/*
 * Runs a suspend API call and converts its outcome into a Resource through ApiResponseHandler.
 * Connectivity is checked first, and a body that comes back normally is handled as a 200. For an
 * HttpException, the status code decides between a retry, a fixed message for 406, and parsing the
 * error body. Any other throwable becomes a bare failure, except cancellation, which is rethrown.
 */
package com.Bralenor.rest

import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

open class NetworkManager {

    /**
     * retryCount limits retries, and retries happen only for 5xx codes. With the default of 1, a
     * 503 followed by another 503 makes two calls, and then the second error body is parsed. A
     * negative count behaves like 0. constantUrl ends up as the #@# header suffix.
     */
    suspend fun <T : BaseResponseModel> callNetwork(
        retryCount: Int = 1, constantUrl: String = "",
        apiCall: suspend () -> T
    ): Resource<T> {
        try {
            if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
                return ApiResponseHandler.cachedErrorResource(ErrorResponseModel())
            }
            // The body is judged as if the status were 200, so a partial_error body still becomes
            // a failure.
            return ApiResponseHandler.handleResponse(apiCall(), 200, constantUrl)
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working; otherwise a cancelled call would
            // come back as an error Resource.
            if (e is CancellationException) throw e
            DominosLog.logError("NetworkManager", e.message)
            if (retryCount <= 0) {
                if (e !is HttpException)
                    return ApiResponseHandler.errorResource(ErrorResponseModel())
                return try {
                    if (e.code() == 406) {
                        val errorResponseModel = ErrorResponseModel()
                        errorResponseModel.displayMsg =
                            MyApplication.getInstance().getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                        ApiResponseHandler.errorResource(errorResponseModel)
                    } else {
                        // The error body is parsed as a BaseResponseModel and cast to T unchecked.
                        // handleResponse then sees the real non-200 code, so the result is always
                        // a failure, and it is detailed only when Util classifies the body as
                        // partial_error. A parse failure lands in the catch below.
                        val baseResponseModel =
                            Util.createGson().fromJson(
                                e.takeIf { it is HttpException }
                                    ?.response()?.errorBody()?.charStream(),
                                BaseResponseModel::class.java
                            ) as T
                        ApiResponseHandler.handleResponse(
                            baseResponseModel, e.code(), constantUrl
                        )
                    }
                } catch (ex: java.lang.Exception) {
                    DominosLog.logError("NetworkManager", ex.message)
                    ApiResponseHandler.errorResource(ErrorResponseModel())
                }
            } else {
                if (e !is HttpException) return ApiResponseHandler.errorResource(ErrorResponseModel())
                // Each retry goes through callNetwork again, so connectivity is rechecked before
                // the next attempt.
                if (e.code() > 499) return callNetwork(retryCount - 1, constantUrl, apiCall)
                return try {
                    if (e.code() == 406) {
                        val errorResponseModel = ErrorResponseModel()
                        errorResponseModel.displayMsg =
                            MyApplication.getInstance().getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                        ApiResponseHandler.errorResource(errorResponseModel)
                    } else {
                        val baseResponseModel =
                            Util.createGson().fromJson(
                                (e.takeIf { it is HttpException })
                                    ?.response()?.errorBody()?.charStream(),
                                BaseResponseModel::class.java
                            ) as T
                        ApiResponseHandler.handleResponse(
                            baseResponseModel, e.code(), constantUrl
                        )
                    }
                } catch (ex: Exception) {
                    // Unlike the final-attempt branch, this parse failure is not logged.
                    ApiResponseHandler.errorResource(ErrorResponseModel())
                }
            }
        }
    }
}
