/*
 * Declares the Retrofit calls for home, offers, orders, combos, coupons, wallet and feedback data.
 * Every method except deleteFeedbackWidget takes a full @Url that replaces the base URL, so
 * callers build each endpoint themselves. Most are suspend functions that return the parsed body
 * and throw HttpException on a non-2xx reply, while getHomeV2 and deleteFeedbackWidget return
 * Response so callers read the status themselves. Retrofit rejects a null url, header map or query
 * map at call time.
 */
package com.Bralenor.rest.apiinterface

import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.dynamiccombo.data.DynamicComboDetails
import com.Bralenor.dynamiccombo.data.DynamicComboProductsModel
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.inhousefeedback.data.response.FeedBackWidgetResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.CustomerData
import com.Bralenor.models.HomeRuleEngineData
import com.Bralenor.models.PizzaUpgradeData
import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.models.collections.CollectionsResponse
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.models.next_gen_home.ProductCategoryResponse
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.orders.ReorderItemsResponse
import com.Bralenor.models.orders.TrackOrderResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.nexgencoupons.data.models.BaseNextGenCouponsModelV2
import com.Bralenor.sgoneclick.data.models.SgGetResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Tag
import retrofit2.http.Url

interface MainApi {

	/**
	 * The reply is parsed straight into a map from key to banner list, so the JSON top level must
	 * be an object whose values are arrays.
	 */
	@GET
	suspend fun getHomeBannerWidgets (@HeaderMap header: Map<String, String>,
									  @Url url: String): HashMap<String, ArrayList<BannerWidgetItem>>

	@GET
	suspend fun getSgOneClickData(
		@HeaderMap header: Map<String, String>,
		@Url url: String?
	): SgGetResponse

	/**
	 * Fields go as an application/x-www-form-urlencoded body; every key and value in data must be
	 * non-null.
	 */
	@FormUrlEncoded
	@POST
	suspend fun postFormData(@HeaderMap headers: Map<String, String>,
							 @Url url: String, @FieldMap data: Map<String, String>): BaseResponseModel

	@GET
	suspend fun getReorderItems(
		@HeaderMap header: Map<String, String>,
		@Url url: String,
	): ReorderItemsResponse


	/**
	 * A non-null tag is attached to the OkHttp request under String, readable via
	 * request.tag(String::class.java); null sets no tag.
	 */
	@GET
	suspend fun getToppingMap(
		@HeaderMap header: Map<String, String>,
		@Url url: String, @Tag tag: String?
	): BaseToppingMapResponse


	@GET
	suspend fun getPersonalizedData(
		@HeaderMap header: Map<String, String>,
		@Url url: String,
	): PersonalizedDataResponse


	@GET
	suspend fun getBaseResponse(@HeaderMap headers: Map<String, String>,
								@Url url: String): BaseResponseModel

	@GET
	suspend fun getDynamicComboReorder(
		@HeaderMap header: Map<String, String>,
		@Url url: String?
	): DynamicComboReorder

	/**
	 * params are appended after any query already in url, e.g. url .../x?a=1 with {b=2} becomes
	 * .../x?a=1&b=2.
	 */
	@GET
	suspend fun getDsCrossSell(
		@HeaderMap header: Map<String, String>,
		@Url url: String?, @QueryMap params: HashMap<String, String>
	): DsCrossSellResponse

	/**
	 * queryMap is typed nullable, but Retrofit fails the call on null; pass an empty map for no
	 * parameters.
	 */
	@GET
	suspend fun getHomeRuleEngine(
		@HeaderMap headers: Map<String, String>,
		@Url url: String,
		@QueryMap queryMap : HashMap<String, String>?): HomeRuleEngineData

	@GET
	suspend fun getWalletData(
		@HeaderMap header: Map<String, String>,
		@Url url: String?
	): WalletDataModelV3

	/**
	 * Each entry of otherUniqueKeys becomes a query pair; a null value in it makes Retrofit reject
	 * the call.
	 */
	@GET
	suspend fun getReorderItemsWithKeys(
		@HeaderMap header: Map<String, String>,
		@Url url: String,
		@QueryMap otherUniqueKeys: HashMap<String, String?>?,
	): ReorderItemsResponse

	@GET
	suspend fun getMyOrderHistory(
		@HeaderMap header: Map<String?, String?>?,
		@Url mUrl: String?
	): MyOrderHistoryResponse

	@GET
	suspend fun getProductCategories(@HeaderMap header: Map<String?, String?>,
									 @Url url: String?): ProductCategoryResponse

	@GET
	suspend fun getTrackOrder(@HeaderMap headers: Map<String?, String?>?,
							  @Url url: String?): TrackOrderResponse

	@GET
	suspend fun getCustomerData(
		@HeaderMap header: Map<String, String>,
		@Url url: String?
	): CustomerData

	@GET
	suspend fun getFeedbackWidget(
		@HeaderMap header: Map<String?, String?>,
		@Url url:String
	):FeedBackWidgetResponse

	/**
	 * A POST with no body; its inputs travel only as query pairs from queryMap, whose keys and
	 * values must be non-null.
	 */
	@POST
	suspend fun postOffers(
		@HeaderMap headers: Map<String, String>,
		@Url url: String,
		@QueryMap queryMap: HashMap<String?, String?>?
	): OfferLandingModel

	/**
	 * Returns Response, so a non-2xx reply does not throw and the caller checks isSuccessful
	 * before reading body; tag is attached as in getToppingMap.
	 */
	@GET
	suspend fun getHomeV2(
		@HeaderMap header: Map<String, String>,
		@Url url: String,
		@QueryMap queryMap: HashMap<String, String>?,
		@Tag tag: String
	): Response<HomeResponseV2>

	/**
	 * jsonObject is serialized by the configured converter as the request body.
	 */
	@POST
	suspend fun postDynamicComboDetails(
		@HeaderMap header: Map<String, String>,
		@Url url: String, @Body jsonObject: JsonObject
	): DynamicComboDetails

	@GET
	suspend fun getServiceGuaranteeDetails(
		@HeaderMap header: Map<String, String>,
		@Url url: String?
	): ServiceGuaranteeDetailsData


	@POST
	suspend fun postBaseResponse(
		@HeaderMap headers: Map<String, String>,
		@Url url: String,
		@Body jsonObject: JsonObject
	): BaseResponseModel

	@GET
	suspend fun getCollections(@HeaderMap headers: Map<String, String>,
							   @Url url: String): CollectionsResponse

	@GET
	suspend fun getDynamicComboProducts(
		@HeaderMap header: Map<String, String>,
		@Url url: String?
	): DynamicComboProductsModel

	@GET
	suspend fun getNextGenCoupons(@HeaderMap header: Map<String?, String?>,
								  @Url url: String): BaseNextGenCouponsModelV2

	@GET
	suspend fun getBpgPage(@HeaderMap headers: Map<String, String>,
						   @Url url: String,
						   @QueryMap queryMap: HashMap<String, String>?): BpgPageData

	@GET
	suspend fun getPizzaUpgrade(@HeaderMap header: Map<String?, String?>,
								@Url url: String): PizzaUpgradeData

     /**
      * The only method with a fixed path; widgetId is URL-encoded into it, and Response<Void>
      * carries just the status since the body is discarded.
      */
     @DELETE("/feedback-service/ve1/feedback/widget/{widgetId}")
    suspend fun deleteFeedbackWidget(
        @HeaderMap header: Map<String, String>,
        @Path("widgetId") widgetId: String
    ): Response<Void>

	@GET
	suspend fun getPotpEnrollment(@HeaderMap header: Map<String, String>,
								  @Url url: String): PotpEnrollResponse

	@POST
	suspend fun postPotpEnroll(@Body jsonObject: JsonObject,
							   @HeaderMap header: Map<String, String>,
							   @Url url: String): PotpEnrollResponse

}
