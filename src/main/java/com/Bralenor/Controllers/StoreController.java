/*
 * Finds stores for a saved address or a pair of coordinates, loads one store's details, checks its
 * online status and nearby pickup options, and fetches upsell data, all through asynchronous
 * Retrofit calls whose results reach callers through the nested callback interfaces.
 * loadStoreForAddress runs fetchStoreForAddress, which builds a JSON query and passes it to
 * fetchStores. On success it writes the store, address and mix-and-match eligibility to shared
 * preferences through saveAddressPreferences. The status checks reuse fetchStoreDetails and cache
 * the store's online value under "pref_store_online_status", which their error paths read back.
 * Every network call reports its duration and outcome through trackApiEvent.
 */
package com.Bralenor.Controllers;

import android.content.Context;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse;
import com.Bralenor.repository.SelectPickUpLocationRepository;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ErrorAwareResponseCallback;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.DominosPreferences;
import com.Bralenor.utils.MiscFunctionsKt;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StoreConfig;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.UtilKt;
import com.Bralenor.utils.event.EventBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads stores for addresses and coordinates and keeps the selected store details in preferences.
 */

public class StoreController {
    /**
     * Log tag for this class's error logs; getTag() hands it to the anonymous callbacks in
     * checkStoreStatusWithPickUp.
     */
    private static final String TAG = "g";

    private final Context context;


    /**
     * Only stores the context. No request starts here; each fetch method builds and enqueues its
     * own call.
     */
    public StoreController(Context context) {
        this.context = context;
    }

    /**
     * Package-level accessor for TAG, called from inside a nested anonymous callback.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Result of a store request. onSuccess receives the raw response body as Object, so each
     * caller casts it to the type it expects (fetchStoreForAddress casts to BaseStoreResponse).
     * onFailure receives the error model plus a display message and title.
     */
    public interface StoreCallback {
        void onSuccess(Object resp);

        void onFailure(BaseResponseModel errorStoreModel, String msg,
                String title);
    }

    /**
     * Outcome of loadStoreForAddress. onNoAddress fires only when fetchStoreForAddress finds no
     * network. onAddressError can receive null when no detailed error exists.
     */
    public interface AddressCallback {
        void onAddressStore(MyAddress address);

        void onNoAddress();

        void onAddressError(ErrorResponseModel errorMessage);
    }

    /**
     * Load store on lat long and based on address.
     *
     * @param address MyAddress object to get lat long and other address information.
     */
    public void loadStoreForAddress(final MyAddress address, final AddressCallback callback) {
        // A synchronous exception thrown while the request is being built lands in the catch
        // below, not in the listener.
        try {
            fetchStoreForAddress(address, new StoreFetchListener() {
                @Override
                public void onStoresFound(BaseStoreResponse storeResponse) {
                    // Preferences are saved before the callback null check, so the selected store
                    // persists even when no callback was given.
                    saveAddressPreferences(storeResponse, address);
                    if (callback != null) {
                        // The store-selected analytics event is sent only when a callback is
                        // present.
                        trackStoreSelected(storeResponse.data);

                        callback.onAddressStore(address);
                    }
                }

                @Override
                public void onNoStores() {
                    if (callback != null) {
                        callback.onNoAddress();
                    }
                }

                @Override
                public void onStoresError(ErrorResponseModel errorMessage) {
                    // errorMessage is null when the response had no store id or when building the
                    // request threw.
                    if (callback != null) {
                        callback.onAddressError(errorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // The listener is bypassed here, so the caller only sees onAddressError with a null
            // model.
            DominosLog.logError(TAG, e.getMessage());
            callback.onAddressError(null);
        }
    }

    /**
     * Records a named "Location" event that marks the choice as manual, with no address, and
     * carries the store's city, region, name and id.
     */
    private void trackStoreSelected(StoreResponse storeData) {
        EventBuilder.createNamed("Location")
                .withAttribute("Manual/Auto", "Manual")
                .withAttribute("City", storeData.city)
                .withAttribute("Region", storeData.region)
                .withAttribute("Address Available", false)
                .withAttribute("Store Name", storeData.name)
                .withAttribute("Store ID", storeData.id)
                .withScreenName("Select PickUp Location Screen")
                .build();

    }

    /**
     * Saves the selected store and the address details to preferences.
     */
    public void saveAddressPreferences(BaseStoreResponse storeResponse, MyAddress myAddress) {
        // Any exception, for example from parseDouble or a null storeResponse.data, is logged, and
        // every write after the failing step is skipped.
        try {
            // Coordinates are parsed only when both strings are non-empty. For example, "12.97"
            // and "77.59" become doubles. If either is missing, 0,0 is stored instead.
            if (!StringUtils.isNullOrEmpty(myAddress.latitude) && !StringUtils.isNullOrEmpty(myAddress.longitude)) {
                new StoreLocationHelper(MyApplication.getInstance())
                        .saveStoreResponse(storeResponse,
                                Double.parseDouble(myAddress.latitude),
                                Double.parseDouble(myAddress.longitude),
                                myAddress.discovery_source, false, false);
            } else {
                new StoreLocationHelper(MyApplication.getInstance())
                        .saveStoreResponse(storeResponse, 0, 0, myAddress.discovery_source, false, false);
            }

            // With an address name, three keys are written: name, address tag and city. Without
            // one, only customer_address_name is removed, and the tag and city keys keep their
            // earlier values.
            if (myAddress.customer_address_name != null) {
                PrefUtil.setString(MyApplication.getInstance(), "customer_address_name",
                        myAddress.customer_address_name);
                PrefUtil.setString(MyApplication.getInstance(), "pref_nex_gen_address_tag",
                        myAddress.customer_address_name);
                PrefUtil.setString(MyApplication.getInstance(), "pref_top_10_city",
                        myAddress.city);
            } else {
                PrefUtil.remove2(MyApplication.getInstance(), "customer_address_name");
            }
            // The discovery source is written in both branches.
            PrefUtil.setString(MyApplication.getInstance(), "discovery_source_value",
                    myAddress.discovery_source);
            // The mix-and-match state only becomes "Eligible" when it is not already "Shown" or
            // "Not Shown". For example, "Not Eligible" left by an earlier store turns into
            // "Eligible", while "Shown" is kept.
            if (storeResponse.data.edvMixMatch) {
                if (!PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", "")
                        .equalsIgnoreCase("Shown") && !PrefUtil.getString2(MyApplication.getInstance(),
                        "pref_edv_mnm_shown", "")
                        .equalsIgnoreCase("Not Shown")) {
                    PrefUtil.setString(MyApplication.getInstance(),
                            "pref_edv_mnm_shown", "Eligible");
                }

                // The value is read back after the write above, so it reflects the final state
                // rather than the store flag.
                AnalyticsTracker.logMmEligible(MyApplication.getInstance(),
                        PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", ""));

                // The same state is sent as eligibility and as the label "M&M " + state, for
                // example "M&M Eligible".
                JFlEvents.getInstance().getGeneralEvents()
                        .setMmEligibility(PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", ""))
                        .setEventLabel("M&M " + PrefUtil.getString2(MyApplication.getInstance(), "pref_edv_mnm_shown", ""))
                        .sendEvent("mmeligible");
            } else {
                // A store without mix-and-match always overwrites the state with "Not Eligible",
                // even a previous "Shown".
                PrefUtil.setString(MyApplication.getInstance(),
                        "pref_edv_mnm_shown", "Not Eligible");
                AnalyticsTracker.logMmEligible(MyApplication.getInstance(), "Not Eligible");

                JFlEvents.getInstance().getGeneralEvents()
                        .setMmEligibility("Not Eligible")
                        .setEventLabel("M&M Not Eligible")
                        .sendEvent("mmeligible");
            }

            // The raw store flag is saved separately from the shown/eligible state string.
            PrefUtil.setBoolean(MyApplication.getInstance(), "pref_edv_mix_match",
                    storeResponse.data.edvMixMatch);

            // Written last, so it is skipped if any earlier step threw.
            PrefUtil.setString(MyApplication.getInstance(), "address_id",
                    myAddress.address_id);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
    }

    /**
     * Drops the store and location taken from the IP lookup.
     */
    public void clearIpLocation() {
        // Address and store data are cleared first, then the IP coordinates are removed and the IP
        // flag is set to false.
        clearAddressPrefs();
        DominosPreferences.getInstance().remove("ip_latitude", "ip_longitude");
        DominosPreferences.getInstance().putBoolean("location_from_ip", false);
    }

    /**
     * Clear Address related information from preferences.
     */
    public void clearAddressPrefs() {
        // Removes the stored store data and the keys that saveAddressPreferences writes. It does
        // not touch "pref_nex_gen_address_tag" or "pref_top_10_city".
        new StoreLocationHelper(MyApplication.getInstance()).clearStoreData();
        PrefUtil.remove2(MyApplication.getInstance(), "customer_address_name");
        PrefUtil.remove2(MyApplication.getInstance(), "discovery_source_value");
        PrefUtil.remove2(MyApplication.getInstance(), "pref_edv_mnm_shown");
        PrefUtil.remove2(MyApplication.getInstance(), "pref_edv_mix_match");
        PrefUtil.remove2(MyApplication.getInstance(), "address_id");
    }

    /**
     * API to fetch stores for address, It will provide list of stores for given coordinates.
     *
     * @param url    store service url.
     * @param query  request query
     * @param header request headers
     */
    public void fetchPickUpStores(final String url, final JsonObject query, Map<String, String> header, final StoreCallback callback) {
        // 3: request with a JSON body, 4: request without a body
        int requestType = (query == null) ? 4 : 3;
        // Timing starts before the call is built, so the reported duration covers both request
        // setup and the network round trip.
        final Long startTime = System.currentTimeMillis();
        Call call = null;
        // With a query the request is posted with it as the body; without one the list-fetch
        // endpoint is used with headers only.
        if (3 == requestType) {
            call = API.storeService(false, false).postPickUpStores(query, Util.buildRequestHeaders(header, false), url);
        } else if (4 == requestType) {
            call = API.storeService(false, false).fetchPickUpStoresList(Util.buildRequestHeaders(header, false), url);
        }
        // ResponseCallback delivers errors as BaseResponseModel, whose displayMsg and header
        // become the failure message and title.
        call.enqueue(new ResponseCallback<PickUpStoreResponse>(call) {
            @Override
            public void onError(BaseResponseModel errorResponseModel) {
                // Nothing is tracked or forwarded when the callback is null.
                if (callback != null) {
                    trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve3/stores/stations/", "failure", "error");
                    callback.onFailure(errorResponseModel, errorResponseModel.displayMsg, errorResponseModel.header);
                }
            }

            @Override
            public void onSuccess(Response<PickUpStoreResponse> response) {
                // The body itself is not checked, so callback.onSuccess can receive null.
                if (response != null && callback != null) {
                    trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve3/stores/stations/", "success", "");
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * time is a millisecond count in string form, such as "350". Any Exception raised while
     * building or sending the event is dropped, so analytics failures do not reach the caller's
     * flow.
     */
    private void trackApiEvent(String time, String api, String status, String errorType) {
        try {
            JFlEvents.getInstance().getGeneralEvents()
                    .setEventCategory("nghAPI")
                    .setApiName(api)
                    .setApiStatus(status)
                    .setApiDuration(time)
                    .setApiErrorType(errorType)
                    .sendEvent("nghAPI");
        } catch (Exception ignore) {
        }
    }

    /**
     * API to fetch stores for address, It will provide list of stores for given coordinates.
     *
     * @param url    store service url.
     * @param query  request query
     * @param header request headers
     */
    public void fetchStores(final String url, final JsonObject query, Map<String, String> header, final StoreCallback callback) {
        // Start time for the duration reported to trackApiEvent on every outcome.
        final Long startTime = System.currentTimeMillis();
        // 3: request with a JSON body, 4: request without a body
        int requestType = (query == null) ? 4 : 3;

        Call call = null;
        if (3 == requestType) {
            // Body present: POST the query. Otherwise, a GET-style list fetch with headers only.
            call = API.storeService(false, false).postStores(query, Util.buildRequestHeaders(header, false), url);
        } else if (4 == requestType) {
            call = API.storeService(false, false).fetchPickUpStoreList(Util.buildRequestHeaders(header, false), url);
        }
        // ErrorAwareResponseCallback delivers errors as ErrorResponseModel, which onError below
        // wraps for StoreCallback.
        call.enqueue(new ErrorAwareResponseCallback<BaseStoreResponse>(call) {
            @Override
            public void onSuccess(Response<BaseStoreResponse> response) {
                // Tracking, forwarding and store events happen only when both the response and the
                // callback are non-null.
                if (null != response) {
                    if (null != callback) {
                        if (null != callback) {
                            trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores", "success", "");
                            callback.onSuccess(response.body());
                        }
                        // Store events are sent after the caller has received the body.
                        UtilKt.Companion.sendStoreEvents(response.body());
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorStoreModel) {
                // If the callback or errorStoreModel is null, the resulting exception is caught. A
                // second "exception" event is then tracked after the "error" event already sent.
                try {
                    trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores", "failure", "error");
                    // Wraps the error in a BaseStoreResponse so callers get a BaseResponseModel
                    // whose errorResponseModel carries the details.
                    BaseStoreResponse baseStoreResponse = new BaseStoreResponse();
                    baseStoreResponse.errorResponseModel = errorStoreModel;
                    callback.onFailure(baseStoreResponse, errorStoreModel.displayMsg, errorStoreModel.header);

                } catch (Exception e) {
                    trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores", "failure", "exception");
                    DominosLog.logError(AddressController.class.getSimpleName(), e.getMessage());
                }
            }
        });
    }

    /**
     * API to get Store details from store details service.
     *
     * @param storeId Store Id of Store for which we need details.
     */
    public void fetchStoreDetails(String storeId, final StoreDetailsCallback callback) {
        // Duration is measured from here for every outcome, including the synchronous exception
        // path.
        final Long startTime = System.currentTimeMillis();
        try {
            // Headers sent with the request: api_key from Constants.HOST_NAME and the loyalty
            // flag, merged by Util.buildRequestHeaders.
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("api_key", Constants.HOST_NAME);
            headerMap.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());

            // Every "xxx" in the URL template is replaced with storeId. For example, "123" fills
            // each "xxx"; an empty id simply removes them.
            String url = Constants.STORE_URL.replace("xxx", storeId);
            Call call = API.menuService(false, false).getStoreDetails(url, Util.buildRequestHeaders(headerMap, false));

            call.enqueue(new ErrorAwareResponseCallback<BaseStoreResponse>(call) {
                @Override
                public void onSuccess(Response<BaseStoreResponse> response) {
                    // A response counts as valid only with a body, data and a non-empty store id.
                    // Anything else goes to onError and is tracked as status "success" with error
                    // type "error".
                    if (response != null && response.body() != null && response
                            .body().data != null && StringUtils.isNotNullOrEmpty(response.body().data.id)) {
                        // Store timing details are saved only when the delivery-mode preference is
                        // true.
                        if (DominosPreferences.getShared().getBoolean("pref_is_delivery",
                                false)) {
                            UtilKt.Companion.saveStoreTimeDetails(response.body().data);
                        }
                        // The EDV flag is stored before the callback runs, so the callback can
                        // read the updated value.
                        DominosPreferences.getShared().putBoolean("PREF_EDV_ENABLE",
                                response.body().data.edvEnable);
                        trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores/details", "success", "");
                        callback.onStoreDetails(response.body());
                        UtilKt.Companion.sendStoreEvents(response.body());
                    } else {
                        trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores/details", "success", "error");
                        callback.onError();
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorStoreModel) {
                    trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores/details", "failure", "error");
                    callback.onError();
                }
            });

        } catch (Exception e) {
            trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve2/stores/details", "failure", "exception");
            DominosLog.logError(TAG, e.getMessage());
            callback.onError();
        }

    }

    /**
     * Result of fetchStoreDetails. onError carries no detail, so callers cannot tell a network
     * error from an invalid body.
     */
    public interface StoreDetailsCallback {
        void onStoreDetails(BaseStoreResponse storeResponse);

        void onError();
    }

    /**
     * API to check store status and pick up options avaikable at store.
     *
     * @param statusCallback StoreStatusCallback to call it's methods; null when the caller only
     *                       wants the stored store status refreshed.
     */
    public void checkStoreStatusWithPickUp(final StoreStatusCallback statusCallback) {
        // A null callback is replaced by a no-op, so the store details request and the cached
        // online status still run without null checks below.
        final StoreStatusCallback callback = statusCallback != null ? statusCallback : new StoreStatusCallback() {
            @Override
            public void onStoreStatus(String startTime, Boolean pickUpStatus, Boolean dineInStatus) {
            }

            @Override
            public void onStoreUnavailable() {
            }
        };
        try {
            // The store id comes from "pref_store_id"; if it is absent, the empty string is used
            // in the URL.
            this.fetchStoreDetails(DominosPreferences.getShared().getString(
                    "pref_store_id", ""), new StoreDetailsCallback() {
                @Override
                public void onStoreDetails(final BaseStoreResponse storeResponse) {

                    // The online value is cached so the error paths below can fall back to the
                    // last known status.
                    DominosPreferences.getShared().putInt("pref_store_online_status",
                            storeResponse.data.online);
                    // An online value of 0 leads to the pickup-option lookup; any other value
                    // reports the store as unavailable.
                    if (storeResponse.data.online == 0) {
                        try {
                            // Coordinates come from preferences, defaulting to 0.0, and are sent
                            // as strings such as "0.0".
                            new SelectPickUpLocationRepository().getNearbyPickUpStores(String.valueOf(
                                    DominosPreferences.getShared()
                                            .getDouble("pref_current_lat", 0.0)),
                                    String.valueOf(DominosPreferences.getShared()
                                            .getDouble("pref_current_long", 0.0)),
                                    new SelectPickUpLocationRepository.StoreCallback() {
                                        @Override
                                        public void onStoresFound(
                                                ArrayList<PickUpStoreResponse> storesList) {
                                            // Scans every station of every store. "CURB" or "P"
                                            // (case-insensitive) sets curbside, "DINEIN" sets
                                            // dine-in, and other codes are ignored. For example,
                                            // stations P then DINEIN give true,true and the scan
                                            // stops at the next check.
                                            Boolean isCurbSideAvailable = false;
                                            Boolean isDineInAvailable = false;

                                            for (PickUpStoreResponse pickUpStoreResponse : storesList) {
                                                if (isCurbSideAvailable && isDineInAvailable) {
                                                    break;
                                                }
                                                // Stores with no store object or an empty station
                                                // list are skipped.
                                                if (pickUpStoreResponse.store != null && pickUpStoreResponse.store.stations != null && !pickUpStoreResponse.store.stations.isEmpty()) {
                                                    for (PickUpStation pickUpStation : pickUpStoreResponse.store.stations) {
                                                        if (isCurbSideAvailable && isDineInAvailable) {
                                                            break;
                                                        }
                                                        if (StringUtils.isNotNullOrEmpty(pickUpStation.deliveryTypeCode)) {
                                                            if (pickUpStation.deliveryTypeCode.equalsIgnoreCase(
                                                                    "CURB")
                                                                    || pickUpStation.deliveryTypeCode.equalsIgnoreCase(
                                                                    "P")) {
                                                                isCurbSideAvailable = true;
                                                            } else if (pickUpStation.deliveryTypeCode.equalsIgnoreCase(
                                                                    "DINEIN")) {
                                                                isDineInAvailable = true;
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                            // Passes the detailed store's start time together with
                                            // the flags found across nearby stores.
                                            callback.onStoreStatus(storeResponse.data.startTime, isCurbSideAvailable, isDineInAvailable);
                                        }

                                        @Override
                                        public void onFailure() {
                                            // A failed nearby lookup still reports the start time,
                                            // but with both options false.
                                            callback.onStoreStatus(storeResponse.data.startTime, false, false);
                                        }
                                    });
                        } catch (Exception e) {
                            // An exception thrown while starting the lookup is treated like a
                            // failed lookup: start time kept, both options false.
                            DominosLog.logError(getTag(), e.getMessage());
                            callback.onStoreStatus(storeResponse.data.startTime, false, false);
                        }
                    } else {
                        callback.onStoreUnavailable();
                    }
                }

                @Override
                public void onError() {
                    // Falls back to the cached status. A cached 0 gives an empty start time with
                    // no options, while any other value, or -1 when nothing is cached, gives
                    // unavailable.
                    if (DominosPreferences.getShared().getInt("pref_store_online_status", -1) == 0) {
                        callback.onStoreStatus("", false, false);
                    } else {
                        callback.onStoreUnavailable();
                    }
                }
            });

        } catch (Exception e) {
            // Same fallback as the error callback, used when starting the details request throws.
            DominosLog.logError(TAG, e.getMessage());
            if (DominosPreferences.getShared().getInt("pref_store_online_status", -1) == 0) {
                callback.onStoreStatus("", false, false);
            } else {
                callback.onStoreUnavailable();
            }
        }
    }

    /**
     * onStoreStatus carries the start time and whether curbside and dine-in stations were found;
     * onStoreUnavailable covers every other case.
     */
    public interface StoreStatusCallback {
        void onStoreStatus(String startTime, Boolean pickUpStatus, Boolean dineInStatus);

        void onStoreUnavailable();
    }

    /**
     * Checks the pickup options available at the stores near the current location.
     *
     * @param callback PickUpOptionsCallback to call its methods.
     */
    public void checkPickUpOptions(final PickUpOptionsCallback callback) {
        // Runs the same station scan as checkStoreStatusWithPickUp, but without loading store
        // details first or checking online status.
        try {
            new SelectPickUpLocationRepository().getNearbyPickUpStores(String.valueOf(
                    DominosPreferences.getShared().getDouble(
                            "pref_current_lat", 0.0)),
                    String.valueOf(DominosPreferences.getShared().getDouble(
                            "pref_current_long", 0.0)),
                    new SelectPickUpLocationRepository.StoreCallback() {
                        @Override
                        public void onStoresFound(
                                ArrayList<PickUpStoreResponse> storesList) {
                            // Both flags start false, so an empty store list reports no options.
                            Boolean isCurbSideAvailable = false;
                            Boolean isDineInAvailable = false;

                            for (PickUpStoreResponse pickUpStoreResponse : storesList) {
                                if (isCurbSideAvailable && isDineInAvailable) {
                                    break;
                                }
                                if (pickUpStoreResponse.store != null && pickUpStoreResponse.store.stations != null && !pickUpStoreResponse.store.stations.isEmpty()) {
                                    for (PickUpStation pickUpStation : pickUpStoreResponse.store.stations) {
                                        if (isCurbSideAvailable && isDineInAvailable) {
                                            break;
                                        }
                                        if (StringUtils.isNotNullOrEmpty(pickUpStation.deliveryTypeCode)) {
                                            // "CURB" and "P" both count as curbside, compared
                                            // without regard to case.
                                            if (pickUpStation.deliveryTypeCode.equalsIgnoreCase("CURB") || pickUpStation.deliveryTypeCode.equalsIgnoreCase("P")) {
                                                isCurbSideAvailable = true;
                                            } else if (pickUpStation.deliveryTypeCode.equalsIgnoreCase("DINEIN")) {
                                                isDineInAvailable = true;
                                            }
                                        }
                                    }
                                }
                            }
                            callback.onPickUpOptions(isCurbSideAvailable, isDineInAvailable);
                        }

                        @Override
                        public void onFailure() {
                            // A failed lookup reports both options as unavailable.
                            callback.onPickUpOptions(false, false);
                        }
                    });

        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            // If starting the lookup throws, the caller still gets exactly one answer, with both
            // options false.
            callback.onPickUpOptions(false, false);
        }
    }

    /**
     * Both values are true only when a matching station was seen among the nearby stores.
     */
    public interface PickUpOptionsCallback {
        void onPickUpOptions(Boolean pickUpStatus, Boolean dineInStatus);
    }

    /**
     * API to check Store online status.
     *
     * @param callback OnlineStatusCallback to call its methods.
     */
    public void checkStoreOnline(final OnlineStatusCallback callback) {
        // Reuses fetchStoreDetails with the stored store id and maps the online value to the
        // callback.
        try {
            this.fetchStoreDetails(DominosPreferences.getShared().getString(
                    "pref_store_id", ""), new StoreDetailsCallback() {
                @Override
                public void onStoreDetails(BaseStoreResponse storeResponse) {

                    // Caches the value so a later failed request can fall back to it.
                    DominosPreferences.getShared().putInt("pref_store_online_status",
                            storeResponse.data.online);
                    // An online value of 0 maps to onOnline; any other value, such as 1, maps to
                    // onOffline.
                    if (storeResponse.data.online == 0) {
                        callback.onOnline();
                    } else {
                        callback.onOffline();
                    }
                }

                @Override
                public void onError() {
                    // With no cached value the default is -1, which maps to offline.
                    if (DominosPreferences.getShared().getInt("pref_store_online_status", -1) == 0) {
                        callback.onOnline();
                    } else {
                        callback.onOffline();
                    }
                }
            });

        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            if (DominosPreferences.getShared().getInt("pref_store_online_status", -1) == 0) {
                callback.onOnline();
            } else {
                callback.onOffline();
            }
        }
    }

    /**
     * Exactly one of these methods fires for each checkStoreOnline call.
     */
    public interface OnlineStatusCallback {
        void onOnline();

        void onOffline();
    }

    /**
     * API to fetch UpSell data.
     *
     * @param callback UpsellCallback.
     */
    public void fetchUpsellData(final UpsellCallback callback) {
        // Captured before the network check, so even the offline path reports a duration.
        Long startTime = System.currentTimeMillis();
        try {
            // Without a network connection, no request is made; the outcome is tracked as "network
            // error" and the callback gets null.
            if (Util.isNetworkAvailable(MyApplication.getInstance())) {
                String url = Constants.UPSELL_DATA_URL;
                // Base headers are built without extras, then the cart id and store id are added.
                // The store id falls back to StoreConfig's id when no preference exists.
                Map<String, String> headerMap = Util.buildRequestHeaders(null, false);
                headerMap.put("cartId", DominosPreferences.getShared().getString("pref_cart_id", ""));
                headerMap.put("store_id", DominosPreferences.getShared().getString("pref_store_id", StoreConfig.INSTANCE.getStoreId()));
                Call call = API.configService(false, false).fetchPersonalizedData(headerMap, url);
                call.enqueue(new ResponseCallback<PersonalizedDataResponse>(call) {
                    @Override
                    public void onError(BaseResponseModel errorModel) {
                        trackApiEvent((System.currentTimeMillis() - startTime) + "", "upsell-data", "failure", "error");
                        if (callback != null) {
                            callback.onUpsellData(null);
                        }
                    }

                    @Override
                    public void onSuccess(Response<PersonalizedDataResponse> response) {
                        // Valid only with a body and a null errors field. The data is kept on
                        // MyApplication before the callback runs.
                        if (response != null && response.body() != null && response.body().errors == null) {
                            trackApiEvent((System.currentTimeMillis() - startTime) + "", "upsell-data", "success", "");
                            MyApplication.getInstance().personalizedData = response.body();
                            if (callback != null) {
                                callback.onUpsellData(response.body());
                            }
                        } else {
                            // A body that is missing or carries errors is tracked as status
                            // "success" with error type "error", and the callback gets null.
                            trackApiEvent((System.currentTimeMillis() - startTime) + "", "upsell-data", "success", "error");
                            if (callback != null) {
                                callback.onUpsellData(null);
                            }
                        }
                    }
                });
            } else {
                trackApiEvent((System.currentTimeMillis() - startTime) + "", "upsell-data", "failure", "network error");
                if (callback != null) {
                    callback.onUpsellData(null);
                }
            }
        } catch (Exception e) {
            // Every failure path hands the callback null, so callers only need to check for null.
            trackApiEvent((System.currentTimeMillis() - startTime) + "", "upsell-data", "failure", "exception");
            DominosLog.logError(TAG, e.getMessage());
            if (callback != null) {
                callback.onUpsellData(null);
            }
        }
    }


    /**
     * A null argument means no upsell data could be loaded.
     */
    public interface UpsellCallback {
        void onUpsellData(PersonalizedDataResponse personalizedDataResponse);
    }

    /**
     * Lower-level result of fetchStoreForAddress that loadStoreForAddress maps onto
     * AddressCallback.
     */
    public interface StoreFetchListener {
        void onStoresFound(BaseStoreResponse storeResponse);

        void onNoStores();

        void onStoresError(ErrorResponseModel errorMessage);
    }

    /**
     * API to fetch stores for address.
     *
     * @param address  MyAddress object.
     * @param listener StoreFetchListener.
     */
    public void fetchStoreForAddress(MyAddress address, final StoreFetchListener listener) {

        try {
            // Without a network connection, onNoStores fires and no request is made.
            boolean isNetworkAvailable = Util.isNetworkAvailable(MyApplication.getInstance());
            if (isNetworkAvailable) {

                JsonObject storeQuery = new JsonObject();
                // Coordinates are sent only when both parse to values above 0. For example,
                // latitude "-33.8" fails the check and the address fields are sent instead. An
                // unparsable string throws and ends in onStoresError(null).
                if (StringUtils.isNotNullOrEmpty(address.latitude) &&
                        Double.parseDouble(address.latitude) > 0.0 &&
                        StringUtils.isNotNullOrEmpty(address.longitude) &&
                        Double.parseDouble(address.longitude) > 0.0) {
                    storeQuery.addProperty("latitude", address.latitude);
                    storeQuery.addProperty("longitude", address.longitude);
                } else {
                    // Falls back to the text address: city, city region and three area levels
                    // under the server's field names.
                    storeQuery.addProperty("city", address.city);
                    storeQuery.addProperty("locality", address.city_region);
                    storeQuery.addProperty("sub_locality", address.area_level0);
                    storeQuery.addProperty("area1", address.area_level1);
                    storeQuery.addProperty("area2", address.area_level2);
                }
                // Both query shapes ask the service to include an address in its response.
                storeQuery.addProperty("addressRequired", true);


                String url = Constants.STORES_URL;
                Map<String, String> map = new HashMap<>();
                // These headers are merged by Util.buildRequestHeaders inside fetchStores.
                map.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
                map.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());
                fetchStores(url, storeQuery, map, new StoreCallback() {
                    @Override
                    public void onSuccess(Object resp) {
                        final BaseStoreResponse storeResponse = (BaseStoreResponse) resp;
                        // A result counts as found only with data and a non-null store id;
                        // otherwise the listener gets a null error.
                        if (storeResponse != null && storeResponse.data != null && storeResponse.data.id != null) {
                            // The EDV flag is saved before the listener runs, so it can read the
                            // new value.
                            DominosPreferences.getShared().putBoolean("PREF_EDV_ENABLE",
                                    storeResponse.data.edvEnable);
                            listener.onStoresFound(storeResponse);
                        } else {
                            listener.onStoresError(null);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponseModel errorStoreModel,
                            String msg, String title) {
                        // The title and message from fetchStores are rebuilt into an
                        // ErrorResponseModel, in title-then-message order.
                        ErrorResponseModel errorResponseModel = new ErrorResponseModel(title, msg);
                        listener.onStoresError(errorResponseModel);
                    }
                });
            } else {
                listener.onNoStores();
            }
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
            listener.onStoresError(null);
        }
    }

    /**
     * Sends a coordinate query like the one in fetchStoreForAddress, but without the network check
     * or the above-zero test, and passes the raw body straight to the caller's callback.
     */
    public void fetchStoreByCoordinates(String lat, String lng, StoreCallback callback) {
        JsonObject storeQuery = new JsonObject();
        // An exception while filling the query is only logged; the request is still sent with
        // whatever properties were added.
        try {
            storeQuery.addProperty("latitude", lat);
            storeQuery.addProperty("longitude", lng);
            storeQuery.addProperty("addressRequired", true);
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }

        String url = Constants.STORES_URL;
        Map<String, String> map = new HashMap<>();
        map.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
        map.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());
        fetchStores(url, storeQuery, map, callback);
    }

    /**
     * Posts to the nearest-store endpoint with its own callback, not through fetchStores. It
     * requires only data in the body, not a store id.
     */
    public void fetchNearestStore(String lat, String lng, final StoreCallback callback) {
        final Long startTime = System.currentTimeMillis();

        try {
            JsonObject storeQuery = new JsonObject();
            storeQuery.addProperty("latitude", lat);
            storeQuery.addProperty("longitude", lng);
            storeQuery.addProperty("addressRequired", true);

            String url = Constants.NEAREST_STORE_URL;
            Map<String, String> map = new HashMap<>();
            map.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
            map.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());

            Call call = API.storeService(false, false).postStores(storeQuery, Util.buildRequestHeaders(map, false), url);
            call.enqueue(new ErrorAwareResponseCallback<BaseStoreResponse>(call) {
                @Override
                public void onSuccess(Response<BaseStoreResponse> response) {
                    // A valid body updates the EDV flag before the callback receives it.
                    if (response != null && response.body() != null && response.body().data != null) {
                        DominosPreferences.getShared().putBoolean("PREF_EDV_ENABLE", response.body().data.edvEnable);
                        trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve3/nearest-store", "success", "");
                        callback.onSuccess(response.body());
                    } else {
                        trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve3/nearest-store", "success", "error");
                        // Every failure path passes null with empty message and title, so callers
                        // get no error detail.
                        callback.onFailure(null, "", "");
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorStoreModel) {
                    trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve3/nearest-store", "failure", "error");
                    callback.onFailure(null, "", "");
                }
            });
        } catch (Exception e) {
            // Exceptions while building the request are tracked and reported before being logged.
            trackApiEvent((System.currentTimeMillis() - startTime) + "", "locator-service/ve3/nearest-store", "failure", "exception");
            callback.onFailure(null, "", "");
            DominosLog.logError(TAG, e.getMessage());
        }
    }
}
