/*
 * Retrofit GET to a URL given by the caller that returns a Boolean. Retrofit leaves inputEpoch out
 * of the query when it is null.
 */
package com.Bralenor.webrtc.domain.service

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface WebRtcCallStatusService {
    @GET
    suspend fun updateWebrtcCallStatus(
        @Url url: String,
        @Query("inputEpoch") inputEpoch: Long? = null,
    ): Boolean
}
