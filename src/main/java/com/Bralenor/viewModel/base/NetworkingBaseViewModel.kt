/*
 * Wraps suspend network calls so that each one reports loading and offline state on a shared
 * status stream and turns its result or failure into a Resource. Every helper takes an ApiEndpoint
 * that tags each status it emits, so observers can tell which request the status belongs to.
 * doApiCall launches its own coroutine and delivers into a caller-supplied MutableLiveData. The
 * makeAPICall variants are suspend functions that switch to Dispatchers.IO and return the Resource
 * directly. HTTP status codes above 499 are retried by recursive calls with a lower retryCount.
 * Other HTTP errors are decoded from the error body, with a fixed user message for 406.
 */
package com.Bralenor.viewModel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.rest.ApiResponseHandler
import com.Bralenor.rest.Resource
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.dravato.androidnetworking.ApiEndpoint
import com.dravato.androidnetworking.constants.ApiStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import retrofit2.Response

/**
 * Open so that feature view models can inherit the call helpers and the apiStatus stream together.
 */
open class NetworkingBaseViewModel : ViewModel() {

    /**
     * Single status channel shared by every call helper, so a loader or offline status from one
     * request can replace another request's status before it is observed. Code on the main thread
     * writes it through value, and code on Dispatchers.IO writes it through postValue.
     */
    private val _apiStatus: MutableLiveData<ApiStatus> = MutableLiveData<ApiStatus>()
    val apiStatus: LiveData<ApiStatus>
        get() = _apiStatus

    /**
     * Builds the failure Resource for makeAPICall and always hides the loader first. A 406 gets
     * the localized apology text. Any other HttpException has its error body parsed and passed to
     * handleResponse with the real status code. Non-HTTP failures get an empty ErrorResponseModel.
     */
    private fun <T : BaseResponseModel> makeFailureStatusUpdate(
        apiConstantUrl: ApiEndpoint,
        cause: Throwable?
    ): Resource<T> {
        // postValue is used because this runs inside makeAPICall's Dispatchers.IO context, where
        // setting value directly is not allowed.
        _apiStatus.postValue(
            ApiStatus.loadingStatus(
                false, apiConstantUrl
            )
        )

        if (cause is HttpException) {
            return try {
                // 406 is answered with the canned message without reading the body, so the
                // server's error body is never shown for this code.
                if (cause.code() == 406) {
                    val errorResponse = ErrorResponseModel()
                    errorResponse.displayMsg = MyApplication.getInstance()
                        .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                    ApiResponseHandler.errorResource(errorResponse)
                } else {
                    // The parsed object is cast to T without a runtime check because T is erased,
                    // so the caller's Resource<T> actually carries a BaseResponseModel.
                    val gson: Gson = Util.createGson()
                    val baseResponseModel =
                        gson.fromJson<BaseResponseModel>(
                            cause.response()?.errorBody()?.charStream(),
                            BaseResponseModel::class.java
                        ) as T
                    ApiResponseHandler.handleResponse(
                        baseResponseModel, cause.code(), apiConstantUrl.name
                    )
                }
            } catch (ex: Exception) {
                if (cause.code() == 406) {
                    val errorResponse = ErrorResponseModel()
                    errorResponse.displayMsg = MyApplication.getInstance()
                        .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                    ApiResponseHandler.errorResource(errorResponse)
                } else {
                    ApiResponseHandler.errorResource(ErrorResponseModel())
                }
            }
        }

        // Reached only for non-HTTP throwables, because both HTTP branches above return.
        return ApiResponseHandler.errorResource(ErrorResponseModel())
    }

    /**
     * Writes value synchronously, so it must run on the main thread. That holds in doApiCall
     * because viewModelScope launches on the main dispatcher.
     */
    private fun setLoaderVisibility(visible: Boolean, apiConstantUrl: ApiEndpoint) {
        _apiStatus.value = ApiStatus.loadingStatus(visible, apiConstantUrl)
    }

    /**
     * Fire-and-forget variant: it checks connectivity, then launches in viewModelScope and posts
     * the outcome into liveData. With retryCount = 1, a 503 followed by another 503 makes two
     * attempts. The second attempt runs with retryCount = 0, and its error body is decoded in the
     * final else branch.
     */
    fun <T : BaseResponseModel> doApiCall(
        liveData: MutableLiveData<Resource<T>>,
        requestIdEnum: ApiEndpoint,
        handleInternet: Boolean = true,
        handleLoader: Boolean = true,
        retryCount: Int = 1,
        apiCall: suspend () -> T
    ) {
        val responseLiveData = liveData
        val apiConstantUrl = requestIdEnum
        // When offline, nothing is launched and liveData receives no value. The only signal is the
        // internet status, and only when handleInternet is true.
        if (!isInternetConnected(handleInternet, apiConstantUrl)) return

        viewModelScope.launch {
            if (handleLoader)
                setLoaderVisibility(true, apiConstantUrl)
            try {
                // Runs on the main dispatcher of viewModelScope. Any blocking work must happen
                // inside apiCall itself.
                val response = apiCall()
                ApiResponseHandler.handleResponseLiveData(
                    response, responseLiveData, 200, apiConstantUrl.name
                )
                // Hides the loader even when handleLoader is false, so a loading-false status is
                // still emitted.
                setLoaderVisibility(false, apiConstantUrl)
            } catch (ex: Throwable) {
                // Rethrowing keeps cancellation, for example when the ViewModel is cleared, from
                // being turned into an error value or a retry.
                if (ex is CancellationException) throw ex
                // server errors (5xx) are retried while retries remain
                if (retryCount > 0) {
                    if (ex is HttpException) {
                        if (ex.code() > 499) {
                            // The retry launches a fresh coroutine and this one simply ends. The
                            // loader is left visible, and the connectivity check runs again before
                            // the new attempt.
                            doApiCall(
                                responseLiveData,
                                apiConstantUrl,
                                handleInternet,
                                handleLoader,
                                retryCount - 1,
                                apiCall
                            )
                        } else {
                            // 4xx and other non-5xx codes are final even when retries remain, so
                            // the loader is hidden before the error is delivered.
                            setLoaderVisibility(false, apiConstantUrl)
                            try {
                                // While retries remain, 406 skips body parsing and goes straight
                                // to the canned message. The no-retries branch below tries the
                                // body first.
                                if (ex.code() == 406) {
                                    val errorResponse = ErrorResponseModel()
                                    errorResponse.displayMsg = MyApplication.getInstance()
                                        .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                                    ApiResponseHandler.postError(errorResponse, responseLiveData)
                                } else {
                                    // The error body is decoded as BaseResponseModel and delivered
                                    // with the real HTTP code, so the handler can treat it like a
                                    // normal response.
                                    val gson: Gson = Util.createGson()
                                    val baseResponseModel =
                                        gson.fromJson<BaseResponseModel>(
                                            ex.response()?.errorBody()?.charStream(),
                                            BaseResponseModel::class.java
                                        ) as T
                                    ApiResponseHandler.handleResponseLiveData(
                                        baseResponseModel, responseLiveData, ex.code(), apiConstantUrl.name
                                    )
                                }
                            } catch (e: Exception) {
                                ApiResponseHandler.postError(ErrorResponseModel(), responseLiveData)
                            }
                        }
                    } else {
                        // Non-HTTP failures such as IO errors are never retried, whatever
                        // retryCount is.
                        setLoaderVisibility(false, apiConstantUrl)
                        ApiResponseHandler.postError(ErrorResponseModel(), responseLiveData)
                    }
                } else {
                    // Reached only when retryCount was 0 or less on entry. Here every HTTP error,
                    // 5xx included, is decoded instead of retried.
                    setLoaderVisibility(false, apiConstantUrl)
                    if (ex is HttpException) {
                        try {
                            val gson: Gson = Util.createGson()
                            val baseResponseModel =
                                gson.fromJson<BaseResponseModel>(
                                    ex.response()?.errorBody()?.charStream(),
                                    BaseResponseModel::class.java
                                ) as T
                            ApiResponseHandler.handleResponseLiveData(
                                baseResponseModel, responseLiveData, ex.code(), apiConstantUrl.name
                            )
                        } catch (e: Exception) {
                            // A 406 gets the canned message only when its body could not be
                            // parsed.
                            if (ex.code() == 406) {
                                val errorResponse = ErrorResponseModel()
                                errorResponse.displayMsg = MyApplication.getInstance()
                                    .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                                ApiResponseHandler.postError(errorResponse, responseLiveData)
                            } else {
                                ApiResponseHandler.postError(ErrorResponseModel(), responseLiveData)
                            }
                        }
                    } else {
                        ApiResponseHandler.postError(ErrorResponseModel(), responseLiveData)
                    }
                }
            }
        }
    }

    /**
     * Writes apiStatus through value, so callers must be on the main thread. Returns true when the
     * network is available and false otherwise.
     */
    fun isInternetConnected(
        handleInternetError: Boolean, apiConstantUrl: ApiEndpoint
    ): Boolean {
        if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
            if (handleInternetError) _apiStatus.value =
                ApiStatus.internetStatus(false, apiConstantUrl)
            return false
        } else return true
    }

    /**
     * Suspend variant that returns the Resource instead of posting it. Work runs on
     * Dispatchers.IO, so status updates use postValue. Failures go through
     * makeFailureStatusUpdate.
     */
    suspend fun <T : BaseResponseModel> makeAPICall(
        apiConstantUrl: ApiEndpoint,
        handleInternet: Boolean = true,
        handleLoader: Boolean = true,
        retryCount: Int = 1,
        apiCall: suspend () -> T
    ): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                if (handleLoader)
                    // The loader is shown before the connectivity check, so an offline result
                    // follows a loading-true status that this path does not clear.
                    _apiStatus.postValue(ApiStatus.loadingStatus(true, apiConstantUrl))
                if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
                    if (handleInternet) _apiStatus.postValue(
                        ApiStatus.internetStatus(false, apiConstantUrl)
                    )
                    // Offline gives a cachedErrorResource rather than errorResource, which lets
                    // callers tell "no network" apart from a server or parse error.
                    return@withContext ApiResponseHandler.cachedErrorResource(ErrorResponseModel())
                } else {
                    val response = apiCall()
                    return@withContext ApiResponseHandler.handleResponse(
                        response, 200, apiConstantUrl.name
                    )
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                // This endpoint is never retried: any failure, including a 5xx, goes straight to
                // the failure handler.
                if (apiConstantUrl == ApiEndpoint.LOGIN_REQUEST_OTP_API) {
                    return@withContext makeFailureStatusUpdate(apiConstantUrl, ex)
                }

                // server errors (5xx) are retried while retries remain
                if (retryCount <= 0)
                    // Non-positive retryCount ends retrying for every error type, so the default
                    // of 1 allows exactly one repeat.
                    return@withContext makeFailureStatusUpdate(apiConstantUrl, ex)

                if (ex !is HttpException)
                    return@withContext makeFailureStatusUpdate(apiConstantUrl, ex)

                if (ex.code() > 499) {
                    // The recursive call re-posts loading-true and re-checks connectivity before
                    // trying again.
                    return@withContext makeAPICall(
                        apiConstantUrl, handleInternet,
                        handleLoader, retryCount - 1, apiCall
                    )
                } else
                    return@withContext makeFailureStatusUpdate(apiConstantUrl, ex)
            }
        }
    }

    /**
     * List variant that has no retry parameter. The result is typed Resource<List<Any>>, so
     * callers must cast the element type themselves.
     */
    suspend fun <T : List<Any>> makeAPICallForListOfObject(
        apiConstantUrl: ApiEndpoint,
        handleInternet: Boolean = true,
        handleLoader: Boolean = true,
        apiCall: suspend () -> T?
    ): Resource<List<Any>> {
        return withContext<Resource<List<Any>>>(Dispatchers.IO) {
            try {
                if (handleLoader) _apiStatus.postValue(
                    ApiStatus.loadingStatus(true, apiConstantUrl)
                )
                if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
                    if (handleInternet) _apiStatus.postValue(
                        ApiStatus.internetStatus(false, apiConstantUrl)
                    )
                    return@withContext ApiResponseHandler.cachedErrorResource<List<Any>>(
                        ErrorResponseModel()
                    )
                } else {
                    val response = apiCall()
                    // A null body from apiCall becomes an empty list before handleListResponse
                    // sees it.
                    return@withContext ApiResponseHandler.handleListResponse(response ?: emptyList(), 200)
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                // Both posts carry the same status. postValue may merge them into a single
                // delivery to observers.
                _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))
                _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))
                if (ex is HttpException) {
                    try {
                        val gson: Gson = Util.createGson()
                        val baseResponseModel =
                            gson.fromJson<BaseResponseModel>(
                                ex.response()?.errorBody()?.charStream(),
                                BaseResponseModel::class.java
                            ) as T
                        // The error body is passed to handleGenericResponse even though the method
                        // returns a list Resource, because the cast to T is unchecked.
                        return@withContext ApiResponseHandler.handleGenericResponse(
                            baseResponseModel, ex.code(), apiConstantUrl
                        )
                    } catch (e: Exception) {
                        return@withContext ApiResponseHandler.errorResource<List<Any>>(
                            ErrorResponseModel()
                        )
                    }
                } else {
                    return@withContext ApiResponseHandler.errorResource<List<Any>>(
                        ErrorResponseModel()
                    )
                }
            }
        }
    }

    /**
     * Generic variant for responses that need not extend BaseResponseModel. Its retry and error
     * decoding follow doApiCall, but it returns the Resource instead of posting it.
     */
    suspend fun <T> makeAPICallWithDynamicType(
        apiConstantUrl: ApiEndpoint,
        handleInternet: Boolean = true,
        handleLoader: Boolean = true,
        retryCount: Int = 1,
        apiCall: suspend () -> T
    ): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                if (handleLoader)
                    _apiStatus.postValue(ApiStatus.loadingStatus(true, apiConstantUrl))
                if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
                    if (handleInternet) _apiStatus.postValue(
                        ApiStatus.internetStatus(false, apiConstantUrl)
                    )
                    return@withContext ApiResponseHandler.cachedErrorResource(ErrorResponseModel())
                } else {
                    val response = apiCall()
                    return@withContext ApiResponseHandler.handleGenericResponse(
                        response, 200, apiConstantUrl
                    )
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                // With retries exhausted, every HTTP error is decoded here, 5xx included. A 406
                // still gets the canned message without parsing.
                if (retryCount <= 0) {
                    _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))

                    if (ex is HttpException) {
                        try {
                            if (ex.code() == 406) {
                                val errorResponse = ErrorResponseModel()
                                errorResponse.displayMsg = MyApplication.getInstance()
                                    .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                                return@withContext ApiResponseHandler.errorResource(errorResponse)
                            } else {
                                val gson: Gson = Util.createGson()
                                // The declared type T is satisfied only by the unchecked cast, so
                                // the value is really a BaseResponseModel whatever T the caller
                                // chose.
                                val baseResponseModel: T =
                                    gson.fromJson<BaseResponseModel>(
                                        ex.response()?.errorBody()?.charStream(),
                                        BaseResponseModel::class.java
                                    ) as T
                                return@withContext ApiResponseHandler.handleGenericResponse(
                                    baseResponseModel, ex.code(), apiConstantUrl
                                )
                            }
                        } catch (ex: Exception) {
                            return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                        }
                    }

                    return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                }
                // Non-HTTP failures end immediately even when retries remain.
                if (ex !is HttpException) {
                    _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))
                    return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                }
                // server errors (5xx) are retried while retries remain
                if (ex.code() > 499) {
                    // Here retryCount is at least 1, so the recursive call runs with at least 0
                    // and stops retrying at the next failure.
                    return@withContext makeAPICallWithDynamicType(
                        apiConstantUrl,
                        handleInternet,
                        handleLoader,
                        retryCount - 1,
                        apiCall
                    )
                } else {
                    _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))
                    try {
                        // Non-5xx codes are decoded even though retries remain, because retrying
                        // would not change a client-side error.
                        if (ex.code() == 406) {
                            val errorResponse = ErrorResponseModel()
                            errorResponse.displayMsg = MyApplication.getInstance()
                                .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                            return@withContext ApiResponseHandler.errorResource(errorResponse)
                        } else {
                            val gson: Gson = Util.createGson()
                            val baseResponseModel: T =
                                gson.fromJson<BaseResponseModel>(
                                    ex.response()?.errorBody()?.charStream(),
                                    BaseResponseModel::class.java
                                ) as T
                            return@withContext ApiResponseHandler.handleGenericResponse(
                                baseResponseModel, ex.code(), apiConstantUrl
                            )
                        }
                    } catch (e: Exception) {
                        return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                    }
                }
            }
        }
    }


    /**
     * For calls that return no body. Success is judged by handleVoidResponse from the Response
     * itself. Errors never parse the body, so they only ever carry an empty model or the 406
     * message.
     */
    suspend fun makeAPICallWithNoResponse(
        apiConstantUrl: ApiEndpoint,
        handleInternet: Boolean = true,
        handleLoader: Boolean = true,
        retryCount: Int = 1,
        apiCall: suspend () -> Response<Void>
    ): Resource<Response<Void>> {
        return withContext(Dispatchers.IO) {
            try {
                if (handleLoader)
                    _apiStatus.postValue(ApiStatus.loadingStatus(true, apiConstantUrl))
                if (!Util.isNetworkAvailable(MyApplication.getInstance())) {
                    if (handleInternet) _apiStatus.postValue(
                        ApiStatus.internetStatus(false, apiConstantUrl)
                    )
                    return@withContext ApiResponseHandler.cachedErrorResource(ErrorResponseModel())
                } else {
                    val response = apiCall()
                    // A non-2xx Response returned normally is not an exception, so it reaches
                    // handleVoidResponse and is never retried here.
                    return@withContext ApiResponseHandler.handleVoidResponse(response)
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                // Once retries are used up, 406 gets no special message on this path, unlike the
                // non-5xx branch below.
                if (retryCount <= 0) {
                    _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))

                    return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                }
                if (ex !is HttpException) {
                    _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))

                    return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                }
                // server errors (5xx) are retried while retries remain
                if (ex.code() > 499) {
                    return@withContext makeAPICallWithNoResponse(
                        apiConstantUrl,
                        handleInternet,
                        handleLoader,
                        retryCount - 1,
                        apiCall
                    )
                } else {
                    _apiStatus.postValue(ApiStatus.loadingStatus(false, apiConstantUrl))
                    // The try block reads no error body, so the catch below mirrors it branch for
                    // branch.
                    try {
                        if (ex.code() == 406) {
                            val errorResponse = ErrorResponseModel()
                            errorResponse.displayMsg = MyApplication.getInstance()
                                .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                            return@withContext ApiResponseHandler.errorResource(errorResponse)
                        } else {
                            return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                        }
                    } catch (e: Exception) {
                        if (ex.code() == 406) {
                            val errorResponse = ErrorResponseModel()
                            errorResponse.displayMsg = MyApplication.getInstance()
                                .getString(R.string.txt_sorry_for_inconvenience_please_try_again)
                            return@withContext ApiResponseHandler.errorResource(errorResponse)
                        } else {
                            return@withContext ApiResponseHandler.errorResource(ErrorResponseModel())
                        }
                    }
                }
            }
        }
    }
}
