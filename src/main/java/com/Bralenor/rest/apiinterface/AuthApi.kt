/*
 * Declares Retrofit calls for sign-in, account deletion, fingerprint checks and saved favourites.
 * postLogin and postAnonymousAuth return a Call that sends nothing until executed or enqueued, and
 * attach their tag to the request under the String type; the others suspend and throw
 * HttpException on a non-2xx reply. Fixed paths start with "/", so they resolve against the host
 * root, dropping any path in the base URL.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.models.BaseFavResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.login.BaseAnonymsAuthResponse
import com.Bralenor.models.login.BaseLoginResponse
import com.Bralenor.utils.otpSecurity.FingerPrintRequest
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface AuthApi {
	@POST
	fun postLogin(@Body jsonObject: JsonObject,
				  @HeaderMap header: Map<String, String>,
				  @Url url: String, @Tag tag: String): Call<BaseLoginResponse>

	@POST
	fun postAnonymousAuth(@Body jsonObject: JsonObject,
						  @HeaderMap header: Map<String, String>,
						  @Url url: String, @Tag tag: String): Call<BaseAnonymsAuthResponse>

	/**
	 * phoneNumber is URL-encoded into the path and userId appended as a query, e.g. 98 and u1 give
	 * .../otp/98?userId=u1.
	 */
	@GET("/customer-service/ve2/user/delete/generate/otp/{phoneNumber}")
	suspend fun getDeleteAccountOtp(@HeaderMap header: Map<String, String>,
									@Path("phoneNumber") phoneNumber: String,
									@Query("userId") userId: String): BaseResponseModel

	@POST("/customer-service/ve2/user/delete/confirm/{phoneNumber}")
	suspend fun postDeleteAccountConfirm(@Body jsonObject: JsonObject,
										 @HeaderMap header: Map<String, String>,
										 @Path("phoneNumber") phoneNumber: String): BaseResponseModel

	@POST
	suspend fun postLoginAtUrl(@Body jsonObject: JsonObject,
							   @HeaderMap header: Map<String, String>,
							   @Url url: String): BaseLoginResponse

	@POST
	suspend fun postActionResponse(@Body jsonObject: JsonObject, @HeaderMap header: Map<String, String>,
								   @Url url: String): BaseResponseModel

	/**
	 * Despite the nullable types, Retrofit rejects a null url, header map or body; the reply must
	 * be a JSON array of objects.
	 */
	@POST
	suspend fun postFingerprintVerify(@HeaderMap header: Map<String?, String?>?,
									  @Body fingerPrintRequest: FingerPrintRequest?,
									  @Url url: String?): List<HashMap<String, String?>>

	/**
	 * Fetches the favs that are saved to the server.
	 */
	@GET
	suspend fun getFavourites(
		@HeaderMap header: Map<String?, String?>,
		@Url url: String): BaseFavResponse
}
