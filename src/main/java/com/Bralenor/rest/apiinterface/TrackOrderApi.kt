/*
 * Fetches order tracking from a caller-supplied URL; Retrofit rejects a null url or header map.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.orders.TrackOrderResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface TrackOrderApi {

	@GET
	suspend fun getOrderTracking(
		@HeaderMap header: Map<String?, String?>?,
		@Url url: String?
	): TrackOrderResponse
}
