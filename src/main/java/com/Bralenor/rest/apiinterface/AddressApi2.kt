/*
 * Declares Retrofit calls to delete and fetch an address, each sent to a full caller URL that
 * replaces the base URL.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.BaseAddressResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface AddressApi2 {

	@DELETE
	suspend fun deleteAddress(
		@HeaderMap header: Map<String, String>,
		@Url url: String
	): BaseAddressResponse

	@GET
	suspend fun getAddress(
		@HeaderMap header: Map<String, String>,
		@Url url: String
	): BaseAddressResponse

}
