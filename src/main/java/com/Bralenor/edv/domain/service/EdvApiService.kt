/*
 * A Retrofit service whose three GET methods each take a full URL through @Url and a header map,
 * so no path is fixed here. Toppings also take a request tag and EDV info a query map. Each method
 * suspends until the parsed body returns.
 */
package com.Bralenor.edv.domain.service

import com.Bralenor.edv.data.models.EdvResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url

interface EdvApiService {

    @GET
    suspend fun fetchAllToppings(@HeaderMap header: Map<String,String> ,@Url url: String, @Tag tag: String): BaseToppingMapResponse

    @GET
    suspend fun fetchPersonalizedData(@HeaderMap header: Map<String,String> ,@Url url: String): PersonalizedDataResponse

    @GET
    suspend fun fetchEdvInfo(@HeaderMap headers: Map<String,String> ,@Url url: String, @QueryMap queryMap: HashMap<String, String>): EdvResponse
}
