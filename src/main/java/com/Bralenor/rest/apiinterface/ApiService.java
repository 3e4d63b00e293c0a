/*
 * Declares Retrofit calls whose full URL is given at call time through @Url and whose headers come
 * through @HeaderMap, so the interface holds no paths. Most methods take the headers first and the
 * URL second, but postStoreOffers takes the URL first and the two feedback POSTs put the JSON body
 * first. Retrofit binds arguments by annotation, so this order matters only to callers. Each
 * method returns a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.Bralenor.rest.apiinterface;

import com.Bralenor.models.BaseOffersModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.IrctcBannerResponse;
import com.Bralenor.models.PaymentEdvOfferModel;
import com.Bralenor.models.PnrResponse;
import com.Bralenor.models.WalletDataModel;
import com.Bralenor.models.cart.DuplicateOrderResponse;
import com.Bralenor.models.customerFeedback.CustomerFeedbackResponse;
import com.Bralenor.models.customerFeedback.SaveCustomerFeedbackResponse;
import com.Bralenor.models.feedback.FeedbackSubmitResponse;
import com.Bralenor.models.feedback.IssuesCategoriesFeedbackResponse;
import com.Bralenor.models.orders.IrctcOrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The Call-based calls the older screens make through API.getApiService: order
 * tracking, duplicate-order check, IRCTC PNR and banner, and store/cart offers. URL and headers
 * are given per call.
 */
public interface ApiService {
    @GET
    Call<TrackOrderResponse> getTrackOrder(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<DuplicateOrderResponse> checkDuplicateOrder(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<PnrResponse> getPnrStatus(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<IrctcBannerResponse> getIrctcBanner(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Cart offers and store offers share BaseOffersModel, so one parser serves both replies; only
     * the URL tells them apart.
     */
    @GET
    Call<BaseOffersModel> getCartOffers(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<BaseOffersModel> getStoreOffers(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Store offers for the store named in the headers; the URL comes first here.
     */
    @POST
    Call<BaseOffersModel> postStoreOffers(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Any GET whose reply fits BaseResponseModel.
     */
    @GET
    Call<BaseResponseModel> getUrl(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<PaymentEdvOfferModel> getPaymentEdvOffers(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<IrctcOrderResponse> getIrctcOrders(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<WalletDataModel> getWalletData(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<IssuesCategoriesFeedbackResponse> getIssuesCategories(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * Returns the same type as submitFeedback, so a status check and a submission can be read by
     * the same handling.
     */
    @GET
    Call<FeedbackSubmitResponse> getFeedbackStatus(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Call<CustomerFeedbackResponse> getCustomerFeedback(@HeaderMap Map<String, String> headers, @Url String url);

    /**
     * The caller builds the JsonObject's keys itself; the interface only sends it as the request
     * body.
     */
    @POST
    Call<SaveCustomerFeedbackResponse> saveCustomerFeedback(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Call<FeedbackSubmitResponse> submitFeedback(@Body JsonObject body, @HeaderMap Map<String, String> headers, @Url String url);
}
