package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.Constants;
import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.models.WelcomeOfferModel;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.alerts.BaseAlertsResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.repository.LanguageRepository;
import com.Bralenor.repository.PickUpLocationListRepository;
import com.Bralenor.repository.TrackOrderRepository;
import com.Bralenor.utils.Util;
import com.google.gson.JsonObject;

/**
 * The data of the start and (older) home screens: the current store, alerts, the welcome offer,
 * home widgets, the loyalty programme (membership and enrolment), the running order's tracking,
 * the delivery feedback on it, and the language file.
 */
public class HomeViewModel extends ViewModel {
    private final TrackOrderRepository trackOrderRepository = new TrackOrderRepository();

    public LiveData<BaseStoreResponse> getStores(String storeId) {
        return new PickUpLocationListRepository().getStores(storeId);
    }

    public LiveData<BaseAlertsResponse> fetchAlerts() {
        return RequestLiveData.request(RequestLiveData.GET, Constants.ALERTS_URL, null, null, BaseAlertsResponse.class);
    }

    public LiveData<WelcomeOfferModel> fetchWelcomeOffer(String url) {
        return RequestLiveData.request(RequestLiveData.GET, url, null, null, WelcomeOfferModel.class);
    }

    public LiveData<BaseWidgetResponse> getHomeWidgets(String url) {
        return RequestLiveData.request(RequestLiveData.GET, url, null, null, BaseWidgetResponse.class);
    }

    /** The user's loyalty membership. */
    public LiveData<PotpEnrollResponse> fetchPotpEnrollment() {
        return RequestLiveData.request(RequestLiveData.GET, Constants.LOYALTY_USER_SYNC_URL, null, null, PotpEnrollResponse.class);
    }

    /** Enrols the user in the loyalty programme named in body ("loyaltyCardCode"), or leaves it when enroll is false. */
    public LiveData<PotpEnrollResponse> getWidgets(JsonObject body, boolean enroll) {
        return RequestLiveData.request(RequestLiveData.POST, Constants.LOYALTY_REGISTER_URL + "?enroll=" + enroll,
                null, body, PotpEnrollResponse.class);
    }

    public LiveData<TrackOrderResponse> getTrackOrder(String orderId) {
        return trackOrderRepository.fetchTrackOrderStatus(orderId);
    }

    /** The tracking of the order a home widget links to. */
    public LiveData<TrackOrderResponse> getTrackOrder(WidgetModel widget) {
        String url = widget != null && widget.links != null && !widget.links.isEmpty()
                ? Util.getFullUrl(widget.links.get(0).href) : null;
        return RequestLiveData.request(RequestLiveData.GET, url, null, null, TrackOrderResponse.class);
    }

    public LiveData<TrackOrderMapResponse> getTrackOrderMap(String orderId, String storeId, long orderTime) {
        return trackOrderRepository.fetchTrackMap(storeId, orderId, orderTime);
    }

    /** Reports whether the running order reached the user ("delivered" or "not_delivered"). */
    public LiveData<BaseResponseModel> submitDeliveryFeedback(String storeId, String orderId, String status) {
        JsonObject body = new JsonObject();
        body.addProperty("store_id", storeId);
        body.addProperty("order_id", orderId);
        body.addProperty("order_status", status);
        return RequestLiveData.request(RequestLiveData.POST, Constants.REQUEST_SEND_TRACK_STATUS, null, body, BaseResponseModel.class);
    }

    public LiveData<BaseLanguageFileModel> fetchLanguageFile(String languageCode, boolean isUpdate) {
        return new LanguageRepository().fetchLanguageFile(languageCode, isUpdate);
    }
}
