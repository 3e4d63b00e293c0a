/*
 * Declares GET calls for pickup stores, one store's details and a store list, each from a full
 * caller URL. getStores declares List<Any>, so callers must cast each element.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.BaseStoreResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface StoreApi {

	@GET
	suspend fun getPickUpStores(
		@HeaderMap header: Map<String, String>,
		@Url url: String
	): BasePickUpStoreResponse

	@GET
	suspend fun getStoreDetails(
		@HeaderMap header: Map<String, String>,
		@Url url: String
	): BaseStoreResponse

	@GET
	suspend fun getStores(
		@HeaderMap header: Map<String, String>,
		@Url url: String
	): List<Any>

}
