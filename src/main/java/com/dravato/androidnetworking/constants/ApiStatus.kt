/*
 * Carries one status report for an API endpoint: the kind of status as an ApiStatusCode, a boolean
 * for its state, and the endpoint it concerns. The companion builds the loading and
 * internet-connection variants. Equality compares all three fields, so two reports with the same
 * values match in comparisons, sets and maps.
 */
package com.dravato.androidnetworking.constants

import com.dravato.androidnetworking.ApiEndpoint

class ApiStatus(
    val code: ApiStatusCode,
    val status: Boolean,
    val apiConstantEndUrl: ApiEndpoint,
) {
    companion object {
        fun loadingStatus(
            isLoading: Boolean,
            apiConstantUrl: ApiEndpoint,
        ): ApiStatus {
            return ApiStatus(ApiStatusCode.LOADING, isLoading, apiConstantUrl)
        }

        fun internetStatus(
            isConnected: Boolean,
            apiConstantUrl: ApiEndpoint,
        ): ApiStatus {
            return ApiStatus(ApiStatusCode.INTERNET, isConnected, apiConstantUrl)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiStatus) return false
        if (this.code!= other.code) return false
        if (status != other.status) return false
        if (apiConstantEndUrl != other.apiConstantEndUrl) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal reports always have equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + apiConstantEndUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiStatus(code=$code, status=$status, apiConstantEndUrl=$apiConstantEndUrl)"
    }

}
